package org.pelrinia.android.module.Login.Activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.superrecycleview.superlibrary.adapter.SuperBaseAdapter;

import java.util.ArrayList;
import java.util.List;

import org.pelrinia.android.Base.XActivity;
import org.pelrinia.android.R;
import org.pelrinia.android.module.Login.Adapter.LoginHelpAdapter;
import org.pelrinia.android.module.Login.Model.LoginHelpBean;
import org.pelrinia.android.module.Login.Model.LoginHelpResult;
import org.pelrinia.android.module.Login.present.LoginHelpPresent;
import org.melrodor.mvp.router.Router;

/**
 * "Problems logging in": the server's list of log-in problems; a tap opens LoginHelpInfoActivity
 * to describe that problem.
 */
public class LoginHelpListActivity extends XActivity<LoginHelpPresent> {
    private final List<LoginHelpBean> lists = new ArrayList<>();
    private LoginHelpAdapter adapter;

    public static void show(Activity activity) {
        Router.newIntent(activity)
                .to(LoginHelpListActivity.class)
                .launch();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setTitle("");
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        RecyclerView recyclerView = findViewById(R.id.login_help_list);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new LoginHelpAdapter(this, lists);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new SuperBaseAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                LoginHelpInfoActivity.show(LoginHelpListActivity.this, lists.get(position + 1));
            }
        });
        getP().getLoginHelp(this);
    }

    public void setData(LoginHelpResult result) {
        lists.clear();
        if (result.getResult() != null && result.getResult().getList() != null) {
            lists.addAll(result.getResult().getList());
        }
        adapter.setDatas(lists);
        adapter.notifyDataSetChanged();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_login_help_list;
    }

    @Override
    public LoginHelpPresent newP() {
        return new LoginHelpPresent();
    }
}
