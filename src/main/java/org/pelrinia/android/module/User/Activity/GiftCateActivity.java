/*
 * Shows one gift card's details: a banner image, the hours it grants, an optional validity range,
 * an embedded web page and an action button whose look follows the card's status and type.
 * initData reads the card id from the intent, builds the page and share addresses, asks
 * GiftCatePresent for the detail data and a share image, and wires the button. setGiftCate and
 * setShareImgData take results and fill the views and share fields. Tapping the button passes a
 * permission check and reaches Share, which opens a popup built from shareUrl, the share image and
 * imgUrl; addresses sent to the web view carry the user's uid and client=0.
 */
package org.pelrinia.android.module.User.Activity;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.widget.NestedScrollView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.Permission;
import com.hjq.permissions.XXPermissions;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.weavey.loading.lib.LoadingLayout;
import com.zj.singclick.SingleClick;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.pelrinia.android.Base.XActivity;
import org.pelrinia.android.R;
import org.pelrinia.android.lib.utils.GetResourcesUitils;
import org.pelrinia.android.lib.widget.pop.ShareBoardPopWindows;
import org.pelrinia.android.lib.widget.pop.ShareGiftCatePopWindows;
import org.pelrinia.android.module.Html.JavaScriptinterface;
import org.pelrinia.android.module.Html.PaxWebChromeClient;
import org.pelrinia.android.module.User.Model.GiftCateResult;
import org.pelrinia.android.module.User.Model.ShareImgResult;
import org.pelrinia.android.module.User.present.GiftCatePresent;
import org.melrodor.mvp.Account.AccountManager;
import org.melrodor.mvp.imageloader.ImageLoader;
import org.melrodor.mvp.net.NetError;
import org.melrodor.mvp.router.Router;

/**
 * <p>
 * 功能:礼品卡详情页面
 */

public class GiftCateActivity extends XActivity<GiftCatePresent> {
    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.gift_cate_image)
    ImageView giftCateImage;
    @BindView(R.id.gift_cate_tv)
    TextView giftCateTv;
    @BindView(R.id.gift_cate_webview)
    WebView giftCateWebview;
    /**
     * Card id from the "id" extra that show puts in; it goes into the detail request and the share
     * address, and becomes the text null in both if the extra is missing.
     */
    private String mId;
    /**
     * url is the page loaded in the web view, shareUrl gains its uid, card id and client query in
     * initView, and shareImgUrl stays null until setShareImgData receives a non-empty address.
     */
    private String url,shareUrl,shareImgUrl;
    @BindView(R.id.loadinglayout)
    LoadingLayout loadinglayout;
    @BindView(R.id.gift_cate_time)
    TextView giftCateTime;
    @BindView(R.id.integral_lay)
    NestedScrollView integralLay;
    @BindView(R.id.gift_cate_bt)
    TextView giftCateBt;

    @Override
    public void initData(Bundle savedInstanceState) {
        toolbar.setTitle("");
        toolbarTitle.setText("礼品卡详情");
        setSupportActionBar(toolbar);
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // mId and url must be set before initView, which uses both for the request, the page load
        // and shareUrl.
        mId = getIntent().getStringExtra("id");
        url = "https://m.giftdemo.example/index/gift/giftCardDetail";
        shareUrl = "https://m.giftdemo.example/index/gift/giftShare";
        initView();
        // Requested separately from the detail data; if its answer is missing or empty, Share
        // falls back to the detail image.
        getP().getGiftCateShareImg(context);
        giftCateBt.setOnClickListener(new View.OnClickListener() {
            @SingleClick
            @Override
            public void onClick(View v) {
                CheckPermission();
            }
        });
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        //左上角返回箭头
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        } else {
            return super.onOptionsItemSelected(item);
        }
    }

    private void initView() {
        // getData needs mId, which initData has set just before.
        getData();
        WebSettings webSettings = giftCateWebview.getSettings();
        // 设置与Js交互的权限
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDomStorageEnabled(true);
        webSettings.setAllowFileAccess(true);
        // 设置允许JS弹窗
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setLoadsImagesAutomatically(true);
        // Every link followed inside the page is loaded again in this same web view with the
        // user's uid and client=0 appended, and returning true stops the default handling; a
        // tapped address A becomes A?uid=<uid>&client=0.
        giftCateWebview.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                url = url + "?uid=" + AccountManager.getInstance(GiftCateActivity.this).getAccount().getUid() + "&client=0";
                view.loadUrl(url);
                return true;
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                // Marks loading as done once a page finishes; errors leave the status untouched
                // because onReceivedError only calls super.
                loadinglayout.setStatus(LoadingLayout.Success);
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);
            }
        });
        //支持javascript
        giftCateWebview.getSettings().setJavaScriptEnabled(true);
        giftCateWebview.setWebChromeClient(new PaxWebChromeClient(this));
        // Page scripts reach the JavaScriptinterface object under the name native.
        giftCateWebview.addJavascriptInterface(new JavaScriptinterface(GiftCateActivity.this), "native");
        if (!TextUtils.isEmpty(url)) {
            // The first page gets the same uid and client=0 query as followed links.
            giftCateWebview.loadUrl(url + "?uid=" + AccountManager.getInstance(this).getAccount().getUid() + "&client=0");
        } else {
            giftCateWebview.setVisibility(View.GONE);
        }
        // Built once here, after mId is known; running initView again would append a second query.
        shareUrl = shareUrl + "?uid=" + AccountManager.getInstance(this).getAccount().getUid() + "&gift_card_id=" + mId+ "&client=0";
    }
    /**
     * Keeps any earlier value when the result body is null or its url is empty, so Share then uses
     * the detail image.
     */
    public void setShareImgData(ShareImgResult result){
        if (result.getResult()!=null && !TextUtils.isEmpty(result.getResult().getUrl())){
            shareImgUrl = result.getResult().getUrl();
        }
    }
    public static void show(Activity activity, String id) {
        Router.newIntent(activity).to(GiftCateActivity.class).putString("id", id).launch();
    }

    //礼品卡详情数据请求
    private void getData() {
        Map<String, String> map = new HashMap<>();
        map.put("uid", "" + AccountManager.getInstance(this).getAccount().getUid());
        // Concatenating with "" turns a missing id into the text null rather than leaving the
        // entry out.
        map.put("gift_card_id", "" + mId);
        getP().doGiftCate(this, map);
    }

    private String SubTitle;
    private String mShareImageUrl;
    private String imgUrl;

    /**
     * Reads two different images: getImg, shown in giftCateImage and kept as mShareImageUrl, and
     * getImage, kept as imgUrl for the share card. Both time strings are split on hyphens and
     * spaces and only their first three parts are used, so a value shaped YYYY-MM-DD hh:mm:ss
     * shows as YYYY.MM.DD; either string splitting into fewer than three parts throws.
     */
    public void setGiftCate(GiftCateResult result) {
        String url = result.getResult().getImg().getUrl();
        String create_time = result.getResult().getCreate_time();
        String update_time = result.getResult().getUpdate_time();
        String[] split = create_time.split("[- ]");
        String[] split1 = update_time.split("[- ]");
        imgUrl = result.getResult().getImage().getUrl();
        if (result.getResult().getIs_expiry_time() == 0) {
            giftCateTime.setVisibility(View.GONE);
        } else {
            giftCateTime.setText("有效日期：" + split[0] + "." + split[1] + "." + split[2]
                    + "-" + split1[0] + "." + split1[1] + "." + split1[2]);
        }
        mShareImageUrl = result.getResult().getImg().getUrl();
        int minute = result.getResult().getMinute();
        // Whole hours by integer division: 150 minutes shows as 2, and anything under 60 shows as
        // 0.
        giftCateTv.setText(minute / 60 + "小时礼品卡");
        ImageLoader.getSingleton().displayBbsImage(url, context, giftCateImage);
        int status = result.getResult().getStatus();
        int type = result.getResult().getType();
        // 根据状态和类型设置按钮样式与文字
        if (status == 0) {
            giftCateBt.setBackgroundResource(R.drawable.bg_gift_cate_no_btn);
            giftCateBt.setTextColor(GetResourcesUitils.getColor(context, R.color.tv_color_4d));
            giftCateBt.setText("已失效");
            // setClickable(false) holds only because initData set the click listener earlier;
            // setting a listener afterwards would make the button clickable again.
            giftCateBt.setClickable(false);
        } else if (status == 1) {
            if (type == 1) {
                giftCateBt.setBackgroundResource(R.drawable.bg_gift_cate_btn);
                giftCateBt.setTextColor(GetResourcesUitils.getColor(context, R.color.color_ff));
                giftCateBt.setText("送给朋友");
            } else if (type == 2) {
                giftCateBt.setBackgroundResource(R.drawable.bg_gift_cate_btn);
                giftCateBt.setTextColor(GetResourcesUitils.getColor(context, R.color.color_ff));
                giftCateBt.setText("已送出");
                giftCateBt.setClickable(false);
            }
        } else if (status == 2) {
            if (type == 2) {
                giftCateBt.setBackgroundResource(R.drawable.bg_gift_cate_btn);
                giftCateBt.setTextColor(GetResourcesUitils.getColor(context, R.color.color_ff));
                giftCateBt.setText("已送出");
                giftCateBt.setClickable(false);
            } else {
                giftCateBt.setBackgroundResource(R.drawable.bg_gift_cate_no_btn);
                giftCateBt.setTextColor(GetResourcesUitils.getColor(context, R.color.tv_color_4d));
                giftCateBt.setText("已使用");
                giftCateBt.setClickable(false);
            }
        }
    }

    @Override
    public void onApiError(NetError error) {

    }

    /**
     * The same presenter serves both the detail request and the share image request.
     */
    @Override
    public GiftCatePresent newP() {
        return new GiftCatePresent();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the @BindView fields through GiftCateActivity_ViewBinding from the window's decor
        // view.
        ButterKnife.bind(this);
    }

    /**
     * On Android 6.0 and later asks XXPermissions for both permissions and shares only when every
     * one is granted. A partial grant does nothing, and a permanent denial opens the permission
     * settings screen for the refused ones. Older versions grant permissions at install time, so
     * Share runs directly.
     */
    public void CheckPermission() {
        // 版本判断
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
            Share();
        }
    }

    /**
     * Share outcomes are received, but none of the four callbacks acts on them.
     */
    private UMShareListener umShareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA share_media) {

        }

        @Override
        public void onResult(SHARE_MEDIA share_media) {

        }

        @Override
        public void onError(SHARE_MEDIA share_media, Throwable throwable) {

        }

        @Override
        public void onCancel(SHARE_MEDIA share_media) {

        }
    };

    /**
     * Does nothing when url is empty. SubTitle is never set elsewhere in this class, so it always
     * falls back to the fixed text. mShareImageUrl becomes the share image when one arrived, otherwise it
     * stays the detail image, which is null before setGiftCate.
     */
    public void Share() {
        if (!TextUtils.isEmpty(url)) {
            if (TextUtils.isEmpty(SubTitle)) {
                SubTitle = "在知途遇见更优秀的自己";
            }
            if (!TextUtils.isEmpty(shareImgUrl)){
                mShareImageUrl = shareImgUrl;
            }
            // A new popup replaces the previous one on each call. Html.fromHtml turns SubTitle
            // into plain text, and mShareImageUrl is passed twice, the second time concatenated
            // with "" so a null becomes the text null.
            mShareGiftCatePopWindows = new ShareGiftCatePopWindows(this, "嗨，送你一张知途礼品卡~~",
                    shareUrl, Html.fromHtml(SubTitle).toString(),
                    "", mShareImageUrl, "1",
                    "送你一张礼品卡", "" + mShareImageUrl, 1,
                    umShareListener, new ShareBoardPopWindows.onReportListener() {
                @Override
                public void oReportClick(int type) {
                }
            });
            // The card info pairs the shareUrl with its query and imgUrl, the "image" field, which
            // is distinct from the "img" used for mShareImageUrl.
            mShareGiftCatePopWindows.setShare_card_info(shareUrl,imgUrl);
            // ADJUST_RESIZE lets the popup's window shrink above the soft keyboard rather than be
            // covered by it.
            mShareGiftCatePopWindows.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
            // Shown over the scroll container's window, at bottom centre with no offset.
            mShareGiftCatePopWindows.showAtLocation((View) findViewById(R.id.integral_lay), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        }
    }

    /**
     * Holds the most recent popup built by Share; it stays null until the first share.
     */
    private ShareGiftCatePopWindows mShareGiftCatePopWindows;

    @Override
    public int getLayoutId() {
        return R.layout.activity_gift_cate;
    }
}
