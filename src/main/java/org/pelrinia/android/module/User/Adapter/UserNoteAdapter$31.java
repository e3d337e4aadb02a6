/*
 * Click listener that opens TransmitActivity for one AttentionRecommendBean, passing the adapter's
 * context, the item's dynamic id and its diary's id. Like the adapter's other listeners, it runs
 * its body only through SingleClickAspect. onClick wraps itself, the view and a new JoinPoint in
 * an UserNoteAdapter$31$AjcClosure1, and the advice may then proceed into onClick_aroundBody0.
 */
package org.pelrinia.android.module.User.Adapter;

import android.view.View;

import com.zj.singclick.SingleClick;
import com.zj.singclick.SingleClickAspect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;
import org.pelrinia.android.module.Attention.Activity.TransmitActivity;
import org.pelrinia.android.module.Attention.Model.AttentionRecommendBean;

class UserNoteAdapter$31 implements View.OnClickListener {
    private static JoinPoint.StaticPart ajc$tjp_0 = null;

    final UserNoteAdapter adapter;

    /**
     * The item reference held since construction; it is not looked up by position at click time.
     */
    final AttentionRecommendBean item;

    static {
        ajc$preClinit();
    }

    private static void ajc$preClinit() {
        Factory factory = new Factory("UserNoteAdapter.java", UserNoteAdapter$31.class);
        ajc$tjp_0 = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick", "org.pelrinia.android.module.User.Adapter.UserNoteAdapter$31",
                "android.view.View", "v", "", "void"), 1032);
    }

    UserNoteAdapter$31(UserNoteAdapter adapter, AttentionRecommendBean item) {
        this.adapter = adapter;
        this.item = item;
    }

    static final void onClick_aroundBody0(UserNoteAdapter$31 listener, View v, JoinPoint joinPoint) {
        // Both ids are turned into strings by concatenation. getDiary() must not be null here,
        // since its id is read without a check.
        TransmitActivity.show(listener.adapter.context, "" + listener.item.getDynamic_id(), "" + listener.item.getDiary().getDiary_id());
    }

    @Override
    @SingleClick
    public void onClick(View v) {
        try {
            JoinPoint joinPoint = Factory.makeJP(ajc$tjp_0, this, this, v);
            SingleClickAspect aspect = SingleClickAspect.aspectOf();
            Object[] args = {this, v, joinPoint};
            aspect.aroundJoinPoint(new UserNoteAdapter$31$AjcClosure1(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    // Rethrows any throwable without having to declare it
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast is erased, so the caught throwable itself propagates.
        throw (T) thrown;
    }
}
