/*
 * Click listener bound to a TheTimerActivity. onClick packages the listener, the view and a join
 * point into a closure and gives it to SingleClickAspect, which decides whether the body runs. The
 * body does nothing while the activity's isInitFlip flag is set; otherwise it opens
 * TimingRoomActivity for timing_room_id when that id is non-empty.
 */
package org.pelrinia.android.module.Timing.Activity;

import android.text.TextUtils;
import android.view.View;

import com.zj.singclick.SingleClick;
import com.zj.singclick.SingleClickAspect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

class TheTimerActivity$3 implements View.OnClickListener {
    /**
     * Built once in the static initializer and shared by every click; makeJP pairs it with the
     * listener and view of each click.
     */
    private static JoinPoint.StaticPart onClickStaticPart = null;
    final TheTimerActivity activity;

    static {
        initStaticPart();
    }

    // Describes the onClick execution join point; the declaring type is resolved by name.
    private static void initStaticPart() {
        Factory factory = new Factory("TheTimerActivity.java", TheTimerActivity$3.class);
        onClickStaticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick", "org.pelrinia.android.module.Timing.Activity.TheTimerActivity$3",
                        "android.view.View", "v", "", "void"), 541);
    }

    TheTimerActivity$3(TheTimerActivity activity) {
        this.activity = activity;
    }

    // The click body runs through SingleClickAspect to debounce repeated clicks.
    @SingleClick(500)
    @Override
    public void onClick(View v) {
        try {
            JoinPoint joinPoint = Factory.makeJP(onClickStaticPart, this, this, v);
            SingleClickAspect aspect = SingleClickAspect.aspectOf();
            // The order must match the casts in TheTimerActivity$3$AjcClosure1.run: listener, then
            // view, then join point.
            Object[] args = {this, v, joinPoint};
            aspect.aroundJoinPoint(new TheTimerActivity$3$AjcClosure1(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    static final void onClickBody(TheTimerActivity$3 listener, View v, JoinPoint thisJoinPoint) {
        if (listener.activity.isInitFlip)
            return;
        // TextUtils.isEmpty is true both for null and for an empty string, so neither case opens
        // the room screen.
        if (!TextUtils.isEmpty(listener.activity.timing_room_id)) {
            TimingRoomActivity.show(listener.activity.context, listener.activity.timing_room_id);
        }
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
