/*
 * Lets the repeat-click aspect proceed into the click body: run ignores its arguments, passes the
 * listener, view and join point stored at indexes 0 to 2 to onClickBody, and returns null.
 */
package org.pelrinia.android.module.Search.Adpater;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class SearchUserClickListenerClosure extends AroundClosure {
	public SearchUserClickListenerClosure(Object[] state) {
		super(state);
	}
	public java.lang.Object run(Object[] args) {
		Object[] state = (Object[])this.state;
		SearchUserClickListener.onClickBody((SearchUserClickListener)state[0],(View)state[1],(JoinPoint)state[2] );
		return null;
	}
}
