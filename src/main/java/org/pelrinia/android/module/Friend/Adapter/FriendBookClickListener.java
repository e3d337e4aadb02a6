/*
 * Handles a tap on a contact's avatar by routing it through SingleClickAspect's around advice.
 * That advice decides whether onClickAroundBody runs, and onClickAroundBody passes the bean to the
 * adapter's onToUserInfoListener. onClick packs this listener, the view and a join point into
 * FriendBookClickListenerAjcClosure1, and the closure unpacks them to make the call.
 */
package org.pelrinia.android.module.Friend.Adapter;

import android.view.View;

import com.zj.singclick.SingleClick;
import com.zj.singclick.SingleClickAspect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;
import org.pelrinia.android.module.Friend.Model.FriendStudyListBean;

/**
 * 花名册点击事件
 */
class FriendBookClickListener implements View.OnClickListener {
    final FriendBookAdapter adapter;
    final FriendStudyListBean item;

    FriendBookClickListener(FriendBookAdapter adapter, FriendStudyListBean item) {
        this.adapter = adapter;
        this.item = item;
    }

    static final void onClickAroundBody(FriendBookClickListener o, View v, JoinPoint point) {
        // Without a registered listener the tap does nothing.
        if (o.adapter.onToUserInfoListener != null) {
            o.adapter.onToUserInfoListener.onToUserInfo(v, o.item);
        }
    }

    // 点击交给 SingleClickAspect 处理，防止重复点击
    @SingleClick(500)
    @Override
    public void onClick(View v) {
        try {
            JoinPoint joinPoint = Factory.makeJP(tjp, this, this, v);
            SingleClickAspect aspect = SingleClickAspect.aspectOf();
            Object[] args = {this, v, joinPoint};
            aspect.aroundJoinPoint(new FriendBookClickListenerAjcClosure1(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            // Checked exceptions from the aspect pass through unchanged rather than being wrapped.
            throw rethrow(throwable);
        }
    }

    // 原样抛出受检异常
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T is erased at runtime, so the original throwable is thrown as it is. The
        // RuntimeException return type only lets callers write throw rethrow(...).
        throw (T) thrown;
    }

    static {
        // This block runs before tjp's declaration in textual order. Because tjp has no
        // initializer, the value set here is kept, and it is ready before any onClick.
        preClinit();
    }
    private static JoinPoint.StaticPart tjp;
    private static void preClinit(){
        Factory factory = new Factory("FriendBookAdapter.java", FriendBookClickListener.class);
        tjp=factory.makeSJP("method-execution",factory.makeMethodSig("1","onClick","org.pelrinia.android.module.Friend.Adapter.FriendBookClickListener","android.view.View","v","","void"),120);
    }
}
