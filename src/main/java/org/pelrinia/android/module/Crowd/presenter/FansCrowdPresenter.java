/*
 * Sends a create-crowd request for the fans crowd fragment and reports the outcome. Success goes
 * to the fragment's getCreateCrowdResult. A failure is shown as a toast of the error message and
 * is not passed to the fragment.
 */
package org.pelrinia.android.module.Crowd.presenter;

import android.content.Context;

import java.util.Map;

import org.pelrinia.android.lib.net.Api;
import org.pelrinia.android.lib.widget.ToastView;
import org.pelrinia.android.module.Crowd.Fragment.FansCrowdFragment;
import org.melrodor.mvp.base.BaseModel;
import org.melrodor.mvp.mvp.XPresent;
import org.melrodor.mvp.net.ApiSubscriber;
import org.melrodor.mvp.net.NetError;
import org.melrodor.mvp.net.XApi;

public class FansCrowdPresenter extends XPresent<FansCrowdFragment> {
    /**
     * The parameter map is passed straight to the service; this presenter neither checks nor adds
     * entries.
     */
    public void getCreateCrowd(final Context context, Map<String, String> map) {
        Api.getService(context).getCreateCrowd(map).compose(XApi.<BaseModel>getApiTransformer())
                .compose(XApi.<BaseModel>getScheduler())
                .compose(getV().<BaseModel>bindToLifecycle())
                .subscribe(new ApiSubscriber<BaseModel>(context) {
                    @Override
                    public void onNext(BaseModel model) {
                        getV().getCreateCrowdResult(model);
                    }

                    @Override
                    protected void onFail(NetError e) {
                        // context is final because this anonymous subscriber reads it to build the
                        // toast.
                        ToastView.toast(context, e.getMessage());
                    }
                });

    }
}
