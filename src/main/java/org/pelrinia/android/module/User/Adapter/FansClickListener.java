/*
 * Handles taps on the follow-back button of a MyFansAdapter row by going through the SingleClick
 * aspect before acting. A static join-point description is built once when the class loads. Each
 * onClick wraps this listener, the view and a fresh JoinPoint in a FansClickClosure and passes it
 * to SingleClickAspect.aroundJoinPoint. Only if the aspect proceeds does the closure reach
 * handleClick, which writes the bound item's uid and attention flag into the adapter and reports
 * them with the row position.
 */
package org.pelrinia.android.module.User.Adapter;

import android.view.View;

import com.zj.singclick.SingleClick;
import com.zj.singclick.SingleClickAspect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;
import org.pelrinia.android.module.User.Model.MyFansBean;

class FansClickListener implements View.OnClickListener {

    static {
        // Static initializers run in textual order, so this runs before the field declarations
        // below. joinPoint has no initializer, so the value assigned here stays; adding "= null"
        // to that field would wipe it.
        initJoinPoints();
    }

    private static JoinPoint.StaticPart joinPoint;
    final MyFansAdapter outerAdapter;
    final MyFansBean item;
    final int position;

    private static void initJoinPoints() {
        Factory
                factory = new Factory(
                "MyFansAdapter.java",
                FansClickListener.class
        );

        joinPoint = factory.makeSJP(
                "method-execution",
                factory.makeMethodSig(
                        "1",
                        "onClick",
                        "org.pelrinia.android.module.User.Adapter.MyFansAdapter$1",
                        "android.view.View",
                        "view",
                        "",
                        "void"
                ),
                73);
    }

    FansClickListener(MyFansAdapter myFansAdapter, MyFansBean item, int position) {
        this.outerAdapter = myFansAdapter;
        this.item = item;
        this.position = position;
    }

    final static void handleClick(final FansClickListener object, View view, JoinPoint joinPoint) {
        // The adapter fields are written first and then read back for the callback, so the
        // listener receives this item's from_uid and user_attention even if other rows were bound
        // later. With no listener set, only the fields change.
        object.outerAdapter.to_uid = object.item.getFrom_uid();
        object.outerAdapter.user_attention = object.item.getUser_attention();
        if (object.outerAdapter.mOnClickInterFace != null) {
            object.outerAdapter.mOnClickInterFace.setOnClick(object.position, object.outerAdapter.user_attention, object.outerAdapter.to_uid);
        }
    }

    @SingleClick(500L)
    public void onClick(View view) {
        try {
            Object object = this;
            JoinPoint joinPoint = Factory.makeJP(
                    FansClickListener.joinPoint,
                    this,
                    this,
                    view
            );
            SingleClickAspect singleClickAspect = SingleClickAspect.aspectOf();
            Object[] objectArray = {object, view, joinPoint};
            singleClickAspect.aroundJoinPoint(new FansClickClosure(objectArray).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            // aroundJoinPoint may throw any Throwable, and rethrow lets checked ones leave onClick
            // unwrapped.
            throw rethrow(throwable);
        }
    }

    // Rethrows any throwable without declaring it
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
