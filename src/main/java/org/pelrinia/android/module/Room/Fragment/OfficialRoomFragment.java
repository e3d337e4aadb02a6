/*
 * initData reads the crowd ids from the arguments, binds the room-list layout shared with the
 * other tabs, sets up the list and subscribes to RefreshRoom bus events. It then loads the data.
 * getData requests the official rooms and today's study time, and setData and setStudyData apply
 * the answers. setInvitationCode clears the clipboard and enters the room the code resolved to,
 * carrying the same crowd ids. The bus subscription lasts until onDestroy.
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
import org.pelrinia.android.lib.utils.ClipBoardUtil;
import org.pelrinia.android.module.Room.Activity.RoomLiveActivity;
import org.pelrinia.android.module.Room.Adapter.OffciaRoomListAdapter;
import org.pelrinia.android.module.Room.Model.InvitationCodeResult;
import org.pelrinia.android.module.Room.Model.RoomOfficialBean;
import org.pelrinia.android.module.Room.Model.RoomOfficialList;
import org.pelrinia.android.module.Room.Model.RoomVipResult;
import org.pelrinia.android.module.Room.Model.TodayTimeResult;
import org.pelrinia.android.module.Room.persent.OfficialRoomPresent;

/**
 * RoomListActivity's first tab: the official rooms (room/list), today's study time, and a tap that
 * enters a room with the crowd ids the list screen was opened with.
 */
public class OfficialRoomFragment extends XFragment<OfficialRoomPresent> {
    private RecyclerView recyclerView;
    private TextView todayTime, noData;
    /**
     * Shared with the adapter and cleared and refilled in place on each answer.
     */
    private final List<RoomOfficialBean> lists = new ArrayList<>();
    private OffciaRoomListAdapter adapter;
    /**
     * Forwarded to RoomLiveActivity on every room entry; both are null without arguments.
     */
    private String crowd_id, crowd_task_id;

    @Override
    public void initData(Bundle savedInstanceState) {
        if (getArguments() != null) {
            crowd_id = getArguments().getString("crowd_id");
            crowd_task_id = getArguments().getString("crowd_task_id");
        }
        // The view must already exist here, because getView returns null before the fragment's
        // view is created.
        View root = getView();
        recyclerView = root.findViewById(R.id.room_list_recycler);
        todayTime = root.findViewById(R.id.room_list_today_time);
        noData = root.findViewById(R.id.room_list_no_data);
        adapter = new OffciaRoomListAdapter(context, lists);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new SuperBaseAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int i) {
                RoomLiveActivity.show(context, lists.get(i + 1).getRoom_id() + "", crowd_id, crowd_task_id);
            }
        });
        // A RefreshRoom event reloads both requests, so this tab keeps up with room changes made
        // elsewhere.
        BusProvider.getBus().subscribe(this, new RxBus.Callback<RefreshRoom>() {
            @Override
            public void onEvent(RefreshRoom refreshRoom) {
                getData();
            }
        });
        getData();
    }

    public void getData() {
        // Only the room list request takes the uid map; the study time request takes none.
        Map<String, String> map = new HashMap<>();
        map.put("uid", AccountManager.getInstance(context).getAccount().getUid() + "");
        getP().getRoomOfficialList(context, map);
        getP().getTodayTime(context);
    }

    public void setData(RoomOfficialList data) {
        lists.clear();
        // A null result or a null room list leaves the list empty instead of keeping the old
        // rooms.
        if (data.getResult() != null && data.getResult().getRoom_list() != null) {
            lists.addAll(data.getResult().getRoom_list());
        }
        adapter.notifyDataSetChanged();
        // With no rooms the no-data text shows, and it hides again once rooms arrive.
        noData.setVisibility(lists.isEmpty() ? View.VISIBLE : View.GONE);
    }

    public void setVipData(RoomVipResult result) {
    }

    public void setStudyData(TodayTimeResult result) {
        if (result.getResult() != null) {
            // The minutes are cast to int, so any fraction is dropped: 42.9 becomes 42.
            todayTime.setText("今日学习" + (int) result.getResult().getToday_study_minute() + "分钟");
        }
    }

    public void setInvitationCode(InvitationCodeResult result) {
        // The clipboard is emptied first, even when the result holds no room.
        clearClipBoard();
        if (result != null && result.getResult() != null) {
            RoomLiveActivity.show(context, result.getResult().getRoom_id() + "", crowd_id, crowd_task_id);
        }
    }

    public void clearClipBoard() {
        ClipBoardUtil.clearClipboard();
    }

    @Override
    public void onDestroy() {
        // Stops bus events from reaching this fragment once it is destroyed.
        BusProvider.getBus().unregister(this);
        super.onDestroy();
    }

    @Override
    public int getLayoutId() {
        // The create button in this shared layout is left as the layout defines it.
        return R.layout.fragment_room_list_tab;
    }

    @Override
    public OfficialRoomPresent newP() {
        return new OfficialRoomPresent();
    }
}
