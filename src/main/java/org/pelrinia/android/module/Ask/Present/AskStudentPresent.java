/*
 * Presenter for AskStudentActivity covering the student's side of an ask room: loading room info,
 * following the host, fetching Ali and Wx payment info and reporting the order return, joining or
 * leaving the question line, and loading the question list. Every call follows one chain: the Api
 * service for the context, the caller's map as parameters, XApi's transformer and scheduler, the
 * view's bindToLifecycle, then an ApiSubscriber. Every failure goes to the view's onApiError. The
 * success callbacks differ: some pass the whole response, one passes an unwrapped part, some pass
 * nothing, and one calls no view method at all.
 */
package org.pelrinia.android.module.Ask.Present;

import android.content.Context;
import android.os.Handler;

import java.util.Map;

import org.pelrinia.android.lib.net.Api;
import org.pelrinia.android.module.Ask.Activity.AskStudentActivity;
import org.pelrinia.android.module.Ask.Model.AddLineResult;
import org.pelrinia.android.module.Ask.Model.AskRoomInfoResult;
import org.pelrinia.android.module.Ask.Model.QuestionBoxResult;
import org.pelrinia.android.module.Vip.Model.AliPayResult;
import org.pelrinia.android.module.Vip.Model.WxPayResult;
import org.melrodor.mvp.base.BaseModel;
import org.melrodor.mvp.mvp.XPresent;
import org.melrodor.mvp.net.ApiSubscriber;
import org.melrodor.mvp.net.NetError;
import org.melrodor.mvp.net.XApi;

public class AskStudentPresent extends XPresent<AskStudentActivity> {

    /**
     * Unlike the list presenters, this unwraps the response and gives the view only getResult(),
     * not the AskRoomInfoResult wrapper.
     */
    public void AskRoomInfo(Context context, Map<String,String> map){
        Api.getService(context)
                .AskRoomInfo(map)
                .compose(XApi.<AskRoomInfoResult>getApiTransformer())
                .compose(XApi.<AskRoomInfoResult>getScheduler())
                .compose(getV().<AskRoomInfoResult>bindToLifecycle())
                .subscribe(new ApiSubscriber<AskRoomInfoResult>(context) {
                    @Override
                    public void onNext(AskRoomInfoResult result) {
                        getV().setData(result.getResult());
                    }

                    @Override
                    protected void onFail(NetError e) {
                        getV().onApiError(e);
                    }
                });
    }
    /**
     * Success carries no data to the view: attentionResult() takes no arguments, so the view must
     * already know which user the map named.
     */
    public void AskRoomAttention(Context context, Map<String,String> map){
        Api.getService(context)
                .attentionAskUser(map)
                .compose(XApi.<BaseModel>getApiTransformer())
                .compose(XApi.<BaseModel>getScheduler())
                .compose(getV().<BaseModel>bindToLifecycle())
                .subscribe(new ApiSubscriber<BaseModel>(context) {
                    @Override
                    public void onNext(BaseModel result) {
                        getV().attentionResult();
                    }

                    @Override
                    protected void onFail(NetError e) {
                        getV().onApiError(e);
                    }
                });
    }

    /**
     * Passes the whole AliPayResult to setAlipay, so the view reads whatever payment fields it
     * needs straight from the response.
     */
    public void getAliPay(Context context, Map<String,String> map){
        Api.getService(context)
                .getAlipayInfo(map)
                .compose(XApi.<AliPayResult>getApiTransformer())
                .compose(XApi.<AliPayResult>getScheduler())
                .compose(getV().<AliPayResult>bindToLifecycle())
                .subscribe(new ApiSubscriber<AliPayResult>(context) {
                    @Override
                    public void onNext(AliPayResult result) {
                        getV().setAlipay(result);
                    }

                    @Override
                    protected void onFail(NetError e) {
                        getV().onApiError(e);
                    }
                });
    }

    /**
     * Same shape as getAliPay but against the Wx endpoint; the full WxPayResult goes to setWxpay.
     */
    public void getWxPay(Context context, Map<String,String> map){
        Api.getService(context)
                .getWxpayInfo(map)
                .compose(XApi.<WxPayResult>getApiTransformer())
                .compose(XApi.<WxPayResult>getScheduler())
                .compose(getV().<WxPayResult>bindToLifecycle())
                .subscribe(new ApiSubscriber<WxPayResult>(context) {
                    @Override
                    public void onNext(WxPayResult result) {
                        getV().setWxpay(result);
                    }

                    @Override
                    protected void onFail(NetError e) {
                        getV().onApiError(e);
                    }
                });
    }

    /**
     * Success triggers no view method here; only a failure reaches the view, through onApiError.
     */
    public void getOrderReturn(Context context, Map<String,String> map){
        Api.getService(context)
                .getAlipayReturn(map)
                .compose(XApi.<BaseModel>getApiTransformer())
                .compose(XApi.<BaseModel>getScheduler())
                .compose(getV().<BaseModel>bindToLifecycle())
                .subscribe(new ApiSubscriber<BaseModel>(context) {
                    @Override
                    public void onNext(BaseModel result) {
                    }

                    @Override
                    protected void onFail(NetError e) {
                        getV().onApiError(e);
                    }
                });
    }

    public void getWxOrderReturn(final Context context, Map<String,String> map){
        Api.getService(context)
                .getWxReturn(map)
                .compose(XApi.<BaseModel>getApiTransformer())
                .compose(XApi.<BaseModel>getScheduler())
                .compose(getV().<BaseModel>bindToLifecycle())
                .subscribe(new ApiSubscriber<BaseModel>(context) {
                    @Override
                    public void onNext(BaseModel result) {
                        final Handler handler = new Handler();
                        handler.postDelayed(new Runnable() {
                            @Override
                            public void run() {

                            }
                        }, 1000);

                    }

                    @Override
                    protected void onFail(NetError e) {
                        getV().onApiError(e);
                    }
                });
    }

    /**
     * The AddLineResult goes to addlineResult whole, so the view reads from it whatever the server
     * returned about the added line.
     */
    public void addQuestionLine(Context context, Map<String,String> map){
        Api.getService(context)
                .addQuestionLine(map)
                .compose(XApi.<AddLineResult>getApiTransformer())
                .compose(XApi.<AddLineResult>getScheduler())
                .compose(getV().<AddLineResult>bindToLifecycle())
                .subscribe(new ApiSubscriber<AddLineResult>(context) {
                    @Override
                    public void onNext(AddLineResult result) {
                       getV().addlineResult(result);
                    }

                    @Override
                    protected void onFail(NetError e) {
                        getV().onApiError(e);
                    }
                });
    }

    /**
     * As with AskRoomAttention, success carries nothing: canclelineResult() takes no arguments, so
     * the view must track which line it asked to leave.
     */
    public void cancleQuestionLine(Context context, Map<String,String> map){
        Api.getService(context)
                .cancleQuestionLine(map)
                .compose(XApi.<BaseModel>getApiTransformer())
                .compose(XApi.<BaseModel>getScheduler())
                .compose(getV().<BaseModel>bindToLifecycle())
                .subscribe(new ApiSubscriber<BaseModel>(context) {
                    @Override
                    public void onNext(BaseModel result) {
                        getV().canclelineResult();
                    }

                    @Override
                    protected void onFail(NetError e) {
                        getV().onApiError(e);
                    }
                });
    }

    /**
     * Calls askQeustionList and passes the QuestionBoxResult wrapper itself to
     * QuesttionListResult. The view must unwrap the QuestionBoxList, with its total_nums and
     * question_list, on its own.
     */
    public void AskQuestionList(Context context, Map<String,String> map){
        Api.getService(context)
                .askQeustionList(map)
                .compose(XApi.<QuestionBoxResult>getApiTransformer())
                .compose(XApi.<QuestionBoxResult>getScheduler())
                .compose(getV().<QuestionBoxResult>bindToLifecycle())
                .subscribe(new ApiSubscriber<QuestionBoxResult>(context) {
                    @Override
                    public void onNext(QuestionBoxResult result) {
                        getV().QuesttionListResult(result);
                    }

                    @Override
                    protected void onFail(NetError e) {
                        getV().onApiError(e);
                    }
                });
    }
}
