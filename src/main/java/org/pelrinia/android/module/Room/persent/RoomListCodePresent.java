/*
 * Fetches an invitation code for the room list screen and hands the result to the attached
 * RoomListActivity, after running the call through the API transformer, the scheduler and the
 * view's lifecycle binding, in that order.
 */
package org.pelrinia.android.module.Room.persent;

import android.content.Context;

import java.util.Map;

import org.pelrinia.android.lib.net.Api;
import org.pelrinia.android.module.Room.Activity.RoomListActivity;
import org.pelrinia.android.module.Room.Model.InvitationCodeResult;
import org.melrodor.mvp.mvp.XPresent;
import org.melrodor.mvp.net.ApiSubscriber;
import org.melrodor.mvp.net.NetError;
import org.melrodor.mvp.net.XApi;

public class RoomListCodePresent extends XPresent<RoomListActivity> {

    public void getInvitationCode(Context mcontext,Map<String,String> map){
        Api.getService(mcontext)
                .getInvitationCode( map)
                .compose(XApi.<InvitationCodeResult>getApiTransformer())
                .compose(XApi.<InvitationCodeResult>getScheduler())
                .compose(getV().<InvitationCodeResult>bindToLifecycle())
                .subscribe(new ApiSubscriber<InvitationCodeResult>(mcontext) {
                    @Override
                    public void onNext(InvitationCodeResult result) {
                        // The whole InvitationCodeResult goes to the view unchanged; no field is
                        // read or checked here.
                        getV().setInvitationCode(result);
                    }

                    @Override
                    protected void onFail(NetError error) {
                        // On failure the clipboard is cleared before onApiError runs, so the view
                        // handles the error with the clipboard already emptied.
                        getV().clearClipBoard();
                        getV().onApiError(error);
                    }
                });
    }
}
