/*
 * Wraps the item-click arguments so that SingleClickAspect can later run
 * CrowdDynamicMsgActivity$1.onItemClickBody. The run method ignores its own argument and reads the
 * state array captured at construction.
 */
package org.pelrinia.android.module.Message.Activity;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class CrowdDynamicMsgActivity$1$AjcClosure1 extends AroundClosure {
  public CrowdDynamicMsgActivity$1$AjcClosure1(Object[] args) {
    super(args);
  }

  public Object run(Object[] args) {
    Object[] state = this.state;
    // The order of the state array must match the array built in onItemClick: listener, view,
    // boxed pos, boxed type, then the join point.
    CrowdDynamicMsgActivity$1.onItemClickBody((CrowdDynamicMsgActivity$1) state[0], (View) state[1], Conversions.intValue(state[2]), Conversions.intValue(state[3]), (JoinPoint) state[4]);
    return null;
  }
}
