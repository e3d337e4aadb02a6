/*
 * Lists followed users with BaseMultiItemQuickAdapter, which also gives it load-more support
 * through LoadMoreModule. Each row shows the followed user's nickname, circular avatar and sex
 * icon. Its attention button gets a FollowsClickListener that reports the row's current position
 * to cancleAttentionInterFace.
 */
package org.pelrinia.android.module.User.Adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

import org.pelrinia.android.R;
import org.pelrinia.android.module.User.Model.MyFollowsUserBean;
import org.melrodor.mvp.imageloader.ImageLoader;

public class MyFollowsUserAdapter extends BaseMultiItemQuickAdapter<MyFollowsUserBean, BaseViewHolder> implements LoadMoreModule {
    private Context context;
    private int user_attention;
    /**
     * Package-visible because FollowsClickListener.handleClick reads it directly; set it through
     * setCancleAttention.
     */
    cancleAttentionInterFace cancleAttentionInterFace;
    private boolean chack = false;

    public MyFollowsUserAdapter(Context context, List<MyFollowsUserBean> data) {
        super(data);
        this.context = context;
        // Only item type 1 is registered, mapped to item_my_follows, so beans must report type 1
        // to get this layout.
        addItemType(1, R.layout.item_my_follows);
    }

    @Override
    protected void convert(final BaseViewHolder holder, final MyFollowsUserBean item) {
        // Rows whose getAttention() is null are skipped and get no text, image or listener.
        if (item.getAttention() != null) {
            holder.setText(R.id.follows_user_tv, item.getAttention().getNickname());
            LinearLayout attention_btn = holder.getView(R.id.my_attention_btn);
            ImageView follows_userimage = holder.getView(R.id.follows_user_image);
            RelativeLayout follows_ll = holder.getView(R.id.user_follows_ll);
            ImageView sex = holder.getView(R.id.follows_sex);
            ImageLoader.getSingleton().displayCircleImage(context, item.getAttention().getAvatar(), follows_userimage);
            int to_uid = item.getTo_uid();
            sex.setVisibility(View.VISIBLE);
            if (item.getAttention().getSex() == 1) {
                sex.setImageResource(R.drawable.men_vip_rl);
            } else if (item.getAttention().getSex() == 2) {
                sex.setImageResource(R.drawable.women_vip_rl);
            } else {
                sex.setVisibility(View.GONE);
            }
            // The holder is passed instead of a position, so the index is looked up at tap time.
            attention_btn.setOnClickListener(new FollowsClickListener(this, holder));
        }
    }

    public void setCancleAttention(cancleAttentionInterFace attentionInterFace) {
        cancleAttentionInterFace = attentionInterFace;
    }

    public interface cancleAttentionInterFace {
        void setOnClick(int position);
    }
}
