/*
 * Click listener for the submit button. onClick builds a join point from the static part prepared
 * in the class initializer and packs listener, view and join point into a closure. It hands that
 * closure to SingleClickAspect's around advice, which decides whether the body runs. The body,
 * onClick_aroundBody0, calls UpTestTarget on the owning activity.
 */
package org.pelrinia.android.module.User.Activity;

import android.view.View;

import com.zj.singclick.SingleClick;
import com.zj.singclick.SingleClickAspect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

/**
 * 提交按钮的点击监听，点击经由 SingleClickAspect 处理后再执行
 */
class TestTargetActivity$1 implements View.OnClickListener {
    private static JoinPoint.StaticPart ajc$tjp_0 = null;
    final TestTargetActivity activity;

    TestTargetActivity$1(TestTargetActivity activity) {
        this.activity = activity;
    }

    /**
     * Reached only through the closure's run, never directly from onClick.
     */
    static final void onClick_aroundBody0(TestTargetActivity$1 listener, View view, JoinPoint joinPoint) {
        listener.activity.UpTestTarget();
    }

    private static void ajc$preClinit() {
        Factory factory = new Factory("TestTargetActivity.java", TestTargetActivity$1.class);
        ajc$tjp_0 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "org.pelrinia.android.module.User.Activity.TestTargetActivity$1", "android.view.View", "v", "", "void"), 112);
    }

    @Override
    @SingleClick
    public void onClick(View view) {
        try {
            JoinPoint joinPoint = Factory.makeJP(ajc$tjp_0, this, this, view);
            SingleClickAspect aspect = SingleClickAspect.aspectOf();
            Object[] args = {this, view, joinPoint};
            aspect.aroundJoinPoint(new TestTargetActivity$1$AjcClosure1(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            // Any throwable from the advice is rethrown unchanged, checked ones included, with no
            // wrapping.
            throw rethrow(throwable);
        }
    }

    // 将受检异常原样抛出
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    static {
        ajc$preClinit();
    }
}
