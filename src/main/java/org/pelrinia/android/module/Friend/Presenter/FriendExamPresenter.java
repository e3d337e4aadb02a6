/*
 * Requests the month examination list for the exam activity. getMonthExamList takes nothing but
 * the context, so the endpoint alone decides what comes back. The MonthExamListResult is passed
 * whole to setData, and a NetError goes to onApiError.
 */
package org.pelrinia.android.module.Friend.Presenter;

import android.content.Context;

import org.pelrinia.android.lib.net.Api;
import org.pelrinia.android.module.Friend.Activity.FriendExamActivity;
import org.pelrinia.android.module.Friend.Model.MonthExamListResult;
import org.melrodor.mvp.mvp.XPresent;
import org.melrodor.mvp.net.ApiSubscriber;
import org.melrodor.mvp.net.NetError;
import org.melrodor.mvp.net.XApi;

public class FriendExamPresenter extends XPresent<FriendExamActivity> {
    /**
     * getV() must return the attached activity here, because its bindToLifecycle is read before
     * the request is sent.
     */
    public void getMonthExamList(Context context) {
        Api.getService(context).getMonthExamList()
                .compose(XApi.<MonthExamListResult>getApiTransformer())
                .compose(XApi.<MonthExamListResult>getScheduler())
                .compose(getV().<MonthExamListResult>bindToLifecycle())
                .subscribe(new ApiSubscriber<MonthExamListResult>(context) {
                    @Override
                    public void onNext(MonthExamListResult pBaseModel) {
                    getV().setData(pBaseModel);
                    }

                    @Override
                    protected void onFail(NetError error) {
                        getV().onApiError(error);
                    }
                });
    }
}
