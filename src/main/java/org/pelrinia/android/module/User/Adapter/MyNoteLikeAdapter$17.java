/*
 * Click listener that reports a row's position to the adapter's mBbsInfoListener. onClick does not
 * call the listener itself: it builds a JoinPoint and a MyNoteLikeAdapter$17$AjcClosure1 and
 * passes them to SingleClickAspect. onClickBody runs only if that around advice proceeds. The
 * static initializer fills onClickJoinPoint before any click.
 */
package org.pelrinia.android.module.User.Adapter;

import android.view.View;

import com.superrecycleview.superlibrary.adapter.BaseViewHolder;
import com.zj.singclick.SingleClick;
import com.zj.singclick.SingleClickAspect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

class MyNoteLikeAdapter$17 implements View.OnClickListener {
    final MyNoteLikeAdapter adapter;
    /**
     * Shared by all instances and set once in ajc$preClinit.
     */
    private static JoinPoint.StaticPart onClickJoinPoint;
    final BaseViewHolder holder;

    private static void ajc$preClinit() {
        Factory factory = new Factory("MyNoteLikeAdapter.java", MyNoteLikeAdapter$17.class);
        onClickJoinPoint = factory.makeSJP(JoinPoint.METHOD_EXECUTION, factory.makeMethodSig("1", "onClick", "org.pelrinia.android.module.User.Adapter.MyNoteLikeAdapter$17", "android.view.View", "v", "", "void"), 691);
    }

    MyNoteLikeAdapter$17(MyNoteLikeAdapter myNoteLikeAdapter, BaseViewHolder baseViewHolder) {
        this.adapter = myNoteLikeAdapter;
        this.holder = baseViewHolder;
    }

    /**
     * Skipped when mBbsInfoListener is null. Otherwise the listener gets the binding-adapter
     * position minus one: position 4 gives 3. No clamping is applied, so results below 0 pass
     * through as they are.
     */
    static final void onClickBody(MyNoteLikeAdapter$17 myNoteLikeAdapter$17, View view, JoinPoint joinPoint) {
        if (myNoteLikeAdapter$17.adapter.mBbsInfoListener != null) {
            myNoteLikeAdapter$17.adapter.mBbsInfoListener.onbbsInfo(myNoteLikeAdapter$17.holder.getBindingAdapterPosition() - 1);
        }

    }

    @SingleClick
    public void onClick(View view) {
        try {
            JoinPoint makeJP = Factory.makeJP(onClickJoinPoint, this, this, view);
            SingleClickAspect aspectOf = SingleClickAspect.aspectOf();
            Object[] objArr = new Object[]{this, view, makeJP};
            // objArr order (listener, view, join point) is the order the closure reads back.
            aspectOf.aroundJoinPoint(new MyNoteLikeAdapter$17$AjcClosure1(objArr).linkClosureAndJoinPoint(69648));
        } catch (Throwable th) {
            throw rethrowUnchecked(th);
        }
    }

    // Rethrows any throwable without wrapping it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
        // The cast is erased, so any throwable leaves unchanged and unwrapped.
        throw (T) thrown;
    }

    static {
        // Runs when the class is initialized, before any onClick can use onClickJoinPoint.
        ajc$preClinit();
    }

}
