/*
 * Passes expand and collapse events of an ExpandableTextView in a row to the adapter's
 * mBbsInfoListener as the row's adapter position less one. onOpen sends its body through
 * SingleClickAspect by wrapping itself and a join point in MyNoteListAdapter$5$AjcClosure1.
 * onClose calls the listener directly. The shared static ajc$tjp_0 is set by the static
 * initializer before any callback.
 */
package org.pelrinia.android.module.Attention.Adapter;

import com.superrecycleview.superlibrary.adapter.BaseViewHolder;
import com.zj.singclick.SingleClick;
import com.zj.singclick.SingleClickAspect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;
import org.pelrinia.android.lib.widget.ExpandableTextView;

class MyNoteListAdapter$5 implements ExpandableTextView.OpenAndCloseCallback {
    private static JoinPoint.StaticPart ajc$tjp_0 = null;
    final BaseViewHolder val$holder;
    final MyNoteListAdapter this$0;

    MyNoteListAdapter$5(MyNoteListAdapter adapter, BaseViewHolder holder) {
        super();
        this.this$0 = adapter;
        this.val$holder = holder;
    }

    /**
     * Skipped when no listener is set. Adapter position 1 is reported as 0.
     */
    static final void onOpen_aroundBody0(MyNoteListAdapter$5 self, JoinPoint point) {
        if(self.this$0.mBbsInfoListener != null) {
            self.this$0.mBbsInfoListener.onbbsInfo(self.val$holder.getAdapterPosition() - 1);
        }

    }

    @Override
    @SingleClick
    public void onOpen() {
        // Routes the body through SingleClickAspect to suppress repeated triggers
        try {
            JoinPoint point = Factory.makeJP(ajc$tjp_0, this, this);
            SingleClickAspect aspect = SingleClickAspect.aspectOf();
            // Two slots, this then the join point, the layout MyNoteListAdapter$5$AjcClosure1
            // reads back.
            Object[] state = {this, point};
            aspect.aroundJoinPoint(new MyNoteListAdapter$5$AjcClosure1(state).linkClosureAndJoinPoint(69648));
        } catch (Throwable thrown) {
            throw rethrow$(thrown);
        }
    }

    @Override
    public void onClose() {
        // Collapse bypasses SingleClickAspect and reports the same position as expand does.
        if(this.this$0.mBbsInfoListener != null) {
            this.this$0.mBbsInfoListener.onbbsInfo(this.val$holder.getAdapterPosition() - 1);
        }

    }

    private static void ajc$preClinit() {
        Factory factory = new Factory("MyNoteListAdapter.java", MyNoteListAdapter$5.class);
        ajc$tjp_0 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onOpen", "org.pelrinia.android.module.Attention.Adapter.MyNoteListAdapter$5", "", "", "", "void"), 284);
    }

    static {
        ajc$preClinit();
    }

    /**
     * Rethrows any caught Throwable unchanged; the erased T lets checked exceptions through
     * without wrapping.
     */
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
