/*
 * Shows one privilege image per row by loading each ShopPrivilegeBean's image URL through the
 * shared ImageLoader into the item's ImageView. All rows share the item_buy_room_privilege layout,
 * whatever their position or item.
 */
package org.pelrinia.android.module.Vip.Adapter;

import android.content.Context;
import android.widget.ImageView;

import com.superrecycleview.superlibrary.adapter.BaseViewHolder;
import com.superrecycleview.superlibrary.adapter.SuperBaseAdapter;

import java.util.List;

import org.pelrinia.android.R;
import org.pelrinia.android.module.Vip.Model.ShopPrivilegeBean;
import org.melrodor.mvp.imageloader.ImageLoader;

public class BuyRoomPrivilegeAdapter extends SuperBaseAdapter<ShopPrivilegeBean> {
    private int user_attention;
    private int to_uid;
    private Context context;
    public BuyRoomPrivilegeAdapter(Context context, List<ShopPrivilegeBean> data) {
        super(context, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder holder, ShopPrivilegeBean privilege, int position) {
        // The position argument is not used, so every row binds the same way, in data-list order.
        ImageView imageView = (ImageView) holder.getView(R.id.item_buy_room_privilege);
        ImageLoader.getSingleton().displayImage(privilege.getPrivilege_img_url(),context,imageView);


    }

    @Override
    protected int getItemViewLayoutId(int position, ShopPrivilegeBean item) {
        return R.layout.item_buy_room_privilege;
    }
}
