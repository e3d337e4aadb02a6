/*
 * Serves the liked-items fragment: it loads the paged list and performs the follow, comment, like,
 * share-info, give and permission requests that the list triggers. Each request passes the
 * caller's map to one endpoint through XApi's transformer and scheduler and the fragment's
 * lifecycle binding, then reports to UserLikeFragment. The requests that change follow or like
 * state first post an UpdateUserInfoMessage on the shared bus and then call the fragment, so other
 * bus subscribers hear of the change. Values such as position, type and im_id are never sent; the
 * callbacks capture them and echo them back, so the fragment can match a reply to what started it.
 */
package org.pelrinia.android.module.User.present;

import android.content.Context;

import java.util.Map;

import org.pelrinia.android.lib.Message.UpdateUserInfoMessage;
import org.pelrinia.android.lib.net.Api;
import org.pelrinia.android.module.Attention.Model.BbsShareResult;
import org.pelrinia.android.module.Attention.Model.SendCommentResult;
import org.pelrinia.android.module.User.Fragment.UserLikeFragment;
import org.pelrinia.android.module.User.Model.DynamicLikeResult;
import org.pelrinia.android.module.User.Model.FindPermissionBean;
import org.melrodor.mvp.base.BaseModel;
import org.melrodor.mvp.event.BusProvider;
import org.melrodor.mvp.mvp.XPresent;
import org.melrodor.mvp.net.ApiSubscriber;
import org.melrodor.mvp.net.NetError;
import org.melrodor.mvp.net.XApi;

public class UserLikePresent extends XPresent<UserLikeFragment> {

    /**
     * Loads a page of liked items. The boolean is goes only to the callback and comes back with
     * the data, so the fragment knows which kind of load the reply belongs to.
     */
    public void getUserLikeList(Context context, Map<String, String> map, final boolean is) {

        Api.getService(context).getUserLike(map).compose(XApi.<DynamicLikeResult>getApiTransformer())
                .compose(XApi.<DynamicLikeResult>getScheduler())
                .compose(getV().<DynamicLikeResult>bindToLifecycle())
                .subscribe(new ApiSubscriber<DynamicLikeResult>(context) {
                    @Override
                    public void onNext(DynamicLikeResult dynamicResult) {

                        getV().setData(dynamicResult, is);
                    }

                    @Override
                    protected void onFail(NetError error) {
                        // List failures go to onListAPiError instead of onApiError, which gives
                        // the fragment a separate path for a failed list load.
                        getV().onListAPiError(error);
                    }
                });
    }

    /**
     * Follows a user. The position and im_id are kept for the callback, which returns them
     * together with action code 1.
     */
    public void addAttention(Context context, Map<String, String> map, final int position, final String im_id) {

        Api.getService(context).addAttention(map).compose(XApi.<BaseModel>getApiTransformer())
                .compose(XApi.<BaseModel>getScheduler())
                .compose(getV().<BaseModel>bindToLifecycle())
                .subscribe(new ApiSubscriber<BaseModel>(context) {
                    @Override
                    public void onNext(BaseModel baseModel) {
                        // The bus message is posted before the fragment callback runs, so it has
                        // already gone out even if the fragment's own handling throws.
                        BusProvider.getBus().post(new UpdateUserInfoMessage());
                        // Code 1 marks a follow and code 2 in cancleAttention marks an unfollow,
                        // so getResult can branch on one int. A follow started from row 3 arrives
                        // as (baseModel, 1, 3, im_id).
                        getV().getResult(baseModel, 1, position, im_id);
                    }

                    @Override
                    protected void onFail(NetError error) {
                        getV().onApiError(error);
                    }
                });
    }

    /**
     * Sends a comment and returns the SendCommentResult together with the caller's im_id, so the
     * fragment can tie the reply to its target.
     */
    public void sendComment(Context context, Map<String, String> map, final String im_id) {

        Api.getService(context).sendComment(map).compose(XApi.<SendCommentResult>getApiTransformer())
                .compose(XApi.<SendCommentResult>getScheduler())
                .compose(getV().<SendCommentResult>bindToLifecycle())
                .subscribe(new ApiSubscriber<SendCommentResult>(context) {
                    @Override
                    public void onNext(SendCommentResult baseModel) {
                        getV().sendCommentResult(baseModel, im_id);
                    }

                    @Override
                    protected void onFail(NetError error) {
                        getV().onApiError(error);
                    }
                });
    }

    /**
     * Unfollows. This path has no im_id, so an empty string fills that slot of getResult.
     */
    public void cancleAttention(Context context, Map<String, String> map, final int position) {

        Api.getService(context).cancelAttention(map).compose(XApi.<BaseModel>getApiTransformer())
                .compose(XApi.<BaseModel>getScheduler())
                .compose(getV().<BaseModel>bindToLifecycle())
                .subscribe(new ApiSubscriber<BaseModel>(context) {
                    @Override
                    public void onNext(BaseModel baseModel) {
                        BusProvider.getBus().post(new UpdateUserInfoMessage());
                        // Unfollowing the row at position 5, for example, calls
                        // getResult(baseModel, 2, 5, "").
                        getV().getResult(baseModel, 2, position, "");
                    }

                    @Override
                    protected void onFail(NetError error) {
                        getV().onApiError(error);
                    }
                });
    }

    /**
     * Adds a like. The caller-supplied type is echoed to getLikeResult, and cancelLike uses the
     * same slot, so the caller decides how the fragment tells the two results apart.
     */
    public void addLike(Context context, Map<String, String> map, final int type) {

        Api.getService(context).addLike(map).compose(XApi.<BaseModel>getApiTransformer())
                .compose(XApi.<BaseModel>getScheduler())
                .compose(getV().<BaseModel>bindToLifecycle())
                .subscribe(new ApiSubscriber<BaseModel>(context) {
                    @Override
                    public void onNext(BaseModel baseModel) {
                        // As on the follow paths, the bus post comes first, so like changes also
                        // reach bus listeners.
                        BusProvider.getBus().post(new UpdateUserInfoMessage());
                        getV().getLikeResult(baseModel, type, "");
                    }

                    @Override
                    protected void onFail(NetError error) {
                        getV().onApiError(error);
                    }
                });
    }

    /**
     * Mirror of addLike against the cancelLike endpoint. Its result reaches the same getLikeResult
     * entry and differs only by the type the caller passes.
     */
    public void cancelLike(Context context, Map<String, String> map, final int type) {

        Api.getService(context).cancelLike(map).compose(XApi.<BaseModel>getApiTransformer())
                .compose(XApi.<BaseModel>getScheduler())
                .compose(getV().<BaseModel>bindToLifecycle())
                .subscribe(new ApiSubscriber<BaseModel>(context) {
                    @Override
                    public void onNext(BaseModel baseModel) {
                        BusProvider.getBus().post(new UpdateUserInfoMessage());
                        getV().getLikeResult(baseModel, type, "");
                    }

                    @Override
                    protected void onFail(NetError error) {
                        getV().onApiError(error);
                    }
                });
    }

    /**
     * Fetches share info, and the BbsShareResult goes straight to setShareResult.
     */
    public void getBbsShareInfo(Context context, Map<String, String> map) {

        Api.getService(context).getBbsShareInfo(map).compose(XApi.<BbsShareResult>getApiTransformer()).compose(XApi.<BbsShareResult>getScheduler())
                .compose(getV().<BbsShareResult>bindToLifecycle())
                .subscribe(new ApiSubscriber<BbsShareResult>(context) {
                    @Override
                    public void onNext(BbsShareResult badgeResult) {

                        getV().setShareResult(badgeResult);

                    }

                    @Override
                    protected void onFail(NetError error) {

                        getV().onApiError(error);
                    }
                });
    }

    /**
     * Success here only signals setNoteGive. The BaseModel reply is not read, and no bus message
     * is posted for this action.
     */
    public void getNoteGive(Context context, Map<String, String> map) {
        Api.getService(context).getNoteGive(map).compose(XApi.<BaseModel>getApiTransformer())
                .compose(XApi.<BaseModel>getScheduler())
                .compose(getV().<BaseModel>bindToLifecycle())
                .subscribe(new ApiSubscriber<BaseModel>(context) {
                    @Override
                    public void onNext(BaseModel find_id) {
                        getV().setNoteGive();
                    }

                    @Override
                    protected void onFail(NetError error) {
                        getV().onApiError(error);
                    }
                });
    }

    /**
     * Queries getFindPermissions and passes the FindPermissionBean to getFindPermissionResult.
     * Unlike the follow and like calls, it posts nothing on the bus.
     */
    public void getFindPermission(Context context, Map<String, String> map) {
        Api.getService(context).getFindPermissions(map).compose(XApi.<FindPermissionBean>getApiTransformer())
                .compose(XApi.<FindPermissionBean>getScheduler())
                .compose(getV().<FindPermissionBean>bindToLifecycle())
                .subscribe(new ApiSubscriber<FindPermissionBean>(context) {
                    @Override
                    public void onNext(FindPermissionBean find_id) {

                        getV().getFindPermissionResult(find_id);
                    }

                    @Override
                    protected void onFail(NetError error) {
                        getV().onApiError(error);
                    }
                });
    }

}
