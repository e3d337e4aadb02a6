/*
 * Closure the aspect runs to reach this listener's like-toggle body: run restores listener, view
 * and join point from the state array in the order onClick stored them, and returns null.
 */
package org.pelrinia.android.module.User.Adapter;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class MyNoteLikeAdapter$31$AjcClosure1 extends AroundClosure {
    public MyNoteLikeAdapter$31$AjcClosure1(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        MyNoteLikeAdapter$31.onClick_aroundBody0((MyNoteLikeAdapter$31) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
