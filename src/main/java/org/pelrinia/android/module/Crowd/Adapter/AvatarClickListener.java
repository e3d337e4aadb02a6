/*
 * Handles a tap on a ranking row's plain avatar. The tap goes through the single-click aspect, and
 * when the aspect runs the body, it forwards the view, the row's item and its position to the
 * adapter's user-info callback. onClick builds a join point from the static part set up when the
 * class loads. It then packs this listener, the view and that join point into a closure for the
 * aspect, and the closure's run calls onClick_aroundBody0.
 */
package org.pelrinia.android.module.Crowd.Adapter;

import android.view.View;

import com.zj.singclick.SingleClick;
import com.zj.singclick.SingleClickAspect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;
import org.pelrinia.android.module.Crowd.Model.RankingListBean;

class AvatarClickListener implements View.OnClickListener {
    final CrowdStudyRankAdapter adapter;
    final RankingListBean item;
    final int position;

    AvatarClickListener(CrowdStudyRankAdapter adapter, RankingListBean item, int position) {
        this.adapter = adapter;
        this.item = item;
        this.position = position;
    }

    /**
     * Body the aspect reaches through the closure; with no callback set on the adapter, the tap
     * does nothing.
     */
    static final void onClick_aroundBody0(AvatarClickListener listener, View avatar, JoinPoint joinPoint) {

        if (listener.adapter.onToUserInfoListener != null) {
            listener.adapter.onToUserInfoListener.onToUserInfo(avatar, listener.item, listener.position);
        }

    }
    @SingleClick
    @Override
    public void onClick(View avatar) {
        // The click is routed through the single-click aspect, which drops repeated clicks
        try {
            // The join point pairs the prepared static part with this listener as both this and
            // target, plus the tapped view as the argument.
            JoinPoint joinPoint = Factory.makeJP(onClickJoinPoint, this, this, avatar);
            SingleClickAspect aspect = SingleClickAspect.aspectOf();
            Object[] closureArgs = new Object[]{this, avatar, joinPoint};
            aspect.aroundJoinPoint((new AvatarClickListenerAjcClosure1(closureArgs)).linkClosureAndJoinPoint(69648));
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    /**
     * Rethrows any throwable unwrapped, checked ones included, because the generic cast is erased;
     * the RuntimeException return type only lets callers write throw rethrow(...).
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    /**
     * Must stay declared above the static block, otherwise its = null initializer would run after
     * initJoinPoints and wipe the prepared value.
     */
    private static JoinPoint.StaticPart onClickJoinPoint = null;

    static {
        initJoinPoints();
    }

    private static void initJoinPoints() {
        Factory factory = new Factory("CrowdStudyRankAdapter.java", AvatarClickListener.class);
        onClickJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "org.pelrinia.android.module.Crowd.Adapter.CrowdStudyRankAdapter$1", "android.view.View", "v", "", "void"), 131);
    }
}
