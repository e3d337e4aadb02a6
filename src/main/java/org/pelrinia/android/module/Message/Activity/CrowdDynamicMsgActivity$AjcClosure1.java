/*
 * Closure handed to SingleClickAspect by CrowdDynamicMsgActivity.onClick. Its run method unpacks
 * the captured activity, view and JoinPoint, in that order, and calls onClickBody.
 */
package org.pelrinia.android.module.Message.Activity;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class CrowdDynamicMsgActivity$AjcClosure1 extends AroundClosure {
  public CrowdDynamicMsgActivity$AjcClosure1(Object[] args) {
    super(args);
  }

  public Object run(Object[] args) {
    Object[] state = this.state;
    CrowdDynamicMsgActivity.onClickBody((CrowdDynamicMsgActivity) state[0], (View) state[1], (JoinPoint) state[2]);
    return null;
  }
}
