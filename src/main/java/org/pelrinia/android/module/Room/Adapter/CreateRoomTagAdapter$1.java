/*
 * Handles clicks on one tag row. onClick does not run its body directly. It builds a join point
 * and a closure, then hands them to SingleClickAspect.aroundJoinPoint, and only if the aspect
 * proceeds does onClick_aroundBody0 report the row position to the adapter's addListener.
 */
package org.pelrinia.android.module.Room.Adapter;

import android.view.View;

import com.zj.singclick.SingleClick;
import com.zj.singclick.SingleClickAspect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

class CreateRoomTagAdapter$1 implements View.OnClickListener {
    private static JoinPoint.StaticPart ajc$tjp_0 = null;
    /**
     * The position is captured when the row is bound, so a click reports the item this listener
     * was created for.
     */
    final int position;
    final CreateRoomTagAdapter this$0;

    static {
        ajc$preClinit();
    }

    private static void ajc$preClinit() {
        Factory factory = new Factory("CreateRoomTagAdapter.java", CreateRoomTagAdapter$1.class);
        ajc$tjp_0 = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick", "org.pelrinia.android.module.Room.Adapter.CreateRoomTagAdapter$1",
                        "android.view.View", "v", "", "void"), 37);
    }

    CreateRoomTagAdapter$1(CreateRoomTagAdapter adapter, int position) {
        this.this$0 = adapter;
        this.position = position;
    }

    static final void onClick_aroundBody0(CreateRoomTagAdapter$1 listener, View v, JoinPoint joinPoint) {
        // addListener must be set through setAddListener before a click gets through, or this line
        // throws a NullPointerException.
        listener.this$0.addListener.add(listener.position);
    }

    // The click is routed through SingleClickAspect, which drops repeated clicks
	@SingleClick(100)
    @Override
    public void onClick(View v) {
        try {
            JoinPoint joinPoint = Factory.makeJP(ajc$tjp_0, this, this, v);
            SingleClickAspect aspect = SingleClickAspect.aspectOf();
            // Listener, view and join point go in the order that
            // CreateRoomTagAdapter$1$AjcClosure1.run reads them back.
            Object[] args = {this, v, joinPoint};
            aspect.aroundJoinPoint(new CreateRoomTagAdapter$1$AjcClosure1(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable thrown) {
            throw rethrow$(thrown);
        }
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
