/*
 * Binds LiveUserBean entries into item_live_user_vip_pop rows using the same rank styling as
 * LivePopUserAdapter: a 1-based rank number, border and text colours chosen by role and sort, and
 * a badge for the first four ranked members. While loading or on error, avatars fall back to the
 * living_sys_icon drawable. The leave button appears only for viewer role 1, item role 2 and a VIP
 * room. Taps on the leave and look views go out through outListener and infoListener, which are
 * set by their setters.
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

public class LivePopUserVipAdapter extends SuperBaseAdapter<LiveUserBean> {
    /**
     * Role of the viewer, fixed at construction, and only the value 1 can reveal the leave button
     * in convert.
     */
    private int role;
    private boolean isVipRoom;
    /**
     * Called with the row's item when the look view is tapped; the click handler calls it
     * directly, so it must be set before rows can be tapped.
     */
    infoListener infoListener;
    /**
     * Called with the row's item when the leave button is tapped, and it has to be set before any
     * tap in the same way.
     */
    outListener outListener;
    private Context context;
    public LivePopUserVipAdapter(Context context, List<LiveUserBean> mDataList, int role, boolean isVipRoom) {
        super(context, mDataList);
        this.context=context;
        this.role=role;
        this.isVipRoom=isVipRoom;

    }

    private LivePopUserVipAdapter.cameraListener cameraListener;

    private LivePopUserVipAdapter.micListener micListener;

    private LivePopUserVipAdapter.chatListener chatListener;

    @Override
    protected int getItemViewLayoutId(int position, LiveUserBean item) {
        return R.layout.item_live_user_vip_pop;
    }

    @Override
    protected void convert(BaseViewHolder holder, LiveUserBean item, int position) {
        CircleImageView circleImageView = holder.getView(R.id.item_live_user_pop_avatar); // 头像
        TextView sort = holder.getView(R.id.item_live_user_pop_sort); // 排序
        TextView role = holder.getView(R.id.item_live_user_pop_userrole); // 身份
        // Zero-based sort plus one, so a sort of 2 shows "3" because the int sum is formed before
        // the empty string makes it text.
        sort.setText(item.getSort() + 1 + "");
        // Any role other than 1 or 2 is drawn as unranked, even at sort 0.
        if (item.getRole() != 1 && item.getRole() != 2){
            circleImageView.setBorderColor(Color.parseColor("#ffffff"));
            sort.setTextColor(Color.parseColor("#999999"));
            role.setVisibility(View.GONE);
        } else {
            // Sorts 0 to 3 each map to a colour and a badge drawable, and at sort 0 the badge text
            // depends on role: role 1 shows "学委" and role 2 shows "1号".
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
        // Both the placeholder and the error image use living_sys_icon here, while the rows of
        // LivePopUserAdapter use avatar_placeholder_icon.
        GlideApp.with(context)
                .load(item.getAvatar())
                .error(R.drawable.living_sys_icon)
                .placeholder(R.drawable.living_sys_icon)
                .dontAnimate()
                .into(circleImageView);
        ImageLoader.getSingleton().displayCircleImage(context, item.getAvatar(), circleImageView);
        holder.setText(R.id.item_live_user_pop_nickname, item.getNickname());
        TextView leave  = holder.getView(R.id.live_pop_user_leave);
        // Worked cases: viewer 1 with item 2 in a VIP room gives visible, viewer 1 with item 2 in
        // a non-VIP room gives gone, viewer 1 with item 1 gives gone, and any other viewer gives
        // gone.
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

        // Listeners are reassigned on each bind so each one captures this row's item and not the
        // item of a recycled view.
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

    public void setCameraListener(LivePopUserVipAdapter.cameraListener cameraListener) {
        this.cameraListener = cameraListener;
    }

    public interface cameraListener {
        void oncamera(int position, int type);
    }

    public void setMicListener(LivePopUserVipAdapter.micListener micListener) {
        this.micListener = micListener;
    }

    public interface micListener {
        void onmic(int position, int type);
    }

    public void setChatListener(LivePopUserVipAdapter.chatListener chatListener) {
        this.chatListener = chatListener;
    }

    public interface chatListener {
        void onchat(int position, int type);
    }

    public  void setinfoListener(LivePopUserVipAdapter.infoListener infoListener){
        this.infoListener=infoListener;
    }

    public interface infoListener{
        void oninfo(LiveUserBean item);
    }

    public  void setoutListener(LivePopUserVipAdapter.outListener outListener){
        this.outListener=outListener;
    }

    public interface outListener{
        void oninfo(LiveUserBean item);
    }
}
