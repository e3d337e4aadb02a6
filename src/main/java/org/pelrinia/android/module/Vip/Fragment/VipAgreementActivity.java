/*
 * Shows the VIP pay agreement as a web page under a toolbar whose up arrow acts as back.
 * ButterKnife binds the title, toolbar and WebView in onCreate. initView then sets the title,
 * installs the toolbar as the action bar, enables JavaScript and loads the agreement URL, keeping
 * the user on that one page.
 */
package org.pelrinia.android.module.Vip.Fragment;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.MenuItem;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;

import org.pelrinia.android.Base.XActivity;
import org.pelrinia.android.R;
import org.melrodor.mvp.router.Router;

public class VipAgreementActivity extends XActivity {
    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.web)
    WebView web;
    /**
     * Opens this screen through Router from the given activity, with no extras.
     */
    public static void show(Activity activity) {
        Router.newIntent(activity)
                .to(VipAgreementActivity.class).launch();
    }
    @Override
    public void initData(Bundle savedInstanceState) {
        initView();
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the annotated fields through VipAgreementActivity_ViewBinding, which searches the
        // window's decor view.
        ButterKnife.bind(this);
    }
    public void initView() {
        mToolbar.setTitle("");
        toolbarTitle.setText("支付协议");
        // The toolbar must be installed first, because the two getSupportActionBar() calls right
        // after it act on the action bar it becomes.
        setSupportActionBar(mToolbar);
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        web.getSettings();

        web.setWebViewClient(new WebViewClient(){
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

            // Links inside the page are not followed
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url){
                return true;

            }
        });
        web.getSettings().setJavaScriptEnabled(true);
        web.loadUrl("https://m.vippay.example//index/Agreement/vipAgreement");
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The home id belongs to the up arrow enabled in initView, and it behaves like the back
        // key.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
    @Override
    public int getLayoutId() {
        return R.layout.activity_vip_agreement;
    }

    /**
     * No presenter is used by this screen.
     */
    @Override
    public Object newP() {
        return null;
    }
}
