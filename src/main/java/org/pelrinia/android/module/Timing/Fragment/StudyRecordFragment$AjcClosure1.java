/*
 * Holds the arguments of an intercepted onViewClicked call, so that around advice can later run
 * the click body through run.
 */
package org.pelrinia.android.module.Timing.Fragment;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class StudyRecordFragment$AjcClosure1 extends AroundClosure {
    public StudyRecordFragment$AjcClosure1(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        // state holds the fragment, the clicked View and the JoinPoint in that order, and the
        // casts depend on it.
        StudyRecordFragment.onViewClicked_aroundBody0((StudyRecordFragment) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
