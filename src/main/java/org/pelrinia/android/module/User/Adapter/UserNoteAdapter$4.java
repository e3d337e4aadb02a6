/*
 * Clickable text span that, when tapped, reports its captured row position to the adapter's
 * mBbsInfoListener.onbbsInfo. The tap goes through SingleClickAspect: onClick wraps the span, the
 * widget and a new JoinPoint in an UserNoteAdapter$4$AjcClosure1, and the body runs only if the
 * advice proceeds. updateDrawState keeps the spanned text free of an underline.
 */
package org.pelrinia.android.module.User.Adapter;

import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import com.zj.singclick.SingleClick;
import com.zj.singclick.SingleClickAspect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

class UserNoteAdapter$4 extends ClickableSpan {
    private static JoinPoint.StaticPart ajc$tjp_0 = null;

    final UserNoteAdapter adapter;

    final int position;

    static {
        // Sets ajc$tjp_0 at class load, before the first tap.
        ajc$preClinit();
    }

    private static void ajc$preClinit() {
        Factory factory = new Factory("UserNoteAdapter.java", UserNoteAdapter$4.class);
        ajc$tjp_0 = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick", "org.pelrinia.android.module.User.Adapter.UserNoteAdapter$4",
                "android.view.View", "widget", "", "void"), 296);
    }

    UserNoteAdapter$4(UserNoteAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    static final void onClick_aroundBody0(UserNoteAdapter$4 span, View widget, JoinPoint joinPoint) {
        span.adapter.mBbsInfoListener.onbbsInfo(span.position);
    }

    @Override
    @SingleClick
    public void onClick(View widget) {
        try {
            JoinPoint joinPoint = Factory.makeJP(ajc$tjp_0, this, this, widget);
            SingleClickAspect aspect = SingleClickAspect.aspectOf();
            // The index order here must match the casts in the closure's run.
            Object[] args = {this, widget, joinPoint};
            aspect.aroundJoinPoint(new UserNoteAdapter$4$AjcClosure1(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        // super.updateDrawState is not called, so ClickableSpan's default link colour is not
        // applied either, and the text keeps the paint's existing colour.
        ds.setUnderlineText(false);
    }

    // Rethrows any throwable without having to declare it
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
