/*
 * Around-closure for the footer view holder's onClick. run casts state slots 0, 1 and 2 to the
 * holder, the clicked View and the JoinPoint, calls onClick_aroundBody0 with them and always
 * returns null, since onClick has no result.
 */
package org.pelrinia.android.module.Timing.Fragment;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class TimingTodoFragment$TimingTodoFooterViewHolder$AjcClosure1 extends AroundClosure {
  public TimingTodoFragment$TimingTodoFooterViewHolder$AjcClosure1(Object[] args) {
    super(args);
  }

  @Override
  public Object run(Object[] args) {
    Object[] state = (Object[]) this.state;
    TimingTodoFragment.TimingTodoFooterViewHolder.onClick_aroundBody0((TimingTodoFragment.TimingTodoFooterViewHolder)state[0],(View)state[1],(JoinPoint)state[2]);
    return null;
  }
}
