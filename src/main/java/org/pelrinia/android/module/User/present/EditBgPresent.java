/*
 * Serves EditBgActivity with four independent requests: geAllUserBg with no parameters, and
 * getImageId, getRoomVip and upUserMessage each with a map. Each builds its call from
 * Api.getService(context) and applies XApi's API transformer, its scheduler and the view's
 * lifecycle binding. It then subscribes with an ApiSubscriber that hands success to a view setter
 * and every NetError to onApiError. No state is kept between calls, so the activity may issue them
 * in any order and must match up the replies itself.
 */
package org.pelrinia.android.module.User.present;

import android.content.Context;

import java.util.Map;

import org.pelrinia.android.lib.net.Api;
import org.pelrinia.android.module.Room.Model.RoomVipResult;
import org.pelrinia.android.module.User.Activity.EditBgActivity;
import org.pelrinia.android.module.User.Model.UserBgResult;
import org.pelrinia.android.module.User.Model.UserImageModel;
import org.melrodor.mvp.base.BaseModel;
import org.melrodor.mvp.mvp.XPresent;
import org.melrodor.mvp.net.ApiSubscriber;
import org.melrodor.mvp.net.NetError;
import org.melrodor.mvp.net.XApi;

public class EditBgPresent extends XPresent<EditBgActivity> {

    /**
     * Takes no parameters, and unlike the other methods here it unwraps the reply before handing
     * it on.
     */
    public void geAllUserBg(final Context context) {
        Api.getService(context)
                .geAllUserBg()
                .compose(XApi.<UserBgResult>getApiTransformer())
                .compose(XApi.<UserBgResult>getScheduler())
                .compose(getV().<UserBgResult>bindToLifecycle())
                .subscribe(new ApiSubscriber<UserBgResult>(context) {
                    @Override
                    public void onNext(UserBgResult result) {
                        // Only result.getResult() reaches setBgData, not the wrapper; if
                        // getResult() returns null, that null is passed straight to the view.
                        getV().setBgData(result.getResult());
                    }

                    @Override
                    protected void onFail(NetError error) {
                        getV().onApiError(error);
                    }
                });
    }


    /**
     * The map is forwarded to getImageId as-is, and the whole UserImageModel goes to setUserImage.
     */
    public void getUserImage(final Context context, Map<String, String> map) {
        Api.getService(context)
                .getImageId(map)
                .compose(XApi.<UserImageModel>getApiTransformer())
                .compose(XApi.<UserImageModel>getScheduler())
                .compose(getV().<UserImageModel>bindToLifecycle())
                .subscribe(new ApiSubscriber<UserImageModel>(context) {
                    @Override
                    public void onNext(UserImageModel model) {
                        getV().setUserImage(model);
                    }

                    @Override
                    protected void onFail(NetError error) {
                        getV().onApiError(error);
                    }
                });
    }

    /**
     * Uses RoomVipResult from the Room module, so a change to that model or to getRoomVip also
     * reaches this activity's setVipData. The map is sent as given.
     */
    public void getRoomVip(final Context context,Map<String,String> map){
        Api.getService(context)
                .getRoomVip(map)
                .compose(XApi.<RoomVipResult>getApiTransformer())
                .compose(XApi.<RoomVipResult>getScheduler())
                .compose(getV().<RoomVipResult>bindToLifecycle())
                .subscribe(new ApiSubscriber<RoomVipResult>(context) {
                    @Override
                    public void onNext(RoomVipResult result) {
                        getV().setVipData(result);
                    }

                    @Override
                    protected void onFail(NetError error) {
                        getV().onApiError(error);
                    }
                });
    }

    /**
     * Sends the map through upUserMessage, the same endpoint IdentityPresent.doPerSexNews uses,
     * and reports the raw BaseModel.
     */
    public void upUserMessagelist(final Context context,Map<String,String> map) {
        Api.getService(context)
                .upUserMessage(map)
                .compose(XApi.<BaseModel>getApiTransformer())
                .compose(XApi.<BaseModel>getScheduler())
                .compose(getV().<BaseModel>bindToLifecycle())
                .subscribe(new ApiSubscriber<BaseModel>(context) {
                    @Override
                    public void onNext(BaseModel model) {
                        // The view receives the full BaseModel and must inspect it itself, because
                        // nothing here checks the reply before calling getUdUserMessage.
                        getV().getUdUserMessage(model);
                    }

                    @Override
                    protected void onFail(NetError error) {
                        getV().onApiError(error);
                    }
                });
    }

}
