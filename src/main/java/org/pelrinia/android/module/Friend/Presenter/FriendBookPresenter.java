/*
 * Loads friend-book entries for one activity through two endpoints. getFriendBookList and
 * getExaminationUser call different service methods, but both decode a FriendBookResult and both
 * hand it to setData, so the view cannot tell from the callback which request a reply came from.
 * Both share the XApi transformer, scheduler and lifecycle chain, and both send failures to
 * onApiError.
 */
package org.pelrinia.android.module.Friend.Presenter;

import android.content.Context;

import java.util.Map;

import org.pelrinia.android.lib.net.Api;
import org.pelrinia.android.module.Friend.Activity.FriendBookActivity;
import org.pelrinia.android.module.Friend.Model.FriendBookResult;
import org.melrodor.mvp.mvp.XPresent;
import org.melrodor.mvp.net.ApiSubscriber;
import org.melrodor.mvp.net.NetError;
import org.melrodor.mvp.net.XApi;

public class FriendBookPresenter extends XPresent<FriendBookActivity> {
    /**
     * The map holds the request parameters and is passed through without change.
     */
    public void  getFriendBookList(Context context, Map<String, String> map){
        Api.getService(context).getFriendBookList(map)
                .compose(XApi.<FriendBookResult>getApiTransformer())
                .compose(XApi.<FriendBookResult>getScheduler())
                .compose(getV().<FriendBookResult>bindToLifecycle())
                .subscribe(new ApiSubscriber<FriendBookResult>(context) {
                    @Override
                    public void onNext(FriendBookResult friendBookResult) {
                        getV().setData(friendBookResult);
                    }

                    @Override
                    protected void onFail(NetError error) {
                        getV().onApiError(error);
                    }
                });
    }

    /**
     * This shares setData with getFriendBookList. If both requests are in flight, the view gets
     * two setData calls in the order the replies arrive.
     */
    public void getExaminationUser(Context context, Map<String,String> pMap) {
        Api.getService(context).getExaminationUser(pMap)
                .compose(XApi.<FriendBookResult>getApiTransformer())
                .compose(XApi.<FriendBookResult>getScheduler())
                .compose(getV().<FriendBookResult>bindToLifecycle())
                .subscribe(new ApiSubscriber<FriendBookResult>(context) {
                    @Override
                    public void onNext(FriendBookResult pData) {
                        getV().setData(pData);
                    }

                    @Override
                    protected void onFail(NetError error) {
                        getV().onApiError(error);
                    }
                });
    }
}
