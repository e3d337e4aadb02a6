/*
 * Opens PersonalCenterActivity for the user attached to a row's diary when the view is clicked.
 * onClick passes itself, the view and a join point through MyNoteListAdapter$3$AjcClosure1 to
 * SingleClickAspect, which reaches onClick_aroundBody0. That body chooses the first argument to
 * show, 2 or 1, by comparing the diary's uid with the adapter's account uid. The item is fixed
 * when the listener is constructed.
 */
package org.pelrinia.android.module.Attention.Adapter;

import android.view.View;

import com.zj.singclick.SingleClick;
import com.zj.singclick.SingleClickAspect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;
import org.pelrinia.android.module.Attention.Model.AttentionRecommendBean;
import org.pelrinia.android.module.User.Activity.PersonalCenterActivity;

class MyNoteListAdapter$3 implements View.OnClickListener {
    private static JoinPoint.StaticPart ajc$tjp_0 = null;
    final AttentionRecommendBean val$item;
    final MyNoteListAdapter this$0;

    MyNoteListAdapter$3(MyNoteListAdapter adapter, AttentionRecommendBean item) {
        super();
        this.this$0 = adapter;
        this.val$item = item;
    }

    static final void onClick_aroundBody0(MyNoteListAdapter$3 self, View v, JoinPoint point) {
        // A diary with no user makes the click do nothing.
        if(self.val$item.getDiary().getUser() != null) {
            // A diary uid that differs from account.getUid() opens with 2, and an equal one opens
            // with 1. Both branches pass the user's uid as a string, so 42 is passed as "42".
            if(self.val$item.getDiary().getUid() != self.this$0.account.getUid()) {
                PersonalCenterActivity.show(self.this$0.context, 2, self.val$item.getDiary().getUser().getUid() + "");
            } else {
                PersonalCenterActivity.show(self.this$0.context, 1, self.val$item.getDiary().getUser().getUid() + "");
            }
        }

    }

    @Override
    @SingleClick
    public void onClick(View v) {
        // Routes the body through SingleClickAspect to suppress repeated clicks
        try {
            JoinPoint point = Factory.makeJP(ajc$tjp_0, this, this, v);
            SingleClickAspect aspect = SingleClickAspect.aspectOf();
            // Slot order this, view, join point must match the casts in
            // MyNoteListAdapter$3$AjcClosure1.
            Object[] state = {this, v, point};
            aspect.aroundJoinPoint(new MyNoteListAdapter$3$AjcClosure1(state).linkClosureAndJoinPoint(69648));
        } catch (Throwable thrown) {
            throw rethrow$(thrown);
        }
    }

    /**
     * Runs once from the static initializer, so ajc$tjp_0 is ready before the first click.
     */
    private static void ajc$preClinit() {
        Factory factory = new Factory("MyNoteListAdapter.java", MyNoteListAdapter$3.class);
        ajc$tjp_0 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "org.pelrinia.android.module.Attention.Adapter.MyNoteListAdapter$3", "android.view.View", "v", "", "void"), 182);
    }

    static {
        ajc$preClinit();
    }

    /**
     * Rethrows the caught Throwable unchanged; the unchecked cast to T makes the compiler accept
     * checked exceptions.
     */
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
