/*
 * Click listener that, after SingleClickAspect lets the click through, passes three things to the
 * adapter's onTimingStudyListener: the clicked view, the bean's underway study value and the row's
 * current adapter position. All three are read at click time, not when the listener was built.
 */
package org.pelrinia.android.module.Attention.Adapter;

import android.view.View;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.zj.singclick.SingleClick;
import com.zj.singclick.SingleClickAspect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;
import org.pelrinia.android.module.Attention.Model.AttentionRecommendBean;

/**
 * 继续学习番帖
 */
class BbsNoteListAdapter$33 implements View.OnClickListener {
    /**
     * Made once per class; every click builds a JoinPoint from it.
     */
    private static JoinPoint.StaticPart ajc$tjp_0 = null;

    final /* synthetic */ BbsNoteListAdapter this$0;
    final /* synthetic */ BaseViewHolder val$holder;
    /**
     * Bean for this row; getUnderway_study() is read at click time, so the listener gets the
     * bean's value as it stands then.
     */
    final /* synthetic */ AttentionRecommendBean val$t;

    static {
        initJoinPoint();
    }
    private static void initJoinPoint() {
        Factory factory = new Factory("BbsNoteListAdapter.java", BbsNoteListAdapter$33.class);
        ajc$tjp_0 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "org.pelrinia.android.module.Attention.Adapter.BbsNoteListAdapter$33", "android.view.View", "v", "", "void"), 1072);
    }

    BbsNoteListAdapter$33(BbsNoteListAdapter bbsNoteListAdapter, AttentionRecommendBean attentionRecommendBean, BaseViewHolder baseViewHolder) {
        this.this$0 = bbsNoteListAdapter;
        this.val$t = attentionRecommendBean;
        this.val$holder = baseViewHolder;
    }

    @Override // android.view.View.OnClickListener
    @SingleClick(500L)
    public void onClick(View v) {
        try {
            JoinPoint makeJP = Factory.makeJP(ajc$tjp_0, this, this, v);
            SingleClickAspect aspectOf = SingleClickAspect.aspectOf();
            BbsNoteListAdapter$33$AjcClosure1 ajcClosure1 = new BbsNoteListAdapter$33$AjcClosure1(new Object[]{this, v, makeJP});
            aspectOf.aroundJoinPoint(ajcClosure1.linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    static final void onClickBody(BbsNoteListAdapter$33 bbsNoteListAdapter$33, View view, JoinPoint joinPoint) {
        // A null onTimingStudyListener makes a click that gets past the aspect do nothing.
        if (bbsNoteListAdapter$33.this$0.onTimingStudyListener != null) {
            // The view passed on is the clicked one, the same view the join point carries as its
            // argument.
            bbsNoteListAdapter$33.this$0.onTimingStudyListener.onTimingStudy(view, bbsNoteListAdapter$33.val$t.getUnderway_study(), bbsNoteListAdapter$33.val$holder.getAdapterPosition());
        }
    }

    // Rethrows any throwable without wrapping it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
