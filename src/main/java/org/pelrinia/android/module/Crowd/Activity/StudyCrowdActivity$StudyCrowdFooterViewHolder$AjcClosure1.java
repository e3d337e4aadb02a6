/*
 * Carries the footer holder, clicked view and join point as state. When the SingleClick aspect
 * lets the click through, run casts them back and calls the holder's click body, then returns
 * null.
 */
package org.pelrinia.android.module.Crowd.Activity;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class StudyCrowdActivity$StudyCrowdFooterViewHolder$AjcClosure1 extends AroundClosure {
    public StudyCrowdActivity$StudyCrowdFooterViewHolder$AjcClosure1(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[]state=this.state;
        {
            ((StudyCrowdActivity.StudyCrowdFooterViewHolder)state[0]).onClickBody((StudyCrowdActivity.StudyCrowdFooterViewHolder)state[0],(View)state[1],(JoinPoint)state[2]);
        }
        return null;
    }
}
