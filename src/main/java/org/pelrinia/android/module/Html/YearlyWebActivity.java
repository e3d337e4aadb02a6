/*
 * Shows a yearly report page in a WebView and lets the user share a picture built from the report
 * data. initData reads the intent extras written by show, starts building the share image in
 * initPath and then loads the page in initView. Share requests come from the page through the
 * JavaScript bridge and from the share button through SingleClickAspect; both go to
 * CheckPermission, then to Share. Share posts a message whose handler opens the share popup. The
 * popup uses the image path and height that the avatar callback in initPath stored earlier, so the
 * handler, path and height are the state these steps share.
 */
package org.pelrinia.android.module.Html;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.media.AudioManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.Permission;
import com.hjq.permissions.XXPermissions;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.weavey.loading.lib.LoadingLayout;
import com.zj.singclick.SingleClick;
import com.zj.singclick.SingleClickAspect;

import java.text.DecimalFormat;
import java.util.List;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;
import org.pelrinia.android.Base.XActivity;
import org.pelrinia.android.R;
import org.pelrinia.android.lib.utils.CreateImageUtils;
import org.pelrinia.android.lib.utils.sta.QRCodeUtil;
import org.pelrinia.android.lib.widget.CircleImageView;
import org.pelrinia.android.lib.widget.pop.ShareYearlyPopWindows;
import org.pelrinia.android.module.Html.model.YearlyResultBean;
import org.melrodor.mvp.Account.AccountManager;
import org.melrodor.mvp.GlideApp;
import org.melrodor.mvp.router.Router;

public class YearlyWebActivity extends XActivity {

    /**
     * YearlyWebActivity_ViewBinding assigns these four fields and sets them back to null in its
     * unbind.
     */
    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.webView)
    WebView webView;
    @BindView(R.id.loadinglayout)
    LoadingLayout loadingLayout;

    private String url;
    private String title;

    /**
     * Comes from the "yearlyInfo" extra and feeds the QR code, the share image text and the popup.
     * initPath calls its getters without a null check, so the extra has to be present when the
     * activity starts.
     */
    private YearlyResultBean yearlyResultBean;
    /**
     * Path of the saved share image and its measured height. Both are written by the avatar
     * callback in initPath and read by the handler; until that callback runs they hold null and 0.
     */
    private String path;

    private int height;
    private static final String HARMONY_OS = "harmony";

    /**
     * Set in onPause and cleared in onResume, so it is non-null only while the activity is paused.
     * listener is the object the focus request was made with, and the same object must be passed
     * back to abandon the focus.
     */
    private AudioManager audioManager;
    private AudioManager.OnAudioFocusChangeListener listener;

    // 点击事件的连接点，交给 SingleClickAspect 做防重复点击处理
    private static JoinPoint.StaticPart ajc$tjp_0;

    static {
        ajc$preClinit();
    }

    /**
     * Runs once per class load and builds the static description of onClick's signature; onClick
     * pairs it with the target and argument of each call.
     */
    private static void ajc$preClinit() {
        Factory factory = new Factory("YearlyWebActivity.java", YearlyWebActivity.class);
        ajc$tjp_0 = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick", "org.pelrinia.android.module.Html.YearlyWebActivity",
                        "android.view.View", "view", "", "void"), 399);
    }

    /**
     * Starts this activity. The extra keys written here are the ones initData reads back, and the
     * bean must be Serializable to travel in the intent.
     */
    public static void show(Activity context, String url, String title,
                            YearlyResultBean yearlyResultBean) {
        Router.newIntent(context)
                .to(YearlyWebActivity.class)
                .putString("url", url)
                .putString("title", title)
                .putSerializable("yearlyInfo", yearlyResultBean)
                .launch();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_yearly_web;
    }

    @Override
    public Object newP() {
        return null;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        url = getIntent().getStringExtra("url");
        title = getIntent().getStringExtra("title");
        yearlyResultBean = (YearlyResultBean) getIntent().getSerializableExtra("yearlyInfo");
        loadingLayout.setStatus(4);
        // initPath runs before initView, so the avatar load and image building start before the
        // page is loaded. The share image exists only once Glide calls back.
        initPath();
        initView();
    }

    /**
     * Builds the share image. A QR code for the report's web address is made first, then the
     * user's avatar is requested. Only when that load ends, whether it succeeds or fails, is an
     * off-screen layout filled, sized and saved to a file; the file's path is kept for the share
     * popup.
     */
    private void initPath() {
        Bitmap logo = BitmapFactory.decodeResource(context.getResources(),
                R.drawable.qrcode_logo_icon);
        // The QR code is dp_60 square with the logo drawn on it. The callback below captures it,
        // so it is built once, before the avatar arrives.
        Bitmap bitmap = QRCodeUtil.createQRImage(yearlyResultBean.getH5_yearly_url(),
                (int) context.getResources().getDimension(R.dimen.dp_60),
                (int) context.getResources().getDimension(R.dimen.dp_60), logo);
        // 头像加载完成后生成分享图片
        SimpleTarget<Drawable> avatarTarget = new SimpleTarget<Drawable>() {

            @Override
            public void onResourceReady(@NonNull Drawable resource,
                                        @Nullable Transition<? super Drawable> transition) {
                // Inflated without a parent because the view is never shown. It is only measured,
                // laid out and drawn to a file.
                View view = LayoutInflater.from(context).inflate(R.layout.create_yearly_img, null);

                // 字体
                Typeface font1 = Typeface.createFromAsset(context.getAssets(),
                        "fonts/AlibabaPuHuiTiBlack.ttf");
                Typeface font2 = Typeface.createFromAsset(context.getAssets(),
                        "fonts/AlibabaPuHuiTiBold.ttf");
                Typeface fotn3 = Typeface.createFromAsset(context.getAssets(),
                        "fonts/AlibabaPuHuiTiM.ttf");

                // Each callback loads three typefaces from assets, and every text view gets one of
                // them. Labels that are not given text with setText keep their layout text and
                // only change font.
                CircleImageView avatar = view.findViewById(R.id.share_yearly_avatar);
                avatar.setImageDrawable(resource);

                ImageView qrCode = view.findViewById(R.id.qr_code_image);
                qrCode.setImageBitmap(bitmap);

                TextView nickName = view.findViewById(R.id.share_yearly_nickname);
                nickName.setText(AccountManager.getInstance(context).getAccount().getNickname());
                nickName.setTypeface(font2);

                TextView studyTv = view.findViewById(R.id.share_yearly_study_name);
                studyTv.setTypeface(fotn3);

                TextView studyName = view.findViewById(R.id.share_study_name);
                studyName.setText(yearlyResultBean.getTotal_timing_ranking_text());
                studyName.setTypeface(font1);

                TextView time = view.findViewById(R.id.share_yearly_total_unit);
                time.setTypeface(font2);

                TextView day = view.findViewById(R.id.share_yearly_day_unit);
                day.setTypeface(font2);

                TextView total = view.findViewById(R.id.yearly_total_study_time);
                total.setTypeface(fotn3);

                TextView dayTime = view.findViewById(R.id.yearly_day_study_time);
                dayTime.setTypeface(fotn3);

                // Shows one decimal place. For example, a total_timing of 100 gives 100 / 60 =
                // 1.666…, which is shown as "1.7". The cast to double keeps the fraction through
                // the division.
                DecimalFormat decimalFormat = new DecimalFormat("0.0");
                TextView totalLong = view.findViewById(R.id.share_yearly_total_time);
                totalLong.setText(decimalFormat.format((double) yearlyResultBean
                        .getTotal_timing() / 60));
                totalLong.setTypeface(font2);

                TextView dayLong = view.findViewById(R.id.share_yearly_day_time);
                dayLong.setText(decimalFormat.format((double) yearlyResultBean
                        .getLongest_timing_time() / 60));
                dayLong.setTypeface(font2);

                TextView rank = view.findViewById(R.id.study_rank_of);
                rank.setText("在学霸榜中排行第" + yearlyResultBean.getTotal_timing_ranking()
                        + "，感谢您的一路陪伴");
                rank.setTypeface(font2);

                TextView xingxiang = view.findViewById(R.id.study_xingxiang);
                xingxiang.setText(yearlyResultBean.getSymbolize());
                xingxiang.setTypeface(font2);

                TextView comment = view.findViewById(R.id.study_comment);
                comment.setText(yearlyResultBean.getEvaluate());
                comment.setTypeface(fotn3);

                TextView xingxiangTip = view.findViewById(R.id.study_xingxiang_tv);
                xingxiangTip.setTypeface(fotn3);

                TextView commentTip = view.findViewById(R.id.study_comment_tv);
                commentTip.setTypeface(fotn3);

                LinearLayout layout = view.findViewById(R.id.share_yearly_lay);
                // Measures the layout with no size limits to get its natural height, which the
                // popup uses later; index 1 of the result holds the height.
                int[] unDisplayViewSize = unDisplayViewSize(view);
                if (unDisplayViewSize != null && unDisplayViewSize.length > 0) {
                    height = unDisplayViewSize[1];
                } else {
                    height = 1965;
                }
                // Lays the view out at dp_375 by dp_695 so that it has a size to draw at. A view
                // that is not attached keeps zero size until a layout pass gives it one.
                CreateImageUtils.layoutView(view, (int) getResources()
                        .getDimension(R.dimen.dp_375), (int) getResources()
                        .getDimension(R.dimen.dp_695));
                // 存图片
                path = CreateImageUtils.viewSaveToImage(view, "yearly" + System.currentTimeMillis());
            }

            @Override
            public void onLoadFailed(@Nullable Drawable errorDrawable) {
                super.onLoadFailed(errorDrawable);
                // 头像为空或加载失败时，仍生成分享图片
                onResourceReady(errorDrawable != null ? errorDrawable
                        : new ColorDrawable(Color.TRANSPARENT), null);
            }
        };

        // Disk caching is turned off, so the avatar is fetched again instead of being read from
        // Glide's disk cache. The cast requires context to be an Activity.
        GlideApp.with((Activity) context)
                .load(AccountManager.getInstance(context).getAccount().getAvatar())
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .into(avatarTarget);

    }

    /**
     * Sets up the toolbar, configures the WebView, registers the JavaScript bridge and loads the
     * page.
     */
    private void initView() {

        mToolbar.setTitle("");
        toolbarTitle.setText(title);
        setSupportActionBar(mToolbar);
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        WebSettings webSettings = webView.getSettings();
        // Lets page media play without a tap, and turns on scripts, DOM storage, file access and
        // script-opened windows.
        webSettings.setMediaPlaybackRequiresUserGesture(false);
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDomStorageEnabled(true);
        webSettings.setAllowFileAccess(true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setLoadsImagesAutomatically(true);
        // Each override calls the default or does nothing, so navigation and load errors keep
        // standard WebView behaviour.
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String is) {
                return super.shouldOverrideUrlLoading(view, is);
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
            }
        });

        PaxWebChromeClient chromeClient = new PaxWebChromeClient(this) {
            @Override             //获取网页标题
            public void onReceivedTitle(WebView view, String ti) {
                super.onReceivedTitle(view, ti);
            }
        };
        webView.setWebChromeClient(chromeClient);
        JavaScriptinterface javaScriptinterface = new JavaScriptinterface(this);
        javaScriptinterface.setOnYearlyListener(new JavaScriptinterface.onYearlyListener() {
            @Override
            public void onYearlyListener() {
                // 防止快速连续点击,避免弹出多次权限弹窗
                if (System.currentTimeMillis() - lastClickTime < 1000) {
                    return;
                }
                lastClickTime = System.currentTimeMillis();
                CheckPermission();
            }
        });
        // Exposes the bridge to page scripts under the name "native".
        webView.addJavascriptInterface(javaScriptinterface, "native");
        // The client parameter is joined with '&', so the url passed to show is expected to
        // already carry a query string.
        url = url + "&client=0";
        webView.loadUrl(url);
        loadingLayout.setStatus(6);
    }

    /**
     * Time in milliseconds of the last bridge share request that got through. It starts at 0, so
     * the first request always passes the 1000 ms check.
     */
    private long lastClickTime;

    /**
     * Requests storage-management and phone-state permissions before sharing. Share runs only when
     * every requested permission is granted. A permanent denial opens the app's permission
     * settings, and any other denial does nothing. The method returns early while the activity is
     * finishing, so nothing is requested or shown after a close.
     */
    public void CheckPermission() {
        if (isFinishing()) {
            return;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            XXPermissions.with(context)
                    .permission(Permission.MANAGE_EXTERNAL_STORAGE)
                    .permission(Permission.READ_PHONE_STATE)
                    .request(new OnPermissionCallback() {
                        @Override
                        public void onGranted(List<String> permissions, boolean all) {
                            if (all) {
                                Share();
                            }
                        }

                        @Override
                        public void onDenied(List<String> permissions, boolean never) {
                            if (never) {
                                XXPermissions.startPermissionActivity(context, permissions);
                            }
                        }
                    });
        } else {
            // Below Android 6.0 permissions are granted at install time, so sharing goes ahead
            // directly.
            Share();
        }
    }

    /**
     * 测量未显示View的宽高数据
     *
     * @param unDisplayView 未显示到界面或者未初始化的View
     * @return 一个int数组，int[0]为宽度，int[1]为高度
     */
    public int[] unDisplayViewSize(View unDisplayView) {
        int[] widthAndHeight = new int[2];
        int width;
        int height;
        // UNSPECIFIED with size 0 puts no limit on either side, so the view reports the size its
        // content asks for.
        int widthMeasureSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        int heightMeasureSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        unDisplayView.measure(widthMeasureSpec, heightMeasureSpec);
        width = unDisplayView.getMeasuredWidth();
        height = unDisplayView.getMeasuredHeight();
        widthAndHeight[0] = width;
        widthAndHeight[1] = height;
        return widthAndHeight;
    }

    /*
     * 判断设备是否为HarmonyOS系统
     */
    public static boolean isHarmonyOS() {
        // Reads the OS brand through reflection. Any failure, such as the class not existing, is
        // printed and gives false.
        try {
            Class buildExClass = Class.forName("com.huawei.system.BuildEx");
            Object osBrand = buildExClass.getMethod("getOsBrand").invoke(buildExClass);
            return HARMONY_OS.equals(osBrand);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    public boolean isHuawei() {
        if (Build.BRAND == null) {
            return false;
        } else {
            // Compares the lower-cased brand with two names. A null brand gives false instead of
            // throwing.
            return Build.BRAND.toLowerCase().equals("huawei") || Build.BRAND.toLowerCase().equals("honor");
        }
    }

    // 释放音频焦点
    @Override
    protected void onResume() {
        // Gives up the focus taken in onPause, using the same listener, and clears the manager so
        // a later resume without a pause does nothing.
        if (audioManager != null) {
            audioManager.abandonAudioFocus(listener);
            audioManager = null;
        }
        super.onResume();
    }

    // 暂停时申请音频焦点
    @Override
    protected void onPause() {
        // 获取AudioManager
        audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        // Focus changes are ignored. The listener is still needed, because it identifies the
        // request that onResume later abandons.
        listener = new AudioManager.OnAudioFocusChangeListener() {

            @Override
            public void onAudioFocusChange(int focusChange) {

            }
        };
        // 申请音频焦点
        audioManager.requestAudioFocus(listener,
                AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN_TRANSIENT);
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        // Drops any pending share message so the popup is not shown for a destroyed activity. The
        // WebView is destroyed before super.onDestroy runs.
        if (handler != null) {
            handler.removeMessages(0);
        }
        if (webView != null) {
            webView.destroy();
        }
        super.onDestroy();
    }

    /**
     * Opens the share popup on the looper of the thread that created the handler, which is the
     * thread that built the activity. Share sends every request as message 0, so the popup uses
     * whatever path and height hold when the message is handled.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            // Without report data there is nothing to show, so the message is ignored.
            if (yearlyResultBean != null) {
                ShareYearlyPopWindows shareYearlyPopWindows = new ShareYearlyPopWindows(context,
                        "番鱼年报",
                        path, height, yearlyResultBean,
                        umShareListener, new ShareYearlyPopWindows.onShareListener() {

                    @Override
                    public void onShareClick(int type) {

                    }
                });
                // Lets the popup resize for the soft keyboard and anchors it at the bottom centre
                // of the yearly_web_lay view.
                shareYearlyPopWindows.setSoftInputMode(WindowManager.LayoutParams
                        .SOFT_INPUT_ADJUST_RESIZE);
                shareYearlyPopWindows.showAtLocation((View) findViewById(R.id.yearly_web_lay),
                        Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
            }
        }
    };

    /**
     * The share result callbacks are all empty, so the outcome of a share does not change this
     * screen.
     */
    private UMShareListener umShareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA platform) {
            //分享开始的回调
        }

        @Override
        public void onResult(SHARE_MEDIA platform) {

        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {

        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {

        }
    };

    /**
     * Pending message-0 entries are removed before the new one is sent, so only one stays queued.
     * Two calls made before the queue runs produce one popup, not two.
     */
    public void Share() {
        if (handler != null) {
            handler.removeMessages(0);
        }
        handler.sendEmptyMessage(0);
    }

    /**
     * Body of onClick, reached through the closure when the aspect proceeds. Only the share button
     * id is handled; other ids have no effect.
     */
    static final void onClick_aroundBody0(YearlyWebActivity activity, View view, JoinPoint joinPoint) {
        switch (view.getId()) {
            case R.id.yearly_share_tv:
                activity.CheckPermission();
                break;
        }
    }

    /**
     * Wraps each click as a join point for SingleClickAspect's around advice instead of acting
     * directly. state holds the activity, the view and the join point in the order
     * YearlyWebActivity$AjcClosure1.run reads them back.
     */
    @SingleClick
    @OnClick({R.id.yearly_share_tv})
    public void onClick(View view) {
        try {
            JoinPoint joinPoint = Factory.makeJP(ajc$tjp_0, this, this, view);
            SingleClickAspect aspect = SingleClickAspect.aspectOf();
            Object[] state = {this, view, joinPoint};
            aspect.aroundJoinPoint(new YearlyWebActivity$AjcClosure1(state).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            // Any Throwable from the advice is rethrown unchanged, checked ones included.
            throw rethrow(throwable);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's up arrow, turned on in initView, acts as back.
        int id = item.getItemId();
        switch (id) {
            case android.R.id.home:
                onBackPressed();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    // 将受检异常原样抛出
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
