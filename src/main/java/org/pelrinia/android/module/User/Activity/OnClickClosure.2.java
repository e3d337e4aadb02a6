package org.pelrinia.android.module.User.Activity;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Closure the single-click aspect invokes to run the real click handler.
 */
public class OnClickClosure extends AroundClosure {
    public OnClickClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        EducationActivity.handleOnClick((EducationActivity)state[0], (View)state[1], (JoinPoint)state[2]);
        return null;
    }
}
