/*
 * Holds a SendCommentClickListener, the view and the join point in slots 0 to 2. run hands them to
 * onClickBody when the aspect proceeds and returns null.
 */
package org.pelrinia.android.module.Attention.Adapter;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class SendCommentClickListenerClosure extends AroundClosure {
    public SendCommentClickListenerClosure(Object[] passedInState) {
        super(passedInState);
    }

    @Override
    public Object run(Object[] paramArrayOfObject) {
        Object[] arrayOfObject = this.state;
        SendCommentClickListener.onClickBody((SendCommentClickListener) arrayOfObject[0], (View) arrayOfObject[1], (JoinPoint) arrayOfObject[2]);
        return null;
    }
}
