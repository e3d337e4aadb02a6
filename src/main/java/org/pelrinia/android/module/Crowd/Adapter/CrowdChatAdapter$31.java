/*
 * Reports a tap on a message's sender to the adapter's user-info listener, with a flag telling
 * whether the sender matches the logged-in account. onClick wraps itself, the view and a join
 * point in a closure for SingleClickAspect's around advice, and onClick_aroundBody0 runs only when
 * that advice proceeds. Only the adapter and message model are captured; no row position is kept.
 */
package org.pelrinia.android.module.Crowd.Adapter;

import android.view.View;

import com.zj.singclick.SingleClick;
import com.zj.singclick.SingleClickAspect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;
import org.pelrinia.android.module.Crowd.Model.GroupMsgModel;
import org.melrodor.mvp.Account.AccountManager;

class CrowdChatAdapter$31 implements View.OnClickListener {
    CrowdChatAdapter$31(CrowdChatAdapter adapter, GroupMsgModel item) {
        this.adapter = adapter;
        this.item = item;
    }    final CrowdChatAdapter adapter;
    final GroupMsgModel item;
    private static JoinPoint.StaticPart staticPart = null;
    static {
        preClinit();
    }
    private static void preClinit() {
        Factory fact = new Factory("CrowdChatAdapter.java", CrowdChatAdapter$31.class);
        staticPart = fact.makeSJP("method-execution", fact.makeMethodSig("1", "onClick", "org.pelrinia.android.module.Crowd.Adapter.CrowdChatAdapter$31", "android.view.View", "v", "", "void"), 1092);
    }

    @Override
    @SingleClick
    public void onClick(View v) {
        try {
            JoinPoint join = Factory.makeJP(staticPart, this, this, v);
            SingleClickAspect aspect = SingleClickAspect.aspectOf();
            Object[] args = {this, v, join};
            aspect.aroundJoinPoint(new CrowdChatAdapter$31$AjcClosure1(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }
    
    static final void onClick_aroundBody0(CrowdChatAdapter$31 o, View v, JoinPoint thisJoinPoint) {
        // The account lookup happens only when a listener is set; with none set the click does
        // nothing.
        if (o.adapter.onUserInfoListener != null) {
            // The flag is true when this == comparison of the logged-in account's im id with the
            // message's sender holds, false otherwise; both branches pass the same sender id.
            if (AccountManager.getInstance(o.adapter.context).getAccount().getIm_id() == o.item.getMessage().getSender()) {
                o.adapter.onUserInfoListener.onUserInfo(v, o.item.getMessage().getSender(), true);
            } else {
                o.adapter.onUserInfoListener.onUserInfo(v, o.item.getMessage().getSender(), false);
            }
        }
    }

    /**
     * Throws the caught value unchanged; because T is inferred as unchecked at the call site,
     * checked throwables need no throws clause on onClick.
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
