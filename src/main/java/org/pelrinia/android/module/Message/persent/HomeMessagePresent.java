/*
 * Presenter behind the message home fragment that loads several independent feeds (latest system
 * notice, new friends, interaction messages, feedback detail and crowd dynamics), each into its
 * own setter on FishbubbleMessageFragment, plus a lookup that resolves a crowd id before opening
 * crowd info. Every request runs the service call, XApi's transformer, XApi's scheduler and the
 * view's bindToLifecycle in that order, and every failure goes to onApiError. The feed calls share
 * no state, so the view may fire them in any order and each result arrives on its own. Only
 * getCrowdId touches anything besides the view: it re-enables the View it was given.
 */
package org.pelrinia.android.module.Message.persent;

import android.content.Context;
import android.view.View;

import java.util.Map;

import org.pelrinia.android.lib.net.Api;
import org.pelrinia.android.module.Crowd.Model.CrowdIdResult;
import org.pelrinia.android.module.Main.Model.CrowdDynamicBean;
import org.pelrinia.android.module.Main.Model.FriendsMsgResult;
import org.pelrinia.android.module.Main.Model.NewSysMsgResult;
import org.pelrinia.android.module.Message.Fragment.FishbubbleMessageFragment;
import org.pelrinia.android.module.Message.Model.FeedBackDetailResult;
import org.pelrinia.android.module.Message.Model.NewInteractModel;
import org.melrodor.mvp.mvp.XPresent;
import org.melrodor.mvp.net.ApiSubscriber;
import org.melrodor.mvp.net.NetError;
import org.melrodor.mvp.net.XApi;

public class HomeMessagePresent extends XPresent<FishbubbleMessageFragment> {

    //-----------------------------最新消息列表-----------------------------//
    /**最新系统通知*/
    public void getNewSysMessageList(Context context, Map<String, String> map){
        // Routes the NewSysMsgResult to setNewSysData rather than a shared setData, so each feed
        // in this presenter has its own setter on the view.
        Api.getService(context)
                .getNewSysMessage(map)
                .compose(XApi.<NewSysMsgResult>getApiTransformer())
                .compose(XApi.<NewSysMsgResult>getScheduler())
                .compose(getV().<NewSysMsgResult>bindToLifecycle())
                .subscribe(new ApiSubscriber<NewSysMsgResult>(context) {
                    @Override
                    public void onNext(NewSysMsgResult baseModel) {
                        getV().setNewSysData(baseModel);
                    }

                    @Override
                    protected void onFail(NetError error) {
                        getV().onApiError(error);
                    }
                });
    }
    /**新朋友*/
    public void getFriendsMessageList(Context context, Map<String, String> map){
        // Same chain for the new-friends feed, ending in setNewFriendsData.
        Api.getService(context)
                .getNewFriendMessage(map)
                .compose(XApi.<FriendsMsgResult>getApiTransformer())
                .compose(XApi.<FriendsMsgResult>getScheduler())
                .compose(getV().<FriendsMsgResult>bindToLifecycle())
                .subscribe(new ApiSubscriber<FriendsMsgResult>(context) {
                    @Override
                    public void onNext(FriendsMsgResult baseModel) {
                        getV().setNewFriendsData(baseModel);
                    }

                    @Override
                    protected void onFail(NetError error) {
                        getV().onApiError(error);
                    }
                });
    }
    /**互动消息*/
    public void getInteractMessageList(Context context, Map<String, String> map){
        // Same chain for interaction messages, ending in setNewInteractData with a
        // NewInteractModel.
        Api.getService(context)
                .getInteractMessage(map)
                .compose(XApi.<NewInteractModel>getApiTransformer())
                .compose(XApi.<NewInteractModel>getScheduler())
                .compose(getV().<NewInteractModel>bindToLifecycle())
                .subscribe(new ApiSubscriber<NewInteractModel>(context) {
                    @Override
                    public void onNext(NewInteractModel baseModel) {
                        getV().setNewInteractData(baseModel);
                    }

                    @Override
                    protected void onFail(NetError error) {
                        getV().onApiError(error);
                    }
                });
    }

    /**意见反馈*/
    public void getFeedBackMessageList(Context context, Map<String, String> map){
        // Calls the service's getFeedBackDetail endpoint, the same one FeedbackMessagePresenter
        // uses for a single detail, and passes the FeedBackDetailResult to setNewFeedBackData.
        Api.getService(context)
                .getFeedBackDetail(map)
                .compose(XApi.<FeedBackDetailResult>getApiTransformer())
                .compose(XApi.<FeedBackDetailResult>getScheduler())
                .compose(getV().<FeedBackDetailResult>bindToLifecycle())
                .subscribe(new ApiSubscriber<FeedBackDetailResult>(context) {
                    @Override
                    public void onNext(FeedBackDetailResult baseModel) {
                        getV().setNewFeedBackData(baseModel);
                    }

                    @Override
                    protected void onFail(NetError error) {
                        getV().onApiError(error);
                    }
                });
    }

    //---------------------------圈子动态--------------------------//
    public void getCrowdDynamicList(Context context, Map<String, String> map){
        // Loads crowd dynamics and hands the CrowdDynamicBean to setCrowdDynamicData.
        Api.getService(context)
                .getCrowdDynamic(map)
                .compose(XApi.<CrowdDynamicBean>getApiTransformer())
                .compose(XApi.<CrowdDynamicBean>getScheduler())
                .compose(getV().<CrowdDynamicBean>bindToLifecycle())
                .subscribe(new ApiSubscriber<CrowdDynamicBean>(context) {
                    @Override
                    public void onNext(CrowdDynamicBean baseModel) {
                        getV().setCrowdDynamicData(baseModel);
                    }

                    @Override
                    protected void onFail(NetError error) {
                        getV().onApiError(error);
                    }
                });
    }

    public void getCrowdId(Context context, Map<String, String> map,final String group_id,final String title,final View view){
        // Resolves a crowd id from map; group_id and title are final so the subscriber can pass
        // them with the result to getToCrowdInfo. The view argument is re-enabled on both success
        // and failure, so a caller that disables it before calling gets it back whichever way the
        // request ends.
        Api.getService(context)
                .getCrowdId(map)
                .compose(XApi.<CrowdIdResult>getApiTransformer())
                .compose(XApi.<CrowdIdResult>getScheduler())
                .compose(getV().<CrowdIdResult>bindToLifecycle())
                .subscribe(new ApiSubscriber<CrowdIdResult>(context) {
                    @Override
                    public void onNext(CrowdIdResult baseModel) {
                        getV().getToCrowdInfo(baseModel,group_id,title);
                        // The enable happens after getToCrowdInfo returns, so the view stays
                        // disabled for the whole of that call.
                        view.setEnabled(true);
                    }

                    @Override
                    protected void onFail(NetError error) {
                        getV().onApiError(error);
                        // Re-enabling here as well as in onNext keeps the view from staying
                        // disabled after a network error.
                        view.setEnabled(true);
                    }
                });
    }
}
