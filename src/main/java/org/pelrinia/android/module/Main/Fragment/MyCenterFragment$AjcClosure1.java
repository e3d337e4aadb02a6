/*
 * Around-closure for a MyCenterFragment click: run casts its state back to the fragment, view and
 * join point, calls MyCenterFragment.onClick_aroundBody0, and returns null.
 */
package org.pelrinia.android.module.Main.Fragment;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class MyCenterFragment$AjcClosure1 extends AroundClosure {
    public MyCenterFragment$AjcClosure1(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        MyCenterFragment.onClick_aroundBody0((MyCenterFragment) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
