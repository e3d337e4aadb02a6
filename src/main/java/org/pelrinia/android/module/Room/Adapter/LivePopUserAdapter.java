/*
 * Binds LiveUserBean entries into item_live_user_pop rows for a user list, each showing an avatar,
 * a 1-based rank number, a nickname and, for ranked members, a coloured role badge. convert picks
 * the border and text colours from each item's role and sort. It shows a leave button only when
 * the viewer's role, the item's role and the room flag all match. Taps on the leave and look views
 * go out through outListener and infoListener, which callers register with the setters, while role
 * and isVipRoom stay fixed from construction and are read on every bind.
 */
package org.pelrinia.android.module.Room.Adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import com.superrecycleview.superlibrary.adapter.BaseViewHolder;
import com.superrecycleview.superlibrary.adapter.SuperBaseAdapter;
import com.zj.singclick.SingleClick;

import java.util.List;

import org.pelrinia.android.R;
import org.pelrinia.android.lib.widget.CircleImageView;
import org.pelrinia.android.module.Room.Model.LiveUserBean;
import org.melrodor.mvp.GlideApp;
import org.melrodor.mvp.imageloader.ImageLoader;

/**
 * 用户列表adapter
 *
 *
 */

public class LivePopUserAdapter extends SuperBaseAdapter<LiveUserBean> {
    /**
     * Role of the viewing user, fixed at construction and compared with 1 in convert to decide
     * whether the leave button can appear; it is separate from each item's own role.
     */
    private int role;
    /**
     * Room flag set once at construction; together with viewer role 1 and item role 2 it makes the
     * leave button visible.
     */
    private boolean isVipRoom;
    /**
     * Receives the row's item when its look view is tapped; the click handler calls it directly,
     * so it has to be registered through setinfoListener before rows can be tapped.
     */
    infoListener infoListener;

    /**
     * Receives the row's item when its leave button is tapped; like infoListener, it must be set
     * before a click reaches it.
     */
    outListener outListener;
    private Context context;
    /**
     * The context is kept for the Glide and ImageLoader calls in convert, and the list is handed
     * to SuperBaseAdapter.
     */
    public LivePopUserAdapter(Context context, List<LiveUserBean> mDataList,int role,boolean isVipRoom) {
        super(context, mDataList);
        this.context=context;
        this.role=role;
        this.isVipRoom=isVipRoom;

    }

    private cameraListener cameraListener;

    private micListener micListener;

    private chatListener chatListener;




    @Override
    protected int getItemViewLayoutId(int position, LiveUserBean item) {
        return R.layout.item_live_user_pop;
    }

    @Override
    protected void convert(BaseViewHolder holder, LiveUserBean item, int position) {
        CircleImageView circleImageView = holder.getView(R.id.item_live_user_pop_avatar); // 头像
        TextView sort = holder.getView(R.id.item_live_user_pop_sort); // 排序
        TextView role = holder.getView(R.id.item_live_user_pop_userrole); // 身份
        // Sort is zero-based and is shown plus one, so sort 0 displays "1" and sort 3 displays
        // "4"; the int sum is formed before the empty string turns it into text.
        sort.setText(item.getSort() + 1 + "");
        // Only items with role 1 or 2 get rank styling, and any other role gets a white border, a
        // grey number and no badge whatever its sort.
        if (item.getRole() != 1 && item.getRole() != 2){
            circleImageView.setBorderColor(Color.parseColor("#ffffff"));
            sort.setTextColor(Color.parseColor("#999999"));
            role.setVisibility(View.GONE);
        } else {
            // Sorts 0 to 3 each get their own colour and badge drawable, and at sort 0 the badge
            // text also depends on role: role 1 gets "学委" and role 2 gets "1号".
            if (item.getSort() == 0) {
                if (item.getRole() == 1){
                    role.setText("学委");
                } else {
                    role.setText("1号");
                }
                circleImageView.setBorderColor(Color.parseColor("#F25E65"));
                sort.setTextColor(Color.parseColor("#F25E65"));
                role.setBackgroundResource(R.drawable.live_menber_one);
                role.setVisibility(View.VISIBLE);
            } else if(item.getSort() == 1){
                circleImageView.setBorderColor(Color.parseColor("#F68522"));
                sort.setTextColor(Color.parseColor("#F68522"));
                role.setBackgroundResource(R.drawable.live_menber_two);
                role.setText("2号");
                role.setVisibility(View.VISIBLE);
            } else if(item.getSort() == 2){
                circleImageView.setBorderColor(Color.parseColor("#FFBD0E"));
                sort.setTextColor(Color.parseColor("#FFBD0E"));
                role.setBackgroundResource(R.drawable.live_menber_three);
                role.setText("3号");
                role.setVisibility(View.VISIBLE);
            } else if(item.getSort() == 3){
                circleImageView.setBorderColor(Color.parseColor("#0EB2FF"));
                sort.setTextColor(Color.parseColor("#0EB2FF"));
                role.setBackgroundResource(R.drawable.live_menber_four);
                role.setText("4号");
                role.setVisibility(View.VISIBLE);
            } else {
                circleImageView.setBorderColor(Color.parseColor("#ffffff"));
                sort.setTextColor(Color.parseColor("#999999"));
                role.setVisibility(View.GONE);
                }
        }
        GlideApp.with(context)
                .load(item.getAvatar())
                .error(R.drawable.avatar_placeholder_icon)
                .placeholder(R.drawable.avatar_placeholder_icon)
                .dontAnimate()
                .into(circleImageView);
        ImageLoader.getSingleton().displayCircleImage(context, item.getAvatar(), circleImageView);
        holder.setText(R.id.item_live_user_pop_nickname, item.getNickname());
        TextView leave  = holder.getView(R.id.live_pop_user_leave);
        // The leave button is visible only for viewer role 1, item role 2 and a VIP room; for
        // example, viewer 1 with item 2 in a non-VIP room leaves it gone, and every path sets
        // visibility so recycled rows are reset.
        if (this.role == 1 ){
            if (item.getRole() == 2)
            if (isVipRoom){
                leave.setVisibility(View.VISIBLE);
            }else {
                leave.setVisibility(View.GONE);
            }
            else {
                leave.setVisibility(View.GONE);
            }
        }else {
            leave.setVisibility(View.GONE);
        }

        // A new listener is attached on each bind so that it captures this row's item rather than
        // the item the recycled view showed before.
        leave.setOnClickListener(new View.OnClickListener() {
            @SingleClick
            @Override
            public void onClick(View v) {
                outListener.oninfo(item);
            }
        });
        holder.getView(R.id.live_pop_user_look).setOnClickListener(new View.OnClickListener() {
            @SingleClick
            @Override
            public void onClick(View v) {
                infoListener.oninfo(item);
            }
        });
    }

    public void setCameraListener(LivePopUserAdapter.cameraListener cameraListener) {
        this.cameraListener = cameraListener;
    }

    public interface cameraListener {
        void oncamera(int position, int type);
    }

    public void setMicListener(LivePopUserAdapter.micListener micListener) {
        this.micListener = micListener;
    }

    public interface micListener {
        void onmic(int position, int type);
    }

    public void setChatListener(LivePopUserAdapter.chatListener chatListener) {
        this.chatListener = chatListener;
    }

    public interface chatListener {
        void onchat(int position, int type);
    }

    public  void setinfoListener(infoListener infoListener){
        this.infoListener=infoListener;
    }

    public interface infoListener{
        void oninfo(LiveUserBean item);
    }

    public  void setoutListener(outListener outListener){
        this.outListener=outListener;
    }

    public interface outListener{
        void oninfo(LiveUserBean item);
    }
}
