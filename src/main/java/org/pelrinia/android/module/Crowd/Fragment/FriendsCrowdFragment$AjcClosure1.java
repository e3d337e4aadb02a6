/*
 * Carries one intercepted onClick call into the click aspect, so the aspect can run the real click
 * body when it lets the click through.
 */
package org.pelrinia.android.module.Crowd.Fragment;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class FriendsCrowdFragment$AjcClosure1 extends AroundClosure {
   public FriendsCrowdFragment$AjcClosure1(Object[] args) {
      super(args);
   }

   @Override
   public Object run(Object[] args) {
      // The state array holds the fragment, the clicked view and the join point, in the order that
      // FriendsCrowdFragment.onClick packs them.
      Object[] state = this.state;
      FriendsCrowdFragment.onClick_aroundBody0((FriendsCrowdFragment)state[0], (View)state[1], (JoinPoint)state[2]);
      return null;
   }
}
