/*
 * Issues the home fragment's network requests and routes each response back to that fragment
 * through getV(). Every method follows one pattern. It asks Api.getService for the request,
 * composes the response transformer, the scheduler and a binding to the fragment's lifecycle, then
 * subscribes with an ApiSubscriber built from the same context. Failures mostly go to onApiError,
 * while list, like and invitation-code requests use their own failure handling. Nothing is stored
 * here between calls, so the methods do not depend on one another's order.
 */
package org.pelrinia.android.module.Main.persent;

import android.content.Context;

import java.util.Map;

import org.pelrinia.android.lib.Message.UpdateUserInfoMessage;
import org.pelrinia.android.lib.net.Api;
import org.pelrinia.android.lib.widget.ToastView;
import org.pelrinia.android.module.Html.model.NewYearActivityResult;
import org.pelrinia.android.module.Html.model.SpringActivityResult;
import org.pelrinia.android.module.Main.Fragment.HomeFragment;
import org.pelrinia.android.module.Main.Model.HomeMaequeeList;
import org.pelrinia.android.module.Main.Model.HomeResult;
import org.pelrinia.android.module.Main.Model.TimeInvitationCodeResult;
import org.pelrinia.android.module.Timing.Model.TheTimeUidResult;
import org.pelrinia.android.module.Timing.Model.TogetherStudyResult;
import org.melrodor.mvp.base.BaseModel;
import org.melrodor.mvp.event.BusProvider;
import org.melrodor.mvp.mvp.XPresent;
import org.melrodor.mvp.net.ApiSubscriber;
import org.melrodor.mvp.net.NetError;
import org.melrodor.mvp.net.XApi;

public class HomePresent extends XPresent<HomeFragment> {


    /**
     * 从网络获取新数据
     * @param context
     * @param map
     */
    public void getHomeList(Context context, Map<String,String> map,final int tag, final int page) {
        // tag and page are final because the anonymous subscriber captures them. tag travels with
        // the successful list to successData, while page is used only on failure, where
        // onListApiError receives the page number whose request failed.
        Api.getService(context).getHomeList(map)
                .compose(XApi.<HomeResult>getApiTransformer())
                .compose(XApi.<HomeResult>getScheduler())
                .compose(getV().<HomeResult>bindToLifecycle())
                .subscribe(new ApiSubscriber<HomeResult>(context) {
                    @Override
                    public void onNext(HomeResult result) {
                        // Only the payload from getResult is handed over, not the HomeResult
                        // wrapper.
                        getV().successData(result.getResult(), tag);
                    }

                    @Override
                    protected void onFail(NetError error) {
                        getV().onListApiError(error, page);
                    }
                });
    }

    /**
     * 获取网络跑马灯数据
     */
    public void getHomeMarqueeList(Context context){
        // Takes no parameters, and the whole HomeMaequeeList is passed to setMaequeeData.
        Api.getService(context).getHomeMarqueeList()
                .compose(XApi.<HomeMaequeeList>getApiTransformer())
                .compose(XApi.<HomeMaequeeList>getScheduler())
                .compose(getV().<HomeMaequeeList>bindToLifecycle())
                .subscribe(new ApiSubscriber<HomeMaequeeList>(context) {
                    @Override
                    public void onNext(HomeMaequeeList list) {
                        getV().setMaequeeData(list);
                    }

                    @Override
                    protected void onFail(NetError error) {
                        getV().onApiError(error);
                    }
                });
    }

    /**
     * 获取网络ID数据
     */

    public void doHomeTimeUid(Context context,Map<String,String> map){
        // The map is forwarded as the request parameters, and the whole TheTimeUidResult goes to
        // the fragment's getHomeTimeUid callback.
        Api.getService(context).getTimeUid(map)
                .compose(XApi.<TheTimeUidResult>getApiTransformer())
                .compose(XApi.<TheTimeUidResult>getScheduler())
                .compose(getV().<TheTimeUidResult>bindToLifecycle())
                .subscribe(new ApiSubscriber<TheTimeUidResult>(context) {
                    @Override
                    public void onNext(TheTimeUidResult result) {
                        getV().getHomeTimeUid(result);
                    }

                    @Override
                    protected void onFail(NetError error) {
                        getV().onApiError(error);
                    }
                });
    }

    public void addLike(Context context, Map<String, String> map){
        // On success an UpdateUserInfoMessage is posted on the shared bus before the fragment is
        // told, so any bus subscriber for that message hears of it. The 1 passed to getLikeResult
        // marks this as a like, as opposed to the 2 sent by cancelLike.
        Api.getService(context).addLike(map)
                .compose(XApi.<BaseModel>getApiTransformer())
                .compose(XApi.<BaseModel>getScheduler())
                .compose(getV().<BaseModel>bindToLifecycle())
                .subscribe(new ApiSubscriber<BaseModel>(context) {
                    @Override
                    public void onNext(BaseModel model) {
                        BusProvider.getBus().post(new UpdateUserInfoMessage());
                        getV().getLikeResult(model, 1, "");
                    }

                    @Override
                    protected void onFail(NetError error) {
                        // Like failures go to onLikeErrpor rather than the general onApiError, and
                        // no bus message is posted when the request fails.
                        getV().onLikeErrpor(error);
                    }
                });
    }

    /**
     * 取消点赞
     * @param context
     * @param map
     */
    public void cancelLike(Context context, Map<String, String> map){
        Api.getService(context).cancelLike(map)
                .compose(XApi.<BaseModel>getApiTransformer())
                .compose(XApi.<BaseModel>getScheduler())
                .compose(getV().<BaseModel>bindToLifecycle())
                .subscribe(new ApiSubscriber<BaseModel>(context) {
                    @Override
                    public void onNext(BaseModel model) {
                        BusProvider.getBus().post(new UpdateUserInfoMessage());
                        // 2 marks a cancelled like for getLikeResult. Apart from this flag and the
                        // endpoint, cancelLike behaves the same as addLike.
                        getV().getLikeResult(model, 2, "");
                    }

                    @Override
                    protected void onFail(NetError error) {
                        getV().onLikeErrpor(error);
                    }
                });
    }


    /**
     * context is final because the failure callback also uses it to show the toast.
     */
    public void getTimingInvitationCode(final Context context, Map<String, String> map){
        Api.getService(context).getTimeInvitationCode(map)
                .compose(XApi.<TimeInvitationCodeResult>getApiTransformer())
                .compose(XApi.<TimeInvitationCodeResult>getScheduler())
                .compose(getV().<TimeInvitationCodeResult>bindToLifecycle())
                .subscribe(new ApiSubscriber<TimeInvitationCodeResult>(context) {
                    @Override
                    public void onNext(TimeInvitationCodeResult result) {
                        getV().setTimeInvitationCode(result);
                    }

                    @Override
                    protected void onFail(NetError error) {
                        // A failure of any kind, network errors included, is shown to the user as
                        // a missing invitation code. The fragment then clears the clipboard, and
                        // only after that does the error reach onApiError.
                        ToastView.toast(context,"您的输入的邀请码不存在！");
                        getV().clearClipBoard();
                        getV().onApiError(error);
                    }
                });
    }

    /**
     * 一起自习室
     * @param context
     * @param map
     */
    public void doTogetherStudy(Context context, Map<String,String> map) {
        Api.getService(context).getTogetherStudy(map)
                .compose(XApi.<TogetherStudyResult>getApiTransformer())
                .compose(XApi.<TogetherStudyResult>getScheduler())
                .compose(getV().<TogetherStudyResult>bindToLifecycle())
                .subscribe(new ApiSubscriber<TogetherStudyResult>(context) {
                    @Override
                    public void onNext(TogetherStudyResult result) {
                        // As with the home list, only the unwrapped payload from getResult reaches
                        // the fragment.
                        getV().getTogetherResult(result.getResult());
                    }

                    @Override
                    protected void onFail(NetError error) {
                        getV().onApiError(error);
                    }
                });
    }

    /**
     * 专注点卡跨年活动获取
     * @param context
     * @param map
     */
    public void getNewYearActivity(final Context context, Map<String,String> map){
        Api.getService(context).getNewYearActivity(map)
                .compose(XApi.<NewYearActivityResult>getApiTransformer())
                .compose(XApi.<NewYearActivityResult>getScheduler())
                .compose(getV().<NewYearActivityResult>bindToLifecycle())
                .subscribe(new ApiSubscriber<NewYearActivityResult>(context) {
                    @Override
                    public void onNext(NewYearActivityResult result) {

                    }

                    @Override
                    protected void onFail(NetError error) {
                        getV().onApiError(error);
                    }
                });
    }
    /**
     * Uses the same chain as the other requests, but passes the whole SpringActivityResult to
     * setSpringActivityData rather than an unwrapped payload.
     */
    public void getSpringActivity(Context context,Map<String,String> map){
        Api.getService(context).getSpringActivity(map)
                .compose(XApi.<SpringActivityResult>getApiTransformer())
                .compose(XApi.<SpringActivityResult>getScheduler())
                .compose(getV().<SpringActivityResult>bindToLifecycle())
                .subscribe(new ApiSubscriber<SpringActivityResult>(context) {
                    @Override
                    public void onNext(SpringActivityResult result) {
                        getV().setSpringActivityData(result);
                    }

                    @Override
                    protected void onFail(NetError error) {
                        getV().onApiError(error);
                    }
                });
    }
}
