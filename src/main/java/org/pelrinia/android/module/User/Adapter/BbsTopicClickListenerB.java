/*
 * Click listener that passes its stored position and the string form of its item's origin dynamic
 * id to the adapter's mBbsTopicListener. onClick builds a join point, wraps it with this listener
 * and the view in a BbsTopicClickListenerBClosure, and gives it to the SingleClickAspect around
 * advice; handleClick runs only if that advice proceeds.
 */
package org.pelrinia.android.module.User.Adapter;

import android.view.View;

import com.zj.singclick.SingleClick;
import com.zj.singclick.SingleClickAspect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;
import org.pelrinia.android.module.Attention.Model.AttentionRecommendBean;

class BbsTopicClickListenerB implements View.OnClickListener {
    final UserNoteAdapter adapter;
    final AttentionRecommendBean item;
    final int position;

    private static void initJoinPoints() {
        Factory factory = new Factory("UserNoteAdapter.java", BbsTopicClickListenerB.class);
        joinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "org.pelrinia.android.module.User.Adapter.UserNoteAdapter$22", "android.view.View", "v", "", "void"), 775);
    }

    BbsTopicClickListenerB(UserNoteAdapter userNoteAdapter, int i, AttentionRecommendBean attentionRecommendBean) {
        this.adapter = userNoteAdapter;
        this.position = i;
        this.item = attentionRecommendBean;
    }

    static final void handleClick(BbsTopicClickListenerB bbsTopicClickListenerB, View view, JoinPoint joinPoint) {
        // Concatenation converts the origin dynamic id to a String, e.g. 42 becomes "42";
        // getOrigin_diary() must return non-null and mBbsTopicListener must be set before the tap.
        bbsTopicClickListenerB.adapter.mBbsTopicListener.onbbsTopic(bbsTopicClickListenerB.position, "" + bbsTopicClickListenerB.item.getOrigin_diary().getOrigin_dynamic_id());
    }

    @Override 
    @SingleClick(500L)
    public void onClick(View view) {
        try {
            JoinPoint makeJP = Factory.makeJP(joinPoint, this, this, view);
            SingleClickAspect aspectOf = SingleClickAspect.aspectOf();
            aspectOf.aroundJoinPoint(new BbsTopicClickListenerBClosure(new Object[]{this, view, makeJP}).linkClosureAndJoinPoint(69648));
        } catch (Throwable th) {
            // The throwable from the advice or handleClick is rethrown unchanged rather than
            // wrapped.
            throw rethrow(th);
        }
    }

    // Rethrows any throwable without declaring it
    private static <T extends Throwable> RuntimeException rethrow(Throwable th) throws T {
        throw (T) th;
    }

    /**
     * Must precede the static block: initializers run top to bottom, so a null assignment after
     * the block would erase the join point from initJoinPoints.
     */
    private static JoinPoint.StaticPart joinPoint = null;

    static {
        initJoinPoints();
    }
}
