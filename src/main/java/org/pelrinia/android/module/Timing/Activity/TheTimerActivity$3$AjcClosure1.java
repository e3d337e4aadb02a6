/*
 * Around closure that casts its stored state back to listener, view and join point, in that order,
 * and runs TheTimerActivity$3's click body. The array passed to run is not used.
 */
package org.pelrinia.android.module.Timing.Activity;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class TheTimerActivity$3$AjcClosure1 extends AroundClosure {
    public TheTimerActivity$3$AjcClosure1(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = ((Object[]) this.state);
        TheTimerActivity$3.onClickBody((TheTimerActivity$3) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
