/*
 * Sends a header-image upload request for ShowBigImageActivity via uploadHeaderIg, using the
 * shared transformer, scheduler and lifecycle chain. The BaseModel reply goes to getUdateStattus,
 * or the NetError goes to onApiError.
 */
package org.pelrinia.android.module.User.present;

import android.content.Context;

import java.util.Map;

import org.pelrinia.android.lib.net.Api;
import org.pelrinia.android.module.User.Activity.ShowBigImageActivity;
import org.melrodor.mvp.base.BaseModel;
import org.melrodor.mvp.mvp.XPresent;
import org.melrodor.mvp.net.ApiSubscriber;
import org.melrodor.mvp.net.NetError;
import org.melrodor.mvp.net.XApi;

public class ShowBigImagePresent extends XPresent<ShowBigImageActivity> {
    /**
     * The map holds the upload parameters as strings; this method attaches no file body of its
     * own.
     */
    public void uploadHeaderIg(Context context, Map<String,String> map){
        Api.getService(context).uploadHeaderIg(map)
                .compose(XApi.<BaseModel>getApiTransformer())
                .compose(XApi.<BaseModel>getScheduler())
                .compose(getV().<BaseModel>bindToLifecycle())
                .subscribe(new ApiSubscriber<BaseModel>(context) {
                    @Override
                    public void onNext(BaseModel result) {
                        // The whole response is handed over so the view can inspect the outcome
                        // itself.
                        getV().getUdateStattus(result);
                    }

                    @Override
                    protected void onFail(NetError error) {
                        getV().onApiError(error);
                    }
                });
    }
}
