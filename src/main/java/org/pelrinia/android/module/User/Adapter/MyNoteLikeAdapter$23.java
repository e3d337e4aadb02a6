/*
 * Click listener that sends each click on its view through SingleClickAspect rather than handling
 * it directly. onClick packs the listener, the view and a new join point into a closure, and the
 * aspect's around advice decides whether the static body runs. The class initializer fills the
 * shared static join point first, so it is set before any click arrives.
 */
package org.pelrinia.android.module.User.Adapter;

import android.view.View;

import com.zj.singclick.SingleClick;
import com.zj.singclick.SingleClickAspect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

class MyNoteLikeAdapter$23 implements View.OnClickListener {
    /**
     * Set once by ajc$preClinit during class initialization and reused by every join point this
     * class builds; if it were still null, makeJP would get no static part.
     */
    private static JoinPoint.StaticPart ajc$tjp_0 = null;
    final MyNoteLikeAdapter this$0;

    static {
        ajc$preClinit();
    }

    MyNoteLikeAdapter$23(MyNoteLikeAdapter adapter) {
        this$0 = adapter;
    }

    static final void onClick_aroundBody0(MyNoteLikeAdapter$23 listener, View v, JoinPoint joinPoint) {
    }

    @Override
    @SingleClick(500L)
    public void onClick(View v) {
        try {
            JoinPoint makeJP = Factory.makeJP(ajc$tjp_0, this, this, v);
            SingleClickAspect aspectOf = SingleClickAspect.aspectOf();
            Object[] objArr = new Object[]{this, v, makeJP};
            aspectOf.aroundJoinPoint(new MyNoteLikeAdapter$23$AjcClosure1(objArr).linkClosureAndJoinPoint(69648));
        } catch (Throwable th) {
            // aroundJoinPoint can throw checked Throwables, which onClick cannot declare; rethrow
            // passes them on unchanged so callers see the original exception.
            throw rethrow(th);
        }
    }

    // Builds the static join point for the woven onClick.
    private static void ajc$preClinit() {
        Factory factory = new Factory("MyNoteLikeAdapter.java", MyNoteLikeAdapter$23.class);
        ajc$tjp_0 = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick", "org.pelrinia.android.module.User.Adapter.MyNoteLikeAdapter$23",
                        "android.view.View", "v", "", "void"), 886);
    }

    // Rethrows any throwable without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable th) throws T {
        throw (T) th;
    }
}
