/*
 * Shows a share panel as a PopupWindow over an Activity. The constructor inflates the share
 * layout, binds its views, stores the title, description, thumbnail URL, link and id, and sizes
 * the window as a fraction of the screen. showAtLocation dims the host window and this class's
 * dismiss restores it, so every close path must go through dismiss. Taps on the bound share rows
 * reach onClick, which sends a web share to one of three platforms through the Umeng ShareAction,
 * copies the link to the clipboard, or opens ShareFriendsActivity with the stored fields.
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

import org.pelrinia.android.R;
import org.pelrinia.android.lib.widget.ToastView;
import org.pelrinia.android.module.Message.Activity.ShareFriendsActivity;

public class ShareBoardPopWindows extends PopupWindow {
    /**
     * Filled by ShareBoardPopWindows_ViewBinding when ButterKnife.bind runs in the constructor;
     * set back to null by its unbind.
     */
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
    @BindView(R.id.pop_share_cancle)
    TextView popShareCancle;
    @BindView(R.id.lay)
    RelativeLayout lay;


    /**
     * Root of the inflated layout; it is both the bind source and the popup's content view.
     */
    private View mMenuView;
    /**
     * Host Activity: its window attributes are changed in showAtLocation and dismiss, and it
     * starts every share, clipboard and activity call.
     */
    private Activity context;
    private TextView mCancleTv;
    private onReportListener onReportListener;
    private int index;
    private String  thumb;
    private String  desc;
    private String  title;
    private String  shareUrl;
    private String  id;
    /**
     * Holds the constructor's index argument; it is passed with timingType to
     * ShareFriendsActivity.
     */
    private int  type;
    private int timingType;
    /**
     * Handed to every ShareAction as its callback, so share results are reported to the caller,
     * not to this popup.
     */
    private UMShareListener umShareListener;

    /**
     * 打开新浪微博中的用户主页
     */
    public static void openUserInfoByNickName(Activity activity, String shareUid) {
        // A null activity is ignored.
        if (activity == null) {
            return;
        }

        Intent intent = new Intent();
        intent.setAction("android.intent.action.VIEW");
        intent.addCategory("android.intent.category.DEFAULT");

        Uri uri = Uri.parse("sinaweibo://userinfo?" + "uid" + "=" + shareUid);
        intent.setData(uri);
        // The launch failure is swallowed, so the caller gets no signal whether anything opened.
        try {
            activity.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            // No installed app handles this scheme.
        }
    }

    public ShareBoardPopWindows(Activity context, String title, String desc, String thumb, String url,String id,int index,int timingType,
                                UMShareListener umShareListener, onReportListener onReportListener, boolean isLiveScreen) {
        super(context);
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // A null parent means the root's layout_ sizes are ignored, which is why the window size
        // is set explicitly below.
        mMenuView = inflater.inflate(R.layout.pop_share_live, null);
        // Binding must run before any BindView field is read; it also wires the share rows to
        // onClick.
        ButterKnife.bind(this,mMenuView);
        this.setContentView(mMenuView);
        this.context = context;
        // Cancel is not in the @OnClick list, so this listener is its only handler; it calls this
        // class's dismiss so the dim is undone.
        mCancleTv = (TextView) mMenuView.findViewById(R.id.pop_share_cancle);
        mCancleTv.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                dismiss();
            }
        });
        this.title=title;
        this.thumb=thumb;
        this.desc=desc;
        this.shareUrl=url;
        this.id=id;
        this.type=index;
        this.timingType=timingType;
        this.umShareListener = umShareListener;
        this.onReportListener = onReportListener;
        // 点击弹窗外部时可关闭
        this.setOutsideTouchable(true);
        // Example on a 1080x1920 screen: live mode gives 1497 px tall (1920*0.78=1497.6,
        // truncated) by 540 px wide; otherwise 806 px tall (1920*0.42) at full width.
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        //如果是直播播放
        if (isLiveScreen) {
            this.setHeight((int) (dm.heightPixels * 0.78));
            this.setWidth((int) (dm.widthPixels * 0.5));
        } else {
            this.setHeight((int) (dm.heightPixels * 0.42));
            this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        }

        ColorDrawable dw = new ColorDrawable(Color.argb(0, 0, 0, 0));
        // 弹窗背景设为全透明
        ColorDrawable dw1 = new ColorDrawable(Color.TRANSPARENT);
        // A background drawable is needed for outside touches to dismiss the popup on older
        // Android releases.
        this.setBackgroundDrawable(dw1);
        // 设置SelectPicPopupWindow弹出窗体可获取焦点
        this.setFocusable(true);
        this.setAnimationStyle(R.style.pop_Animation);
    }


    @Override
    public void showAtLocation(View parent, int gravity, int x, int y) {
        // Dims the whole host window to alpha 0.55 before showing. Only this override dims, so
        // showing through showAsDropDown would leave the window at full opacity.
        WindowManager.LayoutParams lp = context.getWindow().getAttributes();
        lp.alpha = 0.55f;
        lp.height = WindowManager.LayoutParams.MATCH_PARENT;
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        context.getWindow().setAttributes(lp);
        super.showAtLocation(parent, gravity, x, y);

    }

    @Override
    public void dismiss() {
        // Restores the host window to full opacity. It runs for cancel, for an outside touch, and
        // after most share actions, since PopupWindow routes those closes through dismiss().
        WindowManager.LayoutParams lp = context.getWindow().getAttributes();
        lp.alpha = 1.0f;
        lp.height = WindowManager.LayoutParams.MATCH_PARENT;
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        context.getWindow().setAttributes(lp);
        super.dismiss();

    }


    /**
     * Each platform case builds a fresh UMWeb from shareUrl with the title, an image loaded from
     * the thumb URL string, and a description, then dismisses. The friends case does not dismiss,
     * so the popup and the dim stay up while the new screen opens.
     */
    @OnClick({R.id.share_wechat_lay, R.id.share_circle_lay, R.id.share_qq_lay, R.id.share_friends_lay, R.id.share_url_lay})
    public void onClick(View view) {

        switch (view.getId()) {
            case R.id.share_wechat_lay:
                UMImage thumb = new UMImage(context, this.thumb);

                UMWeb web = new UMWeb(shareUrl);
                web.setTitle(this.title);//标题
                web.setThumb(thumb);  //缩略图
                // TextUtils.isEmpty is true for both null and "", and either one selects the fixed
                // fallback text.
                web.setDescription(!TextUtils.isEmpty(this.desc)?desc:"研线课堂，让考研变简单");//描述
                new ShareAction(context).setPlatform(SHARE_MEDIA.WEIXIN).withMedia(web)
                        .setCallback(umShareListener)
                        .share();
                this.dismiss();
                break;
            case R.id.share_circle_lay:
                UMImage thumb2 = new UMImage(context, this.thumb);
                UMWeb web1 = new UMWeb(shareUrl);
                web1.setTitle(this.title);//标题
                web1.setThumb(thumb2);  //缩略图
                web1.setDescription(!TextUtils.isEmpty(this.desc)?desc:"研线课堂，让考研变简单");//描述
                new ShareAction(context).setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE).withMedia(web1)
                        .setCallback(umShareListener)
                        .share();
                this.dismiss();
                break;
            case R.id.share_qq_lay:
                UMImage thumb3 = new UMImage(context, this.thumb);
                UMWeb web2 = new UMWeb(shareUrl);
                web2.setTitle(this.title);//标题
                web2.setThumb(thumb3);  //缩略图
                web2.setDescription(!TextUtils.isEmpty(this.desc)?desc:"研线课堂，让考研变简单");//描述
                new ShareAction(context).setPlatform(SHARE_MEDIA.QQ).withMedia(web2)
                        .setCallback(umShareListener)
                        .share();
                this.dismiss();
                break;
            case R.id.share_url_lay:
                // Replaces the current primary clip with shareUrl as plain text under the label
                // "Label", then confirms with a toast.
                ClipboardManager cm = (ClipboardManager) context.getSystemService(context.CLIPBOARD_SERVICE);
                // 将文本内容放到系统剪贴板里。
                ClipData clip = ClipData.newPlainText("Label", this.shareUrl);
                cm.setPrimaryClip(clip);
                ToastView.toast(context, "链接已复制到剪切板");
                this.dismiss();
                break;
            case R.id.share_friends_lay:
                // Passes 1 as the first int; ShareBoardScanQrPopWindows passes 2 together with a
                // file path instead.
                ShareFriendsActivity.show(context, 1, this.type, this.title,this.thumb,this.id,this.timingType);
                break;
        }


    }



    public interface onShareListener {
        void onShareClick(int index);
    }

    /**
     * Both share popups take this type as a constructor argument; the QR variant refers to it as
     * ShareBoardPopWindows.onReportListener.
     */
    public interface onReportListener {
        void oReportClick(int index);
    }


    // 判断指定包名的应用是否已安装
    private boolean uninstallSoftware(Context context, String packageName) {
        // Flag 0 requests no extra package details. A NameNotFoundException is printed and leaves
        // packageInfo null, which yields false; any found package yields true.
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
