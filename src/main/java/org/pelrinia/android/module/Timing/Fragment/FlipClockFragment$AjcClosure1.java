/*
 * Closure that unpacks its stored state array (fragment, clicked view, join point) and runs the
 * fragment's click-handling body with them, returning null.
 */
package org.pelrinia.android.module.Timing.Fragment;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class FlipClockFragment$AjcClosure1 extends AroundClosure {
  public FlipClockFragment$AjcClosure1(Object[] args) {
    super(args);
  }
  
  @Override
  public Object run(Object[] args) {
    Object[] state = this.state;
    FlipClockFragment.onClick_aroundBody0((FlipClockFragment) state[0], (View) state[1], (JoinPoint) state[2]);
    return null;
  }
}
