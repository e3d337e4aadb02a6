/*
 * Shows a share panel for a local image file as a PopupWindow. The constructor inflates the QR
 * share layout, binds its views, keeps the image path in thumb, and sizes the window to 32% of the
 * screen height at full width. onClick ignores taps while the path is null or empty. Otherwise it
 * shares the file as a UMImage to QQ, WEIXIN or WEIXIN_CIRCLE through ShareAction, or opens
 * ShareFriendsActivity with 2 and the path, and then dismisses. Showing adds no dim, but dismiss
 * still resets the host window to full opacity.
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

import java.io.File;

import org.pelrinia.android.R;
import org.pelrinia.android.module.Message.Activity.ShareFriendsActivity;

public class ShareBoardScanQrPopWindows extends PopupWindow {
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


    /**
     * Root of the inflated layout; it is both the bind source and the content view.
     */
    private View          mMenuView;
    private Activity      context;
    private TextView      mCancleTv;
    private UMShareListener umShareListener;
    /**
     * Uses the listener type nested in ShareBoardPopWindows, not the same-named interface declared
     * in this class.
     */
    private ShareBoardPopWindows.onReportListener onReportListener;
    private int           index;
    /**
     * A local file path; onClick wraps it in java.io.File, so it is not a URL as it is in the
     * other popup.
     */
    private String  thumb;
    private int  type;

    /**
     * 打开新浪微博中的用户主页
     */
    public static void openUserInfoByNickName(Activity activity, String shareUid) {
        if (activity == null) {
            return;
        }

        Intent intent = new Intent();
        intent.setAction("android.intent.action.VIEW");
        intent.addCategory("android.intent.category.DEFAULT");

        Uri uri = Uri.parse("sinaweibo://userinfo?" + "uid" + "=" + shareUid);
        intent.setData(uri);
        // If no app resolves the URI, the exception is swallowed and nothing opens.
        try {
            activity.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            // No installed app handles this scheme.
        }
    }

    /**
     * The listener arguments are stored and not invoked here; the share listener becomes the
     * ShareAction callback in onClick.
     */
    public ShareBoardScanQrPopWindows(Activity context,String thumb,
                                UMShareListener umShareListener, ShareBoardPopWindows.onReportListener onReportListener) {
        super(context);
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // A null parent drops the root's layout_ sizes, so the height and width are set explicitly
        // below.
        mMenuView = inflater.inflate(R.layout.pop_share_sacn_qr, null);
        ButterKnife.bind(this,mMenuView);
        this.setContentView(mMenuView);
        this.context = context;
        mCancleTv = (TextView) mMenuView.findViewById(R.id.pop_share_cancle);
        mCancleTv.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                dismiss();
            }
        });
        this.thumb=thumb;
        this.type=type;
        this.umShareListener = umShareListener;
        this.onReportListener = onReportListener;
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        // Example: a 1920 px tall screen gives 614 px (1920*0.32=614.4, truncated).
        this.setHeight((int) (dm.heightPixels * 0.32));
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);

        // 弹窗背景设为全透明
        ColorDrawable dw1 = new ColorDrawable(Color.TRANSPARENT);
        // A background drawable lets outside touches dismiss the popup on older Android releases.
        this.setBackgroundDrawable(dw1);
        // 点击弹窗外部时可关闭，并可获取焦点
        this.setOutsideTouchable(true);
        this.setFocusable(true);
        this.setAnimationStyle(R.style.pop_Animation);

    }


    @Override
    public void showAtLocation(View parent, int gravity, int x, int y) {
        // Only delegates, so unlike ShareBoardPopWindows the host window is not dimmed while this
        // popup shows.
        super.showAtLocation(parent, gravity, x, y);

    }

    @Override
    public void dismiss() {
        // Sets the host window to alpha 1.0 whether or not it was dimmed, which also clears a dim
        // left by another popup on the same Activity.
        WindowManager.LayoutParams lp = context.getWindow().getAttributes();
        lp.alpha = 1.0f;
        lp.height = WindowManager.LayoutParams.MATCH_PARENT;
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        context.getWindow().setAttributes(lp);
        super.dismiss();

    }


    @OnClick({R.id.share_qq_lay, R.id.share_wechat_lay, R.id.share_circle_lay, R.id.share_friends_lay})
    public void onClick(View view) {
        // With no path, every tap is ignored and the popup stays open.
        if(TextUtils.isEmpty(thumb)){
            return;
        }
        switch (view.getId()) {

            case R.id.share_qq_lay:
                // The same file serves as both the shared image and its thumbnail; each use wraps
                // the path in a new File.
                UMImage image = new UMImage(context, new File(thumb));
                image.setThumb(new UMImage(context, new File(thumb)));
                new ShareAction(context).setPlatform(SHARE_MEDIA.QQ).withMedia(image)
                        .setCallback(umShareListener)
                        .share();
                this.dismiss();
                break;
            case R.id.share_wechat_lay:
                UMImage image2 = new UMImage(context, new File(thumb));
                image2.setThumb(new UMImage(context, new File(thumb)));
                new ShareAction(context).setPlatform(SHARE_MEDIA.WEIXIN).withMedia(image2)
                        .setCallback(umShareListener)
                        .share();
                this.dismiss();
                break;
            case R.id.share_circle_lay:
                UMImage image3 = new UMImage(context, new File(thumb));
                image3.setThumb(new UMImage(context, new File(thumb)));
                new ShareAction(context).setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE).withMedia(image3)
                        .setCallback(umShareListener)
                        .share();
                this.dismiss();
                break;
            case R.id.share_friends_lay:
                // Passes 2 and the file path, then dismisses, unlike the friends case in
                // ShareBoardPopWindows.
                ShareFriendsActivity.show(context, 2, thumb);
                this.dismiss();
                break;
            // Only the four ids in @OnClick are routed here, so this branch does nothing.
            default:
                break;

        }


    }

    public interface onShareListener {
        void onShareClick(int index);
    }

    public interface onReportListener {
        void oReportClick(int index);
    }


    // 判断指定包名的应用是否已安装
    private boolean uninstallSoftware(Context context, String packageName) {
        // Flag 0 requests no extra details. NameNotFoundException is printed and becomes false; a
        // found package gives true.
        PackageManager packageManager = context.getPackageManager();
        PackageInfo packageInfo = null;
        try {
            packageInfo = packageManager.getPackageInfo(packageName, 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        if (packageInfo == null) {
            return false;
        } else {
            return true;
        }
    }


}
