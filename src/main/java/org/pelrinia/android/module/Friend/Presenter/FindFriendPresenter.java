/*
 * Three separate requests feed the find-friend activity: grade options, test targets, and the
 * friends that match a parameter map. Each uses the same chain: the service call, XApi's response
 * and scheduler transformers, then the activity's lifecycle binding. Each success goes to its own
 * view setter, and every failure goes to onApiError. The class keeps no fields of its own, so the
 * calls do not depend on each other and can be made in any order.
 */
package org.pelrinia.android.module.Friend.Presenter;

import android.content.Context;

import java.util.Map;

import org.pelrinia.android.lib.net.Api;
import org.pelrinia.android.module.Friend.Activity.FindFriendActivity;
import org.pelrinia.android.module.Friend.Model.WhereFriendsResult;
import org.pelrinia.android.module.User.Model.SelectGardeResult;
import org.pelrinia.android.module.User.Model.TestTargetResult;
import org.melrodor.mvp.mvp.XPresent;
import org.melrodor.mvp.net.ApiSubscriber;
import org.melrodor.mvp.net.NetError;
import org.melrodor.mvp.net.XApi;

public class FindFriendPresenter extends XPresent<FindFriendActivity> {
    /**
     * Unlike the other two methods, onNext unwraps the reply with getResult() before passing it
     * on, so setGradeData receives the payload rather than the SelectGardeResult wrapper.
     */
    public void getGradeList(Context context) {
        Api.getService(context).getGardeList()
                .compose(XApi.<SelectGardeResult>getApiTransformer())
                .compose(XApi.<SelectGardeResult>getScheduler())
                .compose(this.getV().<SelectGardeResult>bindToLifecycle())
                .subscribe(new ApiSubscriber<SelectGardeResult>(context) {
                    @Override
                    public void onNext(SelectGardeResult selectGardeResult) {
                        getV().setGradeData(selectGardeResult.getResult());
                    }

                    @Override
                    protected void onFail(NetError error) {
                        getV().onApiError(error);
                    }
                });
    }
    /**
     * The whole TestTargetResult is passed to setTargetData unchanged, with no unwrapping.
     */
    public void getTestTargetList(Context context) {
        Api.getService(context).getTestTraget()
                .compose(XApi.<TestTargetResult>getApiTransformer())
                .compose(XApi.<TestTargetResult>getScheduler())
                .compose(this.getV().<TestTargetResult>bindToLifecycle())
                .subscribe(new ApiSubscriber<TestTargetResult>(context) {
                    @Override
                    public void onNext(TestTargetResult pTestTargetResult) {
                        getV().setTargetData(pTestTargetResult);
                    }

                    @Override
                    protected void onFail(NetError error) {
                        getV().onApiError(error);
                    }
                });
    }

    /**
     * The map is forwarded as the request parameters and decides which friends come back. The
     * view's getResult callback receives the full WhereFriendsResult.
     */
    public void getFriendList(Context context, Map<String,String> map){
        Api.getService(context).getWhereFriends(map)
                .compose(XApi.<WhereFriendsResult>getApiTransformer())
                .compose(XApi.<WhereFriendsResult>getScheduler())
                .compose(getV().<WhereFriendsResult>bindToLifecycle())
                .subscribe(new ApiSubscriber<WhereFriendsResult>(context) {
                    @Override
                    public void onNext(WhereFriendsResult whereFriendsResult) {
                        getV().getResult(whereFriendsResult);
                    }

                    @Override
                    protected void onFail(NetError error) {
                        getV().onApiError(error);
                    }
                });
    }
}
