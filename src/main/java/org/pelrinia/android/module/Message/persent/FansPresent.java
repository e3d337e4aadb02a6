/*
 * Presenter for the fans screen: it sends fan-list, follow, unfollow and follow-check requests and
 * reports each result to the FansFragment returned by getV(). Every request runs the same chain,
 * the service call, XApi's transformer, XApi's scheduler, then the view's bindToLifecycle, before
 * an ApiSubscriber built on the given context receives the outcome. Successful follow and unfollow
 * calls also post UpdateUserInfoMessage and UpdateAttentionMsg on the shared bus before telling
 * the view, and every failure goes to onApiError.
 */
package org.pelrinia.android.module.Message.persent;

import android.content.Context;

import java.util.Map;

import org.pelrinia.android.lib.Message.UpdateAttentionMsg;
import org.pelrinia.android.lib.Message.UpdateUserInfoMessage;
import org.pelrinia.android.lib.net.Api;
import org.pelrinia.android.module.Message.Fragment.FansFragment;
import org.pelrinia.android.module.Message.Model.FansResult;
import org.pelrinia.android.module.User.Model.MyCheckFollowResult;
import org.melrodor.mvp.base.BaseModel;
import org.melrodor.mvp.event.BusProvider;
import org.melrodor.mvp.mvp.XPresent;
import org.melrodor.mvp.net.ApiSubscriber;
import org.melrodor.mvp.net.NetError;
import org.melrodor.mvp.net.XApi;

public class FansPresent extends XPresent<FansFragment> {


    /**
     * 粉丝列表
     * */
    public void getFansMessageList(Context contxet, Map<String , String> map, final boolean is){
        // The is flag is final so the anonymous subscriber can pass it unchanged to setData with
        // the FansResult.
        Api.getService(contxet)
                .getMessageFansList(map)
                .compose(XApi.<FansResult>getApiTransformer())
                .compose(XApi.<FansResult>getScheduler())
                .compose(getV().<FansResult>bindToLifecycle())
                .subscribe(new ApiSubscriber<FansResult>(contxet) {
                    @Override
                    public void onNext(FansResult baseModel) {
                        getV().setData(baseModel,is);
                    }

                    @Override
                    protected void onFail(NetError error) {
                        getV().onApiError(error);
                    }
                });
    }

    /**添加用户关注*/
    public void addAttentionFans(Context contxet, Map<String , String> map, final String im_id){
        // im_id is captured only so it can be handed back to getResultFans together with the
        // follow result.
        Api.getService(contxet)
                .addAttention(map)
                .compose(XApi.<BaseModel>getApiTransformer())
                .compose(XApi.<BaseModel>getScheduler())
                .compose(getV().<BaseModel>bindToLifecycle())
                .subscribe(new ApiSubscriber<BaseModel>(contxet) {
                    @Override
                    public void onNext(BaseModel baseModel) {
                        // Both bus events are posted before getResultFans runs; the attention
                        // message here carries 1.
                        BusProvider.getBus().post(new UpdateUserInfoMessage());
                        BusProvider.getBus().post(new UpdateAttentionMsg(1));
                        // Action code 1 marks a follow; cancelAttentionFans passes 2 and an empty
                        // string in place of an im_id.
                        getV().getResultFans(baseModel,1,im_id);
                    }

                    @Override
                    protected void onFail(NetError error) {
                        getV().onApiError(error);
                    }
                });
    }
    /**取消用户关注*/
    public void cancelAttentionFans(Context contxet,Map<String , String> map){
        // Unfollow captures no identifier, so the view receives only the result and an action
        // code.
        Api.getService(contxet)
                .cancelAttention(map)
                .compose(XApi.<BaseModel>getApiTransformer())
                .compose(XApi.<BaseModel>getScheduler())
                .compose(getV().<BaseModel>bindToLifecycle())
                .subscribe(new ApiSubscriber<BaseModel>(contxet) {
                    @Override
                    public void onNext(BaseModel baseModel) {

                        // Here the attention message carries 0 and is posted ahead of
                        // UpdateUserInfoMessage, the reverse of the follow path.
                        BusProvider.getBus().post(new UpdateAttentionMsg(0));
                        BusProvider.getBus().post(new UpdateUserInfoMessage());
                        getV().getResultFans(baseModel,2,"");
                    }

                    @Override
                    protected void onFail(NetError error) {
                        getV().onApiError(error);
                    }
                });
    }

    /**
     * 检查用户关注关系
     * */
    public void checkFollow(Context contxet, Map<String , String> map){
        // Checks the follow relationship given in map and passes the MyCheckFollowResult to
        // getCheckFollow; no bus events are posted.
        Api.getService(contxet)
                .CheckFollow(map)
                .compose(XApi.<MyCheckFollowResult>getApiTransformer())
                .compose(XApi.<MyCheckFollowResult>getScheduler())
                .compose(getV().<MyCheckFollowResult>bindToLifecycle())
                .subscribe(new ApiSubscriber<MyCheckFollowResult>(contxet) {
                    @Override
                    public void onNext(MyCheckFollowResult baseModel) {
                        getV().getCheckFollow(baseModel);
                    }

                    @Override
                    protected void onFail(NetError error) {
                        getV().onApiError(error);
                    }
                });
    }
}
