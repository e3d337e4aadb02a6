/*
 * Carries a BbsInfoActivity click through the around advice: run ignores its args and calls
 * BbsInfoActivity.onClick_aroundBody0 with state slots 0–2 cast to activity, View and JoinPoint.
 */
package org.pelrinia.android.module.Attention.Activity;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * 切面放行后执行原始点击逻辑
 */
public class BbsInfoActivityClickClosure extends AroundClosure {

	public BbsInfoActivityClickClosure(Object[] args) {
		super(args);
	}

	@Override
	public Object run(Object[] args) {
		Object[] state = this.state;
		BbsInfoActivity.onClick_aroundBody0((BbsInfoActivity) state[0],(View)state[1],(JoinPoint)state[2]);
		return null;
	}
	
}
