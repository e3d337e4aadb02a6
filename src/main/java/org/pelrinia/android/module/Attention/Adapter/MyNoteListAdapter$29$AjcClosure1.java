/*
 * Keeps the state built in MyNoteListAdapter$29.onClick and, when run, calls onClick_aroundBody0
 * of that class with the unpacked listener, view and join point.
 */
package org.pelrinia.android.module.Attention.Adapter;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class MyNoteListAdapter$29$AjcClosure1 extends AroundClosure {

    public MyNoteListAdapter$29$AjcClosure1(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        // args is ignored. The casts rely on state being exactly listener, view, join point.
        Object[] state = this.state;
        MyNoteListAdapter$29.onClick_aroundBody0(
                (MyNoteListAdapter$29) state[0],
                (View) state[1],
                (JoinPoint) state[2]
        );
        return null;
    }
}
