/*
 * Presenter for the user-search fragment that issues four calls: the user search, follow, unfollow
 * and follow-status check. Each method builds a request from the shared API service, passes it
 * through the same three transformers and subscribes, so every call behaves the same way: success
 * goes to a fragment method and failure goes to the fragment's onApiError. Follow and unfollow
 * also post bus events, so that other screens can refresh attention and user-info state.
 */
package org.pelrinia.android.module.Search.present;

import android.content.Context;

import java.util.Map;

import org.pelrinia.android.lib.Message.UpdateAttentionMsg;
import org.pelrinia.android.lib.Message.UpdateUserInfoMessage;
import org.pelrinia.android.lib.net.Api;
import org.pelrinia.android.module.Search.Fragment.SearchsUserFragment;
import org.pelrinia.android.module.Search.Model.SearchUserResult;
import org.pelrinia.android.module.User.Model.MyCheckFollowResult;
import org.melrodor.mvp.base.BaseModel;
import org.melrodor.mvp.event.BusProvider;
import org.melrodor.mvp.mvp.XPresent;
import org.melrodor.mvp.net.ApiSubscriber;
import org.melrodor.mvp.net.NetError;
import org.melrodor.mvp.net.XApi;

public class SearchUserPresent extends XPresent<SearchsUserFragment> {
    /**
     * The flag `is` is not read here. It is captured and handed unchanged to setData, so its
     * meaning is decided by the caller and the fragment.
     */
    public void SearchUserList(final Context context, Map<String, String> params, final boolean is) {
        // The transformers run in order: the API transformer, then the scheduler, then the
        // lifecycle binding. Because the binding comes last, the fragment's lifecycle can end the
        // subscription before onNext or onFail run.
        Api.getService(context)
                .SearchUserList(params)
                .compose(XApi.<SearchUserResult>getApiTransformer())
                .compose(XApi.<SearchUserResult>getScheduler())
                .compose(getV().<SearchUserResult>bindToLifecycle())
                .subscribe(new ApiSubscriber<SearchUserResult>(context) {
                    @Override
                    public void onNext(SearchUserResult result) {
                        getV().setData(result, is);
                    }

                    @Override
                    protected void onFail(NetError error) {
                        getV().onApiError(error);
                    }
                });

    }

    /**
     * 添加关注
     */
    public void addAttentionFans(final Context context, Map<String, String> params, final String im_id) {
        // On success, two bus events are posted before the fragment hears of the result:
        // UpdateAttentionMsg(1) and a user-info refresh. The fragment's getResultFans then
        // receives result code 1 with the followed user's im_id.
        Api.getService(context)
                .addAttention(params)
                .compose(XApi.<BaseModel>getApiTransformer())
                .compose(XApi.<BaseModel>getScheduler())
                .compose(getV().<BaseModel>bindToLifecycle())
                .subscribe(new ApiSubscriber<BaseModel>(context) {
                    @Override
                    public void onNext(BaseModel model) {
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

    /**
     * 取消关注
     */
    public void cancelAttentionFans(final Context context, Map<String, String> params) {
        // Mirrors addAttentionFans. It posts UpdateAttentionMsg(0) instead of 1 and reports result
        // code 2 with an empty id, so the fragment tells the two outcomes apart by the code.
        Api.getService(context)
                .cancelAttention(params)
                .compose(XApi.<BaseModel>getApiTransformer())
                .compose(XApi.<BaseModel>getScheduler())
                .compose(getV().<BaseModel>bindToLifecycle())
                .subscribe(new ApiSubscriber<BaseModel>(context) {
                    @Override
                    public void onNext(BaseModel model) {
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
     * Only forwards the follow-status result to the fragment's getCheckFollow. No bus events are
     * posted, because nothing changes on the server.
     */
    public void checkFollow(final Context context, Map<String, String> params) {
        Api.getService(context)
                .CheckFollow(params)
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
