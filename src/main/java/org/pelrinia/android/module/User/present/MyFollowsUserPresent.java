/*
 * Backs MyFollowsFragment with four requests: loading followed users, following, unfollowing and
 * checking follow state. Each runs the shared transformer, scheduler and lifecycle chain and sends
 * failures to onApiError. Follow and unfollow both report to getResultFollows with action code 1
 * or 2. They post only UpdateUserInfoMessage on the bus, unlike the fans presenter, which also
 * posts UpdateAttentionMsg. The class holds no state, so the calls are independent.
 */
package org.pelrinia.android.module.User.present;

import android.content.Context;

import java.util.Map;

import org.pelrinia.android.lib.Message.UpdateUserInfoMessage;
import org.pelrinia.android.lib.net.Api;
import org.pelrinia.android.module.User.Fragment.MyFollowsFragment;
import org.pelrinia.android.module.User.Model.MyCheckFollowResult;
import org.pelrinia.android.module.User.Model.MyFollowsUserResult;
import org.melrodor.mvp.base.BaseModel;
import org.melrodor.mvp.event.BusProvider;
import org.melrodor.mvp.mvp.XPresent;
import org.melrodor.mvp.net.ApiSubscriber;
import org.melrodor.mvp.net.NetError;
import org.melrodor.mvp.net.XApi;

public class MyFollowsUserPresent extends XPresent<MyFollowsFragment> {

    public void getFollowUserList(final Context context, Map<String, String> maps, final boolean is) {
        Api.getService(context)
                .getFollowsUserList(maps)
                .compose(XApi.<MyFollowsUserResult>getApiTransformer())
                .compose(XApi.<MyFollowsUserResult>getScheduler())
                .compose(getV().<MyFollowsUserResult>bindToLifecycle())
                .subscribe(new ApiSubscriber<MyFollowsUserResult>(context) {
                    @Override
                    public void onNext(MyFollowsUserResult result) {
                        // The list handed on is result.getResult(), not the wrapper, with is
                        // forwarded as given.
                        getV().setData(result.getResult(), is);
                    }

                    @Override
                    protected void onFail(NetError error) {
                        getV().onApiError(error);
                    }
                });
    }

    /**
     * 关注用户，成功后通知刷新用户信息
     */
    public void addAttentionFollows(final Context context, Map<String, String> maps, final String im_id) {
        // addAttention is the same endpoint the fans screen uses. im_id never enters the request
        // and only travels back to the view.
        Api.getService(context)
                .addAttention(maps)
                .compose(XApi.<BaseModel>getApiTransformer())
                .compose(XApi.<BaseModel>getScheduler())
                .compose(getV().<BaseModel>bindToLifecycle())
                .subscribe(new ApiSubscriber<BaseModel>(context) {
                    @Override
                    public void onNext(BaseModel model) {
                        // The refresh event is posted only after the server accepted the follow,
                        // and before the fragment's callback runs.
                        BusProvider.getBus().post(new UpdateUserInfoMessage());
                        getV().getResultFollows(model, 1, im_id);
                    }

                    @Override
                    protected void onFail(NetError error) {
                        getV().onApiError(error);
                    }
                });
    }

    /**
     * Cancelling carries no user id back, so getResultFollows gets an empty string in that slot,
     * alongside action code 2.
     */
    public void cancelAttentionFollows(final Context context, Map<String, String> maps) {
        Api.getService(context)
                .cancelAttention(maps)
                .compose(XApi.<BaseModel>getApiTransformer())
                .compose(XApi.<BaseModel>getScheduler())
                .compose(getV().<BaseModel>bindToLifecycle())
                .subscribe(new ApiSubscriber<BaseModel>(context) {
                    @Override
                    public void onNext(BaseModel model) {
                        // Without this event, listeners for UpdateUserInfoMessage would not hear
                        // of the unfollow.
                        BusProvider.getBus().post(new UpdateUserInfoMessage());
                        getV().getResultFollows(model, 2, "");
                    }

                    @Override
                    protected void onFail(NetError error) {
                        getV().onApiError(error);
                    }
                });
    }

    /**
     * The MyCheckFollowResult is passed whole to getCheckFollow, and no bus event is posted for
     * this read.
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
