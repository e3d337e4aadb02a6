/*
 * Sends a room-authorization request from the AgeRenzhengActivity view and reports back: success
 * becomes a bare setData() signal, failure goes to onApiError.
 */
package org.pelrinia.android.module.Room.persent;

import android.content.Context;

import java.util.Map;

import org.pelrinia.android.lib.net.Api;
import org.pelrinia.android.module.Room.Activity.AgeRenzhengActivity;
import org.melrodor.mvp.base.BaseModel;
import org.melrodor.mvp.mvp.XPresent;
import org.melrodor.mvp.net.ApiSubscriber;
import org.melrodor.mvp.net.NetError;
import org.melrodor.mvp.net.XApi;

public class AgeRenzhengPresent extends XPresent<AgeRenzhengActivity> {
    /**
     * The map goes to applyRoomAuth unchanged; getV() is read while building the chain, so the
     * view must already be attached when this is called.
     */
    public void applyRoomAuth(Context context, Map<String, String> jsonString) {
        Api.getService(context)
                .applyRoomAuth(jsonString)
                .compose(XApi.<BaseModel>getApiTransformer())
                .compose(XApi.<BaseModel>getScheduler())
                .compose(getV().<BaseModel>bindToLifecycle())
                .subscribe(new ApiSubscriber<BaseModel>(context) {

                    @Override
                    public void onNext(BaseModel data) {
                        // The BaseModel body is dropped; the view learns only that the call
                        // succeeded.
                        getV().setData();
                    }

                    @Override
                    protected void onFail(NetError error) {
                        getV().onApiError(error);
                    }
                });
    }
}
