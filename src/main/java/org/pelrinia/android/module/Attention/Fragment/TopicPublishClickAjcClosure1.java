/*
 * Around-advice closure for the publish button's click: once SingleClickAspect proceeds, run takes
 * the listener, view and join point out of state and calls onClickAroundBody0.
 */
package org.pelrinia.android.module.Attention.Fragment;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class TopicPublishClickAjcClosure1 extends AroundClosure {
    public TopicPublishClickAjcClosure1(Object[] args) { super(args); }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        TopicPublishClickListener.onClickAroundBody0((TopicPublishClickListener) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
