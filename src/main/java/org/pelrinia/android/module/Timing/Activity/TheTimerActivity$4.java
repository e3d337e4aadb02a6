/*
 * Click listener bound to a TheTimerActivity that sends each click through SingleClickAspect
 * instead of acting directly. onClick builds a join point for the call and packs listener, view
 * and join point into a closure. The aspect's around advice then decides whether the body runs,
 * and the body passes the clicked view to the activity's CheckPermission.
 */
package org.pelrinia.android.module.Timing.Activity;

import android.view.View;

import com.zj.singclick.SingleClick;
import com.zj.singclick.SingleClickAspect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

class TheTimerActivity$4 implements View.OnClickListener {
    private static JoinPoint.StaticPart onClickStaticPart = null;
    final TheTimerActivity activity;

    static {
        initStaticPart();
    }

    // Describes the onClick execution join point; the declaring type is resolved by name.
    private static void initStaticPart() {
        Factory factory = new Factory("TheTimerActivity.java", TheTimerActivity$4.class);
        onClickStaticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick", "org.pelrinia.android.module.Timing.Activity.TheTimerActivity$4",
                        "android.view.View", "v", "", "void"), 554);
    }

    TheTimerActivity$4(TheTimerActivity activity) {
        this.activity = activity;
    }

    // The click body runs through SingleClickAspect to debounce repeated clicks.
    @SingleClick
    @Override
    public void onClick(View v) {
        try {
            JoinPoint joinPoint = Factory.makeJP(onClickStaticPart, this, this, v);
            SingleClickAspect aspect = SingleClickAspect.aspectOf();
            // The closure reads this array by position, so the order listener, view, join point
            // must not change.
            Object[] args = {this, v, joinPoint};
            aspect.aroundJoinPoint(new TheTimerActivity$4$AjcClosure1(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    static final void onClickBody(TheTimerActivity$4 listener, View v, JoinPoint thisJoinPoint) {
        listener.activity.CheckPermission(v);
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
