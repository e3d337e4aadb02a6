/*
 * Around-closure for MyNoteLikeAdapter$23 that unpacks the listener, the clicked view and the
 * JoinPoint from its state array and passes them to onClick_aroundBody0.
 */
package org.pelrinia.android.module.User.Adapter;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class MyNoteLikeAdapter$23$AjcClosure1 extends AroundClosure {
    public MyNoteLikeAdapter$23$AjcClosure1(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        // Index order must match the array that MyNoteLikeAdapter$23 packs into this closure's
        // state.
        MyNoteLikeAdapter$23.onClick_aroundBody0((MyNoteLikeAdapter$23) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
