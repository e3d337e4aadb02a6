/*
 * Blocks, unblocks and requests message history for the conversation shown in ChatFragment. All
 * three methods follow one pattern: build the call from Api.getService, compose the shared API
 * transformer, the scheduler and the fragment's lifecycle binding, then subscribe with an
 * ApiSubscriber whose failures go to the fragment's onApiError.
 */
package org.pelrinia.android.module.Message.persent;

import android.content.Context;

import java.util.Map;

import org.pelrinia.android.lib.net.Api;
import org.pelrinia.android.module.Message.Fragment.ChatFragment;
import org.melrodor.mvp.base.BaseModel;
import org.melrodor.mvp.mvp.XPresent;
import org.melrodor.mvp.net.ApiSubscriber;
import org.melrodor.mvp.net.NetError;
import org.melrodor.mvp.net.XApi;

public class ChatPresent extends XPresent<ChatFragment> {

    /**
     * On success the fragment receives setStatus(0), which tells an addition apart from the
     * removal below, which reports 1. The BaseModel payload itself is discarded.
     */
    public void addBlackList(Context context, Map<String, String> option) {
        Api.getService(context).addBlackList(option)
                .compose(XApi.<BaseModel>getApiTransformer())
                .compose(XApi.<BaseModel>getScheduler())
                .compose(getV().<BaseModel>bindToLifecycle())
                .subscribe(new ApiSubscriber<BaseModel>(context) {
                    @Override
                    public void onNext(BaseModel data) {
                        getV().setStatus(0);
                    }

                    @Override
                    protected void onFail(NetError error) {
                        getV().onApiError(error);
                    }
                });
    }

    /**
     * Calls the same getRemoveBlackList endpoint as the black list screen's removal and reports
     * the same status code 1, so both views see a successful unblock the same way.
     */
    public void RemoveBlackList(Context context, Map<String, String> option) {
        Api.getService(context).getRemoveBlackList(option)
                .compose(XApi.<BaseModel>getApiTransformer())
                .compose(XApi.<BaseModel>getScheduler())
                .compose(getV().<BaseModel>bindToLifecycle())
                .subscribe(new ApiSubscriber<BaseModel>(context) {
                    @Override
                    public void onNext(BaseModel data) {
                        getV().setStatus(1);
                    }

                    @Override
                    protected void onFail(NetError error) {
                        getV().onApiError(error);
                    }
                });
    }

    /**
     * option is passed as-is to getHistoryMessageList, and a failure goes to onApiError like the
     * other two calls.
     */
    public void getHistroyChat(Context context, Map<String, String> option) {
        Api.getService(context).getHistoryMessageList(option)
                .compose(XApi.<BaseModel>getApiTransformer())
                .compose(XApi.<BaseModel>getScheduler())
                .compose(getV().<BaseModel>bindToLifecycle())
                .subscribe(new ApiSubscriber<BaseModel>(context) {
                    @Override
                    public void onNext(BaseModel data) {

                    }

                    @Override
                    protected void onFail(NetError error) {
                        getV().onApiError(error);
                    }
                });
    }
}
