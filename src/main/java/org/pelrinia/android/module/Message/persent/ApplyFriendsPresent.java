/*
 * Loads the list of pending friend applications and sends a response to one of them, each through
 * the service that Api.getService returns. Both requests go through the same chain: the shared API
 * transformer, then the scheduler, then the activity's lifecycle binding, and only then does an
 * ApiSubscriber subscribe. Results and failures go back to FriendsMeaageActivity through getV(),
 * so the activity has to be attached when a callback runs.
 */
package org.pelrinia.android.module.Message.persent;

import android.content.Context;

import java.util.Map;

import org.pelrinia.android.lib.net.Api;
import org.pelrinia.android.module.Message.Activity.FriendsMeaageActivity;
import org.pelrinia.android.module.Message.Model.ApplyFriendsResult;
import org.melrodor.mvp.base.BaseModel;
import org.melrodor.mvp.mvp.XPresent;
import org.melrodor.mvp.net.ApiSubscriber;
import org.melrodor.mvp.net.NetError;
import org.melrodor.mvp.net.XApi;

public class ApplyFriendsPresent extends XPresent<FriendsMeaageActivity> {

    /**
     * The is flag plays no part in the request; it is captured and handed back unchanged with the
     * response to setData, so the activity gets it together with the data it belongs to.
     */
    public void getApplyFriendsList(Context context, Map<String, String> option, final boolean is) {
        Api.getService(context).getApplyFriendsList(option)
                .compose(XApi.<ApplyFriendsResult>getApiTransformer())
                .compose(XApi.<ApplyFriendsResult>getScheduler())
                .compose(getV().<ApplyFriendsResult>bindToLifecycle())
                .subscribe(new ApiSubscriber<ApplyFriendsResult>(context) {
                    @Override
                    public void onNext(ApplyFriendsResult data) {
                        getV().setData(data, is);
                    }

                    @Override
                    protected void onFail(NetError error) {
                        getV().onApiError(error);
                    }
                });
    }

    /**
     * type and im_id reach only the callback: they are echoed to setApplyStatus along with the
     * server response, which lets the activity link the result to the entry and action it
     * answered.
     */
    public void applyFriends(Context context, Map<String, String> option, final int type, final String im_id) {
        Api.getService(context).applyFriend(option)
                .compose(XApi.<BaseModel>getApiTransformer())
                .compose(XApi.<BaseModel>getScheduler())
                .compose(getV().<BaseModel>bindToLifecycle())
                .subscribe(new ApiSubscriber<BaseModel>(context) {
                    @Override
                    public void onNext(BaseModel data) {
                        getV().setApplyStatus(data, type, im_id);
                    }

                    @Override
                    protected void onFail(NetError error) {
                        getV().onApiError(error);
                    }
                });
    }

}
