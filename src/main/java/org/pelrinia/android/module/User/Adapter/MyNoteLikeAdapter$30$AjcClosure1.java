/*
 * Closure the aspect runs to reach the like-toggle body: run casts the state entries back to
 * listener, view and join point, in the order onClick packed them, and returns null for the void
 * body.
 */
package org.pelrinia.android.module.User.Adapter;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class MyNoteLikeAdapter$30$AjcClosure1 extends AroundClosure {
    public MyNoteLikeAdapter$30$AjcClosure1(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        MyNoteLikeAdapter$30.onClick_aroundBody0((MyNoteLikeAdapter$30) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
