/*
 * Around-advice closure for a create-crowd tap: when the aspect proceeds, it runs the real click
 * body with the listener, clicked view and join point held in its state.
 */
package org.pelrinia.android.module.Message.Fragment;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class ClickClosure extends AroundClosure {
    public ClickClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        CreateCrowdClickListener.onClick_aroundBody0((CreateCrowdClickListener)state[0], (View)state[1], (JoinPoint)state[2]);
        return null;
    }
}
