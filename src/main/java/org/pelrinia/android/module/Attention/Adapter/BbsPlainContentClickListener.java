/*
 * Reports the captured row position to mBbsInfoListener.onbbsInfo when a plain row's text is
 * tapped outside its spans. onClick packs this listener, the view and a JoinPoint built from the
 * class's static part into a BbsPlainContentClickListenerClosure.
 * SingleClickAspect.aroundJoinPoint decides whether the closure's run, and so onClickBody,
 * executes.
 */
package org.pelrinia.android.module.Attention.Adapter;

import android.view.View;

import com.zj.singclick.SingleClick;
import com.zj.singclick.SingleClickAspect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

class BbsPlainContentClickListener implements View.OnClickListener {
    private static JoinPoint.StaticPart joinPointStaticPart;

    final AttentionRecommendAdapter outer;
    final int position;

    static {
        initJoinPoint();
    }

    BbsPlainContentClickListener(AttentionRecommendAdapter paramAttentionRecommendAdapter, int paramInt) {
        this.position = paramInt;
        this.outer = paramAttentionRecommendAdapter;
    }

    /**
     * Built once by the static initializer and shared by every click.
     */
    private static void initJoinPoint() {
        Factory localFactory = new Factory("AttentionRecommendAdapter.java", BbsPlainContentClickListener.class);
        joinPointStaticPart = localFactory.makeSJP("method-execution", localFactory.makeMethodSig("1", "onClick", "org.pelrinia.android.module.Attention.Adapter.AttentionRecommendAdapter$22", "android.view.View", "v", "", "void"), 843);
    }

    static final void onClickBody(BbsPlainContentClickListener paramBbsPlainContentClickListener, View paramView, JoinPoint paramJoinPoint) {
        paramBbsPlainContentClickListener.outer.mBbsInfoListener.onbbsInfo(paramBbsPlainContentClickListener.position);
    }

    @Override
    @SingleClick
    public void onClick(View paramView) {
        // Anything the aspect or the body throws leaves onClick unchanged.
        try {
            JoinPoint localJoinPoint = Factory.makeJP(joinPointStaticPart, this, this, paramView);
            SingleClickAspect singleClickAspect = SingleClickAspect.aspectOf();
            Object[] arrayOfObject = new Object[3];
            arrayOfObject[0] = this;
            arrayOfObject[1] = paramView;
            arrayOfObject[2] = localJoinPoint;
            singleClickAspect.aroundJoinPoint(new BbsPlainContentClickListenerClosure(arrayOfObject).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    // Rethrows the throwable unchanged without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable throwable) throws T {
        // The erased cast never fails, so the caught throwable is what propagates.
        throw (T) throwable;
    }
}
