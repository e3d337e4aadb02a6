/*
 * Carries a click into FriendStudyFragment.onClickAroundBody when SingleClickAspect proceeds. run
 * ignores its own args and reads the state array given at construction, expecting the fragment,
 * the view and the join point at indices 0, 1 and 2.
 */
package org.pelrinia.android.module.Friend.Fragment;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class FriendStudyFragmentOnClickClosure extends AroundClosure {

	public FriendStudyFragmentOnClickClosure(Object[] args) {
		super(args);
	}

	@Override
	public Object run(Object[] args) {
		Object[] state = this.state;
		FriendStudyFragment.onClickAroundBody((FriendStudyFragment) state[0], (View) state[1], (JoinPoint) state[2]);
		return null;
	}
}
