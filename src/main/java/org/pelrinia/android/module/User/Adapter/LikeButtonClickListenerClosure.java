/*
 * AroundClosure whose run pulls listener, view and join point from its state array and calls
 * LikeButtonClickListener.handleClick, ignoring the args given to run and returning null.
 */
package org.pelrinia.android.module.User.Adapter;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class LikeButtonClickListenerClosure extends AroundClosure {

    public LikeButtonClickListenerClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;

        LikeButtonClickListener.handleClick((LikeButtonClickListener) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
