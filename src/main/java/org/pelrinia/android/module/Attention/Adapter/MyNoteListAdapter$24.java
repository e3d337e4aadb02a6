/*
 * A clickable text span inside a list row that reports a click to the adapter's mBbsInfoListener
 * with the row's adapter position less one. onClick puts itself, the clicked view and a join point
 * built from ajc$tjp_0 into MyNoteListAdapter$24$AjcClosure1. It hands that closure to
 * SingleClickAspect, which reaches onClick_aroundBody0 through it. The static initializer sets
 * ajc$tjp_0 once, before any click can happen.
 */
package org.pelrinia.android.module.Attention.Adapter;

import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import com.superrecycleview.superlibrary.adapter.BaseViewHolder;
import com.zj.singclick.SingleClick;
import com.zj.singclick.SingleClickAspect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

class MyNoteListAdapter$24 extends ClickableSpan {
    private static JoinPoint.StaticPart ajc$tjp_0 = null;
    final BaseViewHolder val$holder;
    final MyNoteListAdapter this$0;

    MyNoteListAdapter$24(MyNoteListAdapter adapter, BaseViewHolder holder) {
        super();
        this.this$0 = adapter;
        this.val$holder = holder;
    }

    /**
     * With no listener the click has no effect. Otherwise adapter position 2 is reported as 1.
     */
    static final void onClick_aroundBody0(MyNoteListAdapter$24 self, View widget, JoinPoint point) {
        if(self.this$0.mBbsInfoListener != null) {
            self.this$0.mBbsInfoListener.onbbsInfo(self.val$holder.getAdapterPosition() - 1);
        }
    }

    @Override
    @SingleClick
    public void onClick(View widget) {
        // Routes the body through SingleClickAspect to suppress repeated clicks
        try {
            JoinPoint point = Factory.makeJP(ajc$tjp_0, this, this, widget);
            SingleClickAspect aspect = SingleClickAspect.aspectOf();
            Object[] state = {this, widget, point};
            aspect.aroundJoinPoint(new MyNoteListAdapter$24$AjcClosure1(state).linkClosureAndJoinPoint(69648));
        } catch (Throwable thrown) {
            throw rethrow$(thrown);
        }
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        // super is not called, so only the underline is switched off and none of ClickableSpan's
        // default link styling is applied here.
        ds.setUnderlineText(false);
    }

    /**
     * Runs from the static initializer, so ajc$tjp_0 already describes onClick when the first
     * click arrives.
     */
    private static void ajc$preClinit() {
        Factory factory = new Factory("MyNoteListAdapter.java", MyNoteListAdapter$24.class);
        ajc$tjp_0 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "org.pelrinia.android.module.Attention.Adapter.MyNoteListAdapter$24", "android.view.View", "widget", "", "void"), 874);
    }

    static {
        MyNoteListAdapter$24.ajc$preClinit();
    }

    /**
     * Rethrows the original Throwable without wrapping it. The unchecked cast to an erased T lets
     * checked exceptions through.
     */
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
