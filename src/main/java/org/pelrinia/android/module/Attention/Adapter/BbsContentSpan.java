/*
 * Makes the content part of a plain row's text tappable. A tap reports the captured row position
 * to mBbsInfoListener.onbbsInfo. onClick packs this span, the widget and a JoinPoint built from
 * the class's static part into a BbsContentSpanClosure, and onClickBody runs only if
 * SingleClickAspect.aroundJoinPoint proceeds with it.
 */
package org.pelrinia.android.module.Attention.Adapter;

import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import com.zj.singclick.SingleClick;
import com.zj.singclick.SingleClickAspect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

class BbsContentSpan extends ClickableSpan {
    private static JoinPoint.StaticPart joinPointStaticPart;
    final AttentionRecommendAdapter outer;
    final int position;

    static {
        initJoinPoint();
    }

    BbsContentSpan(AttentionRecommendAdapter paramAttentionRecommendAdapter, int paramInt) {
        this.position = paramInt;
        this.outer = paramAttentionRecommendAdapter;
    }

    /**
     * Prepared once at class load and shared by every span instance.
     */
    private static void initJoinPoint() {
        Factory localFactory = new Factory("AttentionRecommendAdapter.java", BbsContentSpan.class);
        joinPointStaticPart = localFactory.makeSJP("method-execution", localFactory.makeMethodSig("1", "onClick", "org.pelrinia.android.module.Attention.Adapter.AttentionRecommendAdapter$20", "android.view.View", "widget", "", "void"), 807);
    }

    static final void onClickBody(BbsContentSpan paramBbsContentSpan, View paramView, JoinPoint paramJoinPoint) {
        paramBbsContentSpan.outer.mBbsInfoListener.onbbsInfo(paramBbsContentSpan.position);
    }

    @Override
    @SingleClick
    public void onClick(View paramView) {
        // The try surrounds only the aspect call, so anything thrown there passes through
        // unchanged.
        try {
            JoinPoint localJoinPoint = Factory.makeJP(joinPointStaticPart, this, this, paramView);
            SingleClickAspect singleClickAspect = SingleClickAspect.aspectOf();
            Object[] arrayOfObject = new Object[3];
            arrayOfObject[0] = this;
            arrayOfObject[1] = paramView;
            arrayOfObject[2] = localJoinPoint;
            singleClickAspect.aroundJoinPoint(new BbsContentSpanClosure(arrayOfObject).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    /**
     * Not calling super drops both the default link colour and the underline, so the content keeps
     * the view's normal text colour.
     */
    @Override
    public void updateDrawState(TextPaint paramTextPaint) {
        paramTextPaint.setUnderlineText(false);
    }

    // Rethrows the throwable unchanged without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable throwable) throws T {
        // The erased cast cannot fail, so the caught throwable is rethrown as it is.
        throw (T) throwable;
    }
}
