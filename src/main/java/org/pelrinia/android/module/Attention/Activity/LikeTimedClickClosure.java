/*
 * Carries a LikeTimedClickListener click through the around advice: run ignores its args and calls
 * LikeTimedClickListener.onClick_aroundBody0 with state slots 0–2 cast to listener, View and
 * JoinPoint.
 */
package org.pelrinia.android.module.Attention.Activity;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * 切面放行后执行原始点击逻辑
 */
public class LikeTimedClickClosure extends AroundClosure {

	public LikeTimedClickClosure(Object[] args) {
		super(args);
	}

	@Override
	public Object run(Object[] args) {
		Object[] state = this.state;
		LikeTimedClickListener.onClick_aroundBody0((LikeTimedClickListener) state[0],(View)state[1],(JoinPoint)state[2]);
		return null;
	}
	
}
