/*
 * Closure the aspect runs to reach the real onOpen body: run ignores its argument, reads callback
 * and join point from the state array in the order onOpen stored them, and calls
 * onOpen_aroundBody0.
 */
package org.pelrinia.android.module.User.Adapter;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class MyNoteLikeAdapter$24$AjcClosure1 extends AroundClosure {
    public MyNoteLikeAdapter$24$AjcClosure1(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        MyNoteLikeAdapter$24.onOpen_aroundBody0((MyNoteLikeAdapter$24) state[0], (JoinPoint) state[1]);
        return null;
    }
}
