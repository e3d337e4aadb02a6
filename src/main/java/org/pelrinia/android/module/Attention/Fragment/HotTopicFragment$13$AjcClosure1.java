/*
 * Holds the click listener, its View and the join point as an AspectJ around-closure. When the
 * single-click aspect proceeds, run unpacks that state and calls the listener's original click
 * body.
 */
package org.pelrinia.android.module.Attention.Fragment;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class HotTopicFragment$13$AjcClosure1 extends AroundClosure {
   public HotTopicFragment$13$AjcClosure1(Object[] state) {
      super(state);
   }

   @Override
   public Object run(Object[] args) {
      Object[] state = this.state;
      HotTopicFragment$13.onClick_aroundBody0((HotTopicFragment$13) state[0], (View) state[1], (JoinPoint) state[2]);
      return null;
   }
}
