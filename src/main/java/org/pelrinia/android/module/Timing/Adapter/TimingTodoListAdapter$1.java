/*
 * Click listener that does not handle the tap directly: onClick builds a join point and a closure
 * around the real body and passes them to SingleClickAspect's around advice. The body opens the
 * timer screen for the timing in progress, picking the tomato or plain timer by timer mode. The
 * static join-point part is built in the static initializer, so it exists before the first onClick
 * passes it to Factory.makeJP.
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

class TimingTodoListAdapter$1 implements View.OnClickListener {
    private static JoinPoint.StaticPart onClickStaticPart;
    final  TimingTodoListAdapter adapter;
    TimingTodoListAdapter$1(TimingTodoListAdapter adapter) {
        super();
        this.adapter = adapter;
    }
    @Override
    @SingleClick(500)
    public void onClick(android.view.View v) {
        try {
            // The listener appears as both this and target, and the tapped view is the only
            // argument.
            org.aspectj.lang.JoinPoint joinPoint = Factory.makeJP(onClickStaticPart,  this , this , v);
            SingleClickAspect aspect = SingleClickAspect.aspectOf();
            // The state order (listener, view, join point) must match the indexes that the
            // closure's run reads back.
            org.aspectj.lang.ProceedingJoinPoint closure =  new TimingTodoListAdapter$1$AjcClosure1(new Object[] { this , v , joinPoint }).linkClosureAndJoinPoint(69648) ;
            aspect.aroundJoinPoint(closure);
        } catch (Throwable throwable) {
            // A checked Throwable from the advice passes through sneakyThrow's unchecked cast
            // unwrapped, so callers see the original exception.
            throw sneakyThrow(throwable);
        }
    }

    // Rethrows the advice's checked exceptions unchanged
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    static final void onClick_aroundBody0(TimingTodoListAdapter$1 listener, View v, org.aspectj.lang.JoinPoint joinPoint) {
        // With a timing id of 0 the click does nothing; otherwise the id is passed on as its
        // decimal string, so 42 becomes "42".
        if (CheckIsTiming.getInstance(listener.adapter.context).getTimingId() != 0) {
                // Mode 3 casts the adapter's context to Activity, so the adapter must have been
                // built with one. Other modes open the plain timer with 0 as the last argument.
                if (TimingManager.getInstance(listener.adapter.context).getTimer_Mode() == 3) {
                    TheTomatoTimerActivity.show((Activity) listener.adapter.context, (new StringBuilder()).append(CheckIsTiming.getInstance(listener.adapter.context).getTimingId()).toString());
                } else {
                    TheTimerActivity.show(listener.adapter.context, (new StringBuilder()).append(CheckIsTiming.getInstance(listener.adapter.context).getTimingId()).toString(), 0);
                }
            }
    }

    static {
        initStaticParts();
    }

    private static void initStaticParts() {
        org.aspectj.runtime.reflect.Factory factory = new org.aspectj.runtime.reflect.Factory("TimingTodoListAdapter.java",   TimingTodoListAdapter$1.class);
        onClickStaticPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "org.pelrinia.android.module.Timing.Adapter.TimingTodoListAdapter$1", "android.view.View", "v", "", "void"), 56);
    }
}
