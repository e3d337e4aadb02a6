/*
 * Wraps the click handling of PrivacySettingActivity so around advice can run it later: run
 * ignores its own arguments and replays the activity, view and join point stored in state.
 */
package org.pelrinia.android.module.User.Activity;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class PrivacySettingActivity$AjcClosure1 extends AroundClosure {
    public PrivacySettingActivity$AjcClosure1(Object[] objects) {
        super(objects);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        // The three state slots must be in this order: activity, view, join point, matching the
        // array built in onClick.
        PrivacySettingActivity.onClick_aroundBody0((PrivacySettingActivity) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
