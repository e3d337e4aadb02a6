/*
 * Click listener for a list row that first passes through the single-click aspect and then
 * forwards the click to the owning adapter's timing-study listener. It sends the clicked view, the
 * bound item's underway-study value and the holder's current position. onClick packs itself, the
 * view and a join point into an AjcClosure1 and hands that to SingleClickAspect. The closure calls
 * back into onClick_aroundBody0, which holds the real work.
 */
package org.pelrinia.android.module.Attention.Adapter;

import android.view.View;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.zj.singclick.SingleClick;
import com.zj.singclick.SingleClickAspect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;
import org.pelrinia.android.module.Attention.Model.AttentionRecommendBean;

class BbsNoteListAdapter$35 implements View.OnClickListener {
    /**
     * Built once during class initialization and reused by every click to describe this onClick to
     * the aspect.
     */
    private static JoinPoint.StaticPart ajc$tjp_0 = null;

    final /* synthetic */ BbsNoteListAdapter this$0;
    final /* synthetic */ AttentionRecommendBean val$item;
    final /* synthetic */ BaseViewHolder val$holder;

    static {
        ajc$preClinit();
    }

    private static void ajc$preClinit() {
        Factory factory = new Factory("BbsNoteListAdapter.java", BbsNoteListAdapter$35.class);
        ajc$tjp_0 = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick",
                        "org.pelrinia.android.module.Attention.Adapter.BbsNoteListAdapter$35", "android.view.View", "v", "",
                        "void"), 1118);
    }

    BbsNoteListAdapter$35(BbsNoteListAdapter this$0, AttentionRecommendBean item, BaseViewHolder val$holder) {
        this.this$0 = this$0;
        this.val$item = item;
        this.val$holder = val$holder;
    }

    /**
     * Runs only if the aspect's around advice proceeds, and a null listener makes the click do
     * nothing. getAdapterPosition is read at click time, so it follows moves since binding and can
     * be -1 (RecyclerView.NO_POSITION) once the holder is unbound.
     */
    static final void onClick_aroundBody0(BbsNoteListAdapter$35 self, View v, JoinPoint joinPoint) {
        if (self.this$0.onTimingStudyListener != null){
            self.this$0.onTimingStudyListener.onTimingStudy(v,self.val$item.getUnderway_study(),self.val$holder.getAdapterPosition());

        }
    }

    @SingleClick(500L)
    @Override
    public void onClick(View v) {
        try {
            // Runs the click body through the single-click aspect
            JoinPoint joinPoint = Factory.makeJP(ajc$tjp_0, this, this, v);
            SingleClickAspect aspect = SingleClickAspect.aspectOf();
            // The order here (listener, view, join point) must match the indexes the closure's run
            // method reads.
            Object[] args = {this, v, joinPoint};
            aspect.aroundJoinPoint(new BbsNoteListAdapter$35$AjcClosure1(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrow$(throwable);
        }
    }

    /**
     * Rethrows the caught Throwable unchanged, checked or not, without wrapping. The
     * RuntimeException return type only lets callers write throw, and the method never returns.
     */
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
