/*
 * Carries the span, view and join point built in UserLikeAdapter$4.onClick into SingleClickAspect,
 * and passes them to that class's static click body when run.
 */
package org.pelrinia.android.module.User.Adapter;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class UserLikeAdapter$4$AjcClosure1 extends AroundClosure {

     public UserLikeAdapter$4$AjcClosure1(Object[] args) {
      super(args);
    }
    @Override
    public Object run(Object[] args) {
      // The args parameter is not used; the stored state is read in the order the array was built.
      Object[] state = this.state;
      UserLikeAdapter$4.onClick_aroundBody0((UserLikeAdapter$4)state[0],(View) state[1],(JoinPoint) state[2]);
      return null;
   	}
}
