/*
 * Like-button listener that toggles the like state of a row's diary and updates the row at once:
 * it changes the count, the count text and the ShineButton's checked state, then notifies the
 * adapter's likeListener. onClick routes through SingleClickAspect, whose around advice decides
 * whether onClick_aroundBody0 runs. When the adapter's type is 1 the toggle uses the diary's
 * like_status, otherwise its tourist_like_status; a status of 1 counts as liked. Nothing happens
 * when likeListener is unset or the item has no diary.
 */
package org.pelrinia.android.module.User.Adapter;

import android.view.View;
import android.widget.TextView;

import com.superrecycleview.superlibrary.adapter.BaseViewHolder;
import com.zj.singclick.SingleClick;
import com.zj.singclick.SingleClickAspect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;
import org.pelrinia.android.lib.utils.LikeNum;
import org.pelrinia.android.lib.widget.shinebuttonlib.ShineButton;
import org.pelrinia.android.module.User.Model.DynamicLikeBean;

class MyNoteLikeAdapter$30 implements View.OnClickListener {
    private static JoinPoint.StaticPart ajc$tjp_0 = null;
    final MyNoteLikeAdapter this$0;
    final DynamicLikeBean val$item;
    final TextView val$likeNumTv;
    final ShineButton val$likeIcon;
    final BaseViewHolder val$holder;

    static {
        ajc$preClinit();
    }

    MyNoteLikeAdapter$30(MyNoteLikeAdapter adapter, DynamicLikeBean dynamicLikeBean, TextView textView, ShineButton shineButton, BaseViewHolder baseViewHolder) {
        this$0 = adapter;
        val$item = dynamicLikeBean;
        val$likeNumTv = textView;
        val$likeIcon = shineButton;
        val$holder = baseViewHolder;
    }

    static final void onClick_aroundBody0(MyNoteLikeAdapter$30 listener, View v, JoinPoint joinPoint) {
        // The listener check guards the whole toggle, so with no likeListener even the local count
        // and icon stay unchanged.
        if (listener.this$0.likeListener != null && listener.val$item.getDiary() != null) {
            int nums;
            if (listener.this$0.type == 1) {
                // Liked path: fav_nums 10 becomes 9, the text shows LikeNum.favNums(9), the icon
                // is unchecked, and like_status becomes 0.
                if (listener.val$item.getDiary().getLike_status() == 1) {
                    nums = listener.val$item.getDiary().getFav_nums();
                    listener.val$item.getDiary().setFav_nums(nums - 1);
                    listener.val$likeNumTv.setText(LikeNum.favNums(listener.val$item.getDiary().getFav_nums()));
                    listener.val$likeIcon.setChecked(false, false, false);
                    // Position minus one, clamped at zero: adapter position 5 reports 4, and
                    // position 0 reports 0 rather than -1. The listener runs before the status is
                    // written, so if it reads this diary it sees the old status.
                    listener.this$0.likeListener.onLikeStatus(Math.max(listener.val$holder.getAdapterPosition() - 1, 0));
                    listener.val$item.getDiary().setLike_status(0);
                    // Without this return the unliked steps below would also run, adding the count
                    // back and checking the icon again.
                    return;
                }
                nums = listener.val$item.getDiary().getFav_nums();
                listener.val$item.getDiary().setFav_nums(nums + 1);
                listener.val$likeNumTv.setText(LikeNum.favNums(listener.val$item.getDiary().getFav_nums()));
                // Unliked path: fav_nums 10 becomes 11, and the icon is checked with all three
                // flags true, against the all-false call used when unliking.
                listener.val$likeIcon.setChecked(true, true, true);
                listener.this$0.likeListener.onLikeStatus(Math.max(listener.val$holder.getAdapterPosition() - 1, 0));
                listener.val$item.getDiary().setLike_status(1);
            } else if (listener.val$item.getDiary().getTourist_like_status() == 1) {
                nums = listener.val$item.getDiary().getFav_nums();
                listener.val$item.getDiary().setFav_nums(nums - 1);
                listener.val$likeNumTv.setText(LikeNum.favNums(listener.val$item.getDiary().getFav_nums()));
                listener.val$likeIcon.setChecked(false, false, false);
                listener.this$0.likeListener.onLikeStatus(Math.max(listener.val$holder.getAdapterPosition() - 1, 0));
                listener.val$item.getDiary().setTourist_like_status(0);
            } else {
                nums = listener.val$item.getDiary().getFav_nums();
                listener.val$item.getDiary().setFav_nums(nums + 1);
                listener.val$likeNumTv.setText(LikeNum.favNums(listener.val$item.getDiary().getFav_nums()));
                listener.val$likeIcon.setChecked(true, true, true);
                listener.this$0.likeListener.onLikeStatus(Math.max(listener.val$holder.getAdapterPosition() - 1, 0));
                listener.val$item.getDiary().setTourist_like_status(1);
            }
        }
    }

    @Override
    @SingleClick
    public void onClick(View v) {
        try {
            JoinPoint makeJP = Factory.makeJP(ajc$tjp_0, this, this, v);
            SingleClickAspect aspectOf = SingleClickAspect.aspectOf();
            Object[] objArr = new Object[]{this, v, makeJP};
            aspectOf.aroundJoinPoint(new MyNoteLikeAdapter$30$AjcClosure1(objArr).linkClosureAndJoinPoint(69648));
        } catch (Throwable th) {
            // Passes a checked Throwable from aroundJoinPoint out of onClick, which cannot declare
            // it.
            throw rethrow(th);
        }
    }

    // Builds the static join point for the woven onClick.
    private static void ajc$preClinit() {
        Factory factory = new Factory("MyNoteLikeAdapter.java", MyNoteLikeAdapter$30.class);
        ajc$tjp_0 = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick", "org.pelrinia.android.module.User.Adapter.MyNoteLikeAdapter$30",
                        "android.view.View", "v", "", "void"), 991);
    }

    // Rethrows any throwable without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable th) throws T {
        throw (T) th;
    }
}
