/*
 * Looks up school names for the school fragment. The caller's parameter map goes to getSchoolName,
 * and the SchoolNameBean reply passes through XApi's response and scheduler transformers and the
 * fragment's lifecycle binding. It then reaches setData whole, while a NetError reaches
 * onApiError.
 */
package org.pelrinia.android.module.Friend.Presenter;

import android.content.Context;

import java.util.Map;

import org.pelrinia.android.lib.net.Api;
import org.pelrinia.android.module.Friend.Fragment.FriendSchoolFragment;
import org.pelrinia.android.module.User.Model.SchoolNameBean;
import org.melrodor.mvp.mvp.XPresent;
import org.melrodor.mvp.net.ApiSubscriber;
import org.melrodor.mvp.net.NetError;
import org.melrodor.mvp.net.XApi;

public class FriendSchoolPresenter extends XPresent<FriendSchoolFragment> {
    /**
     * The map is sent unchanged, since this presenter adds no parameters of its own. The fragment
     * must be attached because getV() is read while the chain is composed.
     */
    public void getSchoolName(Context context, Map<String,String> pMap) {
        Api.getService(context).getSchoolName(pMap)
                .compose(XApi.<SchoolNameBean>getApiTransformer())
                .compose(XApi.<SchoolNameBean>getScheduler())
                .compose(getV().<SchoolNameBean>bindToLifecycle())
                .subscribe(new ApiSubscriber<SchoolNameBean>(context) {
                    @Override
                    public void onNext(SchoolNameBean pBaseModel) {
                    getV().setData(pBaseModel);
                    }

                    @Override
                    protected void onFail(NetError error) {
                        getV().onApiError(error);
                    }
                });
    }
}
