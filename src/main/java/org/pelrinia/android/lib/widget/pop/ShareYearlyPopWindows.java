/*
 * Shows a full-screen popup with a yearly summary image read from a file path. When a row is
 * tapped, it renders a separate share card to a picture file, which is then published in-app,
 * shared to one of two platforms via the Umeng SDK, or saved to the gallery. The constructor
 * stores the summary bean and share URL; showAtLocation dims the host window and dismiss restores
 * it. onClick turns each row into a type code from 1 to 4 for share. share first loads the account
 * avatar with Glide and builds the card only in that callback, closing the loading dialog and the
 * popup whether the load succeeds or fails.
 */
package org.pelrinia.android.lib.widget.pop;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;

import java.io.File;
import java.text.DecimalFormat;

import org.pelrinia.android.R;
import org.pelrinia.android.lib.utils.CreateImageSaveUtils;
import org.pelrinia.android.lib.utils.CreateImageUtils;
import org.pelrinia.android.lib.utils.sta.QRCodeUtil;
import org.pelrinia.android.lib.widget.CircleImageView;
import org.pelrinia.android.lib.widget.LoadDialog;
import org.pelrinia.android.lib.widget.ToastView;
import org.pelrinia.android.module.Html.model.YearlyResultBean;
import org.pelrinia.android.module.Main.Activity.PublishActivity;
import org.melrodor.mvp.Account.AccountManager;
import org.melrodor.mvp.GlideApp;

public class ShareYearlyPopWindows extends PopupWindow {
    private Activity context;
    private View mMenuView;
    private int index;
    @BindView(R.id.share_wechat_lay)
    LinearLayout shareWechatLay;
    @BindView(R.id.share_circle_lay)
    LinearLayout shareCircleLay;
    @BindView(R.id.pop_share_cancle)
    TextView popShareCancle;
    private TextView mCancleTv;
    private String title, path;
    /**
     * Defaults for the picture size; the constructor can replace only the height, and only with a
     * positive value.
     */
    private int picHeight = 1965, picWidth = 1080;
    private String shareUrl;

    private onShareListener onShareListener;
    private UMShareListener umShareListener;
    private YearlyResultBean yearlyResultBean;
    private static final String HARMONY_OS = "harmony";

    /**
     * Looks up a vendor build class by reflection and compares the result of its static getOsBrand
     * with HARMONY_OS. A missing class or method, or any other exception, is printed and yields
     * false, and a null brand also yields false.
     */
    public static boolean isHarmonyOS() {
        try {
            final Class<?> c = Class.forName("com.huawei.system.BuildEx");
            return HARMONY_OS.equals(c.getMethod("getOsBrand").invoke(c));
        } catch (final Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Compares the lowercased Build.BRAND with two fixed brand names; a null BRAND returns false
     * instead of throwing.
     */
    public boolean isHuawei() {
        if (Build.BRAND == null) {
            return false;
        } else {
            if (Build.BRAND.toLowerCase().equals("huawei") || Build.BRAND.toLowerCase().equals("honor")) {
                return true;
            }
        }
        return false;
    }

    public interface onShareListener {
        void onShareClick(int type);
    }

    public ShareYearlyPopWindows(final Activity context, String title, String path, int picHeight,
                                 YearlyResultBean yearlyResultBean,
                                 UMShareListener umShareListener,
                                 onShareListener onShareListener) {
        super(context);
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mMenuView = inflater.inflate(R.layout.pop_share_yearly, null);
        ButterKnife.bind(this, mMenuView);
        this.setContentView(mMenuView);
        this.context = context;
        this.yearlyResultBean = yearlyResultBean;
        // Zero or negative values keep the 1965 default; for example, passing 0 leaves picHeight
        // at 1965.
        if (picHeight > 0) {
            this.picHeight = picHeight;
        }
        mCancleTv = mMenuView.findViewById(R.id.pop_share_cancle);
        mCancleTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        this.title = title;
        this.path = path;
        // The URL is read from the bean at once, so yearlyResultBean must not be null; share later
        // passes this URL to QRCodeUtil for the card's QR code.
        this.shareUrl = yearlyResultBean.getH5_yearly_url();
        this.umShareListener = umShareListener;
        this.onShareListener = onShareListener;
        // initView runs after path is assigned because it decodes that file.
        initView(mMenuView);
        this.setOutsideTouchable(true);
        context.getResources().getDisplayMetrics();
        // Both dimensions fill the screen, so the popup covers the whole activity instead of
        // wrapping its content.
        this.setHeight(WindowManager.LayoutParams.MATCH_PARENT);
        this.setWidth(WindowManager.LayoutParams.MATCH_PARENT);
        new ColorDrawable(Color.argb(0, 0, 0, 0));
        this.setBackgroundDrawable(new ColorDrawable(0x00000000));
        this.setFocusable(true);
        this.setAnimationStyle(R.style.pop_Animation);
    }

    private void initView(View view) {
        ImageView yearlyImage = (ImageView) view.findViewById(R.id.yearly_img);
        // decodeFile returns null for a missing or undecodable file, and in that case the image
        // view keeps whatever its layout sets.
        Bitmap bitmap = BitmapFactory.decodeFile(path);
        if (bitmap != null) {
            yearlyImage.setImageBitmap(bitmap);
        }
    }

    /**
     * Same dimming as the time board popup: the host window drops to 55% opacity until dismiss
     * sets it back to 1.0.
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
     * Every close path, including the cancel text, outside touches and the end of share, passes
     * through here to restore the host window's full opacity.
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

    /**
     * Builds an ACTION_VIEW intent for a sinaweibo userinfo URI with screen_name appended as
     * given; a null activity or a missing handler ends the call quietly.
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
     * type picks the output: 1 publishes in-app, 2 shares to WEIXIN_CIRCLE, 3 to WEIXIN, and 4
     * saves to the gallery. Any other value still renders the card, writes no file, and closes
     * both dialogs.
     */
    private void share(int type) {
        LoadDialog loadDialog = new LoadDialog(context, false, "生成中");
        loadDialog.show();
        // The logo and QR bitmaps are made synchronously before the avatar request starts; the QR
        // size is the dp_60 dimension in pixels, truncated to a whole number by the int cast.
        Bitmap bigBitmap = BitmapFactory.decodeResource(context.getResources(),
                R.drawable.qrcode_logo_icon);
        Bitmap qrImage = QRCodeUtil.createQRImage(shareUrl,
                (int) context.getResources().getDimension(R.dimen.dp_60),
                (int) context.getResources().getDimension(R.dimen.dp_60), bigBitmap);
        // The card is built only once the avatar arrives, because the avatar is drawn into it. All
        // work, including closing the loading dialog, happens in these callbacks.
        SimpleTarget target = new SimpleTarget<Drawable>() {
            @Override
            public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
                View yearlyView = LayoutInflater.from(context).inflate(R.layout.create_share_yearly, null);
                // Three weights of one font family are loaded from assets each time a card is
                // rendered.
                Typeface typeface = Typeface.createFromAsset(context.getAssets(), "fonts/AlibabaPuHuiTiBlack.ttf");
                Typeface boldTypeface = Typeface.createFromAsset(context.getAssets(), "fonts/AlibabaPuHuiTiBold.ttf");
                Typeface mediumTypeface = Typeface.createFromAsset(context.getAssets(), "fonts/AlibabaPuHuiTiM.ttf");
                CircleImageView avatarImage = yearlyView.findViewById(R.id.share_yearly_avatar);
                avatarImage.setImageDrawable(resource);
                ImageView qrImageView = yearlyView.findViewById(R.id.qr_code_image);
                qrImageView.setImageBitmap(qrImage);

                TextView yearlyName = yearlyView.findViewById(R.id.share_yearly_study_name);
                yearlyName.setTypeface(mediumTypeface);

                TextView totalStudyTime = yearlyView.findViewById(R.id.yearly_total_study_time);
                totalStudyTime.setTypeface(mediumTypeface);
                TextView dayStudyTime = yearlyView.findViewById(R.id.yearly_day_study_time);
                dayStudyTime.setTypeface(mediumTypeface);

                TextView shareNickName = yearlyView.findViewById(R.id.share_yearly_nickname);
                shareNickName.setText(AccountManager.getInstance(context)
                        .getAccount().getNickname());
                shareNickName.setTypeface(boldTypeface);
                TextView shareStudyName = yearlyView.findViewById(R.id.share_study_name);
                shareStudyName.setText(yearlyResultBean.getTotal_timing_ranking_text());
                shareStudyName.setTypeface(typeface);
                TextView shareTotalTime = yearlyView.findViewById(R.id.share_yearly_total_time);
                // Both timing values are divided by 60 and shown with one decimal; for example,
                // 150 gives "2.5" and 90 gives "1.5".
                DecimalFormat df = new DecimalFormat("0.0");
                shareTotalTime.setText(df.format( yearlyResultBean.getTotal_timing()/60.0));
                shareTotalTime.setTypeface(boldTypeface);
                TextView shareDayTime = yearlyView.findViewById(R.id.share_yearly_day_time);
                shareDayTime.setText(df.format(yearlyResultBean.getLongest_timing_time()/60.0));
                shareDayTime.setTypeface(boldTypeface);
                TextView rankOf = yearlyView.findViewById(R.id.study_rank_of);
                // The ranking value from the bean is joined into a fixed sentence around it.
                rankOf.setText("在学霸榜中排行" + yearlyResultBean.getTotal_timing_ranking() + "，感谢您的一路陪伴");
                rankOf.setTypeface(boldTypeface);
                TextView xingxiang = yearlyView.findViewById(R.id.study_xingxiang);
                xingxiang.setText(yearlyResultBean.getSymbolize());
                xingxiang.setTypeface(boldTypeface);
                TextView comment = yearlyView.findViewById(R.id.study_comment);
                comment.setText(yearlyResultBean.getEvaluate());
                comment.setTypeface(mediumTypeface);
                TextView xingxiang_tv = yearlyView.findViewById(R.id.study_xingxiang_tv);
                xingxiang_tv.setTypeface(mediumTypeface);
                TextView comment_tv = yearlyView.findViewById(R.id.study_comment_tv);
                comment_tv.setTypeface(mediumTypeface);
                // The inflated card is never attached to a window, so it is given the dp_375 by
                // dp_695 size here before any branch renders it to a file.
                CreateImageUtils.layoutView(yearlyView, (int) context.getResources().getDimension(R.dimen.dp_375),
                        (int) context.getResources().getDimension(R.dimen.dp_695));
                if (type == 1) {
                    // Each branch names its file with the current time in milliseconds, so
                    // repeated shares get distinct names.
                    String savePath = CreateImageUtils.viewSaveToImage(yearlyView, "yearly" + System.currentTimeMillis());
                    PublishActivity.show(context, savePath, "yearly", "", null);
                } else if (type == 2) {
                    String savePath = CreateImageUtils.viewSaveToImage(yearlyView, "yearly_" +
                            System.currentTimeMillis());
                    // The same saved file serves as both the shared image and its thumbnail.
                    UMImage image = new UMImage(context, new File(savePath));
                    image.setThumb(new UMImage(context, new File(savePath)));
                    new ShareAction(context).setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE).withMedia(
                            image).setCallback(umShareListener).share();
                } else if (type == 3) {
                    String savePath = CreateImageUtils.viewSaveToImage(yearlyView, "yearly_" +
                            System.currentTimeMillis());
                    UMImage image = new UMImage(context, new File(savePath));
                    image.setThumb(new UMImage(context, new File(savePath)));
                    new ShareAction(context).setPlatform(SHARE_MEDIA.WEIXIN).withMedia(
                            image).setCallback(umShareListener).share();
                } else if (type == 4) {
                    // Saving goes through CreateImageSaveUtils instead of CreateImageUtils. The
                    // media-scanner broadcast then asks the system to index the new file so it
                    // appears in the gallery.
                    String savePath = CreateImageSaveUtils.viewSaveToImage(yearlyView, "yearly_" +
                            System.currentTimeMillis());
                    context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(new File(savePath))));
                    ToastView.toast(context, "保存成功，请在手机相册查看");
                }
                // This runs after every branch, so the loading dialog and the popup close once the
                // card is handled, whatever the type.
                loadDialog.dismiss();
                dismiss();
            }

            @Override
            public void onLoadFailed(Drawable errorDrawable) {
                loadDialog.dismiss();
                dismiss();
            }
        };
        // The avatar is fetched with Glide's disk cache turned off, so each share loads it anew;
        // Glide then delivers the result to the target on the main thread.
        GlideApp.with(context)
                .load(AccountManager.getInstance(context).getAccount().getAvatar())
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .into(target);
    }

    /**
     * share_push_lay and share_save_lay have no bound fields and are wired only through this click
     * list; each row maps to the type code that share expects.
     */
    @OnClick({R.id.share_circle_lay, R.id.share_push_lay, R.id.share_wechat_lay, R.id.share_save_lay})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.share_circle_lay:
                share(2);
                break;
            case R.id.share_wechat_lay:
                share(3);
                break;
            case R.id.share_save_lay:
                share(4);
                break;
            case R.id.share_push_lay:
                share(1);
                break;
            default:
                break;
        }
    }
}
