/*
 * Carries the holder, clicked view and JoinPoint into SingleClickAspect. When the aspect proceeds,
 * run passes those three to the holder's onClickBody.
 */
package org.pelrinia.android.module.Crowd.Fragment;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class CrowdStudyHeaderViewHolderClickClosure extends AroundClosure {
    public CrowdStudyHeaderViewHolderClickClosure(Object[] state) {
        super(state);
    }

    /**
     * The state order must match the array built in the holder's onClick: holder, view, then
     * JoinPoint.
     */
    public Object run(Object[] args) {
        Object[] state = this.state;
        ((CrowdStudyFragment.CrowdStudyHeaderViewHolder)state[0]).onClickBody((CrowdStudyFragment.CrowdStudyHeaderViewHolder)state[0], (View)state[1], (JoinPoint)state[2]);
        return null;
    }
}
