/*
 * Shows the rooms of one category with the category's header details, and offers a fast-join
 * button. show passes id, name and type as string extras. initData reads them, builds the toolbar,
 * swipe-refresh and list adapter, and requests data through the presenter's getUPingDettails with
 * category_id and type. setData takes a RoomListCateResult, replaces the contents of the shared
 * lists, refreshes the adapter and fills the header views. Fast-join and list item taps open
 * RoomLiveActivity with a room id taken from lists.
 */
package org.pelrinia.android.module.Room.Activity;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.superrecycleview.superlibrary.adapter.SuperBaseAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.pelrinia.android.Base.XActivity;
import org.pelrinia.android.R;
import org.pelrinia.android.lib.widget.ToastView;
import org.pelrinia.android.module.Room.Adapter.RoomListCateAdapter;
import org.pelrinia.android.module.Room.Model.RoomListCateList;
import org.pelrinia.android.module.Room.Model.RoomListCateResult;
import org.pelrinia.android.module.Room.persent.RoomListCatePresent;
import org.melrodor.mvp.GlideApp;
import org.melrodor.mvp.net.NetError;
import org.melrodor.mvp.router.Router;

public class RoomListCateActivity extends XActivity<RoomListCatePresent> {

    private  int page = 1;
    private String id;
    private String type;
    private String mName;
    /**
     * Single list instance shared with the adapter; it is only assigned in initData and is
     * otherwise cleared and refilled in place, so the adapter keeps seeing the current rooms.
     */
    private List<RoomListCateList.RoomBean> lists;
    private RoomListCateAdapter mRoomListCateAdapter;
    private List<RoomListCateList> data;

    @BindView(R.id.toolbar_title)
    TextView mTitle;
    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.list_cate_rlv)
    RecyclerView listCateRlv;
    @BindView(R.id.list_cate_sf)
    SwipeRefreshLayout listCateSf;
    @BindView(R.id.room_list_image)
    ImageView mRoomListImage;
    @BindView(R.id.room_list_name)
    TextView mRoomListName;
    @BindView(R.id.room_list_time)
    TextView mRoomListTime;
    @BindView(R.id.room_list_position)
    TextView mRoomListPosition;
    @BindView(R.id.room_list_vacancy)
    TextView mRoomListVacancy;
    @BindView(R.id.room_list_cate_lable)
    TextView roomListCateLable;
    @BindView(R.id.room_fast_join)
    ImageView roomFastJoin;
    public static void show(Activity activity, String id, String name, String type) {
        Router.newIntent(activity)
                .putString("id", id)
                .putString("name", name)
                .putString("type", type)
                .to(RoomListCateActivity.class)
                .launch();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        id = getIntent().getStringExtra("id");
        type = getIntent().getStringExtra("type");
        mName = getIntent().getStringExtra("name");
        // Created before initView because the adapter is built around this same list.
        lists = new ArrayList<>();
        initView();
        getData(true);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    private void initView() {
        mToolbar.setTitle("");
        mTitle.setText(mName);
        super.setSupportActionBar(mToolbar);
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        listCateSf.setColorSchemeColors(Color.parseColor("#FF9400"));
        // Pull-to-refresh repeats the same request; setData stops the spinner when the result is
        // applied.
        listCateSf.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                getData(false);
            }
        });

        mRoomListCateAdapter = new RoomListCateAdapter(this, lists);
        listCateRlv.setAdapter(mRoomListCateAdapter);
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(this);
        listCateRlv.setLayoutManager(mLayoutManager);
        mRoomListCateAdapter.setOnItemClickListener(new SuperBaseAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int i) {
                RoomLiveActivity.show(RoomListCateActivity.this, lists.get(Math.max(i + 1, 0)).getRoom_id() + "");
            }
        });
    }

    @Override
    public RoomListCatePresent newP() {
        return new RoomListCatePresent();
    }

    public void getData(boolean i) {
        Map<String, String> map = new HashMap<>();
        map.put("category_id",id);
        // type + "" sends the text null when the type extra is missing.
        map.put("type", type+"");
        getP().getUPingDettails(this,map);
    }

    public void setData(RoomListCateResult roomListCateResult) {
        // Clearing first makes a refresh replace the rooms instead of appending; with a null or
        // empty room list the list stays empty and the adapter still redraws.
        lists.clear();
        if (roomListCateResult.getResult().getRoom()!= null && roomListCateResult.getResult().getRoom().size() > 0) {
            lists.addAll(roomListCateResult.getResult().getRoom());
        }
        mRoomListCateAdapter.notifyDataSetChanged();
        listCateSf.setRefreshing(false);
        // The same default drawable shows while loading and when the load fails.
        GlideApp.with(context).load(roomListCateResult.getResult().getUrl()).placeholder(R.drawable.bg_morentu).error(R.drawable.bg_morentu).into(mRoomListImage);
        String startTime = roomListCateResult.getResult().getOpen_time();
        String endTime = roomListCateResult.getResult().getClose_time();
        // Concatenating with "" turns a null introduction into the text null, which the check
        // below swaps for a fixed default line; an introduction that literally reads null is
        // replaced too.
        roomListCateLable.setText(roomListCateResult.getResult().getIntroduction()+"");
        // A missing time appears as null, e.g. an open time of 08:00 with no close time shows
        // 08:00~null after the prefix.
        mRoomListTime.setText("开放时间:" + startTime + "~" + endTime);
        mRoomListName.setText(roomListCateResult.getResult().getName());
        // The vacancy count is turned into text with + "".
        mRoomListVacancy.setText(roomListCateResult.getResult().getVacancy_num() + "");
        if (roomListCateLable.getText().toString().equals("null")){
            roomListCateLable.setText("答疑时间到一起加油");
        }
    }

    @OnClick(R.id.room_fast_join)
    public void onClick() {
        if (lists!=null && lists.size()>0){
            // Scans rooms in list order and opens the first with fewer than 4 users, e.g. user
            // counts 4, 5, 2 open the third room. The toast in the loop fires only at the last
            // index, so it shows once when every room is full; an empty list toasts from the else
            // branch.
            for (int i = 0; i < lists.size(); i++){
                if(lists.get(i).getUser().size()< 4) {
                    RoomLiveActivity.show(RoomListCateActivity.this, lists.get(i).getRoom_id() + "");
                    break;
                }else {
                    if (i == lists.size() -1){
                        ToastView.toast(context, "暂无可加入的房间！");
                    }
                }
            }
        }else{
            ToastView.toast(context, "暂无可加入的房间！");
        }
    }

    @Override
    public void onApiError(NetError error) {
        super.onApiError(error);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the @BindView fields and wires the fast-join click through
        // RoomListCateActivity_ViewBinding.
        ButterKnife.bind(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_room_list_cate;
    }
}
