/*
 * Holds the avatar listener, clicked view and join point; when SingleClickAspect proceeds, run
 * passes them to ReplyAdapter$1.onClick_aroundBody0 and returns null.
 */
package org.pelrinia.android.module.Message.Adapter;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class ReplyAdapter$1$AjcClosure1 extends AroundClosure {
	public ReplyAdapter$1$AjcClosure1(Object[] state) {
		super(state);
	}

	public Object run(Object[] args) {
		Object[] state = this.state;
		ReplyAdapter$1.onClick_aroundBody0((ReplyAdapter$1) state[0], (View) state[1], (JoinPoint) state[2]);
		return null;
	}
}
