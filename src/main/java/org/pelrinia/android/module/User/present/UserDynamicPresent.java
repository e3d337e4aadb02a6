/*
 * Handles the user's dynamic feed in UserDynamicFragment: loading the list, liking and unliking
 * entries, checking find permissions and sending comments. Every request goes through the service
 * from Api.getService, then the shared transformer, scheduler and lifecycle binding, and every
 * failure ends in onApiError. Like and unlike also post an UpdateUserInfoMessage on the event bus
 * before telling the fragment, so other bus listeners hear of the change. The presenter holds no
 * state; values the view needs back, such as is, im_id and pos, are captured in the callbacks.
 */
package org.pelrinia.android.module.User.present;

import android.content.Context;

import java.util.Map;

import org.pelrinia.android.lib.Message.UpdateUserInfoMessage;
import org.pelrinia.android.lib.net.Api;
import org.pelrinia.android.module.Attention.Model.SendCommentResult;
import org.pelrinia.android.module.User.Fragment.UserDynamicFragment;
import org.pelrinia.android.module.User.Model.FindPermissionBean;
import org.pelrinia.android.module.User.Model.UserDynamicResult;
import org.melrodor.mvp.base.BaseModel;
import org.melrodor.mvp.event.BusProvider;
import org.melrodor.mvp.mvp.XPresent;
import org.melrodor.mvp.net.ApiSubscriber;
import org.melrodor.mvp.net.NetError;
import org.melrodor.mvp.net.XApi;

public class UserDynamicPresent extends XPresent<UserDynamicFragment> {
    /**
     * The flag is is not sent; it comes back with the result so setData receives it together with
     * this page.
     */
    public void getUserDynamicList(Context context, Map<String,String> map, final boolean is){
        Api.getService(context).getUserDynamic(map)
                .compose(XApi.<UserDynamicResult>getApiTransformer())
                .compose(XApi.<UserDynamicResult>getScheduler())
                .compose(getV().<UserDynamicResult>bindToLifecycle())
                .subscribe(new ApiSubscriber<UserDynamicResult>(context) {
                    @Override
                    public void onNext(UserDynamicResult result) {
                        getV().setData(result,is);
                    }

                    @Override
                    protected void onFail(NetError error) {
                        getV().onApiError(error);
                    }
                });
    }
    /**
     * Sends a like request; on success the result reaches getLikeResult with code 1.
     */
    public void addLike(Context context, Map<String, String > map){
        Api.getService(context).addLike(map)
                .compose(XApi.<BaseModel>getApiTransformer())
                .compose(XApi.<BaseModel>getScheduler())
                .compose(getV().<BaseModel>bindToLifecycle())
                .subscribe(new ApiSubscriber<BaseModel>(context) {
                    @Override
                    public void onNext(BaseModel result) {
                        // The bus post comes first, so listeners are notified before the fragment
                        // updates itself, and it happens only on success.
                        BusProvider.getBus().post(new UpdateUserInfoMessage());
                        // Code 1 marks this as a like, which lets getLikeResult share one handler
                        // with cancelLike, which passes 2.
                        getV().getLikeResult(result,1);
                    }

                    @Override
                    protected void onFail(NetError error) {
                        getV().onApiError(error);
                    }
                });
    }

    /**
     * Mirrors addLike against cancelLike, with the same bus post on success but code 2.
     */
    public void cancelLike(Context context, Map<String, String > map){
        Api.getService(context).cancelLike(map)
                .compose(XApi.<BaseModel>getApiTransformer())
                .compose(XApi.<BaseModel>getScheduler())
                .compose(getV().<BaseModel>bindToLifecycle())
                .subscribe(new ApiSubscriber<BaseModel>(context) {
                    @Override
                    public void onNext(BaseModel result) {
                        BusProvider.getBus().post(new UpdateUserInfoMessage());
                        // Code 2 marks an unlike for the shared getLikeResult handler.
                        getV().getLikeResult(result,2);
                    }

                    @Override
                    protected void onFail(NetError error) {
                        getV().onApiError(error);
                    }
                });
    }

    /**
     * Fetches permission data for the query in hashMap and hands the FindPermissionBean to
     * getFindPermissionResult.
     */
    public void getFindPermission(Context context, Map<String,String> hashMap) {
        Api.getService(context).getFindPermissions(hashMap)
                .compose(XApi.<FindPermissionBean>getApiTransformer())
                .compose(XApi.<FindPermissionBean>getScheduler())
                .compose(getV().bindToLifecycle())
                .subscribe(new ApiSubscriber<FindPermissionBean>(context) {
                    @Override
                    public void onNext(FindPermissionBean result) {
                        getV().getFindPermissionResult(result);
                    }

                    @Override
                    protected void onFail(NetError error) {
                        getV().onApiError(error);
                    }
                });
    }

    /**
     * im_id and pos are not part of the request; they are captured so sendCommentResult gets them
     * back with the result and can match it to the item the caller meant.
     */
    public void sendComment(Context context, Map<String,String> hashMap, final String im_id, final int pos) {
        Api.getService(context).sendComment(hashMap)
                .compose(XApi.<SendCommentResult>getApiTransformer())
                .compose(XApi.<SendCommentResult>getScheduler())
                .compose(getV().bindToLifecycle())
                .subscribe(new ApiSubscriber<SendCommentResult>(context) {
                    @Override
                    public void onNext(SendCommentResult result) {
                        getV().sendCommentResult(result,im_id,pos);
                    }

                    @Override
                    protected void onFail(NetError error) {
                        getV().onApiError(error);
                    }
                });
    }
}
