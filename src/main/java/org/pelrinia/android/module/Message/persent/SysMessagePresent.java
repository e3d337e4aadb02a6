/*
 * Presenter that fetches the system message list for SysMessageActivity: the service's
 * getSysMessageList call runs through the XApi transformer and scheduler and the view's lifecycle
 * binding, then the SysMessageResult reaches setData and any NetError reaches onApiError.
 */
package org.pelrinia.android.module.Message.persent;

import android.content.Context;

import java.util.Map;

import org.pelrinia.android.lib.net.Api;
import org.pelrinia.android.module.Message.Activity.SysMessageActivity;
import org.pelrinia.android.module.Message.Model.SysMessageResult;
import org.melrodor.mvp.mvp.XPresent;
import org.melrodor.mvp.net.ApiSubscriber;
import org.melrodor.mvp.net.NetError;
import org.melrodor.mvp.net.XApi;

public class SysMessagePresent extends XPresent<SysMessageActivity> {

    public void getSysMessageList(Context context, Map<String, String> map, final boolean is){

        // The is flag is final so the subscriber can forward it unchanged to setData with the
        // result.
        Api.getService(context)
                .getSysMessageList(map)
                .compose(XApi.<SysMessageResult>getApiTransformer())
                .compose(XApi.<SysMessageResult>getScheduler())
                .compose(getV().<SysMessageResult>bindToLifecycle())
                .subscribe(new ApiSubscriber<SysMessageResult>(context) {
                    @Override
                    public void onNext(SysMessageResult baseModel) {
                        getV().setData(baseModel,is);
                    }

                    @Override
                    protected void onFail(NetError error) {
                        getV().onApiError(error);
                    }
                });
    }
}
