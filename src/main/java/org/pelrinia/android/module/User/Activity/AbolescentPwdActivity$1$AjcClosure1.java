/*
 * AspectJ around-closure for the modify-row click listener: run takes the listener, the clicked
 * view and the join point from the saved state array and calls the listener's real click body.
 */
package org.pelrinia.android.module.User.Activity;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class AbolescentPwdActivity$1$AjcClosure1 extends AroundClosure {
  public AbolescentPwdActivity$1$AjcClosure1(Object[] args) {
    super(args);
  }

  public Object run(Object[] args) {
    Object[] state = (Object[]) this.state;
    AbolescentPwdActivity$1.onClick_aroundBody0((AbolescentPwdActivity$1) state[0], (android.view.View) state[1], (JoinPoint) state[2]);
    return null;
  }
}
