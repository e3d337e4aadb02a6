/*
 * Presenter for RenZhengOneActivity with three requests, all built on the same chain of Api
 * service call, XApi API transformer, XApi scheduler and the view's lifecycle binding. getFaceSign
 * passes the FaceSign reply to setData. geRenZhengThree forwards its reply with the caller's type
 * to setStatus only when is_success is 1. geRenZhengFree signals setFreeStatus without reading the
 * reply. Each failure goes to onApiError.
 */
package org.pelrinia.android.module.renzheng.Present;

import android.content.Context;

import java.util.Map;

import org.pelrinia.android.lib.net.Api;
import org.pelrinia.android.module.renzheng.Model.FaceSign;
import org.pelrinia.android.module.renzheng.Model.RenZhengThreeBean;
import org.pelrinia.android.module.renzheng.RenZhengOneActivity;
import org.melrodor.mvp.base.BaseModel;
import org.melrodor.mvp.mvp.XPresent;
import org.melrodor.mvp.net.ApiSubscriber;
import org.melrodor.mvp.net.NetError;
import org.melrodor.mvp.net.XApi;

public class RenZhengOnePresent extends XPresent<RenZhengOneActivity> {

    public void getFaceSign(Context context, Map<String, String> params) {
        Api.getService(context).getFaceSign(params)
                .compose(XApi.<FaceSign>getApiTransformer())
                .compose(XApi.<FaceSign>getScheduler())
                .compose(getV().bindToLifecycle())
                .subscribe(new ApiSubscriber<FaceSign>(context) {
                    @Override
                    public void onNext(FaceSign result) {
                        getV().setData(result);
                    }

                    @Override
                    protected void onFail(NetError error) {
                        getV().onApiError(error);
                    }
                });
    }

    /**
     * type and is_success are not sent with the request; the subscriber captures them and reads
     * them only once the reply arrives.
     */
    public void geRenZhengThree(Context context, Map<String, String> params, int type, int is_success) {
        Api.getService(context).geRenZhengThree(params)
                .compose(XApi.<RenZhengThreeBean>getApiTransformer())
                .compose(XApi.<RenZhengThreeBean>getScheduler())
                .compose(getV().bindToLifecycle())
                .subscribe(new ApiSubscriber<RenZhengThreeBean>(context) {
                    @Override
                    public void onNext(RenZhengThreeBean result) {
                        // With is_success 1 the view gets setStatus(result, type); with 0 or any
                        // other value the reply is dropped and the view hears nothing, though
                        // failures still reach onApiError.
                        if (is_success == 1)
                            getV().setStatus(result, type);
                    }

                    @Override
                    protected void onFail(NetError error) {
                        getV().onApiError(error);
                    }
                });
    }

    public void geRenZhengFree(Context context, Map<String, String> params, int type) {
        Api.getService(context).geRenZhengFree(params)
                .compose(XApi.<BaseModel>getApiTransformer())
                .compose(XApi.<BaseModel>getScheduler())
                .compose(getV().bindToLifecycle())
                .subscribe(new ApiSubscriber<BaseModel>(context) {
                    @Override
                    public void onNext(BaseModel result) {
                        // setFreeStatus takes no argument, so nothing from the BaseModel reply is
                        // passed on.
                        getV().setFreeStatus();
                    }

                    @Override
                    protected void onFail(NetError error) {
                        getV().onApiError(error);

                    }
                });
    }
}
