/*
 * Opens the personal page of a row's diary author when the avatar of a diary whose timing_status
 * is 0 is tapped. onClickBody compares the diary's uid with the signed-in account's uid. A
 * different uid launches PersonalCenterActivity with 2, the same uid launches it with 1, and in
 * both cases the page id is the diary user's uid. A null user opens nothing. The call passes
 * through SingleClickAspect like the adapter's other listeners.
 */
package org.pelrinia.android.module.Attention.Adapter;

import android.view.View;

import com.zj.singclick.SingleClick;
import com.zj.singclick.SingleClickAspect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;
import org.pelrinia.android.module.Attention.Model.AttentionRecommendBean;
import org.pelrinia.android.module.User.Activity.PersonalCenterActivity;

// 进入个人中心
class PersonalCenterClickListener implements View.OnClickListener {
    private static JoinPoint.StaticPart joinPointStaticPart;

    final AttentionRecommendAdapter outer;
    /**
     * Keeps the whole bean, so the uids are read at tap time rather than at bind time.
     */
    final AttentionRecommendBean item;

    static {
        initJoinPoint();
    }

    PersonalCenterClickListener(AttentionRecommendAdapter paramAttentionRecommendAdapter, AttentionRecommendBean paramAttentionRecommendBean) {
        this.item = paramAttentionRecommendBean;
        this.outer = paramAttentionRecommendAdapter;
    }

    /**
     * Built once by the static initializer and reused by every click.
     */
    private static void initJoinPoint() {
        Factory localFactory = new Factory("AttentionRecommendAdapter.java", PersonalCenterClickListener.class);
        joinPointStaticPart = localFactory.makeSJP("method-execution", localFactory.makeMethodSig("1", "onClick", "org.pelrinia.android.module.Attention.Adapter.AttentionRecommendAdapter$2", "android.view.View", "v", "", "void"), 190);
    }

    static final void onClickBody(PersonalCenterClickListener paramPersonalCenterClickListener, View paramView, JoinPoint paramJoinPoint) {
        // The account comes from the adapter's accountManager field, which convert assigns on
        // every bind before it installs this listener.
        if (paramPersonalCenterClickListener.item.getDiary().getUid() != paramPersonalCenterClickListener.outer.accountManager.getAccount().getUid()) {
            if (paramPersonalCenterClickListener.item.getDiary().getUser() != null)
                PersonalCenterActivity.show(paramPersonalCenterClickListener.outer.context, 2, "" + paramPersonalCenterClickListener.item.getDiary().getUser().getUid());
        } else if (paramPersonalCenterClickListener.item.getDiary().getUser() != null)
            PersonalCenterActivity.show(paramPersonalCenterClickListener.outer.context, 1, "" + paramPersonalCenterClickListener.item.getDiary().getUser().getUid());
    }

    @Override
    @SingleClick
    public void onClick(View paramView) {
        // Anything thrown by the aspect or the body leaves onClick unchanged.
        try {
            JoinPoint localJoinPoint = Factory.makeJP(joinPointStaticPart, this, this, paramView);
            SingleClickAspect singleClickAspect = SingleClickAspect.aspectOf();
            Object[] arrayOfObject = new Object[3];
            arrayOfObject[0] = this;
            arrayOfObject[1] = paramView;
            arrayOfObject[2] = localJoinPoint;
            singleClickAspect.aroundJoinPoint(new PersonalCenterClickListenerClosure(arrayOfObject).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    // Rethrows the throwable unchanged without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable throwable) throws T {
        // The erased cast never fails, so the original throwable propagates.
        throw (T) throwable;
    }
}
