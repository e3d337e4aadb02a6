/*
 * Fetches the test target list for TestTargetFragment through the service's getTestTraget call,
 * which takes no parameters. The whole TestTargetResult is passed to setData, and failures go to
 * onApiError as a NetError.
 */
package org.pelrinia.android.module.Friend.Presenter;

import android.content.Context;

import org.pelrinia.android.lib.net.Api;
import org.pelrinia.android.module.Friend.Fragment.TestTargetFragment;
import org.pelrinia.android.module.User.Model.TestTargetResult;
import org.melrodor.mvp.mvp.XPresent;
import org.melrodor.mvp.net.ApiSubscriber;
import org.melrodor.mvp.net.NetError;
import org.melrodor.mvp.net.XApi;

public class TestTargetPresenter extends XPresent<TestTargetFragment> {
    /**
     * Unlike GradePresenter, this presenter does not unwrap the result before it reaches the
     * fragment.
     */
    public void getTestTargetList(final Context ctx) {
        Api.getService(ctx)
                .getTestTraget()
                .compose(XApi.<TestTargetResult>getApiTransformer())
                .compose(XApi.<TestTargetResult>getScheduler())
                .compose(getV().<TestTargetResult>bindToLifecycle())
                .subscribe(new ApiSubscriber<TestTargetResult>(ctx) {
                    @Override
                    public void onNext(TestTargetResult result) {
                        getV().setData(result);
                    }

                    @Override
                    protected void onFail(NetError error) {
                        getV().onApiError(error);
                    }
                });
    }
}
