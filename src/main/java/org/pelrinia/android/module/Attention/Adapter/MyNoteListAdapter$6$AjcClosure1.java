/*
 * Keeps the state built in MyNoteListAdapter$6 and, when run, calls onClick_aroundBody0 of that
 * class with the listener, view and join point stored there.
 */
package org.pelrinia.android.module.Attention.Adapter;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class MyNoteListAdapter$6$AjcClosure1 extends AroundClosure {

    public MyNoteListAdapter$6$AjcClosure1(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        // args is ignored, and the casts succeed only if state holds listener, view and join point
        // in that order.
        Object[] state = this.state;
        MyNoteListAdapter$6.onClick_aroundBody0(
                (MyNoteListAdapter$6) state[0],
                (View) state[1],
                (JoinPoint) state[2]
        );
        return null;
    }
}
