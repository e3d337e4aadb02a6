/*
 * Shows a bottom sheet that shares one web link to one of three platforms through the Umeng share
 * SDK, or hands the same data to an in-app private-message screen. The constructor inflates the
 * layout, lets ButterKnife bind views and click handlers, and stores the share fields that onClick
 * later reads. showAtLocation dims the host activity window and the overridden dismiss restores
 * it. Every close path, including the cancel text and each SDK share action, goes through dismiss
 * to undo the dimming.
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
import android.view.LayoutInflater;
import android.view.View;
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

import org.pelrinia.android.R;
import org.pelrinia.android.module.Message.Activity.ShareFriendsActivity;

public class ShareTimeBoardPopWindows extends PopupWindow {
    private Activity context;
    private View mMenuView;
    private int index;
    @BindView(R.id.share_wechat_lay)
    LinearLayout shareWechatLay;
    @BindView(R.id.share_circle_lay)
    LinearLayout shareCircleLay;
    @BindView(R.id.share_qq_lay)
    LinearLayout shareQqLay;
    @BindView(R.id.share_friends_lay)
    LinearLayout shareFriendsLay;
    @BindView(R.id.pop_share_cancle)
    TextView popShareCancle;
    @BindView(R.id.lay)
    RelativeLayout lay;
    private TextView mCancleTv;
    private String title,thumb;
    private String desc;
    private String shareUrl;
    private String id;
    private int type,timingType;


    private ShareBoardPopWindows.onReportListener onReportListener;
    private UMShareListener umShareListener;

    public interface onShareListener {
        void onShareClick(int type);
    }

    public interface onReportListener {
        void oReportClick(int type);
    }

    /**
     * All share values are copied into fields here and read only when a share row is tapped, so
     * they must be final before the popup is shown; none of them is checked for null at this
     * point.
     */
    public ShareTimeBoardPopWindows(final Activity context, String title, String desc, String thumb,
                                    String shareUrl, String id, int type, int timingType,
                                    UMShareListener umShareListener,
                                    ShareBoardPopWindows.onReportListener onReportListener) {
        super(context);
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mMenuView = inflater.inflate(R.layout.pop_share_time, null);
        // Binding happens before setContentView and before the cancel lookup below; the bound
        // fields and the @OnClick wiring come from the generated
        // ShareTimeBoardPopWindows_ViewBinding class.
        ButterKnife.bind(this, mMenuView);
        this.setContentView(mMenuView);
        this.context = context;
        // This is the same view ButterKnife binds as popShareCancle; its click is wired by hand
        // because pop_share_cancle is not in the @OnClick list.
        mCancleTv = mMenuView.findViewById(R.id.pop_share_cancle);
        mCancleTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        this.title = title;
        this.thumb = thumb;
        this.desc = desc;
        this.shareUrl = shareUrl;
        this.id = id;
        this.type = type;
        this.timingType = timingType;
        this.umShareListener = umShareListener;
        this.onReportListener = onReportListener;
        context.getResources().getDisplayMetrics();
        // Width fills the screen while height wraps the layout, so the sheet covers only its own
        // content and the dimmed activity stays visible above it.
        this.setHeight(WindowManager.LayoutParams.WRAP_CONTENT);
        this.setWidth(WindowManager.LayoutParams.MATCH_PARENT);
        new ColorDrawable(Color.argb(0, 0, 0, 0));
        // A non-null, fully transparent background keeps the layout's own look; being focusable
        // lets the popup take key input such as the back key.
        this.setBackgroundDrawable(new ColorDrawable(0x00000000));
        this.setFocusable(true);
        this.setAnimationStyle(R.style.pop_Animation);
    }


    /**
     * Sets the host activity window to 55% opacity before showing; this changes the activity's own
     * window attributes, so the activity stays dim until dismiss resets alpha.
     */
    public void showAtLocation(View parent, int gravity, int x, int y) {
        WindowManager.LayoutParams params = context.getWindow()
                .getAttributes();
        params.alpha = 0.55f;
        params.height = WindowManager.LayoutParams.MATCH_PARENT;
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        context.getWindow().setAttributes(params);
        super.showAtLocation(parent, gravity, x, y);
    }

    /**
     * Because this overrides PopupWindow.dismiss, internal dismissals such as the back key also
     * pass through here and restore full opacity before the popup is removed.
     */
    public void dismiss() {
        WindowManager.LayoutParams params = context.getWindow()
                .getAttributes();
        params.alpha = 1.0f;
        params.height = WindowManager.LayoutParams.MATCH_PARENT;
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        context.getWindow().setAttributes(params);
        super.dismiss();
    }

    private boolean uninstallSoftware(Context context, String packageName) {
        PackageManager packageManager = context.getPackageManager();
        PackageInfo packageInfo = null;
        try {
            packageInfo = packageManager.getPackageInfo(packageName, 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return packageInfo != null;
    }

    /**
     * A null activity is ignored. screen_name goes into the uid query unencoded.
     */
    public static void openUserInfoByNickName(Activity activity, String screen_name) {
        if (activity == null) {
            return;
        }
        Intent intent = new Intent();
        intent.setAction("android.intent.action.VIEW");
        intent.addCategory(Intent.CATEGORY_DEFAULT);
        Uri uri = Uri.parse("sinaweibo://userinfo?uid=" + screen_name);
        intent.setData(uri);
        try {
            activity.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            // No installed app handles this scheme.
        }
    }


    /**
     * Each platform branch builds a fresh UMWeb from shareUrl with title, a UMImage thumbnail made
     * from thumb, and a description, then closes the popup; the share result is reported only
     * through umShareListener.
     */
    @OnClick({R.id.share_wechat_lay, R.id.share_circle_lay, R.id.share_qq_lay, R.id.share_friends_lay})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.share_wechat_lay:

                UMImage image = new UMImage(context, thumb);
                UMWeb web = new UMWeb(shareUrl);
                web.setTitle(title);
                web.setThumb(image);
                // TextUtils.isEmpty is true for both null and "", so either case falls back to the
                // fixed default description.
                web.setDescription(TextUtils.isEmpty(desc)?"研线课堂，让考研变简单":desc);
                new ShareAction(context).setPlatform(SHARE_MEDIA.WEIXIN).withMedia(
                        web).setCallback(umShareListener).share();
                dismiss();
                break;
            case R.id.share_circle_lay:
                UMImage image2 = new UMImage(context, thumb);
                UMWeb web2 = new UMWeb(shareUrl);
                web2.setTitle(title);
                web2.setThumb(image2);
                web2.setDescription(TextUtils.isEmpty(desc)?"研线课堂，让考研变简单":desc);
                new ShareAction(context).setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE).withMedia(
                        web2).setCallback(umShareListener).share();
                dismiss();
                break;
            case R.id.share_qq_lay:
                UMImage image3 = new UMImage(context, thumb);
                UMWeb web3 = new UMWeb(shareUrl);
                web3.setTitle(title);
                web3.setThumb(image3);
                web3.setDescription(TextUtils.isEmpty(desc)?"研线课堂，让考研变简单":desc);
                new ShareAction(context).setPlatform(SHARE_MEDIA.QQ).withMedia(
                        web3).setCallback(umShareListener).share();
                dismiss();
                break;
            case R.id.share_friends_lay:
                //跳转至私信实现分享功能
                ShareFriendsActivity.show(context, 1, type, title, thumb,id, timingType);
                break;
            default:
                break;
        }
    }
}
