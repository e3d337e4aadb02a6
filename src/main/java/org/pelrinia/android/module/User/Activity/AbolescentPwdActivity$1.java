/*
 * Click listener for the youth-mode password screen's modify row; its click body opens the
 * forgot-password screen. onClick does not act directly: it wraps itself, the view and a join
 * point in a closure and hands that to SingleClickAspect's around advice. onClick_aroundBody0 runs
 * only when that advice proceeds the closure. The static initializer must build the join-point
 * static part before any click, because onClick reads it.
 */
package org.pelrinia.android.module.User.Activity;

import android.view.View;

import com.zj.singclick.SingleClick;
import com.zj.singclick.SingleClickAspect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

class AbolescentPwdActivity$1 implements View.OnClickListener {
    private static JoinPoint.StaticPart ajc$tjp_0 = null;
    /**
     * The outer activity, whose context field supplies the context for opening the forgot-password
     * screen.
     */
    final AbolescentPwdActivity activity;

    static {
        ajc$preClinit();
    }

    AbolescentPwdActivity$1(AbolescentPwdActivity activity) {
        this.activity = activity;
    }

    private static void ajc$preClinit() {
        Factory factory = new Factory("AbolescentPwdActivity.java", AbolescentPwdActivity$1.class);
        ajc$tjp_0 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "org.pelrinia.android.module.User.Activity.AbolescentPwdActivity$1", "android.view.View", "v", "", "void"), 70);
    }

    @Override
    @SingleClick
    public void onClick(View v) {
        try {
            // Any Throwable from the advice or the body is rethrown unchecked, so onClick keeps
            // the listener's no-throws signature.
            SingleClickAspect.aspectOf().aroundJoinPoint(new AbolescentPwdActivity$1$AjcClosure1(new Object[]{this, v, Factory.makeJP(ajc$tjp_0, this, this, v)}).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    static final void onClick_aroundBody0(AbolescentPwdActivity$1 listener, View v, JoinPoint joinPoint) {
        AbolecenForgetPwdActivity.show(listener.activity.context);
    }

    // Rethrows a checked throwable without declaring it
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
