/*
 * Around-closure that unpacks the state array built in LikeIconClickListener.onClick as listener,
 * view and join point, then runs onClickBody. It returns null for the void body.
 */
package org.pelrinia.android.module.Main.Adapter;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class LikeIconClickListenerAjcClosure1 extends AroundClosure {
  public LikeIconClickListenerAjcClosure1(Object[] args) {
    super(args);
  }

  @Override
  public Object run(Object[] args) {
    Object[] state = ((Object[])this.state);
    LikeIconClickListener.onClickBody((LikeIconClickListener) state[0],(View) state[1],(JoinPoint) state[2]);
    return null;
  }
}
