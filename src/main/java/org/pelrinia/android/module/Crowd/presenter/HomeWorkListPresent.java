/*
 * Loads the homework list for its fragment and passes the caller's is flag back with the data, so
 * the fragment receives both together; failures go to onApiError.
 */
package org.pelrinia.android.module.Crowd.presenter;

import android.content.Context;

import java.util.Map;

import org.pelrinia.android.lib.net.Api;
import org.pelrinia.android.module.Crowd.Fragment.HomeWorkListFragment;
import org.pelrinia.android.module.Crowd.Model.HomeWorkResult;
import org.melrodor.mvp.mvp.XPresent;
import org.melrodor.mvp.net.ApiSubscriber;
import org.melrodor.mvp.net.NetError;
import org.melrodor.mvp.net.XApi;

public class HomeWorkListPresent extends XPresent<HomeWorkListFragment> {
    public HomeWorkListPresent() {
    }

    /**
     * is is final so the anonymous subscriber can read it after this method has returned.
     */
    public void getHomeWorkList(final Context context,
                                Map<String, String> map, final boolean is) {
        Api.getService(context).getHomeWorkList(map).compose(XApi.<HomeWorkResult>getApiTransformer())
                .compose(XApi.<HomeWorkResult>getScheduler())
                .compose(getV().<HomeWorkResult>bindToLifecycle())
                .subscribe(new ApiSubscriber<HomeWorkResult>(context) {
                    @Override
                    public void onNext(HomeWorkResult result) {
                        // Only the inner result.getResult() is passed, unlike the push list
                        // presenter, which hands over the whole response; is is forwarded
                        // untouched.
                        getV().setData(result.getResult(), is);
                    }

                    @Override
                    protected void onFail(NetError e) {
                        getV().onApiError(e);
                    }
                });
    }
}
