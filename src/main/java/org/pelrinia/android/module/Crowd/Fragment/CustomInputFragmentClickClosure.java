/*
 * Carries the fragment, clicked view and join point that onClick packed. When SingleClickAspect
 * proceeds, run unpacks them in that order to call handleClick.
 */
package org.pelrinia.android.module.Crowd.Fragment;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class CustomInputFragmentClickClosure extends AroundClosure {
    public CustomInputFragmentClickClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] state) {
        // Reads the state stored at construction and ignores the array passed to run.
        CustomInputFragment.handleClick((CustomInputFragment) this.state[0], (View) this.state[1], (JoinPoint) this.state[2]);
        return null;
    }
}
