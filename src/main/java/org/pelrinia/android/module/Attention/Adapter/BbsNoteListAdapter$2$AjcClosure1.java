/*
 * Wraps the click body of BbsNoteListAdapter$2 as an AspectJ around-closure; run unpacks the
 * listener, view and join point in the order onClick packed them.
 */
package org.pelrinia.android.module.Attention.Adapter;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class BbsNoteListAdapter$2$AjcClosure1 extends AroundClosure {
   public BbsNoteListAdapter$2$AjcClosure1(Object[] os) {
      super(os);
   }

   @Override
   public Object run(Object[] os) {
      Object[] state = this.state;
      BbsNoteListAdapter$2.onClickBody((BbsNoteListAdapter$2)state[0], (View)state[1], (JoinPoint)state[2]);
      return null;
   }
}
