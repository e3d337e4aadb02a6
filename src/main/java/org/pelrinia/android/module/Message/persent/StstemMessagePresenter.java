/*
 * Presenter that fetches system messages for SystemMessageActivity through the service's
 * setSystemMessgae call, then the XApi transformer and scheduler and the view's lifecycle binding.
 * The SystemMssageBean and the is flag go to the view's method named like the bean; failures go to
 * onApiError.
 */
package org.pelrinia.android.module.Message.persent;

import android.content.Context;

import java.util.Map;

import org.pelrinia.android.lib.net.Api;
import org.pelrinia.android.module.Message.Activity.SystemMessageActivity;
import org.pelrinia.android.module.Widget.Model.SystemMssageBean;
import org.melrodor.mvp.mvp.XPresent;
import org.melrodor.mvp.net.ApiSubscriber;
import org.melrodor.mvp.net.NetError;
import org.melrodor.mvp.net.XApi;

public class StstemMessagePresenter extends XPresent<SystemMessageActivity> {

    public void  getSystemMessageData(Context context, Map<String, String> map, final boolean is){

        // is is captured final so the anonymous subscriber can pass it along with the result.
        Api.getService(context)
                .setSystemMessgae(map)
                .compose(XApi.<SystemMssageBean>getApiTransformer())
                .compose(XApi.<SystemMssageBean>getScheduler())
                .compose(getV().<SystemMssageBean>bindToLifecycle())
                .subscribe(new ApiSubscriber<SystemMssageBean>(context) {
                    @Override
                    public void onNext(SystemMssageBean baseModel) {
                        getV().SystemMssageBean(baseModel,is);
                    }

                    @Override
                    protected void onFail(NetError error) {
                        getV().onApiError(error);
                    }
                });
    }


}
