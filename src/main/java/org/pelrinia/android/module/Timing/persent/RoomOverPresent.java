/*
 * Runs the three network calls used by the room-over activity: the timing user list, marking a
 * time entry as a favourite, and loading a time topic. Each method sends the caller's map to its
 * own service endpoint, applies the same API and scheduler transformers, and binds the stream to
 * the activity's lifecycle. Every success is routed to its own setter on the activity, and every
 * failure goes to the shared onApiError. The three calls do not depend on one another, so they can
 * be made in any order.
 */
package org.pelrinia.android.module.Timing.persent;

import android.content.Context;

import java.util.Map;

import org.pelrinia.android.lib.net.Api;
import org.pelrinia.android.module.Attention.Model.AttentionTimingResult;
import org.pelrinia.android.module.Room.Activity.RoomOverActivity;
import org.pelrinia.android.module.Timing.Model.TimeTopic;
import org.melrodor.mvp.base.BaseModel;
import org.melrodor.mvp.mvp.XPresent;
import org.melrodor.mvp.net.ApiSubscriber;
import org.melrodor.mvp.net.NetError;
import org.melrodor.mvp.net.XApi;

public class RoomOverPresent extends XPresent<RoomOverActivity> {

    public void getTimingUserList(Context context, Map<String, String> map){
        (Api.getService(context).getTimingUserList(map))
                .compose(XApi.getApiTransformer())
                .compose(XApi.getScheduler())
                .compose(getV().bindToLifecycle())
                .subscribe(new ApiSubscriber<AttentionTimingResult>(context) {
                    @Override
                    public void onNext(AttentionTimingResult result) {
                        // Only the inner payload from getResult is passed on, so setTimingData
                        // never sees the wrapper object.
                        getV().setTimingData(result.getResult());
                    }
                    @Override
                    protected void onFail(NetError error) {
                        getV().onApiError(error);
                    }
                });
    }

    public void getTimeFav(Context context, Map<String, String> map){
        (Api.getService(context).getTimefav(map))
                .compose(XApi.getApiTransformer())
                .compose(XApi.getScheduler())
                .compose(getV().bindToLifecycle())
                .subscribe(new ApiSubscriber<BaseModel>(context) {
                    @Override
                    public void onNext(BaseModel result) {
                        // The body is ignored, and the activity is only told that the favourite
                        // request succeeded.
                        getV().setTimefav();
                    }
                    @Override
                    protected void onFail(NetError error) {
                        getV().onApiError(error);
                    }
                });
    }

    public void getTopic(Context context, Map<String, String> map){
        (Api.getService(context).getTimeTopic(map))
                .compose(XApi.getApiTransformer())
                .compose(XApi.getScheduler())
                .compose(getV().bindToLifecycle())
                .subscribe(new ApiSubscriber<TimeTopic>(context) {
                    @Override
                    public void onNext(TimeTopic result) {
                        // The TimeTopic reply is passed as a whole, unlike the timing list above,
                        // which is unwrapped.
                        getV().setTopicData(result);
                    }
                    @Override
                    protected void onFail(NetError error) {
                        getV().onApiError(error);
                    }
                });
    }

}
