/*
 * Submits an edit of crowd information for CrowdInfoEditActivity and reports back through the same
 * Api/XApi chain the other presenters use.
 */
package org.pelrinia.android.module.Crowd.presenter;

import android.content.Context;

import java.util.Map;

import org.pelrinia.android.lib.net.Api;
import org.pelrinia.android.module.Crowd.Activity.CrowdInfoEditActivity;
import org.melrodor.mvp.base.BaseModel;
import org.melrodor.mvp.mvp.XPresent;
import org.melrodor.mvp.net.ApiSubscriber;
import org.melrodor.mvp.net.NetError;
import org.melrodor.mvp.net.XApi;

public class CrowdInfoEditPresenter extends XPresent<CrowdInfoEditActivity> {
    /**
     * 修改群信息
     *
     * @param context
     * @param params
     */
    public void getCrowdInfoEdit(final Context context, Map<String, String> params) {
        // Every changed field must already be in params; nothing is added or checked here before
        // sending.
        Api.getService(context)
                .getCrowdInfoEdit(params)
                .compose(XApi.<BaseModel>getApiTransformer())
                .compose(XApi.<BaseModel>getScheduler())
                .compose(getV().<BaseModel>bindToLifecycle())
                .subscribe(new ApiSubscriber<BaseModel>(context) {
                    @Override
                    public void onNext(BaseModel model) {
                        // Success hands the BaseModel to getResult and failure calls onApiError;
                        // no bus message is posted, unlike task creation.
                        getV().getResult(model);
                    }

                    @Override
                    protected void onFail(NetError error) {
                        getV().onApiError(error);
                    }

                });
    }
}
