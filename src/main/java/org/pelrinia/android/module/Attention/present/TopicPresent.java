/*
 * Presenter for the topic activity with three calls: load a topic, follow it and cancel following.
 * Each uses the same pipeline of service call, API transformer, scheduler, lifecycle binding and
 * ApiSubscriber. Each routes the TopicResult to its own activity setter, and every failure goes to
 * onApiError.
 */
package org.pelrinia.android.module.Attention.present;

import android.content.Context;

import java.util.Map;

import org.pelrinia.android.lib.net.Api;
import org.pelrinia.android.module.Attention.Activity.TopicActivity;
import org.pelrinia.android.module.Attention.Model.TopicResult;
import org.melrodor.mvp.mvp.XPresent;
import org.melrodor.mvp.net.ApiSubscriber;
import org.melrodor.mvp.net.NetError;
import org.melrodor.mvp.net.XApi;

public class TopicPresent extends XPresent<TopicActivity> {
    public void getTopic(Context context, Map<String, String> map) {
        // The map goes to the service unchanged, so the caller must supply every request
        // parameter.
        Api.getService(context)
                .getTopic(map)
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

    public void getTopicAttention(Context context, Map<String, String> map) {
        Api.getService(context)
                .getTopicAttention(map)
                .compose(XApi.<TopicResult>getApiTransformer())
                .compose(XApi.<TopicResult>getScheduler())
                .compose(getV().<TopicResult>bindToLifecycle())
                .subscribe(new ApiSubscriber<TopicResult>(context) {
                    @Override
                    public void onNext(TopicResult result) {
                        // The follow reply reuses the TopicResult type but goes to
                        // setAttentionData, so the activity can handle it apart from the initial
                        // load.
                        getV().setAttentionData(result);
                    }

                    @Override
                    protected void onFail(NetError error) {
                        getV().onApiError(error);
                    }
                });
    }

    public void getTopicCancle(Context context, Map<String, String> map) {
        Api.getService(context)
                .getTopicCancle(map)
                .compose(XApi.<TopicResult>getApiTransformer())
                .compose(XApi.<TopicResult>getScheduler())
                .compose(getV().<TopicResult>bindToLifecycle())
                .subscribe(new ApiSubscriber<TopicResult>(context) {
                    @Override
                    public void onNext(TopicResult result) {
                        // The cancel reply goes to setCancleData, so each of the three calls lands
                        // in a separate activity method.
                        getV().setCancleData(result);
                    }

                    @Override
                    protected void onFail(NetError error) {
                        getV().onApiError(error);
                    }
                });
    }

}
