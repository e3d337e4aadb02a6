/*
 * Requests payment data through getPayMsg for PelriniaPayActivity. It returns the PayMsgResult
 * with a caller-supplied flag to setData, or a NetError to onApiError.
 */
package org.pelrinia.android.module.User.present;

import android.content.Context;

import java.util.Map;

import org.pelrinia.android.lib.net.Api;
import org.pelrinia.android.module.User.Activity.PelriniaPayActivity;
import org.pelrinia.android.module.User.Model.PayMsgResult;
import org.melrodor.mvp.mvp.XPresent;
import org.melrodor.mvp.net.ApiSubscriber;
import org.melrodor.mvp.net.NetError;
import org.melrodor.mvp.net.XApi;

/**
 * Presenter for PelriniaPayActivity.
 */
public class PelriniaPayPresenter extends XPresent<PelriniaPayActivity> {
    /**
     * The map is sent unchanged, and is is captured by the subscriber and echoed back to setData
     * untouched, so the activity decides what it means. The chain applies XApi's API transformer,
     * its scheduler and then the activity's lifecycle binding before subscribing.
     */
    public void getPayMsg(final Context context, Map<String, String> map, final boolean is) {
        Api.getService(context)
                .getPayMsg(map)
                .compose(XApi.<PayMsgResult>getApiTransformer())
                .compose(XApi.<PayMsgResult>getScheduler())
                .compose(getV().<PayMsgResult>bindToLifecycle())
                .subscribe(new ApiSubscriber<PayMsgResult>(context) {
                    @Override
                    public void onNext(PayMsgResult result) {
                        getV().setData(result, is);
                    }

                    @Override
                    protected void onFail(NetError error) {
                        getV().onApiError(error);
                    }
                });
    }
}
