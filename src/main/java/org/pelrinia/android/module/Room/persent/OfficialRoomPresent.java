/*
 * Supplies an OfficialRoomFragment with the official room list, room VIP status, a TodayTimeResult
 * and an invitation code, one network call per method. Each call runs through the API service, the
 * library's transformer and scheduler, and the fragment's lifecycle binding before its subscriber
 * forwards the body to a single fragment setter. No field is kept between calls, so they are
 * independent and may run in any order. All errors end in onApiError, and getInvitationCode also
 * clears the clipboard.
 */
package org.pelrinia.android.module.Room.persent;

import android.content.Context;

import java.util.Map;

import org.pelrinia.android.lib.net.Api;
import org.pelrinia.android.module.Room.Fragment.OfficialRoomFragment;
import org.pelrinia.android.module.Room.Model.InvitationCodeResult;
import org.pelrinia.android.module.Room.Model.RoomOfficialList;
import org.pelrinia.android.module.Room.Model.RoomVipResult;
import org.pelrinia.android.module.Room.Model.TodayTimeResult;
import org.melrodor.mvp.mvp.XPresent;
import org.melrodor.mvp.net.ApiSubscriber;
import org.melrodor.mvp.net.NetError;
import org.melrodor.mvp.net.XApi;

public class OfficialRoomPresent extends XPresent<OfficialRoomFragment> {
    /**
     * The map is passed straight to getRoomOfficialList; whatever parameters the endpoint needs
     * must already be in it.
     */
    public void getRoomOfficialList(Context context, Map<String, String> jsonString) {
        Api.getService(context)
                .getRoomOfficialList(jsonString)
                .compose(XApi.<RoomOfficialList>getApiTransformer())
                .compose(XApi.<RoomOfficialList>getScheduler())
                .compose(getV().<RoomOfficialList>bindToLifecycle())
                .subscribe(new ApiSubscriber<RoomOfficialList>(context) {

                    @Override
                    public void onNext(RoomOfficialList data) {
                        // getV() is resolved again when the response arrives, so the fragment in
                        // place at that moment receives the list.
                        getV().setData(data);
                    }

                    @Override
                    protected void onFail(NetError error) {
                        getV().onApiError(error);
                    }
                });
    }

    public void getRoomVip(Context context, Map<String, String> jsonString) {
        Api.getService(context)
                .getRoomVip(jsonString)
                .compose(XApi.<RoomVipResult>getApiTransformer())
                .compose(XApi.<RoomVipResult>getScheduler())
                .compose(getV().<RoomVipResult>bindToLifecycle())
                .subscribe(new ApiSubscriber<RoomVipResult>(context) {

                    @Override
                    public void onNext(RoomVipResult data) {
                        // This is the same VIP request the other room presenters make; here the
                        // result goes to the fragment's setVipData.
                        getV().setVipData(data);
                    }

                    @Override
                    protected void onFail(NetError error) {
                        getV().onApiError(error);
                    }
                });
    }

    /**
     * This call has no request parameters; the context is used both to obtain the service and to
     * build the subscriber.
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
                        getV().setStudyData(data);
                    }

                    @Override
                    protected void onFail(NetError error) {
                        getV().onApiError(error);
                    }
                });
    }

    public void getInvitationCode(Context context, Map<String, String> jsonString) {
        Api.getService(context)
                .getInvitationCode(jsonString)
                .compose(XApi.<InvitationCodeResult>getApiTransformer())
                .compose(XApi.<InvitationCodeResult>getScheduler())
                .compose(getV().<InvitationCodeResult>bindToLifecycle())
                .subscribe(new ApiSubscriber<InvitationCodeResult>(context) {

                    @Override
                    public void onNext(InvitationCodeResult data) {
                        getV().setInvitationCode(data);
                    }

                    @Override
                    protected void onFail(NetError error) {
                        // The clipboard is cleared before the error is reported, and only on
                        // failure; a successful response leaves it untouched here.
                        getV().clearClipBoard();
                        getV().onApiError(error);
                    }
                });
    }

}
