/*
 * Carries the state array that FansClickListener.onClick builds in the order listener, view, join
 * point. When run, it unpacks those three slots, calls FansClickListener.handleClick and returns
 * null because onClick is void.
 */
package org.pelrinia.android.module.User.Adapter;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class FansClickClosure extends AroundClosure {
public FansClickClosure(Object[] state) {
        super(state);
        }

public Object run(Object[] args) {
        Object[] state = (Object[]) this.state;
final FansClickListener fansClickListener = (FansClickListener) state[0];
final View view = (View) state[1];
FansClickListener.handleClick(fansClickListener, view, (JoinPoint) state[2]);
        return null;
        }

}
