/*
 * Opens the screen of a timing already in progress. onClick wraps the work in a join point and
 * closure and hands them to SingleClickAspect's around advice, which may drop repeat clicks inside
 * the 500 ms window. When the advice proceeds, the closure calls handleClick. handleClick reads
 * the running timing id and timer mode, then opens the tomato timer for mode 3 or the regular
 * timer for any other mode.
 */
package org.pelrinia.android.module.Timing.Adapter;

import android.app.Activity;
import android.view.View;

import com.zj.singclick.SingleClick;
import com.zj.singclick.SingleClickAspect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;
import org.pelrinia.android.lib.model.CheckIsTiming;
import org.pelrinia.android.module.Timing.Activity.TheTimerActivity;
import org.pelrinia.android.module.Timing.Activity.TheTomatoTimerActivity;
import org.melrodor.mvp.Timing.TimingManager;

// 点击后回到正在进行的计时页面，由 SingleClickAspect 防止重复点击
class TimingStartClickListener implements View.OnClickListener{
    final TimeTodoListAdapter adapter;

    TimingStartClickListener(TimeTodoListAdapter adapter) {
        this.adapter = adapter;
    }

    static final void handleClick(TimingStartClickListener listener, View view, JoinPoint point) {
        // A timing id of 0 means nothing is running, so the click does nothing.
        if(CheckIsTiming.getInstance(listener.adapter.context).getTimingId() != 0){
            int timer_Mode = TimingManager.getInstance(listener.adapter.context).getTimer_Mode();
            if(timer_Mode == 3){
                // The context is cast to Activity here, so the adapter must have been built with
                // an Activity context.
                TheTomatoTimerActivity.show((Activity) listener.adapter.context, CheckIsTiming.getInstance(listener.adapter.context).getTimingId() + "");
            }else {
                TheTimerActivity.show(listener.adapter.context, CheckIsTiming.getInstance(listener.adapter.context).getTimingId() + "",0);
            }
        }

    }
    private static JoinPoint.StaticPart joinPoint;
    /**
     * Builds the static join-point part once, at class load, so that onClick can create join
     * points from it.
     */
    private static void initJoinPoints() {
        Factory factory = new Factory("TimeTodoListAdapter.java", TimingStartClickListener.class);
        joinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "org.pelrinia.android.module.Timing.Adapter.TimeTodoListAdapter$1", "android.view.View", "v", "", "void"), 55);
    }
    static {
        initJoinPoints();
    }
    @Override
    @SingleClick(value = 500)
    public void onClick(View view) {
        try {
            JoinPoint joinPointObj = Factory.makeJP(joinPoint, this, this, view);
            SingleClickAspect singleClickAspect = SingleClickAspect.aspectOf();
            Object[] objArr = {this, view, joinPointObj};
            singleClickAspect.aroundJoinPoint(new TimingStartClickClosure(objArr).linkClosureAndJoinPoint(69648));
        } catch (Throwable th) {
            // rethrow uses an unchecked generic cast to throw any Throwable, checked ones
            // included, out of onClick without wrapping it.
            throw rethrow(th);
        }
    }
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable th) throws T {
        throw (T) th;
    }
}
