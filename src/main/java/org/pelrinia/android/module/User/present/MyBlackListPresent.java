/*
 * Backs BlackListActivity: one method loads the blocked-user list and the other removes an entry.
 * Both send a caller-built map through the shared transformer, scheduler and lifecycle chain and
 * pass failures to onApiError. A successful removal also posts UpdateUserInfoMessage on the shared
 * bus, so other subscribers hear of it without this class knowing who they are.
 */
package org.pelrinia.android.module.User.present;

import android.content.Context;

import java.util.Map;

import org.pelrinia.android.lib.Message.UpdateUserInfoMessage;
import org.pelrinia.android.lib.net.Api;
import org.pelrinia.android.module.User.Activity.BlackListActivity;
import org.pelrinia.android.module.User.Model.BlackListResult;
import org.melrodor.mvp.base.BaseModel;
import org.melrodor.mvp.event.BusProvider;
import org.melrodor.mvp.mvp.XPresent;
import org.melrodor.mvp.net.ApiSubscriber;
import org.melrodor.mvp.net.NetError;
import org.melrodor.mvp.net.XApi;

public class MyBlackListPresent extends XPresent<BlackListActivity> {

    /**
     * The flag is is forwarded unchanged with the BlackListResult, and this class gives it no
     * meaning of its own.
     */
    public void getBlaclListList(final Context context, Map<String, String> maps, final boolean is) {
        Api.getService(context)
                .getBlackListList(maps)
                .compose(XApi.<BlackListResult>getApiTransformer())
                .compose(XApi.<BlackListResult>getScheduler())
                .compose(getV().<BlackListResult>bindToLifecycle())
                .subscribe(new ApiSubscriber<BlackListResult>(context) {
                    @Override
                    public void onNext(BlackListResult result) {
                        getV().setData(result, is);
                    }

                    @Override
                    protected void onFail(NetError error) {
                        getV().onApiError(error);
                    }
                });
    }

    /**
     * The reply body is dropped, and setRemoveBlackList takes no argument, so the view learns only
     * that the call succeeded.
     */
    public void getRemoveBlackList(final Context context, Map<String, String> maps) {
        Api.getService(context)
                .getRemoveBlackList(maps)
                .compose(XApi.<BaseModel>getApiTransformer())
                .compose(XApi.<BaseModel>getScheduler())
                .compose(getV().<BaseModel>bindToLifecycle())
                .subscribe(new ApiSubscriber<BaseModel>(context) {
                    @Override
                    public void onNext(BaseModel result) {
                        // The bus event is posted only on success and before the activity is told.
                        // A failed removal posts nothing.
                        BusProvider.getBus().post(new UpdateUserInfoMessage());
                        getV().setRemoveBlackList();
                    }

                    @Override
                    protected void onFail(NetError error) {
                        getV().onApiError(error);
                    }
                });
    }
}
