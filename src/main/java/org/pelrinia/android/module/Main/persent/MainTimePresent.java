/*
 * Presenter that sends the main screen's network requests and hands each typed response back to
 * MainActivity. Every public method builds one pipeline: it gets the service from
 * Api.getService(context) and calls one endpoint. It then composes the API transformer, the
 * scheduler transformer and the view's lifecycle binding, in that order, and subscribes with an
 * ApiSubscriber whose onNext forwards the result to a matching view method. Most failures go to
 * the view's onApiError, while a few methods log, clear the clipboard first, pass extra arguments,
 * or ignore the outcome. Each pipeline calls getV() while it is being built, so a view must be
 * attached before any method here is called.
 */
package org.pelrinia.android.module.Main.persent;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.util.Log;
import android.view.View;

import java.util.List;
import java.util.Map;

import org.pelrinia.android.lib.model.UploadImage;
import org.pelrinia.android.lib.net.Api;
import org.pelrinia.android.module.Friend.Model.FriendStudyListBean;
import org.pelrinia.android.module.Main.Activity.MainActivity;
import org.pelrinia.android.module.Main.Model.APPUpdate;
import org.pelrinia.android.module.Main.Model.AcvityCodeResult;
import org.pelrinia.android.module.Main.Model.AppInitResult;
import org.pelrinia.android.module.Main.Model.CrowdBean;
import org.pelrinia.android.module.Main.Model.HomePublishTopicList;
import org.pelrinia.android.module.Main.Model.RoomUid;
import org.pelrinia.android.module.Main.Model.SleepDetailsBean;
import org.pelrinia.android.module.Main.Model.TimeInvitationCodeResult;
import org.pelrinia.android.module.Main.Model.UnReadCount;
import org.pelrinia.android.module.Room.Model.InvitationCodeResult;
import org.pelrinia.android.module.Room.Model.RoomVipResult;
import org.pelrinia.android.module.Timing.Model.CreateMeasureWordResult;
import org.pelrinia.android.module.Timing.Model.CreateTimeResult;
import org.pelrinia.android.module.Timing.Model.MeasureWordResult;
import org.pelrinia.android.module.Timing.Model.MusicListResult;
import org.pelrinia.android.module.Timing.Model.TheTimeFinishResult;
import org.pelrinia.android.module.Timing.Model.TheTimeUidResult;
import org.pelrinia.android.module.Timing.Model.TimeInfo;
import org.pelrinia.android.module.Timing.Model.TimeTodoFinishResult;
import org.pelrinia.android.module.Timing.Model.TomatoTimeFinishResult;
import org.pelrinia.android.module.User.Model.AbolescentResult;
import org.pelrinia.android.module.calendar.Model.MyCalenderResult;
import org.pelrinia.android.module.push.Model.PushSleepResult;
import org.pelrinia.android.module.renzheng.Model.RenZhengReal;
import org.pelrinia.android.module.renzheng.Model.RenZhengStatus;
import org.melrodor.mvp.Timing.ButtonTimingMusic;
import org.melrodor.mvp.base.BaseModel;
import org.melrodor.mvp.mvp.XPresent;
import org.melrodor.mvp.net.ApiSubscriber;
import org.melrodor.mvp.net.NetError;
import org.melrodor.mvp.net.XApi;

/**
 * Bound to MainActivity through XPresent, which supplies getV(). The class declares no fields, so
 * nothing is shared between calls: each method's extra arguments live only in its own subscriber,
 * and results are stored by the view.
 */
public class MainTimePresent extends XPresent<MainActivity> {

	/**
	 * Fetches app start-up data with no request parameters. Only the payload from getResult() is
	 * passed to setInitApp, not the whole response, so the view never sees the wrapper object.
	 */
	public void initApp(Context context) {
		// The three compose steps run in the same order in every method below. The lifecycle
		// binding comes last so it wraps the whole upstream chain and ties the stream to the
		// activity's lifecycle.
		Api.getService(context).initApp()
				.compose(XApi.<AppInitResult>getApiTransformer())
				.compose(XApi.<AppInitResult>getScheduler())
				.compose(getV().bindToLifecycle())
				.subscribe(new ApiSubscriber<AppInitResult>(context) {
					@Override
					public void onNext(AppInitResult initResult) {
						getV().setInitApp(initResult.getResult());
					}

					@Override
					protected void onFail(NetError error) {
						// Errors go to the view's shared onApiError handler, which is the failure
						// route for most methods in this class.
						getV().onApiError(error);
					}
				});
	}

	@SuppressLint("CheckResult")
	public void doTimeUid(Context context, Map<String, String> map) {
		Api.getService(context).getTimeUid(map)
				.compose(XApi.<TheTimeUidResult>getApiTransformer())
				.compose(XApi.<TheTimeUidResult>getScheduler())
				.compose(getV().bindToLifecycle())
				.subscribe(new ApiSubscriber<TheTimeUidResult>(context) {

					@Override
					public void onNext(TheTimeUidResult TheTimeUidResult) {
						getV().getTimeUid(TheTimeUidResult);
					}

					// The failure branch is empty: on error no view method is called, neither
					// getTimeUid nor onApiError.
					@Override
					protected void onFail(NetError error) {
					}
				});
	}
    
    /**
     * Calls the same getTimeUid endpoint as doTimeUid but routes the response to getInitTimeUid
     * instead. This lets the view handle the first lookup apart from later ones that share the
     * endpoint.
     */
    public void initTimeUid(Context context, Map<String, String> map) {
        Api.getService(context).getTimeUid(map)
                .compose(XApi.<TheTimeUidResult>getApiTransformer())
                .compose(XApi.<TheTimeUidResult>getScheduler())
                .compose(getV().bindToLifecycle())
                .subscribe(new ApiSubscriber<TheTimeUidResult>(context) {

                    @Override
                    public void onNext(TheTimeUidResult TheTimeUidResult) {
                        getV().getInitTimeUid(TheTimeUidResult);
                    }

                    @Override
                    protected void onFail(NetError error) {
                        // Only the error message is written to the log; the view gets no callback
                        // on failure.
                        Log.e("xxxxxxxxxxxx", "onFail: "+error.getMessage() );
                    }
                });
    }
    

    /**
     * Requests the room uid and passes the RoomUid response unchanged to the view's getRoomUid.
     */
    public void initRoomUid(Context context, Map<String, String> map) {
        Api.getService(context).getRoomUid()
                .compose(XApi.<RoomUid>getApiTransformer())
                .compose(XApi.<RoomUid>getScheduler())
                .compose(getV().bindToLifecycle())
                .subscribe(new ApiSubscriber<RoomUid>(context) {

                    @Override
                    public void onNext(RoomUid roomUid) {
                        getV().getRoomUid(roomUid);
                    }

                    @Override
                    protected void onFail(NetError error) {
                        // The whole error object is concatenated into the log line, and the view
                        // is not told about the failure.
                        Log.e("xxxxxxxxxxxxxx", "onFail: "+error );
                    }
                });
    }
    

	@SuppressLint("CheckResult")
	public void doTomatoTimeFinish(Context context, Map<String, String> map){
		Api.getService(context).getTomatoTimeFinish(map)
				.compose(XApi.<TomatoTimeFinishResult>getApiTransformer())
				.compose(XApi.<TomatoTimeFinishResult>getScheduler())
				.compose(getV().bindToLifecycle())
				.subscribe(new ApiSubscriber<TomatoTimeFinishResult>(context) {

					@Override
					public void onNext(TomatoTimeFinishResult TomatoTimeFinishResult) {

					}

					@Override
					protected void onFail(NetError error) {
					}
				});
	}

	@SuppressLint("CheckResult")
	public void getUnReadCount(Context context, Map<String, String> map) {
		Api.getService(context).getUnReadCount(map)
				.compose(XApi.<UnReadCount>getApiTransformer())
				.compose(XApi.<UnReadCount>getScheduler())
				.compose(getV().bindToLifecycle())
				.subscribe(new ApiSubscriber<UnReadCount>(context) {
					@Override
					public void onNext(UnReadCount homeSelectResult) {
						getV().setUnreadCount(homeSelectResult);
					}

					@Override
					protected void onFail(NetError error) {
						getV().onApiError(error);
					}
				});
	}

	@SuppressLint("CheckResult")
	public void getInvitationCode(final Context context, Map<String, String> map) {
		Api.getService(context).getInvitationCode(map)
				.compose(XApi.<InvitationCodeResult>getApiTransformer())
				.compose(XApi.<InvitationCodeResult>getScheduler())
				.compose(getV().bindToLifecycle())
				.subscribe(new ApiSubscriber<InvitationCodeResult>(context) {
					@Override
					public void onNext(InvitationCodeResult invitationCodeResult) {
						getV().setInvitationCode(invitationCodeResult);
					}

					@Override
					protected void onFail(NetError error) {
						// On failure the view's clearClipBoard runs before onApiError.
						// getActivityCode and getTimingInvitationCode keep the same two-step
						// order, and a change here should keep all three in step.
						getV().clearClipBoard();
						getV().onApiError(error);
					}
				});
	}

	@SuppressLint("CheckResult")
	public void getActivityCode(final Context context, Map<String, String> map) {
		Api.getService(context).getActivityCode(map)
				.compose(XApi.<AcvityCodeResult>getApiTransformer())
				.compose(XApi.<AcvityCodeResult>getScheduler())
				.compose(getV().bindToLifecycle())
				.subscribe(new ApiSubscriber<AcvityCodeResult>(context) {
					@Override
					public void onNext(AcvityCodeResult invitationCodeResult) {
						getV().setActivityCode(invitationCodeResult);
					}

					@Override
					protected void onFail(NetError error) {
						getV().clearClipBoard();
						getV().onApiError(error);
					}
				});
	}


	@SuppressLint("CheckResult")
	public void getTimingInvitationCode(final Context context, Map<String, String> map){
		Api.getService(context).getTimeInvitationCode(map)
				.compose(XApi.<TimeInvitationCodeResult>getApiTransformer())
				.compose(XApi.<TimeInvitationCodeResult>getScheduler())
				.compose(getV().bindToLifecycle())
				.subscribe(new ApiSubscriber<TimeInvitationCodeResult>(context) {
					@Override
					public void onNext(TimeInvitationCodeResult invitationCodeResult) {
						getV().setTimeInvitationCode(invitationCodeResult);
					}

					@Override
					protected void onFail(NetError error) {
						getV().clearClipBoard();
						getV().onApiError(error);
					}
				});
	}

	@SuppressLint("CheckResult")
	public void sendBbsImg(Context context, Map<String, String> map){
		Api.getService(context).sendBbsImg(map)
				.compose(XApi.<BaseModel>getApiTransformer())
				.compose(XApi.<BaseModel>getScheduler())
				.compose(getV().bindToLifecycle())
				.subscribe(new ApiSubscriber<BaseModel>(context) {

					@Override
					public void onNext(BaseModel baseModel) {

					}

					@Override
					protected void onFail(NetError error) {
						getV().onApiError(error);
					}
				});
	}

	@SuppressLint("CheckResult")
	public void getIsAbolescent(final Context context){
		Api.getService(context).getAbolescent()
				.compose(XApi.<AbolescentResult>getApiTransformer())
				.compose(XApi.<AbolescentResult>getScheduler())
				.compose(getV().bindToLifecycle())
				.subscribe(new ApiSubscriber<AbolescentResult>(context) {

					@Override
					public void onNext(AbolescentResult abolescentResult) {
						getV().setIsAbolescent(abolescentResult);
					}

					@Override
					protected void onFail(NetError error) {
						getV().onApiError(error);
					}
				});
	}

	@SuppressLint("CheckResult")
    public void getTxCosConfig(final Context context) {
        Api.getService(context).getTxCosConfig()
                .compose(XApi.<UploadImage>getApiTransformer())
                .compose(XApi.<UploadImage>getScheduler())
                .compose(getV().bindToLifecycle())
                .subscribe(new ApiSubscriber<UploadImage>(context) {
                    @Override
                    public void onNext(UploadImage m) {
                        getV().setTxCosConfig(m);
                    }

                    @Override
                    protected void onFail(NetError error) {
                        getV().onApiError(error);
                    }
                });
    }

    @SuppressLint("CheckResult")
	public void getUpdateInfo(Context context, Map<String, String> map){
		Api.getService(context).getUpdateAPP(map)
				.compose(XApi.<APPUpdate>getApiTransformer())
				.compose(XApi.<APPUpdate>getScheduler())
				.compose(getV().bindToLifecycle())
				.subscribe(new ApiSubscriber<APPUpdate>(context) {
					@Override
					public void onNext(APPUpdate appUpdate) {
						getV().setUpdateInfo(appUpdate);
					}

					@Override
					protected void onFail(NetError error) {
						getV().onApiError(error);
					}
				});
	}

    @SuppressLint("CheckResult")
	public void getHotTopic(Context context, Map<String, String> map){
		Api.getService(context).getActivityTopic(map)
				.compose(XApi.<HomePublishTopicList>getApiTransformer())
				.compose(XApi.<HomePublishTopicList>getScheduler())
				.compose(getV().bindToLifecycle())
				.subscribe(new ApiSubscriber<HomePublishTopicList>(context) {
					@Override
					public void onNext(HomePublishTopicList homePublishTopicList) {
						getV().setActivityTopic(homePublishTopicList);
					}

					@Override
					protected void onFail(NetError error) {
						getV().onApiError(error);
					}
				});
	}

	@SuppressLint("CheckResult")
	public void CreateTime(Context context, Map<String, String> map, final TimeInfo timeInfo, final View view, final List<FriendStudyListBean> friendClockList){
		Api.getService(context).getCreateTime(map)
				.compose(XApi.<CreateTimeResult>getApiTransformer())
				.compose(XApi.<CreateTimeResult>getScheduler())
				.compose(getV().bindToLifecycle())
				.subscribe(new ApiSubscriber<CreateTimeResult>(context) {
					@Override
					public void onNext(CreateTimeResult timeResult) {
						getV().TimeContinue(timeResult, timeInfo, view, friendClockList);
					}

					@Override
					protected void onFail(NetError error) {
						// Failure goes to onCreateApiError with the same view that was passed in,
						// not to the generic onApiError. This lets the view reset the control that
						// started the request.
						getV().onCreateApiError(error, view);
					}
				});
	}

	@SuppressLint("CheckResult")
	public void getMyCalenderList(Context context, Map<String, String> map){
		Api.getService(context).getMyCalenderList(map)
				.compose(XApi.<MyCalenderResult>getApiTransformer())
				.compose(XApi.<MyCalenderResult>getScheduler())
				.compose(getV().bindToLifecycle())
				.subscribe(new ApiSubscriber<MyCalenderResult>(context) {

					@Override
					public void onNext(MyCalenderResult myCalenderResult) {
						getV().setExamData(myCalenderResult);

					}

					@Override
					protected void onFail(NetError error) {
						getV().onApiError(error);
					}
				});
	}

	@SuppressLint("CheckResult")
	public void doMusicList(Context context, Map<String, String> map){
		Api.getService(context).getMusicList(map)
				.compose(XApi.<MusicListResult>getApiTransformer())
				.compose(XApi.<MusicListResult>getScheduler())
				.compose(getV().bindToLifecycle())
				.subscribe(new ApiSubscriber<MusicListResult>(context) {
					@Override
					public void onNext(MusicListResult musicListResult) {
						getV().setMusicData(musicListResult);
					}

					@Override
					protected void onFail(NetError error) {
						getV().onApiError(error);
					}
				});
	}

	@SuppressLint("CheckResult")
	public void getRoomVip(Context context, Map<String, String> map) {
		Api.getService(context).getRoomVip(map)
				.compose(XApi.<RoomVipResult>getApiTransformer())
				.compose(XApi.<RoomVipResult>getScheduler())
				.compose(getV().bindToLifecycle())
				.subscribe(new ApiSubscriber<RoomVipResult>(context) {
					@Override
					public void onNext(RoomVipResult invitationCodeResult) {
						getV().setVipData(invitationCodeResult);
					}

					@Override
					protected void onFail(NetError error) {
						getV().onApiError(error);
					}
				});
	}

	@SuppressLint("CheckResult")
    public void getPushSleep(Context context, Map<String, String> map, final String sleepTime) {
        Api.getService(context).getPushSleep(map)
                .compose(XApi.<PushSleepResult>getApiTransformer())
                .compose(XApi.<PushSleepResult>getScheduler())
                .compose(getV().bindToLifecycle())
                .subscribe(new ApiSubscriber<PushSleepResult>(context) {
                    @Override
                    public void onNext(PushSleepResult PushSleepResult) {
                        getV().getPushSleepResult(PushSleepResult,sleepTime);
                    }

                    @Override
                    protected void onFail(NetError error) {
                        getV().onApiError(error);
                    }
                });
    }

	@SuppressLint("CheckResult")
	public void getMeasureWordList(Activity context, Map<String, String> map, final View view){
		Api.getService(context).getMeasureWordList(map)
				.compose(XApi.<MeasureWordResult>getApiTransformer())
				.compose(XApi.<MeasureWordResult>getScheduler())
				.compose(getV().bindToLifecycle())
				.subscribe(new ApiSubscriber<MeasureWordResult>(context) {
					@Override
					public void onNext(MeasureWordResult measureWordResult) {
						getV().setMeasureWordList(measureWordResult, view);
					}

					@Override
					protected void onFail(NetError error) {
						getV().onApiError(error);
					}
				});
	}

	@SuppressLint("CheckResult")
	public void createMeasureWord(Activity context, Map<String, String> map){
		Api.getService(context).createMeasureWord(map)
				.compose(XApi.<CreateMeasureWordResult>getApiTransformer())
				.compose(XApi.<CreateMeasureWordResult>getScheduler())
				.compose(getV().bindToLifecycle())
				.subscribe(new ApiSubscriber<CreateMeasureWordResult>(context) {
					@Override
					public void onNext(CreateMeasureWordResult createMeasureWordResult) {
						getV().getResult(createMeasureWordResult);
					}

					@Override
					protected void onFail(NetError error) {
						getV().onApiError(error);
					}
				});
	}

	@SuppressLint("CheckResult")
	public void getRenZhengReal(Context context, Map<String, String> map) {
		Api.getService(context).getRenZhengReal(map)
				.compose(XApi.<RenZhengReal>getApiTransformer())
				.compose(XApi.<RenZhengReal>getScheduler())
				.compose(getV().bindToLifecycle())
				.subscribe(new ApiSubscriber<RenZhengReal>(context) {
					@Override
					public void onNext(RenZhengReal invitationCodeResult) {
						getV().setRealData(invitationCodeResult);
					}

					@Override
					protected void onFail(NetError error) {
						getV().onApiError(error);
					}
				});
	}

	@SuppressLint("CheckResult")
    public void getRenZhengStatus(Context context, Map<String, String> map, final int type,
                                  final RenZhengReal renZhengReal, final int renzhengType) {
        Api.getService(context).geRenZhengStatus(map)
                .compose(XApi.<RenZhengStatus>getApiTransformer())
                .compose(XApi.<RenZhengStatus>getScheduler())
                .compose(getV().bindToLifecycle())
                .subscribe(new ApiSubscriber<RenZhengStatus>(context) {
                    @Override
                    public void onNext(RenZhengStatus model) {
                        getV().setRenZhengStatus(model,type, renzhengType, renZhengReal);
                    }

                    @Override
                    protected void onFail(NetError error) {
                        getV().onApiError(error);
                    }
                });
    }

	@SuppressLint("CheckResult")
	public void doTimeFinish(Context context, Map<String, String> map) {
		Api.getService(context).getTimeFinish(map)
				.compose(XApi.<TheTimeFinishResult>getApiTransformer())
				.compose(XApi.<TheTimeFinishResult>getScheduler())
				.compose(getV().bindToLifecycle())
				.subscribe(new ApiSubscriber<TheTimeFinishResult>(context) {
					@Override
					public void onNext(TheTimeFinishResult TheTimeFinishResult) {
						// The view is updated first, then the ButtonTimingMusic singleton for this
						// context is cleared. The failure branch repeats the clear after
						// onApiError, so the music state is reset whichever way the request ends.
						getV().getTimeFinish(TheTimeFinishResult);
						//清除音乐Mvp状态
						ButtonTimingMusic.getInstance(context).clear();
					}

					@Override
					protected void onFail(NetError error) {
						getV().onApiError(error);
						//清除音乐Mvp状态
						ButtonTimingMusic.getInstance(context).clear();
					}
				});
	}

	@SuppressLint("CheckResult")
	public void doTimeTodoFinish(Context context, Map<String, String> map){
		Api.getService(context).finishTimeTodo(map)
				.compose(XApi.<TimeTodoFinishResult>getApiTransformer())
				.compose(XApi.<TimeTodoFinishResult>getScheduler())
				.compose(getV().bindToLifecycle())
				.subscribe(new ApiSubscriber<TimeTodoFinishResult>(context) {
					@Override
					public void onNext(TimeTodoFinishResult TimeTodoFinishResult) {
						getV().getTimeTodoFinish(TimeTodoFinishResult);
					}

					@Override
					protected void onFail(NetError error) {
						getV().onApiError(error);
					}
				});
	}

	@SuppressLint("CheckResult")
	public void getSleepDetails(Activity context, Map<String, String> map){
		Api.getService(context).getSleepDetails(map)
				.compose(XApi.<SleepDetailsBean>getApiTransformer())
				.compose(XApi.<SleepDetailsBean>getScheduler())
				.compose(getV().bindToLifecycle())
				.subscribe(new ApiSubscriber<SleepDetailsBean>(context) {
					@Override
					public void onNext(SleepDetailsBean sleepDetailsBean) {
						getV().setSleepDetails(sleepDetailsBean);
					}
					@Override
					protected void onFail(NetError error) {
						getV().onApiError(error);
					}
				});
	}

	@SuppressLint("CheckResult")
	public void getUserCrowd(final Context context, Map<String, String> map){
		Api.getService(context).getUserCrowd(map)
				.compose(XApi.<CrowdBean>getApiTransformer())
				.compose(XApi.<CrowdBean>getScheduler())
				.compose(getV().bindToLifecycle())
				.subscribe(new ApiSubscriber<CrowdBean>(context) {
					@Override
					public void onNext(CrowdBean abolescentResult) {
						getV().setUserCrowdData(abolescentResult);
					}

					@Override
					protected void onFail(NetError error) {
						getV().onApiError(error);
					}
				});
	}

}
