/*
 * Reports expand and collapse of an ExpandableTextView in a list row to the adapter's
 * mBbsInfoListener, passing the row's adapter position less one. onOpen does not run its body
 * directly: it packs itself and a join point into MyNoteListAdapter$23$AjcClosure1 and hands that
 * to SingleClickAspect, which reaches onOpen_aroundBody0. onClose calls the listener straight
 * away. ajc$tjp_0 is static, so every instance shares it, and the static initializer fills it
 * before any callback can run.
 */
package org.pelrinia.android.module.Attention.Adapter;

import com.superrecycleview.superlibrary.adapter.BaseViewHolder;
import com.zj.singclick.SingleClick;
import com.zj.singclick.SingleClickAspect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;
import org.pelrinia.android.lib.widget.ExpandableTextView;

class MyNoteListAdapter$23 implements ExpandableTextView.OpenAndCloseCallback {
    private static JoinPoint.StaticPart ajc$tjp_0 = null;
    final BaseViewHolder val$holder;
    final MyNoteListAdapter this$0;

    MyNoteListAdapter$23(MyNoteListAdapter adapter, BaseViewHolder holder) {
        super();
        this.this$0 = adapter;
        this.val$holder = holder;
    }

    /**
     * Does nothing when no listener is set. Otherwise it reports the position less one, so adapter
     * position 4 is reported as 3.
     */
    static final void onOpen_aroundBody0(MyNoteListAdapter$23 self, JoinPoint point) {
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
            Object[] state = {this, point};
            // The body runs only if the aspect proceeds with this closure.
            aspect.aroundJoinPoint(new MyNoteListAdapter$23$AjcClosure1(state).linkClosureAndJoinPoint(69648));
        } catch (Throwable thrown) {
            throw rethrow$(thrown);
        }
    }

    @Override
    public void onClose() {
        // Collapse skips SingleClickAspect, so repeated closes each reach the listener.
        if(this.this$0.mBbsInfoListener != null) {
            this.this$0.mBbsInfoListener.onbbsInfo(this.val$holder.getAdapterPosition() - 1);
        }
    }

    private static void ajc$preClinit() {
        Factory factory = new Factory("MyNoteListAdapter.java", MyNoteListAdapter$23.class);
        ajc$tjp_0 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onOpen", "org.pelrinia.android.module.Attention.Adapter.MyNoteListAdapter$23", "", "", "", "void"), 854);
    }

    static {
        ajc$preClinit();
    }

    /**
     * T is erased, so the unchecked cast lets any Throwable, checked ones included, leave
     * unchanged. The RuntimeException return type exists only so callers can write throw
     * rethrow$(...).
     */
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
