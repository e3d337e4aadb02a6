/*
 * Routes taps on the attention button of a MyFollowsUserAdapter row through SingleClickAspect. The
 * join-point description is created once in the static initializer. Each click packs this
 * listener, the view and a new JoinPoint into a FollowsClickClosure, and the aspect decides
 * whether it proceeds to handleClick. handleClick passes only a row position to the adapter's
 * cancleAttentionInterFace.
 */
package org.pelrinia.android.module.User.Adapter;

import android.view.View;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.zj.singclick.SingleClick;
import com.zj.singclick.SingleClickAspect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

class FollowsClickListener implements View.OnClickListener {

    static {
        initJoinPoints();
    }

    private static JoinPoint.StaticPart joinPoint;
    final MyFollowsUserAdapter outerAdapter;
    /**
     * The holder is kept instead of a bound index, so the position is read when the click happens.
     */
    final BaseViewHolder holder;

    private static void initJoinPoints() {
        Factory
                factory = new Factory(
                "MyFollowsUserAdapter.java",
                FollowsClickListener.class
        );

        joinPoint = factory.makeSJP(
                "method-execution",
                factory.makeMethodSig(
                        "1",
                        "onClick",
                        "org.pelrinia.android.module.User.Adapter.MyFollowsUserAdapter$1",
                        "android.view.View",
                        "view",
                        "",
                        "void"
                ),
                53);
    }

    FollowsClickListener(MyFollowsUserAdapter myFollowsUserAdapter, BaseViewHolder holder) {
        this.outerAdapter = myFollowsUserAdapter;
        this.holder = holder;
    }

    final static void handleClick(final FollowsClickListener object, View view, JoinPoint joinPoint) {
        // getAbsoluteAdapterPosition reflects moves and removals since binding, and returns
        // RecyclerView.NO_POSITION (-1) if the holder is no longer bound. setCancleAttention must
        // be called before any tap, because the callback is invoked directly.
        object.outerAdapter.cancleAttentionInterFace.setOnClick(object.holder.getAbsoluteAdapterPosition());
    }

    @SingleClick(500L)
    public void onClick(View view) {
        try {
            Object object = this;
            JoinPoint joinPoint = Factory.makeJP(
                    FollowsClickListener.joinPoint,
                    this,
                    this,
                    view
            );
            SingleClickAspect singleClickAspect = SingleClickAspect.aspectOf();
            Object[] objectArray = {object, view, joinPoint};
            singleClickAspect.aroundJoinPoint(new FollowsClickClosure(objectArray).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    // Rethrows any throwable without declaring it
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
