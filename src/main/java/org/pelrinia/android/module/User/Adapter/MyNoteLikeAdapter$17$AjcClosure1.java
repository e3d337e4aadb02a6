/*
 * Around-closure that runs MyNoteLikeAdapter$17's click body, reading the listener, the clicked
 * view and the JoinPoint from its state array in that order.
 */
package org.pelrinia.android.module.User.Adapter;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class MyNoteLikeAdapter$17$AjcClosure1 extends AroundClosure {
    public MyNoteLikeAdapter$17$AjcClosure1(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        // These indices must match the array built in MyNoteLikeAdapter$17.onClick, or the casts
        // fail.
        MyNoteLikeAdapter$17.onClickBody((MyNoteLikeAdapter$17) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
