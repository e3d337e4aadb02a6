/*
 * Shows every medal in a three-column grid. initData attaches the adapter to the shared list and
 * sends the uid to the presenter. The reply comes back through setData, which replaces the list
 * contents and refreshes the grid.
 */
package org.pelrinia.android.module.User.Activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.MenuItem;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.pelrinia.android.Base.XActivity;
import org.pelrinia.android.R;
import org.pelrinia.android.module.User.Adapter.MyMedalWallAdapter;
import org.pelrinia.android.module.User.Model.MyMedalWallList;
import org.pelrinia.android.module.User.Model.MyMedalWallResult;
import org.pelrinia.android.module.User.present.MyMedalWallPresent;
import org.melrodor.mvp.Account.AccountManager;
import org.melrodor.mvp.router.Router;

/**
 * The medal wall: every medal, the ones got in colour.
 */
public class MedalWallActivity extends XActivity<MyMedalWallPresent> {
    /**
     * The adapter holds this same list, so it is only cleared and refilled, never replaced.
     */
    private final List<MyMedalWallList> lists = new ArrayList<>();
    private MyMedalWallAdapter adapter;

    public static void show(Activity activity) {
        Router.newIntent(activity)
                .to(MedalWallActivity.class)
                .launch();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setTitle("");
        ((TextView) findViewById(R.id.toolbar_title)).setText("勋章墙");
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        RecyclerView recyclerView = findViewById(R.id.medal_wall_recyclerview);
        recyclerView.setLayoutManager(new GridLayoutManager(context, 3));
        adapter = new MyMedalWallAdapter(context, lists);
        recyclerView.setAdapter(adapter);
        Map<String, String> map = new HashMap<>();
        // The uid travels in the request map as its decimal string.
        map.put("uid", AccountManager.getInstance(context).getAccount().getUid() + "");
        // Sent after the grid has its adapter, so setData can always notify it.
        getP().getMedalWallList(context, map);
    }

    public void setData(MyMedalWallResult result) {
        // Cleared first, so a null result shows an empty grid instead of stale medals.
        lists.clear();
        if (result.getResult() != null) {
            lists.addAll(result.getResult());
        }
        // A full refresh is used because the whole list has been replaced.
        adapter.notifyDataSetChanged();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_medal_wall;
    }

    @Override
    public MyMedalWallPresent newP() {
        // Supplies the presenter type this screen declares; the request above is made through it.
        return new MyMedalWallPresent();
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
