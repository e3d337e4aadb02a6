/*
 * Binds RenZhengPrivilege items into rows of a single layout, each showing a remote icon, a title
 * and a description. The base adapter asks getItemViewLayoutId for the layout and then calls
 * convert for each row. Position is ignored, so a row's content depends only on its bean.
 */
package org.pelrinia.android.module.renzheng.Adapter;

import android.content.Context;
import android.widget.ImageView;

import com.superrecycleview.superlibrary.adapter.BaseViewHolder;
import com.superrecycleview.superlibrary.adapter.SuperBaseAdapter;

import java.util.List;

import org.pelrinia.android.R;
import org.pelrinia.android.module.renzheng.Model.RenZhengPrivilege;
import org.melrodor.mvp.imageloader.ImageLoader;

public class RenZhengPrivilegeAdapter extends SuperBaseAdapter<RenZhengPrivilege> {

    private int to_uid;
    private int user_attention;
    private Context context;
    private int[] icons = new int[]{R.drawable.renzheng_icon1, R.drawable.renzheng_icon2, R.drawable.renzheng_icon3, R.drawable.renzheng_icon4, R.drawable.renzheng_icon5,R.drawable.renzheng_icon6};

    public RenZhengPrivilegeAdapter(Context context, List<RenZhengPrivilege> dataSources) {
        super(context, dataSources);
        this.context = context;
    }

    @Override
    protected int getItemViewLayoutId(int position, RenZhengPrivilege renZhengPrivilege) {
        return R.layout.item_ren_zheng_privilege;
    }

    @Override
    protected void convert(BaseViewHolder holder, RenZhengPrivilege bean, int position) {
        ImageView icon = holder.getView(R.id.renzheng_privilege_icon);
        // The icon is loaded from the bean's image address through the shared ImageLoader
        // singleton, using the context saved by the constructor.
        ImageLoader.getSingleton().displayImage(bean.getMarker_img(), context, icon);
        // setText returns the holder, which lets the two text fields be set in one chained call.
        holder
                .setText(R.id.renzheng_privilege_title, bean.getMarker_name())
                .setText(R.id.renzheng_privilege_desc, bean.getMarker_info());
    }
}
