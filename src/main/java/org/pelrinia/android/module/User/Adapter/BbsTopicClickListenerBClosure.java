/*
 * AroundClosure whose run reads listener, view and join point from its state array and calls
 * BbsTopicClickListenerB.handleClick, ignoring run's args and returning null.
 */
package org.pelrinia.android.module.User.Adapter;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class BbsTopicClickListenerBClosure extends AroundClosure {

    public BbsTopicClickListenerBClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;

        BbsTopicClickListenerB.handleClick((BbsTopicClickListenerB) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
