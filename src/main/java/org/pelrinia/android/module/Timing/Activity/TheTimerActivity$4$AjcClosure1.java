/*
 * Around closure that casts its stored state back to listener, view and join point and calls
 * TheTimerActivity$4.onClickBody. The array passed to run is not used.
 */
package org.pelrinia.android.module.Timing.Activity;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class TheTimerActivity$4$AjcClosure1 extends AroundClosure {
    public TheTimerActivity$4$AjcClosure1(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = ((Object[]) this.state);
        TheTimerActivity$4.onClickBody((TheTimerActivity$4) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
