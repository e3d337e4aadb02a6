/*
 * Holds the activity, view and join point captured by onClick(View) and, when SingleClickAspect
 * lets the click through, passes them to CrowdRankActivity.onClickBody().
 */
package org.pelrinia.android.module.Crowd.Activity;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class CrowdRankActivity$AjcClosure1 extends AroundClosure {
  public CrowdRankActivity$AjcClosure1(Object[] args) {
    super(args);
  }

  @Override
  public Object run(Object[] args) {
    // The state order must match the args array built in CrowdRankActivity.onClick: activity,
    // view, join point.
    Object[] state = this.state;
    CrowdRankActivity.onClickBody((CrowdRankActivity) state[0], (View) state[1], (JoinPoint) state[2]);
    // onClickBody returns void, so the closure yields null.
    return null;
  }
}
