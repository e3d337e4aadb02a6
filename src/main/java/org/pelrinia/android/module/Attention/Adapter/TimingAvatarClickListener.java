/*
 * Handles taps on the avatar of a diary whose timing_status is 1. It holds only the adapter and
 * follows the same path as the other listeners: it builds a JoinPoint from the class's static
 * part, wraps this, the view and the join point in a closure, and leaves it to
 * SingleClickAspect.aroundJoinPoint to decide whether onClickBody runs.
 */
package org.pelrinia.android.module.Attention.Adapter;

import android.view.View;

import com.zj.singclick.SingleClick;
import com.zj.singclick.SingleClickAspect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

// 头像
class TimingAvatarClickListener implements View.OnClickListener {
    private static JoinPoint.StaticPart joinPointStaticPart;

    final AttentionRecommendAdapter outer;

    static {
        initJoinPoint();
    }

    TimingAvatarClickListener(AttentionRecommendAdapter paramAttentionRecommendAdapter) {
        this.outer = paramAttentionRecommendAdapter;
    }

    /**
     * Built once by the static initializer and reused by every click.
     */
    private static void initJoinPoint() {
        Factory localFactory = new Factory("AttentionRecommendAdapter.java", TimingAvatarClickListener.class);
        joinPointStaticPart = localFactory.makeSJP("method-execution", localFactory.makeMethodSig("1", "onClick", "org.pelrinia.android.module.Attention.Adapter.AttentionRecommendAdapter$1", "android.view.View", "v", "", "void"), 177);
    }

    // Clicking the avatar of a user who is timing does nothing
    static final void onClickBody(TimingAvatarClickListener paramTimingAvatarClickListener, View paramView, JoinPoint paramJoinPoint) {
    }

    @Override
    @SingleClick
    public void onClick(View paramView) {
        // Anything the aspect throws leaves onClick unchanged.
        try {
            JoinPoint localJoinPoint = Factory.makeJP(joinPointStaticPart, this, this, paramView);
            SingleClickAspect singleClickAspect = SingleClickAspect.aspectOf();
            Object[] arrayOfObject = new Object[3];
            arrayOfObject[0] = this;
            arrayOfObject[1] = paramView;
            arrayOfObject[2] = localJoinPoint;
            singleClickAspect.aroundJoinPoint(new TimingAvatarClickListenerClosure(arrayOfObject).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    // Rethrows the throwable unchanged without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable throwable) throws T {
        // The erased cast never fails, so the original throwable propagates.
        throw (T) throwable;
    }
}
