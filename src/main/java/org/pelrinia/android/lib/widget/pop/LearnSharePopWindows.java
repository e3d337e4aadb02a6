/*
 * A share popup for one link. The constructor inflates the layout and lets ButterKnife fill the
 * views through LearnSharePopWindows_ViewBinding, then stores the title, URL, description and
 * thumbnail that the share rows read. showAtLocation dims the host Activity's window to alpha 0.3,
 * and dismiss restores it to 1, so both depend on the Activity given to the constructor. Clicks on
 * the bound rows reach onClick, which hands a LearnSharePopWindowsClickClosure to
 * SingleClickAspect; the closure calls the static handleClick, which dispatches on the view id.
 * Sharing uses Umeng's ShareAction, the copy row uses the clipboard, and the crowd row needs a
 * model built by setShare_weekly_info or setShare_activity_info.
 */
package org.pelrinia.android.lib.widget.pop;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.ClipboardManager;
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
import android.view.ViewGroup.LayoutParams;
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

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;
import org.pelrinia.android.R;
import org.pelrinia.android.lib.widget.ToastView;
import org.pelrinia.android.module.Message.Activity.ShareCrowdActivity;
import org.pelrinia.android.module.Message.Model.ShareCrowdModel;

public class LearnSharePopWindows extends PopupWindow {
    // AspectJ 连接点，供 @SingleClick 切面使用
    private static JoinPoint.StaticPart onClickJoinPoint;

    static {
        preClinit();
    }

    @BindView(R.id.share_wechat_lay)
    LinearLayout shareWechatLay;
    @BindView(R.id.share_circle_lay)
    LinearLayout shareCircleLay;
    @BindView(R.id.share_qq_lay)
    LinearLayout shareQqLay;
    @BindView(R.id.share_url_lay)
    LinearLayout shareUrlLay;
    @BindView(R.id.share_friends_lay)
    LinearLayout shareFriendsLay;
    @BindView(R.id.share_app_lay)
    LinearLayout shareAppLay;
    @BindView(R.id.pop_share_cancle)
    TextView popShareCancle;
    @BindView(R.id.lay)
    RelativeLayout lay;
    private View mMenuView;
    private TextView mCancleTv;
    private UMShareListener umShareListener;
    private String title, shareUrl, desc, thumb;//分享
    /**
     * Held as an Activity because showAtLocation and dismiss change this activity's window
     * attributes, and the share calls use it as their context.
     */
    private Activity context;
    /**
     * Made visible only by setShare_weekly_info or setShare_activity_info.
     */
    @BindView(R.id.share_crowd_lay)
    LinearLayout shareCrowdLay;
    private int index;
    private int type;
    /**
     * Null until one of those setters runs, and each call replaces the previous model.
     */
    private ShareCrowdModel shareCrowdModel;

    /**
     * Builds the static join-point part that describes execution of the public onClick(View)
     * method. onClick combines it with this popup and the clicked view on every call.
     */
    private static void preClinit() {
        Factory factory = new Factory("LearnSharePopWindows.java", LearnSharePopWindows.class);
        onClickJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "org.pelrinia.android.lib.widget.pop.LearnSharePopWindows", "android.view.View", "view", "", "void"), 195);
    }

    public LearnSharePopWindows(Activity context, String title, String shareUrl, String desc, String thumb, int index, UMShareListener umShareListener, ShareBoardPopWindows.onReportListener onReportListener) {
        super(context);
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mMenuView = inflater.inflate(R.layout.pop_share_weekly, null);
        // Binding must come before the listener on lay below, because lay and the other @BindView
        // fields stay null until ButterKnife fills them from mMenuView.
        ButterKnife.bind(this, mMenuView);
        this.setContentView(mMenuView);
        this.context = context;
        mCancleTv = (TextView) mMenuView.findViewById(R.id.pop_share_cancle);
        // The cancel text and the outer lay background only close the popup, and the overridden
        // dismiss restores the activity's opacity when they do.
        mCancleTv.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        lay.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        this.title = title;
        this.thumb = thumb;
        this.desc = desc;
        this.shareUrl = shareUrl;
        this.umShareListener = umShareListener;
        DisplayMetrics dm = context.getResources().getDisplayMetrics();

        this.setHeight(LayoutParams.WRAP_CONTENT);

        this.setWidth(LayoutParams.MATCH_PARENT);

        ColorDrawable dw = new ColorDrawable(Color.argb(0, 0, 0, 0));

        // Transparent background, with outside touch and focus enabled, so the popup receives key
        // events and touches outside its content.
        this.setBackgroundDrawable(new ColorDrawable(0x00000000));
        // 设置弹出窗体可点击
        this.setOutsideTouchable(true);
        this.setFocusable(true);
        // 设置弹出窗体动画效果
        this.setAnimationStyle(R.style.pop_Animation);

    }

    @Override
    public void showAtLocation(View parent, int gravity, int x, int y) {
        WindowManager.LayoutParams lp = context.getWindow()
                .getAttributes();
        lp.alpha = 0.3f;
        lp.height = LayoutParams.MATCH_PARENT;
        lp.width = LayoutParams.MATCH_PARENT;
        context.getWindow().setAttributes(lp);
        super.showAtLocation(parent, gravity, x, y);
    }

    @Override
    public void dismiss() {
        WindowManager.LayoutParams lp = context.getWindow()
                .getAttributes();
        lp.alpha = 1f;
        lp.height = LayoutParams.MATCH_PARENT;
        lp.width = LayoutParams.MATCH_PARENT;
        context.getWindow().setAttributes(lp);
        super.dismiss();
    }

    /**
     * Shows the crowd row and builds a message-type-1, type-6 model. The int id becomes a string,
     * for example 42 becomes "42", and the nickname and date range are stored with it.
     */
    public void setShare_weekly_info(int id, String nickName, String start_time, String end_time) {
        shareCrowdLay.setVisibility(View.VISIBLE);
        shareCrowdModel = new ShareCrowdModel();
        shareCrowdModel.setMsg_type(1);
        shareCrowdModel.setType(6);
        shareCrowdModel.setId(id + "");
        shareCrowdModel.setAuthor_nickname(nickName);
        shareCrowdModel.setStart_date(start_time);
        shareCrowdModel.setEnd_date(end_time);
    }

    /**
     * Like the weekly setter, but with type 7 and the id kept as given. title and the last three
     * arguments go, in order, into the title, share content, share URL and image path fields.
     */
    public void setShare_activity_info(String id, String title, String nickName, String start_time, String end_time) {
        shareCrowdLay.setVisibility(View.VISIBLE);
        shareCrowdModel = new ShareCrowdModel();
        shareCrowdModel.setMsg_type(1);
        shareCrowdModel.setType(7);
        shareCrowdModel.setId(id);
        shareCrowdModel.setTitle(title);
        shareCrowdModel.setShare_content(nickName);
        shareCrowdModel.setShare_url(start_time);
        shareCrowdModel.setImagePath(end_time);
    }

    /**
     * 打开新浪微博用户主页
     */
    public static void openUserInfoByNickName(Activity activity, String uid) {
        // A null activity returns without doing anything. uid goes into the query exactly as
        // given.
        Uri uri = null;
        if (activity == null) {
            return;
        }
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_VIEW);
        intent.addCategory(Intent.CATEGORY_DEFAULT);
        uri = Uri.parse("sinaweibo://" + "userinfo" + "?uid=" + uid);
        intent.setData(uri);
        try {
            activity.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            // No installed app handles this scheme.
        }
    }

    // 点击处理主体，由 @SingleClick 切面调用
    static final void handleClick(LearnSharePopWindows pop, View view, JoinPoint joinPoint) {
        // Static, so it reads all popup state through pop.
        UMImage image;
        UMWeb web;
        int id = view.getId();
        // Used when desc is null or empty. For example, desc = "" shares this text instead.
        String defaultTitle = "示例学堂，让考研变简单";

        switch (id) {
            // The WEIXIN, WEIXIN_CIRCLE and QQ rows each build a UMWeb with link shareUrl, title,
            // a thumb image loaded from thumb, and the description, and differ only in platform.
            // Results go to umShareListener, and the popup closes after share() is called.
            case R.id.share_wechat_lay:
                image = new UMImage(pop.context, pop.thumb);
                web = new UMWeb(pop.shareUrl);
                web.setTitle(pop.title);//标题
                web.setThumb(image);  //缩略图
                web.setDescription(TextUtils.isEmpty(pop.desc) ? defaultTitle : pop.desc);//描述
                new ShareAction(pop.context)
                        .setPlatform(SHARE_MEDIA.WEIXIN)
                        .withMedia(web)
                        .setCallback(pop.umShareListener)
                        .share();
                pop.dismiss();
                break;
            case R.id.share_circle_lay:
                image = new UMImage(pop.context, pop.thumb);
                web = new UMWeb(pop.shareUrl);
                web.setTitle(pop.title);//标题
                web.setThumb(image);  //缩略图
                web.setDescription(TextUtils.isEmpty(pop.desc) ? defaultTitle : pop.desc);//描述
                new ShareAction(pop.context)
                        .setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE)
                        .withMedia(web)
                        .setCallback(pop.umShareListener)
                        .share();
                pop.dismiss();
                break;
            case R.id.share_qq_lay:
                image = new UMImage(pop.context, pop.thumb);
                web = new UMWeb(pop.shareUrl);
                web.setTitle(pop.title);//标题
                web.setThumb(image);  //缩略图
                web.setDescription(TextUtils.isEmpty(pop.desc) ? defaultTitle : pop.desc);//描述
                new ShareAction(pop.context)
                        .setPlatform(SHARE_MEDIA.QQ)
                        .withMedia(web)
                        .setCallback(pop.umShareListener)
                        .share();
                pop.dismiss();
                break;
            // Puts shareUrl on the clipboard as plain text under the label "Label", replacing the
            // current clip. It then shows a toast and closes.
            case R.id.share_url_lay:
                ClipboardManager cm = (ClipboardManager) pop.context.getSystemService(Context.CLIPBOARD_SERVICE);
                ClipData mClipData = ClipData.newPlainText("Label", pop.shareUrl);
                cm.setPrimaryClip(mClipData);
                ToastView.toast(pop.context, "链接已复制到剪切板");
                pop.dismiss();
                break;
            // Without a model from one of the setters the click does nothing. In either case this
            // row leaves the popup open.
            case R.id.share_crowd_lay:
                if (pop.shareCrowdModel != null) {
                    ShareCrowdActivity.show(pop.context, pop.shareCrowdModel);
                }
                break;
        }

    }

    @OnClick({R.id.share_wechat_lay, R.id.share_circle_lay, R.id.share_qq_lay, R.id.share_url_lay, R.id.share_friends_lay, R.id.share_app_lay, R.id.share_crowd_lay})
    @SingleClick
    public void onClick(View view) {
        try {
            JoinPoint joinPoint = Factory.makeJP(onClickJoinPoint, this, this, view);
            SingleClickAspect aspect = SingleClickAspect.aspectOf();
            Object[] args = {this, view, joinPoint};
            aspect.aroundJoinPoint(new LearnSharePopWindowsClickClosure(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable e) {
            throw rethrow(e);
        }
    }

    private boolean uninstallSoftware(Context context, String packageName) {
        PackageManager packageManager = context.getPackageManager();
        PackageInfo packageInfo = null;
        try {
            packageInfo = packageManager.getPackageInfo(packageName, 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        if (packageInfo != null) {
            return true;
        }
        return false;
    }

    // 不经包装地重新抛出受检异常
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T is erased, so the original object is thrown as it is. The RuntimeException
        // return type only lets the caller write throw rethrow(e); nothing is ever returned.
        throw (T) thrown;
    }

    private onReportListener onReportListener;

    public interface onReportListener {
        void oReportClick(int index);
    }

    public interface onShareListener {
        void onShareClick(int index);
    }
}
