/*
 * Shows blacklisted users, each row with a nickname, a circular avatar and a button. Tapping the
 * button reports the row position and that entry's blacklist uid to the OnClickInterFace
 * registered through setmOnClickInterFace.
 */
package org.pelrinia.android.module.User.Adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.superrecycleview.superlibrary.adapter.BaseViewHolder;
import com.superrecycleview.superlibrary.adapter.SuperBaseAdapter;

import java.util.List;

import org.pelrinia.android.R;
import org.pelrinia.android.module.User.Model.BlackLsitBean;
import org.melrodor.mvp.imageloader.ImageLoader;

public class MyBlackListAdapter extends SuperBaseAdapter<BlackLsitBean> {
    private Context context;
    private int user_attention;
    private int to_uid;

    public MyBlackListAdapter(Context context, List<BlackLsitBean> data) {
        super(context, data);
        this.context = context;
    }
    OnClickInterFace mOnClickInterFace;

    @Override
    protected int getItemViewLayoutId(int position, BlackLsitBean item) {
        return R.layout.item_black_list;
    }

    @Override
    protected void convert(BaseViewHolder holder, final BlackLsitBean item, final int position) {
        // String concatenation turns a null nickname into the text "null" rather than failing.
        holder.setText(R.id.black_tv, "" + item.getUser().getNickname());
        ImageView fans_image = holder.getView(R.id.black_image);
        ImageLoader.getSingleton().displayCircleImage(context, item.getUser().getAvatar(), fans_image);
        TextView black_btn = holder.getView(R.id.black_btn);
        // Captured at bind time for the anonymous listener below. Rebinding the holder installs a
        // new listener carrying the new row's uid.
        final int blacklist_uid=item.getBlacklist_uid();
        black_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // mOnClickInterFace is called directly, so setmOnClickInterFace must run before
                // any tap.
                mOnClickInterFace.setOnClick(position,blacklist_uid);
            }
        });

    }
    public void setmOnClickInterFace(OnClickInterFace mOnClickInterFace) {
        this.mOnClickInterFace = mOnClickInterFace;
    }

    public interface OnClickInterFace {
        abstract void setOnClick(int position,int blacklistUid);
    }
}
