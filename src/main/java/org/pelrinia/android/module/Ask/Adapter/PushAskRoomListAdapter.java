/*
 * Lists rooms with their audit state, showing the creator, school and participant count and
 * choosing which action labels appear. convert sets visibilities from live_status first and then
 * from audit_status, so the audit block wins wherever both touch a view. The modify label reports
 * its row position to an optional listener.
 */
package org.pelrinia.android.module.Ask.Adapter;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.superrecycleview.superlibrary.adapter.BaseViewHolder;
import com.superrecycleview.superlibrary.adapter.SuperBaseAdapter;

import java.util.List;

import org.pelrinia.android.R;
import org.pelrinia.android.lib.widget.CircleImageView;
import org.pelrinia.android.module.Ask.Model.PushAskRoomBean;
import org.melrodor.mvp.imageloader.ImageLoader;

public class PushAskRoomListAdapter extends SuperBaseAdapter<PushAskRoomBean> {
    public interface modifyAskRoomOnClickListener {
        void modifyAskRoom(int position);
    }

    private modifyAskRoomOnClickListener modifyAskRoomOnClickListener;

    public PushAskRoomListAdapter(Context context, List<PushAskRoomBean> data) {
        super(context, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, PushAskRoomBean item, final int position) {
        holder.setText(R.id.item_ask_room_name, item.getTitle_name());
        // Tag, creator and education are read without null checks, so each must be non-null or
        // binding throws NullPointerException.
        holder.setText(R.id.item_ask_room_tag, item.getTag().getTag_name());
        CircleImageView avatar = holder.getView(R.id.item_ask_room_avatar);
        ImageLoader.getSingleton().displayCircleImage(avatar.getContext(), item.getCreate_user().getAvatar(), avatar);
        holder.setText(R.id.item_ask_room_stage, item.getScope_of_answer());
        holder.setText(R.id.item_ask_room_user_name, item.getCreate_user().getNickname());
        holder.setText(R.id.item_ask_room_school_name, item.getEducation().getSchool_name());
        holder.setText(R.id.item_ask_room_people_num, item.getParticipants_nums() + "");
        TextView auditTv = holder.getView(R.id.item_ask_room_push_audit);
        TextView updateTv = holder.getView(R.id.item_ask_room_push_update);
        updateTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (modifyAskRoomOnClickListener != null) {
                    // position is fixed when the row is bound and is handed to the listener as is.
                    modifyAskRoomOnClickListener.modifyAskRoom(position);
                }
            }
        });
        TextView playTv = holder.getView(R.id.item_ask_room_push_play_room);
        TextView statusTv = holder.getView(R.id.item_ask_room_status_tv);
        LinearLayout statusLay=holder.getView(R.id.item_audit_status_lay);
        TextView reason=holder.getView(R.id.ask_live_fail_content);
        // Live status 0 and 1 both show the play label and hide the audit and modify labels; any
        // other value only sets the audit label to 直播结束, leaving its visibility to the audit block
        // or the layout.
        if (item.getLive_status() == 0) {
            playTv.setVisibility(View.VISIBLE);
            auditTv.setVisibility(View.GONE);
            updateTv.setVisibility(View.GONE);
        } else if (item.getLive_status() == 1) {
            playTv.setVisibility(View.VISIBLE);
            auditTv.setVisibility(View.GONE);
            updateTv.setVisibility(View.GONE);
        } else {
            auditTv.setText("直播结束");
        }
        // Example: live_status 1 with audit_status 0 first shows play, then this branch hides it
        // and shows 审核失败, the modify label and the reason row with getReason text. Audit 1 hides
        // the reason row and modify but keeps play and audit as the live block set them. Audit 2
        // shows 待审核 and hides the rest.
        if (item.getAudit_status() == 0) {
            auditTv.setText("审核失败");
            auditTv.setVisibility(View.VISIBLE);
            updateTv.setVisibility(View.VISIBLE);
            statusLay.setVisibility(View.VISIBLE);
            playTv.setVisibility(View.GONE);
            reason.setText(item.getReason());
        } else if (item.getAudit_status() == 1) {

            statusLay.setVisibility(View.GONE);
            updateTv.setVisibility(View.GONE);

        } else if (item.getAudit_status() == 2) {
            auditTv.setText("待审核");
            auditTv.setVisibility(View.VISIBLE);
            updateTv.setVisibility(View.GONE);
            statusLay.setVisibility(View.GONE);
            playTv.setVisibility(View.GONE);

        }
    }

    @Override
    protected int getItemViewLayoutId(int viewType, PushAskRoomBean item) {
        return R.layout.item_push_ask_room_list;
    }

    /**
     * Replaces any earlier listener; null stops taps from being reported.
     */
    public void setModifyAskRoomOnClickListener(PushAskRoomListAdapter.modifyAskRoomOnClickListener modifyAskRoomOnClickListener) {
        this.modifyAskRoomOnClickListener = modifyAskRoomOnClickListener;
    }
}
