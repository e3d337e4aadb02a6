/*
 * Carries the listener, clicked view and join point into the SingleClickAspect advice; run reads
 * them from state in that order and executes the click body, returning null since onClick returns
 * void.
 */
package org.pelrinia.android.module.Crowd.Fragment;

import android.view.View;

import org.aspectj.runtime.internal.AroundClosure;

public class CrowdChatFragment$18$AjcClosure1 extends AroundClosure {

    public CrowdChatFragment$18$AjcClosure1(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = (Object[]) this.state;
        CrowdChatFragment$18.onClick_aroundBody0((CrowdChatFragment$18) state[0], (View) state[1], (org.aspectj.lang.JoinPoint) state[2]);
        return null;
    }
}
