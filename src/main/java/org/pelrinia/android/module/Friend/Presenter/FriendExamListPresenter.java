/*
 * Loads an examination list for the exam fragment. It uses the same getExaminationList endpoint
 * and ExaminationResult type as the calendar presenter, with the same XApi transformers and
 * lifecycle binding. A success reaches setData and a failure reaches onApiError.
 */
package org.pelrinia.android.module.Friend.Presenter;

import android.content.Context;

import java.util.Map;

import org.pelrinia.android.lib.net.Api;
import org.pelrinia.android.module.Friend.Fragment.FriendExamFragment;
import org.pelrinia.android.module.Friend.Model.ExaminationResult;
import org.melrodor.mvp.mvp.XPresent;
import org.melrodor.mvp.net.ApiSubscriber;
import org.melrodor.mvp.net.NetError;
import org.melrodor.mvp.net.XApi;

public class FriendExamListPresenter extends XPresent<FriendExamFragment> {
    /**
     * The whole reply object, not an unwrapped payload, is handed to setData. The fragment must be
     * attached before this is called, because getV() is used while the chain is built.
     */
    public void getExamList(Context context, Map<String,String> pMap) {
        Api.getService(context).getExaminationList(pMap)
                .compose(XApi.<ExaminationResult>getApiTransformer())
                .compose(XApi.<ExaminationResult>getScheduler())
                .compose(getV().<ExaminationResult>bindToLifecycle())
                .subscribe(new ApiSubscriber<ExaminationResult>(context) {
                    @Override
                    public void onNext(ExaminationResult pBaseModel) {
                        getV().setData(pBaseModel);
                    }

                    @Override
                    protected void onFail(NetError error) {
                        getV().onApiError(error);
                    }
                });
    }
}
