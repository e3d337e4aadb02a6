/*
 * Row click listener. Once SingleClickAspect lets a click through, it reports the holder's current
 * adapter position to the adapter's mBbsInfoListener. onClick only builds the join point and the
 * closure; the closure's run calls onClickBody, which does the reporting. The join point's static
 * part is made once per class in the static initializer.
 */
package org.pelrinia.android.module.Attention.Adapter;

import android.view.View;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.zj.singclick.SingleClick;
import com.zj.singclick.SingleClickAspect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

class BbsNoteListAdapter$3 implements View.OnClickListener {
    /**
     * Shared by all instances; each click wraps it in a new JoinPoint.
     */
    private static JoinPoint.StaticPart ajc$tjp_0 = null;

    final /* synthetic */ BbsNoteListAdapter this$0;
    /**
     * Holder whose adapter position is read at click time, so moves after binding are reflected.
     */
    final /* synthetic */ BaseViewHolder val$holder;

    static {
        initJoinPoint();
    }
    private static void initJoinPoint() {
        Factory factory = new Factory("BbsNoteListAdapter.java", BbsNoteListAdapter$3.class);
        ajc$tjp_0 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "org.pelrinia.android.module.Attention.Adapter.BbsNoteListAdapter$3", "android.view.View", "v", "", "void"), 233);
    }

    BbsNoteListAdapter$3(BbsNoteListAdapter bbsNoteListAdapter, BaseViewHolder baseViewHolder) {
        this.this$0 = bbsNoteListAdapter;
        this.val$holder = baseViewHolder;
    }

    @Override // android.view.View.OnClickListener
    @SingleClick(500L)
    public void onClick(View v) {
        try {
            // The listener is both this and target; the clicked view is the single argument.
            JoinPoint makeJP = Factory.makeJP(ajc$tjp_0, this, this, v);
            SingleClickAspect aspectOf = SingleClickAspect.aspectOf();
            BbsNoteListAdapter$3$AjcClosure1 ajcClosure1 = new BbsNoteListAdapter$3$AjcClosure1(new Object[]{this, v, makeJP});
            aspectOf.aroundJoinPoint(ajcClosure1.linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    static final void onClickBody(BbsNoteListAdapter$3 bbsNoteListAdapter$3, View view, JoinPoint joinPoint) {
        // A null mBbsInfoListener makes a click that gets past the aspect do nothing.
        if (bbsNoteListAdapter$3.this$0.mBbsInfoListener != null) {
            bbsNoteListAdapter$3.this$0.mBbsInfoListener.onbbsInfo(bbsNoteListAdapter$3.val$holder.getAdapterPosition());
        }
    }

    // Rethrows any throwable without wrapping it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
