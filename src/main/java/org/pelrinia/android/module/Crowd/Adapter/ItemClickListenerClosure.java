/*
 * Stores the listener, view and join point and, once SingleClickAspect proceeds, unpacks them by
 * index into ItemClickListener.handleClick; it returns null because the handler has no result.
 */
package org.pelrinia.android.module.Crowd.Adapter;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class ItemClickListenerClosure extends AroundClosure {
    public ItemClickListenerClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        ItemClickListener.handleClick((ItemClickListener) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
