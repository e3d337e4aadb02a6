/*
 * Click listener that opens PersonalCenterActivity for the author of a diary, guarded by
 * SingleClickAspect. onClick packs itself, the view and a join point into an AjcClosure1 that the
 * aspect may run. onClickBody chooses mode 2 when the diary's uid differs from the adapter
 * account's uid and mode 1 when they are equal. Either way it passes the diary user's uid as a
 * string.
 */
package org.pelrinia.android.module.Attention.Adapter;

import android.view.View;

import com.zj.singclick.SingleClick;
import com.zj.singclick.SingleClickAspect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;
import org.pelrinia.android.module.Attention.Model.AttentionRecommendBean;
import org.pelrinia.android.module.User.Activity.PersonalCenterActivity;

class BbsNoteListAdapter$21 implements View.OnClickListener {
   private static JoinPoint.StaticPart ajc$tjp_0;
   final BbsNoteListAdapter adapter;
   final AttentionRecommendBean item;

   static {
      ajc$preClinit();
   }

   BbsNoteListAdapter$21(BbsNoteListAdapter adapter, AttentionRecommendBean item) {
      this.adapter = adapter;
      this.item = item;
   }

   private static void ajc$preClinit() {
      Factory factory = new Factory("BbsNoteListAdapter.java", BbsNoteListAdapter$21.class);
      ajc$tjp_0 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "org.pelrinia.android.module.Attention.Adapter.BbsNoteListAdapter$21", "android.view.View", "v", "", "void"), 679);
   }

   // Opens the author's personal center: 2 for another user, 1 for the own account
   static final void onClickBody(BbsNoteListAdapter$21 listener, View view, JoinPoint point) {
      // Without a user on the diary, the click opens nothing.
      if (listener.item.getDiary().getUser() != null) {
         // The mode is chosen from the diary's uid, while the id passed comes from the user
         // object; for example, account uid 7 and diary uid 7 give mode 1.
         if (listener.item.getDiary().getUid() != listener.adapter.account.getUid()) {
            // Concatenation with an empty string converts the uid to a String.
            PersonalCenterActivity.show(listener.adapter.context, 2, "" + listener.item.getDiary().getUser().getUid());
         } else {
            PersonalCenterActivity.show(listener.adapter.context, 1, "" + listener.item.getDiary().getUser().getUid());
         }
      }

   }

   @Override
   @SingleClick
   public void onClick(View view) {
      try {
         JoinPoint point = Factory.makeJP(ajc$tjp_0, this, this, view);
         SingleClickAspect aspect = SingleClickAspect.aspectOf();
         Object[] os = {this, view, point};
         aspect.aroundJoinPoint(new BbsNoteListAdapter$21$AjcClosure1(os).linkClosureAndJoinPoint(69648));
      } catch (Throwable thrown) {
         // Checked throwables leave onClick unwrapped through rethrow's unchecked cast.
         throw rethrow(thrown);
      }
   }

   @SuppressWarnings("unchecked")
   private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
      throw (T) thrown;
   }
}
