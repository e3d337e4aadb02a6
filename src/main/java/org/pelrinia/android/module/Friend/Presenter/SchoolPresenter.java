/*
 * Queries school names for SchoolFragment using params built by the caller. The whole
 * SchoolNameBean goes to the fragment's setData, or the NetError goes to onApiError. The chain
 * composes the API transformer, the scheduler and the fragment's lifecycle binding, in that order.
 */
package org.pelrinia.android.module.Friend.Presenter;

import android.content.Context;

import java.util.Map;

import org.pelrinia.android.lib.net.Api;
import org.pelrinia.android.module.Friend.Fragment.SchoolFragment;
import org.pelrinia.android.module.User.Model.SchoolNameBean;
import org.melrodor.mvp.mvp.XPresent;
import org.melrodor.mvp.net.ApiSubscriber;
import org.melrodor.mvp.net.NetError;
import org.melrodor.mvp.net.XApi;

public class SchoolPresenter extends XPresent<SchoolFragment> {
    /**
     * params is passed straight to getSchoolName; this method neither adds to it nor checks it.
     */
    public void getSchoolName(final Context ctx, Map<String, String> params) {
        Api.getService(ctx)
                .getSchoolName(params)
                .compose(XApi.<SchoolNameBean>getApiTransformer())
                .compose(XApi.<SchoolNameBean>getScheduler())
                .compose(getV().<SchoolNameBean>bindToLifecycle())
                .subscribe(new ApiSubscriber<SchoolNameBean>(ctx) {
                    @Override
                    public void onNext(SchoolNameBean bean) {
                        getV().setData(bean);
                    }

                    @Override
                    protected void onFail(NetError error) {
                        getV().onApiError(error);
                    }
                });
    }
}
