package org.pelrinia.android.module.User.Activity;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Runs onClickBody when the aspect proceeds. The state order {activity, view, joinPoint} must
 * match the array built in onClick.
 * Closure the single-click aspect invokes to run the real click handler.
 */
public class OnClickClosure extends AroundClosure {

    public OnClickClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        if (state[0] instanceof EducationActivity) {
            EducationActivity.handleOnClick((EducationActivity)state[0], (View)state[1], (JoinPoint)state[2]);
            return null;
        }
        EditProfileActivity.onClickBody((EditProfileActivity) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
