/*
 * ClickableSpan that reports its stored position to the adapter's mBbsInfoListener when its text
 * is tapped. onClick packs the span, the widget and a new join point into a
 * BbsInfoClickableSpanClosure and passes it to the SingleClickAspect around advice; handleClick
 * runs only if that advice proceeds through the closure.
 */
package org.pelrinia.android.module.User.Adapter;

import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import com.zj.singclick.SingleClick;
import com.zj.singclick.SingleClickAspect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

class BbsInfoClickableSpan extends ClickableSpan {
    final UserNoteAdapter adapter;
    final int position;

    private static void initJoinPoints() {
        Factory factory = new Factory("UserNoteAdapter.java", BbsInfoClickableSpan.class);
        joinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "org.pelrinia.android.module.User.Adapter.UserNoteAdapter$16", "android.view.View", "widget", "", "void"), 663);
    }

    BbsInfoClickableSpan(UserNoteAdapter userNoteAdapter, int i) {
        this.adapter = userNoteAdapter;
        this.position = i;
    }

    static final void handleClick(BbsInfoClickableSpan bbsInfoClickableSpan, View view, JoinPoint joinPoint) {
        // The adapter's mBbsInfoListener must be set before the span can be tapped.
        bbsInfoClickableSpan.adapter.mBbsInfoListener.onbbsInfo(bbsInfoClickableSpan.position);
    }

    @Override 
    @SingleClick
    public void onClick(View view) {
        try {
            JoinPoint makeJP = Factory.makeJP(joinPoint, this, this, view);
            SingleClickAspect aspectOf = SingleClickAspect.aspectOf();
            aspectOf.aroundJoinPoint(new BbsInfoClickableSpanClosure(new Object[]{this, view, makeJP}).linkClosureAndJoinPoint(69648));
        } catch (Throwable th) {
            // Any throwable from the advice or handleClick leaves through rethrow unwrapped, so
            // the caller sees the same exception object that was thrown.
            throw rethrow(th);
        }
    }

    @Override 
    public void updateDrawState(TextPaint textPaint) {
        // super is not called, so ClickableSpan's default styling of link color plus underline is
        // skipped: the text keeps its current paint color and is drawn without an underline.
        textPaint.setUnderlineText(false);
    }

    // Rethrows any throwable without declaring it
    private static <T extends Throwable> RuntimeException rethrow(Throwable th) throws T {
        throw (T) th;
    }

    /**
     * Keep this above the static block; initializers run in text order, so a later null assignment
     * would overwrite the join point that initJoinPoints stores.
     */
    private static JoinPoint.StaticPart joinPoint = null;

    static {
        initJoinPoints();
    }
}
