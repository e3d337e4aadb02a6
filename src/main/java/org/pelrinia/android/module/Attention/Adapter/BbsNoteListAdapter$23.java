/*
 * Callback from ExpandableTextView that reports the row's adapter position to the adapter's
 * mBbsInfoListener both when the text opens and when it closes. Only onOpen goes through
 * SingleClickAspect, through a closure that later calls onOpenBody. onClose calls the listener
 * directly. The listener field is read when the callback fires, so a listener set on the adapter
 * after this callback was created is still used.
 */
package org.pelrinia.android.module.Attention.Adapter;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.zj.singclick.SingleClick;
import com.zj.singclick.SingleClickAspect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;
import org.pelrinia.android.lib.widget.ExpandableTextView;

/**
 * 点击查看全部 并跳转
 */
class BbsNoteListAdapter$23 implements ExpandableTextView.OpenAndCloseCallback {
    /**
     * Built once in the static initializer; every onOpen call makes its JoinPoint from it.
     */
    private static JoinPoint.StaticPart ajc$tjp_0 = null;

    final /* synthetic */ BbsNoteListAdapter this$0;
    /**
     * Holder of the row this callback was made for; the listener receives the holder's position at
     * callback time, not a position fixed at creation.
     */
    final /* synthetic */ BaseViewHolder val$holder;

    static {
        initJoinPoint();
    }
    private static void initJoinPoint() {
        Factory factory = new Factory("BbsNoteListAdapter.java", BbsNoteListAdapter$23.class);
        ajc$tjp_0 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onOpen", "org.pelrinia.android.module.Attention.Adapter.BbsNoteListAdapter$23", "", "", "", "void"), 814);
    }

    BbsNoteListAdapter$23(BbsNoteListAdapter bbsNoteListAdapter, BaseViewHolder baseViewHolder) {
        this.this$0 = bbsNoteListAdapter;
        this.val$holder = baseViewHolder;
    }

    // 展开
    @Override // org.pelrinia.android.lib.widget.ExpandableTextView.OpenAndCloseCallback
    @SingleClick
    public void onOpen() {
        try {
            // There is no argument here, so the join point carries only this, as both this and
            // target, matching the empty parameter list in initJoinPoint.
            JoinPoint makeJP = Factory.makeJP(ajc$tjp_0, this, this);
            SingleClickAspect aspectOf = SingleClickAspect.aspectOf();
            BbsNoteListAdapter$23$AjcClosure1 ajcClosure1 = new BbsNoteListAdapter$23$AjcClosure1(new Object[]{this, makeJP});
            aspectOf.aroundJoinPoint(ajcClosure1.linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    static final void onOpenBody(BbsNoteListAdapter$23 bbsNoteListAdapter$23, JoinPoint joinPoint) {
        // When mBbsInfoListener is null, an open event that the aspect lets through does nothing.
        if (bbsNoteListAdapter$23.this$0.mBbsInfoListener != null) {
            bbsNoteListAdapter$23.this$0.mBbsInfoListener.onbbsInfo(bbsNoteListAdapter$23.val$holder.getAdapterPosition());
        }
    }

    // 合起
    @Override // org.pelrinia.android.lib.widget.ExpandableTextView.OpenAndCloseCallback
    public void onClose() {
        // This sends the same report as onOpenBody, but no aspect sits in between, so every close
        // event reaches the listener.
        if (this.this$0.mBbsInfoListener != null) {
            this.this$0.mBbsInfoListener.onbbsInfo(this.val$holder.getAdapterPosition());
        }
    }

    // Rethrows any throwable without wrapping it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
