/*
 * Sends the network requests behind the live room screen and routes each response to a matching
 * RoomLiveActivity callback. Every method follows one pattern: the service call built from the
 * caller's map is composed with the API transformer, the scheduler and the view's lifecycle
 * binding, in that order, then subscribed with an ApiSubscriber whose onNext calls one view method
 * and whose onFail passes the NetError to onApiError. Extra method arguments are never sent to the
 * server; the subscriber captures them and hands them back to the view with the result, so the
 * view can tell which action a response belongs to. The class keeps no fields, so calls share no
 * state and may run in any order.
 */
package org.pelrinia.android.module.Room.persent;

import android.content.Context;

import java.util.Map;

import org.pelrinia.android.lib.net.Api;
import org.pelrinia.android.module.Attention.Model.BbsTopicBean;
import org.pelrinia.android.module.Room.Activity.RoomLiveActivity;
import org.pelrinia.android.module.Room.Model.ApplyJionResult;
import org.pelrinia.android.module.Room.Model.LiveResultBean;
import org.pelrinia.android.module.Room.Model.LiveUserInfoResult;
import org.pelrinia.android.module.Room.Model.RoomShareResult;
import org.pelrinia.android.module.Room.Model.RoomVipResult;
import org.pelrinia.android.module.Room.Model.VipInviteData;
import org.pelrinia.android.module.Room.Model.joinLiveResult;
import org.pelrinia.android.module.Timing.Model.TimeOverInfo;
import org.pelrinia.android.module.Timing.Model.TimeTopic;
import org.pelrinia.android.module.Timing.Model.WeekStudyResult;
import org.pelrinia.android.module.calendar.Model.MyCalenderResult;
import org.pelrinia.android.module.renzheng.Model.RenZhengReal;
import org.pelrinia.android.module.renzheng.Model.RenZhengStatus;
import org.melrodor.mvp.base.BaseModel;
import org.melrodor.mvp.mvp.XPresent;
import org.melrodor.mvp.net.ApiSubscriber;
import org.melrodor.mvp.net.NetError;
import org.melrodor.mvp.net.XApi;

public class RoomLivePresent extends XPresent<RoomLiveActivity> {

    /**
     * Loads the room's starting state; the map alone decides which room and what data the server
     * returns.
     */
    public void getRoomLiveInit(Context mcontext,Map<String,String> map){
        Api.getService(mcontext)
                .getRoomLiveInit( map)
                .compose(XApi.<LiveResultBean>getApiTransformer())
                .compose(XApi.<LiveResultBean>getScheduler())
                .compose(getV().<LiveResultBean>bindToLifecycle())
                .subscribe(new ApiSubscriber<LiveResultBean>(mcontext) {
                    @Override
                    public void onNext(LiveResultBean result) {
                        // getV() is read when the response arrives, not when the request starts,
                        // and only the inner getResult() payload reaches setData, not the
                        // LiveResultBean wrapper.
                        getV().setData(result.getResult());
                    }

                    @Override
                    protected void onFail(NetError error) {
                        // onApiError receives only the NetError, not the map, so the view cannot
                        // tell from this call which of the requests below failed.
                        getV().onApiError(error);
                    }
                });
    }

    /**
     * Calls the same getRoomLiveInit endpoint as getRoomLiveInit, so the response has the same
     * shape; the only difference is that the inner result goes to setMemberData instead of
     * setData.
     */
    public void getRoomLiveMember(Context mcontext,Map<String,String> map){
        Api.getService(mcontext)
                .getRoomLiveInit( map)
                .compose(XApi.<LiveResultBean>getApiTransformer())
                .compose(XApi.<LiveResultBean>getScheduler())
                .compose(getV().<LiveResultBean>bindToLifecycle())
                .subscribe(new ApiSubscriber<LiveResultBean>(mcontext) {
                    @Override
                    public void onNext(LiveResultBean result) {
                        getV().setMemberData(result.getResult());
                    }

                    @Override
                    protected void onFail(NetError error) {
                        getV().onApiError(error);
                    }
                });
    }

    /**
     * apply_type is not part of the request; it is captured by the subscriber and returned with
     * the result, so the view learns which kind of join produced this response.
     */
    public void joinLive(Context mcontext,Map<String,String> map,int apply_type){
        Api.getService(mcontext)
                .joinLive( map)
                .compose(XApi.<joinLiveResult>getApiTransformer())
                .compose(XApi.<joinLiveResult>getScheduler())
                .compose(getV().<joinLiveResult>bindToLifecycle())
                .subscribe(new ApiSubscriber<joinLiveResult>(mcontext) {
                    @Override
                    public void onNext(joinLiveResult result) {
                        // Both the full joinLiveResult and the echoed apply_type go to the view;
                        // nothing is unwrapped here.
                        getV().joinResult(result,apply_type);
                    }

                    @Override
                    protected void onFail(NetError error) {
                        getV().onApiError(error);
                    }
                });
    }

    /**
     * Same flow as joinLive but against the RemoveLive endpoint, with apply_type again echoed back
     * unchanged to RemoveResult.
     */
    public void RemoveLive(Context mcontext,Map<String,String> map,int apply_type){
        Api.getService(mcontext)
                .RemoveLive( map)
                .compose(XApi.<joinLiveResult>getApiTransformer())
                .compose(XApi.<joinLiveResult>getScheduler())
                .compose(getV().<joinLiveResult>bindToLifecycle())
                .subscribe(new ApiSubscriber<joinLiveResult>(mcontext) {
                    @Override
                    public void onNext(joinLiveResult result) {
                        getV().RemoveResult(result,apply_type);
                    }

                    @Override
                    protected void onFail(NetError error) {
                        getV().onApiError(error);
                    }
                });
    }


    /**
     * Uses the same RemoveLive endpoint as RemoveLive, so which member the server removes is
     * decided entirely by the map. remove_uid and im_id are only passed back to RemoveOtherResult;
     * if they name a different member than the map does, the view acts on someone other than the
     * one the server removed.
     */
    public void RemoveOtherMember(Context mcontext,Map<String,String> map,String remove_uid,String im_id){
        Api.getService(mcontext)
                .RemoveLive( map)
                .compose(XApi.<joinLiveResult>getApiTransformer())
                .compose(XApi.<joinLiveResult>getScheduler())
                .compose(getV().<joinLiveResult>bindToLifecycle())
                .subscribe(new ApiSubscriber<joinLiveResult>(mcontext) {
                    @Override
                    public void onNext(joinLiveResult result) {
                        getV().RemoveOtherResult(result,remove_uid,im_id);
                    }

                    @Override
                    protected void onFail(NetError error) {
                        getV().onApiError(error);
                    }
                });
    }


    /**
     * Sends a join request built from the map and passes the whole ApplyJionResult to
     * applyJionResult.
     */
    public void applyJion(Context mcontext,Map<String,String> map){
        Api.getService(mcontext)
                .applyJion( map)
                .compose(XApi.<ApplyJionResult>getApiTransformer())
                .compose(XApi.<ApplyJionResult>getScheduler())
                .compose(getV().<ApplyJionResult>bindToLifecycle())
                .subscribe(new ApiSubscriber<ApplyJionResult>(mcontext) {
                    @Override
                    public void onNext(ApplyJionResult result) {
                        getV().applyJionResult(result);
                    }

                    @Override
                    protected void onFail(NetError error) {
                        getV().onApiError(error);
                    }
                });
    }

    /**
     * isAllow, to_uid, to_name and to_im_id are not sent; the decision the server records comes
     * only from the map. These four values are returned unchanged to applyHandleResult together
     * with the plain BaseModel response, so they must describe the same request the map describes.
     */
    public void applyhandle(Context mcontext,Map<String,String> map,boolean isAllow,String to_uid,String to_name,String to_im_id){
        Api.getService(mcontext)
                .applyHandle( map)
                .compose(XApi.<BaseModel>getApiTransformer())
                .compose(XApi.<BaseModel>getScheduler())
                .compose(getV().<BaseModel>bindToLifecycle())
                .subscribe(new ApiSubscriber<BaseModel>(mcontext) {
                    @Override
                    public void onNext(BaseModel result) {
                        getV().applyHandleResult(result,isAllow,to_uid,to_name,to_im_id);
                    }

                    @Override
                    protected void onFail(NetError error) {
                        getV().onApiError(error);
                    }
                });
    }

    /**
     * The response is a plain BaseModel with no typed payload, and it is handed to
     * closeRoomMicResult as is.
     */
    public void closeRoomMic(Context mcontext,Map<String,String> map){
        Api.getService(mcontext)
                .closeRoomMic( map)
                .compose(XApi.<BaseModel>getApiTransformer())
                .compose(XApi.<BaseModel>getScheduler())
                .compose(getV().<BaseModel>bindToLifecycle())
                .subscribe(new ApiSubscriber<BaseModel>(mcontext) {
                    @Override
                    public void onNext(BaseModel result) {
                        getV().closeRoomMicResult(result);
                    }

                    @Override
                    protected void onFail(NetError error) {
                        getV().onApiError(error);
                    }
                });
    }

    /**
     * Like getRoomLiveInit, this unwraps result.getResult() so setLiveUserInfo gets the inner
     * payload rather than the LiveUserInfoResult wrapper.
     */
    public void LiveUserInfo(Context mcontext,Map<String,String> map){
        Api.getService(mcontext)
                .liveUserInfo( map)
                .compose(XApi.<LiveUserInfoResult>getApiTransformer())
                .compose(XApi.<LiveUserInfoResult>getScheduler())
                .compose(getV().<LiveUserInfoResult>bindToLifecycle())
                .subscribe(new ApiSubscriber<LiveUserInfoResult>(mcontext) {
                    @Override
                    public void onNext(LiveUserInfoResult result) {
                        getV().setLiveUserInfo(result.getResult());
                    }

                    @Override
                    protected void onFail(NetError error) {
                        getV().onApiError(error);
                    }
                });
    }

    /**
     * im_id and uid are captured and passed to setLiveOutUser with the response; the user actually
     * removed is the one named in the map.
     */
    public void LiveoutUser(Context mcontext,Map<String,String> map,String im_id,String uid){
        Api.getService(mcontext)
                .liveOutUser( map)
                .compose(XApi.<BaseModel>getApiTransformer())
                .compose(XApi.<BaseModel>getScheduler())
                .compose(getV().<BaseModel>bindToLifecycle())
                .subscribe(new ApiSubscriber<BaseModel>(mcontext) {
                    @Override
                    public void onNext(BaseModel result) {
                        getV().setLiveOutUser(result,im_id,uid);
                    }

                    @Override
                    protected void onFail(NetError error) {
                        getV().onApiError(error);
                    }
                });
    }


    /**
     * The RoomShareResult is handed to setShareData whole, with no unwrapping.
     */
    public void getShareData(Context mcontext,Map<String,String> map){
        Api.getService(mcontext)
                .getRoomShareInfo( map)
                .compose(XApi.<RoomShareResult>getApiTransformer())
                .compose(XApi.<RoomShareResult>getScheduler())
                .compose(getV().<RoomShareResult>bindToLifecycle())
                .subscribe(new ApiSubscriber<RoomShareResult>(mcontext) {
                    @Override
                    public void onNext(RoomShareResult result) {
                        getV().setShareData(result);
                    }

                    @Override
                    protected void onFail(NetError error) {
                        getV().onApiError(error);
                    }
                });
    }

    /**
     * The RoomVipResult is handed to setVipData whole.
     */
    public void getRoomVip(Context mcontext,Map<String,String> map){
        Api.getService(mcontext)
                .getRoomVip( map)
                .compose(XApi.<RoomVipResult>getApiTransformer())
                .compose(XApi.<RoomVipResult>getScheduler())
                .compose(getV().<RoomVipResult>bindToLifecycle())
                .subscribe(new ApiSubscriber<RoomVipResult>(mcontext) {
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
     * The VipInviteData response is handed to setVipInviteData whole.
     */
    public void getVipInviteData(Context mcontext,Map<String,String> map){
        Api.getService(mcontext)
                .getVipInviteData( map)
                .compose(XApi.<VipInviteData>getApiTransformer())
                .compose(XApi.<VipInviteData>getScheduler())
                .compose(getV().<VipInviteData>bindToLifecycle())
                .subscribe(new ApiSubscriber<VipInviteData>(mcontext) {
                    @Override
                    public void onNext(VipInviteData result) {
                        getV().setVipInviteData(result);
                    }

                    @Override
                    protected void onFail(NetError error) {
                        getV().onApiError(error);
                    }
                });
    }


    /**
     * Fetches real-name data and passes the whole RenZhengReal to setRealData; its result can then
     * be given as realInfo to getRenZhengStatus.
     */
    public void getRenZhengReal(Context mcontext,Map<String,String> map){
        Api.getService(mcontext)
                .getRenZhengReal( map)
                .compose(XApi.<RenZhengReal>getApiTransformer())
                .compose(XApi.<RenZhengReal>getScheduler())
                .compose(getV().<RenZhengReal>bindToLifecycle())
                .subscribe(new ApiSubscriber<RenZhengReal>(mcontext) {
                    @Override
                    public void onNext(RenZhengReal result) {
                        getV().setRealData(result);
                    }

                    @Override
                    protected void onFail(NetError error) {
                        getV().onApiError(error);
                    }
                });
    }

    /**
     * type and realInfo are not sent; they are captured and returned with the status to
     * setRenZhengStatus, so the view gets the status along with whatever context the caller
     * supplied.
     */
    public void getRenZhengStatus(Context mcontext, Map<String, String> map
            ,int type,RenZhengReal realInfo){
        Api.getService(mcontext)
                .geRenZhengStatus( map)
                .compose(XApi.<RenZhengStatus>getApiTransformer())
                .compose(XApi.<RenZhengStatus>getScheduler())
                .compose(getV().<RenZhengStatus>bindToLifecycle())
                .subscribe(new ApiSubscriber<RenZhengStatus>(mcontext) {
                    @Override
                    public void onNext(RenZhengStatus result) {
                        getV().setRenZhengStatus(result,type,realInfo);
                    }

                    @Override
                    protected void onFail(NetError error) {
                        getV().onApiError(error);
                    }
                });
    }


    /**
     * The TimeTopic response is handed to setTopicData whole.
     */
    public void getTopic(Context mcontext,Map<String,String> map){
        Api.getService(mcontext)
                .getTimeTopic( map)
                .compose(XApi.<TimeTopic>getApiTransformer())
                .compose(XApi.<TimeTopic>getScheduler())
                .compose(getV().<TimeTopic>bindToLifecycle())
                .subscribe(new ApiSubscriber<TimeTopic>(mcontext) {
                    @Override
                    public void onNext(TimeTopic result) {
                        getV().setTopicData(result);
                    }

                    @Override
                    protected void onFail(NetError error) {
                        getV().onApiError(error);
                    }
                });
    }

    /**
     * info and topicBean are not sent; they ride along with the request and reach setWeekData next
     * to the WeekStudyResult, letting the view combine the server's weekly figures with data it
     * already holds.
     */
    public void WeekStudyResultStudy(Context mcontext,Map<String,String> map
            ,TimeOverInfo info,BbsTopicBean topicBean){
        Api.getService(mcontext)
                .weekStudyResult( map)
                .compose(XApi.<WeekStudyResult>getApiTransformer())
                .compose(XApi.<WeekStudyResult>getScheduler())
                .compose(getV().<WeekStudyResult>bindToLifecycle())
                .subscribe(new ApiSubscriber<WeekStudyResult>(mcontext) {
                    @Override
                    public void onNext(WeekStudyResult result) {
                        getV().setWeekData(result,info,topicBean);
                    }

                    @Override
                    protected void onFail(NetError error) {
                        getV().onApiError(error);
                    }
                });
    }

    /**
     * position is not sent; it comes back with the result to setCalendarData, so the view knows
     * which list slot this response is for.
     */
    public void getMyCalenderList(Context mcontext,Map<String,String> map,int position){
        Api.getService(mcontext)
                .getMyCalenderList( map)
                .compose(XApi.<MyCalenderResult>getApiTransformer())
                .compose(XApi.<MyCalenderResult>getScheduler())
                .compose(getV().<MyCalenderResult>bindToLifecycle())
                .subscribe(new ApiSubscriber<MyCalenderResult>(mcontext) {
                    @Override
                    public void onNext(MyCalenderResult result) {
                        getV().setCalendarData(result,position);
                    }

                    @Override
                    protected void onFail(NetError error) {
                        getV().onApiError(error);
                    }
                });
    }
}
