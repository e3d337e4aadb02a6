/*
 * Around-closure that the AspectJ runtime invokes to run TimingTodoFragment's onClick body. run
 * unpacks the fragment, the clicked View and the JoinPoint from state slots 0 to 2 and always
 * returns null.
 */
package org.pelrinia.android.module.Timing.Fragment;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class TimingTodoFragment$AjcClosure1 extends AroundClosure {
  public TimingTodoFragment$AjcClosure1(Object[] args) {
    super(args);
  }

  @Override
  public Object run(Object[] args) {
    Object[] state = (Object[]) this.state;
    TimingTodoFragment.onClick_aroundBody0((TimingTodoFragment)state[0],(View)state[1],(JoinPoint)state[2]);
    return null;
  }
}
