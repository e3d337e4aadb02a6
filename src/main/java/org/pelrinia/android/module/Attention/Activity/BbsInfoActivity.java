package org.pelrinia.android.module.Attention.Activity;

import android.animation.AnimatorSet;
import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Environment;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.DecelerateInterpolator;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cc.shinichi.library.ImagePreview;
import cc.shinichi.library.bean.ImageInfo;
import cc.shinichi.library.tool.image.DownloadPictureUtil;
import cc.shinichi.library.tool.image.WatermarkSettings;
import cc.shinichi.library.view.ImagePreviewActivity;
import cc.shinichi.library.view.listener.OnBigImageLongClickListener;
import cc.shinichi.library.view.listener.OnDownloadClickListener;

import com.blankj.rxbus.RxBus;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.google.zxing.Result;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.Permission;
import com.hjq.permissions.XXPermissions;
import com.longsh.optionframelibrary.OptionBottomDialog;
import com.longsh.optionframelibrary.OptionCenterDialog;
import com.nex3z.flowlayout.FlowLayout;
import com.robinhood.ticker.TickerView;
import com.superrecycleview.superlibrary.adapter.SuperBaseAdapter;
import com.tencent.imsdk.v2.V2TIMFriendAddApplication;
import com.tencent.imsdk.v2.V2TIMFriendOperationResult;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMValueCallback;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.FileCallBack;
import com.zj.singclick.SingleClick;
import com.zj.singclick.SingleClickAspect;

import io.github.xudaojie.qrcodelib.common.QrUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.Serializable;
import java.math.BigDecimal;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.relex.circleindicator.CircleIndicator;

import okhttp3.Call;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;
import org.pelrinia.android.Base.XSwipeActivity;
import org.pelrinia.android.R;
import org.pelrinia.android.lib.DB.NoteDraftHistory;
import org.pelrinia.android.lib.Message.ClearCumFavSuccess;
import org.pelrinia.android.lib.Message.CumFavSuccess;
import org.pelrinia.android.lib.Message.LikeFavSuccess;
import org.pelrinia.android.lib.Message.OrderLikeSuccess;
import org.pelrinia.android.lib.Message.RefreshMyNote;
import org.pelrinia.android.lib.Message.SendDynamicMsg;
import org.pelrinia.android.lib.Message.TransmitSuccess;
import org.pelrinia.android.lib.Message.UpdateBbsInfoMsg;
import org.pelrinia.android.lib.Message.UpdateFollowMsg;
import org.pelrinia.android.lib.Message.UpdateHotTopicMsg;
import org.pelrinia.android.lib.Message.UpdateNewsTopicMsg;
import org.pelrinia.android.lib.model.ImageModel;
import org.pelrinia.android.lib.model.TodoTipManager;
import org.pelrinia.android.lib.utils.CommentNum;
import org.pelrinia.android.lib.utils.CropLongImg;
import org.pelrinia.android.lib.utils.FormatCurrentDataUtils;
import org.pelrinia.android.lib.utils.GetImagePathsUitils;
import org.pelrinia.android.lib.utils.GetResourcesUitils;
import org.pelrinia.android.lib.utils.ImagePhotoUtils;
import org.pelrinia.android.lib.utils.LikeNum;
import org.pelrinia.android.lib.utils.NetUtil;
import org.pelrinia.android.lib.utils.QrCodeUtil;
import org.pelrinia.android.lib.utils.SmileUtils;
import org.pelrinia.android.lib.utils.StatusBarUtil;
import org.pelrinia.android.lib.utils.TranmsitNum;
import org.pelrinia.android.lib.widget.CircleImageView;
import org.pelrinia.android.lib.widget.CustomMovementMethod;
import org.pelrinia.android.lib.widget.NineGridImageView.GridImageView;
import org.pelrinia.android.lib.widget.NineGridImageView.NineGridImageView;
import org.pelrinia.android.lib.widget.NineGridImageView.NineGridImageViewAdapter;
import org.pelrinia.android.lib.widget.ToastView;
import org.pelrinia.android.lib.widget.bbsviewpager.Mu5Interface;
import org.pelrinia.android.lib.widget.bbsviewpager.Mu5ViewPager;
import org.pelrinia.android.lib.widget.bbsviewpager.Utils;
import org.pelrinia.android.lib.widget.dialog.TimeOutDialog;
import org.pelrinia.android.lib.widget.gridimagview.GridImageViewAdapter;
import org.pelrinia.android.lib.widget.gridimagview.GridView;
import org.pelrinia.android.lib.widget.pop.ClearBbsWindows;
import org.pelrinia.android.lib.widget.pop.ReplyBbsPopWindows;
import org.pelrinia.android.lib.widget.pop.ShareBoardBbsPopWindows;
import org.pelrinia.android.lib.widget.pop.ShareBoardPopWindows;
import org.pelrinia.android.lib.widget.shinebuttonlib.ShineButton;
import org.pelrinia.android.module.Attention.Adapter.BbsCoomentAdapter;
import org.pelrinia.android.module.Attention.Model.AttentionStatisticResult;
import org.pelrinia.android.module.Attention.Model.BbsBottomResult;
import org.pelrinia.android.module.Attention.Model.BbsCommentReplayBean;
import org.pelrinia.android.module.Attention.Model.BbsInfoBean;
import org.pelrinia.android.module.Attention.Model.BbsInfoCommentBean;
import org.pelrinia.android.module.Attention.Model.BbsInfoCommentResult;
import org.pelrinia.android.module.Attention.Model.BbsShareResult;
import org.pelrinia.android.module.Attention.Model.BbsTopicBean;
import org.pelrinia.android.module.Attention.Model.SendCommentResult;
import org.pelrinia.android.module.Attention.Model.SendReplyResult;
import org.pelrinia.android.module.Attention.Model.TimingStudyResult;
import org.pelrinia.android.module.Attention.Model.TimingStudyResultBean;
import org.pelrinia.android.module.Attention.present.BbsInfoPresent;
import org.pelrinia.android.module.Crowd.Activity.CrowdInfoActivity;
import org.pelrinia.android.module.Crowd.Activity.StudyCrowdInfoActivity;
import org.pelrinia.android.module.Crowd.Model.AddCrowdStatusResult;
import org.pelrinia.android.module.Crowd.Model.CrowdOpenBean;
import org.pelrinia.android.module.Html.AdWebActivity;
import org.pelrinia.android.module.Login.Activity.LoginWelcomeActivity;
import org.pelrinia.android.module.Message.Activity.ChatActivity;
import org.pelrinia.android.module.Room.Activity.ReportActivity;
import org.pelrinia.android.module.Timing.Activity.TimingRoomActivity;
import org.pelrinia.android.module.User.Activity.PersonalCenterActivity;
import org.melrodor.mvp.Account.AccountManager;
import org.melrodor.mvp.base.BaseModel;
import org.melrodor.mvp.event.BusProvider;
import org.melrodor.mvp.imageloader.ImageLoader;
import org.melrodor.mvp.net.NetError;
import org.melrodor.mvp.router.Router;
import org.litepal.LitePal;

/**
 * getP(), context and mSwipeBackHelper are used here without being declared, so they come from
 * XSwipeActivity. newP() supplies the BbsInfoPresent instance that every network call goes
 * through.
 */
public class BbsInfoActivity extends XSwipeActivity<BbsInfoPresent> {

    /**
     * Holds the time of the last tap on either like control. Both like listeners share it, and
     * each tap updates it even when the tap is ignored. So a run of taps spaced under a second
     * apart is ignored from the second tap on.
     */
    long lastClickTime;
    /**
     * Assigned in initData. It supplies the signed-in user's uid, which is compared with the
     * author's uid to choose between owner and visitor layouts and is sent with most requests.
     */
    AccountManager accountManager;
    @BindView(R.id.bbs_info_toolbar_back)
    RelativeLayout bbsInfoToolbarBack;
    @BindView(R.id.bbs_info_toolbar)
    Toolbar bbsInfoToolbar;
    @BindView(R.id.bbs_info_user_header)
    ImageView bbsInfoUserHeader;
    @BindView(R.id.bbs_info_user_name)
    TextView bbsInfoUserName;
    @BindView(R.id.bbs_info_user_renzheng)
    ImageView bbsInfoUserRenzheng;
    @BindView(R.id.bbs_info_user_ohther)
    TextView bbsInfoUserOhther;
    @BindView(R.id.bbs_info_topic)
    FlowLayout bbsInfoTopic;
    @BindView(R.id.bbs_info_user_attention)
    TextView bbsInfoUserAttention;
    @BindView(R.id.bbs_info_content)
    TextView bbsInfoContent;
    @BindView(R.id.bbs_info_viewpager)
    Mu5ViewPager bbsInfoViewpager;
    @BindView(R.id.bbs_info_indicator)
    CircleIndicator bbsInfoIndicator;
    @BindView(R.id.bbs_info_bottom_avatar)
    CircleImageView bbsInfoSenderHeader;
    @BindView(R.id.bbs_info_bottom_renzheng)
    ImageView bbsInfoSenderRenzheng;
    @BindView(R.id.bbs_info_bottom_nickname)
    TextView bbsInfoSenderNickname;
    @BindView(R.id.bbs_info_sender_attention)
    TextView bbsInfoSenderAttention;
    @BindView(R.id.bbs_info_sender_send)
    LinearLayout bbsInfoSenderSend;
    @BindView(R.id.bbs_info_bottom_share_lay_head)
    LinearLayout bbsInfoBottomShareHeadLay;
    @BindView(R.id.bbs_info_sender_message)
    TextView bbsInfoSenderMessage;
    @BindView(R.id.bbs_info_comment_recyclerview)
    RecyclerView bbsInfoCommentRecyclerview;
    @BindView(R.id.bbs_info_bottom_comment_tv)
    TextView bbsInfoBottomCommentTv;
    @BindView(R.id.bbs_info_bottom_comment_lay)
    LinearLayout bbsInfoBottomCommentLay;
    @BindView(R.id.bbs_info_bottom_share_tv)
    TextView bbsInfoBottomShareTv;
    @BindView(R.id.bbs_info_bottom_share_lay)
    LinearLayout bbsInfoBottomShareLay;
    @BindView(R.id.bbs_info_lay)
    LinearLayout bbsInfoLay;
    @BindView(R.id.attention_recommend_gridimageview)
    NineGridImageView attentionRecommendGridimageview;
    @BindView(R.id.transmit_bbs_ll)
    LinearLayout transmitBbsLl;
    @BindView(R.id.expandable_text)
    TextView expandableText;
    @BindView(R.id.bbs_report_rl)
    RelativeLayout bbsReportRl;
    @BindView(R.id.attention_bbs_clear)
    RelativeLayout attentionBbsClear;
    @BindView(R.id.item_bbs_note_address)
    TextView itemBbsNoteAddress;
    @BindView(R.id.bbs_info_all_comment)
    TextView bbsInfoAllComment;
    @BindView(R.id.bbs_info_bottom_send_comment)
    RelativeLayout bbsInfoBottomSendComment;
    @BindView(R.id.bbs_info_bottom_like_icon)
    ShineButton bbsInfoBottomLikeIcon;
    @BindView(R.id.bbs_info_bottom_like_tv)
    TextView bbsInfoBottomLikeTv;
    @BindView(R.id.bbs_info_bottom_like_lay)
    LinearLayout bbsInfoBottomLikeLay;
    @BindView(R.id.bbs_more_comment_tv)
    TextView bbsMoreCommentTv;
    @BindView(R.id.bbs_user_vip_img)
    ImageView bbsUserVipImg;
    @BindView(R.id.bbs_into_user_rl)
    RelativeLayout bbsIntoUserRl;
    @BindView(R.id.item_study_card_lay)
    LinearLayout itemStudyCardLay;
    @BindView(R.id.bbs_info_header_sender_send)
    LinearLayout bbsInfoHeaderSenderSend;
    @BindView(R.id.reading_choices_scroll)
    NestedScrollView readingChoicesScroll;
    @BindView(R.id.item_crowd_name)
    TextView itemCrowdName;
    @BindView(R.id.item_crowd_study_rl)
    RelativeLayout itemCrowdStudyRl;
    @BindView(R.id.item_crowd_study_num)
    TextView itemCrowdStudyNum;
    @BindView(R.id.bbs_no_comment)
    LinearLayout bbsNoComment;
    @BindView(R.id.item_time_study_avatar1)
    CircleImageView itemTimeStudyAvatar1;
    @BindView(R.id.item_time_study_avatar2)
    CircleImageView itemTimeStudyAvatar2;
    @BindView(R.id.item_time_study_avatar3)
    CircleImageView itemTimeStudyAvatar3;
    @BindView(R.id.item_time_study_avatar4)
    CircleImageView itemTimeStudyAvatar4;
    @BindView(R.id.item_time_study_rl)
    RelativeLayout itemTimeStudyRl;
    @BindView(R.id.item_time_name)
    TextView itemTimeName;
    @BindView(R.id.item_time_study_num)
    TextView itemTimeStudyNum;
    @BindView(R.id.item_grid_crowd_avatar)
    GridView itemGridCrowdAvatar;
    @BindView(R.id.item_crowd_avatar)
    ImageView itemCrowdAvatar;
    @BindView(R.id.item_room_study_rl)
    RelativeLayout itemRoomStudyRl;
    @BindView(R.id.item_room_name)
    TextView itemRoomName;
    @BindView(R.id.item_room_time)
    TextView itemRoomTime;
    @BindView(R.id.item_room_study_avatar1)
    CircleImageView itemRoomStudyAvatar1;
    @BindView(R.id.item_room_study_avatar2)
    CircleImageView itemRoomStudyAvatar2;
    @BindView(R.id.item_room_study_avatar3)
    CircleImageView itemRoomStudyAvatar3;
    @BindView(R.id.item_room_study_avatar4)
    CircleImageView itemRoomStudyAvatar4;
    @BindView(R.id.not_friends_rl)
    RelativeLayout notFriendsRl;
    @BindView(R.id.bbs_user_bottom_time_ing)
    LinearLayout bbsUserBottomTimeIng;
    @BindView(R.id.bbs_user_bottom_user_time)
    TextView bbsUserBottomUserTime;
    @BindView(R.id.bbs_user_bottom_user_time_target)
    TextView bbsUserBottomUserTimeTarget;
    @BindView(R.id.bbs_user_bottom_user_time_test_tv)
    TextView bbsUserBottomUserTimeTestTv;
    @BindView(R.id.bbs_user_bottom_today_now_num)
    TickerView bbsUserBottomTodayNowNum;
    @BindView(R.id.bbs_user_bottom_now_hour)
    TickerView bbsUserBottomNowHour;
    @BindView(R.id.bbs_user_bottom_now_hour_unit)
    TextView bbsUserBottomNowHourUnit;
    @BindView(R.id.bbs_user_bottom_now_minute)
    TickerView bbsUserBottomNowMinute;
    @BindView(R.id.bbs_user_bottom_now_minute_unit)
    TextView bbsUserBottomNowMinuteUnit;
    @BindView(R.id.bbs_user_bottom_sum_num)
    TickerView bbsUserBottomSumNum;
    @BindView(R.id.bbs_user_bottom_sun_hour)
    TickerView bbsUserBottomSunHour;
    @BindView(R.id.bbs_user_bottom_sun_hour_date)
    TextView bbsUserBottomSunHourDate;
    @BindView(R.id.bbs_user_bottom_sun_minute)
    TickerView bbsUserBottomSunMinute;
    @BindView(R.id.bbs_user_bottom_sun_minute_date)
    TextView bbsUserBottomSunMinuteDate;
    @BindView(R.id.bbs_user_bottom_time_sum)
    TextView bbsUserBottomTimeSum;
    @BindView(R.id.bbs_user_bottom_time_month)
    TextView bbsUserBottomTimeMonth;
    @BindView(R.id.bbs_user_bottom_tomato_sum)
    TextView bbsUserBottomTomatoSum;
    @BindView(R.id.bbs_user_bottom_tomato_month)
    TextView bbsUserBottomTomatoMonth;
    @BindView(R.id.bbs_user_bottom_room_sum)
    TextView bbsUserBottomRoomSum;
    @BindView(R.id.bbs_user_bottom_room_month)
    TextView bbsUserBottomRoomMonth;
    @BindView(R.id.bbs_user_bottom_plan_sum)
    TextView bbsUserBottomPlanSum;
    @BindView(R.id.bbs_user_bottom_plan_month)
    TextView bbsUserBottomPlanMonth;
    @BindView(R.id.bbs_user_bottom_wake_sum)
    TextView bbsUserBottomWakeSum;
    @BindView(R.id.bbs_user_bottom_wake_early)
    TextView bbsUserBottomWakeEarly;
    @BindView(R.id.bbs_user_bottom_wake_last)
    TextView bbsUserBottomWakeLast;
    @BindView(R.id.bbs_user_bottom_wake_beat)
    TextView bbsUserBottomWakeBeat;
    @BindView(R.id.bbs_user_bottom_sleep_sum)
    TextView bbsUserBottomSleepSum;
    @BindView(R.id.bbs_user_bottom_sleep_early)
    TextView bbsUserBottomSleepEarly;
    @BindView(R.id.bbs_user_bottom_sleep_last)
    TextView bbsUserBottomSleepLast;
    @BindView(R.id.bbs_user_bottom_sleep_beat)
    TextView bbsUserBottomSleepBeat;

    private int initPage;

    private List<Fragment> fragments;
    private int page = 1;
    private boolean isrefresh = true;
    private BbsCoomentAdapter bbsCoomentAdapter;
    /**
     * Comment rows shown by bbsCoomentAdapter. The adapter is built over this same list instance,
     * so the list is changed in place (clear, addAll, add, remove) and then notifyDataSetChanged
     * is called. Assigning a new list here would detach it from the adapter.
     */
    private List<BbsInfoCommentBean> lists;
    /**
     * The post id, sent as dynamic_id. It comes from the "id" extra, or from the launching URI's
     * id query parameter when that extra is empty.
     */
    private String id;
    /**
     * Images passed by the launching screen. initFastData uses them for the first paint. setData
     * also checks them to choose which of its two type-1 branches runs.
     */
    private List<ImageModel> imageModels;
    private List<BbsTopicBean> bbsTopicBeans;
    private String content;
    private String UserSrc;
    private String UserName;
    private String UserSign;
    private List<BbsTopicBean> transmitbbsTopicBeans;
    /**
     * The live comment count shown in the bottom bar and the all-comments header. It is seeded
     * from the intent and overwritten by setData. After that it moves by one on each sent comment
     * or reply and each deletion, and postCommentCount broadcasts it.
     */
    private int cmnt_nums;
    private int cmnt_nums1;
    private int fav_nums;
    private int timestamp;
    private int forward_nums;
    private int dataPage = 1;
    /**
     * The latest post from the server. It stays null until setData runs; some click handlers check
     * it for null first and others read it directly.
     */
    BbsInfoBean data;
    /**
     * One popup serves both new comments and replies. sendCommend and sendReply switch its mode
     * before showing it, and its two listeners in initView build the matching request.
     */
    private ReplyBbsPopWindows replyBbsPopWindows;
    private int refreshTag = 1;
    private int mCmnt_nums;
    private String transmitContent;
    private String transmitUserName;
    private BbsInfoHeaderViewHolder bbsInfoHeaderViewHolder;
    private String mDiary_id;
    private String title;
    private String SubTitle;
    private String thumb;
    private String url;
    /**
     * The diary id taken from the server's post in setData; it is 0 before that. TransmitSuccess
     * events are matched against it, and comment reports and deletions send it as the diary id.
     */
    private int mDiary_id1;
    private int mBbsInfoBottomLikeTv1;
    /**
     * The post kind from the intent, defaulting to 1. initFastData draws an image pager for 1 and
     * a forwarded-post block for 4.
     */
    private int type;
    private ShareBoardBbsPopWindows shareBoardPopWindows;
    private String msgTitle;
    private String msgThumb;
    private String bbs_title;
    private String author_nickname;
    private String author_avatar;
    private String bbs_img_url;
    /**
     * The post author's uid, written in setData. The message button compares it with the signed-in
     * user, and locally built comments and replies store it as author_uid.
     */
    private int mFomeUid;
    /**
     * Read from the "uid" extra with -1 as the default. None of the show methods in this class put
     * that extra, so launches through them leave it at -1.
     */
    private int uid;
    /**
     * True when the post's user is not the signed-in user. setBbsInfoUser shows the ongoing-timer
     * panel only when this is true, so an author never sees a timer panel on their own post.
     */
    private boolean isShowTime;
    private String timing_name;
    /**
     * Filled by setBbsInfoUser from the ongoing timing session. The timer panel's click opens
     * TimingRoomActivity only when this is positive, so taps before the stats arrive do nothing.
     */
    private int timing_room_id;
    private Bitmap mBitmap;

    /**
     * Nine-grid adapter for a forwarded post's images. Cells load thumbnails; tapping a cell opens
     * a full-screen preview watermarked with the given nickname, and long-pressing inside the
     * preview can read a QR code.
     */
    private NineGridImageViewAdapter<String> mAdapter = new NineGridImageViewAdapter<String>() {
        @Override
        protected void onDisplayImage(Context context, GridImageView imageView, ImageModel imageModel) {
            // An isGif value of 1 turns on the cell's GIF marker; any other value turns it off, so
            // a recycled cell does not keep a previous image's marker.
            if (imageModel.getIsGif() == 1) {
                imageView.isGif(true);
            } else {
                imageView.isGif(false);
            }
            // The thumbnail is cached at every disk-cache level and shows the placeholder while
            // loading and on error. It is center-cropped before the 16-pixel corner rounding, so
            // the rounding applies to the cropped frame that fills the cell.
            Glide.with(context)
                    .load(imageModel.getThumb())
                    .dontAnimate()
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .placeholder(R.drawable.bbs_info_zhanwei)
                    .error(R.drawable.bbs_info_zhanwei)
                    .transform(new CenterCrop(), new RoundedCorners(16))
                    .into(imageView);
        }

        @Override
        protected ImageView generateImageView(Context context) {
            return super.generateImageView(context);
        }

        @Override
        protected void onItemImageClick(Context context, ImageView imageView, int index, List<ImageInfo> imageInfoList, String nickname) {
            // The cast needs an Activity context; the preview is started from that activity.
            Activity previewActivity = (Activity) context;
            // The nickname is handed to the preview screen before start(), so the preview can
            // watermark with the poster's name.
            ImagePreviewActivity.waterName(nickname);
            ImagePreview.getInstance()
                    .setContext(previewActivity)
                    .setIndex(index)
                    .setImageInfoList(imageInfoList)
                    .setEnableClickClose(true)
                    .setEnableDragClose(true)
                    .setBigImageLongClickListener(new OnBigImageLongClickListener() {
                        @Override
                        public boolean onLongClick(Activity activity, View view, int position) {
                            // The URL is read from the preview's own image list at the page being
                            // viewed, not from the grid's index.
                            String originUrl = ImagePreview.getInstance().getImageInfoList().get(position).getOriginUrl();
                            ArrayList<String> sList = new ArrayList<>();
                            sList.add("识别图中二维码");
                            if (!TextUtils.isEmpty(originUrl)) {
                                // QR decoding runs on a new thread. The dialog has to be built on
                                // the UI thread, so it is posted with runOnUiThread. When no code
                                // is found, nothing appears.
                                new Thread(new Runnable() {
                                    @Override
                                    public void run() {
                                        Result result = QrUtils.decodeImage(originUrl, activity);
                                        if (result != null) {
                                            activity.runOnUiThread(new Runnable() {
                                                @Override
                                                public void run() {
                                                    final OptionBottomDialog optionBottomDialog = new OptionBottomDialog(activity, sList);
                                                    optionBottomDialog.setItemClickListener(new AdapterView.OnItemClickListener() {
                                                        @Override
                                                        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                                            // The dialog has a single entry, so index 0 is the
                                                            // "scan QR code" option.
                                                            if (position == 0) {
                                                                //识别成功 跳转
                                                                if (isAppQrLink(result.getText())) {
                                                                    // Only http(s) links whose host passes isAppQrLink
                                                                    // open in the in-app web page. Any other decoded
                                                                    // text, including other websites, gets the "cannot
                                                                    // recognise" dialog.
                                                                    AdWebActivity.show(activity, result.getText(), "番鱼");
                                                                } else {
                                                                    TimeOutDialog timeOutDialog = new TimeOutDialog(activity);
                                                                    timeOutDialog.showDialog("无法识别", "此图片无法识别", "确认", "否", false);
                                                                }
                                                                optionBottomDialog.dismiss();
                                                            }
                                                        }
                                                    });
                                                }
                                            });
                                        }
                                    }
                                }).start();
                            }
                            // Returning false leaves the long press unconsumed, so the preview
                            // screen's own long-press handling still runs.
                            return false;
                        }
                    })
                    .setLoadStrategy(ImagePreview.LoadStrategy.Default)
                    .setEnableUpDragClose(true)
                    .start();
        }

        @Override
        protected boolean onItemImageLongClick(Context context, ImageView imageView, int index, List<ImageInfo> list) {
            // Returning true consumes long presses on grid cells, so they trigger nothing else.
            return true;
        }
    };

    /**
     * Launcher for a normal post. It forwards the feed row's fields so initFastData can paint at
     * once, before the network answer arrives. The Serializable casts throw ClassCastException if
     * a list type is not serializable, and a null list is passed as null.
     */
    public static void show(Activity activity, String id, int type, List<ImageModel> imageModels,
                            String content, List<BbsTopicBean> bbsTopicBeans, String UserName, String UserSrc, String UserSign, int cmnt_nums, int timestamp, int forward_nums, int fav_nums) {
        Router.newIntent(activity)
                .to(BbsInfoActivity.class)
                .putString("id", id)
                .putSerializable("imageModels", (Serializable) imageModels)
                .putSerializable("bbsTopicBeans", (Serializable) bbsTopicBeans)
                .putString("content", content)
                .putString("UserSrc", UserSrc)
                .putString("UserName", UserName)
                .putString("UserSign", UserSign)
                .putInt("cmnt_nums", cmnt_nums)
                .putInt("timestamp", timestamp)
                .putInt("forward_nums", forward_nums)
                .putInt("fav_nums", fav_nums)

                .putInt("type", type)
                .launch();
    }

    /**
     * Launcher for a forwarded post. It adds the forwarded text, its author name and its topics,
     * which only initFastData's type-4 branch reads.
     */
    public static void show(Activity activity, String id, int type, List<ImageModel> imageModels,
                            String content, String transmitContent, List<BbsTopicBean> bbsTopicBeans, List<BbsTopicBean> transmitbbsTopicBeans,
                            String UserName, String transmitUserName, String UserSrc, String UserSign, int cmnt_nums, int timestamp, int forward_nums, int fav_nums) {
        Router.newIntent(activity)
                .to(BbsInfoActivity.class)
                .putString("id", id)
                .putSerializable("imageModels", (Serializable) imageModels)
                .putSerializable("bbsTopicBeans", (Serializable) bbsTopicBeans)
                .putString("content", content)
                .putString("UserSrc", UserSrc)
                .putString("UserName", UserName)
                .putString("UserSign", UserSign)
                .putInt("cmnt_nums", cmnt_nums)
                .putInt("timestamp", timestamp)
                .putInt("forward_nums", forward_nums)
                .putInt("fav_nums", fav_nums)

                .putInt("type", type)
                .putString("transmitContent", transmitContent)
                .putString("transmitUserName", transmitUserName)
                .putSerializable("transmitbbsTopicBeans", (Serializable) transmitbbsTopicBeans)
                .launch();
    }

    /**
     * Launcher with only the post id. initFastData then finds no extras: type stays 1, the image
     * and content views are hidden and the counts show 0 until setData fills the page.
     */
    public static void show(Activity activity, String id) {
        Router.newIntent(activity)
                .to(BbsInfoActivity.class)
                .putString("id", id)
                .launch();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_bbs_info;
    }

    String uidType;

    /**
     * Order matters here. The account manager, the fields read from the intent, the reply popup
     * and lists must all exist before initView wires the adapter and popup listeners. initFastData
     * then paints the cached values, and getData fetches the real post.
     */
    @Override
    public void initData(Bundle savedInstanceState) {
        accountManager = AccountManager.getInstance(this);
        bbsInfoHeaderViewHolder = new BbsInfoHeaderViewHolder();
        uid = getIntent().getIntExtra("uid", -1);
        id = getIntent().getStringExtra("id");
        if (TextUtils.isEmpty(id)) {
            //外部跳转
            id = getIntent().getData().getQueryParameter("id");
        }
        // Created before initView, because initView attaches the send and reply listeners to this
        // popup.
        replyBbsPopWindows = new ReplyBbsPopWindows(this);
        imageModels = (List<ImageModel>) getIntent().getSerializableExtra("imageModels");
        bbsTopicBeans = (List<BbsTopicBean>) getIntent().getSerializableExtra("bbsTopicBeans");
        content = getIntent().getStringExtra("content");
        UserSrc = getIntent().getStringExtra("UserSrc");
        UserName = getIntent().getStringExtra("UserName");
        UserSign = getIntent().getStringExtra("UserSign");

        cmnt_nums = getIntent().getIntExtra("cmnt_nums", 0);
        timestamp = getIntent().getIntExtra("timestamp", 0);
        forward_nums = getIntent().getIntExtra("forward_nums", 0);
        fav_nums = getIntent().getIntExtra("fav_nums", 0);

        transmitContent = getIntent().getStringExtra("transmitContent");
        // A missing type means 1, so the id-only launcher is treated as a normal post.
        type = getIntent().getIntExtra("type", 1);
        transmitUserName = getIntent().getStringExtra("transmitUserName");
        transmitbbsTopicBeans = (List<BbsTopicBean>) getIntent().getSerializableExtra("transmitbbsTopicBeans");
        fragments = new ArrayList<>();
        // Must exist before initView, which builds the comment adapter over this list.
        lists = new ArrayList<>();
        initView();
        initFastData();
        getData();
        // The timer panel is hidden until setBbsInfoUser shows it. A tap opens the timing room
        // only after that method has stored a positive room id.
        bbsUserBottomTimeIng.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (timing_room_id > 0) {
                    TimingRoomActivity.show(context, timing_room_id + "");
                }
            }
        });
        // The follow button toggles on the post's user_attention flag: 1 means already following,
        // so the tap unfollows. getResult flips the flag after the server answers, so the next tap
        // sends the opposite request. Nothing happens before setData.
        bbsInfoUserAttention.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (data != null) {
                    if (data.getDiary().getUser_attention() == 1) {
                        cancelAttention();
                    } else {
                        addAttention();
                    }
                }
            }
        });
        // The bottom follow button runs the same toggle as the header button, so both stay driven
        // by a single flag.
        bbsInfoSenderAttention.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (data != null) {
                    if (data.getDiary().getUser_attention() == 1) {
                        cancelAttention();
                    } else {
                        addAttention();
                    }
                }
            }
        });
        // The message button opens the author's profile. It uses mode 1 with the signed-in uid
        // when the author is the current user and mode 2 with the author's uid otherwise. Before
        // setData, mFomeUid is 0.
        bbsInfoSenderMessage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (mFomeUid == AccountManager.getInstance(context).getAccount().getUid()) {
                    PersonalCenterActivity.show(context, 1, AccountManager
                            .getInstance(context).getAccount().getUid() + "");
                } else {
                    PersonalCenterActivity.show(context, 2, mFomeUid + "");
                }
            }
        });
        // A tap counts only if more than 1000 ms have passed since the last tap on either like
        // control. The pager's remembered height is cleared before the like is toggled.
        bbsInfoBottomLikeLay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                long currentTime = Calendar.getInstance().getTimeInMillis();
                if (currentTime - lastClickTime > 1000) {
                    if (null == data) return;
                    bbsInfoViewpager.setDefaultHeight(0f);
                    updateBbsInfoLikse();
                }
                lastClickTime = currentTime;
            }
        });
        // The like icon uses the same one-second gate as the like row and shares lastClickTime
        // with it, so tapping the row and then the icon in quick succession sends one request.
        bbsInfoBottomLikeIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                long currentTime = Calendar.getInstance().getTimeInMillis();
                if (currentTime - lastClickTime > 1000) {
                    bbsInfoViewpager.setDefaultHeight(0f);
                    if (null == data) return;
                    updateBbsInfoLikse();
                }
                lastClickTime = currentTime;
            }
        });
        //转发分享
        BusProvider.getBus().subscribe(this, new RxBus.Callback<TransmitSuccess>() {
            @Override
            public void onEvent(TransmitSuccess transmitSuccess) {
                if (("" + mDiary_id1).equals(transmitSuccess.getId())) {
                    forward_nums = forward_nums + 1;
                    String transmitNum = TranmsitNum.TranmsitNums(forward_nums);
                    bbsInfoBottomShareTv.setText(transmitNum);
                }
            }
        });
        // Opens a chat with the post's author, guarded so a tap before setData, or on a post
        // without a user, does nothing.
        bbsInfoHeaderSenderSend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (data != null && data.getDiary() != null) {
                    if (data.getDiary().getUser() != null) {
                        ChatActivity.navToChat(context, data.getDiary().getUser().getIm_id()
                                , 1, data.getDiary().getUser().getNickname(), data.getDiary().getUser().getAvatar(), 0, data.getDiary().getUser().getUid());
                    }
                }
            }
        });
        //更新动态详情
        BusProvider.getBus().subscribe(this, new RxBus.Callback<UpdateBbsInfoMsg>() {
            @Override
            public void onEvent(UpdateBbsInfoMsg updateBbsInfoMsg) {
                bbsInfoViewpager.setDefaultHeight(0f);//让高度重新测量 不然之前的图片高度会记住
                getData();
            }
        });
    }

    public void initView() {
        // The adapter receives the lists instance itself, so later in-place changes to lists are
        // what it displays.
        bbsCoomentAdapter = new BbsCoomentAdapter(this, lists);
        bbsInfoCommentRecyclerview.setAdapter(bbsCoomentAdapter);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        bbsInfoCommentRecyclerview.setLayoutManager(linearLayoutManager);
        // With uid defaulting to -1, this compares the intent extra against the signed-in user:
        // "1" for someone else, "2" for oneself.
        if (uid != AccountManager.getInstance(context).getAccount().getUid()) {
            uidType = "1";
        } else {
            uidType = "2";
        }
        // Tapping a commenter opens their profile, in mode 1 when the commenter is the signed-in
        // user and mode 2 otherwise. The row is read by the adapter position.
        bbsCoomentAdapter.setmOnClearClickll(new BbsCoomentAdapter.OnClearClickll() {
            @Override
            public void setClearOnClickll(int parentPos, int position) {
                if (lists != null && lists.size() > 0) {
                    if (lists.get(position).getUid() != accountManager.getAccount().getUid()) {
                        PersonalCenterActivity.show(context, 2, lists.get(position).getUid() + "");
                    } else {
                        PersonalCenterActivity.show(context, 1, lists.get(position).getUid() + "");
                    }
                }
            }
        });
        // Tapping a comment row opens the reply popup aimed at that comment's author. The lookup
        // uses lists at position + 1. A reply_id of 0 is passed here, where onreply passes the id
        // of the reply being answered.
        bbsCoomentAdapter.setOnItemClickListener(new SuperBaseAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View v, int position) {
                if (lists != null && lists.size() > 0) {
                    if (lists.get(position + 1).getUser() != null) {
                        sendReply(v, lists.get(position + 1).getUser().getNickname()
                                , lists.get(position + 1).getId(), accountManager.getAccount().getUid(),
                                lists.get(position + 1).getUid(), lists.get(position + 1).getDiary_id(), 0
                                , lists.get(position + 1).getUser().getNickname());
                    }
                }
            }
        });
        // Tapping a reply's author opens their profile. Both indexes go through getPost and
        // getParentPos, so a position past the end lands on the last comment or reply instead of
        // throwing.
        bbsCoomentAdapter.setLikeListener(new BbsCoomentAdapter.likeListener() {
            @Override
            public void onLikeStatus(int position, int ParentPos) {
                if (lists != null && lists.size() > 0) {
                    if (lists.get(getPost(position)).getReplay().get(getParentPos(position, ParentPos)).getFrom_user().getUid() != accountManager.getAccount().getUid()) {
                        PersonalCenterActivity.show(context, 2, lists.get(getPost(position)).getReplay().get(getParentPos(position, ParentPos)).getFrom_user().getUid() + "");
                    } else {
                        PersonalCenterActivity.show(context, 1, lists.get(getPost(position)).getReplay().get(getParentPos(position, ParentPos)).getFrom_user().getUid() + "");
                    }
                }
            }
        });
        // Replying to a reply addresses the popup to that reply's author and passes the reply's
        // id, which the send listener sends as parent_id. The check skips comments with no
        // replies.
        bbsCoomentAdapter.setReplyListener(new BbsCoomentAdapter.replyListener() {
            @Override
            public void onreply(View v, int parentPos, int position) {
                if (lists != null && lists.size() > 0) {
                    if (lists.get(position).getReplay() != null && lists.get(position).getReplay().size() > 0) {
                        sendReply(v, lists.get(position).getReplay().get(parentPos).getFrom_user().getNickname()
                                , lists.get(position).getId(),
                                accountManager.getAccount().getUid(),
                                lists.get(position).getReplay().get(parentPos).getFrom_user().getUid(),
                                lists.get(position).getDiary_id(),
                                lists.get(position).getReplay().get(parentPos).getId(),
                                lists.get(position).getReplay().get(parentPos).getFrom_user().getNickname());
                    }
                }
            }
        });

        // Reporting a reply stores parentPos in replay and asks for a type-2 (reply) deletion,
        // with the diary id taken from mDiary_id1.
        bbsCoomentAdapter.setReportListener(new BbsCoomentAdapter.reportListener() {
            @Override
            public void onreport(int parentPos, String comment_id, String diary_id, String from_uid) {
                replay = parentPos;
                initClearComment(from_uid, 2, mDiary_id1 + "");
            }
        });
        // The comment menu depends on ownership: when to_uid is the signed-in user it lists Delete
        // at 0 and Report at 1; otherwise it lists only Report, at 0. The two listeners below map
        // those indexes. Integer.parseInt throws if to_uid is not numeric.
        bbsCoomentAdapter.setCoomentReportListener(new BbsCoomentAdapter.CoomentReportListener() {
            @Override
            public void onCoomentReport(int position, String from_uid, String to_uid, String comment_id) {
                ArrayList<String> strings = new ArrayList<>();
                if (Integer.parseInt(to_uid) == AccountManager.getInstance(context).getAccount().getUid()) {
                    strings.add("删除");
                    strings.add("举报");
                } else {
                    strings.add("举报");
                }
                OptionCenterDialog optionBottomDialog = new OptionCenterDialog();
                optionBottomDialog.show(BbsInfoActivity.this, strings);
                if (Integer.parseInt(to_uid) == AccountManager.getInstance(context).getAccount().getUid()) {
                    optionBottomDialog.setItemClickListener(new AdapterView.OnItemClickListener() {
                        @Override
                        public void onItemClick(AdapterView<?> parent, View view, int i, long id) {
                            if (i == 0) {
                                // The row index is saved before the delete request, because
                                // setRemoveCmtReply removes lists[comment] when the server
                                // confirms.
                                comment = position;
                                initClearComment(comment_id, 1, mDiary_id1 + "");
                            } else {
                                if (i == 1) {
                                    // Report type "4" is used for comments; the post-level report
                                    // in onClick uses "3".
                                    ReportActivity.show(context, from_uid + "", "4", to_uid, "", mDiary_id1 + "", "", "", comment_id, "");
                                }
                            }
                            optionBottomDialog.dismiss();
                        }
                    });
                } else {
                    optionBottomDialog.setItemClickListener(new AdapterView.OnItemClickListener() {
                        @Override
                        public void onItemClick(AdapterView<?> parent, View view, int i, long id) {
                            if (i == 0) {
                                ReportActivity.show(context, from_uid + "", "4", to_uid, "", mDiary_id1 + "", "", "", comment_id, "");
                            }
                            optionBottomDialog.dismiss();
                        }
                    });
                }
            }
        });

        // Builds the comment request from the signed-in uid and the ids the popup was given by
        // sendCommend. The popup closes right after the request is issued; success is handled in
        // sendCommentResult.
        replyBbsPopWindows.setOnSendListener(new ReplyBbsPopWindows.OnSendListener() {
            @Override
            public void sendComment(String msg, int diary_id, int dynamic_id) {
                Map<String, String> map = new HashMap<>();
                map.put("uid", accountManager.getAccount().getUid() + "");
                map.put("diary_id", diary_id + "");
                map.put("dynamic_id", dynamic_id + "");
                map.put("content", msg);
                getP().sendComment(BbsInfoActivity.this, map, "");
                if (replyBbsPopWindows.isShowing()) {
                    replyBbsPopWindows.dismiss();
                }
            }
        });
        // Builds the reply request. parent_id is 0 for a reply to the comment itself, or the id of
        // the reply being answered. to_user_name goes to the presenter so that sendReplyResult can
        // label the new reply.
        replyBbsPopWindows.setOnReplyListener(new ReplyBbsPopWindows.OnReplyListener() {
            @Override
            public void sendReply(String msg, int comment_id, int from_uid, int to_uid, int diary_id, int parent_id, int dynamic_id, String to_user_name) {
                Map<String, String> map = new HashMap<>();
                map.put("comment_id", comment_id + "");
                map.put("from_uid", from_uid + "");
                map.put("to_uid", to_uid + "");
                map.put("diary_id", diary_id + "");
                map.put("dynamic_id", dynamic_id + "");
                map.put("content", msg);
                map.put("parent_id", parent_id + "");
                getP().sendReply(BbsInfoActivity.this, map, "", to_user_name);
                if (replyBbsPopWindows.isShowing()) {
                    replyBbsPopWindows.dismiss();
                }
            }
        });

        // A long press copies the post text to the clipboard and shows a toast. Returning false
        // leaves the event unconsumed.
        bbsInfoContent.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                ClipboardManager clipboard = (ClipboardManager) getSystemService(
                        Context.CLIPBOARD_SERVICE);
                clipboard.setText(bbsInfoContent.getText().toString());
                ToastView.toast(BbsInfoActivity.this, "已复制到粘贴板");
                return false;
            }
        });

        if (uidType.equals("1")) {
        } else {
        }

    }

    /**
     * Asks the presenter for timing-study data, keyed by the uid taken from the intent.
     */
    private void getTimingStudyData() {
        Map<String, String> map = new HashMap<>();
        map.put("uid", uid + "");
        getP().getTimingStudy(context, map);
    }

    public void setTimingStudyData(TimingStudyResult result) {
        if (result.getResult() != null) {
            result.getResult().getData();
        }
    }

    /**
     * Clamps a comment index to the last entry. For example, with 3 comments, position 5 gives 2
     * and position 1 stays 1. An empty list gives -1, so callers check the size first.
     */
    public int getPost(int position) {
        int p;
        if (position + 1 > lists.size()) {
            p = lists.size() - 1;
        } else {
            p = position;
        }
        return p;
    }


    /**
     * Clamps a reply index within the comment chosen by getPost. For example, if that comment has
     * 2 replies, ParentPos 4 gives 1 and ParentPos 0 stays 0.
     */
    public int getParentPos(int position, int ParentPos) {
        int p;
        if (ParentPos + 1 > lists.get(getPost(position)).getReplay().size()) {
            p = lists.get(getPost(position)).getReplay().size() - 1;
        } else {
            p = ParentPos;
        }
        return p;
    }

    /**
     * The comment row index saved by the comment menu, and the reply position saved by the reply
     * report. The deletion callback relies on comment.
     */
    int comment;
    int replay;

    /**
     * Sends a delete request: type 1 removes a comment, and any other value is sent as type 2, a
     * reply. Integer.parseInt throws if id is not numeric. The type, the numeric id and diary_id
     * are passed on so that setRemoveCmtReply gets them back.
     */
    public void initClearComment(String id, int type, String diary_id) {
        Map<String, String> map = new HashMap<>();
        if (type == 1) {
            map.put("type", "1");
        } else {
            map.put("type", "2");
        }
        map.put("delete_id", id + "");
        getP().getRemoveCmtReply(this, map, type, Integer.parseInt(id), diary_id);

    }

    /**
     * Applies a confirmed deletion. For a comment it removes the row saved in comment, so that
     * field must already be set. For a reply it searches every comment's replies for the deleted
     * id. Either way the count drops by one and is broadcast.
     */
    public void setRemoveCmtReply(int type, int delete_id, String diary_id) {
        //type 1：评论 2：回复
        if (type == 1) {
            lists.remove(comment);
            bbsCoomentAdapter.notifyDataSetChanged();
            ToastView.toast(context, "该评论已删除");

            // Other screens learn which comment of which diary went away, and at which row index,
            // so they can update their own copies.
            ClearCumFavSuccess clearCumFavSuccess = new ClearCumFavSuccess();
            clearCumFavSuccess.setId(delete_id + "");
            clearCumFavSuccess.setDiary_id(diary_id);
            clearCumFavSuccess.setPosition(comment + "");
            BusProvider.getBus().post(clearCumFavSuccess);

            // For example, a count of 3 becomes 2 and both labels are rewritten. The
            // empty-comments placeholder appears only when the count reaches 0 or less.
            cmnt_nums = cmnt_nums - 1;
            String commentNum = CommentNum.CommentNums(cmnt_nums);
            bbsInfoBottomCommentTv.setText(commentNum);
            bbsInfoAllComment.setText("全部评论 " + commentNum);
            if (cmnt_nums > 0) {
                bbsNoComment.setVisibility(View.GONE);
            } else {
                bbsNoComment.setVisibility(View.VISIBLE);
            }
            postCommentCount(diary_id);
        } else {
            // Every comment's replies are scanned, so a reply is removed wherever its id appears,
            // without knowing its parent row.
            for (int i = 0; i < lists.size(); i++) {
                for (int a = 0; a < lists.get(i).getReplay().size(); a++) {
                    if (lists.get(i).getReplay().get(a).getId() == delete_id) {
                        lists.get(i).getReplay().remove(a);
                        bbsCoomentAdapter.notifyDataSetChanged();

                    }
                }
            }
            ToastView.toast(context, "该回复已删除");
            //设置评论数目
            cmnt_nums = cmnt_nums - 1;
            String commentNum = CommentNum.CommentNums(cmnt_nums);
            bbsInfoBottomCommentTv.setText(commentNum);
            bbsInfoAllComment.setText("全部评论 " + commentNum);

            postCommentCount(diary_id);
        }

    }

    /** Hands the page's comment count to the feeds' rows, less one: every receiver adds one to it. */
    private void postCommentCount(String diaryId) {
        CumFavSuccess cumFavSuccess = new CumFavSuccess();
        cumFavSuccess.setId(diaryId);
        // For example, with cmnt_nums at 5, the event carries "4".
        cumFavSuccess.setCmnt_nums((cmnt_nums - 1) + "");
        BusProvider.getBus().post(cumFavSuccess);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        // Drops the RxBus subscriptions that initData registered for this activity before
        // teardown, so no bus event reaches a finished screen.
        BusProvider.getBus().unregister(this);
        super.onDestroy();
    }

    public void getData() {
        // A network state of -1 skips the request entirely, and nothing on the screen reports it.
        if (NetUtil.getNetWorkState(this) == -1) {
        } else {
            Map<String, String> map = new HashMap<>();
            map.put("uid", accountManager.getAccount().getUid() + "");
            map.put("dynamic_id", id);
            getP().getBbsInfo(this, map);
        }
    }

    public void watermark(String imgUrl) {
        Glide.with(this)
                .load(imgUrl)
                .into(new SimpleTarget<Drawable>() {
                    @Override
                    public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                        if (resource instanceof BitmapDrawable) {
                            Bitmap bmp = ((BitmapDrawable) getResources().getDrawable(R.drawable.watermark_icon))
                                    .getBitmap();
                            WatermarkSettings getmInstance = WatermarkSettings.getmInstance(BbsInfoActivity.this);
                            if (data != null && data.getDiary() != null && data.getDiary().getUser() != null) {
                                Bitmap myWaterMark = getmInstance.createWatermark(bmp, "@" + data.getDiary().getUser().getNickname());//添加水印文字
                                // Glide's memory cache is cleared before the second load, so that
                                // load cannot be served the in-memory drawable that was just
                                // decoded.
                                Glide.get(BbsInfoActivity.this).clearMemory();
                                Glide.with(BbsInfoActivity.this).asBitmap().load(imgUrl).into(new CustomTarget<Bitmap>() {
                                    @Override
                                    public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                                        Bitmap mBitmap;
                                        mBitmap = createWaterMarkBitmap(resource, myWaterMark);
                                        // A timestamped name keeps each save from replacing the
                                        // last one. The result of saveBitmapToSd picks the success
                                        // or failure toast.
                                        if (saveBitmapToSd(mBitmap, Environment.getExternalStorageDirectory() + "/pelrinia/pelrinia_" + System.currentTimeMillis() + ".png")) {
                                            ToastView.toast(BbsInfoActivity.this.context, "保存成功，请在手机相册查看");
                                        } else {
                                            ToastView.toast(BbsInfoActivity.this, "图片保存失败");
                                        }
                                    }

                                    @Override
                                    public void onLoadCleared(@Nullable Drawable placeholder) {

                                    }
                                });

                            }
                        } else if (resource instanceof GifDrawable) {
                            GifDrawable gifDrawable = (GifDrawable) resource;
                            DownloadPictureUtil.downloadPicture(BbsInfoActivity.this, imgUrl);
                        }
                    }
                });
    }

    /**
     * Writes the bitmap to imgPath and returns false only when an IOException occurs while
     * creating or opening the file. The stream is flushed and closed in finally either way, and a
     * failure to close is only logged.
     */
    public boolean saveBitmapToSd(Bitmap bitmap, String imgPath) {
        FileOutputStream fos = null;
        try {
            File file = new File(imgPath);
            // An existing file at the path is deleted first, so createNewFile starts from an empty
            // file.
            if (file.exists() || file.isDirectory()) {
                file.delete();
            }
            file.createNewFile();
            fos = new FileOutputStream(file);
            // Compressed at quality 100, the highest setting for lossy formats.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
            // The media-scanner broadcast makes the saved file show up in the gallery without
            // waiting for a rescan.
            this.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE,
                    Uri.fromFile(new File(file.getPath()))));
        } catch (IOException e) {
            return false;
        } finally {
            try {
                if (fos != null) {
                    fos.flush();
                    fos.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return true;
    }

    /**
     * 加水印 也可以加文字
     *
     * @param source
     * @param watermark
     * @return
     */
    private static Bitmap createWaterMarkBitmap(Bitmap source, Bitmap watermark) {
        // A null source yields null rather than an exception.
        if (source == null) {
            return null;
        }
        int w = source.getWidth();
        int h = source.getHeight();
        int ww = watermark.getWidth();
        int wh = watermark.getHeight();
        int newWidth = (int) (w * 0.5);
        // The watermark is scaled to half the source width, with the height computed in integer
        // steps from left to right. Example: w = 1000, watermark 394 x 100 → newWidth 500, 500·200
        // = 100000, /394 = 253, ·100 = 25300, /197 = 128.
        Bitmap newWatermark = getNewBitmap(watermark, newWidth, newWidth * 200 / ww * wh / 197);
        Bitmap bm = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bm);
        canvas.drawBitmap(source, 0, 0, null);
        // The watermark sits in the bottom-right corner, inset by 1/25 of its width and 1/5 of its
        // height. With a 500 x 128 mark on a 1000 x 800 image, it is drawn at x = 1000 − 500 − 20
        // = 480 and y = 800 − 128 − 25 = 647.
        canvas.drawBitmap(newWatermark, w - newWatermark.getWidth() - newWatermark.getWidth() / 25,
                h - newWatermark.getHeight() - newWatermark.getHeight() / 5, null);
        return bm;
    }

    /**
     * Resizes bitmap to exactly width x height with one scale matrix and filtering on. Example:
     * 394 x 100 to 500 x 128 uses scales of about 1.269 and 1.28, so the aspect ratio can change
     * slightly.
     */
    public static Bitmap getNewBitmap(Bitmap bitmap, int width, int height) {
        int w = bitmap.getWidth();
        int h = bitmap.getHeight();
        Matrix matrix = new Matrix();
        int newWidth = width;
        int newHeight = height;
        float scaleWidth = ((float) newWidth) / w;
        float scaleHeight = ((float) newHeight) / h;
        matrix.postScale(scaleWidth, scaleHeight);
        Bitmap newBitmap = Bitmap.createBitmap(bitmap, 0, 0, w, h, matrix,
                true);
        Paint paint = new Paint();
        Bitmap.Config config = bitmap.getConfig();
        paint.setDither(true); // 获取跟清晰的图像采样
        paint.setFilterBitmap(true);
        if (config == null) {
            config = Bitmap.Config.ARGB_8888;
        }
        return newBitmap;
    }

    /**
     * Downloads an image on a worker thread. join() then makes the call wait for that thread, so
     * it returns synchronously. The result is shared through the mBitmap field, which is reset to
     * null first and stays null when reading fails with an IOException.
     */
    public Bitmap returnBitMap(final String imgUrl) {
        mBitmap = null;
        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                URL myFileUrl = null;
                try {
                    myFileUrl = new URL(imgUrl);
                } catch (MalformedURLException e) {
                    e.printStackTrace();
                }
                try {
                    HttpURLConnection conn = null;
                    conn = (HttpURLConnection) myFileUrl.openConnection();
                    conn.setDoInput(true);
                    conn.connect();
                    InputStream is = conn.getInputStream();
                    mBitmap = BitmapFactory.decodeStream(is);
                    is.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        });
        thread.start();
        try {
            thread.join();
        } catch (InterruptedException e) {
            // Restores the interrupt flag when the wait is interrupted; whatever mBitmap holds at
            // that moment is returned.
            Thread.currentThread().interrupt();
        }
        return mBitmap;
    }

    public void setData(BbsInfoBean data) {
        // Stored before any painting, because click handlers and image callbacks registered below
        // read the field later rather than this parameter.
        this.data = data;
        // A post with no diary counts as deleted: the else branch shows a notice and closes the
        // screen.
        if (data.getDiary() != null) {
            // These four share fields are sent later by Share through setNoteShareInfo. The image
            // is the post's first image, or the forwarded original's first image when the post has
            // none.
            bbs_title = data.getDiary().getContent();
            author_avatar = data.getDiary().getUser().getAvatar();
            author_nickname = data.getDiary().getUser().getNickname();
            if (data.getDiary().getImg_arr() != null && data.getDiary().getImg_arr().size() > 0) {
                bbs_img_url = data.getDiary().getImg_arr().get(0).getSrc();
            } else {
                if (data.getOrigin_diary() != null && data.getOrigin_diary().getImg_arr() != null && data.getOrigin_diary().getImg_arr().size() > 0) {
                    bbs_img_url = data.getOrigin_diary().getImg_arr().get(0).getSrc();
                }
            }
            // The badge is chosen from authentication_type: 0 hides it; 5, 6, 7 and 8 each map to
            // a verification icon; any other value falls back to VIP status. Header and bottom
            // badges are always set together.
            if (data.getUser() != null) {
                if (data.getUser().getAuthentication_type() == 0) {
                    bbsInfoUserRenzheng.setVisibility(View.GONE);
                    bbsInfoSenderRenzheng.setVisibility(View.GONE);
                } else if (data.getUser().getAuthentication_type() == 5) {
                    bbsInfoUserRenzheng.setVisibility(View.VISIBLE);
                    bbsInfoSenderRenzheng.setVisibility(View.VISIBLE);
                    bbsInfoUserRenzheng.setImageResource(R.drawable.renzheng_identity_icon);
                    bbsInfoSenderRenzheng.setImageResource(R.drawable.renzheng_identity_icon);
                } else if (data.getUser().getAuthentication_type() == 6) {
                    bbsInfoUserRenzheng.setVisibility(View.VISIBLE);
                    bbsInfoSenderRenzheng.setVisibility(View.VISIBLE);
                    bbsInfoUserRenzheng.setImageResource(R.drawable.renzheng_study_icon);
                    bbsInfoSenderRenzheng.setImageResource(R.drawable.renzheng_study_icon);
                } else if (data.getUser().getAuthentication_type() == 7) {
                    bbsInfoUserRenzheng.setVisibility(View.VISIBLE);
                    bbsInfoSenderRenzheng.setVisibility(View.VISIBLE);
                    bbsInfoUserRenzheng.setImageResource(R.drawable.renzheng_dav_icon);
                    bbsInfoSenderRenzheng.setImageResource(R.drawable.renzheng_dav_icon);
                } else if (data.getUser().getAuthentication_type() == 8) {
                    bbsInfoUserRenzheng.setVisibility(View.VISIBLE);
                    bbsInfoSenderRenzheng.setVisibility(View.VISIBLE);
                    bbsInfoUserRenzheng.setImageResource(R.drawable.renzheng_media_icon);
                    bbsInfoSenderRenzheng.setImageResource(R.drawable.renzheng_media_icon);
                } else {
                    // For unverified users, VIP or SVIP shows the VIP badge, otherwise positive
                    // room minutes show the time badge, otherwise the badge is hidden.
                    if (data.getUser().getVip() != null) {
                        if (data.getUser().getVip().getIs_vip() == 1 || data.getUser().getVip().getIs_svip() == 1) {
                            bbsInfoUserRenzheng.setImageResource(R.drawable.bg_room_vip);
                            bbsInfoSenderRenzheng.setImageResource(R.drawable.bg_room_vip);
                            bbsInfoUserRenzheng.setVisibility(View.VISIBLE);
                            bbsInfoSenderRenzheng.setVisibility(View.VISIBLE);
                        } else if (data.getUser().getVip().getRoom_minutes() > 0) {
                            bbsInfoUserRenzheng.setImageResource(R.drawable.bg_time_vip);
                            bbsInfoSenderRenzheng.setImageResource(R.drawable.bg_time_vip);
                            bbsInfoUserRenzheng.setVisibility(View.VISIBLE);
                            bbsInfoSenderRenzheng.setVisibility(View.VISIBLE);
                        } else {
                            bbsInfoUserRenzheng.setVisibility(View.GONE);
                            bbsInfoSenderRenzheng.setVisibility(View.GONE);
                        }
                    } else {
                        bbsInfoUserRenzheng.setVisibility(View.GONE);
                    }
                }
                // The stats request goes out for the post's user whether or not it is the viewer;
                // isShowTime only controls whether the live-timer panel is shown.
                isShowTime = data.getUser().getUid() != accountManager.getAccount().getUid();
                getBbsInfoUser(data.getUser().getUid() + "");
            }
            mDiary_id1 = data.getDiary().getDiary_id();
            if (bbsCoomentAdapter != null) {
                // The adapter gets the diary id as well, so rows can use it in their own
                // callbacks.
                bbsCoomentAdapter.setmDiary_id1(mDiary_id1);
            }
            cmnt_nums1 = data.getDiary().getCmnt_nums();
            if (data.getDiary().getUser() != null) {
                // Visitor-only controls are turned on here; an owner's page hides them later in
                // setStatistic.
                if (data.getDiary().getUser().getUid() != AccountManager.getInstance(context).getAccount().getUid()) {
                    bbsInfoBottomShareHeadLay.setVisibility(View.VISIBLE);
                    bbsInfoUserAttention.setVisibility(View.VISIBLE);
                }
                mFomeUid = data.getDiary().getUser().getUid();
                ImageLoader.getSingleton().displayCircleImage(this, data.getDiary().getUser().getAvatar(), bbsInfoUserHeader);
                bbsInfoUserName.setText(data.getDiary().getUser().getNickname());
                if (!TextUtils.isEmpty(data.getDiary().getUser().getAvatar())) {
                    ImageLoader.getSingleton().displayCircleImage(this, data.getDiary().getUser().getAvatar(), bbsInfoSenderHeader);
                }
                if (!TextUtils.isEmpty(data.getDiary().getUser().getNickname())) {
                    bbsInfoSenderNickname.setText(data.getDiary().getUser().getNickname());
                }
            }
            // Users cannot report their own post, so the report entry is hidden on an owner's
            // page.
            if (data.getUser() != null) {
                if (data.getUser().getUid() == accountManager.getAccount().getUid()) {
                    bbsReportRl.setVisibility(View.GONE);
                } else {
                    bbsReportRl.setVisibility(View.VISIBLE);
                }
            }
            AnimatorSet animatorSet = new AnimatorSet();

            // The time line and topic chips are built only inside the non-empty-content branch, so
            // a post without text shows neither.
            if (TextUtils.isEmpty(data.getDiary().getContent())) {
                //设置不可见
                bbsInfoContent.setVisibility(View.GONE);
            } else {
                SpannableStringBuilder contentT = new SpannableStringBuilder();
                contentT.append(data.getDiary().getContent());
                bbsInfoContent.setMovementMethod(CustomMovementMethod.getInstance());
                bbsInfoContent.setText(contentT);
                bbsInfoContent.setVisibility(View.VISIBLE);
                if (!TextUtils.isEmpty(data.getDiary().getCreate_time())) {
                    // The current time is taken in whole seconds to match the post's time stamp.
                    // getTimeRange returns "1" when the date itself should be shown.
                    int sysT = (int) (System.currentTimeMillis() / 1000);
                    String timeRange = FormatCurrentDataUtils.getTimeRange(sysT, data.getTime_stamp());
                    if (timeRange.equals("1")) {
                        // Splitting a "YYYY-MM-DD hh:mm:ss" value on dash, space and colon gives
                        // [YYYY, MM, DD, hh, mm, ss], so str[1] and str[2] show the month and day.
                        String[] str = data.getDiary().getCreate_time().split("[- :]");
                        // The device name is appended only when is_show_device is 1 and a name
                        // exists.
                        if (data.getDiary().getIs_show_device() == 1) {
                            if (!TextUtils.isEmpty(data.getDiary().getDevice_name())) {
                                bbsInfoUserOhther.setText(str[1] + "-" + str[2] + "  " + data.getDiary().getDevice_name());
                            } else {
                                bbsInfoUserOhther.setText(str[1] + "-" + str[2]);
                            }
                        } else {
                            bbsInfoUserOhther.setText(str[1] + "-" + str[2]);
                        }
                    } else {
                        if (data.getDiary().getIs_show_device() == 1) {
                            if (!TextUtils.isEmpty(data.getDiary().getDevice_name())) {
                                bbsInfoUserOhther.setText(timeRange + "  " + data.getDiary().getDevice_name());
                            } else {
                                bbsInfoUserOhther.setText(timeRange);
                            }
                        } else {
                            bbsInfoUserOhther.setText(timeRange);
                        }
                    }
                } else if (!TextUtils.isEmpty(data.getCreate_time())) {
                    int systime = (int) (System.currentTimeMillis() / 1000);
                    String timeRange = FormatCurrentDataUtils.getTimeRange(systime, data.getTime_stamp());
                    if (timeRange.equals("1")) {
                        String[] str = data.getCreate_time().split("[- :]");
                        if (data.getDiary().getIs_show_device() == 1) {
                            if (!TextUtils.isEmpty(data.getDiary().getDevice_name())) {
                                bbsInfoUserOhther.setText(str[1] + "-" + str[2] + "  " + data.getDiary().getDevice_name());
                            } else {
                                bbsInfoUserOhther.setText(str[1] + "-" + str[2]);
                            }
                        } else {
                            bbsInfoUserOhther.setText(str[1] + "-" + str[2]);
                        }

                    } else {
                        if (data.getDiary().getIs_show_device() == 1) {
                            if (!TextUtils.isEmpty(data.getDiary().getDevice_name())) {
                                bbsInfoUserOhther.setText(timeRange + "  " + data.getDiary().getDevice_name());
                            } else {
                                bbsInfoUserOhther.setText(timeRange);
                            }
                        } else {
                            bbsInfoUserOhther.setText(timeRange);
                        }
                    }
                }
                // Chips are cleared first, because setData runs again on each reload and would
                // otherwise add a duplicate set.
                bbsInfoTopic.removeAllViews();
                if (data.getDiary().getTopic() != null && data.getDiary().getTopic().size() > 0) {
                    for (int i = 0; i < data.getDiary().getTopic().size(); i++) {
                        LinearLayout linearLayout = new LinearLayout(context);
                        linearLayout.setBackgroundResource(R.drawable.shape_f7_10);
                        linearLayout.setOrientation(LinearLayout.HORIZONTAL);
                        linearLayout.setGravity(Gravity.CENTER_VERTICAL);
                        linearLayout.setPadding((int) context.getResources().getDimension(R.dimen.dp_6), (int) context.getResources().getDimension(R.dimen.dp_3), (int) context.getResources().getDimension(R.dimen.dp_10), (int) context.getResources().getDimension(R.dimen.dp_3));
                        TextView textView = new TextView(context);
                        textView.setText(data.getDiary().getTopic().get(i).getTopic_name());
                        textView.setTextColor(GetResourcesUitils.getColor(context, R.color.tv_color_73));
                        textView.setTextSize(11);
                        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                        layoutParams.leftMargin = (int) context.getResources().getDimension(R.dimen.dp_4);
                        textView.setLayoutParams(layoutParams);
                        ImageView imageView = new ImageView(context);
                        imageView.setImageResource(R.drawable.bbs_topic_min);
                        linearLayout.addView(imageView);
                        linearLayout.addView(textView);
                        // A copy of the loop index is kept so each chip's listener opens its own
                        // topic.
                        final int finalI = i;
                        linearLayout.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                TopicActivity.show(context, data.getDiary().getTopic().get(finalI).getTopic_id() + "");
                            }
                        });
                        bbsInfoTopic.addView(linearLayout);
                    }
                }
            }

            // The layout depends on the server's type, not the intent's: 1 draws the image pager,
            // 4 draws the forwarded-post block.
            if (data.getType() == 1) {
                // Both type-1 branches build the same pager from the server's images. The
                // difference is that when the intent brought no images and the server has none
                // either, the second branch hides the pager and indicator.
                if (imageModels != null && imageModels.size() > 0) {
                    if (data.getDiary().getImg_arr() != null && data.getDiary().getImg_arr().size() > 0) {
                        bbsInfoViewpager.setVisibility(View.VISIBLE);
                        // A single image needs no page dots, so the indicator is hidden.
                        if (data.getDiary().getImg_arr().size() == 1) {
                            bbsInfoIndicator.setVisibility(View.GONE);
                        } else {
                            bbsInfoIndicator.setVisibility(View.VISIBLE);
                        }
                        List<String> urls = new ArrayList<>();
                        for (int i = 0; i < data.getDiary().getImg_arr().size(); i++) {
                            urls.add(data.getDiary().getImg_arr().get(i).getSrc());
                        }
                        bbsInfoViewpager.setData(urls, new Mu5Interface() {
                            @Override
                            public void onIndexChange(int i) {
                                // Swipe-back is enabled only on the first image, so on later
                                // images a horizontal swipe turns the page instead of closing the
                                // screen.
                                mSwipeBackHelper.setSwipeBackEnable(i == 0);
                            }

                            @Override
                            public void onLoadImage(ImageView photo, ImageView longImg, String imgUrl, int position) {
                                // isLongImg is decided from the server's stated width and height,
                                // before the image loads.
                                if (ImagePhotoUtils.isLongImg(data.getDiary().getImg_arr().get(position).getWidth()
                                        , data.getDiary().getImg_arr().get(position).getHeight())) {
                                    longImg.setVisibility(View.VISIBLE);
                                    Glide.with(BbsInfoActivity.this).load(imgUrl).into(new SimpleTarget<Drawable>() {
                                        @Override
                                        public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                                            Bitmap mBitmap;
                                            BitmapDrawable d = (BitmapDrawable) resource;
                                            mBitmap = d.getBitmap();
                                            int bitmapWidth = mBitmap.getWidth();
                                            int bitmapHeight = mBitmap.getHeight();
                                            // A long image is decoded in full, then passed with
                                            // the display width and the dp_500 dimension to
                                            // CropLongImg.scaledBitmapByWidth. The pager is then
                                            // bound to the resulting bitmap's size.
                                            Bitmap finalBitmap = CropLongImg.scaledBitmapByWidth(mBitmap, (int) Utils.getDisplayWidth(BbsInfoActivity.this),
                                                    (int) (getResources().getDimension(R.dimen.dp_500)));
                                            photo.setImageBitmap(finalBitmap);
                                            bbsInfoViewpager.bindSource(finalBitmap.getHeight(), finalBitmap.getWidth(), position, photo);
                                        }
                                    });

                                } else {
                                    longImg.setVisibility(View.GONE);
                                    RequestOptions options = new RequestOptions()
                                            .placeholder(R.drawable.bbs_info_zhanwei)
                                            .error(R.drawable.bbs_info_zhanwei);
                                    Glide.with(BbsInfoActivity.this.getApplicationContext())
                                            .load(imgUrl)
                                            .apply(options)
                                            .into(photo);
                                    // A normal image is bound with the server's stated height and
                                    // width right away, while Glide is still loading, so the pager
                                    // can size the page before the pixels arrive.
                                    bbsInfoViewpager.bindSource(data.getDiary().getImg_arr().get(position).getHeight(), data.getDiary().getImg_arr().get(position).getWidth(), position, photo);

                                }
                            }

                            @Override
                            public void onClickImage(ImageView photo, String imgUrl, int position) {

                                // The full-screen preview gets every image, with the original URL
                                // used for both full size and thumbnail, and opens at the tapped
                                // one.
                                List<ImageInfo> imageInfoList = new ArrayList<>();
                                for (int i = 0; i < data.getDiary().getImg_arr().size(); i++) {
                                    ImageInfo imageInfo = new ImageInfo();
                                    imageInfo.setOriginUrl(data.getDiary().getImg_arr().get(i).getSrc());
                                    imageInfo.setThumbnailUrl(data.getDiary().getImg_arr().get(i).getSrc());
                                    imageInfoList.add(imageInfo);
                                }
                                if (!TextUtils.isEmpty(data.getDiary().getUser().getNickname())) {
                                    ImagePreviewActivity.waterName(data.getDiary().getUser().getNickname());
                                }
                                ImagePreview.getInstance()
                                        .setContext(BbsInfoActivity.this)
                                        .setIndex(position)
                                        .setImageInfoList(imageInfoList)
                                        .setEnableClickClose(true)
                                        .setEnableDragClose(true)
                                        .setEnableUpDragClose(true)
                                        .setBigImageLongClickListener(new OnBigImageLongClickListener() {
                                            @Override
                                            public boolean onLongClick(Activity activity, View view, int position) {
                                                // Long-press handling inside the preview is
                                                // delegated to QrCodeUtil with the viewed page.
                                                QrCodeUtil.clickLongQrCode(activity, position);
                                                return false;
                                            }
                                        })
                                        .setLoadStrategy(ImagePreview.LoadStrategy.Default)
                                        .setDownloadClickListener(new OnDownloadClickListener() {
                                            @Override
                                            public boolean isInterceptDownload() {
                                                // Returning true tells the preview not to run its
                                                // own download; the onClick below is the hook, and
                                                // it is empty.
                                                return true;
                                            }

                                            @Override
                                            public void onClick(Activity activity, View view, int position) {

                                            }
                                        })
                                        .start();
                            }

                            @Override
                            public void onLongClickImage(ImageView photo, String imgUrl, int position) {
                                // A long press offers a single "save image" entry; choosing it
                                // first requests storage permission.
                                ArrayList<String> sList = new ArrayList<>();
                                sList.add("保存图片");
                                final OptionCenterDialog optionBottomDialog = new OptionCenterDialog();
                                optionBottomDialog.show(BbsInfoActivity.this, sList);
                                optionBottomDialog.setItemClickListener(new AdapterView.OnItemClickListener() {

                                    @Override
                                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                        if (position == 0) {
                                            XXPermissions.with(context)
                                                    .permission(Permission.MANAGE_EXTERNAL_STORAGE)
                                                    .request(new OnPermissionCallback() {
                                                        @Override
                                                        public void onGranted(List<String> permissions, boolean all) {
                                                            if (all) {
                                                                // The target folder is created if missing before
                                                                // OkHttpUtils writes a timestamped file into it. The
                                                                // media-scanner broadcast after success makes the
                                                                // file visible in the gallery.
                                                                isExist(Environment.getExternalStorageDirectory() + "/pelrinia");
                                                                OkHttpUtils//
                                                                        .get()//
                                                                        .url(imgUrl)//
                                                                        .build()//
                                                                        .execute(new FileCallBack(Environment.getExternalStorageDirectory() + "/pelrinia", "/pelrinia_" + System.currentTimeMillis() + ".png")//
                                                                        {
                                                                            @Override
                                                                            public void onError(Call call, Exception e, int id) {
                                                                                ToastView.toast(BbsInfoActivity.this, "图片保存失败");
                                                                            }

                                                                            @Override
                                                                            public void onResponse(File response, int id) {
                                                                                ToastView.toast(context, "保存成功，请在手机相册查看");
                                                                                BbsInfoActivity.this.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE,
                                                                                        Uri.fromFile(response)));
                                                                            }
                                                                        });

                                                            }
                                                        }

                                                        @Override
                                                        public void onDenied(List<String> permissions, boolean never) {
                                                            if (never) {
                                                                // 如果是被永久拒绝就跳转到应用权限系统设置页面
                                                                XXPermissions.startPermissionActivity(context, permissions);
                                                            }
                                                        }
                                                    });
                                        }
                                        optionBottomDialog.dismiss();
                                    }
                                });
                            }
                        });
                        // The indicator is attached after setData, so it counts the pages of the
                        // new data.
                        bbsInfoIndicator.setViewPager(bbsInfoViewpager);
                    }
                } else {
                    if (data.getDiary().getImg_arr() != null && data.getDiary().getImg_arr().size() > 0) {
                        bbsInfoViewpager.setVisibility(View.VISIBLE);
                        if (data.getDiary().getImg_arr().size() == 1) {
                            bbsInfoIndicator.setVisibility(View.GONE);
                        } else {
                            bbsInfoIndicator.setVisibility(View.VISIBLE);
                        }
                        List<String> urls = new ArrayList<>();
                        for (int i = 0; i < data.getDiary().getImg_arr().size(); i++) {
                            urls.add(data.getDiary().getImg_arr().get(i).getSrc());
                        }
                        bbsInfoViewpager.setData(urls, new Mu5Interface() {
                            @Override
                            public void onIndexChange(int i) {
                                mSwipeBackHelper.setSwipeBackEnable(i == 0);
                            }

                            @Override
                            public void onLoadImage(ImageView photo, ImageView longImg, String imgUrl, int position) {
                                if (ImagePhotoUtils.isLongImg(data.getDiary().getImg_arr().get(position).getWidth()
                                        , data.getDiary().getImg_arr().get(position).getHeight())) {
                                    longImg.setVisibility(View.VISIBLE);
                                    Glide.with(BbsInfoActivity.this).load(imgUrl).into(new SimpleTarget<Drawable>() {
                                        @Override
                                        public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                                            Bitmap mBitmap;
                                            BitmapDrawable d = (BitmapDrawable) resource;
                                            mBitmap = d.getBitmap();
                                            int bitmapWidth = mBitmap.getWidth();
                                            int bitmapHeight = mBitmap.getHeight();
                                            Bitmap finalBitmap = CropLongImg.scaledBitmapByWidth(mBitmap, (int) Utils.getDisplayWidth(BbsInfoActivity.this),
                                                    (int) (getResources().getDimension(R.dimen.dp_500)));
                                            photo.setImageBitmap(finalBitmap);
                                            bbsInfoViewpager.bindSource(finalBitmap.getHeight(), finalBitmap.getWidth(), position, photo);
                                        }
                                    });

                                } else {
                                    longImg.setVisibility(View.GONE);
                                    RequestOptions options = new RequestOptions()
                                            .placeholder(R.drawable.bbs_info_zhanwei)
                                            .error(R.drawable.bbs_info_zhanwei);
                                    Glide.with(BbsInfoActivity.this.getApplicationContext())
                                            .load(imgUrl)
                                            .apply(options)
                                            .into(photo);
                                    bbsInfoViewpager.bindSource(data.getDiary().getImg_arr().get(position).getHeight(), data.getDiary().getImg_arr().get(position).getWidth(), position, photo);

                                }
                            }

                            @Override
                            public void onClickImage(ImageView photo, String imgUrl, int position) {

                                List<ImageInfo> imageInfoList = new ArrayList<>();
                                for (int i = 0; i < data.getDiary().getImg_arr().size(); i++) {
                                    ImageInfo imageInfo = new ImageInfo();
                                    imageInfo.setOriginUrl(data.getDiary().getImg_arr().get(i).getSrc());
                                    imageInfo.setThumbnailUrl(data.getDiary().getImg_arr().get(i).getSrc());
                                    imageInfoList.add(imageInfo);
                                }
                                if (!TextUtils.isEmpty(data.getDiary().getUser().getNickname())) {
                                    ImagePreviewActivity.waterName(data.getDiary().getUser().getNickname());
                                }
                                ImagePreview.getInstance()
                                        .setContext(BbsInfoActivity.this)
                                        .setIndex(position)
                                        .setImageInfoList(imageInfoList)
                                        .setEnableClickClose(true)
                                        .setEnableDragClose(true)
                                        .setEnableUpDragClose(true)
                                        .setBigImageLongClickListener(new OnBigImageLongClickListener() {
                                            @Override
                                            public boolean onLongClick(Activity activity, View view, int position) {
                                                QrCodeUtil.clickLongQrCode(activity, position);
                                                return false;
                                            }
                                        })
                                        .setLoadStrategy(ImagePreview.LoadStrategy.Default)
                                        .setDownloadClickListener(new OnDownloadClickListener() {
                                            @Override
                                            public boolean isInterceptDownload() {
                                                return true;
                                            }

                                            @Override
                                            public void onClick(Activity activity, View view, int position) {

                                            }
                                        })
                                        .start();
                            }

                            @Override
                            public void onLongClickImage(ImageView photo, String imgUrl, int position) {
                                ArrayList<String> sList = new ArrayList<>();
                                sList.add("保存图片");
                                final OptionCenterDialog optionBottomDialog = new OptionCenterDialog();
                                optionBottomDialog.show(BbsInfoActivity.this, sList);
                                optionBottomDialog.setItemClickListener(new AdapterView.OnItemClickListener() {

                                    @Override
                                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                        if (position == 0) {
                                            XXPermissions.with(context)
                                                    .permission(Permission.MANAGE_EXTERNAL_STORAGE)
                                                    .request(new OnPermissionCallback() {
                                                        @Override
                                                        public void onGranted(List<String> permissions, boolean all) {
                                                            if (all) {
                                                                isExist(Environment.getExternalStorageDirectory() + "/pelrinia");
                                                                OkHttpUtils//
                                                                        .get()//
                                                                        .url(imgUrl)//
                                                                        .build()//
                                                                        .execute(new FileCallBack(Environment.getExternalStorageDirectory() + "/pelrinia", "/pelrinia_" + System.currentTimeMillis() + ".png")//
                                                                        {
                                                                            @Override
                                                                            public void onError(Call call, Exception e, int id) {
                                                                                ToastView.toast(BbsInfoActivity.this, "图片保存失败");
                                                                            }

                                                                            @Override
                                                                            public void onResponse(File response, int id) {
                                                                                ToastView.toast(context, "保存成功，请在手机相册查看");
                                                                                BbsInfoActivity.this.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE,
                                                                                        Uri.fromFile(response)));
                                                                            }
                                                                        });

                                                            }
                                                        }

                                                        @Override
                                                        public void onDenied(List<String> permissions, boolean never) {
                                                            if (never) {
                                                                // 如果是被永久拒绝就跳转到应用权限系统设置页面
                                                                XXPermissions.startPermissionActivity(context, permissions);
                                                            }
                                                        }
                                                    });
                                        }
                                        optionBottomDialog.dismiss();
                                    }
                                });
                            }
                        });
                        bbsInfoIndicator.setViewPager(bbsInfoViewpager);
                    } else {
                        // No images from either source: pager and indicator are hidden.
                        bbsInfoViewpager.setVisibility(View.GONE);
                        bbsInfoIndicator.setVisibility(View.GONE);
                    }
                }
            } else if (data.getType() == 4) {
                if (data.getOrigin_diary() != null) {
                    transmitBbsLl.setVisibility(View.VISIBLE);
                    if (data.getOrigin_diary().getImg_arr() != null && data.getOrigin_diary().getImg_arr().size() > 0) {
                        attentionRecommendGridimageview.setVisibility(View.VISIBLE);
                        attentionRecommendGridimageview.setAdapter(mAdapter);
                        ArrayList<ImageInfo> list = new ArrayList<>();
                        if (data.getOrigin_diary().getImg_arr().size() != 0) {
                            for (int i = 0; i < data.getOrigin_diary().getImg_arr().size(); i++) {
                                ImageInfo info = new ImageInfo();
                                info.setOriginUrl(data.getOrigin_diary().getImg_arr().get(i).getSrc());
                                info.setThumbnailUrl(data.getOrigin_diary().getImg_arr().get(i).getSrc());
                                list.add(info);
                            }
                        }
                        // The grid's nickname for preview watermarks is UserName from the intent,
                        // not the original author's name.
                        attentionRecommendGridimageview.setImagesData(data.getOrigin_diary().getImg_arr(), 0, list, UserName);
                    } else if (data.getDiary().getImg_arr() != null && data.getDiary().getImg_arr().size() > 0) {
                        attentionRecommendGridimageview.setVisibility(View.VISIBLE);
                        attentionRecommendGridimageview.setAdapter(mAdapter);
                        ArrayList<ImageInfo> list = new ArrayList<>();
                        if (data.getDiary().getImg_arr().size() != 0) {
                            for (int i = 0; i < data.getDiary().getImg_arr().size(); i++) {
                                ImageInfo info = new ImageInfo();
                                info.setOriginUrl(data.getDiary().getImg_arr().get(i).getSrc());
                                info.setThumbnailUrl(data.getDiary().getImg_arr().get(i).getSrc());
                                list.add(info);
                            }
                        }
                        attentionRecommendGridimageview.setImagesData(data.getDiary().getImg_arr(), 0, list, UserName);
                    } else {
                        attentionRecommendGridimageview.setVisibility(View.GONE);
                    }
                    // An original with no text hides the caption entirely.
                    if (TextUtils.isEmpty(data.getOrigin_diary().getContent())) {
                        //设置不可见
                        expandableText.setVisibility(View.GONE);
                    } else {
                        SpannableStringBuilder builder = new SpannableStringBuilder();
                        builder.append(data.getOrigin_diary().getUser().getNickname());
                        builder.append(" : ");
                        // The caption starts with "nickname : ", so topic spans begin at nickname
                        // length + 3. Example: "abc" gives startIndex 6.
                        int startIndex = 0 + data.getOrigin_diary().getUser().getNickname().length() + 3;
                        int off = 0;
                        //处理话题
                        if (data.getOrigin_diary().getTopic() != null && data.getOrigin_diary().getTopic().size() > 0) {
                            for (int i = 0; i < data.getOrigin_diary().getTopic().size(); i++) {
                                builder.append("#" + data.getOrigin_diary().getTopic().get(i).getTopic_name() + " ");
                                final int finalI = i;
                                ClickableSpan click = new ClickableSpan() {

                                    @Override
                                    public void updateDrawState(TextPaint ds) {
                                        ds.setUnderlineText(false);
                                    }

                                    @Override
                                    public void onClick(View widget) {
                                        TopicActivity.show(context, data.getOrigin_diary().getTopic().get(finalI).getTopic_id() + "");
                                    }

                                };
                                // Each topic is appended as "#name ", which is name length + 2
                                // characters. With startIndex 6 and "math", off = 12, so the link
                                // and colour cover "#math " including its trailing space.
                                // startIndex then moves on to 12.
                                off = startIndex + 2 + data.getOrigin_diary().getTopic().get(i).getTopic_name().length();
                                builder.setSpan(click, startIndex, off, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                                ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(Color.parseColor("#447fac"));
                                builder.setSpan(foregroundColorSpan, startIndex, off, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                                startIndex = off;
                            }
                        }

                        // Emoji codes in the text are converted into image spans before being
                        // appended after the topics.
                        Spannable span_no_color = SmileUtils.getSmiledText(context, data.getOrigin_diary().getContent());
                        builder.append(span_no_color);
                        // 设置指定位置文字的颜色
                        ForegroundColorSpan foregroundColorSpan2 = new ForegroundColorSpan(GetResourcesUitils.getColor(context, R.color.topic_push_color2));
                        // The nickname is coloured over [0, length). SPAN_EXCLUSIVE_INCLUSIVE lets
                        // the colour grow over text later inserted at its end.
                        builder.setSpan(foregroundColorSpan2, 0, data.getOrigin_diary().getUser().getNickname().length(),
                                Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                        expandableText.setMovementMethod(CustomMovementMethod.getInstance());
                        expandableText.setText(builder);
                        expandableText.setVisibility(View.VISIBLE);
                    }
                }
            }
            //获取评论
            getCommentData(data.getDiary().getDiary_id() + "");
            if (data.getDiary().getLike_status() == 1) {
                bbsInfoBottomLikeIcon.setChecked(true, false, false);
            } else {
                bbsInfoBottomLikeIcon.setChecked(false, false, false);
            }
            mCmnt_nums = data.getDiary().getCmnt_nums();
            // A like count of 0 shows the plain like label instead of a number. fav_nums is kept
            // in step so later local changes start from the server's value.
            String likeNum = LikeNum.favNums(data.getDiary().getFav_nums());
            fav_nums = data.getDiary().getFav_nums();
            if (data.getDiary().getFav_nums() > 0) {
                bbsInfoBottomLikeTv.setText(likeNum);
            } else {
                bbsInfoBottomLikeTv.setText("赞");
            }
            // The server's comment count replaces the seeded one. The bottom label falls back to
            // its plain text at 0, while the header always shows the formatted number.
            cmnt_nums = data.getDiary().getCmnt_nums();
            String commentNum = CommentNum.CommentNums(data.getDiary().getCmnt_nums());
            bbsInfoAllComment.setText("全部评论 " + commentNum);
            if (data.getDiary().getCmnt_nums() > 0) {
                bbsInfoBottomCommentTv.setText(commentNum);
            } else {
                bbsInfoBottomCommentTv.setText("评论");
            }
            forward_nums = data.getDiary().getForward_nums();
            String transmitNum = TranmsitNum.TranmsitNums(data.getDiary().getForward_nums());
            if (data.getDiary().getForward_nums() > 0) {
                bbsInfoBottomShareTv.setText(transmitNum);
            } else {
                bbsInfoBottomShareTv.setText("转发");
            }
            // A visitor sees follow controls. If already following, the header follow button is
            // hidden and both message buttons show; if not, the reverse. For an owner,
            // getStatistic leads to setStatistic, which switches the page to owner mode.
            if (data.getDiary().getUid() != accountManager.getAccount().getUid()) {
                attentionBbsClear.setVisibility(View.GONE);
                bbsInfoUserAttention.setVisibility(View.VISIBLE);
                bbsInfoBottomShareHeadLay.setVisibility(View.VISIBLE);
                if (data.getDiary().getUser_attention() == 1) {
                    bbsInfoSenderAttention.setVisibility(View.GONE);
                    bbsInfoSenderSend.setVisibility(View.VISIBLE);
                    bbsInfoHeaderSenderSend.setVisibility(View.VISIBLE);
                    bbsInfoUserAttention.setVisibility(View.GONE);
                } else {
                    bbsInfoSenderAttention.setVisibility(View.VISIBLE);
                    bbsInfoSenderSend.setVisibility(View.GONE);
                    bbsInfoHeaderSenderSend.setVisibility(View.GONE);
                    bbsInfoUserAttention.setVisibility(View.VISIBLE);
                }
            } else {
                getStatistic();
            }
            //不是自己的动态 才有用户卡片展示
            if (data.getUser().getUid() != AccountManager.getInstance(context).getAccount().getUid()) {
                if (data.getUnderway_study() != null) {
                    itemStudyCardLay.setVisibility(View.VISIBLE);
                    if (data.getUnderway_study().getStudy_type() == 1) {
                        itemCrowdStudyRl.setVisibility(View.VISIBLE);
                        itemTimeStudyRl.setVisibility(View.GONE);
                        itemRoomStudyRl.setVisibility(View.GONE);
                        itemCrowdStudyRl.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Tapping the group card first asks the server whether the
                                // signed-in user is already a member; getAddCrowdStatusResult then
                                // opens the matching screen.
                                Map<String, String> map = new HashMap<>();
                                map.put("uid", AccountManager.getInstance(context).getAccount().getUid() + "");
                                map.put("crowd_id", data.getUnderway_study().getData().getId() + "");
                                getP().getAddCrowdStatus(BbsInfoActivity.this, map, data.getUnderway_study());
                            }
                        });
                        // A group avatar, when present, replaces the member-avatar grid; otherwise
                        // the grid is filled with members' avatars if there are any.
                        if (!TextUtils.isEmpty(data.getUnderway_study().getData().getCrowds_avatar())) {
                            itemGridCrowdAvatar.setVisibility(View.GONE);
                            itemCrowdAvatar.setVisibility(View.VISIBLE);
                            ImageLoader.getSingleton().displayCircleImage(itemCrowdAvatar.getContext(), data.getUnderway_study().getData().getCrowds_avatar(), itemCrowdAvatar);
                        } else {
                            GridImageViewAdapter<String> viewAdapter = new GridImageViewAdapter<String>() {
                                @Override
                                protected void onDisplayImage(Context context, ImageView imageView, String s) {
                                    ImageLoader.getSingleton().displayCircleImage(context, s, imageView);
                                }
                            };
                            if (data.getUnderway_study().getData().getGet_member_avatar() != null && data.getUnderway_study().getData().getGet_member_avatar().size() > 0) {
                                itemCrowdAvatar.setVisibility(View.GONE);
                                itemGridCrowdAvatar.setVisibility(View.VISIBLE);
                                itemGridCrowdAvatar.setAdapter(viewAdapter);
                                List<String> avatarList = new ArrayList<>();
                                for (int i = 0; i < data.getUnderway_study().getData().getGet_member_avatar().size(); i++) {
                                    avatarList.add(data.getUnderway_study().getData().getGet_member_avatar().get(i).getAvatar());
                                }
                                itemGridCrowdAvatar.setImagesData(avatarList);
                            }
                        }
                        itemCrowdName.setText("学习群：" + data.getUnderway_study().getData().getName());
                        itemCrowdStudyNum.setText(data.getUnderway_study().getData().getCurrent_study_sum() + "人学习中");
                    } else if (data.getUnderway_study().getStudy_type() == 2) {
                        itemCrowdStudyRl.setVisibility(View.GONE);
                        itemTimeStudyRl.setVisibility(View.VISIBLE);
                        itemRoomStudyRl.setVisibility(View.GONE);
                        itemTimeStudyRl.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                TimingRoomActivity.show(context, data.getUnderway_study().getData().getId() + "");
                            }
                        });
                        itemTimeName.setText("教室：" + data.getUnderway_study().getData().getName());
                        itemTimeStudyNum.setText(data.getUnderway_study().getData().getTotal_nums() + "人正在学习中");

                        if (data.getUnderway_study().getData().getAvatar() != null && data.getUnderway_study().getData().getAvatar().size() > 0) {
                            if (data.getUnderway_study().getData().getAvatar().size() == 4) {
                                itemTimeStudyAvatar1.setVisibility(View.VISIBLE);
                                itemTimeStudyAvatar2.setVisibility(View.VISIBLE);
                                itemTimeStudyAvatar3.setVisibility(View.VISIBLE);
                                itemTimeStudyAvatar4.setVisibility(View.VISIBLE);
                                Glide.with(context).load(data.getUnderway_study().getData().getAvatar().get(0)).into(itemTimeStudyAvatar1);
                                Glide.with(context).load(data.getUnderway_study().getData().getAvatar().get(1)).into(itemTimeStudyAvatar2);
                                Glide.with(context).load(data.getUnderway_study().getData().getAvatar().get(2)).into(itemTimeStudyAvatar3);
                                Glide.with(context).load(data.getUnderway_study().getData().getAvatar().get(3)).into(itemTimeStudyAvatar4);
                            } else if (data.getUnderway_study().getData().getAvatar().size() == 3) {
                                itemTimeStudyAvatar1.setVisibility(View.VISIBLE);
                                itemTimeStudyAvatar2.setVisibility(View.VISIBLE);
                                itemTimeStudyAvatar3.setVisibility(View.VISIBLE);
                                itemTimeStudyAvatar4.setVisibility(View.GONE);
                                Glide.with(context).load(data.getUnderway_study().getData().getAvatar().get(0)).into(itemTimeStudyAvatar1);
                                Glide.with(context).load(data.getUnderway_study().getData().getAvatar().get(1)).into(itemTimeStudyAvatar2);
                                Glide.with(context).load(data.getUnderway_study().getData().getAvatar().get(2)).into(itemTimeStudyAvatar3);
                            } else if (data.getUnderway_study().getData().getAvatar().size() == 2) {
                                itemTimeStudyAvatar1.setVisibility(View.VISIBLE);
                                itemTimeStudyAvatar2.setVisibility(View.VISIBLE);
                                itemTimeStudyAvatar3.setVisibility(View.GONE);
                                itemTimeStudyAvatar4.setVisibility(View.GONE);
                                Glide.with(context).load(data.getUnderway_study().getData().getAvatar().get(0)).into(itemTimeStudyAvatar1);
                                Glide.with(context).load(data.getUnderway_study().getData().getAvatar().get(1)).into(itemTimeStudyAvatar2);
                            } else if (data.getUnderway_study().getData().getAvatar().size() == 1) {
                                itemTimeStudyAvatar1.setVisibility(View.VISIBLE);
                                itemTimeStudyAvatar2.setVisibility(View.GONE);
                                itemTimeStudyAvatar3.setVisibility(View.GONE);
                                itemTimeStudyAvatar4.setVisibility(View.GONE);
                                Glide.with(context).load(data.getUnderway_study().getData().getAvatar().get(0)).into(itemTimeStudyAvatar1);
                            } else {
                                itemTimeStudyAvatar1.setVisibility(View.GONE);
                                itemTimeStudyAvatar2.setVisibility(View.GONE);
                                itemTimeStudyAvatar3.setVisibility(View.GONE);
                                itemTimeStudyAvatar4.setVisibility(View.GONE);
                            }
                        }
                    } else if (data.getUnderway_study().getStudy_type() == 3) {
                        itemCrowdStudyRl.setVisibility(View.GONE);
                        itemTimeStudyRl.setVisibility(View.GONE);
                        itemRoomStudyRl.setVisibility(View.VISIBLE);
                        itemRoomStudyRl.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                TimeOutDialog timeOutDialog = new TimeOutDialog(BbsInfoActivity.this);
                                timeOutDialog.showDialog("备考自习室", "该房间在备考自习室尚未开通", "好的", "取消", false);
                            }
                        });
                        itemRoomName.setText("视频自习室：" + data.getUnderway_study().getData().getName());
                        itemRoomTime.setText(data.getUnderway_study().getData().getOpen_time() + " - " + data.getUnderway_study().getData().getClose_time());

                        if (data.getUnderway_study().getData().getMember() != null && data.getUnderway_study().getData().getMember().size() > 0) {
                            if (data.getUnderway_study().getData().getMember().size() == 4) {
                                Glide.with(context).load(data.getUnderway_study().getData().getMember().get(0).getAvatar()).into(itemRoomStudyAvatar1);
                                Glide.with(context).load(data.getUnderway_study().getData().getMember().get(1).getAvatar()).into(itemRoomStudyAvatar2);
                                Glide.with(context).load(data.getUnderway_study().getData().getMember().get(2).getAvatar()).into(itemRoomStudyAvatar3);
                                Glide.with(context).load(data.getUnderway_study().getData().getMember().get(3).getAvatar()).into(itemRoomStudyAvatar4);
                            } else if (data.getUnderway_study().getData().getMember().size() == 3) {
                                Glide.with(context).load(data.getUnderway_study().getData().getMember().get(0).getAvatar()).into(itemRoomStudyAvatar1);
                                Glide.with(context).load(data.getUnderway_study().getData().getMember().get(1).getAvatar()).into(itemRoomStudyAvatar2);
                                Glide.with(context).load(data.getUnderway_study().getData().getMember().get(2).getAvatar()).into(itemRoomStudyAvatar3);
                                itemRoomStudyAvatar4.setImageResource(R.drawable.room_list_zuo);
                            } else if (data.getUnderway_study().getData().getMember().size() == 2) {
                                Glide.with(context).load(data.getUnderway_study().getData().getMember().get(0).getAvatar()).into(itemRoomStudyAvatar1);
                                Glide.with(context).load(data.getUnderway_study().getData().getMember().get(1).getAvatar()).into(itemRoomStudyAvatar2);
                                itemRoomStudyAvatar3.setImageResource(R.drawable.room_list_zuo);
                                itemRoomStudyAvatar4.setImageResource(R.drawable.room_list_zuo);
                            } else if (data.getUnderway_study().getData().getMember().size() == 1) {
                                Glide.with(context).load(data.getUnderway_study().getData().getMember().get(0).getAvatar()).into(itemRoomStudyAvatar1);
                                itemRoomStudyAvatar2.setImageResource(R.drawable.room_list_zuo);
                                itemRoomStudyAvatar3.setImageResource(R.drawable.room_list_zuo);
                                itemRoomStudyAvatar4.setImageResource(R.drawable.room_list_zuo);
                            }
                        } else {
                            itemRoomStudyAvatar1.setImageResource(R.drawable.room_list_zuo);
                            itemRoomStudyAvatar2.setImageResource(R.drawable.room_list_zuo);
                            itemRoomStudyAvatar3.setImageResource(R.drawable.room_list_zuo);
                            itemRoomStudyAvatar4.setImageResource(R.drawable.room_list_zuo);
                        }
                    }
                }
            }
        } else {
            // A post with no diary is treated as deleted: the placeholder layout and a toast
            // appear, and a one-second timer closes the screen so the toast is seen first.
            notFriendsRl.setVisibility(View.VISIBLE);
            ToastView.toast(this, "抱歉，该帖子已被删除");
            new CountDownTimer(1000, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                }

                @Override
                public void onFinish() {
                    finish();
                }
            }.start();
        }
    }

    /**
     * Status 1 means the user is already in the group, so the group's study screen opens. Any
     * other status opens the group's info page, built from just its id, so the user can join.
     */
    public void getAddCrowdStatusResult(AddCrowdStatusResult result, TimingStudyResultBean data) {
        if (result.getResult() != null) {
            if (result.getResult().getStatus() == 1) {
                //已加入跳转 学习群
                StudyCrowdInfoActivity.show(context, data.getData().getId() + "", data.getData().getGroup_id(), data.getData().getName());
            } else {
                //未加入 跳去加入
                CrowdOpenBean crowdOpenBean = new CrowdOpenBean();
                crowdOpenBean.setId(data.getData().getId());
                CrowdInfoActivity.show(context, crowdOpenBean);
            }
        }
    }


    /**
     * Fetches the study stats of the given user, whose answer is painted by setBbsInfoUser.
     */
    public void getBbsInfoUser(String uid) {
        Map<String, String> map = new HashMap<>();
        map.put("uid", uid);
        getP().getBbsInfoUser(this, map);
    }

    /**
     * Paints the author's stats panel from one response: the live timer (only when isShowTime is
     * true and a session is running), today's and total focus numbers, focus, room and plan
     * totals, and the wake and sleep check-in records. Each nested getter is read without a null
     * check.
     */
    public void setBbsInfoUser(BbsBottomResult bbsBottomResult) {

        if (bbsBottomResult.getResult().getOngoing_timing() != null) {
            if (isShowTime) {
                bbsUserBottomTimeIng.setVisibility(View.VISIBLE);
                // Minutes arrive as decimals and are turned into whole seconds. Example: 75.5
                // minutes → 4530 s.
                int ongoingSeconds = (int) (bbsBottomResult.getResult().getOngoing_timing().getOnging_minute() * 60);
                int planSeconds = (int) (bbsBottomResult.getResult().getOngoing_timing().getPlan_minute() * 60);

                int sec = ongoingSeconds;
                timing_room_id = bbsBottomResult.getResult().getOngoing_timing().getTiming_room_id();
                timing_name = bbsBottomResult.getResult().getOngoing_timing().getName();


                // Elapsed time is capped at the plan, so the timer never reads past its target.
                if (sec >= planSeconds) {
                    sec = planSeconds;
                }
                // The "00" pattern pads to two digits. Example: 4530 s against a 120-minute plan →
                // "01:15:30 / 02:00:00".
                DecimalFormat format = new DecimalFormat("00");
                String hour = format.format(sec / 3600);
                String minute = format.format((sec % 3600) / 60);
                String second = format.format(sec % 60);

                String planHour = format.format(planSeconds / 3600);
                String planMinute = format.format((planSeconds % 3600) / 60);
                String planSecond = format.format(planSeconds % 60);
                bbsUserBottomUserTime.setText(hour + ":" + minute + ":" + second + " / " + planHour + ":" + planMinute + ":" + planSecond);
                bbsUserBottomUserTimeTarget.setText(bbsBottomResult.getResult().getOngoing_timing().getName());
                if (TextUtils.isEmpty(bbsBottomResult.getResult().getOngoing_timing().getExamination_name())) {
                    bbsUserBottomUserTimeTestTv.setText("未关联");
                } else {
                    bbsUserBottomUserTimeTestTv.setText(bbsBottomResult.getResult().getOngoing_timing().getExamination_name());
                }

            } else {
                bbsUserBottomTimeIng.setVisibility(View.GONE);
            }


        } else {
            bbsUserBottomTimeIng.setVisibility(View.GONE);
        }
        setTickerView(bbsUserBottomTodayNowNum);
        // Today's focus count is truncated to a whole number before display.
        bbsUserBottomTodayNowNum.setText("" + Double.valueOf(bbsBottomResult.getResult().getGet_day_Time().getToday_timing()).intValue());

        setTickerView(bbsUserBottomNowHour);
        setTickerView(bbsUserBottomNowMinute);
        // Today's study time comes in minutes and is shown as hours and minutes, by the same rules
        // as setTimeStr. Examples: 45 → only "45" minutes; 120 → "2" hours with minutes hidden;
        // 125 → "2" and "5"; 61000 minutes → 1016 hours, hours only.
        int todayStudy = Double.valueOf(bbsBottomResult.getResult().getGet_day_Time().getToday_study()).intValue();
        DecimalFormat format = new DecimalFormat("0");
        int nowStudyTime = todayStudy * 60;

        String hour = format.format(nowStudyTime / 3600);
        String minute = new DecimalFormat("0").format((nowStudyTime % 3600) / 60);

        if (todayStudy > 0) {
            if (nowStudyTime >= 3600) {
                if (Integer.parseInt(hour) > 999) {
                    bbsUserBottomNowHour.setVisibility(View.VISIBLE);
                    bbsUserBottomNowHourUnit.setVisibility(View.VISIBLE);
                    bbsUserBottomNowMinute.setVisibility(View.GONE);
                    bbsUserBottomNowMinuteUnit.setVisibility(View.GONE);
                    // Above 9999 hours the value is shown in units of ten thousand with a "W"
                    // suffix. Example: 650000 minutes → 10833 hours → div gives "1" → "1W".
                    if (Integer.parseInt(hour) > 9999) {
                        String div = div(Integer.parseInt(hour), 10000.0);
                        bbsUserBottomNowHour.setText(div + "W");
                    } else {
                        bbsUserBottomNowHour.setText(hour);
                    }
                } else {
                    if (minute.equals("0")) {
                        bbsUserBottomNowHour.setVisibility(View.VISIBLE);
                        bbsUserBottomNowHourUnit.setVisibility(View.VISIBLE);
                        bbsUserBottomNowMinute.setVisibility(View.GONE);
                        bbsUserBottomNowMinuteUnit.setVisibility(View.GONE);
                        bbsUserBottomNowHour.setText(hour);
                    } else {
                        bbsUserBottomNowHour.setVisibility(View.VISIBLE);
                        bbsUserBottomNowHourUnit.setVisibility(View.VISIBLE);
                        bbsUserBottomNowMinute.setVisibility(View.VISIBLE);
                        bbsUserBottomNowMinuteUnit.setVisibility(View.VISIBLE);
                        bbsUserBottomNowHour.setText(hour);
                        bbsUserBottomNowMinute.setText(minute);
                    }
                }
            } else {
                bbsUserBottomNowHour.setVisibility(View.GONE);
                bbsUserBottomNowHourUnit.setVisibility(View.GONE);
                bbsUserBottomNowMinute.setVisibility(View.VISIBLE);
                bbsUserBottomNowMinuteUnit.setVisibility(View.VISIBLE);
                bbsUserBottomNowMinute.setText(minute);
            }
        } else {
            bbsUserBottomNowHour.setVisibility(View.GONE);
            bbsUserBottomNowHourUnit.setVisibility(View.GONE);
            bbsUserBottomNowMinute.setVisibility(View.VISIBLE);
            bbsUserBottomNowMinuteUnit.setVisibility(View.VISIBLE);
            bbsUserBottomNowMinute.setText("0");
        }
        setTickerView(bbsUserBottomSumNum);
        // Total focus counts above 9999 switch to the "W" form. Example: 23456 → 2.3456 rounded
        // down to 2.3 → "2.3W".
        if (bbsBottomResult.getResult().getGet_day_Time().getTotal_timing() > 9999) {
            String div = div(Double.valueOf(bbsBottomResult.getResult().getGet_day_Time().getTotal_timing()).intValue(), 10000.0);
            bbsUserBottomSumNum.setText(div + "W");
        } else {
            bbsUserBottomSumNum.setText("" + Double.valueOf(bbsBottomResult.getResult().getGet_day_Time().getTotal_timing()).intValue());
        }

        setTickerView(bbsUserBottomSunHour);
        setTickerView(bbsUserBottomSunMinute);
        // setTimeStr is called here only for its view updates; its returned text is not used.
        setTimeStr((int) bbsBottomResult.getResult().getGet_day_Time().getTotal_study());


        double sumMinuteNum = bbsBottomResult.getResult().getMerge_timing().getNormal_minutes().getSum_normal_minutes();
        // Minutes are converted to hours at one decimal, rounded half up. Example: 95 minutes →
        // 1.583… → 1.6h.
        double sumHours = div(sumMinuteNum, 60.0, 1);
        bbsUserBottomTimeSum.setText("总时长 " + sumHours + "h");

        double monthMinuteNum = bbsBottomResult.getResult().getMerge_timing().getNormal_minutes().getMonth_normal_minutes();
        double monthHours = div(monthMinuteNum, 60.0, 1);
        bbsUserBottomTimeMonth.setText("本月时长 " + monthHours + "h");

        bbsUserBottomTomatoSum.setText("总番茄 " + bbsBottomResult.getResult().getMerge_timing().getTomato_sum().getSum_tomato_sum() + "个");
        bbsUserBottomTomatoMonth.setText("本月番茄 " + bbsBottomResult.getResult().getMerge_timing().getTomato_sum().getMonth_tomato_sum() + "个");


        double roomSum = bbsBottomResult.getResult().getMerge_timing().getRoom_minutes().getSum_room_minutes();
        double roomSumHours = div(roomSum, 60.0, 1);
        bbsUserBottomRoomSum.setText("总时长 " + roomSumHours + "h");

        double roomMonth = bbsBottomResult.getResult().getMerge_timing().getRoom_minutes().getMonth_room_minutes();
        double roomMonthHours = div(roomMonth, 60.0, 1);
        bbsUserBottomRoomMonth.setText("本月时长 " + roomMonthHours + "h");

        bbsUserBottomPlanSum.setText("累计添加 " + bbsBottomResult.getResult().getMerge_timing().getTodo_sum().getSum_todo_sum() + "件次");
        bbsUserBottomPlanMonth.setText("本月完成 " + bbsBottomResult.getResult().getMerge_timing().getTodo_sum().getMonth_todo_sum() + "件次");


        // Wake-up check-in days, the earliest and latest times, and the share of users beaten. An
        // empty time shows "---".
        bbsUserBottomWakeSum.setText(bbsBottomResult.getResult().getRoutine().getMorning().getPunch_days() + "");
        if (TextUtils.isEmpty(bbsBottomResult.getResult().getRoutine().getMorning().getEarly_date())) {
            bbsUserBottomWakeEarly.setText("---");
        } else {
            bbsUserBottomWakeEarly.setText((bbsBottomResult.getResult().getRoutine().getMorning().getEarly_date()));
        }

        if (TextUtils.isEmpty(bbsBottomResult.getResult().getRoutine().getMorning().getLate_date())) {
            bbsUserBottomWakeLast.setText("---");
        } else {
            bbsUserBottomWakeLast.setText((bbsBottomResult.getResult().getRoutine().getMorning().getLate_date()));
        }
        bbsUserBottomWakeBeat.setText(bbsBottomResult.getResult().getRoutine().getMorning().getDefeat_ratio() + "%");

        // The same four values for the night check-in.
        bbsUserBottomSleepSum.setText(bbsBottomResult.getResult().getRoutine().getNight().getPunch_days() + "");
        if (TextUtils.isEmpty(bbsBottomResult.getResult().getRoutine().getNight().getEarly_date())) {
            bbsUserBottomSleepEarly.setText("---");
        } else {
            bbsUserBottomSleepEarly.setText((bbsBottomResult.getResult().getRoutine().getNight().getEarly_date()));
        }

        if (TextUtils.isEmpty(bbsBottomResult.getResult().getRoutine().getNight().getLate_date())) {
            bbsUserBottomSleepLast.setText("---");
        } else {
            bbsUserBottomSleepLast.setText((bbsBottomResult.getResult().getRoutine().getNight().getLate_date()));
        }
        bbsUserBottomSleepBeat.setText(bbsBottomResult.getResult().getRoutine().getNight().getDefeat_ratio() + "%");
    }

    /**
     * Ticker views scroll downward, decelerate and use the default bold face. setBbsInfoUser calls
     * this before setting each ticker's text.
     */
    private void setTickerView(TickerView nowHour) {
        nowHour.setPreferredScrollingDirection(TickerView.ScrollingDirection.DOWN);
        //设置动画插值器
        nowHour.setAnimationInterpolator(new DecelerateInterpolator());
        //设置显示字体
        nowHour.setTypeface(Typeface.DEFAULT_BOLD);

    }

    /**
     * Fills the total-study tickers from minutes and also returns the same value as text. Example:
     * 125 → nowStudyTime 7500 s → hour "2", minute "5" → both tickers visible, returning "2小时5分钟".
     * A value of 0 or less shows "0" minutes.
     */
    public String setTimeStr(int todayStudy) {
        DecimalFormat format = new DecimalFormat("0");
        int nowStudyTime = todayStudy * 60;

        String hour = format.format(nowStudyTime / 3600);
        String minute = new DecimalFormat("0").format((nowStudyTime % 3600) / 60);

        if (todayStudy > 0) {
            if (nowStudyTime >= 3600) {
                // Above 999 hours only the hour ticker remains; above 9999 hours it shows the "W"
                // form from div.
                if (Integer.parseInt(hour) > 999) {
                    bbsUserBottomSunMinute.setVisibility(View.GONE);
                    bbsUserBottomSunMinuteDate.setVisibility(View.GONE);
                    if (Integer.parseInt(hour) > 9999) {
                        String div = div(Integer.parseInt(hour), 10000.0);
                        bbsUserBottomSunHour.setText(div + "W");
                        return div + "W";
                    } else {
                        bbsUserBottomSunHour.setText("" + hour);
                        return hour + "小时";
                    }
                } else {
                    if (minute.equals("0")) {
                        bbsUserBottomSunMinute.setVisibility(View.GONE);
                        bbsUserBottomSunMinuteDate.setVisibility(View.GONE);
                        bbsUserBottomSunHourDate.setVisibility(View.VISIBLE);
                        bbsUserBottomSunHour.setVisibility(View.VISIBLE);
                        bbsUserBottomSunHour.setText("" + hour);
                        return hour + "小时";
                    } else {
                        bbsUserBottomSunMinute.setVisibility(View.VISIBLE);
                        bbsUserBottomSunMinuteDate.setVisibility(View.VISIBLE);
                        bbsUserBottomSunHourDate.setVisibility(View.VISIBLE);
                        bbsUserBottomSunHour.setVisibility(View.VISIBLE);
                        bbsUserBottomSunHour.setText("" + hour);
                        bbsUserBottomSunMinute.setText("" + minute);
                        return hour + "小时" + minute + "分钟";
                    }
                }
            } else {
                bbsUserBottomSunMinute.setVisibility(View.VISIBLE);
                bbsUserBottomSunMinuteDate.setVisibility(View.VISIBLE);
                bbsUserBottomSunHourDate.setVisibility(View.GONE);
                bbsUserBottomSunHour.setVisibility(View.GONE);
                bbsUserBottomSunMinute.setText("" + minute);
                return minute + "分钟";
            }
        } else {
            bbsUserBottomSunMinute.setVisibility(View.VISIBLE);
            bbsUserBottomSunMinuteDate.setVisibility(View.VISIBLE);
            bbsUserBottomSunHourDate.setVisibility(View.GONE);
            bbsUserBottomSunHour.setVisibility(View.GONE);
            bbsUserBottomSunMinute.setText("0");
            return "0分钟";
        }
    }

    /**
     * Divides with BigDecimal built from the doubles' decimal strings and rounds half up to scale
     * places. Example: div(95, 60, 1) = 1.6. A negative scale throws IllegalArgumentException.
     */
    public static double div(double v1, double v2, int scale) {
        if (scale < 0) {
            throw new IllegalArgumentException(
                    "The scale must be a positive integer or zero");
        }
        BigDecimal b1 = new BigDecimal(Double.toString(v1));
        BigDecimal b2 = new BigDecimal(Double.toString(v2));
        return b1.divide(b2, scale, BigDecimal.ROUND_HALF_UP).doubleValue();
    }

    /**
     * Divides and truncates to one decimal (ROUND_DOWN). Results of exactly 1, 10, 100 or 1000
     * drop their ".0". Examples: 12345 / 10000 → "1.2"; 10000 / 10000 → "1"; 25000 / 10000 →
     * "2.5".
     */
    public static String div(double v1, double v2) {
        BigDecimal b1 = new BigDecimal(Double.toString(v1));
        BigDecimal b2 = new BigDecimal(Double.toString(v2));
        String result = b1.divide(b2, 1, BigDecimal.ROUND_DOWN).doubleValue() + "";
        boolean isPowerOfTen = Double.valueOf(result) == 1 || Double.valueOf(result) == 10 ||
                Double.valueOf(result) == 100 || Double.valueOf(result) == 1000;
        if (isPowerOfTen) {
            result = "" + Double.valueOf(result).intValue();
        }
        return result;
    }

    /**
     * Issued only from setData for the owner's own post. The presenter's answer reaches
     * setStatistic.
     */
    public void getStatistic() {
        Map<String, String> map = new HashMap<>();
        map.put("uid", accountManager.getAccount().getUid() + "");
        getP().getStatistic(this, map);
    }

    /**
     * Ignores the payload and switches the page to owner mode: follow and message controls are
     * hidden and the manage button is shown.
     */
    public void setStatistic(AttentionStatisticResult attentionStatisticResult) {
        bbsInfoSenderAttention.setVisibility(View.GONE);
        bbsInfoUserAttention.setVisibility(View.GONE);
        bbsInfoSenderMessage.setVisibility(View.GONE);
        attentionBbsClear.setVisibility(View.VISIBLE);
        bbsInfoBottomShareHeadLay.setVisibility(View.GONE);
    }

    /**
     * Fetches only the first ten comments. The more-comments link opens CommentMoreActivity for
     * the rest.
     */
    public void getCommentData(String id) {
        Map<String, String> map = new HashMap<>();
        map.put("page", "1");
        map.put("limit", "10");
        map.put("diary_id", id);
        getP().getBbsComment(this, map);
    }


    public void setCommentData(BbsInfoCommentResult bbsInfoCommentResult) {
        // Ten or more results (a full page) show the more-comments link. In the end, lists holds
        // exactly this result, so a reload replaces the comments rather than adding to them.
        if ((bbsInfoCommentResult.getResult() != null) && (bbsInfoCommentResult.getResult().size() > 0)) {
            if (bbsInfoCommentResult.getResult().size() < 10) {
                bbsMoreCommentTv.setVisibility(View.GONE);
            } else {
                bbsMoreCommentTv.setVisibility(View.VISIBLE);
            }
            bbsInfoCommentRecyclerview.setVisibility(View.VISIBLE);
            lists.addAll(bbsInfoCommentResult.getResult());
            lists.clear();
            lists.addAll(bbsInfoCommentResult.getResult());
            bbsCoomentAdapter.notifyDataSetChanged();
            bbsNoComment.setVisibility(View.GONE);
        } else {
            bbsMoreCommentTv.setVisibility(View.GONE);
            bbsInfoCommentRecyclerview.setVisibility(View.GONE);
            bbsNoComment.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public BbsInfoPresent newP() {
        return new BbsInfoPresent();
    }

    @Override
    public void onApiError(NetError error) {
        super.onApiError(error);
    }

    /**
     * Error type 2 signs the user out, clears saved timing state, opens the login screen and
     * closes this one. Type 3 closes after a one-second toast. Type 9 also shows the placeholder
     * layout before closing. Other types do nothing here.
     */
    public void onInfoApiError(NetError error) {
        if (error.getType() == 2) {
            AccountManager.getInstance(this).clearLoginInfo();
            TodoTipManager.getInstance(context).clearTimeInfo();
            ToastView.toast(context, error.getMessage());
            LoginWelcomeActivity.show(this);
            finish();
        } else if (error.getType() == 3) {
            new CountDownTimer(1000, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                }

                @Override
                public void onFinish() {
                    finish();
                }
            }.start();
            ToastView.toast(context, error.getMessage());
        } else if (error.getType() == 9) {
            notFriendsRl.setVisibility(View.VISIBLE);
            new CountDownTimer(1000, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                }

                @Override
                public void onFinish() {
                    finish();
                }
            }.start();
            ToastView.toast(context, error.getMessage());
        }
    }

    public void onCommentApiError(NetError error) {
        // The comment list and more link are hidden for any comment-loading error. Type 2 also
        // signs the user out and opens login, but this screen stays open.
        bbsMoreCommentTv.setVisibility(View.GONE);
        bbsInfoCommentRecyclerview.setVisibility(View.GONE);
        if (error.getType() == 2) {
            AccountManager.getInstance(this).clearLoginInfo();
            TodoTipManager.getInstance(context).clearTimeInfo();
            ToastView.toast(context, error.getMessage());
            LoginWelcomeActivity.show(this);
        } else if (error.getType() == 3) {
            ToastView.toast(context, error.getMessage());
        }
    }

    /**
     * Scrolls the page down by the toolbar height plus the pager height plus a fixed 200 pixels.
     * The comment buttons call it before showing the comment popup.
     */
    private void initHeight() {
        int toolHeight = bbsInfoToolbar.getHeight();
        int viewHeight = bbsInfoViewpager.getHeight();
        readingChoicesScroll.scrollTo(0, (toolHeight + viewHeight + 200));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Binds every @BindView field of this activity after super.onCreate has run.
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }


    /**
     * Static descriptor of the onClick execution, built once in the class initializer and used to
     * create a join point for each click.
     */
    private static JoinPoint.StaticPart ajc$tjp_0;

    static {
        ajc$preClinit();
    }

    private static void ajc$preClinit() {
        Factory factory = new Factory("BbsInfoActivity.java", BbsInfoActivity.class);
        // Describes the public onClick(View) method of this class, whose join point
        // SingleClickAspect receives.
        ajc$tjp_0 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "org.pelrinia.android.module.Attention.Activity.BbsInfoActivity", "android.view.View", "view", "", "void"), 3010);
    }

    /**
     * ButterKnife routes clicks on these ids to onClick. Views with listeners set in initData are
     * not in this list.
     */
    @OnClick({R.id.bbs_into_user_rl, R.id.bbs_info_sender_send, R.id.bbs_info_toolbar_back, R.id.bbs_more_comment_tv,
            R.id.bbs_info_bottom_send_comment, R.id.bbs_info_bottom_comment_lay, R.id.bbs_info_bottom_share_lay,
            R.id.attention_bbs_clear, R.id.item_study_card_lay, R.id.bbs_report_rl, R.id.bbs_info_bottom_share_lay_head})
    @SingleClick
    public void onClick(View view) {
        try {
            // A join point is made for this call, and SingleClickAspect.aroundJoinPoint receives a
            // closure holding the activity, the view and that join point. The per-view handling
            // lives in onClick_aroundBody0.
            JoinPoint makeJP = Factory.makeJP(ajc$tjp_0, this, this, view);
            SingleClickAspect aspectOf = SingleClickAspect.aspectOf();
            Object[] closureArgs = {this, view, makeJP};
            aspectOf.aroundJoinPoint(new BbsInfoActivityClickClosure(closureArgs).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            // Any Throwable from the aspect is rethrown unchanged through rethrow$, so checked
            // exceptions pass through this non-throwing signature.
            throw rethrow$(throwable);
        }
    }

    /**
     * Per-view click handling. The manage, bottom-message, more-comments, report and share-head
     * cases read bbsInfoActivity.data directly, so they need setData to have run. Back, profile,
     * forward and the comment buttons do not.
     */
    static final void onClick_aroundBody0(BbsInfoActivity bbsInfoActivity, View view, JoinPoint joinPoint) {
        switch (view.getId()) {
            case R.id.attention_bbs_clear:
                // Only the post's author gets the manage popup.
                if (bbsInfoActivity.data.getDiary().getUser().getUid() == AccountManager.getInstance(bbsInfoActivity.context).getAccount().getUid()) {
                    ClearBbsWindows clearBbsWindows = new ClearBbsWindows(bbsInfoActivity, new ClearBbsWindows.OnClearClickListener() {
                        @Override
                        public void onClear(int top_status) {
                            // The pin action toggles: an unpinned post (top_number 0) sends type 1
                            // to pin, and a pinned one sends type 2. getNoteTopResult then records
                            // the new state.
                            int topType;
                            if (bbsInfoActivity.data.getTop_number() == 0) {
                                topType = 1;
                            } else {
                                topType = 2;
                            }
                            Map<String, String> map = new HashMap<>();
                            map.put("uid", AccountManager.getInstance(bbsInfoActivity.context).getAccount().getUid() + "");
                            map.put("dynamic_id", bbsInfoActivity.data.getDynamic_id() + "");
                            map.put("type", topType + "");
                            bbsInfoActivity.getP().getNoteTop(bbsInfoActivity, map, topType);
                        }

                        @Override
                        public void onClearData() {
                            bbsInfoActivity.getDynamicClear(bbsInfoActivity.data.getDynamic_id(), bbsInfoActivity.data.getDiary().getDiary_id());
                        }
                    }, bbsInfoActivity.data.getTop_number() != 0, bbsInfoActivity.data.getType() != 4, bbsInfoActivity.data.getIs_confirm() == 1);
                    clearBbsWindows.showAtLocation((View) bbsInfoActivity.findViewById(R.id.bbs_info_lay), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                }
                break;
            case R.id.bbs_info_bottom_comment_lay:
                bbsInfoActivity.initHeight();
                bbsInfoActivity.sendCommend(view);
                break;
            case R.id.bbs_info_bottom_send_comment:
                bbsInfoActivity.initHeight();
                bbsInfoActivity.sendCommend(view);
                break;
            case R.id.bbs_info_bottom_share_lay:
                // Opens the forward screen with the post id and diary id; a successful forward
                // comes back as a TransmitSuccess event.
                TransmitActivity.show(bbsInfoActivity.context, bbsInfoActivity.id, bbsInfoActivity.mDiary_id1 + "");
                break;
            case R.id.bbs_info_bottom_share_lay_head:
                bbsInfoActivity.initBbsShare();
                break;
            case R.id.bbs_info_sender_send:
                ChatActivity.navToChat(bbsInfoActivity.context, bbsInfoActivity.data.getDiary().getUser().getIm_id(),
                        1, bbsInfoActivity.data.getDiary().getUser().getNickname(), bbsInfoActivity.data.getDiary().getUser().getAvatar(), 0, bbsInfoActivity.data.getDiary().getUser().getUid());
                break;
            case R.id.bbs_info_toolbar_back:
                bbsInfoActivity.finish();
                break;
            case R.id.bbs_into_user_rl:
                if (bbsInfoActivity.data != null && bbsInfoActivity.data.getDiary() != null) {
                    if (bbsInfoActivity.data.getDiary().getUid() != bbsInfoActivity.accountManager.getAccount().getUid()) {
                        PersonalCenterActivity.show(bbsInfoActivity.context, 2, bbsInfoActivity.data.getDiary().getUid() + "");
                    } else {
                        PersonalCenterActivity.show(bbsInfoActivity.context, 1, bbsInfoActivity.data.getDiary().getUid() + "");
                    }
                }
                break;
            case R.id.bbs_more_comment_tv:
                // The full comment list needs the diary id, the author's nickname and the post id.
                CommentMoreActivity.show(bbsInfoActivity, bbsInfoActivity.data.getDiary().getDiary_id() + "", bbsInfoActivity.data.getDiary().getUser().getNickname(), bbsInfoActivity.data.getDynamic_id() + "");
                break;
            case R.id.bbs_report_rl:
                // Report type "3" is used for the post itself, with the reporter, the author and
                // both ids.
                ReportActivity.show(bbsInfoActivity.context, AccountManager.getInstance(bbsInfoActivity.context).getAccount().getUid() + "", "3", bbsInfoActivity.data.getDiary().getUid() + "", "", bbsInfoActivity.data.getDiary().getDiary_id() + "", bbsInfoActivity.data.getDynamic_id() + "", "", "", "");
                break;
            default:
                break;
        }
    }

    /**
     * Flips like_status and the like count on data before the request goes out. The bottom label
     * is not touched here; it changes when the post is repainted.
     */
    private void updateBbsInfoLikse() {
        if (data.getDiary().getLike_status() == 1) {
            data.getDiary().setLike_status(0);
            data.getDiary().setFav_nums(data.getDiary().getFav_nums() - 1);
            cancelLike(0, 1);
        } else {
            data.getDiary().setLike_status(1);
            data.getDiary().setFav_nums(data.getDiary().getFav_nums() + 1);
            addLike(0, 1,3);
        }
    }

    /**
     * Type 1 means a successful pin, so top_number becomes 1. Anything else unpins it.
     * RefreshMyNote tells lists elsewhere to reload.
     */
    public void getNoteTopResult(BaseModel baseModel, int type) {
        ToastView.toast(context, baseModel.getMsg());
        if (type == 1) {
            data.setTop_number(1);
        } else {
            data.setTop_number(0);
        }
        BusProvider.getBus().post(new RefreshMyNote());
    }


    /**
     * Remembers the diary id, asks the server for share info and picks the card text and thumbnail
     * for in-app sharing. The share board itself is opened by Share, after setShareResult stores
     * the server's answer.
     */
    public void initBbsShare() {
        mDiary_id = data.getDiary().getDiary_id() + "";
        Map<String, String> map = new HashMap<>();
        map.put("dynamic_id", data.getDynamic_id() + "");
        map.put("uid", accountManager.getAccount().getUid() + "");
        getP().getBbsShareInfo(this, map);

        if (!TextUtils.isEmpty(data.getDiary().getContent())) {
            msgTitle = data.getDiary().getContent();
        }
        if (data.getDiary().getImg_arr() != null && data.getDiary().getImg_arr().size() > 0) {
            msgThumb = GetImagePathsUitils.getSrcs(data.getDiary().getImg_arr()).get(0);
        }
        // The post text is the message title, with a fixed invitation line when the post has no
        // text.
        if (!TextUtils.isEmpty(data.getDiary().getContent())) {
            msgTitle = data.getDiary().getContent();
        } else {
            msgTitle = "我发布了一篇动态，快来看一看！";
        }
        if (data.getDiary().getImg_arr() != null && data.getDiary().getImg_arr().size() > 0) {
            msgThumb = GetImagePathsUitils.getSrcs(data.getDiary().getImg_arr()).get(0);
        } else {
            // With no post image, one of four fixed thumbnails is chosen at random: Math.random()
            // * 4 lies in [0, 4), so the cast gives an index from 0 to 3.
            String[] shareThumb = new String[4];
            shareThumb[0] = "https://cdn.example/app_image/bbs_share2.png";
            shareThumb[1] = "https://cdn.example/app_image/bbs_share3.png";
            shareThumb[2] = "https://cdn.example/app_image/bbs_share4.png";
            shareThumb[3] = "https://cdn.example/app_image/bbs_share5.png";
            int shareType = shareThumb.length;
            int shareTypeNum = (int) (Math.random() * shareType);
            msgThumb = shareThumb[shareTypeNum];
        }
    }

    /**
     * Deletes the whole post. On success, setDynamicClear runs with the diary id.
     */
    public void getDynamicClear(int dynamic_id, int diary_id) {
        Map<String, String> map = new HashMap<>();
        map.put("diary_id", diary_id + "");
        map.put("dynamic_id", dynamic_id + "");
        map.put("uid", AccountManager.getInstance(context).getAccount().getUid() + "");
        getP().getDynamicClear(context, map, diary_id);
    }

    public void setDynamicClear(int diary_id) {
        ToastView.toast(context, "删除成功");
        BusProvider.getBus().post(new RefreshMyNote());
        // Local drafts saved for this user and diary are deleted too, so a deleted post leaves no
        // draft behind.
        LitePal.deleteAll(NoteDraftHistory.class, "uid=? and diary_id=?", accountManager.getAccount().getUid() + "", diary_id + "");
        finish();
    }


    /**
     * Forces the keyboard up and opens the popup in comment mode (1), labelled with the author's
     * name. Without a loaded post the popup opens with no target set.
     */
    public void sendCommend(View view) {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(view, InputMethodManager.SHOW_FORCED);
        replyBbsPopWindows.show();
        if (data != null) {
            if (data.getDiary() != null) {
                if (data.getDiary().getUser() != null) {
                    replyBbsPopWindows.setUserInfo(data.getDiary().getDiary_id(),
                            "评论 " + data.getDiary().getUser().getNickname(),
                            1,
                            data.getDynamic_id());
                }
            }
        }
    }

    /**
     * Opens the popup in reply mode (2) with every id the reply request needs. It reads
     * data.getDynamic_id, so data must already be set.
     */
    public void sendReply(View v, String txt, int comment_id, int from_uid, int to_uid,
                          int diary_id, int reply_id, String to_user_name) {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(v, InputMethodManager.SHOW_FORCED);
        replyBbsPopWindows.show();
        replyBbsPopWindows.setUserReply("回复 " + txt,
                2, comment_id, from_uid, to_uid, diary_id, reply_id, data.getDynamic_id(), to_user_name);
    }

    /**
     * Follows the post's author. The author's IM id goes with the request, and getResult receives
     * it back for the follow message.
     */
    public void addAttention() {
        if (data != null) {
            if (data.getDiary() != null) {
                if (data.getDiary().getUser() != null) {
                    Map<String, String> map = new HashMap<>();
                    map.put("from_uid", accountManager.getAccount().getUid() + "");
                    map.put("to_uid", data.getDiary().getUser().getUid() + "");
                    getP().addAttention(BbsInfoActivity.this, map, data.getDiary().getUser().getIm_id() + "");
                }
            }
        }
    }

    public void cancelAttention() {
        if (data != null) {
            if (data.getDiary() != null) {
                if (data.getDiary().getUser() != null) {
                    Map<String, String> map = new HashMap<>();
                    map.put("from_uid", accountManager.getAccount().getUid() + "");
                    map.put("to_uid", data.getDiary().getUser().getUid() + "");
                    getP().cancelAttention(BbsInfoActivity.this, map);
                }
            }
        }
    }

    /**
     * Only like_type 1 sends anything. loctype is passed through to the presenter unchanged;
     * updateBbsInfoLikse passes 3.
     */
    public void addLike(int fromUID, int like_type,int loctype) {
        if (like_type == 1) {
            //点赞
            Map<String, String> map = new HashMap<>();
            map.put("dynamic_id", data.getDynamic_id() + "");
            map.put("diary_id", data.getDiary().getDiary_id() + "");
            map.put("uid", accountManager.getAccount().getUid() + "");
            getP().addLike(this, map,loctype);
        }
    }

    public void cancelLike(int fromUID, int like_type) {
        if (like_type == 1) {
            Map<String, String> map = new HashMap<>();
            map.put("dynamic_id", data.getDynamic_id() + "");
            map.put("diary_id", data.getDiary().getDiary_id() + "");
            map.put("uid", accountManager.getAccount().getUid() + "");
            getP().cancelLike(this, map);
        }
    }

    /**
     * Sends a friend request for the post's author. getResult type 3 then sends the IM friend
     * application.
     */
    public void addFriend() {
        Map<String, String> map = new HashMap<>();
        map.put("from_uid", accountManager.getAccount().getUid() + "");
        map.put("to_uid", data.getDiary().getUser().getUid() + "");
        getP().addFriend(this, map);
    }

    /**
     * Handles success for several actions by type: 1 follow, 2 unfollow, 3 friend request, 4 like,
     * 5 ranking like. Follow changes also tell the topic and follow lists to reload.
     */
    public void getResult(BaseModel baseModel, int type, String imid, int position) {
        if (type == 1 || type == 2) {
            BusProvider.getBus().post(new UpdateNewsTopicMsg());
            BusProvider.getBus().post(new UpdateHotTopicMsg());
            BusProvider.getBus().post(new UpdateFollowMsg());
        }
        if (type == 1) {//关注
            // A follow also sends a message event to the followed user's IM id.
            SendDynamicMsg.sendDynamicMsg(this, 1509, imid);
            bbsInfoSenderAttention.setVisibility(View.GONE);
            bbsInfoSenderSend.setVisibility(View.VISIBLE);
            bbsInfoUserAttention.setBackgroundResource(R.drawable.bg_unattention_btn1);
            bbsInfoHeaderSenderSend.setVisibility(View.VISIBLE);
            bbsInfoUserAttention.setVisibility(View.GONE);

            // The attention flag is flipped so the next tap on either follow button sends the
            // opposite request.
            data.getDiary().setUser_attention(1);

        } else if (type == 2) {         //取消关注
            bbsInfoSenderAttention.setVisibility(View.VISIBLE);
            bbsInfoSenderSend.setVisibility(View.GONE);
            bbsInfoHeaderSenderSend.setVisibility(View.GONE);
            bbsInfoUserAttention.setVisibility(View.VISIBLE);

            ToastView.toast(context, "已取消关注");
            data.getDiary().setUser_attention(0);

        } else if (type == 3) {//添加好友
            ToastView.toast(context, "好友请求已发送，请耐心等待");
            // The IM SDK's friend application is sent. Its success and error callbacks are empty,
            // so the toast shown above does not depend on the result.
            V2TIMFriendAddApplication application = new V2TIMFriendAddApplication(data.getDiary().getUser().getIm_id());
            V2TIMManager.getFriendshipManager().addFriend(application, new V2TIMValueCallback<V2TIMFriendOperationResult>() {
                @Override
                public void onSuccess(V2TIMFriendOperationResult result) {
                }

                @Override
                public void onError(int code, String desc) {
                }
            });
        } else if (type == 4) {//点赞
            // Posting UpdateBbsInfoMsg also reaches this activity's own subscriber, which reloads
            // the post. The like count then travels in the event's comment-count field.
            BusProvider.getBus().post(new UpdateBbsInfoMsg());
            LikeFavSuccess likeFavSuccess = new LikeFavSuccess();
            likeFavSuccess.setId(data.getDiary().getDiary_id() + "");
            likeFavSuccess.setCmnt_nums(data.getDiary().getFav_nums() + "");
            BusProvider.getBus().post(likeFavSuccess);
        } else if (type == 5) {//排行点赞
            BusProvider.getBus().post(new UpdateBbsInfoMsg());
            OrderLikeSuccess likeFavSuccess = new OrderLikeSuccess();
            likeFavSuccess.setId(data.getDiary().getDiary_id() + "");
            likeFavSuccess.setCmnt_nums(data.getDiary().getFav_nums() + "");
            BusProvider.getBus().post(likeFavSuccess);
        }
    }

    /**
     * Builds the new comment locally from the server's answer and the signed-in account, appends
     * it, then updates counts and broadcasts them. Integer.parseInt throws if any returned id is
     * not numeric. Example: a count of 9 becomes 10, and the tenth row shows the more-comments
     * link.
     */
    public void sendCommentResult(SendCommentResult sendCommentResult, String comment) {
        SendDynamicMsg.sendDynamicMsg(this, 1507, comment);
        BbsInfoCommentBean bbsInfoCommentBean = new BbsInfoCommentBean();
        bbsInfoCommentBean.setContent(sendCommentResult.getResult().getContent());
        bbsInfoCommentBean.setDiary_id(Integer.parseInt(sendCommentResult.getResult().getDiary_id()));
        bbsInfoCommentBean.setId(Integer.parseInt(sendCommentResult.getResult().getId()));
        bbsInfoCommentBean.setAuthor_uid(mFomeUid);
        bbsInfoCommentBean.setUid(Integer.parseInt(sendCommentResult.getResult().getUid()));

        BbsInfoCommentBean.UserBean userBean = new BbsInfoCommentBean.UserBean();
        userBean.setAvatar(accountManager.getAccount().getAvatar());
        userBean.setNickname(accountManager.getAccount().getNickname());
        userBean.setSex(accountManager.getAccount().getSex());
        userBean.setSign(accountManager.getAccount().getSign());
        userBean.setUid(accountManager.getAccount().getUid());

        // An empty reply list is set so that later replies to this comment can be added to it in
        // place.
        bbsInfoCommentBean.setReplay(new ArrayList<>());
        bbsInfoCommentBean.setUser(userBean);
        bbsInfoCommentBean.setCreate_time_stamp(sendCommentResult.getResult().getTimestamp());
        bbsInfoCommentBean.setCreate_time(sendCommentResult.getResult().getCreate_time());
        lists.add(bbsInfoCommentBean);

        if (lists.size() < 10) {
            bbsMoreCommentTv.setVisibility(View.GONE);
        } else {
            bbsMoreCommentTv.setVisibility(View.VISIBLE);
        }
        bbsInfoCommentRecyclerview.setVisibility(View.VISIBLE);
        bbsCoomentAdapter.notifyDataSetChanged();

        if (replyBbsPopWindows != null) {
            replyBbsPopWindows.clearEdit();
        }
        //设置评论数目
        cmnt_nums = cmnt_nums + 1;
        String commentNum = CommentNum.CommentNums(cmnt_nums);
        bbsInfoBottomCommentTv.setText(commentNum);
        ToastView.toast(context, "评论成功！");
        bbsInfoAllComment.setText("全部评论 " + commentNum);
        if (cmnt_nums > 0) {
            bbsNoComment.setVisibility(View.GONE);
        } else {
            bbsNoComment.setVisibility(View.VISIBLE);
        }

        postCommentCount(data.getDiary().getDiary_id() + "");
    }


    public void sendReplyResult(SendReplyResult sendReplyResult, String commentId, String ToUserName) {
        SendDynamicMsg.sendDynamicMsg(this, 1510, commentId);
        // The reply is attached to each comment whose id equals the returned comment_id, without
        // reloading from the server.
        for (int i = 0; i < lists.size(); i++) {
            if (lists.get(i).getId() == Integer.parseInt(sendReplyResult.getResult().getComment_id())) {
                BbsCommentReplayBean replayBean = new BbsCommentReplayBean();
                replayBean.setContent(sendReplyResult.getResult().getContent());
                replayBean.setCreate_time(sendReplyResult.getResult().getCreate_time());
                replayBean.setCreate_time_stamp(sendReplyResult.getResult().getTimestamp());

                replayBean.setAuthor_uid(mFomeUid);
                replayBean.setFrom_uid(Integer.parseInt(sendReplyResult.getResult().getFrom_uid()));
                BbsCommentReplayBean.FromUserBean fromUser = new BbsCommentReplayBean.FromUserBean();
                fromUser.setUid(Integer.parseInt(sendReplyResult.getResult().getFrom_uid()));
                fromUser.setAvatar(accountManager.getAccount().getAvatar());
                fromUser.setNickname(accountManager.getAccount().getNickname());

                replayBean.setFrom_user(fromUser);
                replayBean.setId(Integer.parseInt(sendReplyResult.getResult().getId()));
                replayBean.setParent_id(Integer.parseInt(sendReplyResult.getResult().getParent_id()));
                replayBean.setTo_uid(Integer.parseInt(sendReplyResult.getResult().getTo_uid()));
                BbsCommentReplayBean.ToUserBean toUser = new BbsCommentReplayBean.ToUserBean();
                toUser.setUid(Integer.parseInt(sendReplyResult.getResult().getTo_uid()));
                toUser.setNickname(ToUserName);
                replayBean.setTo_user(toUser);
                lists.get(i).getReplay().add(replayBean);
            }
        }
        // The more link depends on the number of top-level comments only; replies do not count.
        if (lists.size() < 10) {
            bbsMoreCommentTv.setVisibility(View.GONE);
        } else {
            bbsMoreCommentTv.setVisibility(View.VISIBLE);
        }
        bbsInfoCommentRecyclerview.setVisibility(View.VISIBLE);
        bbsCoomentAdapter.notifyDataSetChanged();

        if (replyBbsPopWindows != null) {
            replyBbsPopWindows.clearEdit();
        }
        //设置评论数目
        cmnt_nums = cmnt_nums + 1;
        String commentNum = CommentNum.CommentNums(cmnt_nums);
        bbsInfoBottomCommentTv.setText(commentNum);
        ToastView.toast(context, "回复成功！");
        bbsInfoAllComment.setText("全部评论 " + commentNum);
        if (cmnt_nums > 0) {
            bbsNoComment.setVisibility(View.GONE);
        } else {
            bbsNoComment.setVisibility(View.VISIBLE);
        }

        postCommentCount(data.getDiary().getDiary_id() + "");
    }

    /**
     * Share callbacks passed to the share board; all four are empty, so share results have no
     * effect on this screen.
     */
    private UMShareListener umShareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA share_media) {

        }

        @Override
        public void onResult(SHARE_MEDIA share_media) {
        }

        @Override
        public void onError(SHARE_MEDIA share_media, Throwable throwable) {
        }

        @Override
        public void onCancel(SHARE_MEDIA share_media) {
        }
    };


    /**
     * Stores the server's share title, description, icon and page URL, then continues to the
     * permission check and the share board.
     */
    public void setShareResult(BbsShareResult bbsShareResult) {
        title = bbsShareResult.getResult().getShare_title();
        SubTitle = bbsShareResult.getResult().getShare_describe();
        thumb = bbsShareResult.getResult().getShare_icon();
        url = bbsShareResult.getResult().getShare_h5();
        CheckPermission();
    }

    /**
     * Returns early if the screen is closing. From Android 6.0 (API 23) it requests storage and
     * phone-state permissions, and opens the share board only when all are granted. A permanent
     * denial opens the app's permission settings instead.
     */
    public void CheckPermission() {
        if (isFinishing()) {
            return;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            XXPermissions.with(context)
                    .permission(Permission.MANAGE_EXTERNAL_STORAGE)
                    .permission(Permission.READ_PHONE_STATE)
                    .request(new OnPermissionCallback() {

                        @Override
                        public void onGranted(List<String> permissions, boolean all) {
                            if (all) {
                                Share();
                            }
                        }

                        @Override
                        public void onDenied(List<String> permissions, boolean never) {
                            if (never) {
                                // 如果是被永久拒绝就跳转到应用权限系统设置页面
                                XXPermissions.startPermissionActivity(context, permissions);
                            }
                        }
                    });
        } else {
            Share();
        }
    }

    public void Share() {
        // isOthers is true when the post belongs to someone else; the share board receives it.
        boolean isOthers = data.getUid() != accountManager.getAccount().getUid();

        // No share URL means no share board at all.
        if (!TextUtils.isEmpty(url)) {
            if (TextUtils.isEmpty(SubTitle)) {
                // A missing description is replaced by a fixed tagline.
                SubTitle = "研线课堂，让考研变简单";
            }
            shareBoardPopWindows = new ShareBoardBbsPopWindows(this, title,
                    url,
                    Html.fromHtml(SubTitle).toString(), mDiary_id,
                    thumb,
                    id, msgTitle, msgThumb, 1, umShareListener, new ShareBoardPopWindows.onReportListener() {
                @Override
                public void oReportClick(int position) {
                }
            }, isOthers);
            shareBoardPopWindows.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
            // The post card fields gathered in setData go to the board for sharing inside the app.
            shareBoardPopWindows.setNoteShareInfo(id,bbs_title,author_avatar,author_nickname,bbs_img_url);
            shareBoardPopWindows.showAtLocation((View) findViewById(R.id.bbs_info_lay), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0,
                    0);
            // The status bar is tinted while the board is showing and set back to transparent when
            // it is dismissed.
            StatusBarUtil.setStatusBarColor(this, Color.parseColor("#B3000000"));
            shareBoardPopWindows.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    StatusBarUtil.setStatusBarColor(BbsInfoActivity.this, Color.parseColor("#00FFFFFF"));
                }
            });
        }
    }

    /**
     * 加图片水印
     *
     * @param src
     * @param watermark
     * @return
     */
    public static Bitmap mark(Bitmap src, String watermark) {
        // Copies src into a new bitmap of the same size and config, then writes the text in white
        // with anti-aliasing at (15, 15). src itself is not changed.
        int w = src.getWidth();
        int h = src.getHeight();
        Bitmap icon = Bitmap.createBitmap(w, h, src.getConfig());
        Canvas canvas = new Canvas(icon);
        canvas.drawBitmap(src, 0, 0, (Paint) null);
        Paint textPaint = new Paint();
        textPaint.setColor(Color.WHITE);
        textPaint.setAlpha(255);
        textPaint.setTextSize(1);
        textPaint.setAntiAlias(true);
        textPaint.setUnderlineText(false);
        canvas.drawText(watermark, 15, 15, textPaint);
        return icon;
    }

    /**
     * Paints the page from the intent's extras before the server answers, so the page is not blank
     * while the post loads. setData later paints the same views again with server values.
     */
    public void initFastData() {
        if (type == 1) {
            if (imageModels != null && imageModels.size() > 0) {
                bbsInfoViewpager.setVisibility(View.VISIBLE);
                if (imageModels.size() == 1) {
                    bbsInfoIndicator.setVisibility(View.GONE);
                } else {
                    bbsInfoIndicator.setVisibility(View.VISIBLE);
                }
                List<String> photos = new ArrayList<>();
                for (int i = 0; i < imageModels.size(); i++) {
                    // Thumbnails feed the pager here; the full-screen preview below uses the
                    // full-size src URLs.
                    photos.add(imageModels.get(i).getThumb());
                }

                bbsInfoViewpager.setData(photos, new Mu5Interface() {
                    @Override
                    public void onIndexChange(int i) {
                        // As in setData, swipe-back is allowed only while the first image is
                        // showing.
                        mSwipeBackHelper.setSwipeBackEnable(i == 0);
                    }

                    @Override
                    public void onLoadImage(ImageView photo, ImageView isLong, String thumb, int position) {
                        // The long-image check uses the sizes the launching screen passed, before
                        // the image loads.
                        if (ImagePhotoUtils.isLongImg(imageModels.get(position).getWidth()
                                , imageModels.get(position).getHeight())) {
                            isLong.setVisibility(View.VISIBLE);
                            Glide.with(BbsInfoActivity.this).load(thumb).into(new SimpleTarget<Drawable>() {
                                @Override
                                public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                                    Bitmap mBitmap;
                                    BitmapDrawable d = (BitmapDrawable) resource;
                                    mBitmap = d.getBitmap();
                                    int bitmapWidth = mBitmap.getWidth();
                                    int bitmapHeight = mBitmap.getHeight();
                                    Bitmap finalBitmap = CropLongImg.scaledBitmapByWidth(mBitmap, (int) Utils.getDisplayWidth(BbsInfoActivity.this), (int) (getResources().getDimension(R.dimen.dp_500)));

                                    photo.setImageBitmap(finalBitmap);
                                    // 这里使用裁剪好的图片高度
                                    bbsInfoViewpager.bindSource(finalBitmap.getHeight(), finalBitmap.getWidth(), position, photo);
                                }
                            });
                        } else {
                            isLong.setVisibility(View.GONE);
                            RequestOptions options = new RequestOptions()
                                    .placeholder(R.drawable.bbs_info_zhanwei)
                                    .error(R.drawable.bbs_info_zhanwei);
                            Glide.with(BbsInfoActivity.this.getApplicationContext())
                                    .load(thumb)
                                    .apply(options)
                                    .into(photo);
                            // A normal image binds the pager with the passed height and width
                            // while Glide is still loading.
                            bbsInfoViewpager.bindSource(imageModels.get(position).getHeight(), imageModels.get(position).getWidth(), position, photo);
                        }
                    }

                    @Override
                    public void onClickImage(ImageView photo, String imagePath, int position) {
                        List<ImageInfo> imageInfoList = new ArrayList<>();
                        for (int i = 0; i < imageModels.size(); i++) {
                            ImageInfo imageInfo = new ImageInfo();
                            imageInfo.setOriginUrl(imageModels.get(i).getSrc());
                            imageInfo.setThumbnailUrl(imageModels.get(i).getSrc());
                            imageInfoList.add(imageInfo);
                        }
                        if (!TextUtils.isEmpty(UserName)) {
                            ImagePreviewActivity.waterName(UserName);
                        }
                        ImagePreview.getInstance()
                                .setContext(BbsInfoActivity.this)
                                .setIndex(position)
                                .setImageInfoList(imageInfoList)
                                .setEnableClickClose(true)
                                .setEnableDragClose(true)
                                .setEnableUpDragClose(true)
                                .setLoadStrategy(ImagePreview.LoadStrategy.Default)
                                .setBigImageLongClickListener(new OnBigImageLongClickListener() {
                                    @Override
                                    public boolean onLongClick(Activity activity, View view, int position) {
                                        // The same QR flow as the grid adapter: decode off the UI
                                        // thread and, if a code is found, offer a one-item dialog
                                        // that opens only links that pass isAppQrLink.
                                        String originUrl = ImagePreview.getInstance().getImageInfoList().get(position).getOriginUrl();
                                        ArrayList<String> sList = new ArrayList<>();
                                        sList.add("识别图中二维码");
                                        if (!TextUtils.isEmpty(originUrl)) {
                                            new Thread(new Runnable() {
                                                @Override
                                                public void run() {
                                                    Result result = QrUtils.decodeImage(originUrl, activity);
                                                    if (result != null) {
                                                        activity.runOnUiThread(new Runnable() {
                                                            @Override
                                                            public void run() {
                                                                final OptionBottomDialog optionBottomDialog = new OptionBottomDialog(activity
                                                                        , sList);
                                                                optionBottomDialog.setItemClickListener(new AdapterView.OnItemClickListener() {
                                                                    @Override
                                                                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                                                        if (position == 0) {
                                                                            //识别成功 跳转
                                                                            if (isAppQrLink(result.getText())) {
                                                                                AdWebActivity.show(activity, result.getText(), "番鱼");
                                                                            } else {
                                                                                TimeOutDialog timeOutDialog = new TimeOutDialog(activity);
                                                                                timeOutDialog.showDialog("无法识别", "此图片无法识别", "确认", "否", false);
                                                                            }
                                                                            optionBottomDialog.dismiss();
                                                                        }
                                                                    }
                                                                });
                                                            }
                                                        });
                                                    }
                                                }
                                            }).start();
                                        }
                                        return false;
                                    }
                                })
                                .setDownloadClickListener(new OnDownloadClickListener() {
                                    @Override
                                    public boolean isInterceptDownload() {
                                        // Returning true stops the preview's own download; the
                                        // empty onClick is the only download hook.
                                        return true;
                                    }

                                    @Override
                                    public void onClick(Activity activity, View view, int position) {

                                    }
                                })
                                .start();
                    }

                    @Override
                    public void onLongClickImage(ImageView photo, String imagePath, int position) {
                        ArrayList<String> sList = new ArrayList<>();
                        sList.add("保存图片");
                        final OptionCenterDialog optionBottomDialog = new OptionCenterDialog();
                        optionBottomDialog.show(BbsInfoActivity.this, sList);
                        optionBottomDialog.setItemClickListener(new AdapterView.OnItemClickListener() {

                            @Override
                            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                if (position == 0) {
                                    XXPermissions.with(context)
                                            .permission(Permission.MANAGE_EXTERNAL_STORAGE)
                                            .request(new OnPermissionCallback() {
                                                @Override
                                                public void onGranted(List<String> permissions, boolean all) {
                                                    if (all) {
                                                        // The folder is made before the download so
                                                        // FileCallBack can write into it. The media-scanner
                                                        // broadcast after success adds the file to the
                                                        // gallery.
                                                        isExist(Environment.getExternalStorageDirectory() + "/pelrinia");
                                                        OkHttpUtils//
                                                                .get()//
                                                                .url(imagePath)//
                                                                .build()//
                                                                .execute(new FileCallBack(Environment.getExternalStorageDirectory() + "/pelrinia", "/pelrinia_" + System.currentTimeMillis() + ".png")//
                                                                {
                                                                    @Override
                                                                    public void onError(Call call, Exception e, int id) {
                                                                        ToastView.toast(BbsInfoActivity.this, "图片保存失败");
                                                                    }

                                                                    @Override
                                                                    public void onResponse(File response, int id) {
                                                                        ToastView.toast(context, "保存成功，请在手机相册查看");
                                                                        BbsInfoActivity.this.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE,
                                                                                Uri.fromFile(response)));
                                                                    }
                                                                });

                                                    }
                                                }

                                                @Override
                                                public void onDenied(List<String> permissions, boolean never) {
                                                    if (never) {
                                                        // 如果是被永久拒绝就跳转到应用权限系统设置页面
                                                        XXPermissions.startPermissionActivity(context, permissions);
                                                    }
                                                }
                                            });
                                }
                                optionBottomDialog.dismiss();
                            }
                        });
                    }
                });
                bbsInfoIndicator.setViewPager(bbsInfoViewpager);
            } else {
                bbsInfoViewpager.setVisibility(View.GONE);
                bbsInfoIndicator.setVisibility(View.GONE);
            }
        } else if (type == 4) {
            // Forward layout from extras. The intent's images go to the nine-grid, and the
            // original's text becomes a caption.
            transmitBbsLl.setVisibility(View.VISIBLE);
            if (imageModels != null && imageModels.size() > 0) {
                attentionRecommendGridimageview.setVisibility(View.VISIBLE);
                attentionRecommendGridimageview.setAdapter(mAdapter);
                ArrayList<ImageInfo> list = new ArrayList<>();
                if (imageModels.size() != 0) {
                    for (int i = 0; i < imageModels.size(); i++) {
                        ImageInfo info = new ImageInfo();
                        info.setOriginUrl(imageModels.get(i).getSrc());
                        info.setThumbnailUrl(imageModels.get(i).getSrc());
                        list.add(info);
                    }
                }
                attentionRecommendGridimageview.setImagesData(imageModels, 0, list, UserName);
            } else {
                attentionRecommendGridimageview.setVisibility(View.GONE);
            }
            // An empty forwarded text means the original is gone: a deleted notice is shown and
            // the grid is hidden, even if images were passed.
            if (TextUtils.isEmpty(transmitContent)) {
                expandableText.setText("抱歉，此内容已被删除");
                attentionRecommendGridimageview.setVisibility(View.GONE);
            } else {
                SpannableStringBuilder builder = new SpannableStringBuilder();
                builder.append(transmitUserName);
                builder.append(" : ");
                // The same span arithmetic as setData. Example: name "abc" and topic "math" →
                // startIndex 6, off = 6 + 2 + 4 = 12, covering "#math ".
                int startIndex = 0 + transmitUserName.length() + 3;
                int off = 0;
                //处理话题
                if (transmitbbsTopicBeans != null && transmitbbsTopicBeans.size() > 0) {
                    for (int i = 0; i < transmitbbsTopicBeans.size(); i++) {
                        builder.append("#" + transmitbbsTopicBeans.get(i).getTopic_name() + " ");
                        final int finalI = i;
                        ClickableSpan click = new ClickableSpan() {

                            @Override
                            public void updateDrawState(TextPaint ds) {
                                ds.setUnderlineText(false);
                            }

                            @Override
                            public void onClick(View widget) {
                                TopicActivity.show(context, transmitbbsTopicBeans.get(finalI).getTopic_id() + "");
                            }

                        };
                        off = startIndex + 2 + transmitbbsTopicBeans.get(i).getTopic_name().length();
                        builder.setSpan(click, startIndex, off, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(Color.parseColor("#447fac"));
                        builder.setSpan(foregroundColorSpan, startIndex, off, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        startIndex = off;
                    }
                }

                Spannable span_no_color = SmileUtils.getSmiledText(context, transmitContent);
                builder.append(span_no_color);
                // 设置指定位置文字的颜色
                ForegroundColorSpan foregroundColorSpan2 = new ForegroundColorSpan(GetResourcesUitils.getColor(context, R.color.topic_push_color2));
                // The forwarded author's name is coloured over [0, name length).
                builder.setSpan(foregroundColorSpan2, 0, transmitUserName.length(),
                        Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                expandableText.setMovementMethod(CustomMovementMethod.getInstance());
                expandableText.setText(builder);
                expandableText.setVisibility(View.VISIBLE);
            }
        }
        //设置不可见
        if (TextUtils.isEmpty(content)) {
            bbsInfoContent.setVisibility(View.GONE);
        } else {
            SpannableStringBuilder contentT = new SpannableStringBuilder();
            contentT.append(content);
            bbsInfoContent.setMovementMethod(CustomMovementMethod.getInstance());
            bbsInfoContent.setText(contentT);
            bbsInfoContent.setVisibility(View.VISIBLE);
        }
        // Chips are cleared first, then rebuilt one per topic, each opening its own topic.
        bbsInfoTopic.removeAllViews();
        if (bbsTopicBeans != null && bbsTopicBeans.size() > 0) {
            for (int i = 0; i < bbsTopicBeans.size(); i++) {
                LinearLayout linearLayout = new LinearLayout(context);
                linearLayout.setBackgroundResource(R.drawable.shape_f7_10);
                linearLayout.setOrientation(LinearLayout.HORIZONTAL);
                linearLayout.setGravity(Gravity.CENTER_VERTICAL);
                linearLayout.setPadding((int) context.getResources().getDimension(R.dimen.dp_6), (int) context.getResources().getDimension(R.dimen.dp_3), (int) context.getResources().getDimension(R.dimen.dp_10), (int) context.getResources().getDimension(R.dimen.dp_3));

                TextView textView = new TextView(context);
                textView.setText(bbsTopicBeans.get(i).getTopic_name());
                textView.setTextColor(GetResourcesUitils.getColor(context, R.color.tv_color_73));
                textView.setTextSize(11);
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                layoutParams.leftMargin = (int) context.getResources().getDimension(R.dimen.dp_4);
                textView.setLayoutParams(layoutParams);

                ImageView imageView = new ImageView(context);
                imageView.setImageResource(R.drawable.bbs_topic_min);
                linearLayout.addView(imageView);
                linearLayout.addView(textView);

                final int finalI = i;
                linearLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        TopicActivity.show(context, bbsTopicBeans.get(finalI).getTopic_id() + "");
                    }
                });
                bbsInfoTopic.addView(linearLayout);
            }
        }
        // The avatar and name from the intent fill both the header and the bottom author row.
        if (!TextUtils.isEmpty(UserSrc)) {
            ImageLoader.getSingleton().displayCircleImage(this, UserSrc, bbsInfoUserHeader);
            ImageLoader.getSingleton().displayCircleImage(this, UserSrc, bbsInfoSenderHeader);
        }
        if (!TextUtils.isEmpty(UserName)) {
            bbsInfoUserName.setText(UserName);
            bbsInfoSenderNickname.setText(UserName);

        }

        bbsInfoBottomCommentTv.setText(cmnt_nums + "");
        // The like label is set only when the passed count is positive; otherwise the layout's own
        // text stays.
        String likeNum = LikeNum.favNums(fav_nums);
        if (fav_nums > 0) {
            bbsInfoBottomLikeTv.setText(likeNum);
        }
        String commentNum = CommentNum.CommentNums(cmnt_nums);
        bbsInfoBottomCommentTv.setText(commentNum);
        String transmitNum = TranmsitNum.TranmsitNums(forward_nums);
        bbsInfoBottomShareTv.setText(transmitNum);
        bbsInfoAllComment.setText("全部评论 " + commentNum);

        int systime = (int) (System.currentTimeMillis() / 1000);
        String timeRange = FormatCurrentDataUtils.getTimeRange(systime, timestamp);
    }

    /**
     * Creates the folder and any missing parent folders when the path does not exist.
     */
    public static void isExist(String mMediaPath) {
        File file = new File(mMediaPath);
        if (!file.exists()) {
            file.mkdirs();
        }
    }

    /**
     * Accepts only http or https links whose domain label is an app domain. Empty text and text
     * containing a backslash are rejected before parsing.
     */
    private static boolean isAppQrLink(String text) {
        if (TextUtils.isEmpty(text) || text.indexOf('\\') >= 0) {
            return false;
        }
        Uri uri = Uri.parse(text);
        String scheme = uri.getScheme();
        String host = uri.getHost();
        // A missing host, for example in a plain-text or non-hierarchical URI, or any other
        // scheme, is rejected.
        if (host == null || (!"http".equalsIgnoreCase(scheme) && !"https".equalsIgnoreCase(scheme))) {
            return false;
        }
        host = host.toLowerCase();
        // The host's domain label itself must be the app's: a host that only contains the name
        // (e.g. "pelrinia.evil.example") is not the app's own.
        String[] labels = host.split("\\.");
        // A single-label host has no domain label, so it is rejected.
        if (labels.length < 2) {
            return false;
        }
        // The second-to-last label is compared. For three labels that is the middle one; for two,
        // the first. The host was lower-cased above, so case does not matter.
        String domain = labels[labels.length - 2];
        return domain.equals("yanxian") || domain.equals("pelrinia");
    }

    /**
     * The unchecked cast to T is erased at runtime, so the original throwable propagates unchanged
     * while the method appears to return an unchecked exception.
     */
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        throw (T) thrown;
    }

    /**
     * Holds the views of the dynamic header layout, whose study-time and to-do fields are bound by
     * ButterKnife. initData creates one instance per activity.
     */
    public class BbsInfoHeaderViewHolder {
        private View headerView;
        @BindView(R.id.total_study_time)
        TextView headerTotalStudyTime;
        @BindView(R.id.month_study_time)
        TextView headerMonthStudyTime;
        @BindView(R.id.time_todo_num)
        TextView headerTimeTodoNum;
        @BindView(R.id.time_todo_over_num)
        TextView headerTimeTodoOverNum;
        @BindView(R.id.tomato_time_num)
        TextView headerTomatoTimeNum;
        @BindView(R.id.tomato_max_time)
        TextView headerTomatoMaxTime;
        @BindView(R.id.room_time)
        TextView headerRoomTime;
        @BindView(R.id.room_max_time)
        TextView headerRoomMaxTime;
        @BindView(R.id.normal_time)
        TextView headerNormalTime;
        @BindView(R.id.normal_max_time)
        TextView headerNormalMaxTime;


        public BbsInfoHeaderViewHolder() {
            // Inflates the header with a null parent, so the view is not attached anywhere yet. It
            // then binds this holder's fields to that view.
            headerView = LayoutInflater.from(context).inflate(R.layout.item_bbs_dynamic_header, null);
            ButterKnife.bind(this, headerView);
        }
    }

}
