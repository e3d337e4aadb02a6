/*
 * Carries the listener, the view and the join point for an around-advice call. When the aspect
 * proceeds, run unpacks them in the order onClick stored them and calls handleClick.
 */
package org.pelrinia.android.module.Timing.Adapter;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class TimingStartClickClosure extends AroundClosure {
    public TimingStartClickClosure(Object[] objArr) {
        super(objArr);
    }

    @Override // org.aspectj.runtime.internal.AroundClosure
    public Object run(Object[] objArr) {
        Object[] state = this.state;
        TimingStartClickListener.handleClick((TimingStartClickListener)state[0], (View)state[1], (JoinPoint)state[2]);
        return null;
    }
}
