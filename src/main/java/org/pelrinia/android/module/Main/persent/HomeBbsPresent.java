/*
 * Fetches the home discussion fragment's calendar header data and hot search keywords, and hands
 * each result back to that fragment. Both methods build the same chain on the service from
 * Api.getService: a response transformer, a scheduler, and a binding to the fragment's lifecycle.
 * Each then subscribes with an ApiSubscriber whose onNext passes the model to a fragment setter
 * and whose onFail passes the NetError to the fragment's onApiError. The two requests share no
 * state and can be issued in either order.
 */
package org.pelrinia.android.module.Main.persent;

import android.content.Context;

import java.util.Map;

import org.pelrinia.android.lib.net.Api;
import org.pelrinia.android.module.Main.Fragment.HomeBbsFragment;
import org.pelrinia.android.module.Search.Model.SearchKeyWordResult;
import org.pelrinia.android.module.calendar.Model.HomeCalendarResult;
import org.melrodor.mvp.mvp.XPresent;
import org.melrodor.mvp.net.ApiSubscriber;
import org.melrodor.mvp.net.NetError;
import org.melrodor.mvp.net.XApi;

public class HomeBbsPresent  extends XPresent<HomeBbsFragment> {

    /**
     * The map is sent unchanged as the request parameters. The whole HomeCalendarResult goes to
     * setHomeTopData, and failures take the same onApiError path as getsearchKeyWord.
     */
    public void getHomeTopData(Context context, Map<String, String> map){
        Api.getService(context).homeTopCalendar(map)
                .compose(XApi.<HomeCalendarResult>getApiTransformer())
                .compose(XApi.<HomeCalendarResult>getScheduler())
                .compose(getV().<HomeCalendarResult>bindToLifecycle())
                .subscribe(new ApiSubscriber<HomeCalendarResult>(context) {
                    @Override
                    public void onNext(HomeCalendarResult result) {
                        getV().setHomeTopData(result);
                    }

                    @Override
                    protected void onFail(NetError error) {
                        getV().onApiError(error);
                    }
                });
    }

    /**
     * 获取热搜关键词
     * @param context
     */
    public void getsearchKeyWord(Context context){
        Api.getService(context).getsearchKeyWord()
                .compose(XApi.<SearchKeyWordResult>getApiTransformer())
                .compose(XApi.<SearchKeyWordResult>getScheduler())
                .compose(getV().<SearchKeyWordResult>bindToLifecycle())
                .subscribe(new ApiSubscriber<SearchKeyWordResult>(context) {
                    @Override
                    public void onNext(SearchKeyWordResult result) {
                        getV().setHotData(result);
                    }

                    @Override
                    protected void onFail(NetError error) {
                        getV().onApiError(error);
                    }
                });
    }

}
