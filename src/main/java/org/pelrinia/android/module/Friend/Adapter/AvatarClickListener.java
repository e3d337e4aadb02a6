/*
 * Opens the personal center screen for the friend whose avatar was tapped in a FriendStudyAdapter
 * row. onClick does not run that logic directly. It builds an AspectJ join point from the static
 * part prepared in the class initializer, wraps the listener, the view and that join point in an
 * AvatarClickListenerAjcClosure1, and passes the closure to SingleClickAspect.aroundJoinPoint.
 * When the closure is run, it calls onClickBody. The static block must set onClickJoinPoint before
 * the first click.
 */
package org.pelrinia.android.module.Friend.Adapter;

import android.app.Activity;
import android.view.View;

import com.zj.singclick.SingleClick;
import com.zj.singclick.SingleClickAspect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;
import org.pelrinia.android.module.Friend.Model.FriendStudyListBean;
import org.pelrinia.android.module.User.Activity.PersonalCenterActivity;
import org.melrodor.mvp.Account.AccountManager;

class AvatarClickListener implements View.OnClickListener{

    /**
     * Static description of onClick, built once by ajc$preClinit and shared by every instance.
     */
    private static JoinPoint.StaticPart onClickJoinPoint;

    final FriendStudyListBean item;
    final FriendStudyAdapter adapter;

    AvatarClickListener(FriendStudyAdapter adapter, FriendStudyListBean item) {
        this.adapter = adapter;
        this.item = item;
    }

    static final void onClickBody(AvatarClickListener listener, View view, JoinPoint joinPoint) {
        // Compares the signed-in account's uid with the row's uid: a match passes 1 to show, any
        // other uid passes 2, and both pass the uid as a string. The adapter's context is cast to
        // Activity, so a non-Activity context would throw ClassCastException here.
        if (AccountManager.getInstance(listener.adapter.context).getAccount().getUid() == listener.item.getUid()) {
            PersonalCenterActivity.show((Activity) listener.adapter.context,1, listener.item.getUid()+"");
        }else {
            PersonalCenterActivity.show((Activity) listener.adapter.context,2, listener.item.getUid()+"");
        }
    }

    private static void ajc$preClinit() {
        Factory factory = new Factory("FriendStudyAdapter.java", AvatarClickListener.class);
        onClickJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "org.pelrinia.android.module.Friend.Adapter.FriendStudyAdapter$1", "android.view.View", "v", "", "void"), 104);
    }

    @SingleClick(500)
    @Override
    public void onClick(View v) {
        try {
            // This listener serves as both this and target, with the view as the argument.
            JoinPoint joinPoint = Factory.makeJP(onClickJoinPoint, this, this, v);
            SingleClickAspect aspect = SingleClickAspect.aspectOf();
            // Order matters: the closure's run casts state[0], state[1] and state[2] to listener,
            // view and join point.
            Object[] args = {this, v, joinPoint};
            aspect.aroundJoinPoint(new AvatarClickListenerAjcClosure1(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            // Any throwable, checked or not, leaves unchanged through the generic rethrow instead
            // of being wrapped.
            throw rethrow(throwable);
        }
    }

    // Rethrows any throwable without declaring it
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    static {
        ajc$preClinit();
    }

}
