/*
 * Wraps the state array built in ModifyCrowdNameActivity.onClick (activity, view and join point,
 * in that order) and, when the aspect runs it, calls onClick_aroundBody0 with them and returns
 * null.
 */
package org.pelrinia.android.module.Crowd.Activity;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class ModifyCrowdNameActivity$AjcClosure1 extends AroundClosure {
   public ModifyCrowdNameActivity$AjcClosure1(Object[] state) {
      super(state);
   }

   @Override
   public Object run(Object[] args) {
      Object[] state = this.state;
      ModifyCrowdNameActivity.onClick_aroundBody0((ModifyCrowdNameActivity)state[0], (View)state[1], (JoinPoint)state[2]);
      return null;
   }
}
