/*
 * Holds one click's listener, view and join point, and run hands them back to the listener's
 * static onClick body so the around advice can proceed into it.
 */
package org.pelrinia.android.module.Timing.Adapter;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class TimingTodoListAdapter$1$AjcClosure1 extends AroundClosure {

 public TimingTodoListAdapter$1$AjcClosure1(Object[] args) {
super(args);
} 

  @Override
  public Object run(Object[] args) {
   Object[] state = this.state;
   TimingTodoListAdapter$1.onClick_aroundBody0((TimingTodoListAdapter$1)state[0], (View)state[1], (JoinPoint) state[2] );
    return null;
  }
}
