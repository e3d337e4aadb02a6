/*
 * Like-button listener with the same toggle as the other like handler in this package. After
 * SingleClickAspect proceeds, onClickBody reads the diary's like_status and updates things in
 * order: first the bean's fav_nums, then the count text and the ShineButton, then it reports the
 * position to likeListener, and last it flips the status. A status of 1 counts as liked, and any
 * other value counts as not liked.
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

/**
 * 点赞
 */
class BbsNoteListAdapter$30 implements View.OnClickListener {
    private static JoinPoint.StaticPart ajc$tjp_0 = null;

    final /* synthetic */ BbsNoteListAdapter this$0;
    final /* synthetic */ BaseViewHolder val$holder;
    final /* synthetic */ ShineButton val$likeIcon;
    final /* synthetic */ TextView val$likeNumTv;
    /**
     * Bean for this row; the click changes its fav_nums and its diary's like_status directly.
     */
    final /* synthetic */ AttentionRecommendBean val$t;

    static {
        initJoinPoint();
    }
    private static void initJoinPoint() {
        Factory factory = new Factory("BbsNoteListAdapter.java", BbsNoteListAdapter$30.class);
        ajc$tjp_0 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "org.pelrinia.android.module.Attention.Adapter.BbsNoteListAdapter$30", "android.view.View", "v", "", "void"), 935);
    }

    BbsNoteListAdapter$30(BbsNoteListAdapter bbsNoteListAdapter, AttentionRecommendBean attentionRecommendBean, TextView textView, ShineButton shineButton, BaseViewHolder baseViewHolder) {
        this.this$0 = bbsNoteListAdapter;
        this.val$t = attentionRecommendBean;
        this.val$likeNumTv = textView;
        this.val$likeIcon = shineButton;
        this.val$holder = baseViewHolder;
    }

    @Override // android.view.View.OnClickListener
    @SingleClick
    public void onClick(View v) {
        try {
            JoinPoint makeJP = Factory.makeJP(ajc$tjp_0, this, this, v);
            SingleClickAspect aspectOf = SingleClickAspect.aspectOf();
            BbsNoteListAdapter$30$AjcClosure1 ajcClosure1 = new BbsNoteListAdapter$30$AjcClosure1(new Object[]{this, v, makeJP});
            aspectOf.aroundJoinPoint(ajcClosure1.linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    static final void onClickBody(BbsNoteListAdapter$30 bbsNoteListAdapter$30, View v, JoinPoint joinPoint) {
        // When no likeListener is set, the click ends here and nothing is changed.
        if (bbsNoteListAdapter$30.this$0.likeListener != null) {
            int position = bbsNoteListAdapter$30.val$holder.getAdapterPosition();
            if (position < 0) {
                return;
            }
            // getDiary() must be non-null, or the exception escapes onClick through rethrow.
            if (bbsNoteListAdapter$30.val$t.getDiary().getLike_status() == 1) {
                // Example: fav_nums 10 becomes 9, the text is set from LikeNum.favNums(9) and the
                // icon is unchecked.
                bbsNoteListAdapter$30.val$t.setFav_nums(bbsNoteListAdapter$30.val$t.getFav_nums() - 1);
                bbsNoteListAdapter$30.val$likeNumTv.setText(LikeNum.favNums(bbsNoteListAdapter$30.val$t.getFav_nums()));
                bbsNoteListAdapter$30.val$likeIcon.setChecked(false, false, false);
                // A holder without an adapter position (-1) returned above, so the callback gets
                // this item's position. The status is flipped only after this call returns.
                bbsNoteListAdapter$30.this$0.likeListener.onLikeStatus(position);
                bbsNoteListAdapter$30.val$t.getDiary().setLike_status(0);
                return;
            }
            // Reached for any status other than 1: fav_nums 9 becomes 10 and the icon is checked.
            bbsNoteListAdapter$30.val$t.setFav_nums(bbsNoteListAdapter$30.val$t.getFav_nums() + 1);
            bbsNoteListAdapter$30.val$likeNumTv.setText(LikeNum.favNums(bbsNoteListAdapter$30.val$t.getFav_nums()));
            bbsNoteListAdapter$30.val$likeIcon.setChecked(true, true, true);
            bbsNoteListAdapter$30.this$0.likeListener.onLikeStatus(position);
            // This runs after onLikeStatus, so the listener still sees the not-liked status during
            // its call.
            bbsNoteListAdapter$30.val$t.getDiary().setLike_status(1);
        }
    }

    // Rethrows any throwable without wrapping it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
