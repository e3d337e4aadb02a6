/*
 * Click listener that opens PersonalCenterActivity for the user attached to a row's diary. The
 * mode value depends on whether the diary's uid matches the adapter's account. As with the other
 * row listeners, onClick routes the click through SingleClickAspect using a JoinPoint and a
 * MyNoteLikeAdapter$22$AjcClosure1. onClickBody runs only if the around advice proceeds.
 * onClickJoinPoint is built in the static initializer, before any click.
 */
package org.pelrinia.android.module.User.Adapter;

import android.view.View;

import com.zj.singclick.SingleClick;
import com.zj.singclick.SingleClickAspect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;
import org.pelrinia.android.module.User.Activity.PersonalCenterActivity;
import org.pelrinia.android.module.User.Model.DynamicLikeBean;

class MyNoteLikeAdapter$22 implements View.OnClickListener {
    final MyNoteLikeAdapter adapter;
    final DynamicLikeBean item;
    private static JoinPoint.StaticPart onClickJoinPoint;
    static {
        // Placed after the field declaration, which has no initializer, so the assigned static
        // part is not overwritten.
        initJoinPoints();
    }
    private static void initJoinPoints() {
        Factory factory = new Factory("MyNoteLikeAdapter.java", MyNoteLikeAdapter$22.class);
        onClickJoinPoint = factory.makeSJP(JoinPoint.METHOD_EXECUTION, factory.makeMethodSig("1", "onClick", "org.pelrinia.android.module.User.Adapter.MyNoteLikeAdapter$22", "android.view.View", "v", "", "void"), 774);
    }

    MyNoteLikeAdapter$22(MyNoteLikeAdapter myNoteLikeAdapter, DynamicLikeBean dynamicLikeBean) {
        this.adapter = myNoteLikeAdapter;
        this.item = dynamicLikeBean;
    }

    /**
     * Does nothing when the diary has no user. Otherwise it passes mode 2 when the diary's uid
     * differs from the account's uid, and mode 1 when they match. In both cases the uid it passes
     * comes from the diary's user object, turned into a String by concatenating it with an empty
     * String.
     */
    static final void onClickBody(MyNoteLikeAdapter$22 myNoteLikeAdapter$22, View view, JoinPoint joinPoint) {
        if (myNoteLikeAdapter$22.item.getDiary().getUser() != null) {
            if (myNoteLikeAdapter$22.item.getDiary().getUid() != myNoteLikeAdapter$22.adapter.account.getUid()) {
                PersonalCenterActivity.show(myNoteLikeAdapter$22.adapter.context, 2, myNoteLikeAdapter$22.item.getDiary().getUser().getUid() + "");
                // The return stops mode 1 from also being launched after mode 2.
                return;
            }
            PersonalCenterActivity.show(myNoteLikeAdapter$22.adapter.context, 1, myNoteLikeAdapter$22.item.getDiary().getUser().getUid() + "");
        }
    }

    @SingleClick
    public void onClick(View view) {
        try {
            JoinPoint makeJP = Factory.makeJP(onClickJoinPoint, this, this, view);
            SingleClickAspect aspectOf = SingleClickAspect.aspectOf();
            Object[] objArr = new Object[]{this, view, makeJP};
            // The closure state order is listener, view, join point, matching the closure's run
            // method.
            aspectOf.aroundJoinPoint(new MyNoteLikeAdapter$22$AjcClosure1(objArr).linkClosureAndJoinPoint(69648));

        } catch (Throwable th) {
            // The throwable passes through unchanged, since the helper's cast is erased.
            throw rethrowUnchecked(th);
        }
    }

    // Rethrows any throwable without wrapping it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
        // Never returns normally; the RuntimeException return type only lets the caller write
        // throw.
        throw (T) thrown;
    }

}
