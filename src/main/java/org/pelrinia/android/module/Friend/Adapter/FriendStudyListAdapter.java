/*
 * Renders each FriendStudyResult as one card holding two nested friend lists, one for type-1
 * entries and one for type-2 entries. convert splits the result's list by type. For each group
 * that is not empty, it shows a header with the count and installs a new FriendStudyAdapter with a
 * vertical LinearLayoutManager; an empty group hides its header and list. Join taps from either
 * nested adapter are forwarded to this adapter's onTogetherRoomListener, which the host sets
 * through the setter.
 */
package org.pelrinia.android.module.Friend.Adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.superrecycleview.superlibrary.adapter.BaseViewHolder;
import com.superrecycleview.superlibrary.adapter.SuperBaseAdapter;

import java.util.ArrayList;
import java.util.List;

import org.pelrinia.android.R;
import org.pelrinia.android.module.Friend.Model.FriendStudyListBean;
import org.pelrinia.android.module.Friend.Model.FriendStudyResult;

public class FriendStudyListAdapter extends SuperBaseAdapter<FriendStudyResult> {
    private Context context;

    public FriendStudyListAdapter(Context context, List<FriendStudyResult> items) {
        super(context, items);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, FriendStudyResult item, int position) {

        // Rebuilt on every bind, so the nested adapters hold only this card's entries.
        List<FriendStudyListBean> roomList  = new ArrayList<>();
        List<FriendStudyListBean> timingList = new ArrayList<>();

        //处理自习室列表数据和计时学习列表数据
        for(int i = 0; i < item.getResult().getList().size(); i++){
            FriendStudyListBean friendStudyListBean = item.getResult().getList().get(i);
            if (friendStudyListBean.getType() == 1){
                roomList.add(friendStudyListBean);
            } else if (friendStudyListBean.getType() == 2) {
                timingList.add(friendStudyListBean);
            }
        }

        /*****************************************************************************
         * 自习室视频
         *****************************************************************************/
        TextView roomStudyNum = helper.getView(R.id.room_study_num);
        RecyclerView roomRecyclerView = helper.getView(R.id.room_study_recyclerView);
        if (roomList.size() > 0 ){
            roomStudyNum.setVisibility(View.VISIBLE);
            roomRecyclerView.setVisibility(View.VISIBLE);
            // The header embeds the group size, so three room entries put 3 inside the
            // parentheses.
            roomStudyNum.setText("视频学习（" + roomList.size() + "人）");

            // A new nested adapter and layout manager on each bind replace whatever a recycled
            // card held.
            FriendStudyAdapter adapter = new FriendStudyAdapter(context,roomList);
            roomRecyclerView.setAdapter(adapter);
            roomRecyclerView.setLayoutManager(new LinearLayoutManager(context));
            adapter.setOnTogetherRoomListener(new FriendStudyAdapter.onTogetherRoomListener() {
                @Override
                public void onTogetherRoom(FriendStudyListBean item) {
                    // The outer field is read at tap time rather than bind time, so a listener set
                    // after binding still receives taps.
                    if (onTogetherRoomListener != null) {
                        onTogetherRoomListener.onTogetherRoom(item);
                    }
                }
            });

        } else {
            // GONE removes both views from the layout, so the timing group moves up.
            roomStudyNum.setVisibility(View.GONE);
            roomRecyclerView.setVisibility(View.GONE);
        }

        /*****************************************************************************
         * 计时学习
         *****************************************************************************/
        TextView timingStudyNum = helper.getView(R.id.timing_study_num);
        RecyclerView timingRecyclerView = helper.getView(R.id.timing_study_recyclerView);
        // Same steps as the room group, applied to the type-2 entries.
        if (timingList.size() > 0 ){
            timingStudyNum.setVisibility(View.VISIBLE);
            timingRecyclerView.setVisibility(View.VISIBLE);
            timingStudyNum.setText("计时学习（" + timingList.size() + "人）");

            FriendStudyAdapter adapter = new FriendStudyAdapter(context,timingList);
            timingRecyclerView.setAdapter(adapter);
            timingRecyclerView.setLayoutManager(new LinearLayoutManager(context));
            adapter.setOnTogetherRoomListener(new FriendStudyAdapter.onTogetherRoomListener() {
                @Override
                public void onTogetherRoom(FriendStudyListBean item) {
                    if (onTogetherRoomListener != null) {
                        onTogetherRoomListener.onTogetherRoom(item);
                    }
                }
            });

        } else {
            timingStudyNum.setVisibility(View.GONE);
            timingRecyclerView.setVisibility(View.GONE);
        }

    }

    /**
     * Shared by both nested forwarding listeners; while it is null, taps are ignored.
     */
    onTogetherRoomListener onTogetherRoomListener;

    public void setOnTogetherRoomListener(FriendStudyListAdapter.onTogetherRoomListener onTogetherRoomListener) {
        this.onTogetherRoomListener = onTogetherRoomListener;
    }

    public interface onTogetherRoomListener {
        void onTogetherRoom(FriendStudyListBean item);
    }

    @Override
    protected int getItemViewLayoutId(int position, FriendStudyResult item) {
        // Every card uses the same layout, which contains both sections.
        return R.layout.item_friend_study_list;
    }
}
