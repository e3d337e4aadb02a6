/*
 * Toggles a post's like state when the like area around the icon is tapped, with the same logic as
 * the icon's own listener. onClick builds a join point from the shared static part and wraps it,
 * with itself and the view, in a LikeLayoutClickClosure. It hands that to SingleClickAspect, and
 * onClickBody runs only if the advice proceeds.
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

class LikeLayoutClickListener implements View.OnClickListener {

    /**
     * Created by the static block at class load, so it is ready before the first onClick reads it.
     */
    private static JoinPoint.StaticPart clickJoinPoint = null;

    static {
        // 初始化切点的静态信息
        initJoinPoint();
    }

    private static void initJoinPoint() {
        Factory factory = new Factory("UserDynamicAdapter.java", LikeLayoutClickListener.class);
        clickJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick",
                "org.pelrinia.android.module.User.Adapter.UserDynamicAdapter$5", "android.view.View", "v",
                "", "void"), 280);
    }



    final UserDynamicList item;
    final TextView likeTv;
    final ShineButton likeIcon;
    final int position;
    final UserDynamicAdapter adapter;

    /**
     * Holds the same item, count view and icon as this row's icon listener, so either tap changes
     * one shared state.
     */
    LikeLayoutClickListener(UserDynamicAdapter adapter, UserDynamicList item, TextView likeTv, ShineButton likeIcon, int position) {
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
            // Indexes 0, 1 and 2 of this array are cast back to listener, view and join point in
            // LikeLayoutClickClosure.run.
            ProceedingJoinPoint joinPoint = new LikeLayoutClickClosure(new Object[]{this, v, point}).linkClosureAndJoinPoint(69648);
            aspectOf.aroundJoinPoint(joinPoint);
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    /**
     * Rethrows without wrapping. With T inferred as RuntimeException, a checked exception escapes
     * onClick unchanged.
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    /**
     * Requires a likeListener and a diary. Type "2" selects tourist_like_status and every other
     * type selects like_status. Each branch changes the item's fav_nums by one, reformats it with
     * LikeNum, sets the icon, calls the listener and then flips the flag.
     */
    static final void onClickBody(final LikeLayoutClickListener th, View v, JoinPoint joinPoint) {

        if (th.adapter.likeListener != null) {
            if (th.item.getDiary() != null) {
                if (th.adapter.type.equals("2")) {
                    // From liked (1), a count of 5 becomes 4 and the flag becomes 0. From any
                    // other value, 5 becomes 6 and the flag becomes 1.
                    if (th.item.getDiary().getTourist_like_status()==1){
                        int fav_nums = th.item.getFav_nums();
                        th.item.setFav_nums(fav_nums-1);
                        String favNums1 = LikeNum.favNums(th.item.getFav_nums());
                        th.likeTv.setText(favNums1);
                        th.likeIcon.setChecked(false,false, false);
                        // Called before the flag changes, so the listener sees the status from
                        // before the tap.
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
