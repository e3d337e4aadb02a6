/*
 * Runs the comment requests for CommentMoreActivity: loading comments, sending a comment, sending
 * a reply, and removing a comment or reply. Each method passes the caller's map to the service,
 * composes the XApi transformers and the view's lifecycle binding, and forwards the reply to one
 * view callback. Values captured from the call travel with the reply. Every failure goes to the
 * single onApiError hook, unlike BbsInfoPresent, which has a separate hook for its comment load.
 * The presenter declares no fields, so its calls do not depend on each other's order.
 */
package org.pelrinia.android.module.Attention.present;

import android.content.Context;

import java.util.Map;

import org.pelrinia.android.lib.net.Api;
import org.pelrinia.android.module.Attention.Activity.CommentMoreActivity;
import org.pelrinia.android.module.Attention.Model.BbsInfoCommentResult;
import org.pelrinia.android.module.Attention.Model.SendCommentResult;
import org.pelrinia.android.module.Attention.Model.SendReplyResult;
import org.melrodor.mvp.base.BaseModel;
import org.melrodor.mvp.mvp.XPresent;
import org.melrodor.mvp.net.ApiSubscriber;
import org.melrodor.mvp.net.NetError;
import org.melrodor.mvp.net.XApi;

public class CommentMorePresent extends XPresent<CommentMoreActivity> {

    /**
     * The flag is is not read here. It rides along to setData with the whole BbsInfoCommentResult,
     * and the view decides what it means.
     */
    public void getBbsComment(Context context, Map<String,String> data,final boolean is){
        Api.getService(context)
                .getBbsComment(data)
                .compose(XApi.<BbsInfoCommentResult>getApiTransformer())
                .compose(XApi.<BbsInfoCommentResult>getScheduler())
                .compose(getV().<BbsInfoCommentResult>bindToLifecycle())
                .subscribe(new ApiSubscriber<BbsInfoCommentResult>(context) {
                    @Override
                    public void onNext(BbsInfoCommentResult model) {
                        getV().setData(model,is);
                    }

                    @Override
                    protected void onFail(NetError error) {
                        getV().onApiError(error);
                    }
                });
    }

    /**
     * im_id is not added to the request. It is captured and echoed to sendCommentResult next to
     * the typed reply.
     */
    public void sendComment(Context context, Map<String, String> data,final String im_id){
        Api.getService(context)
                .sendComment(data)
                .compose(XApi.<SendCommentResult>getApiTransformer())
                .compose(XApi.<SendCommentResult>getScheduler())
                .compose(getV().<SendCommentResult>bindToLifecycle())
                .subscribe(new ApiSubscriber<SendCommentResult>(context) {
                    @Override
                    public void onNext(SendCommentResult result) {
                        getV().sendCommentResult(result,im_id);
                    }

                    @Override
                    protected void onFail(NetError error) {
                        getV().onApiError(error);
                    }
                });
    }

    /**
     * Same as sendComment, with userName echoed as well.
     */
    public void sendReply(Context context, Map<String, String> data,final String im_id,final String userName){
        Api.getService(context)
                .sendReply(data)
                .compose(XApi.<SendReplyResult>getApiTransformer())
                .compose(XApi.<SendReplyResult>getScheduler())
                .compose(getV().<SendReplyResult>bindToLifecycle())
                .subscribe(new ApiSubscriber<SendReplyResult>(context) {
                    @Override
                    public void onNext(SendReplyResult result) {
                        getV().sendReplyResult(result,im_id,userName);
                    }

                    @Override
                    protected void onFail(NetError error) {
                        getV().onApiError(error);
                    }
                });
    }

    /**
     * Only success matters here. The view is told to drop the item given by type, delete_id and
     * mDiary_id, so these must match what the data map asked the server to remove.
     */
    public void getRemoveCmtReply(Context context, Map<String,String> data,final int type,final int delete_id,final String mDiary_id){
        Api.getService(context)
                .getRemoveCmtReply(data)
                .compose(XApi.<BaseModel>getApiTransformer())
                .compose(XApi.<BaseModel>getScheduler())
                .compose(getV().<BaseModel>bindToLifecycle())
                .subscribe(new ApiSubscriber<BaseModel>(context) {
                    @Override
                    public void onNext(BaseModel result) {
                        getV().setRemoveCmtReply(type,delete_id,mDiary_id);
                    }

                    @Override
                    protected void onFail(NetError error) {
                        getV().onApiError(error);
                    }
                });
    }
}
