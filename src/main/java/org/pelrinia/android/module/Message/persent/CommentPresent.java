/*
 * Loads comment notifications and posts replies to them for CommentFragment. Both calls use the
 * same chain of the shared API transformer, the scheduler and the fragment's lifecycle binding,
 * and results and errors go back through getV().
 */
package org.pelrinia.android.module.Message.persent;

import android.content.Context;

import java.util.Map;

import org.pelrinia.android.lib.net.Api;
import org.pelrinia.android.module.Message.Fragment.CommentFragment;
import org.pelrinia.android.module.Message.Model.CommentResult;
import org.melrodor.mvp.base.BaseModel;
import org.melrodor.mvp.mvp.XPresent;
import org.melrodor.mvp.net.ApiSubscriber;
import org.melrodor.mvp.net.NetError;
import org.melrodor.mvp.net.XApi;

public class CommentPresent extends XPresent<CommentFragment> {


    /**
     * The is flag is not sent with the request; it is carried through to setData with the result,
     * so the fragment gets it together with the page it belongs to.
     */
    public void getCommentMessageList(Context context, Map<String, String> option, final boolean is) {
        Api.getService(context).getMessageCommentList(option)
                .compose(XApi.<CommentResult>getApiTransformer())
                .compose(XApi.<CommentResult>getScheduler())
                .compose(getV().<CommentResult>bindToLifecycle())
                .subscribe(new ApiSubscriber<CommentResult>(context) {
                    @Override
                    public void onNext(CommentResult data) {
                        getV().setData(data, is);
                    }

                    @Override
                    protected void onFail(NetError error) {
                        getV().onApiError(error);
                    }
                });
    }


    /**
     * The request never reads id; it is captured for the callback and handed to sendReplyResult
     * with the server response, so the fragment can link the response to that id.
     */
    public void sendReply(Context context, Map<String, String> option, final String id) {
        Api.getService(context).sendReply(option)
                .compose(XApi.<BaseModel>getApiTransformer())
                .compose(XApi.<BaseModel>getScheduler())
                .compose(getV().<BaseModel>bindToLifecycle())
                .subscribe(new ApiSubscriber<BaseModel>(context) {
                    @Override
                    public void onNext(BaseModel data) {

                        getV().sendReplyResult(data,id);
                    }

                    @Override
                    protected void onFail(NetError error) {
                        getV().onApiError(error);
                    }
                });
    }


}
