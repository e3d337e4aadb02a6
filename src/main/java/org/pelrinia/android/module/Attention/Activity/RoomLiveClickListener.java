/*
 * Opens the live room for the study in progress. onClick routes the click through
 * SingleClickAspect using a RoomLiveClickClosure. onClick_aroundBody0 then starts RoomLiveActivity
 * with the room id from the bean captured in the constructor.
 */
package org.pelrinia.android.module.Attention.Activity;

import android.view.View;

import com.zj.singclick.SingleClick;
import com.zj.singclick.SingleClickAspect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;
import org.pelrinia.android.module.Attention.Model.BbsInfoBean;
import org.pelrinia.android.module.Room.Activity.RoomLiveActivity;

class RoomLiveClickListener implements android.view.View.OnClickListener {
    /**
     * Built once by initPoints in the static block below. Declaring it first keeps its null
     * initializer from running after that assignment.
     */
    private static JoinPoint.StaticPart onClickPoint = null;

    static {
        initPoints();
    }

    private static void initPoints() {
        Factory factory = new Factory("BbsInfoActivity.java", RoomLiveClickListener.class);
        onClickPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "org.pelrinia.android.module.Attention.Activity.BbsInfoActivity$28", "android.view.View", "v", "", "void"), 2396);
    }

    final BbsInfoBean data;

    RoomLiveClickListener(BbsInfoActivity bbsInfoActivity, BbsInfoBean bbsInfoBean) {
        this.activity = bbsInfoActivity;
        this.data=bbsInfoBean;
    }

    final BbsInfoActivity activity;

    @SingleClick(500L)
    @Override
    public void onClick(View v) {
        // 经防重复点击切面执行点击逻辑
        try {
            JoinPoint joinPoint = Factory.makeJP(onClickPoint, RoomLiveClickListener.this, RoomLiveClickListener.this, v);
            SingleClickAspect aspect = SingleClickAspect.aspectOf();
            Object[] args = {RoomLiveClickListener.this, v, joinPoint};
            aspect.aroundJoinPoint(new RoomLiveClickClosure(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable e) {
            throw rethrow(e);
        }
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    static final void onClick_aroundBody0(RoomLiveClickListener roomLiveClickListener, android.view.View v, org.aspectj.lang.JoinPoint joinPoint) {
        // The room id becomes a string by concatenation. A null underway study or study data
        // throws NullPointerException, and the data is not reread from the activity.
        RoomLiveActivity.show(roomLiveClickListener.activity.context, ""+roomLiveClickListener.data.getUnderway_study().getData().getRoom_id());
    }
}
