/*
 * Runs four crowd-member requests for the crowd member list activity and hands each result back to
 * it: crowd info, quitting, a member's user info and a member role change. Each method gets the
 * service for the given context and calls it with the caller's parameter map. It then applies the
 * API transformer, the scheduler and the view's lifecycle binding in that order, and subscribes.
 * Success calls one activity callback, and every failure goes to the activity's onApiError, so
 * error display lives in the view. getV() is read while the chain is built, so a view must be
 * attached before any of these calls.
 */
package org.pelrinia.android.module.Crowd.presenter;

import android.content.Context;

import java.util.Map;

import org.pelrinia.android.lib.net.Api;
import org.pelrinia.android.module.Crowd.Activity.CrowdUserListActivity;
import org.pelrinia.android.module.Crowd.Model.CrowdInfoBean;
import org.pelrinia.android.module.Crowd.Model.CrowdUserModel;
import org.pelrinia.android.module.Room.Model.LiveUserInfoResult;
import org.melrodor.mvp.base.BaseModel;
import org.melrodor.mvp.mvp.XPresent;
import org.melrodor.mvp.net.ApiSubscriber;
import org.melrodor.mvp.net.NetError;
import org.melrodor.mvp.net.XApi;

public class CrowdUserListPresenter extends XPresent<CrowdUserListActivity> {
    public void getCrowdInfo(final Context context, Map<String, String> map) {
        Api.getService(context).getCrowdInfo(map).compose(XApi.<CrowdInfoBean>getApiTransformer())
                .compose(XApi.<CrowdInfoBean>getScheduler())
                .compose(getV().<CrowdInfoBean>bindToLifecycle())
                .subscribe(new ApiSubscriber<CrowdInfoBean>(context) {
                    @Override
                    public void onNext(CrowdInfoBean bean) {
                        getV().getCrowdInfo(bean);
                    }

                    @Override
                    protected void onFail(NetError e) {
                        getV().onApiError(e);
                    }
                });
    }

    /**
     * The item parameter is captured unchanged and handed back with the response, so the activity
     * learns which member the quit concerned without tracking it itself.
     */
    public void getQuit(final Context context, Map<String, String> map, final CrowdUserModel item) {
        Api.getService(context).getQuit(map).compose(XApi.<BaseModel>getApiTransformer())
                .compose(XApi.<BaseModel>getScheduler())
                .compose(getV().<BaseModel>bindToLifecycle())
                .subscribe(new ApiSubscriber<BaseModel>(context) {
                    @Override
                    public void onNext(BaseModel model) {
                        getV().getResult(model, item);
                    }

                    @Override
                    protected void onFail(NetError e) {
                        getV().onApiError(e);
                    }
                });
    }

    /**
     * Uses the liveUserInfo service call, so the result type comes from the room module rather
     * than from the crowd models.
     */
    public void getUserInfo(final Context context, Map<String, String> map) {
        Api.getService(context).liveUserInfo(map).compose(XApi.<LiveUserInfoResult>getApiTransformer())
                .compose(XApi.<LiveUserInfoResult>getScheduler())
                .compose(getV().<LiveUserInfoResult>bindToLifecycle())
                .subscribe(new ApiSubscriber<LiveUserInfoResult>(context) {
                    @Override
                    public void onNext(LiveUserInfoResult result) {
                        getV().getUserInfoResult(result);
                    }

                    @Override
                    protected void onFail(NetError e) {
                        getV().onApiError(e);
                    }
                });
    }

    /**
     * Here context is not final; it is only passed to the subscriber constructor and never read
     * inside the callbacks.
     */
    public void getRoleModify(Context context, Map<String, String> map) {
        Api.getService(context).getCrowdMemberModify(map).compose(XApi.<BaseModel>getApiTransformer())
                .compose(XApi.<BaseModel>getScheduler())
                .compose(getV().<BaseModel>bindToLifecycle())
                .subscribe(new ApiSubscriber<BaseModel>(context) {
                    @Override
                    public void onNext(BaseModel model) {
                        getV().getRoleModifyResult(model);
                    }

                    @Override
                    protected void onFail(NetError e) {
                        getV().onApiError(e);
                    }
                });
    }
}
