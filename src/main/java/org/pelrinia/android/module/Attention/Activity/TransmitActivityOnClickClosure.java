/*
 * Carries the activity, view and join point from onClick into SingleClickAspect; run ignores its
 * args and calls TransmitActivity.onClickBody with the stored state.
 */
package org.pelrinia.android.module.Attention.Activity;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class TransmitActivityOnClickClosure extends AroundClosure {
    public TransmitActivityOnClickClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        TransmitActivity.onClickBody((TransmitActivity)state[0], (View)state[1], (JoinPoint)state[2]);
        return null;
    }
}
