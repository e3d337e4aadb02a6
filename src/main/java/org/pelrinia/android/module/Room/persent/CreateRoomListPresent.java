/*
 * Loads what a CreateRoomFragment needs through four independent network calls: the created-room
 * list, room VIP status, a TodayTimeResult and an invitation code. Each method gets the API
 * service, runs the request through the library's API transformer, then its scheduler, then the
 * view's lifecycle binding, and hands the result to one matching setter on the view. The presenter
 * holds no fields, so the calls can be made in any order and each reports back on its own; every
 * failure reaches the view's onApiError.
 */
package org.pelrinia.android.module.Room.persent;

import android.content.Context;

import java.util.Map;

import org.pelrinia.android.lib.net.Api;
import org.pelrinia.android.module.Room.Fragment.CreateRoomFragment;
import org.pelrinia.android.module.Room.Model.InvitationCodeResult;
import org.pelrinia.android.module.Room.Model.RoomOfficialList;
import org.pelrinia.android.module.Room.Model.RoomVipResult;
import org.pelrinia.android.module.Room.Model.TodayTimeResult;
import org.melrodor.mvp.mvp.XPresent;
import org.melrodor.mvp.net.ApiSubscriber;
import org.melrodor.mvp.net.NetError;
import org.melrodor.mvp.net.XApi;

public class CreateRoomListPresent extends XPresent<CreateRoomFragment> {
    /**
     * Request parameters are passed to getRoomCreateList as given; this class neither reads nor
     * checks them.
     */
    public void getRoomCreateList(Context context, Map<String, String> jsonString) {
        Api.getService(context)
                .getRoomCreateList(jsonString)
                .compose(XApi.<RoomOfficialList>getApiTransformer())
                .compose(XApi.<RoomOfficialList>getScheduler())
                .compose(getV().<RoomOfficialList>bindToLifecycle())
                .subscribe(new ApiSubscriber<RoomOfficialList>(context) {

                    @Override
                    public void onNext(RoomOfficialList data) {
                        // No emptiness or null check is made here; the view receives the
                        // RoomOfficialList exactly as returned.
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
                        // getV() is looked up again when the response arrives rather than captured
                        // when the request starts.
                        getV().setVipData(data);
                    }

                    @Override
                    protected void onFail(NetError error) {
                        getV().onApiError(error);
                    }
                });
    }

    /**
     * Takes only a context: the getTodayTime endpoint is called with no parameters.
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
                        // On failure the view's clearClipBoard runs before onApiError; a
                        // successful response does not touch the clipboard here.
                        getV().clearClipBoard();
                        getV().onApiError(error);
                    }
                });
    }

}
