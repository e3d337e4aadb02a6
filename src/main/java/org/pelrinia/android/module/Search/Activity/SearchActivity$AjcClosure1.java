/*
 * Closure for SearchActivity.onViewClicked: run reads the activity, clicked view and join point
 * from its state array, in that order, and calls onViewClicked_aroundBody0.
 */
package org.pelrinia.android.module.Search.Activity;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class SearchActivity$AjcClosure1 extends AroundClosure {
  public SearchActivity$AjcClosure1(Object[] args) {
    super(args);
  }

  @Override
  public Object run(Object[] args) {
    Object[] state = this.state;
    SearchActivity.onViewClicked_aroundBody0((SearchActivity) state[0], (View) state[1], (JoinPoint) state[2]);
    return null;
  }
}
