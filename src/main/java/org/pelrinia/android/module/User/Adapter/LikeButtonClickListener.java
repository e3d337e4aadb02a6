/*
 * Toggles the like state of one feed item on tap and mirrors it in the UI and to the adapter's
 * likeListener. adapter.type picks the flag: "1" uses the diary's like_status, any other value its
 * tourist_like_status. onClick routes through the SingleClickAspect around advice via a
 * LikeButtonClickListenerClosure, and handleClick does the work only if that advice proceeds.
 */
package org.pelrinia.android.module.User.Adapter;

import android.view.View;

import com.zj.singclick.SingleClick;
import com.zj.singclick.SingleClickAspect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;
import org.pelrinia.android.lib.utils.LikeNum;
import org.pelrinia.android.lib.widget.shinebuttonlib.ShineButton;
import org.pelrinia.android.module.Attention.Model.AttentionRecommendBean;

class LikeButtonClickListener implements View.OnClickListener {
    final UserNoteAdapter adapter;
    final AttentionRecommendBean item;
    final ShineButton likeIcon;
    final int position;

    private static void initJoinPoints() {
        Factory factory = new Factory("UserNoteAdapter.java", LikeButtonClickListener.class);
        joinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "org.pelrinia.android.module.User.Adapter.UserNoteAdapter$11", "android.view.View", "v", "", "void"), 468);
    }

    LikeButtonClickListener(UserNoteAdapter userNoteAdapter, AttentionRecommendBean attentionRecommendBean, ShineButton shineButton, int i) {
        this.adapter = userNoteAdapter;
        this.item = attentionRecommendBean;
        this.likeIcon = shineButton;
        this.position = i;
    }

    /**
     * Every branch keeps one order: change fav_nums by one, format it with LikeNum.favNums, write
     * it to the adapter's mAttentionRecommendLikeTv, set the ShineButton, call
     * onLikeStatus(position), then store the new flag; since the flag is written last, a listener
     * reading the item's diary still sees the old value.
     */
    static final void handleClick(LikeButtonClickListener likeButtonClickListener, View view, JoinPoint joinPoint) {
        String favNums2;
        // adapter.type must be non-null; any value other than "1" takes the tourist path.
        if (likeButtonClickListener.adapter.type.equals("1")) {
            // Example: fav_nums 10 with like_status 1 becomes 9, the text shows
            // LikeNum.favNums(9), the button is unchecked and like_status ends as 0; a second tap
            // brings back 10 and 1.
            if (likeButtonClickListener.item.getDiary().getLike_status() == 1) {
                AttentionRecommendBean attentionRecommendBean = likeButtonClickListener.item;
                attentionRecommendBean.setFav_nums(attentionRecommendBean.getFav_nums() - 1);
                favNums2 = LikeNum.favNums(likeButtonClickListener.item.getFav_nums());
                likeButtonClickListener.adapter.mAttentionRecommendLikeTv.setText(favNums2);
                likeButtonClickListener.likeIcon.setChecked(false, false, false);
                likeButtonClickListener.adapter.likeListener.onLikeStatus(likeButtonClickListener.position);
                likeButtonClickListener.item.getDiary().setLike_status(0);
                // Returning here means the liking path below runs only when like_status was not 1,
                // so 0 or any other value counts as not liked.
                return;
            }
            AttentionRecommendBean attentionRecommendBean2 = likeButtonClickListener.item;
            attentionRecommendBean2.setFav_nums(attentionRecommendBean2.getFav_nums() + 1);
            favNums2 = LikeNum.favNums(likeButtonClickListener.item.getFav_nums());
            likeButtonClickListener.adapter.mAttentionRecommendLikeTv.setText(favNums2);
            likeButtonClickListener.likeIcon.setChecked(true, true, true);
            likeButtonClickListener.adapter.likeListener.onLikeStatus(likeButtonClickListener.position);
            likeButtonClickListener.item.getDiary().setLike_status(1);
        } else if (likeButtonClickListener.item.getDiary().getTourist_like_status() == 1) {
            AttentionRecommendBean attentionRecommendBean3 = likeButtonClickListener.item;
            attentionRecommendBean3.setFav_nums(attentionRecommendBean3.getFav_nums() - 1);
            favNums2 = LikeNum.favNums(likeButtonClickListener.item.getFav_nums());
            likeButtonClickListener.adapter.mAttentionRecommendLikeTv.setText(favNums2);
            likeButtonClickListener.likeIcon.setChecked(false, false, false);
            likeButtonClickListener.adapter.likeListener.onLikeStatus(likeButtonClickListener.position);
            likeButtonClickListener.item.getDiary().setTourist_like_status(0);
        } else {
            AttentionRecommendBean attentionRecommendBean4 = likeButtonClickListener.item;
            attentionRecommendBean4.setFav_nums(attentionRecommendBean4.getFav_nums() + 1);
            favNums2 = LikeNum.favNums(likeButtonClickListener.item.getFav_nums());
            likeButtonClickListener.adapter.mAttentionRecommendLikeTv.setText(favNums2);
            likeButtonClickListener.likeIcon.setChecked(true, true, true);
            likeButtonClickListener.adapter.likeListener.onLikeStatus(likeButtonClickListener.position);
            likeButtonClickListener.item.getDiary().setTourist_like_status(1);
        }
    }

    @Override 
    @SingleClick
    public void onClick(View view) {
        try {
            JoinPoint makeJP = Factory.makeJP(joinPoint, this, this, view);
            SingleClickAspect aspectOf = SingleClickAspect.aspectOf();
            aspectOf.aroundJoinPoint(new LikeButtonClickListenerClosure(new Object[]{this, view, makeJP}).linkClosureAndJoinPoint(69648));
        } catch (Throwable th) {
            // rethrow passes any throwable from the advice or handleClick to the caller unwrapped.
            throw rethrow(th);
        }
    }

    // Rethrows any throwable without declaring it
    private static <T extends Throwable> RuntimeException rethrow(Throwable th) throws T {
        throw (T) th;
    }

    /**
     * Stays above the static block because initializers run in text order; a null assignment after
     * it would overwrite what initJoinPoints stores.
     */
    private static JoinPoint.StaticPart joinPoint = null;

    static {
        initJoinPoints();
    }
}
