/*
 * Backs the crowd settings screen with five requests: load the crowd's details, disband it, leave
 * it, load its members and rename the user within it. Every method builds the same chain of
 * service call, API transformer, scheduler transformer and view lifecycle binding, and every
 * failure goes to the screen's onApiError. Successful replies go to a screen method chosen per
 * request. Disband and leave share one result handler and are told apart by a fixed number. The
 * class holds no fields, so each call is independent of the others.
 */
package org.pelrinia.android.module.Crowd.presenter;

import android.content.Context;

import java.util.Map;

import org.pelrinia.android.lib.net.Api;
import org.pelrinia.android.module.Crowd.Activity.CrowdSettingActivity;
import org.pelrinia.android.module.Crowd.Model.CrowdInfoBean;
import org.pelrinia.android.module.Crowd.Model.CrowdMemberBean;
import org.melrodor.mvp.base.BaseModel;
import org.melrodor.mvp.mvp.XPresent;
import org.melrodor.mvp.net.ApiSubscriber;
import org.melrodor.mvp.net.NetError;
import org.melrodor.mvp.net.XApi;

public class CrowdSetPresenter extends XPresent<CrowdSettingActivity> {

    /**
     * Uses the same endpoint as the info screen's crowd load, but the reply goes to the settings
     * screen's getCrowdInfo rather than setData.
     */
    public void getCrowdInfo(Context context, Map<String, String> map) {
        Api.getService(context).getCrowdInfo(map)
                .compose(XApi.<CrowdInfoBean>getApiTransformer())
                .compose(XApi.<CrowdInfoBean>getScheduler())
                .compose(getV().<CrowdInfoBean>bindToLifecycle())
                .subscribe(new ApiSubscriber<CrowdInfoBean>(context) {
                    @Override
                    public void onNext(CrowdInfoBean crowdInfoBean) {
                        getV().getCrowdInfo(crowdInfoBean);
                    }

                    @Override
                    protected void onFail(NetError error) {
                        getV().onApiError(error);
                    }
                });
    }

    public void getDestroyCrowd(Context context, Map<String, String> map) {
        // Disbanding and leaving use separate endpoints but share the result callback, with a
        // number to tell them apart.
        Api.getService(context).getDestroyCrowd(map)
                .compose(XApi.<BaseModel>getApiTransformer())
                .compose(XApi.<BaseModel>getScheduler())
                .compose(getV().<BaseModel>bindToLifecycle())
                .subscribe(new ApiSubscriber<BaseModel>(context) {
                    @Override
                    public void onNext(BaseModel baseModel) {
                        // The 1 tells getResult that this reply came from disbanding, as opposed
                        // to the 0 sent by getQuit.
                        getV().getResult(baseModel, 1);
                    }

                    @Override
                    protected void onFail(NetError error) {
                        getV().onApiError(error);
                    }
                });
    }

    public void getQuit(Context context, Map<String, String> map) {
        Api.getService(context).getQuit(map)
                .compose(XApi.<BaseModel>getApiTransformer())
                .compose(XApi.<BaseModel>getScheduler())
                .compose(getV().<BaseModel>bindToLifecycle())
                .subscribe(new ApiSubscriber<BaseModel>(context) {
                    @Override
                    public void onNext(BaseModel baseModel) {
                        // The 0 marks the reply as coming from leaving the crowd, distinct from
                        // the 1 of getDestroyCrowd.
                        getV().getResult(baseModel, 0);
                    }

                    @Override
                    protected void onFail(NetError error) {
                        getV().onApiError(error);
                    }
                });
    }

    /**
     * The member list reply goes to setCrowdMember, separate from the crowd details, so the two
     * loads can be issued independently.
     */
    public void getCrowdMember(Context context, Map<String, String> map) {
        Api.getService(context).getCrowdMember(map)
                .compose(XApi.<CrowdMemberBean>getApiTransformer())
                .compose(XApi.<CrowdMemberBean>getScheduler())
                .compose(getV().<CrowdMemberBean>bindToLifecycle())
                .subscribe(new ApiSubscriber<CrowdMemberBean>(context) {
                    @Override
                    public void onNext(CrowdMemberBean crowdMemberBean) {
                        getV().setCrowdMember(crowdMemberBean);
                    }

                    @Override
                    protected void onFail(NetError error) {
                        getV().onApiError(error);
                    }
                });
    }

    public void modifyCrowdUserName(Context context, Map<String, String> map) {
        Api.getService(context).modifyCrowdUserName(map)
                .compose(XApi.<BaseModel>getApiTransformer())
                .compose(XApi.<BaseModel>getScheduler())
                .compose(getV().<BaseModel>bindToLifecycle())
                .subscribe(new ApiSubscriber<BaseModel>(context) {
                    @Override
                    public void onNext(BaseModel baseModel) {

                    }

                    @Override
                    protected void onFail(NetError error) {
                        getV().onApiError(error);
                    }
                });
    }
}
