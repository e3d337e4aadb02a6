/*
 * Holds the arguments of one BbsNoteListAdapter$22 click and runs onClickBody with them once
 * SingleClickAspect lets the call proceed.
 */
package org.pelrinia.android.module.Attention.Adapter;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public
class BbsNoteListAdapter$22$AjcClosure1 extends AroundClosure {
    public BbsNoteListAdapter$22$AjcClosure1(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        // run ignores its args parameter and reads only the array given to the constructor.
        Object[] state = this.state;
        // Slot order must match the array built in onClick: listener at 0, view at 1, join point
        // at 2; null is returned because the body returns nothing.
        BbsNoteListAdapter$22.onClickBody((BbsNoteListAdapter$22) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
