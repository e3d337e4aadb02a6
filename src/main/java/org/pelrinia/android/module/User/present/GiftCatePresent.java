/*
 * Serves GiftCateActivity with two independent requests. A map-driven getGiftCate call sends its
 * GiftCateResult to setGiftCate, and a parameterless getGiftCateShareImg call sends its
 * ShareImgResult to setShareImgData. Both use the transformer, scheduler and lifecycle-binding
 * chain, and both report NetError to onApiError.
 */
package org.pelrinia.android.module.User.present;

import android.content.Context;

import java.util.Map;

import org.pelrinia.android.lib.net.Api;
import org.pelrinia.android.module.User.Activity.GiftCateActivity;
import org.pelrinia.android.module.User.Model.GiftCateResult;
import org.pelrinia.android.module.User.Model.ShareImgResult;
import org.melrodor.mvp.mvp.XPresent;
import org.melrodor.mvp.net.ApiSubscriber;
import org.melrodor.mvp.net.NetError;
import org.melrodor.mvp.net.XApi;

public class GiftCatePresent extends XPresent<GiftCateActivity> {
    /**
     * The map is forwarded unchanged, and the whole GiftCateResult wrapper is passed on rather
     * than an unwrapped part of it.
     */
    public void doGiftCate(final Context context,Map<String,String> map){
        Api.getService(context)
                .getGiftCate(map)
                .compose(XApi.<GiftCateResult>getApiTransformer())
                .compose(XApi.<GiftCateResult>getScheduler())
                .compose(getV().<GiftCateResult>bindToLifecycle())
                .subscribe(new ApiSubscriber<GiftCateResult>(context) {
                    @Override
                    public void onNext(GiftCateResult result) {
                        getV().setGiftCate(result);
                    }

                    @Override
                    protected void onFail(NetError error) {
                        getV().onApiError(error);
                    }
                });
    }

    /**
     * Needs only a context. Because it shares onApiError with doGiftCate, a failure here reaches
     * the view through the same callback and cannot be told apart by which method was called.
     */
    public void getGiftCateShareImg(final Context context) {
        Api.getService(context)
                .getGiftCateShareImg()
                .compose(XApi.<ShareImgResult>getApiTransformer())
                .compose(XApi.<ShareImgResult>getScheduler())
                .compose(getV().<ShareImgResult>bindToLifecycle())
                .subscribe(new ApiSubscriber<ShareImgResult>(context) {
                    @Override
                    public void onNext(ShareImgResult result) {
                        getV().setShareImgData(result);
                    }

                    @Override
                    protected void onFail(NetError error) {
                        getV().onApiError(error);
                    }
                });
    }
}
