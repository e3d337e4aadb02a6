/*
 * Sends two network requests on behalf of the attached fragment view and hands each result back to
 * that view. Both requests follow the same chain: get the service, apply the shared API
 * transformer and scheduler, bind to the view's lifecycle, then subscribe. On success a view
 * method receives the data; on failure the view's onApiError gets the NetError.
 */
package org.pelrinia.android.module.Ask.Present;

import android.content.Context;

import java.util.Map;

import org.pelrinia.android.lib.net.Api;
import org.pelrinia.android.module.Ask.Fragment.PushAskRoomFragment;
import org.pelrinia.android.module.Ask.Model.PushAskRoomListResult;
import org.pelrinia.android.module.Ask.Model.askStartLive;
import org.melrodor.mvp.mvp.XPresent;
import org.melrodor.mvp.net.ApiSubscriber;
import org.melrodor.mvp.net.NetError;
import org.melrodor.mvp.net.XApi;

public class PushAskRoomPresent extends XPresent<PushAskRoomFragment> {

    //获取问答列表数据
    public void getAskRoomList(Context context, Map<String, String> params, final boolean is) {
        // The boolean is not read here; it is passed unchanged to setData along with the list
        // result.
        Api.getService(context)
                .getPushAskRoomList(params)
                .compose(XApi.<PushAskRoomListResult>getApiTransformer())
                .compose(XApi.<PushAskRoomListResult>getScheduler())
                .compose(getV().<PushAskRoomListResult>bindToLifecycle())
                .subscribe(new ApiSubscriber<PushAskRoomListResult>(context) {
                    @Override
                    public void onNext(PushAskRoomListResult result) {
                        // getV() is called when the response arrives, so it relies on the
                        // lifecycle binding above.
                        getV().setData(result, is);
                    }

                    @Override
                    protected void onFail(NetError error) {
                        getV().onApiError(error);
                    }
                });
    }

    //开始直播
    public void askStartLive(Context context, Map<String, String> params) {
        Api.getService(context)
                .askStartLive(params)
                .compose(XApi.<askStartLive>getApiTransformer())
                .compose(XApi.<askStartLive>getScheduler())
                .compose(getV().<askStartLive>bindToLifecycle())
                .subscribe(new ApiSubscriber<askStartLive>(context) {
                    @Override
                    public void onNext(askStartLive startLive) {
                        // Only the answer room id is forwarded, turned into text by string
                        // concatenation.
                        getV().startLiveResult("" + startLive.getResult().getAnswer_room_id());
                    }

                    @Override
                    protected void onFail(NetError error) {
                        getV().onApiError(error);
                    }
                });

    }

}
