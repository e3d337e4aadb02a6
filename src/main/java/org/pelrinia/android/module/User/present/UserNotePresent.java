/*
 * Backs the user-notes fragment with its network calls: loading the note list, follow and
 * unfollow, comments, likes and unlikes, share info, the dynamic-clear flag and the permission
 * lookup. Each method forwards the caller's map to a single endpoint through XApi's transformer
 * and scheduler and the fragment's lifecycle binding, then calls one UserNoteFragment method on
 * success. The follow and like methods post an UpdateUserInfoMessage on the shared bus before the
 * fragment hears back. Unlike UserLikePresent, the like methods here fix the action code
 * themselves, 1 for a like and 2 for a removal, instead of taking it from the caller.
 */
package org.pelrinia.android.module.User.present;

import android.content.Context;

import java.util.Map;

import org.pelrinia.android.lib.Message.UpdateUserInfoMessage;
import org.pelrinia.android.lib.net.Api;
import org.pelrinia.android.module.Attention.Model.BbsShareResult;
import org.pelrinia.android.module.Attention.Model.SendCommentResult;
import org.pelrinia.android.module.User.Fragment.UserNoteFragment;
import org.pelrinia.android.module.User.Model.FindPermissionBean;
import org.pelrinia.android.module.User.Model.UserNoteResult;
import org.melrodor.mvp.base.BaseModel;
import org.melrodor.mvp.event.BusProvider;
import org.melrodor.mvp.mvp.XPresent;
import org.melrodor.mvp.net.ApiSubscriber;
import org.melrodor.mvp.net.NetError;
import org.melrodor.mvp.net.XApi;

public class UserNotePresent extends XPresent<UserNoteFragment> {

    /**
     * Loads a page of notes. The flag is goes only to the callback and is returned with the data.
     */
    public void getUserNoteList(Context context, Map<String, String> map,  final boolean is) {
        Api.getService(context).getUserNote(map).compose(XApi.<UserNoteResult>getApiTransformer()).compose(XApi.<UserNoteResult>getScheduler()).compose(getV().<UserNoteResult>bindToLifecycle())
                .subscribe(new ApiSubscriber<UserNoteResult>(context) {
                    @Override
                    public void onNext(UserNoteResult result) {
                        // Only the inner payload from getResult() reaches setData; the wrapping
                        // UserNoteResult does not.
                        getV().setData(result.getResult(),is);
                    }

                    @Override
                    protected void onFail(NetError error) {
                        // A failed list load goes to onListAPiError, which keeps it apart from
                        // failures of single actions, since those use onApiError.
                        getV().onListAPiError(error);
                    }
                });
    }
    /**
     * Follows a user. The int uid is echoed back with code 1, and the last argument is an empty
     * string.
     */
    public void addAttention(Context context, Map<String, String> map, final int uid, final String s) {

        Api.getService(context).addAttention(map).compose(XApi.<BaseModel>getApiTransformer())
                .compose(XApi.<BaseModel>getScheduler())
                .compose(getV().<BaseModel>bindToLifecycle())
                .subscribe(new ApiSubscriber<BaseModel>(context) {
                    @Override
                    public void onNext(BaseModel baseModel) {
                        BusProvider.getBus().post(new UpdateUserInfoMessage());
                        // For uid 42 this calls getResult(baseModel, 1, 42, ""), and
                        // cancelAttention sends the same shape with 2.
                        getV().getResult(baseModel, 1, uid,"");
                    }

                    @Override
                    protected void onFail(NetError error) {
                        getV().onApiError(error);
                    }
                });
    }
    /**
     * Unfollows. Apart from code 2, its reply path matches addAttention, bus post included.
     */
    public void cancelAttention(Context context, Map<String, String> map, final int uid) {

        Api.getService(context).cancelAttention(map).compose(XApi.<BaseModel>getApiTransformer())
                .compose(XApi.<BaseModel>getScheduler())
                .compose(getV().<BaseModel>bindToLifecycle())
                .subscribe(new ApiSubscriber<BaseModel>(context) {
                    @Override
                    public void onNext(BaseModel baseModel) {
                        BusProvider.getBus().post(new UpdateUserInfoMessage());
                        getV().getResult(baseModel, 2, uid,"");
                    }

                    @Override
                    protected void onFail(NetError error) {
                        getV().onApiError(error);
                    }
                });
    }
    /**
     * Posts a comment, then hands the SendCommentResult and the caller's im_id to
     * sendCommentResult so the fragment can match the reply to its target.
     */
    public void sendComment(Context context, Map<String, String> map, final String im_id) {

        Api.getService(context).sendComment(map).compose(XApi.<SendCommentResult>getApiTransformer())
                .compose(XApi.<SendCommentResult>getScheduler())
                .compose(getV().<SendCommentResult>bindToLifecycle())
                .subscribe(new ApiSubscriber<SendCommentResult>(context) {
                    @Override
                    public void onNext(SendCommentResult baseModel) {
                        getV().sendCommentResult(baseModel,im_id);
                    }

                    @Override
                    protected void onFail(NetError error) {
                        getV().onApiError(error);
                    }
                });
    }

    /**
     * Likes with a fixed code, so the fragment always receives 1 here and callers pass no type.
     */
    public void addLike(Context context, Map<String, String> map) {

        Api.getService(context).addLike(map).compose(XApi.<BaseModel>getApiTransformer())
                .compose(XApi.<BaseModel>getScheduler())
                .compose(getV().<BaseModel>bindToLifecycle())
                .subscribe(new ApiSubscriber<BaseModel>(context) {
                    @Override
                    public void onNext(BaseModel baseModel) {
                        BusProvider.getBus().post(new UpdateUserInfoMessage());
                        // In this presenter the third argument of every like result is an empty
                        // string.
                        getV().getLikeResult(baseModel, 1, "");
                    }

                    @Override
                    protected void onFail(NetError error) {
                        getV().onApiError(error);
                    }
                });
    }

    /**
     * Removes a like, and the fixed code 2 tells getLikeResult that this was a removal.
     */
    public void cancelLike(Context context, Map<String, String> map) {

        Api.getService(context).cancelLike(map).compose(XApi.<BaseModel>getApiTransformer())
                .compose(XApi.<BaseModel>getScheduler())
                .compose(getV().<BaseModel>bindToLifecycle())
                .subscribe(new ApiSubscriber<BaseModel>(context) {
                    @Override
                    public void onNext(BaseModel baseModel) {
                        BusProvider.getBus().post(new UpdateUserInfoMessage());
                        getV().getLikeResult(baseModel, 2, "");
                    }

                    @Override
                    protected void onFail(NetError error) {
                        getV().onApiError(error);
                    }
                });
    }

    /**
     * Requests share info and passes the BbsShareResult unchanged to setShareResult.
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
    /**动态按钮是否是清除历史动态
     * */
    public void getDynamicClear(Context context, Map<String, String> map) {
        // The fragment reads no data from a success: the BaseModel is dropped and setDynamicClear
        // is called with no arguments.
        Api.getService(context).getDynamicClear(map).compose(XApi.<BaseModel>getApiTransformer())
                .compose(XApi.<BaseModel>getScheduler())
                .compose(getV().<BaseModel>bindToLifecycle())
                .subscribe(new ApiSubscriber<BaseModel>(context) {
                    @Override
                    public void onNext(BaseModel find_id) {
                        getV().setDynamicClear();
                    }

                    @Override
                    protected void onFail(NetError error) {
                        getV().onApiError(error);
                    }
                });
    }
    /**
     * The same permission lookup as in UserLikePresent, reporting the FindPermissionBean to this
     * fragment's getFindPermissionResult.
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
