/*
 * Keeps the state built in MyNoteListAdapter$5.onOpen and, when run, calls onOpen_aroundBody0 of
 * that class.
 */
package org.pelrinia.android.module.Attention.Adapter;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class MyNoteListAdapter$5$AjcClosure1 extends AroundClosure {

    public MyNoteListAdapter$5$AjcClosure1(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        // onOpen takes no arguments, so state has two slots: the listener at 0 and the join point
        // at 1.
        MyNoteListAdapter$5.onOpen_aroundBody0(
                (MyNoteListAdapter$5) state[0],
                (JoinPoint) state[1]
        );
        return null;
    }
}
