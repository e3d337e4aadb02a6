/*
 * Holds a TimingAvatarClickListener, the view and the join point in slots 0 to 2. When the aspect
 * proceeds, run passes them to the empty onClickBody and returns null.
 */
package org.pelrinia.android.module.Attention.Adapter;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class TimingAvatarClickListenerClosure extends AroundClosure {
    public TimingAvatarClickListenerClosure(Object[] passedInState) {
        super(passedInState);
    }

    @Override
    public Object run(Object[] paramArrayOfObject) {
        Object[] arrayOfObject = this.state;
        TimingAvatarClickListener.onClickBody((TimingAvatarClickListener) arrayOfObject[0], (View) arrayOfObject[1], (JoinPoint) arrayOfObject[2]);
        return null;
    }
}
