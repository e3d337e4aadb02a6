/*
 * Presenter for AskTeacherActivity with three calls on the host's side of an ask room: fetch room
 * info, finish the live session, and pause the question line. Each uses the same chain as the
 * other presenters: the service from the context, the map as parameters, XApi's transformer and
 * scheduler, and the view's lifecycle binding. Each sends any failure to onApiError.
 */
package org.pelrinia.android.module.Ask.Present;

import android.content.Context;

import java.util.Map;

import org.pelrinia.android.lib.net.Api;
import org.pelrinia.android.module.Ask.Activity.AskTeacherActivity;
import org.pelrinia.android.module.Ask.Model.AskFinishLive;
import org.pelrinia.android.module.Ask.Model.AskRoomInfoResult;
import org.melrodor.mvp.base.BaseModel;
import org.melrodor.mvp.mvp.XPresent;
import org.melrodor.mvp.net.ApiSubscriber;
import org.melrodor.mvp.net.NetError;
import org.melrodor.mvp.net.XApi;

public class AskTeacherPresent extends XPresent<AskTeacherActivity> {

    /**
     * Uses the same AskRoomInfo endpoint as AskStudentPresent and likewise hands the view only
     * getResult().
     */
    public void AskRoomInfo(Context context, Map<String,String> map){
        Api.getService(context)
                .AskRoomInfo(map)
                .compose(XApi.<AskRoomInfoResult>getApiTransformer())
                .compose(XApi.<AskRoomInfoResult>getScheduler())
                .compose(getV().<AskRoomInfoResult>bindToLifecycle())
                .subscribe(new ApiSubscriber<AskRoomInfoResult>(context) {
                    @Override
                    public void onNext(AskRoomInfoResult result) {
                        getV().setData(result.getResult());
                    }

                    @Override
                    protected void onFail(NetError e) {
                        getV().onApiError(e);
                    }
                });
    }

    /**
     * finishLiveResult receives the whole AskFinishLive response rather than an unwrapped part, so
     * the view reads the finish details itself.
     */
    public void FinishLive(Context context, Map<String,String> map){
        Api.getService(context)
                .finishLive(map)
                .compose(XApi.<AskFinishLive>getApiTransformer())
                .compose(XApi.<AskFinishLive>getScheduler())
                .compose(getV().<AskFinishLive>bindToLifecycle())
                .subscribe(new ApiSubscriber<AskFinishLive>(context) {
                    @Override
                    public void onNext(AskFinishLive result) {
                        getV().finishLiveResult(result);
                    }

                    @Override
                    protected void onFail(NetError e) {
                        getV().onApiError(e);
                    }
                });
    }

    /**
     * status is not added to map; it is only echoed to setLineStatus once the server succeeds. The
     * view is told of the new status only on success; for example, status 2 gives setLineStatus(2)
     * after a successful pauseLine call.
     */
    public void pauseLine(Context context, Map<String,String> map,int status){
        Api.getService(context)
                .pauseLine(map)
                .compose(XApi.<BaseModel>getApiTransformer())
                .compose(XApi.<BaseModel>getScheduler())
                .compose(getV().<BaseModel>bindToLifecycle())
                .subscribe(new ApiSubscriber<BaseModel>(context) {
                    @Override
                    public void onNext(BaseModel result) {
                        getV().setLineStatus(status);
                    }

                    @Override
                    protected void onFail(NetError e) {
                        getV().onApiError(e);
                    }
                });
    }
}
