/*
 * Holds a MyNoteListAdapter$23 instance and a join point. run casts state slots 0 and 1 and calls
 * onOpen_aroundBody0 with no view argument.
 */
package org.pelrinia.android.module.Attention.Adapter;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class MyNoteListAdapter$23$AjcClosure1 extends AroundClosure {
    public MyNoteListAdapter$23$AjcClosure1(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        MyNoteListAdapter$23.onOpen_aroundBody0((MyNoteListAdapter$23) state[0], (JoinPoint) state[1]);
        return null;
    }
}
