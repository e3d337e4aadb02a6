/*
 * Backs CreateRoomActivity with two requests, fetching room VIP status and submitting a new room.
 * Both follow the same chain of service call, API transformer, scheduler and view lifecycle
 * binding, then report to the view. The presenter keeps no state, so nothing in this class stops
 * createRoom being sent twice if the view calls it twice.
 */
package org.pelrinia.android.module.Room.persent;

import android.content.Context;

import java.util.Map;

import org.pelrinia.android.lib.net.Api;
import org.pelrinia.android.module.Room.Activity.CreateRoomActivity;
import org.pelrinia.android.module.Room.Model.CreateRoomResult;
import org.pelrinia.android.module.Room.Model.RoomVipResult;
import org.melrodor.mvp.mvp.XPresent;
import org.melrodor.mvp.net.ApiSubscriber;
import org.melrodor.mvp.net.NetError;
import org.melrodor.mvp.net.XApi;

public class CreateRoomPresent extends XPresent<CreateRoomActivity> {
    public void getRoomVip(Context context, Map<String, String> jsonString) {
        Api.getService(context)
                .getRoomVip(jsonString)
                .compose(XApi.<RoomVipResult>getApiTransformer())
                .compose(XApi.<RoomVipResult>getScheduler())
                .compose(getV().<RoomVipResult>bindToLifecycle())
                .subscribe(new ApiSubscriber<RoomVipResult>(context) {

                    @Override
                    public void onNext(RoomVipResult data) {
                        getV().setVipData(data);
                    }

                    @Override
                    protected void onFail(NetError error) {
                        getV().onApiError(error);
                    }
                });
    }

    /**
     * The parameter map goes to createRoom unchanged; no field is validated here, so any checks
     * must happen before the call.
     */
    public void createRoom(Context context, Map<String, String> jsonString) {
        Api.getService(context)
                .createRoom(jsonString)
                .compose(XApi.<CreateRoomResult>getApiTransformer())
                .compose(XApi.<CreateRoomResult>getScheduler())
                .compose(getV().<CreateRoomResult>bindToLifecycle())
                .subscribe(new ApiSubscriber<CreateRoomResult>(context) {

                    @Override
                    public void onNext(CreateRoomResult data) {
                        // A successful response reaches the view only through setData, with the
                        // CreateRoomResult passed whole.
                        getV().setData(data);
                    }

                    @Override
                    protected void onFail(NetError error) {
                        getV().onApiError(error);
                    }
                });
    }
}
