/*
 * Inflates the sheet, binds its views and records the share data; setNoteShareInfo adds what a
 * study group message needs. showAtLocation dims the host activity, and onClick routes a tap on
 * any entry either to the social share SDK or to an in-app screen. Every route, the cancel row and
 * the backdrop end in dismiss, which restores the host's full brightness, so the dimming does not
 * outlive the sheet.
 */
package org.pelrinia.android.lib.widget.pop;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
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
import org.pelrinia.android.module.Attention.Activity.TransmitActivity;
import org.pelrinia.android.module.Message.Activity.ShareCrowdActivity;
import org.pelrinia.android.module.Message.Activity.ShareFriendsActivity;
import org.pelrinia.android.module.Message.Model.ShareCrowdModel;

/**
 * The share sheet of a post: to WeChat, Moments or QQ as a web link, copy the link, send it to a
 * friend or a study group in the app, or forward it to one's own feed (only for someone else's
 * post). The host window is dimmed while it shows, as in ShareBoardPopWindows. The report listener
 * is taken for the callers' sake; this sheet has no report entry.
 */
public class ShareBoardBbsPopWindows extends PopupWindow {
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
    @BindView(R.id.share_crowd_lay)
    LinearLayout shareCrowdLay;
    @BindView(R.id.pop_share_cancle)
    TextView popShareCancle;
    /**
     * Root of the full-screen layout; a tap on it outside the sheet closes the popup.
     */
    @BindView(R.id.lay)
    RelativeLayout lay;

    /**
     * The hosting activity: its window is dimmed and restored, and the shares, the clipboard and
     * new screens are all started from it.
     */
    private final Activity context;
    private final String title;
    private final String shareUrl;
    private final String desc;
    private final String diaryId;
    private final String thumb;
    private final String id;
    private final String msgTitle;
    private final String msgThumb;
    /**
     * The index argument, passed on unchanged to the friend share screen.
     */
    private final int type;
    private final UMShareListener umShareListener;
    /**
     * One message object per sheet. Its kind fields are fixed in the constructor, and its post
     * fields are set later by setNoteShareInfo.
     */
    private final ShareCrowdModel shareCrowdModel = new ShareCrowdModel();

    /**
     * title, url, desc and thumb make the web link; diaryId and id are the post's diary and
     * dynamic ids; msgTitle and msgThumb go to a friend; isOthers: the post is someone else's.
     */
    public ShareBoardBbsPopWindows(Activity context, String title, String url, String desc, String diaryId,
                                   String thumb, String id, String msgTitle, String msgThumb, int index,
                                   UMShareListener umShareListener, ShareBoardPopWindows.onReportListener onReportListener,
                                   boolean isOthers) {
        super(context);
        View menuView = LayoutInflater.from(context).inflate(R.layout.pop_share_bbs, null);
        // Must run before any bound field is used, such as shareAppLay just below.
        ButterKnife.bind(this, menuView);
        setContentView(menuView);
        this.context = context;
        this.title = title;
        this.shareUrl = url;
        this.desc = desc;
        this.diaryId = diaryId;
        this.thumb = thumb;
        this.id = id;
        this.msgTitle = msgTitle;
        this.msgThumb = msgThumb;
        this.type = index;
        this.umShareListener = umShareListener;
        // The forward row is shown only when isOthers is true.
        shareAppLay.setVisibility(isOthers ? View.VISIBLE : View.GONE);
        popShareCancle.setOnClickListener(new View.OnClickListener() {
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
        // Set once here; setNoteShareInfo does not touch these two fields, so they survive
        // repeated calls.
        shareCrowdModel.setMsg_type(1);
        shareCrowdModel.setType(3);
        setOutsideTouchable(true);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        // Full-screen height so the transparent root covers the host and catches the dismissing
        // taps.
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setFocusable(true);
        setAnimationStyle(R.style.pop_Animation);
    }

    /**
     * What a study group sees of the post: its id, title, author and first picture.
     */
    public void setNoteShareInfo(String id, String bbsTitle, String authorAvatar, String authorNickname, String imgUrl) {
        // Call this before the user taps the group entry; otherwise the group screen gets a model
        // with only the two kind fields set.
        shareCrowdModel.setId(id);
        shareCrowdModel.setTitle(bbsTitle);
        shareCrowdModel.setAuthor_avatar(authorAvatar);
        shareCrowdModel.setAuthor_nickname(authorNickname);
        shareCrowdModel.setNote_img_url(imgUrl);
    }

    @Override
    public void showAtLocation(View parent, int gravity, int x, int y) {
        // Alpha 0.55 dims the host window behind the transparent popup; dismiss puts it back to
        // 1.0.
        WindowManager.LayoutParams lp = context.getWindow().getAttributes();
        lp.alpha = 0.55f;
        context.getWindow().setAttributes(lp);
        super.showAtLocation(parent, gravity, x, y);
    }

    @Override
    public void dismiss() {
        // Outside touches and the back key also close the popup through this method, so the host
        // is brightened again on those exits too.
        WindowManager.LayoutParams lp = context.getWindow().getAttributes();
        lp.alpha = 1.0f;
        context.getWindow().setAttributes(lp);
        super.dismiss();
    }

    @OnClick({R.id.share_wechat_lay, R.id.share_circle_lay, R.id.share_qq_lay, R.id.share_url_lay,
            R.id.share_friends_lay, R.id.share_app_lay, R.id.share_crowd_lay})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.share_wechat_lay:
                shareWeb(SHARE_MEDIA.WEIXIN);
                break;
            case R.id.share_circle_lay:
                shareWeb(SHARE_MEDIA.WEIXIN_CIRCLE);
                break;
            case R.id.share_qq_lay:
                shareWeb(SHARE_MEDIA.QQ);
                break;
            case R.id.share_url_lay:
                ClipboardManager cm = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
                // Copies the plain share URL under a fixed label; the toast confirms the copy.
                cm.setPrimaryClip(ClipData.newPlainText("Label", shareUrl));
                ToastView.toast(context, "链接已复制到剪切板");
                dismiss();
                break;
            case R.id.share_friends_lay:
                // Sends the post to a chosen friend, using msgTitle, msgThumb and the dynamic id.
                ShareFriendsActivity.show(context, 1, type, msgTitle, msgThumb, id, 0);
                dismiss();
                break;
            case R.id.share_crowd_lay:
                // Hands over the prepared model; its post fields are whatever setNoteShareInfo
                // last set.
                ShareCrowdActivity.show(context, shareCrowdModel);
                dismiss();
                break;
            case R.id.share_app_lay:
                // Opens the forward screen with the dynamic id and the diary id.
                TransmitActivity.show(context, id, diaryId);
                dismiss();
                break;
        }
    }

    /**
     * Shares the title, thumbnail and description as a web card pointing at shareUrl. The result
     * goes to umShareListener, and the sheet closes at once without waiting for it.
     */
    private void shareWeb(SHARE_MEDIA platform) {
        UMWeb web = new UMWeb(shareUrl);
        web.setTitle(title);
        web.setThumb(new UMImage(context, thumb));
        // A null or empty desc is replaced by a fixed slogan, so the card always has a
        // description.
        web.setDescription(!TextUtils.isEmpty(desc) ? desc : "研线课堂，让考研变简单");
        new ShareAction(context).setPlatform(platform).withMedia(web).setCallback(umShareListener).share();
        dismiss();
    }
}
