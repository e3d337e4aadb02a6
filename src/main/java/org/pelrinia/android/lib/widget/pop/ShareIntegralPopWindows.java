package org.pelrinia.android.lib.widget.pop;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

import org.pelrinia.android.lib.widget.ToastView;

/**
 * The share sheet of the points page (invite friends): a web page with title, description and
 * thumbnail to WeChat, Moments or QQ through the share SDK, or its link copied.
 */
public class ShareIntegralPopWindows extends PopupWindow {
    final Activity context;
    String title;
    String desc;
    String thumb;
    String url;
    final UMShareListener umShareListener;

    public interface onReportListener {
        void oReportClick(int type);
    }

    public ShareIntegralPopWindows(Activity context, String title, String desc, String thumb, String url,
                                   String id, int index, UMShareListener umShareListener, onReportListener onReportListener) {
        super(context);
        this.context = context;
        this.title = title;
        this.desc = desc;
        this.thumb = thumb;
        this.url = url;
        this.umShareListener = umShareListener;
        LinearLayout menu = new LinearLayout(context);
        menu.setOrientation(LinearLayout.VERTICAL);
        menu.setBackgroundColor(Color.WHITE);
        menu.addView(option("微信好友", SHARE_MEDIA.WEIXIN));
        menu.addView(option("朋友圈", SHARE_MEDIA.WEIXIN_CIRCLE));
        menu.addView(option("QQ", SHARE_MEDIA.QQ));
        menu.addView(option("复制链接", null));
        TextView cancel = SettingPrivacyPopWindows.row(context, "取消", Color.parseColor("#999999"));
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        menu.addView(cancel);
        setContentView(menu);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setBackgroundDrawable(new ColorDrawable(0x00000000));
        setOutsideTouchable(true);
        setFocusable(true);
    }

    private TextView option(String text, final SHARE_MEDIA platform) {
        TextView option = SettingPrivacyPopWindows.row(context, text, Color.parseColor("#333333"));
        option.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (platform == null) {
                    ClipboardManager cm = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
                    cm.setPrimaryClip(ClipData.newPlainText("Label", url));
                    ToastView.toast(context, "链接已复制到剪切板");
                } else {
                    UMWeb web = new UMWeb(url);
                    web.setTitle(title);
                    web.setThumb(new UMImage(context, thumb));
                    web.setDescription(TextUtils.isEmpty(desc) ? title : desc);
                    new ShareAction(context).setPlatform(platform).withMedia(web).setCallback(umShareListener).share();
                }
                dismiss();
            }
        });
        return option;
    }
}
