/*
 * Shows the user's learning badges in a grouped list, with a header count of badges earned, and
 * opens the medal wall from the header. initData sends the uid to the presenter, whose reply lands
 * in setData. setData fills the shared list and the count text together, then refreshes the
 * adapter.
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
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.pelrinia.android.Base.XActivity;
import org.pelrinia.android.R;
import org.pelrinia.android.module.User.Adapter.MyLearningBadgeAdapter;
import org.pelrinia.android.module.User.Model.MyLearningBadgeBean;
import org.pelrinia.android.module.User.Model.MyLearningBadgeResult;
import org.pelrinia.android.module.User.present.MyLearningBadgePresent;
import org.melrodor.mvp.Account.AccountManager;
import org.melrodor.mvp.router.Router;

/**
 * My learning badges by group, with how many of each group I got; the medal wall from the header.
 */
public class LearningBadgeActivity extends XActivity<MyLearningBadgePresent> {
    private final List<MyLearningBadgeBean> lists = new ArrayList<>();
    private MyLearningBadgeAdapter adapter;
    /**
     * Looked up in initData before the request goes out, so setData can write the count into it.
     */
    TextView badgeNums;

    public static void show(Activity activity) {
        Router.newIntent(activity)
                .to(LearningBadgeActivity.class)
                .launch();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setTitle("");
        ((TextView) findViewById(R.id.toolbar_title)).setText("学习徽章");
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        badgeNums = findViewById(R.id.learning_badge_nums);
        findViewById(R.id.learning_badge_wall).setOnClickListener(new android.view.View.OnClickListener() {
            @Override
            public void onClick(android.view.View v) {
                // The wall screen gets only the context and loads its own data.
                MedalWallActivity.show(context);
            }
        });
        RecyclerView recyclerView = findViewById(R.id.learning_badge_recyclerview);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        adapter = new MyLearningBadgeAdapter(context, lists);
        recyclerView.setAdapter(adapter);
        Map<String, String> map = new HashMap<>();
        // The uid goes into the request map as a string, e.g. 57 becomes "57".
        map.put("uid", AccountManager.getInstance(context).getAccount().getUid() + "");
        getP().getLearningBadgeList(context, map);
    }

    public void setData(MyLearningBadgeResult result) {
        // The list is always cleared, but the count text changes only when the result is present,
        // so a null result empties the list and keeps the previous count.
        lists.clear();
        if (result.getResult() != null) {
            // Builds the "earned N badges" text; e.g. a getMedal_nums of 5 shows "已获得5枚徽章".
            badgeNums.setText("已获得" + result.getResult().getMedal_nums() + "枚徽章");
            // Groups are added only when medal_info is non-null; the count above is shown either
            // way.
            if (result.getResult().getMedal_info() != null) {
                lists.addAll(result.getResult().getMedal_info());
            }
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_learning_badge;
    }

    @Override
    public MyLearningBadgePresent newP() {
        return new MyLearningBadgePresent();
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
