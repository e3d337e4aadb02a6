/*
 * Holds a pending click for SingleClickAspect; run casts its three state entries back to activity,
 * view and join point and calls IdentityActivity.onClickBody.
 */
package org.pelrinia.android.module.User.Activity;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class IdentityActivity$AjcClosure1 extends AroundClosure {
    public IdentityActivity$AjcClosure1(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        IdentityActivity.onClickBody((IdentityActivity) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
