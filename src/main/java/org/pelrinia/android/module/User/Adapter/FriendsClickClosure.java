/*
 * Carries the state array that FriendsClickListener.onClick builds in the order listener, view,
 * join point. When run, it unpacks those three slots, calls FriendsClickListener.handleClick and
 * returns null because onClick is void.
 */
package org.pelrinia.android.module.User.Adapter;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class FriendsClickClosure extends AroundClosure {
public FriendsClickClosure(Object[] state) {
        super(state);
        }

public Object run(Object[] args) {
        Object[] state = (Object[]) this.state;
final FriendsClickListener friendsClickListener = (FriendsClickListener) state[0];
final View view = (View) state[1];
FriendsClickListener.handleClick(friendsClickListener, view, (JoinPoint) state[2]);
        return null;
        }

}
