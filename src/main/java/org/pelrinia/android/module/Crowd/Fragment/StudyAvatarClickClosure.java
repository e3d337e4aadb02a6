/*
 * Carries the studying-avatar listener, clicked view and JoinPoint into SingleClickAspect. When
 * the aspect proceeds, run calls the listener's onClickBody with them.
 */
package org.pelrinia.android.module.Crowd.Fragment;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class StudyAvatarClickClosure extends AroundClosure {
    public StudyAvatarClickClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        ((CrowdStudyFragment.CrowdStudyHeaderViewHolder.StudyAvatarClickListener) state[0]).onClickBody((CrowdStudyFragment.CrowdStudyHeaderViewHolder.StudyAvatarClickListener) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
