/*
 * Shows a title and an HTML body passed in the launching intent; images referenced in the HTML are
 * loaded through HtmlHttpImageGetter. show packs both strings as extras and starts the screen.
 * onCreate binds the views, styles the status bar, then reads the extras and fills the views.
 * initData is empty, so all setup happens in onCreate after binding. The back image finishes the
 * activity.
 */
package org.pelrinia.android.module.calendar.Activity;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.gyf.immersionbar.ImmersionBar;

import org.pelrinia.android.Base.XActivity;
import org.pelrinia.android.R;
import org.melrodor.mvp.router.Router;
import org.sufficientlysecure.htmltextview.HtmlHttpImageGetter;
import org.sufficientlysecure.htmltextview.HtmlTextView;
import org.sufficientlysecure.htmltextview.OnClickATagListener;

public class HtmlTextViewActivity extends XActivity {
    @BindView(R.id.html_text_back)
    ImageView htmlTextBack;
    @BindView(R.id.html_textview)
    HtmlTextView htmlTextview;
    private String content;
    @BindView(R.id.html_text_title)
    TextView htmlTextTitle;
    private String title;


    @Override
    public int getLayoutId() {
        return R.layout.activity_html_text_view;
    }

    @Override
    public void initData(Bundle savedInstanceState) {

    }


    @Override
    public Object newP() {
        return null;
    }


    /**
     * Either string may be null or empty. onCreate then skips that view and leaves its layout
     * default.
     */
    public static void show(Activity activity, String content, String title) {
        Router.newIntent(activity)
                .to(HtmlTextViewActivity.class)
                .putString("content", content)
                .putString("title", title)
                .launch();
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        ButterKnife.bind(this);

        // Dark status bar icons are requested first; a second builder then makes the status bar
        // fully transparent.
        ImmersionBar.with(this)
                .statusBarDarkFont(true, 0.2f)
                .init();

        ImmersionBar.with(this).transparentStatusBar()  //全透明
                .init();
        content = getIntent().getStringExtra("content");
        title = getIntent().getStringExtra("title");
        if (!TextUtils.isEmpty(title)) {
            htmlTextTitle.setText(title);
        }
        if (!TextUtils.isEmpty(content)) {
            // The image getter is given this same view so that img sources in the HTML are
            // resolved for display in it.
            htmlTextview.setHtml(content, new HtmlHttpImageGetter(htmlTextview));
        }
        // The anchor listener returns false, so it reports no link tap as handled.
        htmlTextview.setOnClickATagListener(new OnClickATagListener() {
            @Override
            public boolean onClick(View widget, String spannedText, String href) {
                return false;
            }
        });

    }


    @OnClick(R.id.html_text_back)
    public void onViewClicked() {
        finish();
    }
}
