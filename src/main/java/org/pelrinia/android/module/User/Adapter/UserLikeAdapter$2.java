/*
 * Opens the personal center for the user behind a liked diary. The click passes through
 * SingleClickAspect's around advice, and the body, reached through the matching closure, compares
 * the diary owner with the signed-in account to choose the mode.
 */
package org.pelrinia.android.module.User.Adapter;

import android.view.View;

import com.zj.singclick.SingleClick;
import com.zj.singclick.SingleClickAspect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;
import org.pelrinia.android.module.User.Activity.PersonalCenterActivity;
import org.pelrinia.android.module.User.Model.DynamicLikeBean;

class UserLikeAdapter$2 implements View.OnClickListener {
    final UserLikeAdapter adapter;
    final DynamicLikeBean item;
    UserLikeAdapter$2(UserLikeAdapter adapter, DynamicLikeBean brsInStance) {
        this.adapter = adapter;
        this.item = brsInStance;
    }

    @Override
    @SingleClick
    public void onClick(View v) {
        try {
            JoinPoint jp = Factory.makeJP(onClickTjp, this, this, v);
            SingleClickAspect aspect = SingleClickAspect.aspectOf();
            // Order listener, view, join point is the order UserLikeAdapter$2$AjcClosure1 reads
            // back.
            Object[] timer = {this, v, jp};
            aspect.aroundJoinPoint(new UserLikeAdapter$2$AjcClosure1(timer).linkClosureAndJoinPoint(69648));
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    /**
     * Assigned once in the static initializer and describes the execution of onClick for every
     * click.
     */
    private static final JoinPoint.StaticPart onClickTjp;
    static {
        Factory factory = new Factory("UserLikeAdapter.java", UserLikeAdapter$2.class);
        onClickTjp = factory
                .makeSJP(
                        "method-execution",
                        factory.makeMethodSig("1", "onClick",
                                "org.pelrinia.android.module.User.Adapter.UserLikeAdapter$2",
                                "android.view.View", "v", "", "void"), 208);
    }

    static final void onClickBody(UserLikeAdapter$2 timer, View v, JoinPoint joinPoint) {
        // Ownership is decided by the diary's uid, but the screen opens with the uid of the
        // diary's user object.
        if (timer.item.getDiary().getUid() != timer.adapter.accountManager.getAccount().getUid()) {
            // With no user object attached nothing opens, in either branch.
            if (timer.item.getDiary().getUser() != null) {
                // Mode 2 is used for another user and mode 1 for the current account; a user uid
                // of 7 is passed as "7".
                PersonalCenterActivity.show(timer.adapter.context, 2, "" + timer.item.getDiary().getUser().getUid());
            }
        } else {
            if (timer.item.getDiary().getUser() != null) {
                PersonalCenterActivity.show(timer.adapter.context, 1, "" + timer.item.getDiary().getUser().getUid());
            }
        }
    }

    // Rethrows any throwable without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
