/*
 * Wraps the no-icon click body as an AspectJ around closure: run unpacks the listener, view and
 * join point from state and passes them to onClick_aroundBody0.
 */
package org.pelrinia.android.module.Timing.Adapter;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class TimeUSerAdapter$2$AjcClosure1 extends AroundClosure {
    public TimeUSerAdapter$2$AjcClosure1(Object[] objArr) {
        super(objArr);
    }

    @Override
    public Object run(Object[] objArr) {
        TimeUSerAdapter$2.onClick_aroundBody0((TimeUSerAdapter$2) this.state[0], (View) this.state[1], (JoinPoint) this.state[2]);
        return null;
    }
}
