/*
 * Hands a click on a chat row to the adapter's item-click listener together with the message model
 * and position captured at construction. onClick creates a join point and a closure over itself,
 * the view and that join point, then gives the closure to SingleClickAspect's around advice. The
 * body in onClick_aroundBody0 runs only if the advice proceeds. The static join-point part is
 * prepared once when the class loads.
 */
package org.pelrinia.android.module.Crowd.Adapter;

import android.view.View;

import com.zj.singclick.SingleClick;
import com.zj.singclick.SingleClickAspect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;
import org.pelrinia.android.module.Crowd.Model.GroupMsgModel;

class CrowdChatAdapter$7 implements View.OnClickListener {
    CrowdChatAdapter$7(CrowdChatAdapter adapter, GroupMsgModel item, int position) {
        this.adapter = adapter;
        this.item = item;
        this.position = position;
    }    final CrowdChatAdapter adapter;
    final GroupMsgModel item;
    final int position;
    /**
     * Initialized by preClinit before any click can arrive and shared across all instances.
     */
    private static JoinPoint.StaticPart staticPart = null;
    static {
        preClinit();
    }
    private static void preClinit() {
        Factory fact = new Factory("CrowdChatAdapter.java", CrowdChatAdapter$7.class);
        staticPart = fact.makeSJP("method-execution", fact.makeMethodSig("1", "onClick", "org.pelrinia.android.module.Crowd.Adapter.CrowdChatAdapter$7", "android.view.View", "v", "", "void"), 398);
    }

    @Override
    @SingleClick
    public void onClick(View v) {
        try {
            JoinPoint join = Factory.makeJP(staticPart, this, this, v);
            SingleClickAspect aspect = SingleClickAspect.aspectOf();
            Object[] args = {this, v, join};
            aspect.aroundJoinPoint(new CrowdChatAdapter$7$AjcClosure1(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }
    
    static final void onClick_aroundBody0(CrowdChatAdapter$7 o, View v, JoinPoint thisJoinPoint) {
        // Read at click time, so a listener set after this row was bound still applies; with none
        // set nothing happens.
        if (o.adapter.onItemClickListener != null) {
            o.adapter.onItemClickListener.onItemClick(v, o.item, o.position);
        }
    }

    /**
     * Throws the original value unchanged; the generic type only lets the caller write throw
     * rethrow(...) and satisfies checked-exception rules.
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
