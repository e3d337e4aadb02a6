/*
 * Issues the publish screen's network requests and routes each response back to the attached
 * PublishActivity. Every method builds one call on the service from Api.getService(context),
 * applies the same three composers in the same order (XApi's API transformer, XApi's scheduler,
 * then the view's bindToLifecycle) and subscribes an ApiSubscriber. On failure every method
 * forwards the NetError to the view's onApiError, so error display lives in the activity. No state
 * is kept here; the only link between calls is the view returned by getV().
 */
package org.pelrinia.android.module.push.present;

import android.content.Context;

import java.util.Map;

import org.pelrinia.android.lib.model.UploadImage;
import org.pelrinia.android.lib.net.Api;
import org.pelrinia.android.module.Attention.Model.TopicResult;
import org.pelrinia.android.module.Attention.Model.UpdateNoteInfoResult;
import org.pelrinia.android.module.Main.Activity.PublishActivity;
import org.pelrinia.android.module.User.Model.NoteDraftResult;
import org.pelrinia.android.module.push.Model.PublishResult;
import org.melrodor.mvp.mvp.XPresent;
import org.melrodor.mvp.net.ApiSubscriber;
import org.melrodor.mvp.net.NetError;
import org.melrodor.mvp.net.XApi;

/**
 * 描述：发布备忘
 */
public class PublishBbsPresent extends XPresent<PublishActivity> {

    /**
     * Sends the map as publish parameters; the full PublishResult, not its PublishModel, reaches
     * getSubmitStatus, so the view calls getResult itself.
     */
    public void submitBbs(Context context, Map<String, String> map) {
        Api.getService(context).getSubmitBbs(map)
                .compose(XApi.<PublishResult>getApiTransformer())
                .compose(XApi.<PublishResult>getScheduler())
                .compose(getV().<PublishResult>bindToLifecycle())
                .subscribe(new ApiSubscriber<PublishResult>(context) {
                    @Override
                    public void onNext(PublishResult result) {
                        getV().getSubmitStatus(result);
                    }

                    // The view decides how to show the error; this class does not retry.
                    @Override
                    protected void onFail(NetError error) {
                        getV().onApiError(error);
                    }
                });
    }

    /**
     * Sends the map as query parameters and delivers the whole TopicResult to the view's setData.
     */
    public void getTopic(Context context, Map<String, String> map) {
        Api.getService(context).getTopic(map)
                .compose(XApi.<TopicResult>getApiTransformer())
                .compose(XApi.<TopicResult>getScheduler())
                .compose(getV().<TopicResult>bindToLifecycle())
                .subscribe(new ApiSubscriber<TopicResult>(context) {
                    @Override
                    public void onNext(TopicResult result) {
                        getV().setData(result);
                    }

                    @Override
                    protected void onFail(NetError error) {
                        getV().onApiError(error);
                    }
                });
    }

    /**
     * Requests the upload configuration with no parameters; the UploadImage response is passed to
     * setTxCosConfig.
     */
    public void getTxCosConfig(Context context) {
        Api.getService(context).getTxCosConfig()
                .compose(XApi.<UploadImage>getApiTransformer())
                .compose(XApi.<UploadImage>getScheduler())
                .compose(getV().<UploadImage>bindToLifecycle())
                .subscribe(new ApiSubscriber<UploadImage>(context) {
                    @Override
                    public void onNext(UploadImage result) {
                        getV().setTxCosConfig(result);
                    }

                    @Override
                    protected void onFail(NetError error) {
                        getV().onApiError(error);
                    }
                });
    }

    /**
     * Sends the map as draft data; only a failure is reported to the view, through onApiError.
     */
    public void saveNoteDraft(Context context, Map<String, String> map) {
        Api.getService(context).saveNoteDraft(map)
                .compose(XApi.<NoteDraftResult>getApiTransformer())
                .compose(XApi.<NoteDraftResult>getScheduler())
                .compose(getV().<NoteDraftResult>bindToLifecycle())
                .subscribe(new ApiSubscriber<NoteDraftResult>(context) {
                    @Override
                    public void onNext(NoteDraftResult result) {

                    }

                    @Override
                    protected void onFail(NetError error) {
                        getV().onApiError(error);
                    }
                });
    }

    /**
     * Issues the same service request as getTxCosConfig, but only its failure path reaches the
     * view, through onApiError.
     */
    public void getDraftTxCosConfig(Context context) {
        Api.getService(context).getTxCosConfig()
                .compose(XApi.<UploadImage>getApiTransformer())
                .compose(XApi.<UploadImage>getScheduler())
                .compose(getV().<UploadImage>bindToLifecycle())
                .subscribe(new ApiSubscriber<UploadImage>(context) {
                    @Override
                    public void onNext(UploadImage result) {

                    }

                    @Override
                    protected void onFail(NetError error) {
                        getV().onApiError(error);
                    }
                });
    }

    /**
     * diary_id is not added to the request; it is captured by the subscriber and returned with the
     * result to getUpdateNoteResult, so the view gets back the id it passed in. Because the
     * anonymous class reads it, the parameter must stay effectively final.
     */
    public void updateNoteInfo(Context context, Map<String, String> map, int diary_id) {
        Api.getService(context).updateNoteInfo(map)
                .compose(XApi.<UpdateNoteInfoResult>getApiTransformer())
                .compose(XApi.<UpdateNoteInfoResult>getScheduler())
                .compose(getV().<UpdateNoteInfoResult>bindToLifecycle())
                .subscribe(new ApiSubscriber<UpdateNoteInfoResult>(context) {
                    @Override
                    public void onNext(UpdateNoteInfoResult result) {
                        getV().getUpdateNoteResult(result, diary_id);
                    }

                    @Override
                    protected void onFail(NetError error) {
                        getV().onApiError(error);
                    }
                });
    }
}
