/*
 * Closure the aspect runs to reach the span's click body: run casts the state entries back to
 * span, widget and join point, in the order onClick packed them, and returns null because the body
 * is void.
 */
package org.pelrinia.android.module.User.Adapter;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class MyNoteLikeAdapter$25$AjcClosure1 extends AroundClosure {
    public MyNoteLikeAdapter$25$AjcClosure1(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        MyNoteLikeAdapter$25.onClick_aroundBody0((MyNoteLikeAdapter$25) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
