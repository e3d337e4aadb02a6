/*
 * Binds each ShopPrivilegeBean to a row with a title from privilege_name and an icon that Glide
 * loads from privilege_img_url. Every row uses the item_buy_vip_privilege layout.
 */
package org.pelrinia.android.module.Vip.Adapter;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.superrecycleview.superlibrary.adapter.BaseViewHolder;
import com.superrecycleview.superlibrary.adapter.SuperBaseAdapter;

import java.util.List;

import org.pelrinia.android.R;
import org.pelrinia.android.module.Vip.Model.ShopPrivilegeBean;
import org.melrodor.mvp.GlideApp;

public class BuyVipPrivilegeAdapter extends SuperBaseAdapter<ShopPrivilegeBean> {
    private int user_attention;
    private int to_uid;
    private Context context;
    public BuyVipPrivilegeAdapter(Context context, List<ShopPrivilegeBean> data) {
        super(context, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder holder, ShopPrivilegeBean privilege, int position) {
        ImageView imageView = (ImageView) holder.getView(R.id.item_buy_vip_privilege_icon);
        holder.setText(R.id.item_buy_vip_privilege_title,privilege.getPrivilege_name());
        // fitCenter scales the image to fit inside the view and keeps its aspect ratio, DATA
        // caches the downloaded source on disk rather than the resized result, and dontAnimate
        // shows the image without the cross-fade.
        GlideApp.with(context)
                .load(privilege.getPrivilege_img_url())
                .fitCenter()
                .diskCacheStrategy(DiskCacheStrategy.DATA)//设置缓存
                .dontAnimate()
                .into(imageView);

    }

    @Override
    protected int getItemViewLayoutId(int position, ShopPrivilegeBean item) {
        return R.layout.item_buy_vip_privilege;
    }
}
