/*
 * A click listener for the adapter. It packs itself, the clicked view and a join point into
 * MyNoteListAdapter$4$AjcClosure1 and hands that to SingleClickAspect, which decides whether
 * onClick_aroundBody0 runs. Unlike the other listeners shown here, its @SingleClick carries an
 * explicit value of 500. ajc$tjp_0 is static and is set by the static initializer before any
 * click.
 */
package org.pelrinia.android.module.Attention.Adapter;

import android.view.View;

import com.zj.singclick.SingleClick;
import com.zj.singclick.SingleClickAspect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

class MyNoteListAdapter$4 implements View.OnClickListener {
    private static JoinPoint.StaticPart ajc$tjp_0 = null;
    final MyNoteListAdapter this$0;

    MyNoteListAdapter$4(MyNoteListAdapter adapter) {
        super();
        this.this$0 = adapter;
    }

    @Override
    @SingleClick(value = 500)
    public void onClick(View v) {
        // Routes the body through SingleClickAspect to suppress repeated clicks
        try {
            JoinPoint point = Factory.makeJP(ajc$tjp_0, this, this, v);
            SingleClickAspect aspect = SingleClickAspect.aspectOf();
            // Order this, view, join point matches the casts in the closure's run method.
            Object[] state = {this, v, point};
            aspect.aroundJoinPoint(new MyNoteListAdapter$4$AjcClosure1(state).linkClosureAndJoinPoint(69648));
        } catch (Throwable thrown) {
            throw rethrow$(thrown);
        }
    }

    static final void onClick_aroundBody0(MyNoteListAdapter$4 self, View v, JoinPoint point) {

    }

    /**
     * Fills ajc$tjp_0 during class initialization, ahead of any onClick.
     */
    private static void ajc$preClinit() {
        Factory factory = new Factory("MyNoteListAdapter.java", MyNoteListAdapter$4.class);
        ajc$tjp_0 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "org.pelrinia.android.module.Attention.Adapter.MyNoteListAdapter$4", "android.view.View", "v", "", "void"), 272);
    }

    static {
        ajc$preClinit();
    }

    /**
     * Passes any caught Throwable out unchanged through an unchecked cast to T.
     */
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
