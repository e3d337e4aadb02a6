/*
 * Serves OtherRoomInfoActivity with five network calls: personal-center data, a category room
 * list, a follow check, adding attention, and an invitation code. Each method fetches the API
 * service, composes the library's transformer, scheduler and the activity's lifecycle binding, and
 * subscribes with a callback that writes to the activity. Adding attention is the one call with an
 * effect beyond this screen: on success it posts an UpdateUserInfoMessage on the shared event bus
 * before updating the view. The presenter keeps no state between calls.
 */
package org.pelrinia.android.module.Room.persent;

import android.content.Context;

import java.util.Map;

import org.pelrinia.android.lib.Message.UpdateUserInfoMessage;
import org.pelrinia.android.lib.net.Api;
import org.pelrinia.android.module.Room.Activity.OtherRoomInfoActivity;
import org.pelrinia.android.module.Room.Model.InvitationCodeResult;
import org.pelrinia.android.module.Room.Model.RoomOfficialList;
import org.pelrinia.android.module.User.Model.MyCheckFollowResult;
import org.pelrinia.android.module.User.Model.UserPersonalCenterResult;
import org.melrodor.mvp.base.BaseModel;
import org.melrodor.mvp.event.BusProvider;
import org.melrodor.mvp.mvp.XPresent;
import org.melrodor.mvp.net.ApiSubscriber;
import org.melrodor.mvp.net.NetError;
import org.melrodor.mvp.net.XApi;

public class OtherRoomInfoPresent extends XPresent<OtherRoomInfoActivity> {
    /**
     * The request is sent to the service's getUserPersonalCenter, and the UserPersonalCenterResult
     * goes to setUserData.
     */
    public void getUserEditProfileList(Context context, Map<String, String> jsonString) {
        Api.getService(context)
                .getUserPersonalCenter(jsonString)
                .compose(XApi.<UserPersonalCenterResult>getApiTransformer())
                .compose(XApi.<UserPersonalCenterResult>getScheduler())
                .compose(getV().<UserPersonalCenterResult>bindToLifecycle())
                .subscribe(new ApiSubscriber<UserPersonalCenterResult>(context) {

                    @Override
                    public void onNext(UserPersonalCenterResult data) {
                        getV().setUserData(data);
                    }

                    @Override
                    protected void onFail(NetError ex) {
                        getV().onApiError(ex);
                    }
                });
    }

    public void getRoomOfficialList(Context context, Map<String, String> jsonString) {
        // This list comes from getRoomOtherCateList, not the endpoint OfficialRoomPresent uses,
        // though both yield a RoomOfficialList.
        Api.getService(context)
                .getRoomOtherCateList(jsonString)
                .compose(XApi.<RoomOfficialList>getApiTransformer())
                .compose(XApi.<RoomOfficialList>getScheduler())
                .compose(getV().<RoomOfficialList>bindToLifecycle())
                .subscribe(new ApiSubscriber<RoomOfficialList>(context) {

                    @Override
                    public void onNext(RoomOfficialList data) {
                        getV().setData(data);
                    }

                    @Override
                    protected void onFail(NetError error) {
                        getV().onApiError(error);
                    }
                });
    }

    /**
     * The map goes to the service's CheckFollow unchanged.
     */
    public void checkFollow(Context context, Map<String, String> jsonString) {
        Api.getService(context)
                .CheckFollow(jsonString)
                .compose(XApi.<MyCheckFollowResult>getApiTransformer())
                .compose(XApi.<MyCheckFollowResult>getScheduler())
                .compose(getV().<MyCheckFollowResult>bindToLifecycle())
                .subscribe(new ApiSubscriber<MyCheckFollowResult>(context) {

                    @Override
                    public void onNext(MyCheckFollowResult data) {
                        // Only data.getResult() is passed on, not the wrapper model, so the
                        // activity sees just the follow-check value.
                        getV().getCheckFollow(data.getResult());
                    }

                    @Override
                    protected void onFail(NetError error) {
                        getV().onApiError(error);
                    }
                });
    }

    /**
     * The response body is never read; success alone triggers the bus post and setAttention.
     */
    public void addAttentionPersonal(Context context, Map<String, String> jsonString) {
        Api.getService(context)
                .addAttention(jsonString)
                .compose(XApi.<BaseModel>getApiTransformer())
                .compose(XApi.<BaseModel>getScheduler())
                .compose(getV().<BaseModel>bindToLifecycle())
                .subscribe(new ApiSubscriber<BaseModel>(context) {

                    @Override
                    public void onNext(BaseModel data) {
                        // The bus message is posted before setAttention, so other bus subscribers
                        // are told to refresh user info even if the view update then throws;
                        // nothing is posted on failure.
                        BusProvider.getBus().post(new UpdateUserInfoMessage());
                        getV().setAttention();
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
                        // The clipboard is cleared first, then the error is shown; on success the
                        // clipboard is left as it was.
                        getV().clearClipBoard();
                        getV().onApiError(error);
                    }
                });
    }

}
