/*
 * Binds each blocked-user record to a row showing that user's nickname and circular avatar, all
 * rows sharing one layout; the context passed in is kept for the image loader.
 */
package org.pelrinia.android.module.Message.Adapter;

import android.content.Context;
import android.widget.ImageView;

import com.superrecycleview.superlibrary.adapter.BaseViewHolder;
import com.superrecycleview.superlibrary.adapter.SuperBaseAdapter;

import java.util.List;

import org.pelrinia.android.R;
import org.pelrinia.android.module.User.Model.BlackLsitBean;
import org.melrodor.mvp.imageloader.ImageLoader;

public class BalckListAdapter extends SuperBaseAdapter<BlackLsitBean> {
    private Context context;

    public BalckListAdapter(Context context, List<BlackLsitBean> data) {
        super(context, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder holder, BlackLsitBean item, int position) {
        // Each item must carry a nested user record, since both the nickname and the avatar are
        // read from it.
        holder.setText(R.id.balck_list_nickname, item.getUser().getNickname());
        ImageView view = (ImageView) holder.getView(R.id.balck_list_avatar);
        ImageLoader.getSingleton().displayCircleImage(context, item.getUser().getAvatar(), view);
    }

    @Override
    protected int getItemViewLayoutId(int viewType, BlackLsitBean item) {
        return R.layout.item_balck_list;
    }
}
