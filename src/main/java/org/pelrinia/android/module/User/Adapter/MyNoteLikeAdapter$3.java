/*
 * Click listener that opens PersonalCenterActivity for the user of the item's diary. onClick
 * routes through SingleClickAspect, whose around advice decides whether onClick_aroundBody0 runs.
 * That body picks the mode argument by comparing uids with the adapter's account. A click on an
 * item without a diary does nothing.
 */
package org.pelrinia.android.module.User.Adapter;

import android.view.View;

import com.zj.singclick.SingleClick;
import com.zj.singclick.SingleClickAspect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;
import org.pelrinia.android.module.User.Activity.PersonalCenterActivity;
import org.pelrinia.android.module.User.Model.DynamicLikeBean;

class MyNoteLikeAdapter$3 implements View.OnClickListener {
    private static JoinPoint.StaticPart ajc$tjp_0 = null;
    final MyNoteLikeAdapter this$0;
    final DynamicLikeBean val$item;

    static {
        // Fills ajc$tjp_0 at class initialization so every onClick has a static join point to
        // build from.
        ajc$preClinit();
    }

    MyNoteLikeAdapter$3(MyNoteLikeAdapter adapter, DynamicLikeBean dynamicLikeBean) {
        this$0 = adapter;
        val$item = dynamicLikeBean;
    }

    static final void onClick_aroundBody0(MyNoteLikeAdapter$3 listener, View v, JoinPoint joinPoint) {
        if (listener.val$item.getDiary() != null) {
            // Compares the diary's own uid with the account uid, while the id passed to show comes
            // from the diary's user. Example: diary uid 5 against account uid 7 differs, so show
            // gets 2; equal uids give 1.
            if (listener.val$item.getDiary().getUid() != listener.this$0.account.getUid()) {
                PersonalCenterActivity.show(listener.this$0.context, 2, listener.val$item.getDiary().getUser().getUid() + "");
            } else {
                PersonalCenterActivity.show(listener.this$0.context, 1, listener.val$item.getDiary().getUser().getUid() + "");
            }
        }
    }

    @Override
    @SingleClick
    public void onClick(View v) {
        try {
            JoinPoint makeJP = Factory.makeJP(ajc$tjp_0, this, this, v);
            SingleClickAspect aspectOf = SingleClickAspect.aspectOf();
            Object[] objArr = new Object[]{this, v, makeJP};
            aspectOf.aroundJoinPoint(new MyNoteLikeAdapter$3$AjcClosure1(objArr).linkClosureAndJoinPoint(69648));
        } catch (Throwable th) {
            // Lets a checked Throwable from aroundJoinPoint escape onClick, which cannot declare
            // it.
            throw rethrow(th);
        }
    }

    // Builds the static join point for the woven onClick.
    private static void ajc$preClinit() {
        Factory factory = new Factory("MyNoteLikeAdapter.java", MyNoteLikeAdapter$3.class);
        ajc$tjp_0 = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick", "org.pelrinia.android.module.User.Adapter.MyNoteLikeAdapter$3",
                        "android.view.View", "v", "", "void"), 185);
    }

    // Rethrows any throwable without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable th) throws T {
        throw (T) th;
    }
}
