/*
 * Toggles the post's like the same way as LikeClickListener, then records activity.lastClickTime.
 * The click goes through SingleClickAspect via a LikeTimedClickClosure. onClick_aroundBody0 then
 * flips like_status or tourist_like_status on activity.data's diary, moves fav_nums by one,
 * refreshes the bottom count and icon, and calls addLike or cancelLike.
 */
package org.pelrinia.android.module.Attention.Activity;

import android.view.View;

import com.zj.singclick.SingleClick;
import com.zj.singclick.SingleClickAspect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;
import org.pelrinia.android.lib.utils.LikeNum;

/**
 * 点赞，并记录点击时间
 */
class LikeTimedClickListener implements android.view.View.OnClickListener {
    /**
     * Assigned once by initPoints when the class initializes. This declaration sits above the
     * static block, so its null does not overwrite that value.
     */
    private static JoinPoint.StaticPart onClickPoint = null;

    static {
        initPoints();
    }

    private static void initPoints() {
        Factory factory = new Factory("BbsInfoActivity.java", LikeTimedClickListener.class);
        onClickPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "org.pelrinia.android.module.Attention.Activity.BbsInfoActivity$6", "android.view.View", "v", "", "void"), 686);
    }

    LikeTimedClickListener(BbsInfoActivity bbsInfoActivity) {
        this.activity = bbsInfoActivity;
    }

    final BbsInfoActivity activity;

    @SingleClick
    @Override
    public void onClick(View v) {
        // 经防重复点击切面执行点击逻辑
        try {
            JoinPoint joinPoint = Factory.makeJP(onClickPoint, LikeTimedClickListener.this, LikeTimedClickListener.this, v);
            SingleClickAspect aspect = SingleClickAspect.aspectOf();
            Object[] args = {LikeTimedClickListener.this, v, joinPoint};
            aspect.aroundJoinPoint(new LikeTimedClickClosure(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable e) {
            throw rethrow(e);
        }
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    static final void onClick_aroundBody0(LikeTimedClickListener likeTimedClickListener, android.view.View v, org.aspectj.lang.JoinPoint joinPoint) {
        BbsInfoActivity activity = likeTimedClickListener.activity;

        // A missing post or diary returns before the timestamp, so lastClickTime only moves on
        // clicks that toggled.
        if (activity.data == null || activity.data.getDiary() == null) {
            return;
        }

        // uidType "1" reads like_status, and any other value reads tourist_like_status; a null
        // uidType throws NullPointerException.
        if (activity.uidType.equals("1")) {
            if (activity.data.getDiary().getLike_status() == 1) {
                int favNums = activity.data.getDiary().getFav_nums();
                activity.data.getDiary().setFav_nums(favNums - 1);
                String content = LikeNum.favNums(activity.data.getDiary().getFav_nums());
                // The label is built from the count after it has changed, so a liked count of 7
                // shows LikeNum.favNums(6).
                activity.bbsInfoBottomLikeTv.setText(content);
                activity.bbsInfoBottomLikeIcon.setChecked(false, false, false);
                activity.cancelLike(0, 1);
                activity.data.getDiary().setLike_status(0);
            } else {
                int favNums = activity.data.getDiary().getFav_nums();
                activity.data.getDiary().setFav_nums(favNums + 1);
                String content = LikeNum.favNums(activity.data.getDiary().getFav_nums());
                activity.bbsInfoBottomLikeTv.setText(content);
                activity.bbsInfoBottomLikeIcon.setChecked(true, true, true);
                activity.addLike(0, 1, 1);
                activity.data.getDiary().setLike_status(1);
            }
        } else {
            // Example: fav_nums 5 with tourist_like_status 0 takes the else branch and becomes 6,
            // with status 1 and the icon checked.
            if (activity.data.getDiary().getTourist_like_status() == 1) {
                int favNums = activity.data.getDiary().getFav_nums();
                activity.data.getDiary().setFav_nums(favNums - 1);
                String content = LikeNum.favNums(activity.data.getDiary().getFav_nums());
                activity.bbsInfoBottomLikeTv.setText(content);
                activity.bbsInfoBottomLikeIcon.setChecked(false, false, false);
                activity.cancelLike(0, 1);
                activity.data.getDiary().setTourist_like_status(0);
            } else {
                int favNums = activity.data.getDiary().getFav_nums();
                activity.data.getDiary().setFav_nums(favNums + 1);
                String content = LikeNum.favNums(activity.data.getDiary().getFav_nums());
                activity.bbsInfoBottomLikeTv.setText(content);
                activity.bbsInfoBottomLikeIcon.setChecked(true, true, true);
                activity.addLike(0, 1, 1);
                activity.data.getDiary().setTourist_like_status(1);
            }
        }
        // Recorded in wall-clock milliseconds after the toggle and its request have been issued.
        activity.lastClickTime = System.currentTimeMillis();
    }
}
