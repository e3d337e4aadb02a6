/*
 * Bottom share sheet for a link: the constructor stores title, description, thumbnail, link, id
 * and type, and sizes the popup to 42% of the screen height. Showing it sets the activity window's
 * alpha to 0.55 and dismiss sets it back to 1.0. Each share row either opens ShareFriendsActivity,
 * sends a web card through ShareAction to WEIXIN, WEIXIN_CIRCLE or QQ with umShareListener as
 * callback, or copies the link to the clipboard; every path but the ShareFriendsActivity one then
 * closes the popup.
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

public class VipInviteShareBoardPopWindows extends PopupWindow {

    @BindView(R.id.share_friends_lay)
    LinearLayout shareFriendsLay;
    @BindView(R.id.share_wechat_lay)
    LinearLayout shareWechatLay;
    @BindView(R.id.share_circle_lay)
    LinearLayout shareCircleLay;
    @BindView(R.id.share_qq_lay)
    LinearLayout shareQqLay;
    @BindView(R.id.share_url_lay)
    LinearLayout shareUrlLay;
    @BindView(R.id.pop_share_cancle)
    TextView popShareCancle;
    @BindView(R.id.lay)
    RelativeLayout lay;
    private View mMenuView;
    private TextView mCancleTv;
    private Activity context;
    private int index;
    private String title;
    private String thumb;
    private String desc;
    private String id;
    private int type;
    private String shareUrl;
    private ShareBoardPopWindows.onReportListener onReportListener;
    private UMShareListener umShareListener;

    public VipInviteShareBoardPopWindows(Activity context, String title, String desc, String thumb, String url, String id, int type,
                                         UMShareListener umShareListener, ShareBoardPopWindows.onReportListener onReportListener) {
        super(context);
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(context.LAYOUT_INFLATER_SERVICE);
        mMenuView = inflater.inflate(R.layout.pop_share_live, null);

        // Binding needs only mMenuView, so it can run before context and the other fields are
        // assigned.
        ButterKnife.bind(this, mMenuView);
        this.setContentView(mMenuView);

        this.context = context;

        // mCancleTv is looked up by the same id as popShareCancle; its own listener closes the
        // popup.
        mCancleTv = (TextView) mMenuView.findViewById(R.id.pop_share_cancle);

        // 取消按钮
        mCancleTv.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                VipInviteShareBoardPopWindows.this.dismiss();
            }
        });

        this.title = title;
        this.thumb = thumb;
        this.desc = desc;
        this.shareUrl = url;
        this.id = id;
        this.type = type;
        this.umShareListener = umShareListener;
        this.onReportListener = onReportListener;

        this.setOutsideTouchable(true);
        // Height is 42% of the display height in pixels, truncated: a 2000-pixel-tall screen gives
        // 840.
        this.setHeight((int) (context.getResources().getDisplayMetrics().heightPixels * 0.42));
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        ColorDrawable dw = new ColorDrawable(Color.argb(0, 0, 0, 0));

        this.setBackgroundDrawable(new ColorDrawable(0x00000000));
        this.setFocusable(true);
        this.setAnimationStyle(R.style.pop_Animation);
    }

    @Override
    public void showAtLocation(View parent, int gravity, int x, int y) {
        WindowManager.LayoutParams lp = context.getWindow().getAttributes();
        // The activity window is drawn 55% opaque while the popup shows.
        lp.alpha = 0.55f;
        lp.height = WindowManager.LayoutParams.MATCH_PARENT;
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        context.getWindow().setAttributes(lp);
        super.showAtLocation(parent, gravity, x, y);
    }

    @Override
    public void dismiss() {
        WindowManager.LayoutParams lp = context.getWindow().getAttributes();
        // Full opacity comes back on every close path, including the cancel button and each share
        // row.
        lp.alpha = 1.0f;
        lp.height = WindowManager.LayoutParams.MATCH_PARENT;
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        context.getWindow().setAttributes(lp);
        super.dismiss();
    }

    public interface onShareListener {
        void onShareClick(int position);
    }

    public interface onReportListener {
        void oReportClick(int position);
    }

    /**
     * A null ctx returns without doing anything.
     */
    public static void openUserInfoByNickName(Activity ctx, String nickname) {
        if (ctx == null) {
            return;
        }
        // Builds a VIEW intent for a custom-scheme URI with nickname appended as the uid value
        // exactly as given.
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_VIEW);
        intent.addCategory(Intent.CATEGORY_DEFAULT);
        intent.setData(Uri.parse("sinaweibo://userinfo?uid=" + nickname));
        try {
            ctx.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            // No installed app handles this scheme.
        }
    }

    @OnClick({R.id.share_friends_lay, R.id.share_wechat_lay, R.id.share_circle_lay, R.id.share_qq_lay, R.id.share_url_lay})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.share_friends_lay:
                // Passes fixed values 1 and 0 alongside type, title, thumb and id; this path
                // leaves the popup open.
                ShareFriendsActivity.show(context, 1, type, title, thumb, id, 0);
                break;
            case R.id.share_wechat_lay:
                // thumb becomes the card image and shareUrl the card link; an empty or null desc
                // falls back to a fixed description text.
                UMImage image_w = new UMImage(context, thumb);
                UMWeb web_w = new UMWeb(shareUrl);
                web_w.setTitle(title);//标题
                web_w.setThumb(image_w);  //缩略图
                web_w.setDescription(!TextUtils.isEmpty(desc) ? desc : "研线课堂，让考研变简单");//描述

                // umShareListener receives the share outcome; the popup closes right after share()
                // is called, without waiting for that outcome.
                new ShareAction(context).setPlatform(SHARE_MEDIA.WEIXIN)
                        .withMedia(web_w)
                        .setCallback(umShareListener)
                        .share();
                this.dismiss();
                break;
            // Same card as the WEIXIN case, sent to WEIXIN_CIRCLE.
            case R.id.share_circle_lay:
                UMImage image_q = new UMImage(context, thumb);
                UMWeb web_q = new UMWeb(shareUrl);
                web_q.setTitle(title);//标题
                web_q.setThumb(image_q);  //缩略图
                web_q.setDescription(!TextUtils.isEmpty(desc) ? desc : "研线课堂，让考研变简单");//描述
                new ShareAction(context).setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE)
                        .withMedia(web_q)
                        .setCallback(umShareListener)
                        .share();
                this.dismiss();
                break;
            // Same card again, sent to QQ.
            case R.id.share_qq_lay:
                UMImage image_qq = new UMImage(context, thumb);
                UMWeb web_qq = new UMWeb(shareUrl);
                web_qq.setTitle(title);//标题
                web_qq.setThumb(image_qq);  //缩略图
                web_qq.setDescription(!TextUtils.isEmpty(desc) ? desc : "研线课堂，让考研变简单");//描述
                new ShareAction(context).setPlatform(SHARE_MEDIA.QQ)
                        .withMedia(web_qq)
                        .setCallback(umShareListener)
                        .share();
                this.dismiss();
                break;
            case R.id.share_url_lay:
                // Puts shareUrl on the clipboard as plain text under the label "Label", replacing
                // what was there, then confirms with a toast.
                ClipboardManager cm = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
                // 将文本内容放到系统剪贴板里。
                cm.setPrimaryClip(ClipData.newPlainText("Label", shareUrl));
                ToastView.toast(context, "链接已复制到剪切板");
                this.dismiss();
                break;
        }
    }

    /**
     * Returns true when getPackageInfo finds packageName, and false when it throws
     * NameNotFoundException, after printing the stack trace.
     */
    private boolean uninstallSoftware(Context context, String packageName) {
        PackageManager packageManager = context.getPackageManager();
        try {
            PackageInfo packageInfo = packageManager.getPackageInfo(packageName, 0);
            if (packageInfo != null) {
                return true;
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return false;
    }

}
