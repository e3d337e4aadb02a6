/*
 * Holds the activity, the clicked view and its join point so SingleClickAspect can resume the
 * click; run ignores its argument and calls handleOnClick with them.
 */
package org.pelrinia.android.module.Message.Activity;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class OnClickClosure extends AroundClosure {
    public OnClickClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        LearningWeeklyActivity.handleOnClick((LearningWeeklyActivity) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
