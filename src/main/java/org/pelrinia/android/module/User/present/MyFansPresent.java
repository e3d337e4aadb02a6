/*
 * Handles the fans list screen: loading fans, following or unfollowing a user, and checking follow
 * state. Each runs through the same transformer, scheduler and lifecycle chain, with failures sent
 * to onApiError. Follow and unfollow share the view callback getResultFans and tell their replies
 * apart by an action code. On success both also post UpdateAttentionMsg and UpdateUserInfoMessage
 * on the shared bus. No fields are kept, so the calls may run in any order.
 */
package org.pelrinia.android.module.User.present;

import android.content.Context;

import java.util.Map;

import org.pelrinia.android.lib.Message.UpdateAttentionMsg;
import org.pelrinia.android.lib.Message.UpdateUserInfoMessage;
import org.pelrinia.android.lib.net.Api;
import org.pelrinia.android.module.User.Activity.MyFansActivity;
import org.pelrinia.android.module.User.Model.MyCheckFollowResult;
import org.pelrinia.android.module.User.Model.MyFansResult;
import org.melrodor.mvp.base.BaseModel;
import org.melrodor.mvp.event.BusProvider;
import org.melrodor.mvp.mvp.XPresent;
import org.melrodor.mvp.net.ApiSubscriber;
import org.melrodor.mvp.net.NetError;
import org.melrodor.mvp.net.XApi;

public class MyFansPresent extends XPresent<MyFansActivity> {

    public void getFansList(final Context context, Map<String, String> maps, final boolean is) {
        Api.getService(context)
                .getFansList(maps)
                .compose(XApi.<MyFansResult>getApiTransformer())
                .compose(XApi.<MyFansResult>getScheduler())
                .compose(getV().<MyFansResult>bindToLifecycle())
                .subscribe(new ApiSubscriber<MyFansResult>(context) {
                    @Override
                    public void onNext(MyFansResult result) {
                        // Only the inner getResult() of MyFansResult reaches the view, together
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
     * im_id is not sent with the request. It is only captured and handed back to the view on
     * success, while the cancel path passes an empty string in its place.
     */
    public void addAttentionFans(final Context context, Map<String, String> maps, final String im_id) {
        Api.getService(context)
                .addAttention(maps)
                .compose(XApi.<BaseModel>getApiTransformer())
                .compose(XApi.<BaseModel>getScheduler())
                .compose(getV().<BaseModel>bindToLifecycle())
                .subscribe(new ApiSubscriber<BaseModel>(context) {
                    @Override
                    public void onNext(BaseModel model) {
                        // UpdateAttentionMsg gets 1 here and 0 in cancelAttentionFans, and
                        // getResultFans gets 1 here and 2 there. For example, a follow yields
                        // UpdateAttentionMsg(1), then UpdateUserInfoMessage, then
                        // getResultFans(model, 1, im_id).
                        BusProvider.getBus().post(new UpdateAttentionMsg(1));
                        BusProvider.getBus().post(new UpdateUserInfoMessage());
                        getV().getResultFans(model, 1, im_id);
                    }

                    @Override
                    protected void onFail(NetError error) {
                        getV().onApiError(error);
                    }
                });
    }

    public void cancelAttentionFans(final Context context, Map<String, String> maps) {
        Api.getService(context)
                .cancelAttention(maps)
                .compose(XApi.<BaseModel>getApiTransformer())
                .compose(XApi.<BaseModel>getScheduler())
                .compose(getV().<BaseModel>bindToLifecycle())
                .subscribe(new ApiSubscriber<BaseModel>(context) {
                    @Override
                    public void onNext(BaseModel model) {
                        // Both bus events go out before the view callback, in the same order as in
                        // addAttentionFans.
                        BusProvider.getBus().post(new UpdateAttentionMsg(0));
                        BusProvider.getBus().post(new UpdateUserInfoMessage());
                        getV().getResultFans(model, 2, "");
                    }

                    @Override
                    protected void onFail(NetError error) {
                        getV().onApiError(error);
                    }
                });
    }

    /**
     * The MyCheckFollowResult is handed over whole to getCheckFollow, and no bus event is posted
     * for this read.
     */
    public void checkFollow(final Context context, Map<String, String> maps) {
        Api.getService(context)
                .CheckFollow(maps)
                .compose(XApi.<MyCheckFollowResult>getApiTransformer())
                .compose(XApi.<MyCheckFollowResult>getScheduler())
                .compose(getV().<MyCheckFollowResult>bindToLifecycle())
                .subscribe(new ApiSubscriber<MyCheckFollowResult>(context) {
                    @Override
                    public void onNext(MyCheckFollowResult result) {
                        getV().getCheckFollow(result);
                    }

                    @Override
                    protected void onFail(NetError error) {
                        getV().onApiError(error);
                    }
                });
    }
}
