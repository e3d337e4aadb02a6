/*
 * Holds a pending click for SingleClickAspect; when the aspect proceeds, run unpacks the activity,
 * clicked view and join point from its state array and calls onClickBody.
 */
package org.pelrinia.android.module.User.Activity;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class IdAuthenticationActivity$AjcClosure1 extends AroundClosure {
    public IdAuthenticationActivity$AjcClosure1(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        IdAuthenticationActivity.onClickBody((IdAuthenticationActivity) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
