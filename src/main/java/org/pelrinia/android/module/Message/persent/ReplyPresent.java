/*
 * Presenter for the reply fragment: one method loads the reply list and another sends a reply,
 * each through the service call, XApi transformer, XApi scheduler and the view's bindToLifecycle,
 * reporting the outcome to ReplyFragment via getV() and any NetError to onApiError.
 */
package org.pelrinia.android.module.Message.persent;

import android.content.Context;

import java.util.Map;

import org.pelrinia.android.lib.net.Api;
import org.pelrinia.android.module.Message.Fragment.ReplyFragment;
import org.pelrinia.android.module.Message.Model.ReplyResult;
import org.melrodor.mvp.base.BaseModel;
import org.melrodor.mvp.mvp.XPresent;
import org.melrodor.mvp.net.ApiSubscriber;
import org.melrodor.mvp.net.NetError;
import org.melrodor.mvp.net.XApi;

public class ReplyPresent extends XPresent<ReplyFragment> {

    /**评论列表*/
    public void getReplyList(Context context , Map<String , String> map, final boolean is){

        // The is flag is final so the subscriber can forward it unchanged with the ReplyResult to
        // setData.
        Api.getService(context)
                .getReplyList(map)
                .compose(XApi.<ReplyResult>getApiTransformer())
                .compose(XApi.<ReplyResult>getScheduler())
                .compose(getV().<ReplyResult>bindToLifecycle())
                .subscribe(new ApiSubscriber<ReplyResult>(context) {
                    @Override
                    public void onNext(ReplyResult baseModel) {
                        getV().setData(baseModel , is);
                    }

                    @Override
                    protected void onFail(NetError error) {
                        getV().onApiError(error);
                    }
                });
    }

    /**
     * 发送评论
     * */
    public void sendReply(Context context, Map<String, String> map,final String im_id){

        // Posts the reply described by map; im_id is captured only to be handed back with the
        // BaseModel to sendReplyResult, and no bus event is posted, unlike the follow calls in
        // FansPresent.
        Api.getService(context)
                .sendReply(map)
                .compose(XApi.<BaseModel>getApiTransformer())
                .compose(XApi.<BaseModel>getScheduler())
                .compose(getV().<BaseModel>bindToLifecycle())
                .subscribe(new ApiSubscriber<BaseModel>(context) {
                    @Override
                    public void onNext(BaseModel baseModel) {
                        getV().sendReplyResult(baseModel,im_id);
                    }

                    @Override
                    protected void onFail(NetError error) {
                        getV().onApiError(error);
                    }
                });
    }
}
