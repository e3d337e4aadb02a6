/*
 * Loads gift-card data through getGiftCard for DisabledFragment. It passes the GiftCardResult,
 * together with a caller-supplied flag, to setGiftCard, and errors go to onApiError.
 */
package org.pelrinia.android.module.User.present;

import android.content.Context;

import java.util.Map;

import org.pelrinia.android.lib.net.Api;
import org.pelrinia.android.module.User.Fragment.DisabledFragment;
import org.pelrinia.android.module.User.Model.GiftCardResult;
import org.melrodor.mvp.mvp.XPresent;
import org.melrodor.mvp.net.ApiSubscriber;
import org.melrodor.mvp.net.NetError;
import org.melrodor.mvp.net.XApi;

public class DisabledPresent extends XPresent<DisabledFragment> {
    /**
     * The flag is is captured by the anonymous subscriber and handed back untouched with the
     * result. The presenter never reads it, so its meaning is decided entirely by the fragment's
     * setGiftCard. The map is sent as given, and GiftCardPresent uses the same request and
     * callback shape for GiftFragment.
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
