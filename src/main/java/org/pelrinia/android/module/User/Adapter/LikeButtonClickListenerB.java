/*
 * Flips a feed item's like flag on tap, updating its fav count, the adapter's like text, the
 * ShineButton and the adapter's likeListener. When adapter.type is "1" the diary's like_status is
 * toggled, otherwise its tourist_like_status. onClick sends the tap through the SingleClickAspect
 * around advice via a LikeButtonClickListenerBClosure, so handleClick runs only if that advice
 * proceeds.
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

class LikeButtonClickListenerB implements View.OnClickListener {
    final UserNoteAdapter adapter;
    final AttentionRecommendBean item;
    final ShineButton likeIcon;
    final int position;

    private static void initJoinPoints() {
        Factory factory = new Factory("UserNoteAdapter.java", LikeButtonClickListenerB.class);
        joinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "org.pelrinia.android.module.User.Adapter.UserNoteAdapter$12", "android.view.View", "v", "", "void"), 512);
    }

    LikeButtonClickListenerB(UserNoteAdapter userNoteAdapter, AttentionRecommendBean attentionRecommendBean, ShineButton shineButton, int i) {
        this.adapter = userNoteAdapter;
        this.item = attentionRecommendBean;
        this.likeIcon = shineButton;
        this.position = i;
    }

    /**
     * Each branch runs the same sequence: adjust fav_nums, format it with LikeNum.favNums, set the
     * adapter's mAttentionRecommendLikeTv, update likeIcon, notify likeListener with position, and
     * only then store the new flag, so the notified listener sees the pre-toggle flag on the
     * diary.
     */
    static final void handleClick(LikeButtonClickListenerB likeButtonClickListenerB, View view, JoinPoint joinPoint) {
        String favNums2;
        // adapter.type must not be null; every value besides "1" selects the tourist flag.
        if (likeButtonClickListenerB.adapter.type.equals("1")) {
            // Example: fav_nums 5 with like_status 1 drops to 4, LikeNum.favNums(4) is shown, the
            // icon is unchecked and like_status becomes 0; tapping again restores 5 and 1.
            if (likeButtonClickListenerB.item.getDiary().getLike_status() == 1) {
                AttentionRecommendBean attentionRecommendBean = likeButtonClickListenerB.item;
                attentionRecommendBean.setFav_nums(attentionRecommendBean.getFav_nums() - 1);
                favNums2 = LikeNum.favNums(likeButtonClickListenerB.item.getFav_nums());
                likeButtonClickListenerB.adapter.mAttentionRecommendLikeTv.setText(favNums2);
                likeButtonClickListenerB.likeIcon.setChecked(false, false, false);
                likeButtonClickListenerB.adapter.likeListener.onLikeStatus(likeButtonClickListenerB.position);
                likeButtonClickListenerB.item.getDiary().setLike_status(0);
                // The early return leaves the liking code below for a like_status other than 1,
                // whether 0 or any other value.
                return;
            }
            AttentionRecommendBean attentionRecommendBean2 = likeButtonClickListenerB.item;
            attentionRecommendBean2.setFav_nums(attentionRecommendBean2.getFav_nums() + 1);
            favNums2 = LikeNum.favNums(likeButtonClickListenerB.item.getFav_nums());
            likeButtonClickListenerB.adapter.mAttentionRecommendLikeTv.setText(favNums2);
            likeButtonClickListenerB.likeIcon.setChecked(true, true, true);
            likeButtonClickListenerB.adapter.likeListener.onLikeStatus(likeButtonClickListenerB.position);
            likeButtonClickListenerB.item.getDiary().setLike_status(1);
        } else if (likeButtonClickListenerB.item.getDiary().getTourist_like_status() == 1) {
            AttentionRecommendBean attentionRecommendBean3 = likeButtonClickListenerB.item;
            attentionRecommendBean3.setFav_nums(attentionRecommendBean3.getFav_nums() - 1);
            favNums2 = LikeNum.favNums(likeButtonClickListenerB.item.getFav_nums());
            likeButtonClickListenerB.adapter.mAttentionRecommendLikeTv.setText(favNums2);
            likeButtonClickListenerB.likeIcon.setChecked(false, false, false);
            likeButtonClickListenerB.adapter.likeListener.onLikeStatus(likeButtonClickListenerB.position);
            likeButtonClickListenerB.item.getDiary().setTourist_like_status(0);
        } else {
            AttentionRecommendBean attentionRecommendBean4 = likeButtonClickListenerB.item;
            attentionRecommendBean4.setFav_nums(attentionRecommendBean4.getFav_nums() + 1);
            favNums2 = LikeNum.favNums(likeButtonClickListenerB.item.getFav_nums());
            likeButtonClickListenerB.adapter.mAttentionRecommendLikeTv.setText(favNums2);
            likeButtonClickListenerB.likeIcon.setChecked(true, true, true);
            likeButtonClickListenerB.adapter.likeListener.onLikeStatus(likeButtonClickListenerB.position);
            likeButtonClickListenerB.item.getDiary().setTourist_like_status(1);
        }
    }

    @Override 
    @SingleClick
    public void onClick(View view) {
        try {
            JoinPoint makeJP = Factory.makeJP(joinPoint, this, this, view);
            SingleClickAspect aspectOf = SingleClickAspect.aspectOf();
            aspectOf.aroundJoinPoint(new LikeButtonClickListenerBClosure(new Object[]{this, view, makeJP}).linkClosureAndJoinPoint(69648));
        } catch (Throwable th) {
            // Whatever the advice or handleClick throws reaches the caller unwrapped through
            // rethrow.
            throw rethrow(th);
        }
    }

    // Rethrows any throwable without declaring it
    private static <T extends Throwable> RuntimeException rethrow(Throwable th) throws T {
        throw (T) th;
    }

    /**
     * Declared ahead of the static block; initializers run in text order, so moving this below it
     * would reset the join point to null.
     */
    private static JoinPoint.StaticPart joinPoint = null;

    static {
        initJoinPoints();
    }
}
