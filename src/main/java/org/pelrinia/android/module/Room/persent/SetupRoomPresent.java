/*
 * Backs the set-up-room screen with two separate requests, each sending the caller's map,
 * composing the API transformer, the scheduler and SetUpRoomActivity's lifecycle binding, and
 * handing the typed result to one view method. The class keeps no state, so the two calls are
 * independent and may run in any order; each failure goes to the same onApiError.
 */
package org.pelrinia.android.module.Room.persent;

import android.content.Context;

import java.util.Map;

import org.pelrinia.android.lib.net.Api;
import org.pelrinia.android.module.Room.Activity.SetUpRoomActivity;
import org.pelrinia.android.module.Room.Model.SetupRoomResult;
import org.pelrinia.android.module.User.Model.TotalRecordResult;
import org.melrodor.mvp.mvp.XPresent;
import org.melrodor.mvp.net.ApiSubscriber;
import org.melrodor.mvp.net.NetError;
import org.melrodor.mvp.net.XApi;

public class SetupRoomPresent extends XPresent<SetUpRoomActivity> {

    /**
     * Sends the set-up request and passes the whole SetupRoomResult to setUpRoom; no field is read
     * or checked here.
     */
    public void getSetupRoom(Context mcontext, Map<String,String> map){
        Api.getService(mcontext)
                .getSetupRoom( map)
                .compose(XApi.<SetupRoomResult>getApiTransformer())
                .compose(XApi.<SetupRoomResult>getScheduler())
                .compose(getV().<SetupRoomResult>bindToLifecycle())
                .subscribe(new ApiSubscriber<SetupRoomResult>(mcontext) {
                    @Override
                    public void onNext(SetupRoomResult result) {
                        getV().setUpRoom(result);
                    }

                    @Override
                    protected void onFail(NetError error) {
                        getV().onApiError(error);
                    }
                });
    }


    /**
     * Fetches a TotalRecordResult and hands it to the view's setData, which is a different view
     * method from setUpRoom above.
     */
    public void doTotalRecord(Context mcontext, Map<String,String> map){
        Api.getService(mcontext)
                .getTotalRecord( map)
                .compose(XApi.<TotalRecordResult>getApiTransformer())
                .compose(XApi.<TotalRecordResult>getScheduler())
                .compose(getV().<TotalRecordResult>bindToLifecycle())
                .subscribe(new ApiSubscriber<TotalRecordResult>(mcontext) {
                    @Override
                    public void onNext(TotalRecordResult result) {
                        // The result is passed as is; any check on its contents happens in the
                        // view.
                        getV().setData(result);
                    }

                    @Override
                    protected void onFail(NetError error) {
                        getV().onApiError(error);
                    }
                });
    }
}
