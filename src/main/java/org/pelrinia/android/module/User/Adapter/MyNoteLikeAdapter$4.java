/*
 * Click listener that does no work itself: each onClick packs the listener, the clicked view and a
 * join point into a closure and hands it to SingleClickAspect's around advice. The join point's
 * static part is built once in the static initializer, so it exists before any click.
 */
package org.pelrinia.android.module.User.Adapter;

import android.view.View;

import com.zj.singclick.SingleClick;
import com.zj.singclick.SingleClickAspect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

class MyNoteLikeAdapter$4 implements View.OnClickListener {
    private static JoinPoint.StaticPart ajc$tjp_0 = null;
    final /* synthetic */ MyNoteLikeAdapter adapter;

    static {
        ajc$preClinit();
    }

    private static void ajc$preClinit() {
        Factory factory = new Factory("MyNoteLikeAdapter.java", MyNoteLikeAdapter$4.class);
        // Describes onClick's signature for the join point; onClick needs it set first, which
        // holds because class initialization precedes creating any listener.
        ajc$tjp_0 = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick", "org.pelrinia.android.module.User.Adapter.MyNoteLikeAdapter$4",
                        "android.view.View", "v", "", "void"), 277);
    }

    MyNoteLikeAdapter$4(MyNoteLikeAdapter this$0) {
        this.adapter = this$0;
    }

    @Override
    @SingleClick(500L)
    public void onClick(View v) {
        try {
            SingleClickAspect.aspectOf().aroundJoinPoint(new MyNoteLikeAdapter$4$AjcClosure1(new Object[]{this, v, Factory.makeJP(ajc$tjp_0, this, this, v)}).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    static final void onClick_aroundBody0(MyNoteLikeAdapter$4 this_, View v, JoinPoint joinPoint) {
    }

    // Rethrows a checked throwable without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
