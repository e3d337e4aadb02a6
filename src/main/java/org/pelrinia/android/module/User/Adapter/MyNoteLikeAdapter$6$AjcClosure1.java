/*
 * Closure that calls the span's real click body when run, passing state[0] as the span, state[1]
 * as the clicked widget and state[2] as the join point, in the order onClick packed them.
 */
package org.pelrinia.android.module.User.Adapter;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class MyNoteLikeAdapter$6$AjcClosure1 extends AroundClosure {
    public MyNoteLikeAdapter$6$AjcClosure1(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        MyNoteLikeAdapter$6.onClick_aroundBody0((MyNoteLikeAdapter$6) this.state[0], (View) this.state[1], (JoinPoint) this.state[2]);
        return null;
    }
}
