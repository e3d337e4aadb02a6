/*
 * Opens the timing room for the study in progress. The click passes through SingleClickAspect via
 * a TimingRoomClickClosure. onClick_aroundBody0 then starts TimingRoomActivity with the
 * timing_room_id of the bean captured at construction, not activity.data.
 */
package org.pelrinia.android.module.Attention.Activity;

import android.view.View;

import com.zj.singclick.SingleClick;
import com.zj.singclick.SingleClickAspect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;
import org.pelrinia.android.module.Attention.Model.BbsInfoBean;
import org.pelrinia.android.module.Timing.Activity.TimingRoomActivity;

class TimingRoomClickListener implements android.view.View.OnClickListener {
    /**
     * Filled by initPoints from the static block below. Its earlier position keeps the null
     * initializer from overwriting that value.
     */
    private static JoinPoint.StaticPart onClickPoint = null;

    static {
        initPoints();
    }

    private static void initPoints() {
        Factory factory = new Factory("BbsInfoActivity.java", TimingRoomClickListener.class);
        onClickPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "org.pelrinia.android.module.Attention.Activity.BbsInfoActivity$27", "android.view.View", "v", "", "void"), 2334);
    }

    final BbsInfoBean data;

    TimingRoomClickListener(BbsInfoActivity bbsInfoActivity, BbsInfoBean bbsInfoBean) {
        this.activity = bbsInfoActivity;
        this.data=bbsInfoBean;
    }

    final BbsInfoActivity activity;

    @SingleClick(500L)
    @Override
    public void onClick(View v) {
        // 经防重复点击切面执行点击逻辑
        try {
            JoinPoint joinPoint = Factory.makeJP(onClickPoint, TimingRoomClickListener.this, TimingRoomClickListener.this, v);
            SingleClickAspect aspect = SingleClickAspect.aspectOf();
            Object[] args = {TimingRoomClickListener.this, v, joinPoint};
            aspect.aroundJoinPoint(new TimingRoomClickClosure(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable e) {
            throw rethrow(e);
        }
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    static final void onClick_aroundBody0(TimingRoomClickListener timingRoomClickListener, android.view.View v, org.aspectj.lang.JoinPoint joinPoint) {
        // The id is turned into a string with "" +. If getUnderway_study() or getData() returns
        // null, this throws NullPointerException before any screen opens.
        TimingRoomActivity.show(timingRoomClickListener.activity.context, ""+timingRoomClickListener.data.getUnderway_study().getData().getTiming_room_id());
    }
}
