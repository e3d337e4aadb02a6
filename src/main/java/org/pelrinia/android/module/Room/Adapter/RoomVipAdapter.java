/*
 * Binds each room record into a card showing a cover image, room number, room name, the creator's
 * nickname with a sex-specific badge, and a lock-state view. The adapter base gets the layout from
 * getItemViewLayoutId and then calls convert. Every visibility flag is set on each bind, so
 * recycled cards do not carry over state from an earlier item.
 */
package org.pelrinia.android.module.Room.Adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.superrecycleview.superlibrary.adapter.BaseViewHolder;
import com.superrecycleview.superlibrary.adapter.SuperBaseAdapter;

import java.util.List;

import org.pelrinia.android.R;
import org.pelrinia.android.module.Room.Model.RoomVipListBean;
import org.melrodor.mvp.imageloader.ImageLoader;

public class RoomVipAdapter extends SuperBaseAdapter<RoomVipListBean> {

    private Context context;

    /**
     * Declared but not assigned or read anywhere in the class.
     */
    private TextView mRoom_list_btn;

    public RoomVipAdapter(Context context, List<RoomVipListBean> data) {
        super(context, data);
        this.context = context;


    }

    @Override
    protected void convert(BaseViewHolder holder, RoomVipListBean item, int position) {

        ImageView women_vip_rl = holder.getView(R.id.women_vip_rl);

        ImageView men_vip_rl = holder.getView(R.id.men_vip_rl);

        TextView vip_room_name = holder.getView(R.id.vip_room_name);

        ImageView vip_list_image = holder.getView(R.id.vip_list_image);

        // An empty or null image URL shows wen_image_bg instead of loading anything.
        if (!TextUtils.isEmpty(item.getImg_url())) {
            ImageLoader.getSingleton().displayBbsImage(item.getImg_url(), context, vip_list_image);
        } else
            vip_list_image.setImageResource(R.drawable.wen_image_bg);

        // The "" + prefix means a null name is shown as the text "null".
        holder.setText(R.id.vip_room_number, "房间号：" + item.getRoom_id())
                .setText(R.id.vip_room_tv, "" + item.getName());

        if (item.getCreate_user() != null) {
            vip_room_name.setText(item.getCreate_user().getNickname());
            vip_room_name.setVisibility(View.VISIBLE);
            // The sex value becomes a string, so it is matched as "1" or "2" whatever its numeric
            // type. Any other value, including null turned into "null", hides both badges.
            String sex = item.getCreate_user().getSex() + "";

            if (sex.equals("1")) {
                women_vip_rl.setVisibility(View.GONE);
                men_vip_rl.setVisibility(View.VISIBLE);

            } else if (sex.equals("2")) {
                men_vip_rl.setVisibility(View.GONE);
                women_vip_rl.setVisibility(View.VISIBLE);
            } else {
                men_vip_rl.setVisibility(View.GONE);
                women_vip_rl.setVisibility(View.GONE);
            }
        } else {
            vip_room_name.setVisibility(View.GONE);
            men_vip_rl.setVisibility(View.GONE);
            women_vip_rl.setVisibility(View.GONE);
            // With no creator, wen_image_bg is set as the image view's background. The image set
            // above is left in place.
            vip_list_image.setBackgroundResource(R.drawable.wen_image_bg);
        }

        TextView item_room_vip_icon = holder.getView(R.id.item_room_vip_icon);

        RelativeLayout item_room_vip_lock = holder.getView(R.id.item_room_vip_lock);

        // is_lock equal to 1 shows item_room_vip_icon and hides item_room_vip_lock; any other
        // value does the reverse.
        if (item.getIs_lock() == 1) {
            item_room_vip_icon.setVisibility(View.VISIBLE);
            item_room_vip_lock.setVisibility(View.GONE);
        } else {
            item_room_vip_icon.setVisibility(View.GONE);
            item_room_vip_lock.setVisibility(View.VISIBLE);
        }
    }


    @Override
    protected int getItemViewLayoutId(int position, RoomVipListBean item) {
        return R.layout.item_vip;
    }
}
