/*
 * Loads the grade list for GradeFragment with no request parameters. Unlike the other presenters
 * here, it unwraps the response with getResult() and hands only that inner value to the fragment's
 * setData. A NetError goes to onApiError.
 */
package org.pelrinia.android.module.Friend.Presenter;

import android.content.Context;

import org.pelrinia.android.lib.net.Api;
import org.pelrinia.android.module.Friend.Fragment.GradeFragment;
import org.pelrinia.android.module.User.Model.SelectGardeResult;
import org.melrodor.mvp.mvp.XPresent;
import org.melrodor.mvp.net.ApiSubscriber;
import org.melrodor.mvp.net.NetError;
import org.melrodor.mvp.net.XApi;

public class GradePresenter extends XPresent<GradeFragment> {
    /**
     * Only a context is needed because the getGardeList service call takes no params.
     */
    public void getGardeList(final Context ctx) {
        Api.getService(ctx)
                .getGardeList()
                .compose(XApi.<SelectGardeResult>getApiTransformer())
                .compose(XApi.<SelectGardeResult>getScheduler())
                .compose(getV().<SelectGardeResult>bindToLifecycle())
                .subscribe(new ApiSubscriber<SelectGardeResult>(ctx) {
                    @Override
                    public void onNext(SelectGardeResult result) {
                        // Because getResult() is read here, the fragment never receives the
                        // SelectGardeResult wrapper itself.
                        getV().setData(result.getResult());
                    }

                    @Override
                    protected void onFail(NetError error) {
                        getV().onApiError(error);
                    }
                });
    }
}
