/*
 * Holds the activity, clicked view and join point in its state array, and runs the activity's
 * static click body with them when the SingleClick aspect proceeds.
 */
package org.pelrinia.android.module.Crowd.Activity;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class StudyCrowdActivity$AjcClosure1 extends AroundClosure {
    public StudyCrowdActivity$AjcClosure1(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[]state=this.state;
        {
            StudyCrowdActivity.onClickBody((StudyCrowdActivity)state[0],(View)state[1],(JoinPoint)state[2]);
        }
        return null;
    }
}
