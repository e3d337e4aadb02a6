/*
 * Presenter for CreateAskRoomActivity. One call loads the available ask room tags and the other
 * submits the new room. Both build the request from the caller's map, compose XApi's transformer
 * and scheduler with the view's lifecycle binding, and pass the full response object to the view.
 * Failures go to onApiError.
 */
package org.pelrinia.android.module.Ask.Present;

import android.content.Context;

import java.util.Map;

import org.pelrinia.android.lib.net.Api;
import org.pelrinia.android.module.Ask.Activity.CreateAskRoomActivity;
import org.pelrinia.android.module.Ask.Model.AskRoomTagListResult;
import org.pelrinia.android.module.Ask.Model.CreateAskRoom;
import org.melrodor.mvp.mvp.XPresent;
import org.melrodor.mvp.net.ApiSubscriber;
import org.melrodor.mvp.net.NetError;
import org.melrodor.mvp.net.XApi;

public class CreateAskRoomPresent extends XPresent<CreateAskRoomActivity> {

    /**
     * Hands the AskRoomTagListResult wrapper to setAskRoomTagList unchanged, so the view picks the
     * tags out of it.
     */
    public void askRoomTagList(Context context, Map<String,String> map){
        Api.getService(context)
                .getAskRoomTagList(map)
                .compose(XApi.<AskRoomTagListResult>getApiTransformer())
                .compose(XApi.<AskRoomTagListResult>getScheduler())
                .compose(getV().<AskRoomTagListResult>bindToLifecycle())
                .subscribe(new ApiSubscriber<AskRoomTagListResult>(context) {
                    @Override
                    public void onNext(AskRoomTagListResult result) {
                        getV().setAskRoomTagList(result);
                    }

                    @Override
                    protected void onFail(NetError e) {
                        getV().onApiError(e);
                    }
                });
    }

    /**
     * The map must already hold every room field the server needs, since nothing is added here; on
     * success the full CreateAskRoom response goes to the view's setData.
     */
    public void createAskRoom(Context context,Map<String,String> map){
        Api.getService(context)
                .CreateAskRoom(map)
                .compose(XApi.<CreateAskRoom>getApiTransformer())
                .compose(XApi.<CreateAskRoom>getScheduler())
                .compose(getV().<CreateAskRoom>bindToLifecycle())
                .subscribe(new ApiSubscriber<CreateAskRoom>(context) {
                    @Override
                    public void onNext(CreateAskRoom result) {
                        getV().setData(result);
                    }

                    @Override
                    protected void onFail(NetError e) {
                        getV().onApiError(e);
                    }
                });
    }
}
