/*
 * Passes a click on a member entry of a group message to the adapter's onItemClickListener, with
 * the bound message and position. The click reaches handleClick only through SingleClickAspect.
 * onClick builds a MemberItemClickListenerClosure holding this listener, the view and a join point
 * made from ajc$tjp_0, and the closure's run makes the call if the aspect proceeds.
 */
package org.pelrinia.android.module.Crowd.Adapter;

import android.view.View;

import com.zj.singclick.SingleClick;
import com.zj.singclick.SingleClickAspect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;
import org.pelrinia.android.module.Crowd.Model.GroupMsgModel;

class MemberItemClickListener implements View.OnClickListener {
    final CrowdChatAdapter adapter;
    final GroupMsgModel item;
    final int position;

    MemberItemClickListener(CrowdChatAdapter adapter, GroupMsgModel item, int position) {
        this.adapter = adapter;
        this.item = item;
        this.position = position;
    }

    /**
     * When the adapter has no callback, the click is ignored. The listener, not the view, supplies
     * the message and position.
     */
    static final void handleClick(MemberItemClickListener listener, View v, JoinPoint joinPoint) {
        if (listener.adapter.onItemClickListener != null) {
            listener.adapter.onItemClickListener.onItemClick(v, listener.item, listener.position);
        }
    }
    private static JoinPoint.StaticPart ajc$tjp_0 = null;
    private static final void ajc$preClinit() {
        Factory factory = new Factory("CrowdChatAdapter.java", MemberItemClickListener.class);
        ajc$tjp_0 = factory.makeSJP(JoinPoint.METHOD_EXECUTION, factory.makeMethodSig("1", "onClick", "org.pelrinia.android.module.Crowd.Adapter.CrowdChatAdapter$27", "android.view.View", "v", "", "void"), 1010);
    }

    static {
        // Runs once when the class loads, so ajc$tjp_0 is set before the first onClick uses it.
        ajc$preClinit();
    }
    // Routes the click through SingleClickAspect, which calls handleClick via the closure.
    @SingleClick
    @Override // android.view.View.OnClickListener
    public void onClick(View v) {
        MemberItemClickListenerClosure closure = null;

        try {
            closure = new MemberItemClickListenerClosure(new Object[]{this, v, Factory.makeJP(ajc$tjp_0, this, this, v)});
            SingleClickAspect aspectOf = SingleClickAspect.aspectOf();
            aspectOf.aroundJoinPoint(closure.linkClosureAndJoinPoint(69648));
        } catch (Throwable th) {
            throw sneakyThrow(th);
        }
    }

    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable th) throws T {
        throw (T) th;
    }
}
