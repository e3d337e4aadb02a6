/*
 * Like/unlike click listener for a diary row, guarded by SingleClickAspect like the adapter's
 * other click listeners. onClickBody flips the diary's like status between 1 and any other value
 * and shifts the item's fav count by one. It redraws the count with LikeNum.favNums, sets the
 * ShineButton's checked state and passes the holder's adapter position to likeListener. The holder
 * is asked for its position once at the guard and again for the callback.
 */
package org.pelrinia.android.module.Attention.Adapter;

import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.zj.singclick.SingleClick;
import com.zj.singclick.SingleClickAspect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;
import org.pelrinia.android.lib.utils.LikeNum;
import org.pelrinia.android.lib.widget.shinebuttonlib.ShineButton;
import org.pelrinia.android.module.Attention.Model.AttentionRecommendBean;

class BbsNoteListAdapter$11 implements View.OnClickListener {
   private static JoinPoint.StaticPart ajc$tjp_0;
   final BbsNoteListAdapter adapter;
   final TextView likeNumTv;
   final BaseViewHolder holder;
   final ShineButton likeIcon;
   final AttentionRecommendBean item;

   static {
      ajc$preClinit();
   }

   BbsNoteListAdapter$11(BbsNoteListAdapter adapter, AttentionRecommendBean item, TextView likeNumTv, ShineButton likeIcon, BaseViewHolder holder) {
      this.adapter = adapter;
      this.item = item;
      this.likeNumTv = likeNumTv;
      this.likeIcon = likeIcon;
      this.holder = holder;
   }

   private static void ajc$preClinit() {
      Factory factory = new Factory("BbsNoteListAdapter.java", BbsNoteListAdapter$11.class);
      // Builds the static join-point part once, at class initialization, for reuse by every click.
      ajc$tjp_0 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "org.pelrinia.android.module.Attention.Adapter.BbsNoteListAdapter$11", "android.view.View", "v", "", "void"), 373);
   }

   // Toggles the like state and count, run through the single-click aspect
   static final void onClickBody(BbsNoteListAdapter$11 listener, View view, JoinPoint point) {
      // Without a likeListener, or while the holder is unbound, the click changes nothing, not even the local count or icon.
      if (listener.adapter.likeListener != null && listener.holder.getAdapterPosition() >= 0) {
         // Status 1 counts as liked: fav_nums 5 becomes 4, the text shows favNums(4) and the icon
         // is set unchecked with all flags false. Otherwise 5 becomes 6 and the icon is set
         // checked with all flags true.
         if (listener.item.getDiary().getLike_status() == 1) {
            int favNums = listener.item.getFav_nums();
            listener.item.setFav_nums(favNums - 1);
            String text = LikeNum.favNums(listener.item.getFav_nums());
            listener.likeNumTv.setText(text);
            listener.likeIcon.setChecked(false, false, false);
            // The listener runs before setLike_status, so it still sees the old status. An unbound
            // holder never reaches this point.
            listener.adapter.likeListener.onLikeStatus(Math.max(listener.holder.getAdapterPosition(), 0));
            listener.item.getDiary().setLike_status(0);
         } else {
            int favNums = listener.item.getFav_nums();
            listener.item.setFav_nums(favNums + 1);
            String text = LikeNum.favNums(listener.item.getFav_nums());
            listener.likeNumTv.setText(text);
            listener.likeIcon.setChecked(true, true, true);
            // The callback runs before the status is stored as 1, as in the unlike branch.
            listener.adapter.likeListener.onLikeStatus(Math.max(listener.holder.getAdapterPosition(), 0));
            listener.item.getDiary().setLike_status(1);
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
         // onClickBody runs only if the aspect proceeds with this closure; onClick returns nothing
         // either way.
         aspect.aroundJoinPoint(new BbsNoteListAdapter$11$AjcClosure1(os).linkClosureAndJoinPoint(69648));
      } catch (Throwable thrown) {
         throw rethrow(thrown);
      }
   }

   @SuppressWarnings("unchecked")
   private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
      // The unchecked cast lets any throwable escape onClick without wrapping.
      throw (T) thrown;
   }
}
