/*
 * Stores one BbsNoteListAdapter$29 click, meaning the listener, the view and the join point, and
 * runs onClickBody with them when SingleClickAspect proceeds.
 */
package org.pelrinia.android.module.Attention.Adapter;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public
class BbsNoteListAdapter$29$AjcClosure1 extends AroundClosure {
    public BbsNoteListAdapter$29$AjcClosure1(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        // Slots 0 to 2 must line up with the array built in onClick; the args passed to run are
        // not used.
        BbsNoteListAdapter$29.onClickBody((BbsNoteListAdapter$29) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
