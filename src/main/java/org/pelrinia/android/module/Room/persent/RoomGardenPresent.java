/*
 * Fetches the garde list for RoomGardenActivity and hands over only the list payload, with
 * failures sent to onApiError.
 */
package org.pelrinia.android.module.Room.persent;

import android.content.Context;

import org.pelrinia.android.lib.net.Api;
import org.pelrinia.android.module.Room.Activity.RoomGardenActivity;
import org.pelrinia.android.module.User.Model.SelectGardeResult;
import org.melrodor.mvp.mvp.XPresent;
import org.melrodor.mvp.net.ApiSubscriber;
import org.melrodor.mvp.net.NetError;
import org.melrodor.mvp.net.XApi;

public class RoomGardenPresent extends XPresent<RoomGardenActivity> {
    /**
     * Only a context is needed; getGardeList is called without parameters, and getV() must be
     * available while the chain is built.
     */
    public void getGardeList(Context context) {
        Api.getService(context)
                .getGardeList()
                .compose(XApi.<SelectGardeResult>getApiTransformer())
                .compose(XApi.<SelectGardeResult>getScheduler())
                .compose(getV().<SelectGardeResult>bindToLifecycle())
                .subscribe(new ApiSubscriber<SelectGardeResult>(context) {

                    @Override
                    public void onNext(SelectGardeResult data) {
                        // data.getResult() unwraps the SelectGardeResult, so the activity never
                        // sees the wrapper.
                        getV().setData(data.getResult());
                    }

                    @Override
                    protected void onFail(NetError error) {
                        getV().onApiError(error);
                    }
                });
    }

}
