/*
 * Drives the group activity screen: it loads group dynamics, answers join applications and
 * invitations, and clears the group message list, all through Api.getService. Each call composes
 * the shared API transformer, the scheduler and the activity's lifecycle binding in that order.
 * The two answering methods also take the list entry and the tapped View. They re-enable that view
 * when the call ends and change the entry's status only after the server accepts the answer.
 * Failures of those two go to onCrowdApplyError, while the other two report through onApiError.
 */
package org.pelrinia.android.module.Message.persent;

import android.content.Context;
import android.view.View;

import java.util.Map;

import org.pelrinia.android.lib.net.Api;
import org.pelrinia.android.module.Main.Model.CrowdDynamicBean;
import org.pelrinia.android.module.Main.Model.CrowdMemberApplyBean;
import org.pelrinia.android.module.Main.Model.CrowdMemberInviteBean;
import org.pelrinia.android.module.Message.Activity.CrowdDynamicMsgActivity;
import org.melrodor.mvp.base.BaseModel;
import org.melrodor.mvp.mvp.XPresent;
import org.melrodor.mvp.net.ApiSubscriber;
import org.melrodor.mvp.net.NetError;
import org.melrodor.mvp.net.XApi;

public class CrowdDynamicMsgPresenter extends XPresent<CrowdDynamicMsgActivity> {

    /**
     * map is forwarded unchanged, and the whole bean from the server is passed to
     * setCrowdDynamicData.
     */
    public void getCrowdDynamicMsg(Context context, Map<String, String> map) {
        Api.getService(context).getCrowdDynamic(map)
                .compose(XApi.<CrowdDynamicBean>getApiTransformer())
                .compose(XApi.<CrowdDynamicBean>getScheduler())
                .compose(getV().<CrowdDynamicBean>bindToLifecycle())
                .subscribe(new ApiSubscriber<CrowdDynamicBean>(context) {
                    @Override
                    public void onNext(CrowdDynamicBean bean) {
                        getV().setCrowdDynamicData(bean);
                    }

                    @Override
                    protected void onFail(NetError error) {
                        getV().onApiError(error);
                    }
                });
    }

    /**
     * status is the value to record on the entry. It is written into crowdMemberApplyBean only in
     * onNext, so a failed request leaves the entry's status as it was.
     */
    public void getCrowdApply(Context context, Map<String, String> map, final CrowdMemberApplyBean crowdMemberApplyBean, final int status, final View view) {
        Api.getService(context).getCrowdApply(map)
                .compose(XApi.<BaseModel>getApiTransformer())
                .compose(XApi.<BaseModel>getScheduler())
                .compose(getV().<BaseModel>bindToLifecycle())
                .subscribe(new ApiSubscriber<BaseModel>(context) {
                    @Override
                    public void onNext(BaseModel s) {
                        // The view is re-enabled on both success and failure, so it is usable
                        // again however the request ends.
                        view.setEnabled(true);
                        crowdMemberApplyBean.setStatus(status);
                        getV().getResult(s);
                    }

                    @Override
                    protected void onFail(NetError error) {
                        view.setEnabled(true);
                        getV().onCrowdApplyError(error);
                    }
                });
    }

    /**
     * Works like getCrowdApply but for an invitation entry. It shares the getResult and
     * onCrowdApplyError callbacks, so the callback alone does not tell the activity which of the
     * two requests finished.
     */
    public void getInviteIsAgree(Context context, Map<String, String> map, final CrowdMemberInviteBean crowdMemberInviteBean, final int status, final View view) {
        Api.getService(context).getInviteIsAgree(map)
                .compose(XApi.<BaseModel>getApiTransformer())
                .compose(XApi.<BaseModel>getScheduler())
                .compose(getV().<BaseModel>bindToLifecycle())
                .subscribe(new ApiSubscriber<BaseModel>(context) {
                    @Override
                    public void onNext(BaseModel s) {
                        view.setEnabled(true);
                        crowdMemberInviteBean.setStatus(status);
                        getV().getResult(s);
                    }

                    @Override
                    protected void onFail(NetError error) {
                        view.setEnabled(true);
                        getV().onCrowdApplyError(error);
                    }
                });
    }

    /**
     * Hands the raw response to getClearMsgResult and any failure to onApiError.
     */
    public void clearCrowdMsg(Context context, Map<String, String> map) {
        Api.getService(context).clearCrowdMsg(map)
                .compose(XApi.<BaseModel>getApiTransformer())
                .compose(XApi.<BaseModel>getScheduler())
                .compose(getV().<BaseModel>bindToLifecycle())
                .subscribe(new ApiSubscriber<BaseModel>(context) {
                    @Override
                    public void onNext(BaseModel baseModel) {
                        getV().getClearMsgResult(baseModel);
                    }

                    @Override
                    protected void onFail(NetError error) {
                        getV().onApiError(error);
                    }
                });
    }
}
