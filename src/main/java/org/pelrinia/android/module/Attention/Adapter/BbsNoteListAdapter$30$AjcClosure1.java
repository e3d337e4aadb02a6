/*
 * Keeps the listener, the view and the join point for one BbsNoteListAdapter$30 click, and hands
 * them to onClickBody when SingleClickAspect proceeds.
 */
package org.pelrinia.android.module.Attention.Adapter;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public
class BbsNoteListAdapter$30$AjcClosure1 extends AroundClosure {
    public BbsNoteListAdapter$30$AjcClosure1(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        // Index order comes from the array built in onClick; the args given to run are ignored.
        BbsNoteListAdapter$30.onClickBody((BbsNoteListAdapter$30) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
