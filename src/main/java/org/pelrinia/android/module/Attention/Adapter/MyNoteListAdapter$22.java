/*
 * Builds a click listener tied to its adapter that routes every click through the single-click
 * aspect. Here the @SingleClick annotation carries an explicit 500.
 */
package org.pelrinia.android.module.Attention.Adapter;

import android.view.View;

import com.zj.singclick.SingleClick;
import com.zj.singclick.SingleClickAspect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

class MyNoteListAdapter$22 implements View.OnClickListener {
    private static JoinPoint.StaticPart ajc$tjp_0 = null;
    /**
     * This is the adapter reference, and it is the only value the constructor takes.
     */
    final MyNoteListAdapter this$0;

    static {
        // This runs ajc$preClinit when the class loads, so ajc$tjp_0 is set before the first
        // onClick.
        ajc$preClinit();
    }

    MyNoteListAdapter$22(MyNoteListAdapter this$0) {
        this.this$0 = this$0;
    }

    private static void ajc$preClinit() {
        Factory factory = new Factory("MyNoteListAdapter.java", MyNoteListAdapter$22.class);
        ajc$tjp_0 = factory.makeSJP("method-execution", factory.makeMethodSig("1",
                "onClick", "org.pelrinia.android.module.Attention.Adapter.MyNoteListAdapter$22",
                "android.view.View", "v", "", "void"), 842);
    }

    // Routes the click through the single-click aspect.
    @Override
    @SingleClick(500)
    public void onClick(View view) {
        try {
            // Each click creates a new join point and closure, and the aspect receives the linked
            // join point.
            SingleClickAspect.aspectOf().aroundJoinPoint(
                    new MyNoteListAdapter$22$AjcClosure1(new Object[]{this, view, Factory.makeJP(ajc$tjp_0, this, this, view)}).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrow$(throwable);
        }
    }

    static final void onClick_aroundBody0(MyNoteListAdapter$22 listener, View view, JoinPoint point) {
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
