/*
 * Expand/collapse callback for an ExpandableTextView that tells the adapter's mBbsInfoListener
 * which row changed. onOpen goes through SingleClickAspect, whose around advice decides whether
 * onOpen_aroundBody0 runs. onClose calls the listener directly, with no aspect in between. Both
 * report the holder's adapter position minus one.
 */
package org.pelrinia.android.module.User.Adapter;

import com.superrecycleview.superlibrary.adapter.BaseViewHolder;
import com.zj.singclick.SingleClick;
import com.zj.singclick.SingleClickAspect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;
import org.pelrinia.android.lib.widget.ExpandableTextView;

class MyNoteLikeAdapter$24 implements ExpandableTextView.OpenAndCloseCallback {
    private static JoinPoint.StaticPart ajc$tjp_0 = null;
    final MyNoteLikeAdapter this$0;
    final BaseViewHolder val$holder;

    static {
        // Runs ajc$preClinit at class initialization, so ajc$tjp_0 is set before the first onOpen
        // builds a join point.
        ajc$preClinit();
    }

    MyNoteLikeAdapter$24(MyNoteLikeAdapter adapter, BaseViewHolder baseViewHolder) {
        this$0 = adapter;
        val$holder = baseViewHolder;
    }

    /**
     * Reports the position minus one, with no clamping: a holder at adapter position 3 reports 2,
     * and one at position 0 reports -1. Nothing happens when no listener is set.
     */
    static final void onOpen_aroundBody0(MyNoteLikeAdapter$24 callback, JoinPoint joinPoint) {
        if (callback.this$0.mBbsInfoListener != null) {
            callback.this$0.mBbsInfoListener.onbbsInfo(callback.val$holder.getAdapterPosition() - 1);
        }
    }

    @Override
    @SingleClick
    public void onOpen() {
        try {
            JoinPoint makeJP = Factory.makeJP(ajc$tjp_0, this, this);
            SingleClickAspect aspectOf = SingleClickAspect.aspectOf();
            Object[] objArr = new Object[]{this, makeJP};
            aspectOf.aroundJoinPoint(new MyNoteLikeAdapter$24$AjcClosure1(objArr).linkClosureAndJoinPoint(69648));
        } catch (Throwable th) {
            // Lets a checked Throwable from aroundJoinPoint leave onOpen, which cannot declare it.
            throw rethrow(th);
        }
    }

    @Override
    public void onClose() {
        if (this$0.mBbsInfoListener != null) {
            this$0.mBbsInfoListener.onbbsInfo(val$holder.getAdapterPosition() - 1);
        }
    }

    // Builds the static join point for the woven onOpen.
    private static void ajc$preClinit() {
        Factory factory = new Factory("MyNoteLikeAdapter.java", MyNoteLikeAdapter$24.class);
        ajc$tjp_0 = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onOpen", "org.pelrinia.android.module.User.Adapter.MyNoteLikeAdapter$24",
                        "", "", "", "void"), 898);
    }

    // Rethrows any throwable without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable th) throws T {
        throw (T) th;
    }
}
