/*
 * Handles note drafts for NoteDraftListActivity with two requests: getDraftList for the list and
 * deleteNoteDraft for a single draft. Both use the shared transformer, scheduler and lifecycle
 * chain and send failures to onApiError. The delete also carries the draft's list position back to
 * the view.
 */
package org.pelrinia.android.module.User.present;

import android.content.Context;

import java.util.Map;

import org.pelrinia.android.lib.net.Api;
import org.pelrinia.android.module.User.Activity.NoteDraftListActivity;
import org.pelrinia.android.module.User.Model.NoteDraftListResult;
import org.melrodor.mvp.base.BaseModel;
import org.melrodor.mvp.mvp.XPresent;
import org.melrodor.mvp.net.ApiSubscriber;
import org.melrodor.mvp.net.NetError;
import org.melrodor.mvp.net.XApi;

public class NoteDraftListPresenter extends XPresent<NoteDraftListActivity> {

    public void getDraftList(Context mContext , Map<String, String> map) {
        Api.getService(mContext).getDraftList(map).compose(XApi.<NoteDraftListResult>getApiTransformer())
                .compose(XApi.<NoteDraftListResult>getScheduler())
                .compose(getV().<NoteDraftListResult>bindToLifecycle())
                .subscribe(new ApiSubscriber<NoteDraftListResult>(mContext) {


                    @Override
                    public void onNext(NoteDraftListResult r) {

                    }

                    @Override
                    protected void onFail(NetError error) {
                        getV().onApiError(error);
                    }
                });
    }

    /**
     * pos is never sent to the server; it is captured for the callback so getResult knows which
     * row the reply refers to. If the list shifts before the reply arrives, pos still names the
     * position as it was at call time.
     */
    public void deleteNoteDraft(Context mContext , Map<String, String> map , final int pos) {
        Api.getService(mContext).deleteNoteDraft(map).compose(XApi.<BaseModel>getApiTransformer())
                .compose(XApi.<BaseModel>getScheduler())
                .compose(getV().<BaseModel>bindToLifecycle())
                .subscribe(new ApiSubscriber<BaseModel>(mContext) {


                    @Override
                    public void onNext(BaseModel model) {
                        getV().getResult(model,pos);
                    }

                    @Override
                    protected void onFail(NetError error) {
                        getV().onApiError(error);
                    }
                });
    }
}
