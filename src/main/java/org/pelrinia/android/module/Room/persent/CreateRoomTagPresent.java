/*
 * Drives CreateRoomTagActivity over the network, with one method each for hot tags, tag search,
 * adding a tag and the user's grade. Every method builds its request from the API service and
 * applies the library's transformer, scheduler and the view's lifecycle binding. It then routes
 * the result to one setter on the view and any failure to onApiError. Only the search method
 * carries extra caller data through to the callback.
 */
package org.pelrinia.android.module.Room.persent;

import android.content.Context;

import java.util.Map;

import org.pelrinia.android.lib.net.Api;
import org.pelrinia.android.module.Room.Activity.CreateRoomTagActivity;
import org.pelrinia.android.module.Room.Model.AddRoomTag;
import org.pelrinia.android.module.Room.Model.HotTagResult;
import org.pelrinia.android.module.User.Model.UserGardResult;
import org.melrodor.mvp.mvp.XPresent;
import org.melrodor.mvp.net.ApiSubscriber;
import org.melrodor.mvp.net.NetError;
import org.melrodor.mvp.net.XApi;

public class CreateRoomTagPresent extends XPresent<CreateRoomTagActivity> {
    public void getRoomHotTag(Context context, Map<String, String> jsonString) {
        Api.getService(context)
                .getRoomHotTag(jsonString)
                .compose(XApi.<HotTagResult>getApiTransformer())
                .compose(XApi.<HotTagResult>getScheduler())
                .compose(getV().<HotTagResult>bindToLifecycle())
                .subscribe(new ApiSubscriber<HotTagResult>(context) {

                    @Override
                    public void onNext(HotTagResult data) {
                        getV().setHotData(data);
                    }

                    @Override
                    protected void onFail(NetError error) {
                        getV().onApiError(error);
                    }
                });
    }

    /**
     * content is not sent with the request; the subscriber captures it and returns it beside the
     * result, so the view gets the search text together with its answer.
     */
    public void getRoomSearchTag(Context context, Map<String, String> jsonString, String content) {
        Api.getService(context)
                .getRoomSearchTag(jsonString)
                .compose(XApi.<HotTagResult>getApiTransformer())
                .compose(XApi.<HotTagResult>getScheduler())
                .compose(getV().<HotTagResult>bindToLifecycle())
                .subscribe(new ApiSubscriber<HotTagResult>(context) {

                    @Override
                    public void onNext(HotTagResult data) {
                        // content is fixed when the call is made, so later typing by the user does
                        // not change the value passed here.
                        getV().setSearch(data, content);
                    }

                    @Override
                    protected void onFail(NetError error) {
                        getV().onApiError(error);
                    }
                });
    }

    public void addRoomTag(Context context, Map<String, String> jsonString) {
        // The map is forwarded unchanged to the service's addRoomhTag call, and the AddRoomTag
        // response is handed to setAddResult without inspection.
        Api.getService(context)
                .addRoomhTag(jsonString)
                .compose(XApi.<AddRoomTag>getApiTransformer())
                .compose(XApi.<AddRoomTag>getScheduler())
                .compose(getV().<AddRoomTag>bindToLifecycle())
                .subscribe(new ApiSubscriber<AddRoomTag>(context) {

                    @Override
                    public void onNext(AddRoomTag data) {
                        getV().setAddResult(data);
                    }

                    @Override
                    protected void onFail(NetError error) {
                        getV().onApiError(error);
                    }
                });
    }

    /**
     * Needs only a context; the getUserGarde request takes no parameters and its UserGardResult
     * goes to setUserGrade.
     */
    public void getUserGrade(Context context) {
        Api.getService(context)
                .getUserGarde()
                .compose(XApi.<UserGardResult>getApiTransformer())
                .compose(XApi.<UserGardResult>getScheduler())
                .compose(getV().<UserGardResult>bindToLifecycle())
                .subscribe(new ApiSubscriber<UserGardResult>(context) {

                    @Override
                    public void onNext(UserGardResult data) {
                        getV().setUserGrade(data);
                    }

                    @Override
                    protected void onFail(NetError error) {
                        getV().onApiError(error);
                    }
                });
    }
}
