/*
 * Click listener that reports the holder's binding position to the adapter's mBbsInfoListener,
 * guarded by the SingleClickAspect around-advice. onClick makes a join point, packs itself, the
 * view and that point into an AjcClosure1 and passes it to the aspect. onClickBody runs only if
 * the aspect proceeds with that closure. Throwables raised on the way are rethrown unchecked.
 */
package org.pelrinia.android.module.Attention.Adapter;

import android.view.View;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.zj.singclick.SingleClick;
import com.zj.singclick.SingleClickAspect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

class BbsNoteListAdapter$20 implements View.OnClickListener {
   /**
    * Static join-point part for onClick, set once by ajc$preClinit at class initialization and
    * shared by all clicks.
    */
   private static JoinPoint.StaticPart ajc$tjp_0;
   final BbsNoteListAdapter adapter;
   final BaseViewHolder holder;

   static {
      ajc$preClinit();
   }

   BbsNoteListAdapter$20(BbsNoteListAdapter adapter, BaseViewHolder holder) {
      this.adapter = adapter;
      this.holder = holder;
   }

   private static void ajc$preClinit() {
      Factory factory = new Factory("BbsNoteListAdapter.java", BbsNoteListAdapter$20.class);
      ajc$tjp_0 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "org.pelrinia.android.module.Attention.Adapter.BbsNoteListAdapter$20", "android.view.View", "v", "", "void"), 668);
   }

   // Click body, run through the single-click aspect
   static final void onClickBody(BbsNoteListAdapter$20 listener, View view, JoinPoint point) {
      // The click does nothing while mBbsInfoListener is null.
      if (listener.adapter.mBbsInfoListener != null) {
         listener.adapter.mBbsInfoListener.onbbsInfo(listener.holder.getBindingAdapterPosition());
      }

   }

   @Override
   @SingleClick
   public void onClick(View view) {
      try {
         JoinPoint point = Factory.makeJP(ajc$tjp_0, this, this, view);
         SingleClickAspect aspect = SingleClickAspect.aspectOf();
         Object[] os = {this, view, point};
         aspect.aroundJoinPoint(new BbsNoteListAdapter$20$AjcClosure1(os).linkClosureAndJoinPoint(69648));
      } catch (Throwable thrown) {
         // rethrow's unchecked cast lets checked throwables leave onClick without wrapping.
         throw rethrow(thrown);
      }
   }

   @SuppressWarnings("unchecked")
   private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
      throw (T) thrown;
   }
}
