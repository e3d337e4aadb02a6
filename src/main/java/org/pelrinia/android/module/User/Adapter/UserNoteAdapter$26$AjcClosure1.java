/*
 * Around-closure for the UserNoteAdapter$26 click. run ignores its argument and calls
 * onClick_aroundBody0 with the listener, view and join point stored in state when it was built.
 */
package org.pelrinia.android.module.User.Adapter;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class UserNoteAdapter$26$AjcClosure1 extends AroundClosure {
	public UserNoteAdapter$26$AjcClosure1(Object[] args) { super(args); }
	public Object run(Object[] args) {
		Object[] state = this.state;
		UserNoteAdapter$26.onClick_aroundBody0((UserNoteAdapter$26) state[0], (View) state[1], (JoinPoint) state[2]);
		return null;
	}
}
