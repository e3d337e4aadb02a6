/*
 * Click listener for a video view holder that sends each click through SingleClickAspect before
 * running its body. onClick builds a join point from the static part set once in the class
 * initializer. It packs listener, view and join point into a closure and hands that closure to the
 * aspect's around advice. When the advice proceeds, the closure calls onClickBody, which acts only
 * when the activity's mySelfRole is 3.
 */
package org.pelrinia.android.module.Room.Activity;

import android.view.View;

import com.zj.singclick.SingleClick;
import com.zj.singclick.SingleClickAspect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

class RoomLiveActivity$VideoViewHolder$2 implements View.OnClickListener {
   private static JoinPoint.StaticPart ajc$tjp_0;
   final RoomLiveActivity.VideoViewHolder outer;
   final RoomLiveActivity activity;

   static {
      // Must run before any onClick, because makeJP reads ajc$tjp_0.
      ajc$preClinit();
   }

   RoomLiveActivity$VideoViewHolder$2(RoomLiveActivity.VideoViewHolder holder, RoomLiveActivity activity) {
      this.outer = holder;
      this.activity = activity;
   }

   private static void ajc$preClinit() {
      Factory factory = new Factory("RoomLiveActivity.java", RoomLiveActivity$VideoViewHolder$2.class);
      ajc$tjp_0 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "org.pelrinia.android.module.Room.Activity.RoomLiveActivity$VideoViewHolder$2", "android.view.View", "v", "", "void"), 7291);
   }

   // Actual click handling, invoked through the SingleClick aspect
   static final void onClickBody(RoomLiveActivity$VideoViewHolder$2 listener, View view, JoinPoint point) {
      if (listener.activity.mySelfRole == 3) {
         listener.activity.applyjion();
      }

   }

   @SingleClick
   public void onClick(View view) {
      try {
         JoinPoint point = Factory.makeJP(ajc$tjp_0, this, this, view);
         SingleClickAspect aspect = SingleClickAspect.aspectOf();
         Object[] state = new Object[]{this, view, point};
         aspect.aroundJoinPoint((new RoomLiveActivity$VideoViewHolder$2$AjcClosure1(state)).linkClosureAndJoinPoint(69648));
      } catch (Throwable thrown) {
         // Checked throwables from the advice leave unchanged through rethrow, since onClick
         // cannot declare them.
         throw rethrow(thrown);
      }
   }

   // Rethrows any throwable without declaring it
   @SuppressWarnings("unchecked")
   private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
      throw (T) thrown;
   }
}
