/*
 * Click handler for the topic publish button. Each click is wrapped in a join point and a closure
 * and handed to SingleClickAspect's around advice. Only when the advice proceeds does
 * onClickAroundBody0 run, opening the publish screen for the fragment's mTopic_id1.
 */
package org.pelrinia.android.module.Attention.Fragment;

import android.view.View;

import com.zj.singclick.SingleClick;
import com.zj.singclick.SingleClickAspect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;
import org.pelrinia.android.module.Main.Activity.PublishActivity;

class TopicPublishClickListener implements View.OnClickListener {

    /**
     * Built once in the static initializer and reused for every click, so each click only creates
     * the per-call join point.
     */
    private static JoinPoint.StaticPart onClickJoinPoint = null;

    final NewestTopicFragment fragment;

    static {
        preClinit();
    }

    private static void preClinit() {
        Factory factory = new Factory("NewestTopicFragment.java", TopicPublishClickListener.class);
        onClickJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "org.pelrinia.android.module.Attention.Fragment.NewestTopicFragment$12", "android.view.View", "v", "", "void"), 328);
    }

    TopicPublishClickListener(NewestTopicFragment home) {
        fragment = home;
    }

    /**
     * The actual click body; it reads context and mTopic_id1 from the fragment passed to the
     * constructor.
     */
    static final void onClickAroundBody0(TopicPublishClickListener listener, View v, JoinPoint joinPoint) {
        PublishActivity.showTopic(listener.fragment.context, listener.fragment.mTopic_id1);
    }

    // 点击经 SingleClickAspect 防抖后再执行
    @SingleClick
    @Override
    public void onClick(View v) {
        try {
            JoinPoint joinPoint = Factory.makeJP(onClickJoinPoint, this, this, v);
            SingleClickAspect aspect = SingleClickAspect.aspectOf();
            Object[] args = {this, v, joinPoint};
            // Packs the listener, view and join point into the closure state; the aspect decides
            // whether the closure's run, and so the click body, executes.
            aspect.aroundJoinPoint(new TopicPublishClickAjcClosure1(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    /**
     * Throws any Throwable, including checked ones, without declaring it, by casting it to the
     * type variable T; the method never returns normally.
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
