/*
 * Presenter that loads the list of weekly entries for WeeklyEntranceActivity: the service's
 * setUserWeeklyList call passes through the XApi transformer and scheduler and the view's
 * lifecycle binding, then the UserWeeklyListBean goes to the view method of the same name.
 */
package org.pelrinia.android.module.Message.persent;

import android.content.Context;

import java.util.Map;

import org.pelrinia.android.lib.net.Api;
import org.pelrinia.android.module.Message.Activity.WeeklyEntranceActivity;
import org.pelrinia.android.module.Message.Model.UserWeeklyListBean;
import org.melrodor.mvp.mvp.XPresent;
import org.melrodor.mvp.net.ApiSubscriber;
import org.melrodor.mvp.net.NetError;
import org.melrodor.mvp.net.XApi;

public class WeeklyListPresenter extends XPresent<WeeklyEntranceActivity> {

    public void getUserWeekListData(Context context, Map<String, String> map){

        // Takes no flag, so every result is handed to the view the same way; failures go to
        // onApiError.
        Api.getService(context)
                .setUserWeeklyList(map)
                .compose(XApi.<UserWeeklyListBean>getApiTransformer())
                .compose(XApi.<UserWeeklyListBean>getScheduler())
                .compose(getV().<UserWeeklyListBean>bindToLifecycle())
                .subscribe(new ApiSubscriber<UserWeeklyListBean>(context) {
                    @Override
                    public void onNext(UserWeeklyListBean baseModel) {
                        getV().UserWeeklyListBean(baseModel);
                    }

                    @Override
                    protected void onFail(NetError error) {
                        getV().onApiError(error);
                    }
                });
    }
}
