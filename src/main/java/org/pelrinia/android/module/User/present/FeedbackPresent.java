/*
 * Submits a map through getFeedback for FaceBackActivity from the Message module. It reports the
 * raw BaseModel to getFeedBack and any NetError to onApiError.
 */
package org.pelrinia.android.module.User.present;

import android.content.Context;

import java.util.Map;

import org.pelrinia.android.lib.net.Api;
import org.pelrinia.android.module.Message.Activity.FaceBackActivity;
import org.melrodor.mvp.base.BaseModel;
import org.melrodor.mvp.mvp.XPresent;
import org.melrodor.mvp.net.ApiSubscriber;
import org.melrodor.mvp.net.NetError;
import org.melrodor.mvp.net.XApi;

public class FeedbackPresent extends XPresent<FaceBackActivity> {
    /**
     * The map is sent as supplied. The request is composed with XApi's API transformer, then its
     * scheduler, then the activity's lifecycle binding, which is taken from getV() at once and so
     * needs a non-null view.
     */
    public void dofeedback(final Context context, Map<String,String> map){
        Api.getService(context)
                .getFeedback(map)
                .compose(XApi.<BaseModel>getApiTransformer())
                .compose(XApi.<BaseModel>getScheduler())
                .compose(getV().<BaseModel>bindToLifecycle())
                .subscribe(new ApiSubscriber<BaseModel>(context) {
                    @Override
                    public void onNext(BaseModel model) {
                        getV().getFeedBack(model);
                    }

                    @Override
                    protected void onFail(NetError error) {
                        getV().onApiError(error);
                    }
                });
    }
}
