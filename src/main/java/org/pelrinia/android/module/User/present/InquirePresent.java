/*
 * Fetches the inquire result for InquireActivity. doInquire builds one request through
 * Api.getService and passes it through the shared API transformer, the scheduler transformer and
 * the view's bindToLifecycle. A success goes to setData and a NetError goes to onApiError.
 */
package org.pelrinia.android.module.User.present;

import android.content.Context;

import org.pelrinia.android.lib.net.Api;
import org.pelrinia.android.module.User.Activity.InquireActivity;
import org.pelrinia.android.module.User.Model.InquireResult;
import org.melrodor.mvp.mvp.XPresent;
import org.melrodor.mvp.net.ApiSubscriber;
import org.melrodor.mvp.net.NetError;
import org.melrodor.mvp.net.XApi;

public class InquirePresent extends XPresent<InquireActivity> {

    public void doInquire(final Context context) {
        Api.getService(context)
                .getInquire()
                .compose(XApi.<InquireResult>getApiTransformer())
                .compose(XApi.<InquireResult>getScheduler())
                .compose(getV().<InquireResult>bindToLifecycle())
                .subscribe(new ApiSubscriber<InquireResult>(context) {
                    @Override
                    public void onNext(InquireResult result) {
                        // getV() is looked up when the callback runs, so the result goes to the
                        // view that is attached when the reply arrives.
                        getV().setData(result);
                    }

                    @Override
                    protected void onFail(NetError error) {
                        getV().onApiError(error);
                    }
                });

    }
}
