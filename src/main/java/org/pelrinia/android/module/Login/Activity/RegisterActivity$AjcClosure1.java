/*
 * Wraps the body of RegisterActivity.onClick so SingleClickAspect can run it later. run unpacks
 * the activity, view and JoinPoint from state slots 0 to 2 and calls onClick_aroundBody0.
 */
package org.pelrinia.android.module.Login.Activity;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class RegisterActivity$AjcClosure1 extends AroundClosure{

  @Override
  public Object run(Object[] args) {
    Object[] state = this.state;
    RegisterActivity.onClick_aroundBody0((RegisterActivity) (state[0]) , (View) (state[1]) , (JoinPoint) (state[2]) );
    return null;
  }

  public RegisterActivity$AjcClosure1 (Object[] args) {
    super(args);
  }
}
