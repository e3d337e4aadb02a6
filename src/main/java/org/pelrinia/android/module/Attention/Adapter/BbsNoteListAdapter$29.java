/*
 * Like-button listener for one row. After SingleClickAspect lets a click through, onClickBody
 * toggles the like state: it changes the bean's fav count, the count text and the ShineButton,
 * then reports the row position to the adapter's likeListener. The diary's like_status chooses the
 * direction. A value of 1 is undone, and any other value is treated as not liked. All state
 * changes happen in place on the bean and views captured when the listener was built.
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
class BbsNoteListAdapter$29 implements View.OnClickListener {
    private static JoinPoint.StaticPart ajc$tjp_0 = null;

    final /* synthetic */ BbsNoteListAdapter this$0;
    final /* synthetic */ BaseViewHolder val$holder;
    final /* synthetic */ ShineButton val$likeIcon;
    final /* synthetic */ TextView val$likeNumTv;
    /**
     * Bean for this row; onClickBody changes its fav_nums and its diary's like_status in place.
     */
    final /* synthetic */ AttentionRecommendBean val$t;

    static {
        initJoinPoint();
    }
    private static void initJoinPoint() {
        Factory factory = new Factory("BbsNoteListAdapter.java", BbsNoteListAdapter$29.class);
        ajc$tjp_0 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "org.pelrinia.android.module.Attention.Adapter.BbsNoteListAdapter$29", "android.view.View", "v", "", "void"), 909);
    }

    BbsNoteListAdapter$29(BbsNoteListAdapter bbsNoteListAdapter, AttentionRecommendBean attentionRecommendBean, TextView textView, ShineButton shineButton, BaseViewHolder baseViewHolder) {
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
            BbsNoteListAdapter$29$AjcClosure1 ajcClosure1 = new BbsNoteListAdapter$29$AjcClosure1(new Object[]{this, v, makeJP});
            aspectOf.aroundJoinPoint(ajcClosure1.linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    static final void onClickBody(BbsNoteListAdapter$29 bbsNoteListAdapter$29, View v, JoinPoint joinPoint) {
        // Without a likeListener, a tap changes nothing: the count, the icon and the status stay
        // as they are.
        if (bbsNoteListAdapter$29.this$0.likeListener != null) {
            int position = bbsNoteListAdapter$29.val$holder.getAdapterPosition();
            if (position < 0) {
                return;
            }
            // getDiary() must return non-null here, or the exception leaves onClick through
            // rethrow.
            if (bbsNoteListAdapter$29.val$t.getDiary().getLike_status() == 1) {
                // Example: a liked item with fav_nums 5 drops to 4, the text shows
                // LikeNum.favNums(4) and the icon is unchecked.
                bbsNoteListAdapter$29.val$t.setFav_nums(bbsNoteListAdapter$29.val$t.getFav_nums() - 1);
                bbsNoteListAdapter$29.val$likeNumTv.setText(LikeNum.favNums(bbsNoteListAdapter$29.val$t.getFav_nums()));
                bbsNoteListAdapter$29.val$likeIcon.setChecked(false, false, false);
                // A tap while the holder has no adapter position changes nothing. This call comes
                // before the status flip, so reading
                // like_status inside it still sees the old value.
                bbsNoteListAdapter$29.this$0.likeListener.onLikeStatus(position);
                bbsNoteListAdapter$29.val$t.getDiary().setLike_status(0);
                return;
            }
            // Any status other than 1 ends up here: fav_nums 4 rises to 5 and the icon is checked
            // before the listener runs.
            bbsNoteListAdapter$29.val$t.setFav_nums(bbsNoteListAdapter$29.val$t.getFav_nums() + 1);
            bbsNoteListAdapter$29.val$likeNumTv.setText(LikeNum.favNums(bbsNoteListAdapter$29.val$t.getFav_nums()));
            bbsNoteListAdapter$29.val$likeIcon.setChecked(true, true, true);
            bbsNoteListAdapter$29.this$0.likeListener.onLikeStatus(position);
            // Setting the status last makes the next tap that gets past the aspect take the other
            // branch.
            bbsNoteListAdapter$29.val$t.getDiary().setLike_status(1);
        }
    }

    // Rethrows any throwable without wrapping it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
