/*
 * Closure that lets SingleClickAspect run the click body later: run unpacks the stored listener,
 * view and join point, then calls onClick_aroundBody0.
 */
package org.pelrinia.android.module.User.Activity;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class TestTargetActivity$1$AjcClosure1 extends AroundClosure {
	public TestTargetActivity$1$AjcClosure1(Object[] args) {
		super(args);
	}

	@Override
	public Object run(Object[] args) {
		Object[] state = this.state;
		TestTargetActivity$1.onClick_aroundBody0((TestTargetActivity$1) state[0],
			(View) state[1],
			(JoinPoint) state[2]);
		return null;
	}
}
