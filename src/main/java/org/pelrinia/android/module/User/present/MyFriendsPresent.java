/*
 * Serves MyFriendsActivity by loading the friends list and removing a friend. Both go through the
 * shared transformer, scheduler and lifecycle chain, with failures passed to onApiError. On
 * success, a removal posts UpdateUserInfoMessage on the shared bus before calling doRemoveFriends,
 * so listeners elsewhere hear of the change. No state is kept between calls.
 */
package org.pelrinia.android.module.User.present;

import android.content.Context;

import java.util.Map;

import org.pelrinia.android.lib.Message.UpdateUserInfoMessage;
import org.pelrinia.android.lib.net.Api;
import org.pelrinia.android.module.User.Activity.MyFriendsActivity;
import org.pelrinia.android.module.User.Model.MyFriendsResult;
import org.melrodor.mvp.base.BaseModel;
import org.melrodor.mvp.event.BusProvider;
import org.melrodor.mvp.mvp.XPresent;
import org.melrodor.mvp.net.ApiSubscriber;
import org.melrodor.mvp.net.NetError;
import org.melrodor.mvp.net.XApi;

public class MyFriendsPresent extends XPresent<MyFriendsActivity> {

    public void getFriendsList(final Context context, Map<String, String> maps, final boolean is) {
        Api.getService(context)
                .getFriendsList(maps)
                .compose(XApi.<MyFriendsResult>getApiTransformer())
                .compose(XApi.<MyFriendsResult>getScheduler())
                .compose(getV().<MyFriendsResult>bindToLifecycle())
                .subscribe(new ApiSubscriber<MyFriendsResult>(context) {
                    @Override
                    public void onNext(MyFriendsResult result) {
                        // Unwraps MyFriendsResult to its getResult() list before handing it over
                        // with the unchanged is flag.
                        getV().setData(result.getResult(), is);
                    }

                    @Override
                    protected void onFail(NetError error) {
                        getV().onApiError(error);
                    }
                });
    }

    /**
     * Im_id is captured for the callback only, and the request itself carries just the caller's
     * map.
     */
    public void getRemoveFriendsList(final Context context, Map<String, String> maps, final String Im_id) {
        Api.getService(context)
                .getRemoveFriendsList(maps)
                .compose(XApi.<BaseModel>getApiTransformer())
                .compose(XApi.<BaseModel>getScheduler())
                .compose(getV().<BaseModel>bindToLifecycle())
                .subscribe(new ApiSubscriber<BaseModel>(context) {
                    @Override
                    public void onNext(BaseModel result) {
                        BusProvider.getBus().post(new UpdateUserInfoMessage());
                        // The view receives both the reply and the Im_id given at call time. Each
                        // subscriber captures its own copy, so overlapping removals do not mix up
                        // their ids.
                        getV().doRemoveFriends(result,Im_id);
                    }

                    @Override
                    protected void onFail(NetError error) {
                        getV().onApiError(error);
                    }
                });
    }

}
