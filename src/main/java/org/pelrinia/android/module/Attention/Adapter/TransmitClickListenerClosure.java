/*
 * Holds a TransmitClickListener, the view and the join point in slots 0 to 2. run hands them to
 * onClickBody when the aspect proceeds and returns null.
 */
package org.pelrinia.android.module.Attention.Adapter;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class TransmitClickListenerClosure extends AroundClosure {
    public TransmitClickListenerClosure(Object[] passedInState) {
        super(passedInState);
    }

    @Override
    public Object run(Object[] paramArrayOfObject) {
        Object[] arrayOfObject = this.state;
        TransmitClickListener.onClickBody((TransmitClickListener) arrayOfObject[0], (View) arrayOfObject[1], (JoinPoint) arrayOfObject[2]);
        return null;
    }
}
