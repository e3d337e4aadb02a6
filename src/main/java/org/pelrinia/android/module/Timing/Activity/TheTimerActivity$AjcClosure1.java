/*
 * Around closure for a TheTimerActivity click. It expects a state array holding the activity, the
 * view and the join point, in that order, and calls onClick_aroundBody0 with them; run's own
 * argument is ignored.
 */
package org.pelrinia.android.module.Timing.Activity;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class TheTimerActivity$AjcClosure1 extends AroundClosure {
    public TheTimerActivity$AjcClosure1(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = ((Object[]) this.state);
        TheTimerActivity.onClick_aroundBody0((TheTimerActivity) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
