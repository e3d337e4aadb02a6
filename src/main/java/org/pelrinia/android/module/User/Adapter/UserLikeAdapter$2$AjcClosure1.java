/*
 * Lets SingleClickAspect's around advice reach the profile-opening body of UserLikeAdapter$2 by
 * proceeding through this closure.
 */
package org.pelrinia.android.module.User.Adapter;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class UserLikeAdapter$2$AjcClosure1 extends AroundClosure {
	public UserLikeAdapter$2$AjcClosure1(Object[] args) {
		super(args);
	}

	@Override
	public Object run(Object[] args) {
		Object[] state = this.state;
		// Unpacks the listener, view and join point in the order onClick stored them.
		UserLikeAdapter$2.onClickBody((UserLikeAdapter$2) state[0],
				(android.view.View) state[1], (JoinPoint) state[2]);
		return null;
	}
}
