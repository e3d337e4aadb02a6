/*
 * Loads the exported-record data for the old-record screen and returns it to that activity.
 * getExportRecord forwards the caller's parameter map to the service as is. It applies the shared
 * API and scheduler transformers and binds the call to the activity's lifecycle. Success goes to
 * setData and failure to onApiError.
 */
package org.pelrinia.android.module.Timing.persent;

import android.content.Context;

import java.util.Map;

import org.pelrinia.android.lib.net.Api;
import org.pelrinia.android.module.Timing.Activity.OldRecordActivity;
import org.pelrinia.android.module.Timing.Model.ExportRecordResult;
import org.melrodor.mvp.mvp.XPresent;
import org.melrodor.mvp.net.ApiSubscriber;
import org.melrodor.mvp.net.NetError;
import org.melrodor.mvp.net.XApi;

public class OldRecordPresenter extends XPresent<OldRecordActivity> {

    /**
     * The map is neither read nor copied here, so the activity alone decides which parameters the
     * export query carries.
     */
    public void getExportRecord(Context context, Map<String, String> map){
        (Api.getService(context).getExportRecord(map))
                .compose(XApi.getApiTransformer())
                .compose(XApi.getScheduler())
                .compose(getV().bindToLifecycle())
                .subscribe(new ApiSubscriber<ExportRecordResult>(context) {
                    @Override
                    public void onNext(ExportRecordResult result) {
                        getV().setData(result);
                    }
                    @Override
                    protected void onFail(NetError error) {
                        getV().onApiError(error);
                    }
                });
    }

}
