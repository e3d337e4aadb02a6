/*
 * Shows the exams whose scores can be looked up. initData attaches the adapter and sends the
 * presenter's doInquire request. The reply comes back through setData, which replaces the shared
 * list and refreshes the adapter.
 */
package org.pelrinia.android.module.User.Activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.MenuItem;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import org.pelrinia.android.Base.XActivity;
import org.pelrinia.android.R;
import org.pelrinia.android.module.User.Model.InquireList;
import org.pelrinia.android.module.User.Model.InquireResult;
import org.pelrinia.android.module.User.present.InquirePresent;
import org.melrodor.mvp.router.Router;

/**
 * Score inquiry: the exams whose scores can be looked up.
 */
public class InquireActivity extends XActivity<InquirePresent> {
    /**
     * The adapter was given this same list instance, so it is changed in place and never
     * reassigned.
     */
    private final List<InquireList> lists = new ArrayList<>();
    private MyInquireAdapter adapter;

    public static void show(Activity activity) {
        Router.newIntent(activity)
                .to(InquireActivity.class)
                .launch();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setTitle("");
        ((TextView) findViewById(R.id.toolbar_title)).setText("成绩查询");
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        RecyclerView recyclerView = findViewById(R.id.inquire_recyclerview);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        adapter = new MyInquireAdapter(context, lists);
        recyclerView.setAdapter(adapter);
        // Sent after the adapter is attached, since setData calls notifyDataSetChanged on it.
        getP().doInquire(context);
    }

    public void setData(InquireResult result) {
        // Cleared first, so a reply with a null result leaves an empty list instead of the old
        // rows.
        lists.clear();
        if (result.getResult() != null) {
            lists.addAll(result.getResult());
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_inquire;
    }

    @Override
    public InquirePresent newP() {
        // Supplies the presenter type this activity declares; the request above is made through
        // getP.
        return new InquirePresent();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
