/*
 * Toggles the like state of a row's diary when its view is clicked. The count, the label, the
 * ShineButton, the listener and the flag are updated together. The constructor captures the
 * adapter, the row item, the label, the icon and the holder. onClick wraps the click in a
 * JoinPoint and a MyNoteLikeAdapter$12$AjcClosure1 and routes it through SingleClickAspect's
 * around advice. onClickBody does the work only if that advice proceeds. The adapter's type field
 * decides whether like_status or tourist_like_status is the flag being toggled.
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

class MyNoteLikeAdapter$12 implements View.OnClickListener {
    /**
     * Source of likeListener, which gates the whole body, and of type, which picks the status
     * flag.
     */
    final MyNoteLikeAdapter adapter;
    final DynamicLikeBean item;
    final TextView likeNumTv;
    final ShineButton likeIcon;
    final BaseViewHolder holder;
    /**
     * Declared without an initializer, so the value stored by the static block below is the only
     * one it ever gets.
     */
    private static JoinPoint.StaticPart ajc$tjp_0;

    static {
        ajc$preClinit();
    }
    private static void ajc$preClinit() {
        Factory factory = new Factory("MyNoteLikeAdapter.java", MyNoteLikeAdapter$12.class);
        // Describes the execution of onClick(View), and each click's JoinPoint is built from it.
        ajc$tjp_0 = factory.makeSJP(JoinPoint.METHOD_EXECUTION, factory.makeMethodSig("1", "onClick", "org.pelrinia.android.module.User.Adapter.MyNoteLikeAdapter$12", "android.view.View", "v", "", "void"), 428);
    }
    MyNoteLikeAdapter$12(MyNoteLikeAdapter myNoteLikeAdapter, DynamicLikeBean dynamicLikeBean, TextView textView, ShineButton shineButton, BaseViewHolder baseViewHolder) {
        this.adapter = myNoteLikeAdapter;
        this.item = dynamicLikeBean;
        this.likeNumTv = textView;
        this.likeIcon = shineButton;
        this.holder = baseViewHolder;
    }
    /**
     * Returns at once when likeListener or the diary is null, so the count and the icon stay as
     * they are. Otherwise, under type 1 the flag is like_status. Example: like_status 0 with
     * fav_nums 9 gives fav_nums 10, a checked and animated icon, a listener call and like_status
     * 1.
     */
    static final void onClickBody(MyNoteLikeAdapter$12 myNoteLikeAdapter$12, View view, JoinPoint joinPoint) {
        if (myNoteLikeAdapter$12.adapter.likeListener != null && myNoteLikeAdapter$12.item.getDiary() != null) {
            if (myNoteLikeAdapter$12.adapter.type == 1) {
                if (myNoteLikeAdapter$12.item.getDiary().getLike_status() == 1) {
                    myNoteLikeAdapter$12.item.getDiary().setFav_nums(myNoteLikeAdapter$12.item.getDiary().getFav_nums() - 1);
                    myNoteLikeAdapter$12.likeNumTv.setText(LikeNum.favNums(myNoteLikeAdapter$12.item.getDiary().getFav_nums()));
                    myNoteLikeAdapter$12.likeIcon.setChecked(false, false, false);
                    // Position is clamped with max(adapterPosition - 1, 0), so position 1 and
                    // position 0 both report 0, and so does -1. The flag is written only after
                    // this call.
                    myNoteLikeAdapter$12.adapter.likeListener.onLikeStatus(Math.max(myNoteLikeAdapter$12.holder.getAdapterPosition() - 1, 0));
                    myNoteLikeAdapter$12.item.getDiary().setLike_status(0);
                    // The early return keeps the liking branch below from running after an unlike.
                    return;
                }
                myNoteLikeAdapter$12.item.getDiary().setFav_nums(myNoteLikeAdapter$12.item.getDiary().getFav_nums() + 1);
                myNoteLikeAdapter$12.likeNumTv.setText(LikeNum.favNums(myNoteLikeAdapter$12.item.getDiary().getFav_nums()));
                // All three flags are true here and all three are false on the unlike path, so the
                // icon shows its checked state on like and is cleared on unlike.
                myNoteLikeAdapter$12.likeIcon.setChecked(true, true, true);
                myNoteLikeAdapter$12.adapter.likeListener.onLikeStatus(Math.max(myNoteLikeAdapter$12.holder.getAdapterPosition() - 1, 0));
                myNoteLikeAdapter$12.item.getDiary().setLike_status(1);
            } else if (myNoteLikeAdapter$12.item.getDiary().getTourist_like_status() == 1) {
                myNoteLikeAdapter$12.item.getDiary().setFav_nums(myNoteLikeAdapter$12.item.getDiary().getFav_nums() - 1);
                myNoteLikeAdapter$12.likeNumTv.setText(LikeNum.favNums(myNoteLikeAdapter$12.item.getDiary().getFav_nums()));
                myNoteLikeAdapter$12.likeIcon.setChecked(false, false, false);
                myNoteLikeAdapter$12.adapter.likeListener.onLikeStatus(Math.max(myNoteLikeAdapter$12.holder.getAdapterPosition() - 1, 0));
                myNoteLikeAdapter$12.item.getDiary().setTourist_like_status(0);
            } else {
                myNoteLikeAdapter$12.item.getDiary().setFav_nums(myNoteLikeAdapter$12.item.getDiary().getFav_nums() + 1);
                myNoteLikeAdapter$12.likeNumTv.setText(LikeNum.favNums(myNoteLikeAdapter$12.item.getDiary().getFav_nums()));
                myNoteLikeAdapter$12.likeIcon.setChecked(true, true, true);
                myNoteLikeAdapter$12.adapter.likeListener.onLikeStatus(Math.max(myNoteLikeAdapter$12.holder.getAdapterPosition() - 1, 0));
                myNoteLikeAdapter$12.item.getDiary().setTourist_like_status(1);
            }
        }
    }

    @SingleClick
    public void onClick(View view) {
        try {
            // this is both the executing object and the target, and view is the only argument.
            JoinPoint makeJP = Factory.makeJP(ajc$tjp_0, this, this, view);
            SingleClickAspect aspectOf = SingleClickAspect.aspectOf();
            Object[] objArr = new Object[]{this, view, makeJP};
            // The body runs inside the aspect's around advice, on the closure built from objArr.
            aspectOf.aroundJoinPoint(new MyNoteLikeAdapter$12$AjcClosure1(objArr).linkClosureAndJoinPoint(69648));
        } catch (Throwable th) {
            // The throwable passes through unchanged; the cast in the helper is erased, so nothing
            // is wrapped.
            throw rethrowUnchecked(th);
        }
    }

    // Rethrows any throwable without wrapping it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
        // Never returns normally; the RuntimeException return type exists only so the caller can
        // write throw.
        throw (T) thrown;
    }
}
