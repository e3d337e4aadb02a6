/*
 * Holds the arguments of one onClick call in its state array and, when run, passes the activity,
 * the clicked view and the join point to onClick_aroundBody0, returning null.
 */
package org.pelrinia.android.module.Html;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class YearlyWebActivity$AjcClosure1 extends AroundClosure {
    public YearlyWebActivity$AjcClosure1(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        YearlyWebActivity.onClick_aroundBody0((YearlyWebActivity) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
