/*
 * Holds the reply-button listener, clicked view and join point; when SingleClickAspect proceeds,
 * run passes them to ReplyAdapter$2.onClick_aroundBody0 and returns null.
 */
package org.pelrinia.android.module.Message.Adapter;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class ReplyAdapter$2$AjcClosure1 extends AroundClosure {
	public ReplyAdapter$2$AjcClosure1(Object[] state) {
		super(state);
	}

	public Object run(Object[] args) {
		Object[] state = this.state;
		ReplyAdapter$2.onClick_aroundBody0((ReplyAdapter$2) state[0], (View) state[1], (JoinPoint) state[2]);
		return null;
	}
}
