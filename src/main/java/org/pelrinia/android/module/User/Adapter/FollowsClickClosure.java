/*
 * Carries the state array that FollowsClickListener.onClick builds in the order listener, view,
 * join point. When run, it unpacks those three slots, calls FollowsClickListener.handleClick and
 * returns null because onClick is void.
 */
package org.pelrinia.android.module.User.Adapter;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class FollowsClickClosure extends AroundClosure {
public FollowsClickClosure(Object[] state) {
        super(state);
        }

public Object run(Object[] args) {
        Object[] state = (Object[]) this.state;
final FollowsClickListener followsClickListener = (FollowsClickListener) state[0];
final View view = (View) state[1];
FollowsClickListener.handleClick(followsClickListener, view, (JoinPoint) state[2]);
        return null;
        }

}
