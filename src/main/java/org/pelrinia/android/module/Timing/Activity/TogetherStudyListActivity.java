/*
 * Shows who is in one study room: show() starts the activity with the room id, initData builds the
 * toolbar and a four-column grid, then requests that room with the current uid. The response
 * reaches setRoomData, which rebuilds the list with each member's elapsed time and tells the
 * adapter to redraw; failures go to onApiError. The extra written by show() is the one initData
 * reads, so both must use the key "id".
 */
package org.pelrinia.android.module.Timing.Activity;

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
import org.pelrinia.android.lib.net.Api;
import org.pelrinia.android.module.Timing.Adapter.TimingRoomAdapter;
import org.pelrinia.android.module.Timing.Model.TimingRoomBean;
import org.pelrinia.android.module.Timing.Model.TimingRoomResult;
import org.melrodor.mvp.Account.AccountManager;
import org.melrodor.mvp.net.ApiSubscriber;
import org.melrodor.mvp.net.NetError;
import org.melrodor.mvp.net.XApi;
import org.melrodor.mvp.router.Router;

/**
 * The members of a study room (timingroom/timing_room_info), each with the minutes they have
 * studied in it, opened from the timer's "studying together" row.
 */
public class TogetherStudyListActivity extends XActivity {
    Toolbar toolbar;
    TextView toolbarTitle;
    RecyclerView recyclerView;

    /**
     * Created once in initData and handed to the adapter; setRoomData clears and refills this same
     * instance rather than replacing it.
     */
    private List<TimingRoomBean> lists;
    private TimingRoomAdapter adapter;

    public static void show(Activity context, String timingRoomId) {
        Router.newIntent(context)
                .to(TogetherStudyListActivity.class)
                .putString("id", timingRoomId)
                .launch();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_together_study_list;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        toolbar = findViewById(R.id.toolbar);
        toolbarTitle = findViewById(R.id.toolbar_title);
        recyclerView = findViewById(R.id.together_study_list_recyclerView);
        // The empty toolbar title leaves the visible text to the separate title view.
        toolbar.setTitle("");
        toolbarTitle.setText("一起学习");
        // setSupportActionBar must run before getSupportActionBar, which is read right after to
        // show the up arrow that onOptionsItemSelected handles.
        setSupportActionBar(toolbar);
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        lists = new ArrayList<>();
        adapter = new TimingRoomAdapter(context, lists, 0);
        recyclerView.setLayoutManager(new GridLayoutManager(context, 4));
        recyclerView.setAdapter(adapter);
        Map<String, String> map = new HashMap<>();
        // The uid is turned into a string by concatenation because the request map holds only
        // strings.
        map.put("uid", AccountManager.getInstance(context).getAccount().getUid() + "");
        map.put("timing_room_id", getIntent().getStringExtra("id"));
        Api.getService(context)
                .getTimgRoom(map)
                .compose(XApi.<TimingRoomResult>getApiTransformer())
                .compose(XApi.<TimingRoomResult>getScheduler())
                .compose(this.<TimingRoomResult>bindToLifecycle())
                .subscribe(new ApiSubscriber<TimingRoomResult>(context) {
                    @Override
                    public void onNext(TimingRoomResult result) {
                        setRoomData(result);
                    }

                    @Override
                    protected void onFail(NetError error) {
                        onApiError(error);
                    }
                });
    }

    public void setRoomData(TimingRoomResult result) {
        lists.clear();
        // A missing result or list leaves the grid empty, since the list was already cleared
        // above.
        if (result.getResult() != null && result.getResult().getList() != null) {
            for (TimingRoomBean bean : result.getResult().getList()) {
                // Elapsed time is now_time minus start_time from the same response; for example
                // now_time 5400 and start_time 3600 give ing_time 1800.
                bean.setIng_time(result.getResult().getNow_time() - bean.getStart_time());
                lists.add(bean);
            }
        }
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
    public Object newP() {
        return null;
    }
}
