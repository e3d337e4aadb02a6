/*
 * Loads gift-card data through getGiftCard for GiftFragment. It returns the GiftCardResult with a
 * caller-supplied flag to setGiftCard, and NetError failures go to onApiError.
 */
package org.pelrinia.android.module.User.present;

import android.content.Context;

import java.util.Map;

import org.pelrinia.android.lib.net.Api;
import org.pelrinia.android.module.User.Fragment.GiftFragment;
import org.pelrinia.android.module.User.Model.GiftCardResult;
import org.melrodor.mvp.mvp.XPresent;
import org.melrodor.mvp.net.ApiSubscriber;
import org.melrodor.mvp.net.NetError;
import org.melrodor.mvp.net.XApi;

public class GiftCardPresent extends XPresent<GiftFragment> {
    /**
     * is is final so the anonymous ApiSubscriber can capture it. The presenter never reads it and
     * hands it back unchanged with the result, so its meaning lives in GiftFragment.setGiftCard.
     * DisabledPresent does the same for DisabledFragment.
     */
    public void doGiftCard(final Context context, Map<String, String> map,final boolean is) {
        Api.getService(context)
                .getGiftCard(map)
                .compose(XApi.<GiftCardResult>getApiTransformer())
                .compose(XApi.<GiftCardResult>getScheduler())
                .compose(getV().<GiftCardResult>bindToLifecycle())
                .subscribe(new ApiSubscriber<GiftCardResult>(context) {
                    @Override
                    public void onNext(GiftCardResult result) {
                        getV().setGiftCard(result,is);
                    }

                    @Override
                    protected void onFail(NetError error) {
                        getV().onApiError(error);
                    }
                });
    }
}
