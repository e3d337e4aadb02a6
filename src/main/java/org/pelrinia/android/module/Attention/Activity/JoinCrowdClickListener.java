/*
 * Joins a crowd from the post page. onClick wraps the click in an AspectJ JoinPoint and hands a
 * JoinCrowdClickClosure to SingleClickAspect. If the aspect proceeds, the closure calls
 * onClick_aroundBody0, which sends the add-crowd request through the activity's BbsInfoPresent.
 * The bean's underway study is captured at construction and is not reread from the activity.
 */
package org.pelrinia.android.module.Attention.Activity;

import android.view.View;

import com.zj.singclick.SingleClick;
import com.zj.singclick.SingleClickAspect;

import java.util.HashMap;
import java.util.Map;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;
import org.pelrinia.android.module.Attention.Model.BbsInfoBean;
import org.pelrinia.android.module.Attention.present.BbsInfoPresent;

class JoinCrowdClickListener implements android.view.View.OnClickListener {
    /**
     * Declared above the static block, so its null initializer runs first and the value set by
     * initPoints stays. Placing the block above this line would leave it null.
     */
    private static JoinPoint.StaticPart onClickPoint = null;

    static {
        initPoints();
    }

    private static void initPoints() {
        Factory factory = new Factory("BbsInfoActivity.java", JoinCrowdClickListener.class);
        onClickPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "org.pelrinia.android.module.Attention.Activity.BbsInfoActivity$25", "android.view.View", "v", "", "void"), 2289);
    }

    final BbsInfoBean data;

    JoinCrowdClickListener(BbsInfoActivity bbsInfoActivity, BbsInfoBean bbsInfoBean) {
        this.activity = bbsInfoActivity;
        this.data=bbsInfoBean;
    }

    final BbsInfoActivity activity;

    @SingleClick(500L)
    @Override
    public void onClick(View v) {
        // 经防重复点击切面执行点击逻辑
        try {
            JoinPoint joinPoint = Factory.makeJP(onClickPoint, JoinCrowdClickListener.this, JoinCrowdClickListener.this, v);
            SingleClickAspect aspect = SingleClickAspect.aspectOf();
            Object[] args = {JoinCrowdClickListener.this, v, joinPoint};
            aspect.aroundJoinPoint(new JoinCrowdClickClosure(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable e) {
            throw rethrow(e);
        }
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T is erased, so any Throwable, checked or not, propagates unwrapped. The
        // RuntimeException return type only lets callers write throw rethrow(e).
        throw (T) thrown;
    }

    static final void onClick_aroundBody0(JoinCrowdClickListener joinCrowdClickListener, android.view.View v, org.aspectj.lang.JoinPoint joinPoint) {

        Map<String, String> addCrowdMap = new HashMap<>();
        addCrowdMap.put("uid", "" + joinCrowdClickListener.activity.accountManager.getAccount().getUid());
        // Both values are strings. A null underway study or a null study data throws
        // NullPointerException before any request is sent.
        addCrowdMap.put("crowd_id", "" + joinCrowdClickListener.data.getUnderway_study().getData().getId());
        ((BbsInfoPresent) joinCrowdClickListener.activity.getP()).getAddCrowdStatus(joinCrowdClickListener.activity.context, addCrowdMap, joinCrowdClickListener.data.getUnderway_study());

    }
}
