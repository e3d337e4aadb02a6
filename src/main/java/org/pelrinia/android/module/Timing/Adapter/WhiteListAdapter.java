/*
 * Binds each AppWhiteListResult to an item_white_list row showing the app's name and its icon,
 * which AppUtils.getAppIcon looks up by package name and Glide loads. A tap on the row container
 * is forwarded, with the bound position, to the listener set by setOnItemClickListener.
 */
package org.pelrinia.android.module.Timing.Adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.superrecycleview.superlibrary.adapter.BaseViewHolder;
import com.superrecycleview.superlibrary.adapter.SuperBaseAdapter;

import java.util.List;

import org.pelrinia.android.R;
import org.pelrinia.android.lib.utils.AppUtils;
import org.pelrinia.android.module.Timing.Model.AppWhiteListResult;

public class WhiteListAdapter extends SuperBaseAdapter<AppWhiteListResult> {

    private Context context;

    public WhiteListAdapter(Context context, List<AppWhiteListResult> data) {
        super(context, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder holder, AppWhiteListResult item, int position) {
        ImageView imageView = holder.getView(R.id.app_icon);
        // skipMemoryCache(true) keeps Glide from using its memory cache for this request, so the
        // icon is reloaded each time the row is bound.
        Glide.with(context)
                .load(AppUtils.getAppIcon(context, item.getPackageName()))
                .skipMemoryCache(true)
                .into(imageView);
        holder.setText(R.id.app_title, item.getAppName());

        holder.getView(R.id.item_white_list_ll).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // With no listener set, taps are ignored. The position passed on is the one
                // captured when the row was bound.
                if (onItemClickListener != null)
                    onItemClickListener.onClick(v, position);
            }
        });

    }

    @Override
    protected int getItemViewLayoutId(int position, AppWhiteListResult item) {
        return R.layout.item_white_list;
    }


    onItemClickListener onItemClickListener;

    public void setOnItemClickListener(WhiteListAdapter.onItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public interface onItemClickListener {
        void onClick(View v, int position);
    }

}
