/*
 * Passes a forward row's dynamic_id and its diary's diary_id, both as strings, to the adapter's
 * transmitListener when the share action is tapped. Both values are read from the captured bean at
 * tap time. Its @SingleClick annotation carries 500L, as SendCommentClickListener's does.
 * onClickBody is reached only through a TransmitClickListenerClosure given to
 * SingleClickAspect.aroundJoinPoint.
 */
package org.pelrinia.android.module.Attention.Adapter;

import android.view.View;

import com.zj.singclick.SingleClick;
import com.zj.singclick.SingleClickAspect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;
import org.pelrinia.android.module.Attention.Model.AttentionRecommendBean;

// 转发
class TransmitClickListener implements View.OnClickListener {
    private static JoinPoint.StaticPart joinPointStaticPart;

    final AttentionRecommendAdapter outer;
    final AttentionRecommendBean item;

    static {
        initJoinPoint();
    }

    TransmitClickListener(AttentionRecommendAdapter paramAttentionRecommendAdapter, AttentionRecommendBean paramAttentionRecommendBean) {
        this.item = paramAttentionRecommendBean;
        this.outer = paramAttentionRecommendAdapter;
    }

    /**
     * Built once by the static initializer and reused by every click.
     */
    private static void initJoinPoint() {
        Factory localFactory = new Factory("AttentionRecommendAdapter.java", TransmitClickListener.class);
        joinPointStaticPart = localFactory.makeSJP("method-execution", localFactory.makeMethodSig("1", "onClick", "org.pelrinia.android.module.Attention.Adapter.AttentionRecommendAdapter$11", "android.view.View", "v", "", "void"), 453);
    }

    static final void onClickBody(TransmitClickListener paramTransmitClickListener, View paramView, JoinPoint paramJoinPoint) {
        paramTransmitClickListener.outer.transmitListener.onTransmi("" + paramTransmitClickListener.item.getDynamic_id(), "" + paramTransmitClickListener.item.getDiary().getDiary_id());
    }

    @Override
    @SingleClick(500L)
    public void onClick(View paramView) {
        // Throwables from the aspect or the body leave onClick unchanged.
        try {
            JoinPoint localJoinPoint = Factory.makeJP(joinPointStaticPart, this, this, paramView);
            SingleClickAspect singleClickAspect = SingleClickAspect.aspectOf();
            Object[] arrayOfObject = new Object[3];
            arrayOfObject[0] = this;
            arrayOfObject[1] = paramView;
            arrayOfObject[2] = localJoinPoint;
            singleClickAspect.aroundJoinPoint(new TransmitClickListenerClosure(arrayOfObject).linkClosureAndJoinPoint(69648));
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
