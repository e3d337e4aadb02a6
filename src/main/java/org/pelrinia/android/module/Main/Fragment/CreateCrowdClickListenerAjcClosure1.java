/*
 * Around-closure for CreateCrowdClickListener.onClick: run unpacks the listener, view and join
 * point from its state array, calls onClick_aroundBody0, and returns null because onClick is void.
 */
package org.pelrinia.android.module.Main.Fragment;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class CreateCrowdClickListenerAjcClosure1 extends AroundClosure {
    public CreateCrowdClickListenerAjcClosure1(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        CreateCrowdClickListener.onClick_aroundBody0((CreateCrowdClickListener) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
