/*
 * Declares the app's HTTP endpoints as a Retrofit interface: each method binds one relative path
 * and HTTP verb to a request, and Retrofit generates the implementation at runtime. Most calls
 * take a string map that becomes either a form-encoded body (@FieldMap with @FormUrlEncoded, used
 * for POST, PUT and bodied DELETE) or URL query parameters (@QueryMap on GET). Three calls instead
 * put the mobile number, and for one of them an area code, into path segments. Replies are
 * converted into module model types and delivered through RxJava streams, mostly Flowable, with
 * one method returning an Observable of HttpResult. The interface keeps no state, so any order
 * between calls is left to the callers.
 */
package org.pelrinia.android.lib.net;

import io.reactivex.Observable;

import com.tencent.qcloud.core.http.HttpResult;

import io.reactivex.Flowable;

import java.util.Map;

import org.pelrinia.android.lib.model.PictureBackgroundData;
import org.pelrinia.android.lib.model.UploadImage;
import org.pelrinia.android.module.Ask.Model.AddLineResult;
import org.pelrinia.android.module.Ask.Model.AskFinishLive;
import org.pelrinia.android.module.Ask.Model.AskRoomInfoResult;
import org.pelrinia.android.module.Ask.Model.AskRoomListResult;
import org.pelrinia.android.module.Ask.Model.AskRoomTagListResult;
import org.pelrinia.android.module.Ask.Model.CreateAskRoom;
import org.pelrinia.android.module.Ask.Model.PushAskRoomListResult;
import org.pelrinia.android.module.Ask.Model.QuestionBoxResult;
import org.pelrinia.android.module.Ask.Model.askStartLive;
import org.pelrinia.android.module.Attention.Model.AttentionFriendsSharingResult;
import org.pelrinia.android.module.Attention.Model.AttentionRecommendResult;
import org.pelrinia.android.module.Attention.Model.AttentionStatisticResult;
import org.pelrinia.android.module.Attention.Model.AttentionTimingResult;
import org.pelrinia.android.module.Attention.Model.BbsBottomResult;
import org.pelrinia.android.module.Attention.Model.BbsInfoCommentResult;
import org.pelrinia.android.module.Attention.Model.BbsInfoResult;
import org.pelrinia.android.module.Attention.Model.BbsShareResult;
import org.pelrinia.android.module.Attention.Model.BbsSquareResult;
import org.pelrinia.android.module.Attention.Model.SendCommentResult;
import org.pelrinia.android.module.Attention.Model.SendReplyResult;
import org.pelrinia.android.module.Attention.Model.TimingStudyResult;
import org.pelrinia.android.module.Attention.Model.TopicResult;
import org.pelrinia.android.module.Attention.Model.UpdateNoteInfoResult;
import org.pelrinia.android.module.Crowd.Model.AddCrowdStatusResult;
import org.pelrinia.android.module.Crowd.Model.CrowdIdResult;
import org.pelrinia.android.module.Crowd.Model.CrowdInfoBean;
import org.pelrinia.android.module.Crowd.Model.CrowdMemberBean;
import org.pelrinia.android.module.Crowd.Model.CrowdNoticeBean;
import org.pelrinia.android.module.Crowd.Model.CrowdOpenResult;
import org.pelrinia.android.module.Crowd.Model.CrowdRankResult;
import org.pelrinia.android.module.Crowd.Model.CrowdTaskResult;
import org.pelrinia.android.module.Crowd.Model.CrowdTaskTipResult;
import org.pelrinia.android.module.Crowd.Model.GroupInfoResult;
import org.pelrinia.android.module.Crowd.Model.HomeWorkInfoResult;
import org.pelrinia.android.module.Crowd.Model.HomeWorkPushResult;
import org.pelrinia.android.module.Crowd.Model.HomeWorkResult;
import org.pelrinia.android.module.Crowd.Model.PublicCrowdBean;
import org.pelrinia.android.module.Crowd.Model.TodayCrowdRankingBean;
import org.pelrinia.android.module.Friend.Model.DayAtteRankResult;
import org.pelrinia.android.module.Friend.Model.ExaminationResult;
import org.pelrinia.android.module.Friend.Model.FindUserInfoResult;
import org.pelrinia.android.module.Friend.Model.FriendBookResult;
import org.pelrinia.android.module.Friend.Model.FriendDiaryResult;
import org.pelrinia.android.module.Friend.Model.FriendStudyResult;
import org.pelrinia.android.module.Friend.Model.MonthExamListResult;
import org.pelrinia.android.module.Friend.Model.UserFriendCountResult;
import org.pelrinia.android.module.Friend.Model.WhereFriendsResult;
import org.pelrinia.android.module.Html.model.AdInfoResult;
import org.pelrinia.android.module.Html.model.NewYearActivityResult;
import org.pelrinia.android.module.Html.model.SpringActivityResult;
import org.pelrinia.android.module.Html.model.YearlyResult;
import org.pelrinia.android.module.Integral.Model.IntegralResult;
import org.pelrinia.android.module.Integral.Model.IntegralSubsidiaryResult;
import org.pelrinia.android.module.Integral.Model.InviteShareResult;
import org.pelrinia.android.module.Login.Model.AccountResult;
import org.pelrinia.android.module.Login.Model.IMSignBean;
import org.pelrinia.android.module.Login.Model.LoginHelpResult;
import org.pelrinia.android.module.Login.Model.RegisterResult;
import org.pelrinia.android.module.Main.Model.APPUpdate;
import org.pelrinia.android.module.Main.Model.AcvityCodeResult;
import org.pelrinia.android.module.Main.Model.AppInitResult;
import org.pelrinia.android.module.Main.Model.Carduse;
import org.pelrinia.android.module.Main.Model.CrowdBean;
import org.pelrinia.android.module.Main.Model.CrowdDynamicBean;
import org.pelrinia.android.module.Main.Model.FriendsMsgResult;
import org.pelrinia.android.module.Main.Model.HomeAdResult;
import org.pelrinia.android.module.Main.Model.HomeMaequeeList;
import org.pelrinia.android.module.Main.Model.HomePublishTopicList;
import org.pelrinia.android.module.Main.Model.HomeResult;
import org.pelrinia.android.module.Main.Model.IsGardenResult;
import org.pelrinia.android.module.Main.Model.MyBannerData;
import org.pelrinia.android.module.Main.Model.NewSysMsgResult;
import org.pelrinia.android.module.Main.Model.RoomUid;
import org.pelrinia.android.module.Main.Model.SleepDetailsBean;
import org.pelrinia.android.module.Main.Model.TimeInvitationCodeResult;
import org.pelrinia.android.module.Main.Model.UnReadCount;
import org.pelrinia.android.module.Message.Model.ApplyFriendsResult;
import org.pelrinia.android.module.Message.Model.CommentResult;
import org.pelrinia.android.module.Message.Model.FaceBackList;
import org.pelrinia.android.module.Message.Model.FansResult;
import org.pelrinia.android.module.Message.Model.FeedBackDetailResult;
import org.pelrinia.android.module.Message.Model.FeedBackResult;
import org.pelrinia.android.module.Message.Model.ForwardResult;
import org.pelrinia.android.module.Message.Model.GiveThumbsResult;
import org.pelrinia.android.module.Message.Model.HomeMessageResult;
import org.pelrinia.android.module.Message.Model.MutualUserResult;
import org.pelrinia.android.module.Message.Model.NewInteractModel;
import org.pelrinia.android.module.Message.Model.ReplyResult;
import org.pelrinia.android.module.Message.Model.SysMessageResult;
import org.pelrinia.android.module.Message.Model.UserWeeklyBean;
import org.pelrinia.android.module.Message.Model.UserWeeklyListBean;
import org.pelrinia.android.module.Room.Model.AddRoomTag;
import org.pelrinia.android.module.Room.Model.ApplyJionResult;
import org.pelrinia.android.module.Room.Model.CreateRoomResult;
import org.pelrinia.android.module.Room.Model.HotTagResult;
import org.pelrinia.android.module.Room.Model.InvitationCodeResult;
import org.pelrinia.android.module.Room.Model.LiveResultBean;
import org.pelrinia.android.module.Room.Model.LiveUserInfoResult;
import org.pelrinia.android.module.Room.Model.OtherRoomResult;
import org.pelrinia.android.module.Room.Model.RoomListCateResult;
import org.pelrinia.android.module.Room.Model.RoomListResult;
import org.pelrinia.android.module.Room.Model.RoomOfficialList;
import org.pelrinia.android.module.Room.Model.RoomRemoveResult;
import org.pelrinia.android.module.Room.Model.RoomShareResult;
import org.pelrinia.android.module.Room.Model.RoomTabResult;
import org.pelrinia.android.module.Room.Model.RoomVipListResult;
import org.pelrinia.android.module.Room.Model.RoomVipResult;
import org.pelrinia.android.module.Room.Model.SetupRoomResult;
import org.pelrinia.android.module.Room.Model.TodayTimeResult;
import org.pelrinia.android.module.Room.Model.VipInviteData;
import org.pelrinia.android.module.Room.Model.isCeateRoom;
import org.pelrinia.android.module.Room.Model.joinLiveResult;
import org.pelrinia.android.module.Search.Model.SearchKeyWordResult;
import org.pelrinia.android.module.Search.Model.SearchTopicResult;
import org.pelrinia.android.module.Search.Model.SearchUserResult;
import org.pelrinia.android.module.Timing.Model.CreateMeasureWordResult;
import org.pelrinia.android.module.Timing.Model.CreateTimeResult;
import org.pelrinia.android.module.Timing.Model.CreateTodoResult;
import org.pelrinia.android.module.Timing.Model.CreateTomatoTimeResult;
import org.pelrinia.android.module.Timing.Model.DayStudyResult;
import org.pelrinia.android.module.Timing.Model.ExportRecordResult;
import org.pelrinia.android.module.Timing.Model.MeasureWordResult;
import org.pelrinia.android.module.Timing.Model.ModifyTimeTodoResult;
import org.pelrinia.android.module.Timing.Model.MonthStudyResult;
import org.pelrinia.android.module.Timing.Model.MusicListResult;
import org.pelrinia.android.module.Timing.Model.PlayTimeTodoResult;
import org.pelrinia.android.module.Timing.Model.RecordSignBean;
import org.pelrinia.android.module.Timing.Model.RestTimeFinishResult;
import org.pelrinia.android.module.Timing.Model.RoutineRecordResult;
import org.pelrinia.android.module.Timing.Model.SeasonRecordResult;
import org.pelrinia.android.module.Timing.Model.StudyRankHourResult;
import org.pelrinia.android.module.Timing.Model.StudyTogetherResult;
import org.pelrinia.android.module.Timing.Model.TheTimeConinueResult;
import org.pelrinia.android.module.Timing.Model.TheTimeFinishResult;
import org.pelrinia.android.module.Timing.Model.TheTimeInfoResult;
import org.pelrinia.android.module.Timing.Model.TheTimeStopResult;
import org.pelrinia.android.module.Timing.Model.TheTimeUidResult;
import org.pelrinia.android.module.Timing.Model.TimeRecommendResult;
import org.pelrinia.android.module.Timing.Model.TimeRoomUser;
import org.pelrinia.android.module.Timing.Model.TimeScopeRecordResult;
import org.pelrinia.android.module.Timing.Model.TimeTodoFinishResult;
import org.pelrinia.android.module.Timing.Model.TimeTodoResult;
import org.pelrinia.android.module.Timing.Model.TimeTopic;
import org.pelrinia.android.module.Timing.Model.TimingRoomResult;
import org.pelrinia.android.module.Timing.Model.TodayDateResult;
import org.pelrinia.android.module.Timing.Model.TodoIconResult;
import org.pelrinia.android.module.Timing.Model.TodoRecordResult;
import org.pelrinia.android.module.Timing.Model.TodoWhiteListBean;
import org.pelrinia.android.module.Timing.Model.TogetherRoomList;
import org.pelrinia.android.module.Timing.Model.TogetherStudyResult;
import org.pelrinia.android.module.Timing.Model.TogetherStudyRoomResult;
import org.pelrinia.android.module.Timing.Model.TomatoTimeFinishResult;
import org.pelrinia.android.module.Timing.Model.WeekStudyResult;
import org.pelrinia.android.module.Timing.Model.WxQRCodeResult;
import org.pelrinia.android.module.Timing.Model.XiGuanRecordResult;
import org.pelrinia.android.module.User.Model.AbolescentClosePwdResult;
import org.pelrinia.android.module.User.Model.AbolescentForgetResult;
import org.pelrinia.android.module.User.Model.AbolescentModifyResult;
import org.pelrinia.android.module.User.Model.AbolescentPwdResult;
import org.pelrinia.android.module.User.Model.AbolescentResult;
import org.pelrinia.android.module.User.Model.BlackListResult;
import org.pelrinia.android.module.User.Model.DailyCheckinResult;
import org.pelrinia.android.module.User.Model.DynamicLikeResult;
import org.pelrinia.android.module.User.Model.DynamicRecordResult;
import org.pelrinia.android.module.User.Model.FindPermissionBean;
import org.pelrinia.android.module.User.Model.GiftCardResult;
import org.pelrinia.android.module.User.Model.GiftCateResult;
import org.pelrinia.android.module.User.Model.InquireResult;
import org.pelrinia.android.module.User.Model.MonthRecordResult;
import org.pelrinia.android.module.User.Model.MyCheckFollowResult;
import org.pelrinia.android.module.User.Model.MyFansList;
import org.pelrinia.android.module.User.Model.MyFansResult;
import org.pelrinia.android.module.User.Model.MyFollowsConverstationList;
import org.pelrinia.android.module.User.Model.MyFollowsUserList;
import org.pelrinia.android.module.User.Model.MyFollowsUserResult;
import org.pelrinia.android.module.User.Model.MyFriendsList;
import org.pelrinia.android.module.User.Model.MyFriendsResult;
import org.pelrinia.android.module.User.Model.MyLearningBadgeResult;
import org.pelrinia.android.module.User.Model.MyLikedList;
import org.pelrinia.android.module.User.Model.MyMedalWallResult;
import org.pelrinia.android.module.User.Model.MyTopicResult;
import org.pelrinia.android.module.User.Model.MyUseOfResult;
import org.pelrinia.android.module.User.Model.MyWalletDetalsResult;
import org.pelrinia.android.module.User.Model.MyWalletResult;
import org.pelrinia.android.module.User.Model.NoteDraftListResult;
import org.pelrinia.android.module.User.Model.NoteDraftResult;
import org.pelrinia.android.module.User.Model.PayMsgResult;
import org.pelrinia.android.module.User.Model.PerfectInformationResult;
import org.pelrinia.android.module.User.Model.SchoolNameBean;
import org.pelrinia.android.module.User.Model.SelectGardeResult;
import org.pelrinia.android.module.User.Model.ShareImgResult;
import org.pelrinia.android.module.User.Model.TestTargetResult;
import org.pelrinia.android.module.User.Model.TotalRecordResult;
import org.pelrinia.android.module.User.Model.UseOfResult;
import org.pelrinia.android.module.User.Model.UserAllPermission;
import org.pelrinia.android.module.User.Model.UserBgResult;
import org.pelrinia.android.module.User.Model.UserDynamicResult;
import org.pelrinia.android.module.User.Model.UserEducationResult;
import org.pelrinia.android.module.User.Model.UserGardResult;
import org.pelrinia.android.module.User.Model.UserImageModel;
import org.pelrinia.android.module.User.Model.UserMobileResult;
import org.pelrinia.android.module.User.Model.UserNoteResult;
import org.pelrinia.android.module.User.Model.UserPersonalCenterResult;
import org.pelrinia.android.module.User.Model.UserSchoolMessageBean;
import org.pelrinia.android.module.User.Model.UserTargetResult;
import org.pelrinia.android.module.User.Model.WeekRecordResult;
import org.pelrinia.android.module.User.Model.YearRecordResult;
import org.pelrinia.android.module.User.present.DailyTodayResult;
import org.pelrinia.android.module.Vip.Model.AliPayResult;
import org.pelrinia.android.module.Vip.Model.ShopPrivilegeResult;
import org.pelrinia.android.module.Vip.Model.ShopResult;
import org.pelrinia.android.module.Vip.Model.WxPayResult;
import org.pelrinia.android.module.Widget.Model.SystemMssageBean;
import org.pelrinia.android.module.calendar.Model.AllCalenderResult;
import org.pelrinia.android.module.calendar.Model.CalenderBgResult;
import org.pelrinia.android.module.calendar.Model.CalenderInfoResult;
import org.pelrinia.android.module.calendar.Model.HomeCalendarResult;
import org.pelrinia.android.module.calendar.Model.MyCalenderResult;
import org.pelrinia.android.module.push.Model.AddResult;
import org.pelrinia.android.module.push.Model.HotTopicResult;
import org.pelrinia.android.module.push.Model.PublishResult;
import org.pelrinia.android.module.push.Model.PushSleepResult;
import org.pelrinia.android.module.push.Model.PushSleepSignBean;
import org.pelrinia.android.module.push.Model.TopicIDResult;
import org.pelrinia.android.module.renzheng.Model.FaceSign;
import org.pelrinia.android.module.renzheng.Model.RenZhengInfoResult;
import org.pelrinia.android.module.renzheng.Model.RenZhengList;
import org.pelrinia.android.module.renzheng.Model.RenZhengReal;
import org.pelrinia.android.module.renzheng.Model.RenZhengStatus;
import org.pelrinia.android.module.renzheng.Model.RenZhengThreeBean;
import org.melrodor.mvp.base.BaseModel;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.HTTP;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;
import retrofit2.http.QueryMap;

public interface ApiService {

    //声音验证码
    @GET("user/send_vms/{mobile}")
    Flowable<BaseModel> SendVoiceCode(@Path("mobile") String mobile);

    //验证码获取
    @GET("user/send_sms/{mobile}")
    Flowable<BaseModel> SendPhoneCode(@Path("mobile") String mobile);
    //修改手机验证码获取
    @FormUrlEncoded
    @POST("user/send_change_mobile_sms")
    Flowable<BaseModel> SendUpdateMobileCode(@FieldMap Map<String, String> map);
    //新的手机验证码获取
    @GET("user/send_out_sms/{mobile}/{area_code}")
    Flowable<BaseModel> SendOutPhoneCode(@Path("mobile") String mobile, @Path("area_code") String code);


    //账号密码注册
    @FormUrlEncoded
    @POST("user/register")
    Flowable<RegisterResult> DoRegisters(@FieldMap Map<String, String> map);

    //忘记密码
    @FormUrlEncoded
    @PUT("user/forget_password")
    Flowable<BaseModel> ForgetPassword(@FieldMap Map<String, String> map);

    //快速登陆
    @FormUrlEncoded
    @POST("user/sms_login")
    Flowable<AccountResult> DoQuickLogin(@FieldMap Map<String, String> map);

    //快速登陆
    @FormUrlEncoded
    @POST("aurora/get_phone")
    Flowable<AccountResult> DoFastLogin(@FieldMap Map<String, String> map);

    //密码登陆
    @FormUrlEncoded
    @POST("user/login")
    Flowable<AccountResult> DoPwdLogin(@FieldMap Map<String, String> map);

    //完善资料
    @FormUrlEncoded
    @PUT("user")
    Observable<HttpResult<PerfectInformationResult>> DoPerfectInformation(@FieldMap Map<String, String> map);

    //首页数据
    @FormUrlEncoded
    @POST("home/rec_cache")
    Flowable<HomeResult> getHomeList(@FieldMap Map<String, String> map);

    //头部广告
    @GET("home/activity")
    Flowable<HomeAdResult> getHomeAdData();

    //退出
    @FormUrlEncoded
    @POST("user/logout")
    Flowable<BaseModel> logout(@FieldMap Map<String, String> map);

    //登陆帮助
    @POST("user/problem_list")
    Flowable<LoginHelpResult> getLoginHelp();

    //意见反馈标签
    @FormUrlEncoded
    @POST("feedback/type_list")
    Flowable<FaceBackList> getFaceBackType(@FieldMap Map<String, String> map);

    //意见反馈
    @FormUrlEncoded
    @POST("feedback/create")
    Flowable<BaseModel> getFeedback(@FieldMap Map<String, String> map);

    //提交登陆帮助
    @FormUrlEncoded
    @POST("user/add_feedback")
    Flowable<BaseModel> submitLoginHelp(@FieldMap Map<String, String> map);

    //用户邀请分享
    @GET("user/share_register")
    Flowable<InviteShareResult> getInviteShare();
    //修改用户头像
    @FormUrlEncoded
    @PUT("user/avatar")
    Flowable<BaseModel> uploadHeaderIg(@FieldMap Map<String,String> stringMap);

    //头部广告图
    @GET("activity/fix_banner")
    Flowable<MyBannerData> getBannerData();

    //上传图片Id
    @FormUrlEncoded
    @POST("image/upload_one")
    Flowable<UserImageModel> getImageId(@FieldMap Map<String,String> stringMap);

    //微信通知二维码
    @GET("wxnotice/qrcode")
    Flowable<WxQRCodeResult> getWxQRCode();

    //好友排名
    @FormUrlEncoded
    @POST("continuouslearn/friend_continuous_list")
    Flowable<DayAtteRankResult> getFriendContinuousAtteRank(@FieldMap Map<String, String> map);

    //friendhobby/friendhobby_list
    @FormUrlEncoded
    @POST("friendhobby/friendhobby_list")
    Flowable<FriendBookResult> getFriendBookList(@FieldMap Map<String, String> map);

    //用户bbs相关
    @FormUrlEncoded
    @POST("dynamic/info")
    Flowable<UserDynamicResult> getUserDynamic(@FieldMap Map<String, String> map);

    //用户bbs笔记
    @FormUrlEncoded
    @POST("dynamic/diary")
    Flowable<UserNoteResult> getUserNote(@FieldMap Map<String, String> map);

    //用户动态
    @FormUrlEncoded
    @POST("dynamic/attention")
    Flowable<AttentionRecommendResult> getAttentionUser(@FieldMap Map<String, String> map);

    //用户计时
    @FormUrlEncoded
    @POST("dynamic/advice")
    Flowable<AttentionTimingResult> getTimingUserList(@FieldMap Map<String, String> map);

    //话题笔记
    @FormUrlEncoded
    @POST("dynamic/topic")
    Flowable<AttentionRecommendResult> getTopicHot(@FieldMap Map<String, String> map);

    //热门搜索
    @GET("search/key_word")
    Flowable<SearchKeyWordResult> getsearchKeyWord();

    //话题搜索
    @FormUrlEncoded
    @POST("search")
    Flowable<SearchTopicResult> SearchList(@FieldMap Map<String, String> map);

    //用户搜索
    @FormUrlEncoded
    @POST("search")
    Flowable<SearchUserResult> SearchUserList(@FieldMap Map<String, String> map);

    //取消关注
    @FormUrlEncoded
    @HTTP(method = "DELETE", path = "attention/cancel", hasBody = true)
    Flowable<BaseModel> cancelAttention(@FieldMap Map<String, String> map);

    //意见反馈详情
    @FormUrlEncoded
    @POST("message/back_msg")
    Flowable<FeedBackDetailResult> getFeedBackDetail(@FieldMap Map<String, String> map);

    //意见反馈列表
    @FormUrlEncoded
    @POST("message/back_list")
    Flowable<FeedBackResult> getFeedBackList(@FieldMap Map<String, String> map);

    //好友排名
    @FormUrlEncoded
    @POST("continuouslearn/day_atte_rank")
    Flowable<DayAtteRankResult> getFriendDayAtteRank(@FieldMap Map<String, String> map);

    //积分周排名
    @FormUrlEncoded
    @POST("continuouslearn/week_atte_rank")
    Flowable<DayAtteRankResult> getFriendWeekAtteRank(@FieldMap Map<String, String> map);

    //积分月排名
    @FormUrlEncoded
    @POST("continuouslearn/month_atte_rank")
    Flowable<DayAtteRankResult> getFriendMonthAtteRank(@FieldMap Map<String, String> map);

    //积分季度排名
    @FormUrlEncoded
    @POST("continuouslearn/quarter_atte_rank")
    Flowable<DayAtteRankResult> getFriendQuarterAtteRank(@FieldMap Map<String, String> map);

    //积分年排名
    @FormUrlEncoded
    @POST("continuouslearn/year_atte_rank")
    Flowable<DayAtteRankResult> getFriendYearAtteRank(@FieldMap Map<String, String> map);

    //积分连续排名
    @FormUrlEncoded
    @POST("continuouslearn/continuous_list")
    Flowable<StudyRankHourResult> getSyudyRankContinuous(@FieldMap Map<String, String> map);

    //学习排名时间
    @FormUrlEncoded
    @POST("continuouslearn/user_day_rank")
    Flowable<StudyRankHourResult> getSyudyRankDay(@FieldMap Map<String, String> map);

    //周排名时间
    @FormUrlEncoded
    @POST("continuouslearn/user_week_rank")
    Flowable<StudyRankHourResult> getSyudyRankWeek(@FieldMap Map<String, String> map);

    //月排名时间
    @FormUrlEncoded
    @POST("continuouslearn/user_month_rank")
    Flowable<StudyRankHourResult> getSyudyRankMonth(@FieldMap Map<String, String> map);

    //季度排名时间
    @FormUrlEncoded
    @POST("continuouslearn/user_quarter_rank")
    Flowable<StudyRankHourResult> getSyudyRankQuartery(@FieldMap Map<String, String> map);

    //年排名时间
    @FormUrlEncoded
    @POST("continuouslearn/user_year_rank")
    Flowable<StudyRankHourResult> getSyudyRankYear(@FieldMap Map<String, String> map);


    //系统消息
    @FormUrlEncoded
    @POST("message/aide_list")
    Flowable<SysMessageResult> getSysMessageList(@FieldMap Map<String, String> map);


    //新点赞列表
    @FormUrlEncoded
    @POST("message/diary_fav")
    Flowable<GiveThumbsResult> getGiveThumbsList(@FieldMap Map<String, String> map);

    //转发列表
    @FormUrlEncoded
    @POST("message/diary_forward")
    Flowable<ForwardResult> getForwardList(@FieldMap Map<String, String> map);

    //互动消息
    @FormUrlEncoded
    @POST("message/interact")
    Flowable<NewInteractModel> getInteractMessage(@FieldMap Map<String, String> map);

    //新粉丝列表
    @FormUrlEncoded
    @POST("message/fan_list")
    Flowable<FansResult> getMessageFansList(@FieldMap Map<String, String> map);

    //新评论回复列表
    @FormUrlEncoded
    @POST("message/reply_list")
    Flowable<ReplyResult> getReplyList(@FieldMap Map<String, String> map);

    //新评论列表
    @FormUrlEncoded
    @POST("message/comment_list")
    Flowable<CommentResult> getMessageCommentList(@FieldMap Map<String, String> map);

    //学习分享
    @GET("statistics/statistics_Share")
    Flowable<RecordSignBean> getRecordShareSign();


    //好友列表
    @FormUrlEncoded
    @POST("friend/list")
    Flowable<MyFriendsResult> getFriendsList(@FieldMap Map<String, String> map);

    //删除好友
    @FormUrlEncoded
    @HTTP(method = "DELETE", path = "friend/remove", hasBody = true)
    Flowable<BaseModel> getRemoveFriendsList(@FieldMap Map<String, String> map);

    //申请好友列表
    @FormUrlEncoded
    @POST("friend/get_apply_list")
    Flowable<ApplyFriendsResult> getApplyFriendsList(@FieldMap Map<String, String> map);

    //处理好友
    @FormUrlEncoded
    @POST("friend/handle")
    Flowable<BaseModel> applyFriend(@FieldMap Map<String, String> map);

    //社区评论
    @FormUrlEncoded
    @POST("diary/comment")
    Flowable<BbsInfoCommentResult> getBbsComment(@FieldMap Map<String, String> map);

    //消息中心列表
    @FormUrlEncoded
    @POST("message/list")
    Flowable<HomeMessageResult> getMessageList(@FieldMap Map<String, String> map);

    //社区详情列表
    @FormUrlEncoded
    @POST("dynamic/detail")
    Flowable<BbsInfoResult> getBbsInfo(@FieldMap Map<String, String> map);

    //社区笔记详情
    @FormUrlEncoded
    @POST("dynamic/learning_detail")
    Flowable<DynamicRecordResult> getDynamicRecord(@FieldMap Map<String, String> map);

    //点赞
    @FormUrlEncoded
    @POST("diary/fav")
    Flowable<BaseModel> addLike(@FieldMap Map<String, String> map);

    //取消点赞
    @FormUrlEncoded
    @HTTP(method = "DELETE", path = "diary/cancel", hasBody = true)
    Flowable<BaseModel> cancelLike(@FieldMap Map<String, String> map);

    //笔记点赞列表
    @FormUrlEncoded
    @POST("dynamic/fav")
    Flowable<DynamicLikeResult> getUserLike(@FieldMap Map<String, String> map);

    //用户个人信息
    @FormUrlEncoded
    @POST("user/information")
    Flowable<UserPersonalCenterResult> getUserPersonalCenter(@FieldMap Map<String, String> map);

    //用户个人信息
    @FormUrlEncoded
    @POST("user/getinformation_new")
    Flowable<UserPersonalCenterResult> getUserPersonalCenterNew(@FieldMap Map<String, String> map);

    //编辑用户信息
    @FormUrlEncoded
    @PUT("user")
    Flowable<BaseModel> upUserMessage(@FieldMap Map<String, String> map);

    //举报
    @FormUrlEncoded
    @POST("tip/offs")
    Flowable<BaseModel> getReport(@FieldMap Map<String, String> map);

    //设置笔记置顶
    @FormUrlEncoded
    @POST("diary/diary_top")
    Flowable<BaseModel> setNoteTop(@FieldMap Map<String, String> map);

    //取消笔记置顶
    @FormUrlEncoded
    @POST("diary/cancel_diary_top")
    Flowable<BaseModel> setCancelNoteTop(@FieldMap Map<String, String> map);

    //笔记置顶(type 1)或取消置顶(type 2)
    @FormUrlEncoded
    @POST("diary/set_top")
    Flowable<BaseModel> getNoteTop(@FieldMap Map<String, String> map);

    //拉黑
    @FormUrlEncoded
    @POST("attention/create_black_list")
    Flowable<BaseModel> addBlackList(@FieldMap Map<String, String> map);

    //转发
    @FormUrlEncoded
    @POST("diary/forward")
    Flowable<BaseModel> getTransmit(@FieldMap Map<String, String> map);

    //编辑圈子的图片
    @FormUrlEncoded
    @PUT("diary/update")
    Flowable<BaseModel> sendBbsImg(@FieldMap Map<String, String> map);

    //编辑完成返回id
    @FormUrlEncoded
    @PUT("diary/update")
    Flowable<UpdateNoteInfoResult> updateNoteInfo(@FieldMap Map<String, String> map);


    //删除评论回复
    @FormUrlEncoded
    @HTTP(method = "DELETE", path = "diary/remove_cmt_reply", hasBody = true)
    Flowable<BaseModel> getRemoveCmtReply(@FieldMap Map<String, String> map);


    //手机号信息
    @POST("user/change_info")
    Flowable<UserMobileResult> getUserMobile();

    //验证手机
    @FormUrlEncoded
    @POST("user/verify_change_mobile")
    Flowable<BaseModel> updateMobileVerify(@FieldMap Map<String, String> map);

//    评论
    @FormUrlEncoded
    @POST("diary/cmnt")
    Flowable<SendCommentResult> sendComment(@FieldMap Map<String, String> map);

    //    回复
    @FormUrlEncoded
    @POST("diary/reply")
    Flowable<SendReplyResult> sendReply(@FieldMap Map<String, String> map);

    //    发布者详情
    @FormUrlEncoded
    @POST("dynamic/publisher_detail")
    Flowable<BbsBottomResult> getBbsInfoUser(@FieldMap Map<String, String> map);

    //    转发
    @FormUrlEncoded
    @POST("dynamic/forward")
    Flowable<BbsShareResult> getBbsShareInfo(@FieldMap Map<String, String> map);

    //    转发
    @FormUrlEncoded
    @POST("room/forward")
    Flowable<BbsShareResult> getLiveShareInfo(@FieldMap Map<String, String> map);

    //话题详情
    @FormUrlEncoded
    @POST("topic/info")
    Flowable<TopicResult> getTopic(@FieldMap Map<String, String> map);


    //话题关注列表
    @FormUrlEncoded
    @POST("topic/attention")
    Flowable<TopicResult> getTopicAttention(@FieldMap Map<String, String> map);


    //话题取消关注列表
    @FormUrlEncoded
    @POST("topic/cancel")
    Flowable<TopicResult> getTopicCancle(@FieldMap Map<String, String> map);

    //话题tid
    @FormUrlEncoded
    @POST("topic/search")
    Flowable<TopicIDResult> getTopicID(@FieldMap Map<String, String> map);

    //话题搜索结果
    @FormUrlEncoded
    @POST("topic/seek")
    Flowable<org.pelrinia.android.module.push.Model.SearchTopicResult> getSearchTopic(@FieldMap Map<String, String> map);

    //活动列表
    @FormUrlEncoded
    @POST("topic/activity")
    Flowable<HomePublishTopicList> getActivityTopic(@FieldMap Map<String, String> map);

    //计时话题列表
    @FormUrlEncoded
    @POST("topic/punch_in")
    Flowable<TimeTopic> getTimeTopic(@FieldMap Map<String, String> map);

    //热门话题列表
    @FormUrlEncoded
    @POST("topic/hot")
    Flowable<HotTopicResult> getHotTopic(@FieldMap Map<String, String> map);

    //广场搜索
    @FormUrlEncoded
    @POST("dynamic/topic")
    Flowable<AttentionRecommendResult> getTopicBbs(@FieldMap Map<String, String> map);

    //添加话题
    @FormUrlEncoded
    @POST("topic/add")
    Flowable<AddResult> AddTopic(@FieldMap Map<String, String> map);

    //设置计时
    @FormUrlEncoded
    @POST("timing/create")
    Flowable<CreateTimeResult> getCreateTime(@FieldMap Map<String, String> map);


    //计时目标列表
    @FormUrlEncoded
    @POST("measure_word/list")
    Flowable<MeasureWordResult> getMeasureWordList(@FieldMap Map<String, String> map);

    /**
     * Posts the map as form fields to measure_word/create and parses the reply into
     * CreateMeasureWordResult; the list itself is read by getMeasureWordList through
     * measure_word/list. As with every method here, nothing is sent until the returned Flowable is
     * subscribed.
     */
    @FormUrlEncoded
    @POST("measure_word/create")
    Flowable<CreateMeasureWordResult> createMeasureWord(@FieldMap Map<String, String> map);

    /**
     * Parameterless GET on target/user returning UserTargetResult; updateTarget writes through
     * target/save and getTestTraget lists via target/list.
     */
    @GET("target/user")
    Flowable<UserTargetResult> getUserTarget();

    //添加目标
    @FormUrlEncoded
    @POST("target/save")
    Flowable<BaseModel> updateTarget(@FieldMap Map<String, String> map);

    //移动学习里获取每日一句话
    @GET("points/today")
    Flowable<DailyTodayResult> getDailyToday();

    //每日签到
    @FormUrlEncoded
    @POST("points/daily_checkin")
    Flowable<DailyCheckinResult> getDailyCheckin(@FieldMap Map<String, String> map);

    //移动学习奖励说明
    @GET("score/list")
    Flowable<InquireResult> getInquire();

    //积分记录
    @FormUrlEncoded
    @POST("points/week")
    Flowable<IntegralResult> getIntegral(@FieldMap Map<String, String> map);

    //积分详情记录
    @FormUrlEncoded
    @POST("points/detail")
    Flowable<IntegralSubsidiaryResult> getIntegralSubsidiary(@FieldMap Map<String, String> map);

    //    积分兑换
    @FormUrlEncoded
    @POST("exchange/exchange_vip")
    Flowable<BaseModel> getVipCode(@FieldMap Map<String, String> map);

    //正在学习
    @FormUrlEncoded
    @POST("timing/underway_study")
    Flowable<TimingStudyResult> getTimingStudy(@FieldMap Map<String, String> map);

    //广播点赞记录
    @FormUrlEncoded
    @POST("timing/fav")
    Flowable<BaseModel> getTimefav(@FieldMap Map<String, String> map);

    //    广播
    @FormUrlEncoded
    @POST("timing/member")
    Flowable<TogetherStudyResult> getTogetherStudy(@FieldMap Map<String, String> map);

    // 播单列表
    @FormUrlEncoded
    @POST("music/list")
    Flowable<MusicListResult> getMusicList(@FieldMap Map<String, String> map);

    //计时结束界面信息
    @FormUrlEncoded
    @PUT("timing/finish")
    Flowable<TheTimeFinishResult> getTimeFinish(@FieldMap Map<String, String> map);

    //广播详情
    @FormUrlEncoded
    @POST("timing/info")
    Flowable<TheTimeInfoResult> getTimeInfo(@FieldMap Map<String, String> map);

    //广播时间
    @FormUrlEncoded
    @POST("timing/uid")
    Flowable<TheTimeUidResult> getTimeUid(@FieldMap Map<String, String> map);

    //厅时间
    @FormUrlEncoded
    @POST("timing/recommend")
    Flowable<TimeRecommendResult> getTimeRecommend(@FieldMap Map<String, String> map);

//    计时房间
    @FormUrlEncoded
    @POST("timingroom/timing_room_info")
    Flowable<TimingRoomResult> getTimgRoom(@FieldMap Map<String, String> map);

    //    新的发布动态
    @FormUrlEncoded
    @POST("diary/publish")
    Flowable<PublishResult> getSubmitBbs(@FieldMap Map<String, String> map);
    //  首页轮播
    @GET("home/roll")
    Flowable<HomeMaequeeList> getHomeMarqueeList();


    //聊天记录
    @FormUrlEncoded
    @POST("waiter/find_chat_record")
    Flowable<BaseModel> getHistoryMessageList(@FieldMap Map<String, String> map);

    //学伴数量
    @FormUrlEncoded
    @POST("friendhobby/is_have_friend")
    Flowable<UserFriendCountResult> getUserFriendCount(@FieldMap Map<String, String> map);

    //  房间列表
    @FormUrlEncoded
    @POST("category")
    Flowable<RoomListResult> getRoomList(@FieldMap Map<String, String> map);

    // 房间列表Cate
    @FormUrlEncoded
    @POST("room")
    Flowable<RoomListCateResult> getRoomListResult(@FieldMap Map<String, String> map);

    //vip房间列表Cate
    @FormUrlEncoded
    @POST("room/vip")
    Flowable<RoomVipListResult> getRoomListVip(@FieldMap Map<String, String> map);

    //进入直播间初始化
    @FormUrlEncoded
    @POST("room/info")
    Flowable<LiveResultBean> getRoomLiveInit(@FieldMap Map<String, String> map);

    //直播间分享
    @FormUrlEncoded
    @POST("timingroom/room_share")
    Flowable<RoomShareResult> getRoomShareInfo(@FieldMap Map<String, String> map);

    //  房间标签
    @FormUrlEncoded
    @POST("category/tags")
    Flowable<RoomTabResult> getRoomTab(@FieldMap Map<String, String> map);

    //    房间状态获取房间号
    @GET("room/in_room")
    Flowable<RoomUid> getRoomUid();

    //    申请加入房间
    @FormUrlEncoded
    @POST("room/apply_add")
    Flowable<ApplyJionResult> applyJion(@FieldMap Map<String, String> map);

    //高热度标签
    @FormUrlEncoded
    @POST("tag/hot")
    Flowable<HotTagResult> getRoomHotTag(@FieldMap Map<String, String> map);

    //高搜索标签
    @FormUrlEncoded
    @POST("tag/seek")
    Flowable<HotTagResult> getRoomSearchTag(@FieldMap Map<String, String> map);

    //创建房间
    @FormUrlEncoded
    @POST("room/create")
    Flowable<SetupRoomResult> getSetupRoom(@FieldMap Map<String, String> map);

    //创建房间
    @FormUrlEncoded
    @POST("room/card_create")
    Flowable<CreateRoomResult> createRoom(@FieldMap Map<String, String> map);

    //房间列表
    @FormUrlEncoded
    @POST("room/list")
    Flowable<RoomOfficialList> getRoomOfficialList(@FieldMap Map<String, String> map);

    //卡片房间列表
    @FormUrlEncoded
    @POST("room/card_list")
    Flowable<RoomOfficialList> getRoomCreateList(@FieldMap Map<String, String> map);

    //其他分类房间列表
    @FormUrlEncoded
    @POST("room/help_room_list")
    Flowable<RoomOfficialList> getRoomOtherCateList(@FieldMap Map<String, String> map);

    //其他分类列表
    @FormUrlEncoded
    @POST("category/get_help_list")
    Flowable<OtherRoomResult> getRoomOtherList(@FieldMap Map<String, String> map);

    //加入房间
    @FormUrlEncoded
    @POST("room/member_add")
    Flowable<joinLiveResult> joinLive(@FieldMap Map<String, String> map);

    //离开房间
    @FormUrlEncoded
    @HTTP(method = "DELETE", path = "room/member_remove", hasBody = true)
    Flowable<RoomRemoveResult> getRoomRemove(@FieldMap Map<String, String> map);

    //VIP信息
    @FormUrlEncoded
    @POST("user/vip")
    Flowable<RoomVipResult> getRoomVip(@FieldMap Map<String, String> map);

    //    邀请码
    @FormUrlEncoded
    @POST("room/invitation_code")
    Flowable<InvitationCodeResult> getInvitationCode(@FieldMap Map<String, String> map);

    //关键字查找用户
    @FormUrlEncoded
    @POST("find/find_user_bykeywords")
    Flowable<FindUserInfoResult> getUserByKey(@FieldMap Map<String, String> map);

    //版本更新
    @FormUrlEncoded
    @POST("app/info")
    Flowable<APPUpdate> getUpdateAPP(@FieldMap Map<String, String> map);


//    创建房间成功接口触发邀请操作
    @FormUrlEncoded
    @POST("room/vip_forward")
    Flowable<VipInviteData> getVipInviteData(@FieldMap Map<String, String> map);

    //游客
    @FormUrlEncoded
    @POST("user/tourist")
    Flowable<LiveUserInfoResult> liveUserInfo(@FieldMap Map<String, String> map);

    //房间时间查询
    @FormUrlEncoded
    @POST("timingroom/get_day_time")
    Flowable<TodayDateResult> getTodayData(@FieldMap Map<String, String> map);

    //计时房间列表
    @FormUrlEncoded
    @POST("timingroom/timing_room_list")
    Flowable<TogetherStudyRoomResult> getTogetherRoom(@FieldMap Map<String, String> map);

    //计时房间详情
    @FormUrlEncoded
    @POST("timingroom/timing_room_info")
    Flowable<TogetherRoomList> getTogetherRoomList(@FieldMap Map<String, String> map);

    //计时房间用户信息
    @FormUrlEncoded
    @POST("timingroom/room_user_info")
    Flowable<TimeRoomUser> getUserTimg(@FieldMap Map<String, String> map);

    //计时房间邀请码
    @FormUrlEncoded
    @POST("timingroom/get_timing_room")
    Flowable<TimeInvitationCodeResult> getTimeInvitationCode(@FieldMap Map<String, String> map);

    //首页数据
    @POST("home/index_new")
    Flowable<AppInitResult> initApp();

    //房间麦克风
    @FormUrlEncoded
    @POST("room/microphone")
    Flowable<BaseModel> closeRoomMic(@FieldMap Map<String, String> stringStringMap);

    /**
     * Parameterless GET on room/is_have_created; the reply is parsed into isCeateRoom.
     */
    @GET("room/is_have_created")
    Flowable<isCeateRoom> isCeeateRoom();

    //支付宝回调
    @FormUrlEncoded
    @POST("alipay/return")
    Flowable<BaseModel> getAlipayReturn(@FieldMap Map<String, String> map);

    //商城分类列表
    @FormUrlEncoded
    @POST("product/list")
    Flowable<ShopResult> getShopList(@FieldMap Map<String, String> map);

//阿里支付
    @FormUrlEncoded
    @POST("pay/alipay")
    Flowable<AliPayResult> getAlipayInfo(@FieldMap Map<String, String> map);

    //微信支付
    @FormUrlEncoded
    @POST("pay/wxpay")
    Flowable<WxPayResult> getWxpayInfo(@FieldMap Map<String, String> map);

//    存储草稿
    @FormUrlEncoded
    @POST("draft/set_draft")
    Flowable<NoteDraftResult> saveNoteDraft(@FieldMap Map<String, String> map);
//    草稿列表
    @FormUrlEncoded
    @POST("draft/draft_list")
    Flowable<NoteDraftListResult> getDraftList(@FieldMap Map<String, String> map);

    //    草稿详情
    @FormUrlEncoded
    @POST("draft/draft_detail")
    Flowable<NoteDraftResult> getDraftDetail(@FieldMap Map<String, String> map);

    //    删除草稿
    @FormUrlEncoded
    @POST("draft/del_draft")
    Flowable<BaseModel> deleteNoteDraft(@FieldMap Map<String, String> map);

//添加考试日历
    @FormUrlEncoded
    @POST("examination/add_examination")
    Flowable<BaseModel> addCalenderInfo(@FieldMap Map<String, String> map);
//    删除日历
    @FormUrlEncoded
    @POST("examination/del_examination")
    Flowable<BaseModel> delMyCalendar(@FieldMap Map<String, String> map);

    @FormUrlEncoded
    @HTTP(method = "DELETE", path = "answer_room_appt/cancel", hasBody = true)
    Flowable<BaseModel> AskRoomCancle(@FieldMap Map<String, String> map);

    /**
     * Posts form fields to answer_room/info and parses the reply into AskRoomInfoResult; the map
     * must hold no null key or value or the call fails before it is sent.
     */
    @FormUrlEncoded
    @POST("answer_room/info")
    Flowable<AskRoomInfoResult> AskRoomInfo(@FieldMap Map<String, String> map);

    /**
     * Posts to answer_room_appt/create; only the BaseModel envelope is parsed from the reply, and
     * AskRoomCancle reverses it with a bodied DELETE.
     */
    @FormUrlEncoded
    @POST("answer_room_appt/create")
    Flowable<BaseModel> AskRoomJoin(@FieldMap Map<String, String> map);

    /**
     * Posts to user/attention_friend and reads the reply as MyCheckFollowResult.
     */
    @FormUrlEncoded
    @POST("user/attention_friend")
    Flowable<MyCheckFollowResult> CheckFollow(@FieldMap Map<String, String> map);

    /**
     * Posts the creation fields to answer_room/create; the reply is parsed into CreateAskRoom, a
     * type whose simple name matches this method's.
     */
    @FormUrlEncoded
    @POST("answer_room/create")
    Flowable<CreateAskRoom> CreateAskRoom(@FieldMap Map<String, String> map);

    /**
     * Form POST to crowd/arrangement_work; only the BaseModel envelope is parsed from the reply.
     */
    @FormUrlEncoded
    @POST("crowd/arrangement_work")
    Flowable<BaseModel> CreateHomeWork(@FieldMap Map<String, String> map);

    /**
     * Shares XiGuanRecordResult with XiGuanStudyRecord, so replies from both
     * statistics/target_timing_todo and statistics/habit_timing_todo are parsed into that one
     * model.
     */
    @FormUrlEncoded
    @POST("statistics/target_timing_todo")
    Flowable<XiGuanRecordResult> MuBiaoStudyRecord(@FieldMap Map<String, String> map);

    /**
     * This and the next four methods all post to index/Userpad/login and differ only in the model
     * the reply is parsed into; which fields are present depends on what the server returns for
     * the given map.
     */
    @FormUrlEncoded
    @POST("index/Userpad/login")
    Flowable<MyFansList> MyFansList(@FieldMap Map<String, String> map);

    /**
     * Same index/Userpad/login path as MyFansList; the reply is parsed into
     * MyFollowsConverstationList.
     */
    @FormUrlEncoded
    @POST("index/Userpad/login")
    Flowable<MyFollowsConverstationList> MyFollowsConverstationList(@FieldMap Map<String, String> map);

    /**
     * Same index/Userpad/login path again, parsed into MyFollowsUserList.
     */
    @FormUrlEncoded
    @POST("index/Userpad/login")
    Flowable<MyFollowsUserList> MyFollowsUserList(@FieldMap Map<String, String> map);

    /**
     * Same index/Userpad/login path again, parsed into MyFriendsList.
     */
    @FormUrlEncoded
    @POST("index/Userpad/login")
    Flowable<MyFriendsList> MyFriendsList(@FieldMap Map<String, String> map);

    /**
     * Last of the five index/Userpad/login methods, parsed into MyLikedList.
     */
    @FormUrlEncoded
    @POST("index/Userpad/login")
    Flowable<MyLikedList> MyLikedList(@FieldMap Map<String, String> map);

    /**
     * Posts to topic/user_list and returns the list as MyTopicResult.
     */
    @FormUrlEncoded
    @POST("topic/user_list")
    Flowable<MyTopicResult> MyTopicResultList(@FieldMap Map<String, String> map);

    /**
     * Sends the same bodied DELETE on room/member_remove as getRoomRemove, but parses the reply
     * into joinLiveResult instead of RoomRemoveResult, so a change to that reply affects both
     * models.
     */
    @FormUrlEncoded
    @HTTP(method = "DELETE", path = "room/member_remove", hasBody = true)
    Flowable<joinLiveResult> RemoveLive(@FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST("statistics/common_timing_todo")
    Flowable<TodoRecordResult> TodoStudyRecord(@FieldMap Map<String, String> map);

    /**
     * Posts to statistics/habit_timing_todo; see MuBiaoStudyRecord for the shared result type.
     */
    @FormUrlEncoded
    @POST("statistics/habit_timing_todo")
    Flowable<XiGuanRecordResult> XiGuanStudyRecord(@FieldMap Map<String, String> map);

    /**
     * Posts to attention/add; cancelAttention reverses it with a bodied DELETE on
     * attention/cancel.
     */
    @FormUrlEncoded
    @POST("attention/add")
    Flowable<BaseModel> addAttention(@FieldMap Map<String, String> map);

    /**
     * Posts to answer_room/queue and returns AddLineResult; cancleQuestionLine leaves through a
     * PUT on answer_room/cancel_queue.
     */
    @FormUrlEncoded
    @POST("answer_room/queue")
    Flowable<AddLineResult> addQuestionLine(@FieldMap Map<String, String> map);

    /**
     * Posts to authentication/user_real; only the BaseModel envelope comes back.
     */
    @FormUrlEncoded
    @POST("authentication/user_real")
    Flowable<BaseModel> addRenZhengReal(@FieldMap Map<String, String> map);

    /**
     * Posts to tag/add and reads the reply as AddRoomTag.
     */
    @FormUrlEncoded
    @POST("tag/add")
    Flowable<AddRoomTag> addRoomhTag(@FieldMap Map<String, String> map);

    /**
     * Posts to room/apply_handle; the request being handled is sent by applyJion to
     * room/apply_add.
     */
    @FormUrlEncoded
    @POST("room/apply_handle")
    Flowable<BaseModel> applyHandle(@FieldMap Map<String, String> map);

    /**
     * Form POST to room/set_auth returning only BaseModel.
     */
    @FormUrlEncoded
    @POST("room/set_auth")
    Flowable<BaseModel> applyRoomAuth(@FieldMap Map<String, String> map);

    /**
     * Posts to answer_room_question/list, parsed into QuestionBoxResult.
     */
    @FormUrlEncoded
    @POST("answer_room_question/list")
    Flowable<QuestionBoxResult> askQeustionList(@FieldMap Map<String, String> map);

    /**
     * Posts to answer_room/begin, parsed into askStartLive; its counterpart finishLive posts to
     * answer_room/finish.
     */
    @FormUrlEncoded
    @POST("answer_room/begin")
    Flowable<askStartLive> askStartLive(@FieldMap Map<String, String> map);

    /**
     * Posts to answer_room/attention, a separate path from the general attention/add used by
     * addAttention.
     */
    @FormUrlEncoded
    @POST("answer_room/attention")
    Flowable<BaseModel> attentionAskUser(@FieldMap Map<String, String> map);

    @FormUrlEncoded
    @PUT("answer_room/cancel_queue")
    Flowable<BaseModel> cancleQuestionLine(@FieldMap Map<String, String> map);

    /**
     * Form POST to crowd/clearmsg; the reply is read only as BaseModel.
     */
    @FormUrlEncoded
    @POST("crowd/clearmsg")
    Flowable<BaseModel> clearCrowdMsg(@FieldMap Map<String, String> map);

    /**
     * Posts to crowd/publish_task; getDeleteTask posts to crowd/delete_task for removal.
     */
    @FormUrlEncoded
    @POST("crowd/publish_task")
    Flowable<BaseModel> createCrowdTask(@FieldMap Map<String, String> map);

    /**
     * Posts to timing_todo/create; startTimeTodo, finishTimeTodo, modifyTimeTodo and
     * removeTimeTodo each use their own timing_todo path.
     */
    @FormUrlEncoded
    @POST("timing_todo/create")
    Flowable<CreateTodoResult> createTimingTodo(@FieldMap Map<String, String> map);

    /**
     * Posts to statistics/day; weekStudyResult and monthStudyResult read the week and month paths
     * that getweekRecord and getMonthRecord also use.
     */
    @FormUrlEncoded
    @POST("statistics/day")
    Flowable<DayStudyResult> dayStudyResult(@FieldMap Map<String, String> map);

    @FormUrlEncoded
    @HTTP(method = "DELETE", path = "timing_todo/whitelist", hasBody = true)
    Flowable<TodoWhiteListBean> deleteWhiteList(@FieldMap Map<String, String> map);

    /**
     * Posts to answer_room/finish and parses the reply into AskFinishLive.
     */
    @FormUrlEncoded
    @POST("answer_room/finish")
    Flowable<AskFinishLive> finishLive(@FieldMap Map<String, String> map);

    /**
     * Form-encoded PUT to timing_todo/finish, returning TimeTodoFinishResult.
     */
    @FormUrlEncoded
    @PUT("timing_todo/finish")
    Flowable<TimeTodoFinishResult> finishTimeTodo(@FieldMap Map<String, String> map);

    /**
     * Posts to examination/background_img, parsed into CalenderBgResult.
     */
    @FormUrlEncoded
    @POST("examination/background_img")
    Flowable<CalenderBgResult> geAllCalenderBg(@FieldMap Map<String, String> map);

    /**
     * Posts to examination/examination_list, parsed into AllCalenderResult; getMyCalenderList
     * reads examination/user_examination_list instead.
     */
    @FormUrlEncoded
    @POST("examination/examination_list")
    Flowable<AllCalenderResult> geAllCalenderList(@FieldMap Map<String, String> map);

    /**
     * Parameterless GET on user/background_list returning UserBgResult.
     */
    @GET("user/background_list")
    Flowable<UserBgResult> geAllUserBg();

    /**
     * Form POST to authentication/set_authentication; only BaseModel is parsed.
     */
    @FormUrlEncoded
    @POST("authentication/set_authentication")
    Flowable<BaseModel> geRenZhengFree(@FieldMap Map<String, String> map);

    /**
     * Posts to authentication/get_condition, parsed into RenZhengInfoResult.
     */
    @FormUrlEncoded
    @POST("authentication/get_condition")
    Flowable<RenZhengInfoResult> geRenZhengInfo(@FieldMap Map<String, String> map);

    /**
     * Posts to authentication/get_product for RenZhengList; getRenZhengReal reads
     * authentication/get_real_product separately.
     */
    @FormUrlEncoded
    @POST("authentication/get_product")
    Flowable<RenZhengList> geRenZhengList(@FieldMap Map<String, String> map);

    /**
     * Posts to authentication/get_history, parsed into RenZhengStatus.
     */
    @FormUrlEncoded
    @POST("authentication/get_history")
    Flowable<RenZhengStatus> geRenZhengStatus(@FieldMap Map<String, String> map);

    /**
     * Posts to authentication/user_info_two; getFaceSign reads authentication/user_info_first.
     */
    @FormUrlEncoded
    @POST("authentication/user_info_two")
    Flowable<RenZhengThreeBean> geRenZhengThree(@FieldMap Map<String, String> map);

    /**
     * Parameterless GET on user/youth; the next five methods use user/close_youth_mode and the
     * forget, check, create and save youth-password paths.
     */
    @GET("user/youth")
    Flowable<AbolescentResult> getAbolescent();

    /**
     * Posts to user/close_youth_mode, parsed into AbolescentClosePwdResult.
     */
    @FormUrlEncoded
    @POST("user/close_youth_mode")
    Flowable<AbolescentClosePwdResult> getAbolescentClosePwd(@FieldMap Map<String, String> map);

    /**
     * Posts to user/forget_youth_password, parsed into AbolescentForgetResult.
     */
    @FormUrlEncoded
    @POST("user/forget_youth_password")
    Flowable<AbolescentForgetResult> getAbolescentForget(@FieldMap Map<String, String> map);

    /**
     * Posts to user/check_youth_password and parses AbolescentModifyResult; the new value is
     * stored by getAbolescentSaveModifyPwd.
     */
    @FormUrlEncoded
    @POST("user/check_youth_password")
    Flowable<AbolescentModifyResult> getAbolescentModifyPwd(@FieldMap Map<String, String> map);

    /**
     * Posts to user/create_youth_password, parsed into AbolescentPwdResult.
     */
    @FormUrlEncoded
    @POST("user/create_youth_password")
    Flowable<AbolescentPwdResult> getAbolescentPwd(@FieldMap Map<String, String> map);

    /**
     * Form PUT to user/save_youth_password returning only BaseModel.
     */
    @FormUrlEncoded
    @PUT("user/save_youth_password")
    Flowable<BaseModel> getAbolescentSaveModifyPwd(@FieldMap Map<String, String> map);

    /**
     * Posts to activity/code, parsed into AcvityCodeResult.
     */
    @FormUrlEncoded
    @POST("activity/code")
    Flowable<AcvityCodeResult> getActivityCode(@FieldMap Map<String, String> map);

    /**
     * Posts to activity/id, parsed into AdInfoResult.
     */
    @FormUrlEncoded
    @POST("activity/id")
    Flowable<AdInfoResult> getAdInfo(@FieldMap Map<String, String> map);

    /**
     * Posts to crowd/apply_add; getCrowdApply handles such requests through crowd/handle_apply.
     */
    @FormUrlEncoded
    @POST("crowd/apply_add")
    Flowable<BaseModel> getAddCrowd(@FieldMap Map<String, String> map);

    /**
     * Posts to crowd/is_add_crowd, parsed into AddCrowdStatusResult.
     */
    @FormUrlEncoded
    @POST("crowd/is_add_crowd")
    Flowable<AddCrowdStatusResult> getAddCrowdStatus(@FieldMap Map<String, String> map);

    /**
     * Uses the same AliPayResult model as getAlipayInfo, but posts to pay/renewal_alipay instead
     * of pay/alipay.
     */
    @FormUrlEncoded
    @POST("pay/renewal_alipay")
    Flowable<AliPayResult> getAlipayInfo1(@FieldMap Map<String, String> map);

    /**
     * Posts to crowd/task_list_all; crowd/task_list and crowd/my_publish_task_list also parse into
     * CrowdTaskResult.
     */
    @FormUrlEncoded
    @POST("crowd/task_list_all")
    Flowable<CrowdTaskResult> getAllTaskList(@FieldMap Map<String, String> map);

    /**
     * Posts to answer_room/list; getJoinAskRoomList reads answer_room_appt/my_list into the same
     * AskRoomListResult.
     */
    @FormUrlEncoded
    @POST("answer_room/list")
    Flowable<AskRoomListResult> getAskRoomList(@FieldMap Map<String, String> map);

    @GET("answer_room/tag")
    Flowable<AskRoomTagListResult> getAskRoomTagList(@QueryMap Map<String, String> map);

    /**
     * Posts to attention/recommend, parsed into AttentionFriendsSharingResult.
     */
    @FormUrlEncoded
    @POST("attention/recommend")
    Flowable<AttentionFriendsSharingResult> getAttentionFriends(@FieldMap Map<String, String> map);

    /**
     * Posts to home/square, parsed into BbsSquareResult.
     */
    @FormUrlEncoded
    @POST("home/square")
    Flowable<BbsSquareResult> getAttentionRecommend(@FieldMap Map<String, String> map);

    /**
     * Posts to attention/black_list; addBlackList adds through attention/create_black_list and
     * getRemoveBlackList removes with a bodied DELETE.
     */
    @FormUrlEncoded
    @POST("attention/black_list")
    Flowable<BlackListResult> getBlackListList(@FieldMap Map<String, String> map);

    /**
     * Posts to examination/examination_info, parsed into CalenderInfoResult.
     */
    @FormUrlEncoded
    @POST("examination/examination_info")
    Flowable<CalenderInfoResult> getCalenderInfo(@FieldMap Map<String, String> map);

    /**
     * Parameterless GET on gift_card/use returning Carduse.
     */
    @GET("gift_card/use")
    Flowable<Carduse> getCarduse();

    /**
     * Form PUT to user/change_password; only BaseModel is parsed.
     */
    @FormUrlEncoded
    @PUT("user/change_password")
    Flowable<BaseModel> getChangePwd(@FieldMap Map<String, String> map);

    /**
     * Form POST to crowd/create; unlike createRoom, no creation-specific result type is parsed.
     */
    @FormUrlEncoded
    @POST("crowd/create")
    Flowable<BaseModel> getCreateCrowd(@FieldMap Map<String, String> map);

    /**
     * Posts to timing/tomato; getTomatoTimeFinish and getRestTimeFinish PUT to tomato_finish and
     * tomato_rest_finish.
     */
    @FormUrlEncoded
    @POST("timing/tomato")
    Flowable<CreateTomatoTimeResult> getCreateTomatoTime(@FieldMap Map<String, String> map);

    /**
     * Posts to crowd/handle_apply, returning BaseModel.
     */
    @FormUrlEncoded
    @POST("crowd/handle_apply")
    Flowable<BaseModel> getCrowdApply(@FieldMap Map<String, String> map);

    /**
     * First of the crowd ranking calls on continuouslearn/crowd_*_rank paths (continuous, day,
     * week, month, quarter, year); all six parse CrowdRankResult, so a change to that model
     * affects every period.
     */
    @FormUrlEncoded
    @POST("continuouslearn/crowd_continuous_list")
    Flowable<CrowdRankResult> getCrowdContinuousRank(@FieldMap Map<String, String> map);

    /**
     * Day period of the crowd rankings.
     */
    @FormUrlEncoded
    @POST("continuouslearn/crowd_day_atte_rank")
    Flowable<CrowdRankResult> getCrowdDayRank(@FieldMap Map<String, String> map);

    /**
     * Posts to crowd/dynamic, parsed into CrowdDynamicBean; getMemberDynamic reads
     * crowd/member_dynamic into AttentionRecommendResult.
     */
    @FormUrlEncoded
    @POST("crowd/dynamic")
    Flowable<CrowdDynamicBean> getCrowdDynamic(@FieldMap Map<String, String> map);

    /**
     * Posts to crowd/get_crowd_id, parsed into CrowdIdResult; getGroupInfo uses
     * crowd/get_crowd_group_id.
     */
    @FormUrlEncoded
    @POST("crowd/get_crowd_id")
    Flowable<CrowdIdResult> getCrowdId(@FieldMap Map<String, String> map);

    /**
     * Posts to crowd/info, parsed into CrowdInfoBean.
     */
    @FormUrlEncoded
    @POST("crowd/info")
    Flowable<CrowdInfoBean> getCrowdInfo(@FieldMap Map<String, String> map);

    /**
     * Posts to crowd/modify_base_info, returning BaseModel.
     */
    @FormUrlEncoded
    @POST("crowd/modify_base_info")
    Flowable<BaseModel> getCrowdInfoEdit(@FieldMap Map<String, String> map);

    /**
     * Posts to crowd/invite; getInviteIsAgree answers through crowd/if_agree.
     */
    @FormUrlEncoded
    @POST("crowd/invite")
    Flowable<BaseModel> getCrowdInvite(@FieldMap Map<String, String> map);

    /**
     * Posts to crowd/get_crowd_members, parsed into CrowdMemberBean.
     */
    @FormUrlEncoded
    @POST("crowd/get_crowd_members")
    Flowable<CrowdMemberBean> getCrowdMember(@FieldMap Map<String, String> map);

    /**
     * Posts to crowd/modify, a path distinct from crowd/modify_base_info and crowd/update_my_name.
     */
    @FormUrlEncoded
    @POST("crowd/modify")
    Flowable<BaseModel> getCrowdMemberModify(@FieldMap Map<String, String> map);

    /**
     * Month period of the crowd rankings.
     */
    @FormUrlEncoded
    @POST("continuouslearn/crowd_month_atte_rank")
    Flowable<CrowdRankResult> getCrowdMonthRank(@FieldMap Map<String, String> map);

    /**
     * Posts to crowd/notice_list; notices are published via crowd/publish_notice and confirmed via
     * a PUT to crowd/notarize_notice.
     */
    @FormUrlEncoded
    @POST("crowd/notice_list")
    Flowable<CrowdNoticeBean> getCrowdNotice(@FieldMap Map<String, String> map);

    /**
     * Posts to crowd/public_crowd_list; getPublicCrowdList hits the same path but parses
     * PublicCrowdBean.
     */
    @FormUrlEncoded
    @POST("crowd/public_crowd_list")
    Flowable<CrowdOpenResult> getCrowdOpenList(@FieldMap Map<String, String> map);

    /**
     * Posts to crowd/publish_notice, returning BaseModel.
     */
    @FormUrlEncoded
    @POST("crowd/publish_notice")
    Flowable<BaseModel> getCrowdPublishNotice(@FieldMap Map<String, String> map);

    /**
     * Quarter period of the crowd rankings.
     */
    @FormUrlEncoded
    @POST("continuouslearn/crowd_quarter_atte_rank")
    Flowable<CrowdRankResult> getCrowdQuarterRank(@FieldMap Map<String, String> map);

    /**
     * Posts to crowd/task_list, parsed into CrowdTaskResult.
     */
    @FormUrlEncoded
    @POST("crowd/task_list")
    Flowable<CrowdTaskResult> getCrowdTaskList(@FieldMap Map<String, String> map);

    /**
     * Week period of the crowd rankings.
     */
    @FormUrlEncoded
    @POST("continuouslearn/crowd_week_atte_rank")
    Flowable<CrowdRankResult> getCrowdWeekRank(@FieldMap Map<String, String> map);

    /**
     * Year period of the crowd rankings.
     */
    @FormUrlEncoded
    @POST("continuouslearn/crowd_year_atte_rank")
    Flowable<CrowdRankResult> getCrowdYearRank(@FieldMap Map<String, String> map);

    /**
     * Posts to crowd/delete_task; removal here is a POST, not a bodied DELETE.
     */
    @FormUrlEncoded
    @POST("crowd/delete_task")
    Flowable<BaseModel> getDeleteTask(@FieldMap Map<String, String> map);

    /**
     * Posts to user/cancel_user; only BaseModel is parsed.
     */
    @FormUrlEncoded
    @POST("user/cancel_user")
    Flowable<BaseModel> getDestroyAccount(@FieldMap Map<String, String> map);

    /**
     * Posts to crowd/destroy, returning BaseModel; getQuit leaves via crowd/quit.
     */
    @FormUrlEncoded
    @POST("crowd/destroy")
    Flowable<BaseModel> getDestroyCrowd(@FieldMap Map<String, String> map);

    @FormUrlEncoded
    @HTTP(method = "DELETE", path = "dynamic/delete_diary", hasBody = true)
    Flowable<BaseModel> getDynamicClear(@FieldMap Map<String, String> map);

    /**
     * Parameterless GET overload of getEducation; Java picks it when the method is called with no
     * argument, while the map overload POSTs to the same path.
     */
    @GET("user/education")
    Flowable<UserEducationResult> getEducation();

    /**
     * POST overload on user/education; it parses only BaseModel, while the GET overload parses
     * UserEducationResult.
     */
    @FormUrlEncoded
    @POST("user/education")
    Flowable<BaseModel> getEducation(@FieldMap Map<String, String> map);

    /**
     * Posts to examination/no_over_list, parsed into ExaminationResult.
     */
    @FormUrlEncoded
    @POST("examination/no_over_list")
    Flowable<ExaminationResult> getExaminationList(@FieldMap Map<String, String> map);

    /**
     * Posts to examination/examination_users but reuses FriendBookResult, the same model as
     * getFriendBookList.
     */
    @FormUrlEncoded
    @POST("examination/examination_users")
    Flowable<FriendBookResult> getExaminationUser(@FieldMap Map<String, String> map);

    /**
     * Posts to statistics/export_record, parsed into ExportRecordResult; getStudyExport posts to
     * statistics/export with a BaseModel reply.
     */
    @FormUrlEncoded
    @POST("statistics/export_record")
    Flowable<ExportRecordResult> getExportRecord(@FieldMap Map<String, String> map);

    /**
     * Posts to authentication/user_info_first, parsed into FaceSign.
     */
    @FormUrlEncoded
    @POST("authentication/user_info_first")
    Flowable<FaceSign> getFaceSign(@FieldMap Map<String, String> map);

    /**
     * Posts to attention/fans, parsed into MyFansResult.
     */
    @FormUrlEncoded
    @POST("attention/fans")
    Flowable<MyFansResult> getFansList(@FieldMap Map<String, String> map);

    /**
     * Same feedback/create path and BaseModel reply as getFeedback, so the two send identical
     * requests for the same map.
     */
    @FormUrlEncoded
    @POST("feedback/create")
    Flowable<BaseModel> getFeedbackList(@FieldMap Map<String, String> map);

    /**
     * Posts to user/find_power, parsed into FindPermissionBean; getUpdatePermissions writes
     * through user/update_power and getUserAllPermissions reads user/now_power.
     */
    @FormUrlEncoded
    @POST("user/find_power")
    Flowable<FindPermissionBean> getFindPermissions(@FieldMap Map<String, String> map);

    /**
     * Posts to attention/list, parsed into MyFollowsUserResult.
     */
    @FormUrlEncoded
    @POST("attention/list")
    Flowable<MyFollowsUserResult> getFollowsUserList(@FieldMap Map<String, String> map);

    /**
     * Posts to find/get_user_diary, parsed into FriendDiaryResult.
     */
    @FormUrlEncoded
    @POST("find/get_user_diary")
    Flowable<FriendDiaryResult> getFriendDiary(@FieldMap Map<String, String> map);

    /**
     * Posts to friendhobby/friend_square, parsed into AttentionRecommendResult, the model several
     * feed endpoints share.
     */
    @FormUrlEncoded
    @POST("friendhobby/friend_square")
    Flowable<AttentionRecommendResult> getFriendNoteList(@FieldMap Map<String, String> map);

    /**
     * Posts to friendhobby/study_friend_list, parsed into FriendStudyResult.
     */
    @FormUrlEncoded
    @POST("friendhobby/study_friend_list")
    Flowable<FriendStudyResult> getFriendStudyList(@FieldMap Map<String, String> map);

    /**
     * Parameterless GET on identity/list; setGardeSave posts the choice to identity/save.
     */
    @GET("identity/list")
    Flowable<SelectGardeResult> getGardeList();

    /**
     * Posts to gift_card/list, parsed into GiftCardResult.
     */
    @FormUrlEncoded
    @POST("gift_card/list")
    Flowable<GiftCardResult> getGiftCard(@FieldMap Map<String, String> map);

    /**
     * Posts to gift_card/detail, parsed into GiftCateResult.
     */
    @FormUrlEncoded
    @POST("gift_card/detail")
    Flowable<GiftCateResult> getGiftCate(@FieldMap Map<String, String> map);

    /**
     * Parameterless GET on gift_card/share_img returning ShareImgResult.
     */
    @GET("gift_card/share_img")
    Flowable<ShareImgResult> getGiftCateShareImg();

    /**
     * Posts to crowd/get_crowd_group_id, parsed into GroupInfoResult.
     */
    @FormUrlEncoded
    @POST("crowd/get_crowd_group_id")
    Flowable<GroupInfoResult> getGroupInfo(@FieldMap Map<String, String> map);

    /**
     * Posts to crowd/member_work_details, parsed into HomeWorkInfoResult.
     */
    @FormUrlEncoded
    @POST("crowd/member_work_details")
    Flowable<HomeWorkInfoResult> getHomeWorkInfo(@FieldMap Map<String, String> map);

    /**
     * Posts to crowd/member_work_list; getHomeWorkPushList reads crowd/leader_work_list.
     */
    @FormUrlEncoded
    @POST("crowd/member_work_list")
    Flowable<HomeWorkResult> getHomeWorkList(@FieldMap Map<String, String> map);

    /**
     * Posts to crowd/leader_work_list, parsed into HomeWorkPushResult.
     */
    @FormUrlEncoded
    @POST("crowd/leader_work_list")
    Flowable<HomeWorkPushResult> getHomeWorkPushList(@FieldMap Map<String, String> map);

    /**
     * Posts to crowd/if_agree, returning BaseModel.
     */
    @FormUrlEncoded
    @POST("crowd/if_agree")
    Flowable<BaseModel> getInviteIsAgree(@FieldMap Map<String, String> map);

    /**
     * Posts to identity/check, parsed into IsGardenResult.
     */
    @FormUrlEncoded
    @POST("identity/check")
    Flowable<IsGardenResult> getIsGarden(@FieldMap Map<String, String> map);

    /**
     * Posts to answer_room_appt/my_list; it shares AskRoomListResult with getAskRoomList.
     */
    @FormUrlEncoded
    @POST("answer_room_appt/my_list")
    Flowable<AskRoomListResult> getJoinAskRoomList(@FieldMap Map<String, String> map);

    /**
     * Posts to medal/mine, parsed into MyLearningBadgeResult.
     */
    @FormUrlEncoded
    @POST("medal/mine")
    Flowable<MyLearningBadgeResult> getLearningBadgeList(@FieldMap Map<String, String> map);

    /**
     * Posts to medal/wall, parsed into MyMedalWallResult.
     */
    @FormUrlEncoded
    @POST("medal/wall")
    Flowable<MyMedalWallResult> getMedalWallList(@FieldMap Map<String, String> map);

    /**
     * Posts to crowd/member_dynamic, parsed into AttentionRecommendResult.
     */
    @FormUrlEncoded
    @POST("crowd/member_dynamic")
    Flowable<AttentionRecommendResult> getMemberDynamic(@FieldMap Map<String, String> map);

    @POST("examination/month_list_examination")
    Flowable<MonthExamListResult> getMonthExamList();

    /**
     * Posts to statistics/month, parsed into MonthRecordResult; monthStudyResult hits the same
     * path with MonthStudyResult.
     */
    @FormUrlEncoded
    @POST("statistics/month")
    Flowable<MonthRecordResult> getMonthRecord(@FieldMap Map<String, String> map);

    /**
     * Posts to user/mutual, parsed into MutualUserResult.
     */
    @FormUrlEncoded
    @POST("user/mutual")
    Flowable<MutualUserResult> getMutualUserList(@FieldMap Map<String, String> map);

    /**
     * Posts to examination/user_examination_list, parsed into MyCalenderResult.
     */
    @FormUrlEncoded
    @POST("examination/user_examination_list")
    Flowable<MyCalenderResult> getMyCalenderList(@FieldMap Map<String, String> map);

    /**
     * Posts to crowd/my_publish_task_list, parsed into CrowdTaskResult.
     */
    @FormUrlEncoded
    @POST("crowd/my_publish_task_list")
    Flowable<CrowdTaskResult> getMyPushTaskList(@FieldMap Map<String, String> map);

    /**
     * Posts to message/new_friend, parsed into FriendsMsgResult.
     */
    @FormUrlEncoded
    @POST("message/new_friend")
    Flowable<FriendsMsgResult> getNewFriendMessage(@FieldMap Map<String, String> map);

    /**
     * Posts to message/latest_aide, parsed into NewSysMsgResult; getSysMessageList reads
     * message/aide_list.
     */
    @FormUrlEncoded
    @POST("message/latest_aide")
    Flowable<NewSysMsgResult> getNewSysMessage(@FieldMap Map<String, String> map);

    /**
     * Posts to activity/new_year, parsed into NewYearActivityResult.
     */
    @FormUrlEncoded
    @POST("activity/new_year")
    Flowable<NewYearActivityResult> getNewYearActivity(@FieldMap Map<String, String> map);

    /**
     * Form PUT to crowd/notarize_notice, returning BaseModel.
     */
    @FormUrlEncoded
    @PUT("crowd/notarize_notice")
    Flowable<BaseModel> getNotarizeNotice(@FieldMap Map<String, String> map);

    /**
     * Bodied DELETE on diary/copy_cancel returning BaseModel.
     */
    @FormUrlEncoded
    @HTTP(method = "DELETE", path = "diary/copy_cancel", hasBody = true)
    Flowable<BaseModel> getNoteGive(@FieldMap Map<String, String> map);

    /**
     * Posts to message/pay_message, parsed into PayMsgResult.
     */
    @FormUrlEncoded
    @POST("message/pay_message")
    Flowable<PayMsgResult> getPayMsg(@FieldMap Map<String, String> map);

    /**
     * Parameterless GET on app/zip_info returning PictureBackgroundData.
     */
    @GET("app/zip_info")
    Flowable<PictureBackgroundData> getPictureBackgroundConfig();

    /**
     * Posts to product/privilege, parsed into ShopPrivilegeResult.
     */
    @FormUrlEncoded
    @POST("product/privilege")
    Flowable<ShopPrivilegeResult> getPrivilegeData(@FieldMap Map<String, String> map);

    /**
     * Same crowd/public_crowd_list path as getCrowdOpenList, parsed into PublicCrowdBean.
     */
    @FormUrlEncoded
    @POST("crowd/public_crowd_list")
    Flowable<PublicCrowdBean> getPublicCrowdList(@FieldMap Map<String, String> map);

    /**
     * Posts to answer_room/my_list, parsed into PushAskRoomListResult.
     */
    @FormUrlEncoded
    @POST("answer_room/my_list")
    Flowable<PushAskRoomListResult> getPushAskRoomList(@FieldMap Map<String, String> map);

    /**
     * Posts to pto/clock, parsed into PushSleepResult; getSleepDetails reads pto/details.
     */
    @FormUrlEncoded
    @POST("pto/clock")
    Flowable<PushSleepResult> getPushSleep(@FieldMap Map<String, String> map);

    /**
     * Parameterless GET on pto/clock_share returning PushSleepSignBean.
     */
    @GET("pto/clock_share")
    Flowable<PushSleepSignBean> getPushSleepSign();

    /**
     * Posts to crowd/quit, returning BaseModel.
     */
    @FormUrlEncoded
    @POST("crowd/quit")
    Flowable<BaseModel> getQuit(@FieldMap Map<String, String> map);

    /**
     * Bodied DELETE on attention/remove_black_list, the reverse of addBlackList.
     */
    @FormUrlEncoded
    @HTTP(method = "DELETE", path = "attention/remove_black_list", hasBody = true)
    Flowable<BaseModel> getRemoveBlackList(@FieldMap Map<String, String> map);

    /**
     * Posts to authentication/get_real_product, parsed into RenZhengReal.
     */
    @FormUrlEncoded
    @POST("authentication/get_real_product")
    Flowable<RenZhengReal> getRenZhengReal(@FieldMap Map<String, String> map);

    /**
     * Form PUT to timing/tomato_rest_finish, parsed into RestTimeFinishResult.
     */
    @FormUrlEncoded
    @PUT("timing/tomato_rest_finish")
    Flowable<RestTimeFinishResult> getRestTimeFinish(@FieldMap Map<String, String> map);

    /**
     * Posts to statistics/routine, parsed into RoutineRecordResult.
     */
    @FormUrlEncoded
    @POST("statistics/routine")
    Flowable<RoutineRecordResult> getRoutineRecord(@FieldMap Map<String, String> map);

    /**
     * Posts to find/get_school, parsed into SchoolNameBean.
     */
    @FormUrlEncoded
    @POST("find/get_school")
    Flowable<SchoolNameBean> getSchoolName(@FieldMap Map<String, String> map);

    /**
     * Posts to statistics/season, parsed into SeasonRecordResult.
     */
    @FormUrlEncoded
    @POST("statistics/season")
    Flowable<SeasonRecordResult> getSeasonRecord(@FieldMap Map<String, String> map);

    /**
     * Posts to pto/details, parsed into SleepDetailsBean.
     */
    @FormUrlEncoded
    @POST("pto/details")
    Flowable<SleepDetailsBean> getSleepDetails(@FieldMap Map<String, String> map);

    /**
     * Posts to activity/spring, parsed into SpringActivityResult.
     */
    @FormUrlEncoded
    @POST("activity/spring")
    Flowable<SpringActivityResult> getSpringActivity(@FieldMap Map<String, String> map);

    /**
     * Posts to dynamic/statistic, parsed into AttentionStatisticResult.
     */
    @FormUrlEncoded
    @POST("dynamic/statistic")
    Flowable<AttentionStatisticResult> getStatistic(@FieldMap Map<String, String> map);

    /**
     * Posts to statistics/export returning only BaseModel.
     */
    @FormUrlEncoded
    @POST("statistics/export")
    Flowable<BaseModel> getStudyExport(@FieldMap Map<String, String> map);

    /**
     * Posts to timing/together, parsed into StudyTogetherResult.
     */
    @FormUrlEncoded
    @POST("timing/together")
    Flowable<StudyTogetherResult> getStudyTogether(@FieldMap Map<String, String> map);

    /**
     * Parameterless GET on target/list returning TestTargetResult; getUserTarget reads
     * target/user.
     */
    @GET("target/list")
    Flowable<TestTargetResult> getTestTraget();

    /**
     * Posts to timing/continue; together with timing/stop and the PUT on timing/finish it makes up
     * the timing control calls.
     */
    @FormUrlEncoded
    @POST("timing/continue")
    Flowable<TheTimeConinueResult> getTimeContinue(@FieldMap Map<String, String> map);

    /**
     * Posts to statistics/time_scope, parsed into TimeScopeRecordResult.
     */
    @FormUrlEncoded
    @POST("statistics/time_scope")
    Flowable<TimeScopeRecordResult> getTimeScopeRecord(@FieldMap Map<String, String> map);

    /**
     * Posts to timing/stop, parsed into TheTimeStopResult.
     */
    @FormUrlEncoded
    @POST("timing/stop")
    Flowable<TheTimeStopResult> getTimeStop(@FieldMap Map<String, String> map);

    /**
     * Posts to timing_todo/list, parsed into TimeTodoResult; seqTimeTodo reorders through
     * timing_todo/edit_seq.
     */
    @FormUrlEncoded
    @POST("timing_todo/list")
    Flowable<TimeTodoResult> getTimeTodoList(@FieldMap Map<String, String> map);

    @GET("timing_todo/icon")
    Flowable<TodoIconResult> getTimingTodoIcon();

    /**
     * Posts to crowd/ranking, parsed into TodayCrowdRankingBean, separate from the continuouslearn
     * crowd ranks.
     */
    @FormUrlEncoded
    @POST("crowd/ranking")
    Flowable<TodayCrowdRankingBean> getTodayCrowdRanking(@FieldMap Map<String, String> map);

    /**
     * Parameterless GET on user/today_learn_minute returning TodayTimeResult.
     */
    @GET("user/today_learn_minute")
    Flowable<TodayTimeResult> getTodayTime();

    /**
     * Posts to timing_todo/if_exist; only BaseModel is parsed, so the answer has to be read from
     * that envelope.
     */
    @FormUrlEncoded
    @POST("timing_todo/if_exist")
    Flowable<BaseModel> getTodoIfExist(@FieldMap Map<String, String> map);

    /**
     * Form PUT to timing/tomato_finish, parsed into TomatoTimeFinishResult.
     */
    @FormUrlEncoded
    @PUT("timing/tomato_finish")
    Flowable<TomatoTimeFinishResult> getTomatoTimeFinish(@FieldMap Map<String, String> map);

    /**
     * Posts to statistics/summary, parsed into TotalRecordResult.
     */
    @FormUrlEncoded
    @POST("statistics/summary")
    Flowable<TotalRecordResult> getTotalRecord(@FieldMap Map<String, String> map);

    /**
     * Parameterless GET on tencent/img_config returning UploadImage.
     */
    @GET("tencent/img_config")
    Flowable<UploadImage> getTxCosConfig();

    /**
     * Posts to message/unread, parsed into UnReadCount.
     */
    @FormUrlEncoded
    @POST("message/unread")
    Flowable<UnReadCount> getUnReadCount(@FieldMap Map<String, String> map);

    /**
     * Posts to crowd/unfinished_task_member, parsed into CrowdTaskTipResult.
     */
    @FormUrlEncoded
    @POST("crowd/unfinished_task_member")
    Flowable<CrowdTaskTipResult> getUnfinishTaskMember(@FieldMap Map<String, String> map);

    /**
     * Posts to user/update_power, returning BaseModel.
     */
    @FormUrlEncoded
    @POST("user/update_power")
    Flowable<BaseModel> getUpdatePermissions(@FieldMap Map<String, String> map);

    /**
     * Posts to user/update_school; getUserSchoolMessage reads user/get_school_info.
     */
    @FormUrlEncoded
    @POST("user/update_school")
    Flowable<BaseModel> getUpdateSchoolMessage(@FieldMap Map<String, String> map);

    /**
     * Posts to room/record, parsed into MyUseOfResult; getUseOfRecord reads
     * consumption/list_detail into UseOfResult.
     */
    @FormUrlEncoded
    @POST("room/record")
    Flowable<MyUseOfResult> getUseOfList(@FieldMap Map<String, String> map);

    /**
     * Posts to consumption/list_detail, parsed into UseOfResult.
     */
    @FormUrlEncoded
    @POST("consumption/list_detail")
    Flowable<UseOfResult> getUseOfRecord(@FieldMap Map<String, String> map);

    /**
     * Posts to user/now_power, parsed into UserAllPermission.
     */
    @FormUrlEncoded
    @POST("user/now_power")
    Flowable<UserAllPermission> getUserAllPermissions(@FieldMap Map<String, String> map);

    /**
     * Posts to crowd/get_user_crowd, parsed into CrowdBean.
     */
    @FormUrlEncoded
    @POST("crowd/get_user_crowd")
    Flowable<CrowdBean> getUserCrowd(@FieldMap Map<String, String> map);

    /**
     * Parameterless GET on identity returning UserGardResult.
     */
    @GET("identity")
    Flowable<UserGardResult> getUserGarde();

    /**
     * Posts to user/get_duration; the reply is read only as BaseModel.
     */
    @FormUrlEncoded
    @POST("user/get_duration")
    Flowable<BaseModel> getUserInfoDuration(@FieldMap Map<String, String> map);

    /**
     * Posts to user/get_vip and reads only BaseModel, unlike getRoomVip, which posts to user/vip
     * for RoomVipResult.
     */
    @FormUrlEncoded
    @POST("user/get_vip")
    Flowable<BaseModel> getUserInfoVip(@FieldMap Map<String, String> map);

    /**
     * Posts to user/get_school_info, parsed into UserSchoolMessageBean.
     */
    @FormUrlEncoded
    @POST("user/get_school_info")
    Flowable<UserSchoolMessageBean> getUserSchoolMessage(@FieldMap Map<String, String> map);

    /**
     * Posts to order/detail, parsed into MyWalletDetalsResult.
     */
    @FormUrlEncoded
    @POST("order/detail")
    Flowable<MyWalletDetalsResult> getWalletDetalsList(@FieldMap Map<String, String> map);

    /**
     * Posts to order/list, parsed into MyWalletResult.
     */
    @FormUrlEncoded
    @POST("order/list")
    Flowable<MyWalletResult> getWalletList(@FieldMap Map<String, String> map);

    /**
     * Posts to find/get_user_by_where, parsed into WhereFriendsResult.
     */
    @FormUrlEncoded
    @POST("find/get_user_by_where")
    Flowable<WhereFriendsResult> getWhereFriends(@FieldMap Map<String, String> map);

    /**
     * GET form of timing_todo/whitelist; the map becomes query parameters because a GET carries no
     * form body.
     */
    @GET("timing_todo/whitelist")
    Flowable<TodoWhiteListBean> getWhiteList(@QueryMap Map<String, String> map);

    /**
     * Same alipay/return path and BaseModel reply as getAlipayReturn.
     */
    @FormUrlEncoded
    @POST("alipay/return")
    Flowable<BaseModel> getWxReturn(@FieldMap Map<String, String> map);

    /**
     * Posts to statistics/year, parsed into YearRecordResult.
     */
    @FormUrlEncoded
    @POST("statistics/year")
    Flowable<YearRecordResult> getYearRecord(@FieldMap Map<String, String> map);

    /**
     * Posts to statistics/app_yearly, parsed into YearlyResult.
     */
    @FormUrlEncoded
    @POST("statistics/app_yearly")
    Flowable<YearlyResult> getYearly(@FieldMap Map<String, String> map);

    /**
     * Posts to statistics/week, parsed into WeekRecordResult; weekStudyResult hits the same path
     * with WeekStudyResult.
     */
    @FormUrlEncoded
    @POST("statistics/week")
    Flowable<WeekRecordResult> getweekRecord(@FieldMap Map<String, String> map);

    /**
     * Posts to examination/user_top_info, parsed into HomeCalendarResult; setCalendarTop posts to
     * examination/set_top.
     */
    @FormUrlEncoded
    @POST("examination/user_top_info")
    Flowable<HomeCalendarResult> homeTopCalendar(@FieldMap Map<String, String> map);

    /**
     * Bodied DELETE on room/kicking; hasBody = true is what lets the form map be attached.
     */
    @FormUrlEncoded
    @HTTP(method = "DELETE", path = "room/kicking", hasBody = true)
    Flowable<BaseModel> liveOutUser(@FieldMap Map<String, String> map);

    /**
     * Posts to crowd/update_my_name, returning BaseModel.
     */
    @FormUrlEncoded
    @POST("crowd/update_my_name")
    Flowable<BaseModel> modifyCrowdUserName(@FieldMap Map<String, String> map);

    /**
     * Form PUT to timing_todo/update, parsed into ModifyTimeTodoResult.
     */
    @FormUrlEncoded
    @PUT("timing_todo/update")
    Flowable<ModifyTimeTodoResult> modifyTimeTodo(@FieldMap Map<String, String> map);

    /**
     * Same statistics/month path as getMonthRecord, parsed into MonthStudyResult.
     */
    @FormUrlEncoded
    @POST("statistics/month")
    Flowable<MonthStudyResult> monthStudyResult(@FieldMap Map<String, String> map);

    /**
     * Posts to attention/one_click_attention, returning BaseModel.
     */
    @FormUrlEncoded
    @POST("attention/one_click_attention")
    Flowable<BaseModel> oneClickAttention(@FieldMap Map<String, String> map);

    /**
     * Form PUT to answer_room/update_queue_status, returning BaseModel.
     */
    @FormUrlEncoded
    @PUT("answer_room/update_queue_status")
    Flowable<BaseModel> pauseLine(@FieldMap Map<String, String> map);

    /**
     * Bodied DELETE on timing_todo/remove returning BaseModel.
     */
    @FormUrlEncoded
    @HTTP(method = "DELETE", path = "timing_todo/remove", hasBody = true)
    Flowable<BaseModel> removeTimeTodo(@FieldMap Map<String, String> map);

    /**
     * POST on timing_todo/whitelist; the same path is also used with GET, PUT and DELETE, and the
     * verb alone selects the operation.
     */
    @FormUrlEncoded
    @POST("timing_todo/whitelist")
    Flowable<TodoWhiteListBean> saveWhiteList(@FieldMap Map<String, String> map);

    /**
     * Form PUT to timing_todo/edit_seq returning BaseModel.
     */
    @FormUrlEncoded
    @PUT("timing_todo/edit_seq")
    Flowable<BaseModel> seqTimeTodo(@FieldMap Map<String, String> map);

    /**
     * Posts to examination/set_top returning BaseModel.
     */
    @FormUrlEncoded
    @POST("examination/set_top")
    Flowable<BaseModel> setCalendarTop(@FieldMap Map<String, String> map);

    /**
     * Posts to identity/save returning BaseModel.
     */
    @FormUrlEncoded
    @POST("identity/save")
    Flowable<BaseModel> setGardeSave(@FieldMap Map<String, String> map);

    /**
     * Posts to user/im_sign, parsed into IMSignBean.
     */
    @FormUrlEncoded
    @POST("user/im_sign")
    Flowable<IMSignBean> setIMSign(@FieldMap Map<String, String> map);

    /**
     * Posts to message/system_message and reads SystemMssageBean, a model from the Widget module.
     */
    @FormUrlEncoded
    @POST("message/system_message")
    Flowable<SystemMssageBean> setSystemMessgae(@FieldMap Map<String, String> map);

    /**
     * Form PUT to statistics/user_weekly, parsed into UserWeeklyBean.
     */
    @FormUrlEncoded
    @PUT("statistics/user_weekly")
    Flowable<UserWeeklyBean> setUserWeekly(@FieldMap Map<String, String> map);

    /**
     * Posts to message/weekly_list, parsed into UserWeeklyListBean.
     */
    @FormUrlEncoded
    @POST("message/weekly_list")
    Flowable<UserWeeklyListBean> setUserWeeklyList(@FieldMap Map<String, String> map);

    /**
     * Posts to timing_todo/begin, parsed into PlayTimeTodoResult.
     */
    @FormUrlEncoded
    @POST("timing_todo/begin")
    Flowable<PlayTimeTodoResult> startTimeTodo(@FieldMap Map<String, String> map);

    @FormUrlEncoded
    @PUT("timing_todo/whitelist")
    Flowable<TodoWhiteListBean> updateWhiteList(@FieldMap Map<String, String> map);

    /**
     * Same statistics/week path as getweekRecord, parsed into WeekStudyResult, so a change to that
     * reply affects both models.
     */
    @FormUrlEncoded
    @POST("statistics/week")
    Flowable<WeekStudyResult> weekStudyResult(@FieldMap Map<String, String> map);
}
