/*
 * Holds the state of one BbsNoteListAdapter$33 click, meaning the listener, the view and the join
 * point, and runs onClickBody with it when SingleClickAspect proceeds.
 */
package org.pelrinia.android.module.Attention.Adapter;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public
class BbsNoteListAdapter$33$AjcClosure1 extends AroundClosure {
    public BbsNoteListAdapter$33$AjcClosure1(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        // The slots are read in the order onClick stored them; the args parameter is not used.
        BbsNoteListAdapter$33.onClickBody((BbsNoteListAdapter$33) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
