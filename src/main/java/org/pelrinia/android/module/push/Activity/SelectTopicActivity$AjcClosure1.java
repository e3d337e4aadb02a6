/*
 * Holds the activity, clicked view and join point captured by onClick; when SingleClickAspect
 * proceeds, run unpacks this saved state and calls SelectTopicActivity.onClickBody, returning
 * null.
 */
package org.pelrinia.android.module.push.Activity;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class SelectTopicActivity$AjcClosure1 extends AroundClosure {
  public SelectTopicActivity$AjcClosure1(Object[] args) {
    super(args);
  }

  @Override
  public Object run(Object[] args) {
    Object[] state = this.state;
    SelectTopicActivity activity = (SelectTopicActivity) state[0];
    View view = (View) state[1];
    SelectTopicActivity.onClickBody(activity, view, (JoinPoint) state[2]);
    return null;
  }
}
