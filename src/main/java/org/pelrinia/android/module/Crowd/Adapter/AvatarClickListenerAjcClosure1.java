/*
 * Closure handed to the single-click aspect; run unpacks the listener, view and join point stored
 * at state indexes 0, 1 and 2 and invokes the click body.
 */
package org.pelrinia.android.module.Crowd.Adapter;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class AvatarClickListenerAjcClosure1 extends AroundClosure {
    public AvatarClickListenerAjcClosure1(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        AvatarClickListener.onClick_aroundBody0((AvatarClickListener)state[0], (View)state[1], (JoinPoint)state[2]);
        return null;
    }
}
