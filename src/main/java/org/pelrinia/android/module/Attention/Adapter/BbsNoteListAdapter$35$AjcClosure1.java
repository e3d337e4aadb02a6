/*
 * Stores one click's listener, view and join point, and when run passes them to
 * BbsNoteListAdapter$35.onClick_aroundBody0.
 */
package org.pelrinia.android.module.Attention.Adapter;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public
class BbsNoteListAdapter$35$AjcClosure1 extends AroundClosure {
    public BbsNoteListAdapter$35$AjcClosure1(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        // run ignores its args parameter and reads only the state array given to the constructor.
        Object[] state = this.state;
        // The casts depend on the array order: listener at 0, view at 1, join point at 2.
        BbsNoteListAdapter$35.onClick_aroundBody0((BbsNoteListAdapter$35) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
