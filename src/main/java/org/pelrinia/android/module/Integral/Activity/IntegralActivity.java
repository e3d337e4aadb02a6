/*
 * Shows a points page in a WebView and lets that page start a share. initData sets up the toolbar,
 * stores the page address in url and calls initView. initView configures the WebView, installs a
 * client that appends the account uid and client=0 to links the page follows, and registers a
 * JavaScript bridge named native whose share hook calls the presenter's getShareInfo. When
 * setShareResult receives an InviteShareResult, it writes the title, description, icon and link
 * into the shared fields, reusing url. CheckPermission then asks for storage-management and
 * phone-state permissions on Android M and later before Share opens the popup. The back key and
 * the toolbar home button both step back through the WebView history before they leave the screen.
 */
package org.pelrinia.android.module.Integral.Activity;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.Permission;
import com.hjq.permissions.XXPermissions;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.weavey.loading.lib.LoadingLayout;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.pelrinia.android.Base.XActivity;
import org.pelrinia.android.R;
import org.pelrinia.android.lib.widget.pop.ShareIntegralPopWindows;
import org.pelrinia.android.module.Html.JavaScriptinterface;
import org.pelrinia.android.module.Html.PaxWebChromeClient;
import org.pelrinia.android.module.Integral.Model.IntegralResult;
import org.pelrinia.android.module.Integral.Model.InviteShareResult;
import org.pelrinia.android.module.Integral.Persent.IntegralPersent;
import org.pelrinia.android.module.Vip.Model.PayResult;
import org.melrodor.mvp.Account.AccountManager;
import org.melrodor.mvp.net.NetError;
import org.melrodor.mvp.router.Router;

public class IntegralActivity extends XActivity<IntegralPersent> {


    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.integral_webview)
    WebView integralWebview;
    @BindView(R.id.loadinglayout)
    LoadingLayout loadingLayout;
    @BindView(R.id.integral_lay)
    LinearLayout integralLay;
    /**
     * url first holds the points page address and, after setShareResult, the share link; title,
     * SubTitle and thumb are filled by setShareResult and read by Share.
     */
    private String url, title, SubTitle, thumb, mA;
    /**
     * Share creates a new popup on every call and replaces the reference held here.
     */
    private ShareIntegralPopWindows shareIntegralPopWindows;

    /**
     * The Handler is created while the activity is constructed, so it is bound to the main
     * thread's Looper; msg.obj must be a Map, or the cast throws ClassCastException.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            System.currentTimeMillis();
            new PayResult((Map) msg.obj);
        }
    };

    @Override
    public void initData(Bundle savedInstanceState) {
        // With an empty toolbar title, only the text in toolbarTitle shows once the toolbar
        // becomes the action bar.
        toolbar.setTitle("");
        toolbarTitle.setText("我的积分");
        setSupportActionBar(toolbar);
        getSupportActionBar().setHomeButtonEnabled(true);//设置返回键可用
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);//给左上角图标的左边加上一个返回的图标
        // The base address has no query; initView appends uid and client before it loads the page,
        // and a non-empty value is what keeps the WebView visible.
        url = "https://m.app-host.example/index/points/myIntegral";
        // LoadingLayout status 4 is set before each load, and the WebView client sets status 6
        // when a page finishes.
        loadingLayout.setStatus(4);
        // initView reads url, so url has to be assigned before this call.
        initView();
    }

    private void initView() {


        WebSettings webViewWebSettings = integralWebview.getSettings();
        webViewWebSettings.setJavaScriptEnabled(true);//支持与js交互
        webViewWebSettings.setDomStorageEnabled(true);//设置适应Html5的一些方法
        webViewWebSettings.setAllowFileAccess(true);
        webViewWebSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webViewWebSettings.setLoadsImagesAutomatically(true);
        integralWebview.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Status 4 is set again for every followed link, and onPageFinished later sets it
                // to 6.
                loadingLayout.setStatus(4);
                // Each link the page follows gets "?uid=...&client=0" appended, and that address
                // is loaded in place of the original one.
                view.loadUrl(url + "?uid=" + AccountManager.getInstance(IntegralActivity.this).getAccount().getUid() + "&client=0");
                // Returning true tells the WebView that this method handled the navigation, so the
                // original address is not loaded as well.
                return true;


            }


            @Override
            public void onPageFinished(WebView view, String url) {
                // This runs for each finished page, including pages reached through links.
                loadingLayout.setStatus(6);
                // This calls a global getPoints function after every load, so the page has to
                // define one for the call to have any effect.
                integralWebview.loadUrl("javascript:getPoints()");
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
        //注入js回调
        integralWebview.getSettings().setJavaScriptEnabled(true);
        PaxWebChromeClient paxWebChromeClient = new PaxWebChromeClient(this);
        integralWebview.setWebChromeClient(paxWebChromeClient);
        JavaScriptinterface javaScriptinterface = new JavaScriptinterface(this);
        // Page scripts reach the bridge as window.native; on API 17 and later only methods marked
        // with @JavascriptInterface can be called.
        integralWebview.addJavascriptInterface(javaScriptinterface, "native");
        // When the page invokes the bridge's share hook, the presenter's getShareInfo is called
        // with this activity.
        javaScriptinterface.setOnShareClickListener(new JavaScriptinterface.onShare() {
            @Override
            public void share() {
                getP().getShareInfo(IntegralActivity.this);
            }


        });
        // initData always sets url to a non-empty constant before calling this, so the GONE branch
        // is taken only if that assignment changes.
        if (TextUtils.isEmpty(url)) {
            integralWebview.setVisibility(View.GONE);
        } else {
            // Example: a uid of 42 turns the base address into base?uid=42&client=0; url keeps
            // this full address until setShareResult replaces it.
            url = url + "?uid=" + AccountManager.getInstance(this).getAccount().getUid() + "&client=0";

            integralWebview.loadUrl(url);
        }
    }

    /**
     * Opens this screen from any Activity through Router without extras, because initData supplies
     * the address itself.
     */
    public static void show(Activity activity) {
        Router.newIntent(activity)
                .to(IntegralActivity.class)
                .launch();

    }

    @Override
    public IntegralPersent newP() {
        return new IntegralPersent();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the @BindView fields through IntegralActivity_ViewBinding; any code that reads
        // toolbar, integralWebview or the other views depends on this having run.
        ButterKnife.bind(this);
    }

    //分享回调
    private UMShareListener umShareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA share_media) {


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

    public void getIntegral() {
        Map<String, String> params = new HashMap<String, String>();
        // Adding "" turns the uid into a String, and it is the only parameter sent to the
        // presenter's getIntegral.
        params.put("uid", AccountManager.getInstance(this).getAccount().getUid() + "");
        getP().getIntegral(IntegralActivity.this, params);
    }

    public void setData(IntegralResult result) {
        // A null result is ignored, but a non-null one must also have a non-null getResult(), or
        // the getter calls throw NullPointerException.
        if (result != null) {
            result.getResult().getTotal_points();
            result.getResult().getToday_check_in_status();

        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_integral;
    }

    @Override
    public void onApiError(NetError error) {

    }

    //监听返回键webview返回上一页面

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && this.integralWebview.canGoBack()) {
            this.integralWebview.goBack();
            // Returning true consumes the key, so the activity stays open while the WebView still
            // has history.
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // The home arrow enabled in initData arrives as android.R.id.home and acts like the
            // back key: it walks the WebView history first, then calls onBackPressed.
            case android.R.id.home: {
                if (integralWebview.canGoBack()) {
                    integralWebview.goBack();
                } else {
                    onBackPressed();
                }
            }
            // The home item returns true whichever branch ran, and other items fall through to the
            // default handler.
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * result and its getResult() must be non-null; overwriting url replaces the points page
     * address with the share link.
     */
    public void setShareResult(InviteShareResult result) {
        title = result.getResult().getShare_title();
        SubTitle = result.getResult().getShare_describe();
        thumb = result.getResult().getShare_icon();
        url = result.getResult().getShare_h5();
        CheckPermission();
    }

    public void CheckPermission() {
        // Once the activity is finishing, nothing is requested or shown.
        if (isFinishing()) {
            return;
        }            //存储卡读写
        // Below Android M, permissions are granted at install time, so Share runs straight away.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {

            XXPermissions.with(context).permission(Permission.MANAGE_EXTERNAL_STORAGE)
                    .permission(Permission.READ_PHONE_STATE)
                    .request(new OnPermissionCallback() {
                        @Override
                        public void onGranted(List<String> permissions, boolean all) {
                            // Share runs only when every requested permission was granted, and a
                            // partial grant does nothing.
                            if (all) {
                                Share();
                            }
                        }

                        @Override
                        public void onDenied(List<String> permissions, boolean never) {
                            // A denial that is not permanent just returns and leaves the share
                            // unopened.
                            if (never) {
                                //如果是被永久拒绝就跳转到应用权限系统设置页面
                                XXPermissions.startPermissionActivity(context, permissions);
                            }
                        }
                    });
        } else {
            Share();
        }
    }

    public void Share() {
        // An empty url means no popup is shown.
        if (!TextUtils.isEmpty(url)) {
            if (TextUtils.isEmpty(SubTitle)) {
                // This default description is used when the share info had none.
                SubTitle = "学习助手，让考研变简单";
            }

            // Only uid is appended here, without client; for share link L and uid 42 the popup
            // gets L?uid=42, and that value is stored back into url.
            url = url + "?uid=" + AccountManager.getInstance(this).getAccount().getUid();
            // Html.fromHtml reduces any markup in SubTitle to plain text before the popup receives
            // it.
            shareIntegralPopWindows = new ShareIntegralPopWindows(this, title,
                    Html.fromHtml(SubTitle).toString(), thumb, url, "", 0, umShareListener, new ShareIntegralPopWindows.onReportListener() {
                @Override
                public void oReportClick(int type) {

                }
            });
            // ADJUST_RESIZE lets the popup resize when a soft keyboard opens over it.
            shareIntegralPopWindows.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
            // The popup is anchored to integral_lay and placed at the bottom, centered
            // horizontally, with no offset.
            shareIntegralPopWindows.showAtLocation((View) findViewById(R.id.integral_lay), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        }

    }
}
