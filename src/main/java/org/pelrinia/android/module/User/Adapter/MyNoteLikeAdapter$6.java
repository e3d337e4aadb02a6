/*
 * Clickable text span in a note row whose click reports the row to the adapter's mBbsInfoListener.
 * Each click packs the span, the widget and a join point into a closure for SingleClickAspect's
 * around advice; the closure, when run, calls onClick_aroundBody0. The join point's static part is
 * made once in the static initializer.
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

class MyNoteLikeAdapter$6 extends ClickableSpan {
    private static JoinPoint.StaticPart ajc$tjp_0 = null;
    final /* synthetic */ MyNoteLikeAdapter adapter;
    final /* synthetic */ BaseViewHolder val$holder;

    static {
        ajc$preClinit();
    }

    private static void ajc$preClinit() {
        Factory factory = new Factory("MyNoteLikeAdapter.java", MyNoteLikeAdapter$6.class);
        ajc$tjp_0 = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick", "org.pelrinia.android.module.User.Adapter.MyNoteLikeAdapter$6",
                        "android.view.View", "widget", "", "void"), 309);
    }

    MyNoteLikeAdapter$6(MyNoteLikeAdapter this$0, BaseViewHolder baseViewHolder) {
        this.adapter = this$0;
        this.val$holder = baseViewHolder;
    }

    @Override
    @SingleClick
    public void onClick(View widget) {
        try {
            SingleClickAspect.aspectOf().aroundJoinPoint(new MyNoteLikeAdapter$6$AjcClosure1(new Object[]{this, widget, Factory.makeJP(ajc$tjp_0, this, this, widget)}).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    static final void onClick_aroundBody0(MyNoteLikeAdapter$6 this_, View widget, JoinPoint joinPoint) {
        if (this_.adapter.mBbsInfoListener != null) {
            // Uses the holder's adapter position minus one, read at click time: a holder at
            // position 5 reports 4.
            this_.adapter.mBbsInfoListener.onbbsInfo(this_.val$holder.getAdapterPosition() - 1);
        }
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        // Super is not called, so the span only removes the underline and never applies
        // ClickableSpan's link color; the text keeps the paint's own color.
        ds.setUnderlineText(false);
    }

    // Rethrows a checked throwable without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to the type parameter is erased, so any Throwable, checked ones included,
        // leaves onClick as it is, without being wrapped.
        throw (T) thrown;
    }
}
