/*
 * Inflates the sheet and keeps its share text and link in fields. showAtLocation dims the host,
 * onClick sends each of the four taps to the share SDK or the clipboard, and dismiss restores the
 * host's brightness on each close. thumb and url are package-private and read only when a tap
 * happens, so a subclass in this package can replace them after construction and the new values
 * are the ones used.
 */
package org.pelrinia.android.lib.widget.pop;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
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

/**
 * Bottom share sheet of the points page (IntegralActivity): shares its invitation link to WeChat,
 * Moments or QQ, or copies it. Written from its binding and its caller.
 */
public class ShareIntegralPopWindows extends PopupWindow {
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
    private Activity context;
    private onReportListener onReportListener;
    String thumb;
    private String desc;
    private String title;
    /**
     * The link both shared and copied.
     */
    String url;
    private String id;
    private int type;
    private UMShareListener umShareListener;

    public ShareIntegralPopWindows(Activity context, String title, String desc, String thumb, String url, String id, int index,
                                   UMShareListener umShareListener, onReportListener onReportListener) {
        super(context);
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mMenuView = inflater.inflate(R.layout.pop_share_integral, null);
        // Binding has to come before popShareCancle is used just below.
        ButterKnife.bind(this, mMenuView);
        this.setContentView(mMenuView);
        this.context = context;
        popShareCancle.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                dismiss();
            }
        });
        this.title = title;
        this.thumb = thumb;
        this.desc = desc;
        this.url = url;
        this.id = id;
        this.type = index;
        this.umShareListener = umShareListener;
        this.onReportListener = onReportListener;
        this.setOutsideTouchable(true);
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        // The sheet takes 42 percent of the screen height, e.g. 840 pixels on a 2000-pixel screen;
        // the cast drops any fraction.
        this.setHeight((int) (dm.heightPixels * 0.42));
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        // A background drawable is set so that outside touches and focus can close the popup.
        this.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        this.setFocusable(true);
        this.setAnimationStyle(R.style.pop_Animation);
    }

    @Override
    public void showAtLocation(View parent, int gravity, int x, int y) {
        WindowManager.LayoutParams lp = context.getWindow().getAttributes();
        // Dims the host to 0.55 while the sheet shows; dismiss restores 1.0.
        lp.alpha = 0.55f;
        context.getWindow().setAttributes(lp);
        super.showAtLocation(parent, gravity, x, y);
    }

    @Override
    public void dismiss() {
        // Outside taps, the back key, cancel and each entry close through here, so the host is
        // brightened again on each of these exits.
        WindowManager.LayoutParams lp = context.getWindow().getAttributes();
        lp.alpha = 1.0f;
        context.getWindow().setAttributes(lp);
        super.dismiss();
    }

    @OnClick({R.id.share_wechat_lay, R.id.share_circle_lay, R.id.share_qq_lay, R.id.share_url_lay})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.share_wechat_lay:
                share(SHARE_MEDIA.WEIXIN);
                break;
            case R.id.share_circle_lay:
                share(SHARE_MEDIA.WEIXIN_CIRCLE);
                break;
            case R.id.share_qq_lay:
                share(SHARE_MEDIA.QQ);
                break;
            case R.id.share_url_lay:
                ClipboardManager cm = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
                // Copies the current url field, so a replaced link is what lands on the clipboard.
                cm.setPrimaryClip(ClipData.newPlainText("Label", this.url));
                ToastView.toast(context, "链接已复制到剪切板");
                this.dismiss();
                break;
        }
    }

    /**
     * Builds a web card from the fields as they stand at tap time. The share result goes to
     * umShareListener, and the sheet closes straight away.
     */
    private void share(SHARE_MEDIA platform) {
        UMWeb web = new UMWeb(url);
        web.setTitle(this.title);
        web.setThumb(new UMImage(context, this.thumb));
        // A null or empty desc falls back to a fixed slogan.
        web.setDescription(!TextUtils.isEmpty(this.desc) ? desc : "学习助手，让考研变简单");
        new ShareAction(context).setPlatform(platform).withMedia(web).setCallback(umShareListener).share();
        this.dismiss();
    }

    public interface onReportListener {
        void oReportClick(int type);
    }
}
