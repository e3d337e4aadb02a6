/*
 * Toggles the like state of a row's item when its like button is tapped, once the single-click
 * aspect lets the call through. onClick bundles the listener, view and a fresh join point into a
 * closure for the aspect. The body adjusts the fav count and its text, sets the button's checked
 * state, notifies the adapter's likeListener, and then stores the new status. Without a
 * likeListener the tap changes nothing, not even the count.
 */
package org.pelrinia.android.module.Attention.Adapter;

import android.view.View;
import android.widget.TextView;

import com.superrecycleview.superlibrary.adapter.BaseViewHolder;
import com.zj.singclick.SingleClick;
import com.zj.singclick.SingleClickAspect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;
import org.pelrinia.android.lib.utils.LikeNum;
import org.pelrinia.android.lib.widget.shinebuttonlib.ShineButton;
import org.pelrinia.android.module.Attention.Model.AttentionRecommendBean;

class MyNoteListAdapter$12 implements View.OnClickListener {
    /**
     * This is assigned by ajc$preClinit from the static block before any instance handles a click.
     */
    private static JoinPoint.StaticPart ajc$tjp_0 = null;
    final AttentionRecommendBean val$item;
    final TextView val$likeNumTv;
    final ShineButton val$likeView;
    final BaseViewHolder val$holder;
    final MyNoteListAdapter this$0;

    static {
        ajc$preClinit();
    }

    MyNoteListAdapter$12(MyNoteListAdapter this$0, AttentionRecommendBean val$item,
                         TextView val$likeNumTv, ShineButton val$likeView, BaseViewHolder val$holder) {
        this.this$0 = this$0;
        this.val$item = val$item;
        this.val$likeNumTv = val$likeNumTv;
        this.val$likeView = val$likeView;
        this.val$holder = val$holder;
    }

    private static void ajc$preClinit() {
        Factory factory = new Factory("MyNoteListAdapter.java", MyNoteListAdapter$12.class);
        ajc$tjp_0 = factory.makeSJP("method-execution", factory.makeMethodSig("1",
                "onClick", "org.pelrinia.android.module.Attention.Adapter.MyNoteListAdapter$12",
                "android.view.View", "v", "", "void"), 404);
    }

    // Routes the click through the single-click aspect.
    @Override
    @SingleClick
    public void onClick(View view) {
        try {
            // The aspect receives the join point linked to this closure. The body runs only
            // through the closure's run, if the aspect proceeds.
            SingleClickAspect.aspectOf().aroundJoinPoint(
                    new MyNoteListAdapter$12$AjcClosure1(new Object[]{this, view, Factory.makeJP(
                            ajc$tjp_0, this, this, view)}).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrow$(throwable);
        }
    }

    static final void onClick_aroundBody0(MyNoteListAdapter$12 listener, View view, JoinPoint point) {
        if (listener.this$0.likeListener != null) {
            // Only a status of exactly 1 leads to the unlike branch. Every other value, including
            // 0, is treated as not yet liked and becomes 1.
            if (listener.val$item.getDiary().getLike_status() == 1) {
                listener.val$item.setFav_nums(listener.val$item.getFav_nums() - 1);
                listener.val$likeNumTv.setText(LikeNum.favNums(listener.val$item.getFav_nums()));
                listener.val$likeView.setChecked(false, false, false);
                // This reports max(adapterPosition - 1, 0). For example, position 5 sends 4, and
                // positions 0 and -1 both send 0. The status is written only after this call.
                listener.this$0.likeListener.onLikeStatus(Math.max(listener.val$holder.getAdapterPosition() - 1, 0));
                listener.val$item.getDiary().setLike_status(0);
            } else {
                listener.val$item.setFav_nums(listener.val$item.getFav_nums() + 1);
                listener.val$likeNumTv.setText(LikeNum.favNums(listener.val$item.getFav_nums()));
                listener.val$likeView.setChecked(true, false, true);
                listener.this$0.likeListener.onLikeStatus(Math.max(listener.val$holder.getAdapterPosition() - 1, 0));
                listener.val$item.getDiary().setLike_status(1);
            }
        }
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        // The generic cast is erased, so the original throwable leaves onClick as is, without a
        // checked declaration.
        throw (T) thrown;
    }
}
