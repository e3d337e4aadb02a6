/*
 * Keeps a listener, its view and a join point in its state, and run hands them to that listener's
 * click body before returning null.
 */
package org.pelrinia.android.module.Attention.Adapter;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class MyNoteListAdapter$12$AjcClosure1 extends AroundClosure {
    public MyNoteListAdapter$12$AjcClosure1(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        // The casts rely on onClick building the array as listener, view, join point.
        MyNoteListAdapter$12.onClick_aroundBody0((MyNoteListAdapter$12) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
