/*
 * Clickable text span whose tap first passes through the single-click aspect and then reports the
 * holder's current adapter position to the adapter's mBbsInfoListener. onClick wraps itself, the
 * tapped widget and a join point in an AjcClosure1 for SingleClickAspect, and the closure runs
 * onClick_aroundBody0. updateDrawState removes the underline from the span's text.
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

class BbsNoteListAdapter$5 extends ClickableSpan {
    private static JoinPoint.StaticPart ajc$tjp_0 = null;

    final /* synthetic */ BbsNoteListAdapter this$0;
    final /* synthetic */ BaseViewHolder val$holder;

    static {
        ajc$preClinit();
    }

    private static void ajc$preClinit() {
        Factory factory = new Factory("BbsNoteListAdapter.java", BbsNoteListAdapter$5.class);
        ajc$tjp_0 = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick", "org.pelrinia.android.module.Attention.Adapter.BbsNoteListAdapter$5",
                        "android.view.View", "widget", "", "void"), 269);
    }

    BbsNoteListAdapter$5(BbsNoteListAdapter this$0, BaseViewHolder val$holder) {
        this.this$0 = this$0;
        this.val$holder = val$holder;
    }

    /**
     * The position is read when tapped, not captured at binding, so it stays current after list
     * changes. A null listener makes the tap do nothing.
     */
    static final void onClick_aroundBody0(BbsNoteListAdapter$5 self, View widget, JoinPoint joinPoint) {
        if (self.this$0.mBbsInfoListener != null){
            self.this$0.mBbsInfoListener.onbbsInfo(self.val$holder.getAdapterPosition());
        }
    }

    @SingleClick
    @Override
    public void onClick(View widget) {
        try {
            // Runs the click body through the single-click aspect
            JoinPoint joinPoint = Factory.makeJP(ajc$tjp_0, this, this, widget);
            SingleClickAspect aspect = SingleClickAspect.aspectOf();
            // Must match the order the closure reads: span, widget, join point.
            Object[] args = {this, widget, joinPoint};
            aspect.aroundJoinPoint(new BbsNoteListAdapter$5$AjcClosure1(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrow$(throwable);
        }
    }
    @Override
    public void updateDrawState(TextPaint ds) {
        ds.setUnderlineText(false);
    }

    /**
     * Rethrows whatever the aspect throws, unchanged and without wrapping. It never returns.
     */
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
