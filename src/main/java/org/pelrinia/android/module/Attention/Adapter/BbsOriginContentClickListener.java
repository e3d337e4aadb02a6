/*
 * Reports the captured row position to mBbsInfoListener.onbbsInfo for a tap on the embedded post's
 * text. onClick builds a JoinPoint, wraps this, the view and the join point in a
 * BbsOriginContentClickListenerClosure, and SingleClickAspect.aroundJoinPoint decides whether
 * onClickBody runs. In convert this listener is replaced right after it is set, because the same
 * view then receives an onbbsTopic handler.
 */
package org.pelrinia.android.module.Attention.Adapter;

import android.view.View;

import com.zj.singclick.SingleClick;
import com.zj.singclick.SingleClickAspect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

class BbsOriginContentClickListener implements View.OnClickListener {
    private static JoinPoint.StaticPart joinPointStaticPart;

    final AttentionRecommendAdapter outer;
    final int position;

    static {
        initJoinPoint();
    }

    BbsOriginContentClickListener(AttentionRecommendAdapter paramAttentionRecommendAdapter, int paramInt) {
        this.position = paramInt;
        this.outer = paramAttentionRecommendAdapter;
    }

    /**
     * Built once by the static initializer and reused by every click.
     */
    private static void initJoinPoint() {
        Factory localFactory = new Factory("AttentionRecommendAdapter.java", BbsOriginContentClickListener.class);
        joinPointStaticPart = localFactory.makeSJP("method-execution", localFactory.makeMethodSig("1", "onClick", "org.pelrinia.android.module.Attention.Adapter.AttentionRecommendAdapter$15", "android.view.View", "v", "", "void"), 616);
    }

    static final void onClickBody(BbsOriginContentClickListener paramBbsOriginContentClickListener, View paramView, JoinPoint paramJoinPoint) {
        paramBbsOriginContentClickListener.outer.mBbsInfoListener.onbbsInfo(paramBbsOriginContentClickListener.position);
    }

    @Override
    @SingleClick
    public void onClick(View paramView) {
        // Throwables from the aspect or the body leave onClick unchanged.
        try {
            JoinPoint localJoinPoint = Factory.makeJP(joinPointStaticPart, this, this, paramView);
            SingleClickAspect singleClickAspect = SingleClickAspect.aspectOf();
            Object[] arrayOfObject = new Object[3];
            arrayOfObject[0] = this;
            arrayOfObject[1] = paramView;
            arrayOfObject[2] = localJoinPoint;
            singleClickAspect.aroundJoinPoint(new BbsOriginContentClickListenerClosure(arrayOfObject).linkClosureAndJoinPoint(69648));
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
