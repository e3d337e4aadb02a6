/*
 * Closure handed to SingleClickAspect for the toolbar listener: run reads the listener, clicked
 * view and join point from its state array, in that order, and calls onClick_aroundBody0.
 */
package org.pelrinia.android.module.Search.Activity;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class SearchActivity$1$AjcClosure1 extends AroundClosure {
  public SearchActivity$1$AjcClosure1(Object[] args) {
    super(args);
  }

  @Override
  public Object run(Object[] args) {
    Object[] state = this.state;
    SearchActivity$1.onClick_aroundBody0((SearchActivity$1) state[0], (View) state[1], (JoinPoint) state[2]);
    return null;
  }
}
