/*
 * Adapts the click body to AspectJ's AroundClosure: run unpacks the stored array in the order
 * onClick built it (listener, view, join point), calls onClickAroundBody and returns null.
 */
package org.pelrinia.android.module.Friend.Adapter;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class FriendBookClickListenerAjcClosure1 extends AroundClosure {
  public FriendBookClickListenerAjcClosure1(Object[] args) {
    super(args);
  }

  @Override
  public Object run(Object[] args) {Object[] state = (Object[]) this.state;
    FriendBookClickListener.onClickAroundBody((FriendBookClickListener) state[0], (View) state[1], (JoinPoint) state[2]); return null;
  }
}
