/*
 * Lists past export records for the signed-in account. initData sets up the toolbar, a detail
 * dialog and an adapter over a shared list, then asks OldRecordPresenter for records by the
 * account uid. setData appends a result's records to that same list, or shows a no-data layout
 * when there are none. Tapping a row's detail opens the dialog with the export time range and
 * email.
 */
package org.pelrinia.android.module.Timing.Activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.pelrinia.android.Base.XActivity;
import org.pelrinia.android.R;
import org.pelrinia.android.lib.widget.dialog.OutDetailDialog;
import org.pelrinia.android.module.Timing.Adapter.OldRecordAdapter;
import org.pelrinia.android.module.Timing.Model.ExportRecordList;
import org.pelrinia.android.module.Timing.Model.ExportRecordResult;
import org.pelrinia.android.module.Timing.persent.OldRecordPresenter;
import org.melrodor.mvp.Account.AccountManager;
import org.melrodor.mvp.router.Router;

public class OldRecordActivity extends XActivity<OldRecordPresenter> {
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;

    @BindView(R.id.old_record_recyclerView)
    RecyclerView oldRecordRecyclerView;
    @BindView(R.id.no_data_rl)
    RelativeLayout noDataRl;

    private OldRecordAdapter adapter;
    /**
     * The adapter holds this same list, and setData adds to it in place before notifying, so the
     * list must not be replaced after initView.
     */
    private List<ExportRecordList> list;

    private SimpleDateFormat sdf;
    private OutDetailDialog outDetailDialog;

    public static void show(Activity activity) {
        Router.newIntent(activity)
                .to(OldRecordActivity.class)
                .launch();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_old_record;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // initView must run first because the request's result handling and the click handler use
        // the list, adapter and dialog it creates.
        initView();
        getData();
    }

    private void getData() {
        Map<String, String> params = new HashMap<>();
        // The uid is turned into text because the params map takes only strings.
        params.put("uid", "" + AccountManager.getInstance(context).getAccount().getUid());
        getP().getExportRecord(context, params);
    }

    private void initView() {
        toolbar.setTitle("");
        toolbarTitle.setText("历史记录");
        // toolbar为标题栏，替换ActionBar
        setSupportActionBar(toolbar);
        //设置ActionBar左侧返回箭头
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        sdf = new SimpleDateFormat("yyyy年M月dd日 HH:mm");
        outDetailDialog = new OutDetailDialog(context);

        list = new ArrayList<>();
        adapter = new OldRecordAdapter(context, list);
        oldRecordRecyclerView.setAdapter(adapter);
        oldRecordRecyclerView.setLayoutManager(new LinearLayoutManager(context));
        adapter.setItemOutDetailClickListener(new OldRecordAdapter.itemOutDetailClickListener() {
            @Override
            public void onClick(View view, ExportRecordList bean) {
                // The time range joins the start and end values with a hyphen; for example,
                // "10:00" and "11:00" give "10:00-11:00".
                outDetailDialog.showDialog(bean.getExport_start_time() + "-" + bean.getExport_end_time(), bean.getEmail());
            }
        });

    }

    public void setData(ExportRecordResult bean) {
        // A null or empty result hides the list and shows the no-data layout, but it does not
        // clear items already shown.
        if (bean.getResult() != null && bean.getResult().size() > 0) {
            oldRecordRecyclerView.setVisibility(View.VISIBLE);
            noDataRl.setVisibility(View.GONE);

            // Records are appended rather than replacing earlier ones, so two calls to setData
            // show both batches.
            list.addAll(bean.getResult());
            adapter.notifyDataSetChanged();

        } else {
            oldRecordRecyclerView.setVisibility(View.GONE);
            noDataRl.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 处理标题栏返回键
     *
     * @param item
     * @return
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // The toolbar's back arrow, enabled in initView, reports android.R.id.home and is
            // handled like the system back key.
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * 新建一个委托类
     *
     * @return
     */
    @Override
    public OldRecordPresenter newP() {
        return new OldRecordPresenter();
    }
}
