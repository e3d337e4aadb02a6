/*
 * Binds one homework image per row: each item is a URL string handed to the shared image loader,
 * which fills the row's image view using the context given at construction.
 */
package org.pelrinia.android.module.Crowd.Adapter;

import android.content.Context;
import android.widget.ImageView;

import com.superrecycleview.superlibrary.adapter.BaseViewHolder;
import com.superrecycleview.superlibrary.adapter.SuperBaseAdapter;

import java.util.List;

import org.pelrinia.android.R;
import org.melrodor.mvp.imageloader.ImageLoader;

public class HomeWorkListImgAdapter extends SuperBaseAdapter<String> {
    private Context context;

    public HomeWorkListImgAdapter(Context context, List<String> list) {
        super(context, list);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder holder, String url, int position) {
        ImageView home_work_list_img = (ImageView) holder.getView(R.id.home_work_list_img);
        // Loading is left wholly to the image loader; the adapter keeps no per-item state beyond
        // the list it was built with.
        ImageLoader.getSingleton().displayImage(url,context,home_work_list_img);
    }

    @Override
    protected int getItemViewLayoutId(int viewType, String item) {
        return R.layout.item_home_work_list_img;
    }
}
