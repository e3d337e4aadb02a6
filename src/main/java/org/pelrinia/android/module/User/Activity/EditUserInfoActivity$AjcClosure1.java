/*
 * Wraps the activity, the clicked view and the join point so the click aspect can run the real
 * click logic; run reads these from the stored state array and ignores its own args argument.
 */
package org.pelrinia.android.module.User.Activity;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class EditUserInfoActivity$AjcClosure1 extends AroundClosure {
    public EditUserInfoActivity$AjcClosure1(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = ((Object[])this.state);
        EditUserInfoActivity.onViewClickedBody((EditUserInfoActivity)state[0], (View)state[1], (JoinPoint)state[2]);
        return null;
    }
}
