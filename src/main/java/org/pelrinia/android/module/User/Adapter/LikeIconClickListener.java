/*
 * Toggles a post's like state when its like icon is tapped, routing the tap through
 * SingleClickAspect. onClick wraps itself, the view and a join point built from the shared static
 * part in a LikeIconClickClosure. onClickBody runs only if the aspect's around advice proceeds.
 * The body then edits the captured item and views in place and reports the row position to the
 * adapter's likeListener.
 */
package org.pelrinia.android.module.User.Adapter;

import android.view.View;
import android.widget.TextView;

import com.zj.singclick.SingleClick;
import com.zj.singclick.SingleClickAspect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.runtime.reflect.Factory;
import org.pelrinia.android.lib.utils.LikeNum;
import org.pelrinia.android.lib.widget.shinebuttonlib.ShineButton;
import org.pelrinia.android.module.User.Model.UserDynamicList;

class LikeIconClickListener implements View.OnClickListener {

    /**
     * Built once by the static block before any instance exists, and shared by every onClick call
     * as the base of its join point.
     */
    private static JoinPoint.StaticPart clickJoinPoint = null;

    static {
        // 初始化切点的静态信息
        initJoinPoint();
    }

    private static void initJoinPoint() {
        Factory factory = new Factory("UserDynamicAdapter.java", LikeIconClickListener.class);
        clickJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick",
                "org.pelrinia.android.module.User.Adapter.UserDynamicAdapter$6", "android.view.View", "v",
                "", "void"), 326);
    }



    final UserDynamicList item;
    final TextView likeTv;
    final ShineButton likeIcon;
    final int position;
     final UserDynamicAdapter adapter;
    /**
     * Captures one row's item, count text, icon and position at bind time. The adapter is kept so
     * that likeListener and type are read when the tap happens.
     */
    LikeIconClickListener(UserDynamicAdapter adapter,UserDynamicList item, TextView likeTv, ShineButton likeIcon, int position) {
        this.adapter = adapter;
        this.item = item;
        this.likeTv = likeTv;
        this.likeIcon = likeIcon;
        this.position = position;
    }


    @SingleClick
    @Override
    public void onClick(View v) {
        // 通过切面执行点击逻辑
        try {
            JoinPoint point = Factory.makeJP(clickJoinPoint, this, this, v);
            SingleClickAspect aspectOf = SingleClickAspect.aspectOf();
            // The order this, v, point must match the casts at indexes 0, 1 and 2 in
            // LikeIconClickClosure.run.
            ProceedingJoinPoint joinPoint = new LikeIconClickClosure(new Object[]{this, v, point}).linkClosureAndJoinPoint(69648);
            aspectOf.aroundJoinPoint(joinPoint);
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    /**
     * Throws the caught Throwable unchanged. T is inferred as RuntimeException at the call site,
     * so a checked exception leaves onClick without being wrapped.
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    /**
     * Nothing happens unless likeListener is set and the item has a diary. Adapter type "2"
     * toggles tourist_like_status; any other type toggles like_status.
     */
    static final void onClickBody(final LikeIconClickListener th, View v, JoinPoint joinPoint) {

            if (th.adapter.likeListener != null) {
                if (th.item.getDiary() != null) {
                    if (th.adapter.type.equals("2")) {
                        // Status 1 means liked: a fav_nums of 10 drops to 9, the icon is unchecked
                        // and the flag becomes 0. Any other status counts as unliked, so 10 rises
                        // to 11 and the flag becomes 1.
                        if (th.item.getDiary().getTourist_like_status()==1){
                            int fav_nums = th.item.getFav_nums();
                            th.item.setFav_nums(fav_nums-1);
                            String favNums1 = LikeNum.favNums(th.item.getFav_nums());
                            th.likeTv.setText(favNums1);
                            th.likeIcon.setChecked(false,false, false);
                            // The listener runs before the flag is written, so it reads the status
                            // from before this tap.
                            th.adapter.likeListener.onLikeStatus(th.position);
                            th.item.getDiary().setTourist_like_status(0);
                        }else{
                            int fav_nums = th.item.getFav_nums();
                            th.item.setFav_nums(fav_nums+1);
                            String favNums1 = LikeNum.favNums(th.item.getFav_nums());
                            th.likeTv.setText(favNums1);
                            th.likeIcon.setChecked(true, true,true);
                            th.adapter.likeListener.onLikeStatus(th.position);
                            th.item.getDiary().setTourist_like_status(1);
                        }
                    } else{
                        if (th.item.getDiary().getLike_status()==1){
                            int fav_nums = th.item.getFav_nums();
                            th.item.setFav_nums(fav_nums-1);
                            String favNums1 = LikeNum.favNums(th.item.getFav_nums());
                            th.likeTv.setText(favNums1);
                            th.likeIcon.setChecked(false,false, false);
                            th.adapter.likeListener.onLikeStatus(th.position);
                            th.item.getDiary().setLike_status(0);

                        }else{
                            int fav_nums = th.item.getFav_nums();
                            th.item.setFav_nums(fav_nums+1);
                            String favNums1 = LikeNum.favNums(th.item.getFav_nums());
                            th.likeTv.setText(favNums1);
                            th.likeIcon.setChecked(true, true,true);
                            th.adapter.likeListener.onLikeStatus(th.position);
                            th.item.getDiary().setLike_status(1);
                        }
                    }
            }
        }
    }


}
