/*
 * Click listener that passes a row's position to the adapter's mBbsInfoListener. onClick routes
 * the click through SingleClickAspect by packing itself, the view and a JoinPoint into a
 * MyNoteLikeAdapter$21$AjcClosure1. onClickBody runs only when that around advice proceeds. The
 * static initializer creates onClickJoinPoint before any instance is clicked.
 */
package org.pelrinia.android.module.User.Adapter;

import android.view.View;

import com.superrecycleview.superlibrary.adapter.BaseViewHolder;
import com.zj.singclick.SingleClick;
import com.zj.singclick.SingleClickAspect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

class MyNoteLikeAdapter$21 implements View.OnClickListener {
    final MyNoteLikeAdapter adapter;
    final BaseViewHolder holder;
    /**
     * Shared by every instance and assigned once in ajc$preClinit.
     */
    private static JoinPoint.StaticPart onClickJoinPoint;

    private static void ajc$preClinit() {
        Factory factory = new Factory("MyNoteLikeAdapter.java", MyNoteLikeAdapter$21.class);
        onClickJoinPoint = factory.makeSJP(JoinPoint.METHOD_EXECUTION, factory.makeMethodSig("1", "onClick", "org.pelrinia.android.module.User.Adapter.MyNoteLikeAdapter$21", "android.view.View", "v", "", "void"), 763);
    }

    MyNoteLikeAdapter$21(MyNoteLikeAdapter myNoteLikeAdapter, BaseViewHolder baseViewHolder) {
        this.adapter = myNoteLikeAdapter;
        this.holder = baseViewHolder;
    }

    /**
     * A null mBbsInfoListener makes the click a no-op. Otherwise the reported index is
     * getBindingAdapterPosition() minus one: position 2 reports 1. Nothing clamps the value, so it
     * can go below 0.
     */
    static final void onClickBody(MyNoteLikeAdapter$21 myNoteLikeAdapter$21, View view, JoinPoint joinPoint) {
        if (myNoteLikeAdapter$21.adapter.mBbsInfoListener != null) {
            myNoteLikeAdapter$21.adapter.mBbsInfoListener.onbbsInfo(myNoteLikeAdapter$21.holder.getBindingAdapterPosition() - 1);
        }

    }

    @SingleClick
    public void onClick(View view) {
        try {
            JoinPoint makeJP = Factory.makeJP(onClickJoinPoint, this, this, view);
            SingleClickAspect aspectOf = SingleClickAspect.aspectOf();
            Object[] objArr = new Object[]{this, view, makeJP};
            // The closure reads objArr back in the same order: listener, view, join point.
            aspectOf.aroundJoinPoint(new MyNoteLikeAdapter$21$AjcClosure1(objArr).linkClosureAndJoinPoint(69648));
        } catch (Throwable th) {
            // Any throwable leaves unchanged, because the helper's cast is erased.
            throw rethrowUnchecked(th);
        }
    }

    // Rethrows any throwable without wrapping it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
        // Never returns normally; the declared return type only serves throw at the call site.
        throw (T) thrown;
    }

    static {
        // Runs at class initialization, so onClickJoinPoint is ready before onClick.
        ajc$preClinit();
    }

}
