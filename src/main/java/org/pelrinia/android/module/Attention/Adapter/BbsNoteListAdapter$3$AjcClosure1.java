/*
 * Packs the listener, the view and the join point of one BbsNoteListAdapter$3 click, and calls
 * onClickBody with them once SingleClickAspect proceeds.
 */
package org.pelrinia.android.module.Attention.Adapter;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public
class BbsNoteListAdapter$3$AjcClosure1 extends AroundClosure {
    public BbsNoteListAdapter$3$AjcClosure1(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        // The slot order matches the array built in onClick; run ignores its own args.
        BbsNoteListAdapter$3.onClickBody((BbsNoteListAdapter$3) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
