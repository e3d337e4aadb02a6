package org.pelrinia.android.module.Timing.persent;

import android.content.Context;

import java.util.Map;

import org.pelrinia.android.lib.net.Api;
import org.pelrinia.android.module.Timing.Activity.RecordDataOutActivity;
import org.melrodor.mvp.base.BaseModel;
import org.melrodor.mvp.mvp.XPresent;
import org.melrodor.mvp.net.ApiSubscriber;
import org.melrodor.mvp.net.NetError;
import org.melrodor.mvp.net.XApi;

public class RecordDataOutPresenter extends XPresent<RecordDataOutActivity> {

    /**
     * Sends a study-export request for the record data-out activity. The reply is only a
     * BaseModel, so the activity learns that the request finished rather than getting data rows.
     * The caller's map is passed straight to the service and the stream is tied to the activity's
     * lifecycle. Success is reported through the activity's getStudyExport and failure through
     * onApiError.
     */
    public void getStudyExport(Context context, Map<String, String> map){
        (Api.getService(context).getStudyExport(map))
                .compose(XApi.getApiTransformer())
                .compose(XApi.getScheduler())
                .compose(getV().bindToLifecycle())
                .subscribe(new ApiSubscriber<BaseModel>(context) {
                    @Override
                    public void onNext(BaseModel model) {
                        getV().getStudyExport(model);
                    }
                    @Override
                    protected void onFail(NetError error) {
                        getV().onApiError(error);
                    }
                });
    }
}
