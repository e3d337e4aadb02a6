/*
 * Carries the activity, the tapped view and the join point from EditSchoolActivity.onViewClicked
 * into the single-click aspect; when the aspect proceeds, run passes them, in that array order, to
 * onViewClickedBody.
 */
package org.pelrinia.android.module.User.Activity;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class OnViewClickedClosure extends AroundClosure {

    public OnViewClickedClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;

        EditSchoolActivity.onViewClickedBody((EditSchoolActivity) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }

}
