/*
 * Clickable text span that reports a tap to the adapter's mBbsInfoListener with the holder's
 * adapter position minus one. onClick hands the span, the widget and a join point to
 * SingleClickAspect, whose around advice decides whether onClick_aroundBody0 runs. updateDrawState
 * only turns underlining off.
 */
package org.pelrinia.android.module.User.Adapter;

import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import com.superrecycleview.superlibrary.adapter.BaseViewHolder;
import com.zj.singclick.SingleClick;
import com.zj.singclick.SingleClickAspect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

class MyNoteLikeAdapter$25 extends ClickableSpan {
    private static JoinPoint.StaticPart ajc$tjp_0 = null;
    final MyNoteLikeAdapter this$0;
    final BaseViewHolder val$holder;

    static {
        ajc$preClinit();
    }

    MyNoteLikeAdapter$25(MyNoteLikeAdapter adapter, BaseViewHolder baseViewHolder) {
        super();
        this$0 = adapter;
        val$holder = baseViewHolder;
    }

    /**
     * Reports the position minus one, with no clamping: a holder at adapter position 4 reports 3,
     * and one at position 0 reports -1. Nothing happens without a listener.
     */
    static final void onClick_aroundBody0(MyNoteLikeAdapter$25 span, View widget, JoinPoint joinPoint) {
        if (span.this$0.mBbsInfoListener != null) {
            span.this$0.mBbsInfoListener.onbbsInfo(span.val$holder.getAdapterPosition() - 1);
        }
    }

    @Override
    @SingleClick
    public void onClick(View widget) {
        try {
            JoinPoint makeJP = Factory.makeJP(ajc$tjp_0, this, this, widget);
            SingleClickAspect aspectOf = SingleClickAspect.aspectOf();
            Object[] objArr = new Object[]{this, widget, makeJP};
            aspectOf.aroundJoinPoint(new MyNoteLikeAdapter$25$AjcClosure1(objArr).linkClosureAndJoinPoint(69648));
        } catch (Throwable th) {
            // Passes a checked Throwable from aroundJoinPoint out of onClick, which cannot declare
            // it.
            throw rethrow(th);
        }
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        ds.setUnderlineText(false);
    }

    // Builds the static join point for the woven onClick.
    private static void ajc$preClinit() {
        Factory factory = new Factory("MyNoteLikeAdapter.java", MyNoteLikeAdapter$25.class);
        ajc$tjp_0 = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick", "org.pelrinia.android.module.User.Adapter.MyNoteLikeAdapter$25",
                        "android.view.View", "widget", "", "void"), 918);
    }

    // Rethrows any throwable without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable th) throws T {
        throw (T) th;
    }
}
