/*
 * Sends profile edits for PerfectInformationActivity in two separate requests, uploadHeaderIg and
 * upUserMessage. Each reply is a plain BaseModel routed to its own view callback, so the activity
 * can tell which request finished. The two share no state and can be issued in either order.
 */
package org.pelrinia.android.module.User.present;

import android.content.Context;

import java.util.Map;

import org.pelrinia.android.lib.net.Api;
import org.pelrinia.android.module.User.Activity.PerfectInformationActivity;
import org.melrodor.mvp.base.BaseModel;
import org.melrodor.mvp.mvp.XPresent;
import org.melrodor.mvp.net.ApiSubscriber;
import org.melrodor.mvp.net.NetError;
import org.melrodor.mvp.net.XApi;

public class PerfectInformationPresent extends XPresent<PerfectInformationActivity> {

    /**
     * The map is forwarded unchanged to uploadHeaderIg; the presenter adds no fields, so the
     * caller supplies everything the endpoint needs.
     */
    public void uploadHeaderIg(Context mContext, Map<String, String> map) {
        Api.getService(mContext).uploadHeaderIg(map)
                .compose(XApi.<BaseModel>getApiTransformer())
                .compose(XApi.<BaseModel>getScheduler())
                .compose(getV().<BaseModel>bindToLifecycle())
                .subscribe(new ApiSubscriber<BaseModel>(mContext) {
                    @Override
                    public void onNext(BaseModel model) {
                        getV().getUdateStattus(model);
                    }
                    @Override
                    protected void onFail(NetError error) {
                        getV().onApiError(error);
                    }
                });

    }

    /**
     * Uses the same upUserMessage endpoint and getUdUserMessage callback as PerfectSexPresent, so
     * both screens get the same reply shape.
     */
    public void upUserMessagelist(Context mContext, Map<String, String> map) {
        Api.getService(mContext).upUserMessage(map)
                .compose(XApi.<BaseModel>getApiTransformer())
                .compose(XApi.<BaseModel>getScheduler())
                .compose(getV().<BaseModel>bindToLifecycle())
                .subscribe(new ApiSubscriber<BaseModel>(mContext) {
                    @Override
                    public void onNext(BaseModel baseModel) {
                        getV().getUdUserMessage(baseModel);
                    }

                    @Override
                    protected void onFail(NetError error) {
                        getV().onApiError(error);
                    }
                });

    }
}
