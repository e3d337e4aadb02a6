/*
 * Open/close callback for an ExpandableTextView in a note row: both opening and closing report the
 * row to the adapter's mBbsInfoListener. onOpen goes through SingleClickAspect's around advice,
 * whose closure, when run, calls onOpen_aroundBody0. onClose calls the listener directly, without
 * that wrapping.
 */
package org.pelrinia.android.module.User.Adapter;

import com.superrecycleview.superlibrary.adapter.BaseViewHolder;
import com.zj.singclick.SingleClick;
import com.zj.singclick.SingleClickAspect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;
import org.pelrinia.android.lib.widget.ExpandableTextView;

class MyNoteLikeAdapter$5 implements ExpandableTextView.OpenAndCloseCallback {
    private static JoinPoint.StaticPart ajc$tjp_0 = null;
    final /* synthetic */ MyNoteLikeAdapter adapter;
    final /* synthetic */ BaseViewHolder val$holder;

    static {
        ajc$preClinit();
    }

    private static void ajc$preClinit() {
        Factory factory = new Factory("MyNoteLikeAdapter.java", MyNoteLikeAdapter$5.class);
        ajc$tjp_0 = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onOpen", "org.pelrinia.android.module.User.Adapter.MyNoteLikeAdapter$5", "",
                        "", "", "void"), 289);
    }

    MyNoteLikeAdapter$5(MyNoteLikeAdapter this$0, BaseViewHolder baseViewHolder) {
        this.adapter = this$0;
        this.val$holder = baseViewHolder;
    }

    @Override
    @SingleClick
    public void onOpen() {
        try {
            SingleClickAspect.aspectOf().aroundJoinPoint(new MyNoteLikeAdapter$5$AjcClosure1(new Object[]{this, Factory.makeJP(ajc$tjp_0, this, this)}).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    static final void onOpen_aroundBody0(MyNoteLikeAdapter$5 this_, JoinPoint joinPoint) {
        if (this_.adapter.mBbsInfoListener != null) {
            // Reports the adapter position minus one, read at call time rather than when the
            // callback was made, so a holder at position 3 yields 2 and one at position 0 yields
            // -1.
            this_.adapter.mBbsInfoListener.onbbsInfo(this_.val$holder.getAdapterPosition() - 1);
        }
    }

    @Override
    public void onClose() {
        // Same null check and index as onOpen's body, so opening and closing give the listener the
        // same row index.
        if (this.adapter.mBbsInfoListener != null) {
            this.adapter.mBbsInfoListener.onbbsInfo(this.val$holder.getAdapterPosition() - 1);
        }
    }

    // Rethrows a checked throwable without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
