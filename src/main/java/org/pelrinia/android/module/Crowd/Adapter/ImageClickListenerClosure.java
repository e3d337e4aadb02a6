/*
 * Holds the listener, view and join point as state and, when SingleClickAspect proceeds, casts
 * them in that order into ImageClickListener.handleClick; it returns null because onClick is void.
 */
package org.pelrinia.android.module.Crowd.Adapter;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class ImageClickListenerClosure extends AroundClosure {
    public ImageClickListenerClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        ImageClickListener.handleClick((ImageClickListener)state[0], (View)state[1], (JoinPoint)state[2]);
        return null;
    }
}
