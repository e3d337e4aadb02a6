/*
 * AroundClosure whose run takes the span, widget and join point from its state array and calls
 * BbsInfoClickableSpan.handleClick, ignoring run's args and returning null.
 */
package org.pelrinia.android.module.User.Adapter;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class BbsInfoClickableSpanClosure extends AroundClosure {

    public BbsInfoClickableSpanClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;

        BbsInfoClickableSpan.handleClick((BbsInfoClickableSpan) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
