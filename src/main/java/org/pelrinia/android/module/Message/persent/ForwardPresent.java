/*
 * Presenter that fetches the forward list for ForwardFragment: the request built from map goes
 * through the XApi transformer and scheduler and the view's lifecycle binding, then the
 * ForwardResult reaches setData and any NetError reaches onApiError.
 */
package org.pelrinia.android.module.Message.persent;

import android.content.Context;

import java.util.Map;

import org.pelrinia.android.lib.net.Api;
import org.pelrinia.android.module.Message.Fragment.ForwardFragment;
import org.pelrinia.android.module.Message.Model.ForwardResult;
import org.melrodor.mvp.mvp.XPresent;
import org.melrodor.mvp.net.ApiSubscriber;
import org.melrodor.mvp.net.NetError;
import org.melrodor.mvp.net.XApi;

public class ForwardPresent extends XPresent<ForwardFragment> {

    /**获取转发列表*/
    public void getForwardList(Context context , Map<String , String> map, final boolean is){

        // The is flag is final so the anonymous ApiSubscriber can pass it unchanged to setData
        // with the result.
        Api.getService(context)
                .getForwardList(map)
                .compose(XApi.<ForwardResult>getApiTransformer())
                .compose(XApi.<ForwardResult>getScheduler())
                .compose(getV().<ForwardResult>bindToLifecycle())
                .subscribe(new ApiSubscriber<ForwardResult>(context) {
                    @Override
                    public void onNext(ForwardResult baseModel) {
                        getV().setData(baseModel , is);
                    }

                    @Override
                    protected void onFail(NetError error) {
                        getV().onApiError(error);
                    }
                });
    }
}
