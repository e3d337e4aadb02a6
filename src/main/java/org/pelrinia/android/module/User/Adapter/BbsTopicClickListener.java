/*
 * Click listener that sends its stored position and the origin dynamic id of its
 * AttentionRecommendBean, as a string, to the adapter's mBbsTopicListener. onClick wraps itself,
 * the view and a new join point in a BbsTopicClickListenerClosure and passes it to the
 * SingleClickAspect around advice, which reaches handleClick only by proceeding.
 */
package org.pelrinia.android.module.User.Adapter;

import android.view.View;

import com.zj.singclick.SingleClick;
import com.zj.singclick.SingleClickAspect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;
import org.pelrinia.android.module.Attention.Model.AttentionRecommendBean;

class BbsTopicClickListener implements View.OnClickListener {
    final UserNoteAdapter adapter;
    final AttentionRecommendBean item;
    final int position;

    private static void initJoinPoints() {
        Factory factory = new Factory("UserNoteAdapter.java", BbsTopicClickListener.class);
        joinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "org.pelrinia.android.module.User.Adapter.UserNoteAdapter$21", "android.view.View", "v", "", "void"), 767);
    }

    BbsTopicClickListener(UserNoteAdapter userNoteAdapter, int i, AttentionRecommendBean attentionRecommendBean) {
        this.adapter = userNoteAdapter;
        this.position = i;
        this.item = attentionRecommendBean;
    }

    static final void handleClick(BbsTopicClickListener bbsTopicClickListener, View view, JoinPoint joinPoint) {
        // The id is turned into a String by concatenation, so an id of 42 arrives as "42"; the
        // item's origin diary must be non-null, and mBbsTopicListener must be set.
        bbsTopicClickListener.adapter.mBbsTopicListener.onbbsTopic(bbsTopicClickListener.position, "" + bbsTopicClickListener.item.getOrigin_diary().getOrigin_dynamic_id());
    }

    @Override 
    @SingleClick(500L)
    public void onClick(View view) {
        try {
            JoinPoint makeJP = Factory.makeJP(joinPoint, this, this, view);
            SingleClickAspect aspectOf = SingleClickAspect.aspectOf();
            aspectOf.aroundJoinPoint(new BbsTopicClickListenerClosure(new Object[]{this, view, makeJP}).linkClosureAndJoinPoint(69648));
        } catch (Throwable th) {
            // rethrow hands on whatever the advice or handleClick threw without wrapping it.
            throw rethrow(th);
        }
    }

    // Rethrows any throwable without declaring it
    private static <T extends Throwable> RuntimeException rethrow(Throwable th) throws T {
        throw (T) th;
    }

    /**
     * Declared before the static block because initializers run in text order; placed after it,
     * this null would replace the value initJoinPoints sets.
     */
    private static JoinPoint.StaticPart joinPoint = null;

    static {
        initJoinPoints();
    }
}
