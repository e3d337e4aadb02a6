/*
 * Row click listener that passes its captured position to the adapter's
 * mBbsInfoListener.onbbsInfo, and only by way of SingleClickAspect's around advice. onClick wraps
 * itself, the view and a fresh JoinPoint in an UserNoteAdapter$26$AjcClosure1 and hands that to
 * the aspect. The body in onClick_aroundBody0 runs only if the advice proceeds into the closure.
 */
package org.pelrinia.android.module.User.Adapter;

import android.view.View;

import com.zj.singclick.SingleClick;
import com.zj.singclick.SingleClickAspect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

class UserNoteAdapter$26 implements View.OnClickListener {
    private static JoinPoint.StaticPart ajc$tjp_0 = null;

    final UserNoteAdapter adapter;

    final int position;

    static {
        // Fills ajc$tjp_0 once at class load, before any onClick can pass it to makeJP.
        ajc$preClinit();
    }

    private static void ajc$preClinit() {
        Factory factory = new Factory("UserNoteAdapter.java", UserNoteAdapter$26.class);
        ajc$tjp_0 = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick", "org.pelrinia.android.module.User.Adapter.UserNoteAdapter$26",
                "android.view.View", "v", "", "void"), 930);
    }

    UserNoteAdapter$26(UserNoteAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    static final void onClick_aroundBody0(UserNoteAdapter$26 listener, View v, JoinPoint joinPoint) {
        listener.adapter.mBbsInfoListener.onbbsInfo(listener.position);
    }

    @Override
    @SingleClick
    public void onClick(View v) {
        try {
            JoinPoint joinPoint = Factory.makeJP(ajc$tjp_0, this, this, v);
            SingleClickAspect aspect = SingleClickAspect.aspectOf();
            // This order is fixed: the closure's run reads the listener from index 0, the view
            // from 1 and the join point from 2.
            Object[] args = {this, v, joinPoint};
            aspect.aroundJoinPoint(new UserNoteAdapter$26$AjcClosure1(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    // Rethrows any throwable without having to declare it
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // Generics erase this cast, so the original throwable is thrown unchanged; the return type
        // only lets callers write throw rethrow(...).
        throw (T) thrown;
    }
}
