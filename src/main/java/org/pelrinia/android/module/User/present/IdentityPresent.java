/*
 * Sends a map for IdentityActivity through upUserMessage, the same endpoint
 * EditBgPresent.upUserMessagelist uses, and passes the raw BaseModel to getUdUserMessage.
 */
package org.pelrinia.android.module.User.present;

import android.content.Context;

import java.util.Map;

import org.pelrinia.android.lib.net.Api;
import org.pelrinia.android.module.User.Activity.IdentityActivity;
import org.melrodor.mvp.base.BaseModel;
import org.melrodor.mvp.mvp.XPresent;
import org.melrodor.mvp.net.ApiSubscriber;
import org.melrodor.mvp.net.NetError;
import org.melrodor.mvp.net.XApi;

public class IdentityPresent extends XPresent<IdentityActivity>{
    /**
     * The map is forwarded without changes, so the caller supplies every field. Failures arrive as
     * NetError through onApiError, and the chain is tied to the activity's lifecycle binding,
     * fetched from getV() up front.
     */
    public void doPerSexNews(final Context context, Map<String,String> map){
        Api.getService(context)
                .upUserMessage(map)
                .compose(XApi.<BaseModel>getApiTransformer())
                .compose(XApi.<BaseModel>getScheduler())
                .compose(getV().<BaseModel>bindToLifecycle())
                .subscribe(new ApiSubscriber<BaseModel>(context) {
                    @Override
                    public void onNext(BaseModel model) {
                        getV().getUdUserMessage(model);
                    }

                    @Override
                    protected void onFail(NetError error) {
                        getV().onApiError(error);
                    }
                });
    }
}
