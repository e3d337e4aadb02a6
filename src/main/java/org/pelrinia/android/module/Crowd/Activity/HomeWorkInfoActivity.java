/*
 * Shows one homework of a group. show packs the group id and homework id as string extras, and
 * initData reads them back under the same keys. initData then adds the account uid and hands the
 * map to the presenter's getHomeWorkInfo. setData fills the four text views from a
 * HomeWorkInfoResult. The views are bound in initData, so setData relies on initData having run
 * first.
 */
package org.pelrinia.android.module.Crowd.Activity;

import android.app.Activity;
import android.os.Bundle;
import android.text.Html;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import java.text.SimpleDateFormat;
import java.util.HashMap;
import java.util.Map;

import org.pelrinia.android.Base.XActivity;
import org.pelrinia.android.R;
import org.pelrinia.android.module.Crowd.Model.HomeWorkInfoBean;
import org.pelrinia.android.module.Crowd.Model.HomeWorkInfoResult;
import org.pelrinia.android.module.Crowd.presenter.HomeWorkInfoPresent;
import org.melrodor.mvp.Account.AccountManager;
import org.melrodor.mvp.router.Router;

/**
 * One homework of the group: its title, what to do, its time span and the member's own answer;
 * the member hands it in on SubmitHomeWorkActivity.
 */
public class HomeWorkInfoActivity extends XActivity<HomeWorkInfoPresent> {
    /**
     * These four views are bound in initData and written only by setData, so they stay null until
     * initData runs.
     */
    private TextView name;
    private TextView time;
    private TextView content;
    private TextView status;

    public static void show(Activity activity, String crowd_id, String crowd_work_id) {
        Router.newIntent(activity)
                .to(HomeWorkInfoActivity.class)
                .putString("crowd_id", crowd_id)
                .putString("crowd_work_id", crowd_work_id)
                .launch();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        Toolbar toolbar = findViewById(R.id.toolbar);
        // The title text goes into the separate toolbar_title view, so the toolbar's built-in
        // title is cleared.
        toolbar.setTitle("");
        ((TextView) findViewById(R.id.toolbar_title)).setText("作业详情");
        setSupportActionBar(toolbar);
        // Turns on the up arrow; its taps arrive as android.R.id.home in onOptionsItemSelected.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        name = findViewById(R.id.home_work_info_name);
        time = findViewById(R.id.home_work_info_time);
        content = findViewById(R.id.home_work_info_content);
        status = findViewById(R.id.home_work_info_status);
        findViewById(R.id.home_work_info_submit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                SubmitHomeWorkActivity.show(context);
            }
        });
        Map<String, String> map = new HashMap<>();
        map.put("crowd_id", getIntent().getStringExtra("crowd_id"));
        map.put("crowd_work_id", getIntent().getStringExtra("crowd_work_id"));
        // getUid() + "" turns the uid into the String the map holds.
        map.put("uid", AccountManager.getInstance(context).getAccount().getUid() + "");
        getP().getHomeWorkInfo(context, map);
    }

    public void setData(HomeWorkInfoResult result) {
        HomeWorkInfoBean bean = result.getResult();
        // With no bean nothing is written, and the views keep their layout text.
        if (bean == null) {
            return;
        }
        SimpleDateFormat format = new SimpleDateFormat("yyyy.MM.dd HH:mm");
        name.setText(bean.getName());
        // The code treats start and end as seconds: times 1000 gives the milliseconds format
        // expects, e.g. 1600 becomes 1600000. The text uses the device's default time zone.
        time.setText(format.format(bean.getStart_time() * 1000L) + " - " + format.format(bean.getEnd_time() * 1000L));
        // A null work_content is swapped for an empty string before Html.fromHtml, so the view
        // then shows nothing.
        content.setText(Html.fromHtml(bean.getWork_content() == null ? "" : bean.getWork_content()));
        // Only status 1 counts as handed in, and shows the submitted label followed by the
        // member's answer; any other value shows the not-submitted label.
        status.setText(bean.getStatus() == 1 ? "已提交：" + bean.getContent() : "未提交");
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // Up acts exactly like the back key; returning true marks the item as handled.
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public HomeWorkInfoPresent newP() {
        return new HomeWorkInfoPresent();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_home_work_info;
    }
}
