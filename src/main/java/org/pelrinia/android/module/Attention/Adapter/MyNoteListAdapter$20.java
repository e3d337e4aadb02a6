/*
 * Passes a tap, after the single-click aspect allows it, to the adapter's mBbsInfoListener as the
 * holder's binding position less one. Nothing happens when no listener is registered.
 */
package org.pelrinia.android.module.Attention.Adapter;

import android.view.View;

import com.superrecycleview.superlibrary.adapter.BaseViewHolder;
import com.zj.singclick.SingleClick;
import com.zj.singclick.SingleClickAspect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

class MyNoteListAdapter$20 implements View.OnClickListener {
    /**
     * This is set by the static block before any click, and makeJP reuses it for each click.
     */
    private static JoinPoint.StaticPart ajc$tjp_0 = null;
    final BaseViewHolder val$holder;
    final MyNoteListAdapter this$0;

    static {
        ajc$preClinit();
    }

    MyNoteListAdapter$20(MyNoteListAdapter this$0, BaseViewHolder val$holder) {
        this.this$0 = this$0;
        this.val$holder = val$holder;
    }

    private static void ajc$preClinit() {
        Factory factory = new Factory("MyNoteListAdapter.java", MyNoteListAdapter$20.class);
        ajc$tjp_0 = factory.makeSJP("method-execution", factory.makeMethodSig("1",
                "onClick", "org.pelrinia.android.module.Attention.Adapter.MyNoteListAdapter$20",
                "android.view.View", "v", "", "void"), 718);
    }

    // Routes the click through the single-click aspect.
    @Override
    @SingleClick
    public void onClick(View view) {
        try {
            // The closure holds this listener, the view and a fresh join point.
            // onClick_aroundBody0 runs only when the aspect proceeds.
            SingleClickAspect.aspectOf().aroundJoinPoint(
                    new MyNoteListAdapter$20$AjcClosure1(new Object[]{this, view, Factory.makeJP(
                            ajc$tjp_0, this, this, view)}).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrow$(throwable);
        }
    }

    static final void onClick_aroundBody0(MyNoteListAdapter$20 listener, View view, JoinPoint point) {
        if (listener.this$0.mBbsInfoListener != null) {
            // Binding position 6 sends 5, and position 0 sends -1, because no lower bound is
            // applied.
            listener.this$0.mBbsInfoListener.onbbsInfo(listener.val$holder.getBindingAdapterPosition() - 1);
        }
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        // The unchecked cast lets the original throwable escape as is, checked or not.
        throw (T) thrown;
    }
}
