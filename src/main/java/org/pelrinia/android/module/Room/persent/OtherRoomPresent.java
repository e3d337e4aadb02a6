/*
 * Feeds an OtherRoomFragment from three requests: a room list fetched through getRoomOtherList,
 * room VIP status, and a TodayTimeResult. Each method chains the API service call with the
 * library's transformer, scheduler and the fragment's lifecycle binding. The subscriber then sends
 * the body to one fragment setter, or the error to onApiError. There is no shared state, so the
 * three can be issued in any order.
 */
package org.pelrinia.android.module.Room.persent;

import android.content.Context;

import java.util.Map;

import org.pelrinia.android.lib.net.Api;
import org.pelrinia.android.module.Room.Fragment.OtherRoomFragment;
import org.pelrinia.android.module.Room.Model.OtherRoomResult;
import org.pelrinia.android.module.Room.Model.RoomVipResult;
import org.pelrinia.android.module.Room.Model.TodayTimeResult;
import org.melrodor.mvp.mvp.XPresent;
import org.melrodor.mvp.net.ApiSubscriber;
import org.melrodor.mvp.net.NetError;
import org.melrodor.mvp.net.XApi;

public class OtherRoomPresent extends XPresent<OtherRoomFragment> {
    /**
     * The call made is getRoomOtherList, returning an OtherRoomResult that setData receives whole.
     */
    public void getRoomOfficialList(Context context, Map<String, String> jsonString) {
        Api.getService(context)
                .getRoomOtherList(jsonString)
                .compose(XApi.<OtherRoomResult>getApiTransformer())
                .compose(XApi.<OtherRoomResult>getScheduler())
                .compose(getV().<OtherRoomResult>bindToLifecycle())
                .subscribe(new ApiSubscriber<OtherRoomResult>(context) {

                    @Override
                    public void onNext(OtherRoomResult data) {
                        getV().setData(data);
                    }

                    @Override
                    protected void onFail(NetError error) {
                        getV().onApiError(error);
                    }
                });
    }

    /**
     * The parameter map is sent to getRoomVip unchanged; the fragment must be attached here
     * because getV() is read while building the chain.
     */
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
     * Takes no request parameters; the context serves both the service lookup and the subscriber.
     */
    public void getTodayTime(Context context) {
        Api.getService(context)
                .getTodayTime()
                .compose(XApi.<TodayTimeResult>getApiTransformer())
                .compose(XApi.<TodayTimeResult>getScheduler())
                .compose(getV().<TodayTimeResult>bindToLifecycle())
                .subscribe(new ApiSubscriber<TodayTimeResult>(context) {

                    @Override
                    public void onNext(TodayTimeResult data) {
                        // getV() is called again on arrival, so the fragment attached at that
                        // moment gets the data.
                        getV().setStudyData(data);
                    }

                    @Override
                    protected void onFail(NetError error) {
                        getV().onApiError(error);
                    }
                });
    }

}
