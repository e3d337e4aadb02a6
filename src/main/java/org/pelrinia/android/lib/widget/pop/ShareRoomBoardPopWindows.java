/*
 * Shows a share popup for a room. The constructor inflates the layout, binds views and stores the
 * room id, invite code, text and type, and setters later fill the crowd-share model or the name.
 * Clicks on the share rows reach onClick, which packs the popup, the view and a join point into a
 * closure and hands it to SingleClickAspect. When that closure runs, onClickBody switches on the
 * view id to share through ShareAction or open a friends or crowd screen. Showing the popup dims
 * the host Activity's window, and dismiss restores it.
 */
package org.pelrinia.android.lib.widget.pop;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;
import com.zj.singclick.SingleClick;
import com.zj.singclick.SingleClickAspect;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;
import org.pelrinia.android.R;
import org.pelrinia.android.module.Message.Activity.ShareCrowdActivity;
import org.pelrinia.android.module.Message.Activity.ShareFriendsActivity;
import org.pelrinia.android.module.Message.Model.ShareCrowdModel;
import org.melrodor.mvp.Account.AccountManager;

public class ShareRoomBoardPopWindows extends PopupWindow {

    /**
     * Built once in the static block and reused for the join point of every click.
     */
    private static JoinPoint.StaticPart onClickStaticPart;

    static {
        initJoinPoints();
    }

    @BindView(R.id.share_wechat_lay)
    LinearLayout shareWechatLay;
    @BindView(R.id.share_circle_lay)
    LinearLayout shareCircleLay;
    @BindView(R.id.share_qq_lay)
    LinearLayout shareQqLay;
    @BindView(R.id.share_friends_lay)
    LinearLayout shareFriendsLay;
    @BindView(R.id.share_crowd_lay)
    LinearLayout shareCrowdLay;
    @BindView(R.id.pop_share_cancle)
    TextView popShareCancle;
    @BindView(R.id.lay)
    RelativeLayout lay;
    /**
     * Root inflated from pop_share_romm; it is both the content view and the source for all
     * bindings.
     */
    private View mMenuView;
    private TextView mCancleTv;
    private Activity context;
    /**
     * Passed to every ShareAction so that share results go back to the caller.
     */
    private UMShareListener umShareListener;
    private String content;
    private String id;
    private String code;
    /**
     * type picks the value in the invite link and the friends-screen branch in onClickBody;
     * timingType is only forwarded to ShareFriendsActivity.
     */
    private int type;
    private int timingType;
    /**
     * Stays null until setShareTimeInfo or setShareRoomInfo runs; the crowd row passes it on as it
     * is.
     */
    private ShareCrowdModel shareCrowdModel;
    private String name;

    // 为 onClick 建立 AspectJ 连接点信息
    private static void initJoinPoints() {
        // The file name, method signature and number given here only describe the join point to
        // AspectJ; onClickBody never reads the join point.
        Factory factory = new Factory("ShareRoomBoardPopWindows.java", ShareRoomBoardPopWindows.class);
        onClickStaticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick", "org.pelrinia.android.lib.widget.pop.ShareRoomBoardPopWindows",
                        "android.view.View", "view", "", "void"), 212);
    }

    public ShareRoomBoardPopWindows(Activity context, String roomId, String content, String inviteCode, int type, UMShareListener umShareListener, onReportListener listener) {
        super(context);
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mMenuView = inflater.inflate(R.layout.pop_share_romm, null);
        // Binding must come before any use of the @BindView fields, such as in setShowCrowdShare,
        // and it also attaches the click listeners of the five share rows.
        ButterKnife.bind(this, mMenuView);
        setContentView(mMenuView);
        this.context = context;
        this.content = content;
        this.code = inviteCode;
        this.id = roomId;
        this.type = type;
        // This is the same view bound to popShareCancle. The binding gives it no listener, so this
        // one makes Cancel close the popup through the overridden dismiss, which undims the
        // window.
        mCancleTv = mMenuView.findViewById(R.id.pop_share_cancle);
        mCancleTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        this.type = type;
        this.timingType = timingType;
        this.umShareListener = umShareListener;
        this.onReportListener = listener;
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        // Full width and only as high as its content. The transparent background leaves the
        // layout's own colours visible, and focusable lets the popup take key input such as Back.
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        ColorDrawable dw = new ColorDrawable(Color.argb(0x00, 00, 00, 00));
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setFocusable(true);
        setAnimationStyle(R.style.pop_Animation);
    }

    /**
     * Shows or hides the crowd-share row; it works only after construction, because binding fills
     * shareCrowdLay.
     */
    public void setShowCrowdShare(boolean isShow) {
        shareCrowdLay.setVisibility(isShow ? View.VISIBLE : View.GONE);
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * Makes the crowd row visible and replaces any earlier model with one of message type 1 and
     * type 1 for this room id, so whichever of this and setShareRoomInfo runs last wins.
     */
    public void setShareTimeInfo(int type, int msgType, int num, String title, int endTime, int startTime) {
        shareCrowdLay.setVisibility(View.VISIBLE);
        this.shareCrowdModel = new ShareCrowdModel();
        this.shareCrowdModel.setMsg_type(1);
        this.shareCrowdModel.setType(1);
        this.shareCrowdModel.setId(this.id);
        this.shareCrowdModel.setPlan_time(type);
        this.shareCrowdModel.setOnging_time(msgType);
        this.shareCrowdModel.setNum(num);
        this.shareCrowdModel.setTitle(title);
        this.shareCrowdModel.setStart_time(endTime);
        this.shareCrowdModel.setTiming_type(startTime);
    }

    /**
     * Like setShareTimeInfo but with type 2: the title is the nickname, and the model also carries
     * the member count, the opening-time text and the avatar list reference.
     */
    public void setShareRoomInfo(String nick_str, String openStrTime, int number, List<String> avatars) {
        shareCrowdLay.setVisibility(View.VISIBLE);
        this.shareCrowdModel = new ShareCrowdModel();
        this.shareCrowdModel.setMsg_type(1);
        this.shareCrowdModel.setType(2);
        this.shareCrowdModel.setId(this.id);
        this.shareCrowdModel.setTitle(nick_str);
        this.shareCrowdModel.setNum(number);
        this.shareCrowdModel.setRoom_open_of_time(openStrTime);
        this.shareCrowdModel.setRoom_member_avatar(avatars);
    }

    /**
     * Reads time as whole seconds since the epoch, multiplies it to milliseconds and formats hours
     * and minutes in the device's default time zone. For example, "3600" becomes 3,600,000 ms,
     * shown as 01:00 in UTC. A non-numeric or null string makes Long.valueOf throw
     * NumberFormatException.
     */
    public static String getOpenStrTime(String time){
        String re_StrTime = null;

        SimpleDateFormat sdf = new SimpleDateFormat("HH:mm");
        long lcc_time = Long.valueOf(time);
        re_StrTime = sdf.format(new Date((lcc_time * 1000L)));

        return re_StrTime;
    }

    /**
     * Converts in the same way as getOpenStrTime, so "5400" gives 01:30 in UTC.
     */
    public static String getEndStrTime(String time){
        String re_StrTime = null;

        SimpleDateFormat sdf = new SimpleDateFormat("HH:mm");
        long lcc_time = Long.valueOf(time);
        re_StrTime = sdf.format(new Date((lcc_time * 1000L)));

        return re_StrTime;
    }

    @Override
    public void showAtLocation(View parent, int gravity, int x, int y) {
        // Dims the host Activity's whole window to 55% opacity before showing, so context must
        // still have a window when this is called.
        WindowManager.LayoutParams wl = context.getWindow().getAttributes();
        wl.alpha = 0.55f;
        wl.height = ViewGroup.LayoutParams.MATCH_PARENT;
        wl.width = ViewGroup.LayoutParams.MATCH_PARENT;
        context.getWindow().setAttributes(wl);
        super.showAtLocation(parent, gravity, x, y);
    }

    @Override
    public void dismiss() {
        // Cancel and the sharing branches call this override, which restores full opacity before
        // the popup closes.
        WindowManager.LayoutParams wl = context.getWindow().getAttributes();
        wl.alpha = 1f;
        wl.height = ViewGroup.LayoutParams.MATCH_PARENT;
        wl.width = ViewGroup.LayoutParams.MATCH_PARENT;
        context.getWindow().setAttributes(wl);
        super.dismiss();
    }

    public interface onShareListener {
        void onShareClick(int type);
    }

    private onReportListener onReportListener;

    public interface onReportListener {
        void oReportClick(int reportType);
    }

    /** 打开新浪微博个人用户详情页
     * @param activity 当前的activity实例
     * */
    public static void openUserInfoByNickName(Activity activity, String nickName) {
        // A null Activity returns quietly. Otherwise the nickName text becomes the uid query value
        // of a view intent, and a missing handler is swallowed, so callers never see a failure.
        if (activity == null) {
            return;
        }
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_VIEW);
        intent.addCategory(Intent.CATEGORY_DEFAULT);
        intent.setData(Uri.parse("sinaweibo://userinfo?uid=" + nickName));
        try {
            activity.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            // No installed app handles this scheme.
        }
    }

    // 点击逻辑交由 SingleClickAspect 执行，防止重复点击
    @SingleClick
    @OnClick({R.id.share_wechat_lay, R.id.share_circle_lay, R.id.share_friends_lay, R.id.share_qq_lay, R.id.share_crowd_lay})
    public void onClick(View v) {
        try {
            // The join point records this popup as both this and target, and v as the argument;
            // the same three values go into the closure's state for onClickBody.
            JoinPoint joinPoint = Factory.makeJP(onClickStaticPart, this, this, v);
            SingleClickAspect aspect = SingleClickAspect.aspectOf();
            Object[] state = {this, v, joinPoint};
            // onClickBody runs only when the aspect invokes this closure's run.
            aspect.aroundJoinPoint(new ShareRoomBoardPopWindows$OnClickClosure(state).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            // Throwables from the aspect or the body propagate unwrapped, checked ones included;
            // the throw statement is there only because rethrow declares a return type, and
            // rethrow itself never returns.
            throw rethrow(throwable);
        }
    }

    /**
     * Static so the closure can call it with the popup passed in; the joinPoint argument is not
     * used. It dispatches on the clicked view's id.
     */
    static final void onClickBody(ShareRoomBoardPopWindows windows, View v, JoinPoint joinPoint) {
        switch (v.getId()) {
            case R.id.share_wechat_lay:
                ShareAction shareAction = new ShareAction(windows.context);
                // Shares content as plain text, with results sent to umShareListener; the popup is
                // dismissed right after share() is called.
                shareAction.setPlatform(SHARE_MEDIA.WEIXIN).withText(windows.content).setCallback(windows.umShareListener).share();
                windows.dismiss();
                break;
            case R.id.share_circle_lay:
                shareAction = new ShareAction(windows.context);
                shareAction.setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE).withText(windows.content).setCallback(windows.umShareListener).share();
                windows.dismiss();
                break;
            case R.id.share_qq_lay:
                UMWeb web;
                // Link share: the link carries the signed-in account's uid, the invite code and
                // the type, with the launcher icon as its thumbnail and content as its
                // description. AccountManager must return an account here, because getAccount() is
                // dereferenced.
                UMImage image = new UMImage(windows.context, R.mipmap.ic_launcher);
                web = new UMWeb("https://m.studyapp.example/index/other/invitation?uid="+ AccountManager.getInstance(windows.context).getAccount().getUid() + "&code=" + windows.code + "&type=" + windows.type);
                web.setTitle("我正在学习岛，快来跟我一起学");//标题
                web.setThumb(image);  //缩略图
                String content2;
                if (TextUtils.isEmpty(windows.content)) {
                    content2 = windows.content;
                } else {
                    content2 = windows.content;
                }
                web.setDescription(windows.content);//描述
                new ShareAction(windows.context)
                        .setPlatform(SHARE_MEDIA.QQ)
                        .withMedia(web)
                        .setCallback(windows.umShareListener)
                        .share();
                windows.dismiss();
                break;
            case R.id.share_friends_lay:
                // Type 1 opens the friends screen with code 3 and no name; any other type uses 5
                // and also passes name, which stays null unless setName ran. In this branch and
                // the crowd branch the popup stays open.
                if (windows.type == 1) {
                    ShareFriendsActivity.show(windows.context, 1, 3, windows.content, "", windows.id, windows.timingType);
                } else {
                    ShareFriendsActivity.show(windows.context, 1, 5, windows.content, "", windows.id, windows.timingType, windows.name);
                }

                break;
            case R.id.share_crowd_lay:
                // Passes the model built by the last setter that ran, or null if none ran.
                ShareCrowdActivity.show(windows.context, windows.shareCrowdModel);
                break;
            default:
                break;
        }
    }

    /**
     * Returns true when PackageManager knows packageName, and false when it throws
     * NameNotFoundException, whose stack trace is printed.
     */
    private boolean uninstallSoftware(Context context, String packageName) {
        PackageManager packageManager = context.getPackageManager();

        try {
            PackageInfo packageInfo = packageManager.getPackageInfo(packageName, 0);
            if (packageInfo == null) {
                return false;
            } else {
                return true;
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return false;
    }

    // 不经包装地重新抛出任意异常
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

}
