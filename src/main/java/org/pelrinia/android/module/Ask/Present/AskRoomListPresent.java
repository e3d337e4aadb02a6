/*
 * Presenter for AskRoomListActivity that runs four network calls: list rooms, join, cancel, and
 * start a live session. Each method gets the service for the given context and passes the caller's
 * map as the request parameters. It then composes XApi's transformer and scheduler plus the view's
 * bindToLifecycle, and subscribes with an ApiSubscriber. On success it calls one view method;
 * every failure goes to the view's onApiError, so the activity handles all error display.
 */
package org.pelrinia.android.module.Ask.Present;

import android.content.Context;
import android.util.Log;

import java.util.Map;

import org.pelrinia.android.lib.net.Api;
import org.pelrinia.android.module.Ask.Activity.AskRoomListActivity;
import org.pelrinia.android.module.Ask.Model.AskRoomListResult;
import org.pelrinia.android.module.Ask.Model.askStartLive;
import org.melrodor.mvp.base.BaseModel;
import org.melrodor.mvp.mvp.XPresent;
import org.melrodor.mvp.net.ApiSubscriber;
import org.melrodor.mvp.net.NetError;
import org.melrodor.mvp.net.XApi;

public class AskRoomListPresent extends XPresent<AskRoomListActivity> {

    /**
     * The boolean is is not sent to the server; it is carried through unchanged, so
     * getAskRoomList(ctx, map, true) ends in setData(result, true) and the view gets back exactly
     * the flag it passed.
     */
    public void getAskRoomList(Context context, Map<String,String> map, boolean is) {
        Api.getService(context)
                .getAskRoomList(map)
                .compose(XApi.<AskRoomListResult>getApiTransformer())
                .compose(XApi.<AskRoomListResult>getScheduler())
                .compose(getV().<AskRoomListResult>bindToLifecycle())
                .subscribe(new ApiSubscriber<AskRoomListResult>(context) {
                    @Override
                    public void onNext(AskRoomListResult result) {
                        getV().setData(result,is);
                    }

                    @Override
                    protected void onFail(NetError e) {
                        getV().onApiError(e);
                    }
                });
    }

    /**
     * type and id are only echoed back: they are not added to map, so every server parameter must
     * already be in map. On success setJoinStatus(type, id) runs; for example, type 1 and id 42
     * give setJoinStatus(1, 42).
     */
    public void getAskRoomJoin(Context context, Map<String,String> map,final int type, final int id){
        Api.getService(context)
                .AskRoomJoin(map)
                .compose(XApi.<BaseModel>getApiTransformer())
                .compose(XApi.<BaseModel>getScheduler())
                .compose(getV().<BaseModel>bindToLifecycle())
                .subscribe(new ApiSubscriber<BaseModel>(context) {
                    @Override
                    public void onNext(BaseModel result) {
                        getV().setJoinStatus(type,id);
                        Log.e("ssssssssss", "onNext: "+result );
                    }

                    @Override
                    protected void onFail(NetError e) {
                        getV().onApiError(e);
                    }
                });
    }
    /**
     * Calls the cancel endpoint but reports success through the same setJoinStatus callback as
     * joining, so the view must tell join from cancel by the type it passed in.
     */
    public void getAskRoomCnacle(Context context, Map<String,String> map,final int type, final int id){
        Api.getService(context)
                .AskRoomCancle(map)
                .compose(XApi.<BaseModel>getApiTransformer())
                .compose(XApi.<BaseModel>getScheduler())
                .compose(getV().<BaseModel>bindToLifecycle())
                .subscribe(new ApiSubscriber<BaseModel>(context) {
                    @Override
                    public void onNext(BaseModel result) {
                        getV().setJoinStatus(type,id);
                        Log.e("ssssssssss", "onNext: "+result );
                    }
                    @Override
                    protected void onFail(NetError e) {
                        getV().onApiError(e);
                    }
                });
    }

    public void askStartLive(Context context, Map<String,String> map){
        Api.getService(context)
                .askStartLive(map)
                .compose(XApi.<askStartLive>getApiTransformer())
                .compose(XApi.<askStartLive>getScheduler())
                .compose(getV().<askStartLive>bindToLifecycle())
                .subscribe(new ApiSubscriber<askStartLive>(context) {
                    @Override
                    public void onNext(askStartLive result) {
                        // String concatenation turns the numeric answer_room_id into its decimal
                        // text before the view receives it; for example, 105 becomes "105".
                        getV().startLiveResult(result.getResult().getAnswer_room_id()+"");
                    }
                    @Override
                    protected void onFail(NetError e) {
                        getV().onApiError(e);
                    }
                });
    }
}
