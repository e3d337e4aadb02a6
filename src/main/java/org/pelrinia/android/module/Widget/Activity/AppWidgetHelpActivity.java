/*
 * Shows the widget help screen: a toolbar with a fixed title and an up button over the
 * activity_app_widget_help layout, with no presenter behind it.
 */
package org.pelrinia.android.module.Widget.Activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.OnClick;

import com.zj.singclick.SingleClick;

import org.pelrinia.android.Base.XActivity;
import org.pelrinia.android.R;
import org.melrodor.mvp.router.Router;

/**
 * 小组件帮助界面
 */
public class AppWidgetHelpActivity extends XActivity {

    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    /**
     * Starts this screen from the given activity through Router, passing no extras.
     */
    public static void show(Activity activity){
        Router.newIntent(activity).to(AppWidgetHelpActivity.class).launch();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        initView();
    }

    private void initView() {
        // The toolbar's own title is blanked so the text set on toolbar_title is the only title
        // shown.
        mToolbar.setTitle("");
        toolbarTitle.setText("小组件帮助");
        // setSupportActionBar must come before getSupportActionBar, which would otherwise return
        // null here.
        setSupportActionBar(mToolbar);
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }

    @Override
    public Object newP() {
        // No presenter is created for this screen.
        return null;
    }

    @SingleClick(500L)
    @OnClick({R.id.widgetHelp_tv_todoWidget, R.id.widgetHelp_tv_checkInWidget, R.id.widgetHelp_tv_memoWidget, R.id.widgetHelp_tv_anniversaryWidget})
    public void onClick(View v) {
        v.getId();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_app_widget_help;
    }
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // android.R.id.home is the up button enabled in initView; returning true marks the tap as
        // handled.
        if (item.getItemId() == android.R.id.home){
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
