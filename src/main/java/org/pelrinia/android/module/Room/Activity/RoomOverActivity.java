/*
 * Opened through show, with a timing id passed in the intent extra id. initData binds the views
 * and sets up the toolbar, plus a horizontal list of recommended users. That list's
 * setTiemOverHead callback opens the tapped user's personal center. It then asks the presenter for
 * the recommended users by the current uid, and for a topic with type 0. The presenter's answers
 * come back through setTimingData and setTopicData. A tap on the like text sends the uid and
 * timing id, and setTimefav marks that text selected and shows a toast.
 */
package org.pelrinia.android.module.Room.Activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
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
import org.pelrinia.android.lib.widget.ToastView;
import org.pelrinia.android.module.Attention.Model.AttentionTimingList;
import org.pelrinia.android.module.Timing.Adapter.RoomUSerAdapter;
import org.pelrinia.android.module.Timing.Model.TimeTopic;
import org.pelrinia.android.module.Timing.persent.RoomOverPresent;
import org.pelrinia.android.module.User.Activity.PersonalCenterActivity;
import org.melrodor.mvp.Account.AccountManager;
import org.melrodor.mvp.router.Router;

/**
 * Shown when a study session in a room is over: the punch-in topic, a like for the session
 * (timing/fav) and users recommended to follow (dynamic/advice).
 */
public class RoomOverActivity extends XActivity<RoomOverPresent> {
    Toolbar toolbar;
    TextView toolbarTitle;
    TextView roomOverTopicTv;
    TextView roomOverFavTv;
    RecyclerView roomOverRecyclerView;

    /**
     * Shared with the adapter and refilled in place, so the adapter always reads the same list
     * object.
     */
    private List<AttentionTimingList.RecommendListBean> lists;
    private RoomUSerAdapter adapter;
    /**
     * Read from the launch intent and sent with each like request; it is null if the extra was
     * absent.
     */
    private String timingId;

    public static void show(Activity activity, String timingId) {
        Router.newIntent(activity)
                .to(RoomOverActivity.class)
                .putString("id", timingId)
                .launch();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_room_over;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        toolbar = findViewById(R.id.toolbar);
        toolbarTitle = findViewById(R.id.toolbar_title);
        roomOverTopicTv = findViewById(R.id.room_over_topic_tv);
        roomOverFavTv = findViewById(R.id.room_over_fav_tv);
        roomOverRecyclerView = findViewById(R.id.room_over_recyclerView);
        // The like text is the only view wired to onClick.
        roomOverFavTv.setOnClickListener(this::onClick);
        // The toolbar's own title is emptied because the toolbarTitle view shows the screen's
        // title instead.
        toolbar.setTitle("");
        toolbarTitle.setText("学习结束");
        setSupportActionBar(toolbar);
        // getSupportActionBar gives the toolbar only after setSupportActionBar, so these calls
        // must come after it.
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        timingId = getIntent().getStringExtra("id");
        lists = new ArrayList<>();
        adapter = new RoomUSerAdapter(context, lists);
        adapter.setTiemOverHead(new RoomUSerAdapter.TiemOverHead() {
            @Override
            public void setTiemOverHeadOnClick(int position) {
                // The position is looked up in the shared list at tap time, so it matches the
                // latest setTimingData.
                PersonalCenterActivity.show(context, 2, "" + lists.get(position).getUid());
            }
        });
        roomOverRecyclerView.setLayoutManager(new LinearLayoutManager(context, RecyclerView.HORIZONTAL, false));
        roomOverRecyclerView.setAdapter(adapter);
        // The uid is turned into a string by concatenation, because the request map holds only
        // strings.
        String uid = AccountManager.getInstance(context).getAccount().getUid() + "";
        Map<String, String> map = new HashMap<>();
        map.put("uid", uid);
        getP().getTimingUserList(context, map);
        Map<String, String> topicMap = new HashMap<>();
        topicMap.put("type", "0");
        getP().getTopic(context, topicMap);
    }

    public void onClick(View view) {
        Map<String, String> map = new HashMap<>();
        map.put("uid", AccountManager.getInstance(context).getAccount().getUid() + "");
        map.put("timing_id", timingId);
        getP().getTimeFav(context, map);
    }

    public void setTimingData(AttentionTimingList result) {
        lists.clear();
        // A null result or a null recommend list leaves the list empty instead of failing.
        if (result != null && result.getRecommend_list() != null) {
            lists.addAll(result.getRecommend_list());
        }
        adapter.notifyDataSetChanged();
    }

    public void setTimefav() {
        // Marks the like text selected and confirms with a toast.
        roomOverFavTv.setSelected(true);
        ToastView.toast(context, "点赞成功");
    }

    public void setTopicData(TimeTopic result) {
        if (result.getResult() != null) {
            // The topic name is wrapped in hash marks, so a topic named Reading shows as
            // #Reading#.
            roomOverTopicTv.setText("#" + result.getResult().getName() + "#");
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The home arrow enabled in initData arrives as android.R.id.home and acts as back.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public RoomOverPresent newP() {
        return new RoomOverPresent();
    }
}
