/*
 * Closure the aspect runs to reach MyNoteLikeAdapter$4's click body: run casts the state array
 * back to listener, view and join point, in the order they were packed, and returns null.
 */
package org.pelrinia.android.module.User.Adapter;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class MyNoteLikeAdapter$4$AjcClosure1 extends AroundClosure {
    public MyNoteLikeAdapter$4$AjcClosure1(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        MyNoteLikeAdapter$4.onClick_aroundBody0((MyNoteLikeAdapter$4) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
