/*
 * Requests gift-card data for SendOutFragment through getGiftCard, with the caller's map as
 * parameters. After the shared transformer, scheduler and lifecycle binding, each GiftCardResult
 * goes to setGiftCard and each NetError goes to onApiError.
 */
package org.pelrinia.android.module.User.present;

import android.content.Context;

import java.util.Map;

import org.pelrinia.android.lib.net.Api;
import org.pelrinia.android.module.User.Fragment.SendOutFragment;
import org.pelrinia.android.module.User.Model.GiftCardResult;
import org.melrodor.mvp.mvp.XPresent;
import org.melrodor.mvp.net.ApiSubscriber;
import org.melrodor.mvp.net.NetError;
import org.melrodor.mvp.net.XApi;

public class SendOutPresent extends XPresent<SendOutFragment> {
    /**
     * The flag is rides along unchanged to setGiftCard; it is never sent with the request.
     */
    public void doGiftCard(Context context, Map<String,String> map, final boolean is){
        Api.getService(context).getGiftCard(map)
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
