/*
 * Around-closure that unpacks the state array built in ItemClickListener.onClick, in the order
 * listener, view, join point, and runs onClickBody. It returns null because the click body is
 * void.
 */
package org.pelrinia.android.module.Main.Adapter;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class ItemClickListenerAjcClosure1 extends AroundClosure {
  public ItemClickListenerAjcClosure1(Object[] args) {
    super(args);
  }

  @Override
  public Object run(Object[] args) {
    Object[] state = ((Object[])this.state);
    ItemClickListener.onClickBody((ItemClickListener) state[0],(View) state[1],(JoinPoint) state[2]);
    return null;
  }
}
