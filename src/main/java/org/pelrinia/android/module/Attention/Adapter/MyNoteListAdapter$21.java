/*
 * Opens PersonalCenterActivity for the author of a row's diary when the row is tapped, once the
 * single-click aspect lets the call through. The body passes 2 when the diary's uid differs from
 * the signed-in account's uid and 1 when they match. In both cases it hands over the author's uid
 * as a string. Rows whose diary has no user are ignored.
 */
package org.pelrinia.android.module.Attention.Adapter;

import android.view.View;

import com.zj.singclick.SingleClick;
import com.zj.singclick.SingleClickAspect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;
import org.pelrinia.android.module.Attention.Model.AttentionRecommendBean;
import org.pelrinia.android.module.User.Activity.PersonalCenterActivity;

class MyNoteListAdapter$21 implements View.OnClickListener {
    private static JoinPoint.StaticPart ajc$tjp_0 = null;
    final AttentionRecommendBean val$item;
    final MyNoteListAdapter this$0;

    static {
        ajc$preClinit();
    }

    MyNoteListAdapter$21(MyNoteListAdapter this$0, AttentionRecommendBean val$item) {
        this.this$0 = this$0;
        this.val$item = val$item;
    }

    private static void ajc$preClinit() {
        Factory factory = new Factory("MyNoteListAdapter.java", MyNoteListAdapter$21.class);
        ajc$tjp_0 = factory.makeSJP("method-execution", factory.makeMethodSig("1",
                "onClick", "org.pelrinia.android.module.Attention.Adapter.MyNoteListAdapter$21",
                "android.view.View", "v", "", "void"), 729);
    }

    // Routes the click through the single-click aspect.
    @Override
    @SingleClick
    public void onClick(View view) {
        try {
            // The closure captures this listener, the view and a join point made for this click.
            SingleClickAspect.aspectOf().aroundJoinPoint(
                    new MyNoteListAdapter$21$AjcClosure1(new Object[]{this, view, Factory.makeJP(
                            ajc$tjp_0, this, this, view)}).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrow$(throwable);
        }
    }

    static final void onClick_aroundBody0(MyNoteListAdapter$21 listener, View view, JoinPoint point) {
        // When the diary's user is null, the tap skips navigation entirely.
        if (listener.val$item.getDiary().getUser() != null) {
            // The test reads the diary's own uid, but the uid sent on comes from the diary's user
            // object. For example, with diary uid 7, account uid 7 and user uid 7, the call passes
            // 1 and "7".
            if (listener.val$item.getDiary().getUid() != listener.this$0.account.getUid()) {
                PersonalCenterActivity.show(listener.this$0.context, 2, "" + listener.val$item.getDiary().getUser().getUid());
            } else {
                PersonalCenterActivity.show(listener.this$0.context, 1, "" + listener.val$item.getDiary().getUser().getUid());
            }

        }
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
