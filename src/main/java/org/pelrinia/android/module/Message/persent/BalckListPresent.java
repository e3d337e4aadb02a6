/*
 * Fetches the blocked-user list and removes entries from it for BalckListActivity. Each request
 * composes the shared API transformer, the scheduler and the activity's lifecycle binding in that
 * order before it subscribes. Successes and failures both go back through getV().
 */
package org.pelrinia.android.module.Message.persent;

import android.content.Context;

import java.util.Map;

import org.pelrinia.android.lib.net.Api;
import org.pelrinia.android.module.Message.Activity.BalckListActivity;
import org.pelrinia.android.module.User.Model.BlackListResult;
import org.melrodor.mvp.base.BaseModel;
import org.melrodor.mvp.mvp.XPresent;
import org.melrodor.mvp.net.ApiSubscriber;
import org.melrodor.mvp.net.NetError;
import org.melrodor.mvp.net.XApi;

public class BalckListPresent extends XPresent<BalckListActivity> {

    /**
     * is is not sent to the server; it is passed back untouched with the result to setData, so the
     * activity can match the response to the call that asked for it.
     */
    public void getBlackListList(Context context, Map<String, String> option, final boolean is) {
        Api.getService(context).getBlackListList(option)
                .compose(XApi.<BlackListResult>getApiTransformer())
                .compose(XApi.<BlackListResult>getScheduler())
                .compose(getV().<BlackListResult>bindToLifecycle())
                .subscribe(new ApiSubscriber<BlackListResult>(context) {
                    @Override
                    public void onNext(BlackListResult data) {
                        getV().setData(data, is);
                    }

                    @Override
                    protected void onFail(NetError error) {
                        getV().onApiError(error);
                    }
                });
    }

    /**
     * On success the response body is ignored and the activity gets only setStatus(1). That is the
     * same code ChatPresent reports after its own removal, while 0 there marks an addition.
     */
    public void RemoveBlackList(Context context, Map<String, String> option) {
        Api.getService(context).getRemoveBlackList(option)
                .compose(XApi.<BaseModel>getApiTransformer())
                .compose(XApi.<BaseModel>getScheduler())
                .compose(getV().<BaseModel>bindToLifecycle())
                .subscribe(new ApiSubscriber<BaseModel>(context) {
                    @Override
                    public void onNext(BaseModel data) {
                        getV().setStatus(1);
                    }

                    @Override
                    protected void onFail(NetError error) {
                        getV().onApiError(error);
                    }
                });
    }
}
