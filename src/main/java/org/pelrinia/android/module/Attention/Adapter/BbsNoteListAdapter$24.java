/*
 * Clickable span in a row's text. A click on it passes through SingleClickAspect by way of a
 * closure. Then onClickBody tells the adapter's mBbsInfoListener the row's current adapter
 * position. The span also changes how its text is drawn, turning the underline off.
 */
package org.pelrinia.android.module.Attention.Adapter;

import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.zj.singclick.SingleClick;
import com.zj.singclick.SingleClickAspect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

/**
 * 点击查看全部 并跳转
 */
class BbsNoteListAdapter$24 extends ClickableSpan {
    /**
     * Built once per class and reused by every click to make that click's JoinPoint.
     */
    private static JoinPoint.StaticPart ajc$tjp_0 = null;

    final /* synthetic */ BbsNoteListAdapter this$0;
    /**
     * Row holder, asked for its adapter position only at click time.
     */
    final /* synthetic */ BaseViewHolder val$holder;

    static {
        initJoinPoint();
    }
    private static void initJoinPoint() {
        Factory factory = new Factory("BbsNoteListAdapter.java", BbsNoteListAdapter$24.class);
        ajc$tjp_0 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "org.pelrinia.android.module.Attention.Adapter.BbsNoteListAdapter$24", "android.view.View", "widget", "", "void"), 836);
    }

    BbsNoteListAdapter$24(BbsNoteListAdapter bbsNoteListAdapter, BaseViewHolder baseViewHolder) {
        this.this$0 = bbsNoteListAdapter;
        this.val$holder = baseViewHolder;
    }

    @Override // android.text.style.ClickableSpan
    @SingleClick
    public void onClick(View widget) {
        try {
            // widget is the view holding the clicked span and becomes the join point's only
            // argument.
            JoinPoint makeJP = Factory.makeJP(ajc$tjp_0, this, this, widget);
            SingleClickAspect aspectOf = SingleClickAspect.aspectOf();
            BbsNoteListAdapter$24$AjcClosure1 ajcClosure1 = new BbsNoteListAdapter$24$AjcClosure1(new Object[]{this, widget, makeJP});
            aspectOf.aroundJoinPoint(ajcClosure1.linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    static final void onClickBody(BbsNoteListAdapter$24 bbsNoteListAdapter$24, View view, JoinPoint joinPoint) {
        // When mBbsInfoListener is null, a click that gets past the aspect does nothing.
        if (bbsNoteListAdapter$24.this$0.mBbsInfoListener != null) {
            bbsNoteListAdapter$24.this$0.mBbsInfoListener.onbbsInfo(bbsNoteListAdapter$24.val$holder.getAdapterPosition());
        }
    }

    @Override // android.text.style.ClickableSpan, android.text.style.CharacterStyle
    public void updateDrawState(TextPaint ds) {
        // There is no super call, so ClickableSpan's default of link colour plus underline is not
        // applied; the text keeps the paint's current colour and only loses its underline.
        ds.setUnderlineText(false);
    }

    // Rethrows any throwable without wrapping it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
