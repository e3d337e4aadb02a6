/*
 * Holds the TranLikeIconClickListener, the tapped view and the join point in its state array. When
 * the advice runs it, it calls onClickBody and returns null.
 */
package org.pelrinia.android.module.User.Adapter;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class TranLikeIconClickClosure extends AroundClosure {
	public TranLikeIconClickClosure(Object[] args) { super(args); }
	public Object run(Object[] args) {
		Object[] state = this.state;
		TranLikeIconClickListener.onClickBody((TranLikeIconClickListener) state[0], (View) state[1], (JoinPoint) state[2]);
		return null;
	}
}
