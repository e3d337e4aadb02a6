/*
 * Holds the popup, the clicked view and its join point so SingleClickAspect can later run
 * ClearBbsWindows' click switch.
 */
package org.pelrinia.android.lib.widget.pop;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class ClearBbsWindows$AjcClosure1 extends AroundClosure
{
  public ClearBbsWindows$AjcClosure1(Object[] state)
  {
    super(state);
  }

  /**
   * Reads the three state slots in the order onClick packed them, and returns null because a click
   * has no result.
   */
  public Object run(Object[] args)
  {
    Object[] state = this.state;
    Object windows = state[0];
    Object view = state[1];
    ClearBbsWindows.onClick_aroundBody0((ClearBbsWindows)windows, (View)view, (JoinPoint)state[2]);
    return null;
  }
}
