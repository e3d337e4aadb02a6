/*
 * initData binds the room-list layout shared with the other tabs, sets up the category list and
 * subscribes to RefreshRoom bus events before the first load. getData sends the uid to the
 * presenter's getRoomOfficialList and asks for today's study time. setData fills the list from an
 * OtherRoomResult, and setStudyData shows the minutes. A category tap passes the category's id,
 * name and type to RoomListCateActivity, with the id and type as strings. Unlike the other two
 * tabs, it reads no fragment arguments.
 */
package org.pelrinia.android.module.Room.Fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.rxbus.RxBus;
import com.superrecycleview.superlibrary.adapter.SuperBaseAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.melrodor.mvp.Account.AccountManager;
import org.melrodor.mvp.event.BusProvider;
import org.pelrinia.android.Base.XFragment;
import org.pelrinia.android.R;
import org.pelrinia.android.lib.Message.RefreshRoom;
import org.pelrinia.android.module.Room.Activity.RoomListCateActivity;
import org.pelrinia.android.module.Room.Adapter.OtherRoomAdapter;
import org.pelrinia.android.module.Room.Model.OtherRoomBean;
import org.pelrinia.android.module.Room.Model.OtherRoomResult;
import org.pelrinia.android.module.Room.Model.RoomVipResult;
import org.pelrinia.android.module.Room.Model.TodayTimeResult;
import org.pelrinia.android.module.Room.persent.OtherRoomPresent;

/**
 * RoomListActivity's third tab: the help categories (category/get_help_list); a tap opens the
 * category's room list (RoomListCateActivity).
 */
public class OtherRoomFragment extends XFragment<OtherRoomPresent> {
    private RecyclerView recyclerView;
    private TextView todayTime, noData;
    /**
     * Category list shared with the adapter and refilled in place.
     */
    private final List<OtherRoomBean> lists = new ArrayList<>();
    private OtherRoomAdapter adapter;

    @Override
    public void initData(Bundle savedInstanceState) {
        // getView is null before the fragment's view exists, so initData relies on running after
        // it is created.
        View root = getView();
        recyclerView = root.findViewById(R.id.room_list_recycler);
        todayTime = root.findViewById(R.id.room_list_today_time);
        noData = root.findViewById(R.id.room_list_no_data);
        adapter = new OtherRoomAdapter(context, lists);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new SuperBaseAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int i) {
                OtherRoomBean bean = lists.get(i + 1);
                // The id and type are turned into strings by concatenation with an empty string.
                RoomListCateActivity.show(context, bean.getCategory_id() + "", bean.getName(), bean.getType() + "");
            }
        });
        // Each RefreshRoom event reloads both requests, the same as the other room tabs.
        BusProvider.getBus().subscribe(this, new RxBus.Callback<RefreshRoom>() {
            @Override
            public void onEvent(RefreshRoom refreshRoom) {
                getData();
            }
        });
        getData();
    }

    public void getData() {
        Map<String, String> map = new HashMap<>();
        // The map carries only the uid; getTodayTime takes no map.
        map.put("uid", AccountManager.getInstance(context).getAccount().getUid() + "");
        getP().getRoomOfficialList(context, map);
        getP().getTodayTime(context);
    }

    public void setData(OtherRoomResult data) {
        lists.clear();
        // A null result leaves the list empty, so the no-data text shows.
        if (data.getResult() != null) {
            lists.addAll(data.getResult());
        }
        adapter.notifyDataSetChanged();
        // The no-data text follows the list: shown when empty, hidden otherwise.
        noData.setVisibility(lists.isEmpty() ? View.VISIBLE : View.GONE);
    }

    public void setVipData(RoomVipResult result) {
    }

    public void setStudyData(TodayTimeResult result) {
        if (result.getResult() != null) {
            // The int cast drops any fractional minutes before the text is built.
            todayTime.setText("今日学习" + (int) result.getResult().getToday_study_minute() + "分钟");
        }
    }

    @Override
    public void onDestroy() {
        // Removing the subscription keeps later bus events from calling getData on a destroyed
        // fragment.
        BusProvider.getBus().unregister(this);
        super.onDestroy();
    }

    @Override
    public int getLayoutId() {
        // The same layout the official and created-room tabs use.
        return R.layout.fragment_room_list_tab;
    }

    @Override
    public OtherRoomPresent newP() {
        return new OtherRoomPresent();
    }
}
