/*
 * Around-advice closure whose run ignores its argument. It calls CrowdSettingActivity.handleClick
 * with the activity, view and join point that onClick packed, in that order, into the state array.
 */
package org.pelrinia.android.module.Crowd.Activity;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class CrowdSettingActivity$OnClickClosure extends AroundClosure {
  public CrowdSettingActivity$OnClickClosure(Object[] args) {
    super(args);
  }

  @Override
  public Object run(Object[] args) {
    Object[] state = this.state;
    CrowdSettingActivity.handleClick((CrowdSettingActivity) state[0], (View) state[1], (JoinPoint) state[2]);
    return null;
  }
}
