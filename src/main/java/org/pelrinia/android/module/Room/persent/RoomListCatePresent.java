/*
 * Requests a room list through the service's getRoomListResult for RoomListCateActivity and passes
 * the RoomListCateResult whole to setData, or the error to onApiError.
 */
package org.pelrinia.android.module.Room.persent;

import android.content.Context;

import java.util.Map;

import org.pelrinia.android.lib.net.Api;
import org.pelrinia.android.module.Room.Activity.RoomListCateActivity;
import org.pelrinia.android.module.Room.Model.RoomListCateResult;
import org.melrodor.mvp.mvp.XPresent;
import org.melrodor.mvp.net.ApiSubscriber;
import org.melrodor.mvp.net.NetError;
import org.melrodor.mvp.net.XApi;

public class RoomListCatePresent extends XPresent<RoomListCateActivity> {
    /**
     * The map is forwarded unchanged; the presenter keeps no state, so each call is a separate
     * request whose result reaches the view independently.
     */
    public void getUPingDettails(Context context, Map<String, String> jsonString) {
        Api.getService(context)
                .getRoomListResult(jsonString)
                .compose(XApi.<RoomListCateResult>getApiTransformer())
                .compose(XApi.<RoomListCateResult>getScheduler())
                .compose(getV().<RoomListCateResult>bindToLifecycle())
                .subscribe(new ApiSubscriber<RoomListCateResult>(context) {

                    @Override
                    public void onNext(RoomListCateResult data) {
                        // getV() is looked up when the response arrives rather than when the
                        // request starts.
                        getV().setData(data);
                    }

                    @Override
                    protected void onFail(NetError error) {
                        getV().onApiError(error);
                    }
                });
    }
}
