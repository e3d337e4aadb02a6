/*
 * Serves StudyCrowdFragment with the same five operations as StudyCrowdActivityPresenter: loading
 * the user's crowds, loading the open crowd list, two join requests on the getAddCrowd endpoint,
 * and a crowd id lookup. Each method builds its request from Api.getService(context), passes it
 * through XApi's API and scheduler transformers and the fragment's bindToLifecycle, and subscribes
 * with an ApiSubscriber. Results go to a method on getV(). Failures go to getV().onApiError,
 * except in getAddCrowd, which uses onJoinCrowdError. No fields are held, so every call stands
 * alone.
 */
package org.pelrinia.android.module.Main.persent;

import android.content.Context;
import android.view.View;

import java.util.Map;

import org.pelrinia.android.lib.net.Api;
import org.pelrinia.android.module.Crowd.Activity.StudyCrowdFragment;
import org.pelrinia.android.module.Crowd.Model.CrowdIdResult;
import org.pelrinia.android.module.Crowd.Model.CrowdOpenBean;
import org.pelrinia.android.module.Crowd.Model.CrowdOpenResult;
import org.pelrinia.android.module.Main.Model.CrowdBean;
import org.melrodor.mvp.base.BaseModel;
import org.melrodor.mvp.mvp.XPresent;
import org.melrodor.mvp.net.ApiSubscriber;
import org.melrodor.mvp.net.NetError;
import org.melrodor.mvp.net.XApi;

public class StudyCrowdFragmentPresenter extends XPresent<StudyCrowdFragment> {
    /**
     * The lifecycle binding comes from the fragment, so this subscription follows the fragment
     * rather than any hosting activity.
     */
    public void getUserCrowd(final Context context, Map<String, String> params) {
        Api.getService(context).getUserCrowd(params)
                .compose(XApi.<CrowdBean>getApiTransformer())
                .compose(XApi.<CrowdBean>getScheduler())
                .compose(getV().<CrowdBean>bindToLifecycle())
                .subscribe(new ApiSubscriber<CrowdBean>(context) {
                    @Override
                    public void onNext(CrowdBean result) {
                        getV().setUserCrowdData(result);
                    }

                    @Override
                    protected void onFail(NetError error) {
                        getV().onApiError(error);
                    }
                });

    }

    /**
     * The whole CrowdOpenResult reaches setOpenList; which entries come back depends only on the
     * params the caller supplies.
     */
    public void getOpenCrowdList(final Context context, Map<String, String> params) {
        Api.getService(context).getCrowdOpenList(params)
                .compose(XApi.<CrowdOpenResult>getApiTransformer())
                .compose(XApi.<CrowdOpenResult>getScheduler())
                .compose(getV().<CrowdOpenResult>bindToLifecycle())
                .subscribe(new ApiSubscriber<CrowdOpenResult>(context) {
                    @Override
                    public void onNext(CrowdOpenResult result) {
                        getV().setOpenList(result);
                    }

                    @Override
                    protected void onFail(NetError error) {
                        getV().onApiError(error);
                    }
                });
    }

    public void applyJoinCrowd(final Context context, Map<String, String> params) {
        Api.getService(context).getAddCrowd(params)
                .compose(XApi.<BaseModel>getApiTransformer())
                .compose(XApi.<BaseModel>getScheduler())
                .compose(getV().<BaseModel>bindToLifecycle())
                .subscribe(new ApiSubscriber<BaseModel>(context) {
                    // A successful join sends nothing back to the fragment; only the onFail path
                    // below is visible to it.
                    @Override
                    public void onNext(BaseModel result) {

                    }

                    @Override
                    protected void onFail(NetError error) {
                        getV().onApiError(error);
                    }
                });
    }

    /**
     * Differs from applyJoinCrowd only in onFail, which returns the captured crowdOpenBean with
     * the error so the fragment can act on that single entry.
     */
    public void getAddCrowd(final Context context, Map<String, String> params, final CrowdOpenBean crowdOpenBean) {
        Api.getService(context).getAddCrowd(params)
                .compose(XApi.<BaseModel>getApiTransformer())
                .compose(XApi.<BaseModel>getScheduler())
                .compose(getV().<BaseModel>bindToLifecycle())
                .subscribe(new ApiSubscriber<BaseModel>(context) {
                    @Override
                    public void onNext(BaseModel result) {

                    }

                    @Override
                    protected void onFail(NetError error) {
                        getV().onJoinCrowdError(error, crowdOpenBean);
                    }
                });
    }


    /**
     * group_id, position and type are not part of the request. They ride along in the subscriber
     * and come back through getToCrowdInfo with the id result.
     */
    public void getCrowdId(final Context context, Map<String, String> params, final String group_id, final int position, final View view, final int type) {
        Api.getService(context).getCrowdId(params)
                .compose(XApi.<CrowdIdResult>getApiTransformer())
                .compose(XApi.<CrowdIdResult>getScheduler())
                .compose(getV().<CrowdIdResult>bindToLifecycle())
                .subscribe(new ApiSubscriber<CrowdIdResult>(context) {
                    @Override
                    public void onNext(CrowdIdResult result) {
                        getV().getToCrowdInfo(result, group_id, position, type);
                        // The view is enabled after getToCrowdInfo has run. onFail does the same,
                        // so the view is enabled whichever callback fires.
                        view.setEnabled(true);
                    }

                    @Override
                    protected void onFail(NetError error) {
                        getV().onApiError(error);
                        view.setEnabled(true);
                    }
                });
    }
}
