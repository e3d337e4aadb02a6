/*
 * Loads the followed-users conversation list for ConversationFragment. The single method sends a
 * caller-built map to MyFollowsConverstationList and runs the shared transformer, scheduler and
 * lifecycle chain. It then passes the whole result to setData, or the NetError to onApiError.
 */
package org.pelrinia.android.module.User.present;

import android.content.Context;

import java.util.Map;

import org.pelrinia.android.lib.net.Api;
import org.pelrinia.android.module.User.Fragment.ConversationFragment;
import org.pelrinia.android.module.User.Model.MyFollowsConverstationList;
import org.melrodor.mvp.mvp.XPresent;
import org.melrodor.mvp.net.ApiSubscriber;
import org.melrodor.mvp.net.NetError;
import org.melrodor.mvp.net.XApi;

public class MyFollowsConverstationPresent extends XPresent<ConversationFragment> {
    /**
     * No paging flag is taken here, unlike the other list loaders in this package, so every reply
     * goes to the same setData call.
     */
    public void getMyFollowsConverstationList(final Context context, Map<String, String> maps){
        Api.getService(context)
                .MyFollowsConverstationList(maps)
                .compose(XApi.<MyFollowsConverstationList>getApiTransformer())
                .compose(XApi.<MyFollowsConverstationList>getScheduler())
                .compose(getV().<MyFollowsConverstationList>bindToLifecycle())
                .subscribe(new ApiSubscriber<MyFollowsConverstationList>(context) {
                    @Override
                    public void onNext(MyFollowsConverstationList result) {
                        getV().setData(result);
                    }

                    @Override
                    protected void onFail(NetError error) {
                        getV().onApiError(error);
                    }
                });
    }
}
