/*
 * Click listener for the fragment's participate button. Each click goes through the single-click
 * aspect, which decides whether the body runs; the body opens the publish screen for the
 * fragment's current topic. The static join point part is built once when the class loads. Each
 * click then packs this listener, the view and a fresh join point into a closure that the aspect
 * runs.
 */
package org.pelrinia.android.module.Attention.Fragment;

import android.view.View;

import com.zj.singclick.SingleClick;
import com.zj.singclick.SingleClickAspect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;
import org.pelrinia.android.module.Main.Activity.PublishActivity;

class HotTopicFragment$13 implements View.OnClickListener {
   private static JoinPoint.StaticPart ajc$tjp_0 = null;

   static {
      ajc$preClinit();
   }

   final HotTopicFragment this$0;

   HotTopicFragment$13(HotTopicFragment fragment) {
      this.this$0 = fragment;
   }

   private static void ajc$preClinit() {
      Factory factory = new Factory("HotTopicFragment.java", HotTopicFragment$13.class);
      ajc$tjp_0 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "org.pelrinia.android.module.Attention.Fragment.HotTopicFragment$13", "android.view.View", "v", "", "void"), 344);
   }

   // Body of onClick, run by the single-click aspect
   static final void onClick_aroundBody0(HotTopicFragment$13 listener, View view, JoinPoint joinPoint) {
      PublishActivity.showTopic(listener.this$0.context, listener.this$0.mTopic_id1);
   }

   @Override
   @SingleClick
   public void onClick(View view) {
      try {
         JoinPoint joinPoint = Factory.makeJP(ajc$tjp_0, this, this, view);
         // The closure's state order (listener, view, join point) must match the indices that the
         // closure's run method reads back.
         SingleClickAspect.aspectOf().aroundJoinPoint(new HotTopicFragment$13$AjcClosure1(new Object[]{this, view, joinPoint}).linkClosureAndJoinPoint(69648));
      } catch (Throwable throwable) {
         throw rethrow(throwable);
      }
   }

   // Rethrows any throwable without declaring it
   private static <T extends Throwable> RuntimeException rethrow(Throwable throwable) throws T {
      throw (T) throwable;
   }
}
