/*
 * Handles taps on a MyFriendsAdapter row's send-message button by going through SingleClickAspect
 * before acting. The static initializer prepares the join-point description once. onClick builds a
 * JoinPoint, packs it with this listener and the view in a FriendsClickClosure, and hands that to
 * the aspect. When the aspect proceeds, handleClick calls the adapter's sendMsgListener.refuse
 * with the stored position.
 */
package org.pelrinia.android.module.User.Adapter;

import android.view.View;

import com.zj.singclick.SingleClick;
import com.zj.singclick.SingleClickAspect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

class FriendsClickListener implements View.OnClickListener {

    static {
        initJoinPoints();
    }

    private static JoinPoint.StaticPart joinPoint;
    final MyFriendsAdapter outerAdapter;
    /**
     * The position is captured when the row is bound and is not refreshed if rows move before the
     * tap.
     */
    final int position;

    private static void initJoinPoints() {
        Factory
                factory = new Factory(
                "MyFriendsAdapter.java",
                FriendsClickListener.class
        );

        joinPoint = factory.makeSJP(
                "method-execution",
                factory.makeMethodSig(
                        "1",
                        "onClick",
                        "org.pelrinia.android.module.User.Adapter.MyFriendsAdapter$1",
                        "android.view.View",
                        "v",
                        "",
                        "void"
                ),
                51);
    }

    FriendsClickListener(MyFriendsAdapter myFriendsAdapter, int position) {
        this.outerAdapter = myFriendsAdapter;
        this.position = position;
    }

    final static void handleClick(final FriendsClickListener object, View v, JoinPoint joinPoint) {
        // sendMsgListener must be registered through MyFriendsAdapter.sendMsgListener(...) before
        // any tap, because it is called directly.
        object.outerAdapter.sendMsgListener.refuse(object.position);
    }

    /**
     * No interval is given here, so the annotation's own default applies, unlike the 500L used by
     * the fans and follows listeners.
     */
    @SingleClick
    public void onClick(View v) {
        try {
            Object object = this;
            JoinPoint joinPoint = Factory.makeJP(
                    FriendsClickListener.joinPoint,
                    this,
                    this,
                    v
            );
            SingleClickAspect singleClickAspect = SingleClickAspect.aspectOf();
            Object[] objectArray = {object, v, joinPoint};
            singleClickAspect.aroundJoinPoint(new FriendsClickClosure(objectArray).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    // Rethrows any throwable without declaring it
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
