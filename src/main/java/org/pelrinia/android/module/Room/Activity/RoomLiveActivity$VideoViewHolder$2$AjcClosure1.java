/*
 * Wraps the listener's real click handler in an AspectJ around-closure, letting SingleClickAspect
 * decide whether it runs.
 */
package org.pelrinia.android.module.Room.Activity;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class RoomLiveActivity$VideoViewHolder$2$AjcClosure1 extends AroundClosure {
   public RoomLiveActivity$VideoViewHolder$2$AjcClosure1(Object[] args) {
      super(args);
   }

   public Object run(Object[] args) {
      Object[] state = this.state;
      // State slots keep the order onClick packs them in: listener, view, join point.
      RoomLiveActivity$VideoViewHolder$2.onClickBody((RoomLiveActivity$VideoViewHolder$2)state[0], (View)state[1], (JoinPoint)state[2]);
      return null;
   }
}
