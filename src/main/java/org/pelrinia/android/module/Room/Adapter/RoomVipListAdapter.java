/*
 * Binds room records into the same card layout as RoomVipAdapter, but on the multi-item adapter
 * base from BaseRecyclerViewAdapterHelper. Implementing LoadMoreModule turns on that library's
 * load-more support for this adapter. The library calls convert for each visible row, and the
 * constructor registers the one item type the list uses. Binding sets the cover image, room
 * number, name, creator badge and lock state, and resets every visibility flag each time.
 */
package org.pelrinia.android.module.Room.Adapter;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

import org.pelrinia.android.R;
import org.pelrinia.android.module.Room.Model.RoomVipListBean;
import org.melrodor.mvp.imageloader.ImageLoader;

public class RoomVipListAdapter extends BaseMultiItemQuickAdapter<RoomVipListBean, BaseViewHolder> implements LoadMoreModule {
    /**
     * An Activity rather than a plain Context; it is passed to the shared ImageLoader when loading
     * covers.
     */
    private Activity context;


    public RoomVipListAdapter(List<RoomVipListBean> data, Activity context) {
        super(data);
        this.context = context;


        // The multi-item base picks a layout by each item's type value. Only type 1 is mapped
        // here, to item_vip, so the items in the list are expected to report type 1.
        addItemType(1, R.layout.item_vip);

    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, RoomVipListBean item) {

        ImageView women_vip_rl = holder.getView(R.id.women_vip_rl);
        ImageView men_vip_rl = holder.getView(R.id.men_vip_rl);
        TextView vip_room_name = holder.getView(R.id.vip_room_name);
        ImageView vip_list_image = holder.getView(R.id.vip_list_image);

        // A null or empty image URL shows wen_image_bg instead of loading.
        if (!TextUtils.isEmpty(item.getImg_url())) {
            ImageLoader.getSingleton().displayBbsImage(item.getImg_url(), context, vip_list_image);
        } else
            vip_list_image.setImageResource(R.drawable.wen_image_bg);

        // The room number is shown after the "房间号：" ("room number:") label. A null name is shown
        // as "null" because of the "" + prefix.
        holder.setText(R.id.vip_room_number, "房间号：" + item.getRoom_id())
                .setText(R.id.vip_room_tv, "" + item.getName());

        if (item.getCreate_user() != null) {
            vip_room_name.setText(item.getCreate_user().getNickname());
            vip_room_name.setVisibility(View.VISIBLE);
            // Compared as a string: "1" shows men_vip_rl, "2" shows women_vip_rl, and anything
            // else hides both.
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
            // With no creator, wen_image_bg is set as the background, and both badges and the
            // nickname are hidden.
            vip_list_image.setBackgroundResource(R.drawable.wen_image_bg);
        }

        TextView item_room_vip_icon = holder.getView(R.id.item_room_vip_icon);

        RelativeLayout item_room_vip_lock = holder.getView(R.id.item_room_vip_lock);

        // is_lock equal to 0 shows item_room_vip_icon and hides item_room_vip_lock; any other
        // value, such as 1, shows the lock view instead.
        if (item.getIs_lock() == 0) {
            item_room_vip_icon.setVisibility(View.VISIBLE);
            item_room_vip_lock.setVisibility(View.GONE);
        } else {
            item_room_vip_icon.setVisibility(View.GONE);
            item_room_vip_lock.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Adds no behaviour beyond the base class's handling.
     */
    @Override
    public void onViewDetachedFromWindow(@NonNull BaseViewHolder holder) {
        super.onViewDetachedFromWindow(holder);
    }

}
