/*
 * Opens PersonalCenterActivity for the author of the tapped item, through the SingleClickAspect
 * around advice and a UserAvatarClickListenerClosure. handleClick compares the diary's uid with
 * the uid of the account held by the adapter's accountManager to choose the mode argument, so
 * accountManager.getAccount() must return non-null when a tap arrives.
 */
package org.pelrinia.android.module.User.Adapter;

import android.view.View;

import com.zj.singclick.SingleClick;
import com.zj.singclick.SingleClickAspect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;
import org.pelrinia.android.module.Attention.Model.AttentionRecommendBean;
import org.pelrinia.android.module.User.Activity.PersonalCenterActivity;

class UserAvatarClickListener implements View.OnClickListener {
    final UserNoteAdapter adapter;
    final AttentionRecommendBean item;

    private static void initJoinPoints() {
        Factory factory = new Factory("UserNoteAdapter.java", UserAvatarClickListener.class);
        joinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "org.pelrinia.android.module.User.Adapter.UserNoteAdapter$1", "android.view.View", "v", "", "void"), 171);
    }

    UserAvatarClickListener(UserNoteAdapter userNoteAdapter, AttentionRecommendBean attentionRecommendBean) {
        this.adapter = userNoteAdapter;
        this.item = attentionRecommendBean;
    }

    static final void handleClick(UserAvatarClickListener userAvatarClickListener, View view, JoinPoint joinPoint) {
        // Mode 2 is passed when the uids differ and mode 1 when they match. The comparison reads
        // getDiary().getUid(), while the id passed comes from getDiary().getUser().getUid(),
        // converted to a String by concatenation, e.g. 7 becomes "7".
        if (userAvatarClickListener.item.getDiary().getUid() != userAvatarClickListener.adapter.accountManager.getAccount().getUid()) {
            PersonalCenterActivity.show(userAvatarClickListener.adapter.context, 2, userAvatarClickListener.item.getDiary().getUser().getUid() + "");
            return;
        }
        PersonalCenterActivity.show(userAvatarClickListener.adapter.context, 1, userAvatarClickListener.item.getDiary().getUser().getUid() + "");
    }

    @Override 
    @SingleClick
    public void onClick(View view) {
        try {
            JoinPoint makeJP = Factory.makeJP(joinPoint, this, this, view);
            SingleClickAspect aspectOf = SingleClickAspect.aspectOf();
            aspectOf.aroundJoinPoint(new UserAvatarClickListenerClosure(new Object[]{this, view, makeJP}).linkClosureAndJoinPoint(69648));
        } catch (Throwable th) {
            // Any throwable from the advice or handleClick is rethrown to the caller without
            // wrapping.
            throw rethrow(th);
        }
    }

    // Rethrows any throwable without declaring it
    private static <T extends Throwable> RuntimeException rethrow(Throwable th) throws T {
        throw (T) th;
    }

    /**
     * Must precede the static block because initializers run in text order; a null assignment
     * after it would undo initJoinPoints.
     */
    private static JoinPoint.StaticPart joinPoint = null;

    static {
        initJoinPoints();
    }
}
