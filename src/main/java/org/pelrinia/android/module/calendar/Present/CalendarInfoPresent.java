/*
 * Drives CalendarInfoActivity's server calls: entry details, a topic id, creating a timing record
 * and a music list. Each method sends the caller's map, composes the API transformer, scheduler
 * and the activity's lifecycle binding in that order, and forwards success or failure to the
 * activity. CreateTime passes caller-side objects through the asynchronous call unchanged so the
 * activity can use them with the response. The methods share no state, so the activity controls
 * when each one runs.
 */
package org.pelrinia.android.module.calendar.Present;

import android.content.Context;
import android.view.View;

import java.util.List;
import java.util.Map;

import org.pelrinia.android.lib.net.Api;
import org.pelrinia.android.module.Friend.Model.FriendStudyListBean;
import org.pelrinia.android.module.Timing.Model.CreateTimeResult;
import org.pelrinia.android.module.Timing.Model.MusicListResult;
import org.pelrinia.android.module.Timing.Model.TimeInfo;
import org.pelrinia.android.module.calendar.Activity.CalendarInfoActivity;
import org.pelrinia.android.module.calendar.Model.CalenderInfoResult;
import org.pelrinia.android.module.push.Model.TopicIDResult;
import org.melrodor.mvp.mvp.XPresent;
import org.melrodor.mvp.net.ApiSubscriber;
import org.melrodor.mvp.net.NetError;
import org.melrodor.mvp.net.XApi;

public class CalendarInfoPresent extends XPresent<CalendarInfoActivity> {
    /**
     * Returns the whole CalenderInfoResult to setData. Errors go to onApiError.
     */
    public void getCalenderInfo(Context context, Map<String, String> maps) {
        Api.getService(context).getCalenderInfo(maps)
                .compose(XApi.getApiTransformer())
                .compose(XApi.getScheduler())
                .compose(getV().bindToLifecycle())
                .subscribe(new ApiSubscriber<CalenderInfoResult>(context) {
                    @Override
                    public void onNext(CalenderInfoResult b) {
                        getV().setData(b);

                    }

                    @Override
                    protected void onFail(NetError error) {
                        getV().onApiError(error);
                    }
                });
    }
    /**
     * Forwards the full TopicIDResult to setTopicID, without reading any of its fields here.
     */
    public void getTopicID(Context context, Map<String, String> maps) {
        Api.getService(context).getTopicID(maps)
                .compose(XApi.getApiTransformer())
                .compose(XApi.getScheduler())
                .compose(getV().bindToLifecycle())
                .subscribe(new ApiSubscriber<TopicIDResult>(context) {
                    @Override
                    public void onNext(TopicIDResult b) {
                        getV().setTopicID(b);

                    }

                    @Override
                    protected void onFail(NetError error) {
                        getV().onApiError(error);
                    }
                });
    }
    /**
     * Only maps is sent to the service. The final info, view and userList are captured by the
     * anonymous subscriber and handed back when the call completes.
     */
    public void CreateTime(Context context, Map<String, String> maps, final TimeInfo info , final View view, final List<FriendStudyListBean> userList) {
        Api.getService(context).getCreateTime(maps)
                .compose(XApi.getApiTransformer())
                .compose(XApi.getScheduler())
                .compose(getV().bindToLifecycle())
                .subscribe(new ApiSubscriber<CreateTimeResult>(context) {
                    @Override
                    public void onNext(CreateTimeResult b) {

                        // Hands the server result back together with the same info, view and user
                        // list objects the caller supplied.
                        getV().TimeContinue(b,info,view,userList);

                    }

                    @Override
                    protected void onFail(NetError error) {
                        // Failures go to onCreateApiError with the captured view, not the general
                        // onApiError. The activity can then act on the view that started the
                        // request.
                        getV().onCreateApiError(error,view);


                    }
                });
    }
    /**
     * Loads the music list with the caller's parameters and passes the full MusicListResult to
     * setMusicData.
     */
    public void doMusicList(Context context, Map<String, String> maps) {
        Api.getService(context).getMusicList(maps)
                .compose(XApi.getApiTransformer())
                .compose(XApi.getScheduler())
                .compose(getV().bindToLifecycle())
                .subscribe(new ApiSubscriber<MusicListResult>(context) {
                    @Override
                    public void onNext(MusicListResult b) {
                        getV().setMusicData(b);

                    }

                    @Override
                    protected void onFail(NetError error) {
                        getV().onApiError(error);
                    }
                });
    }

}
