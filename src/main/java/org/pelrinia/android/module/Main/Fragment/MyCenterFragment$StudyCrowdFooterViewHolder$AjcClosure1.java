/*
 * Around-closure for the study-crowd footer view holder's click: run reads the holder, view and
 * join point from state in that order, passes them to the holder's onClick_aroundBody0, and
 * returns null.
 */
package org.pelrinia.android.module.Main.Fragment;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class MyCenterFragment$StudyCrowdFooterViewHolder$AjcClosure1 extends AroundClosure {
    public MyCenterFragment$StudyCrowdFooterViewHolder$AjcClosure1(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        MyCenterFragment.StudyCrowdFooterViewHolder.onClick_aroundBody0((MyCenterFragment.StudyCrowdFooterViewHolder) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
