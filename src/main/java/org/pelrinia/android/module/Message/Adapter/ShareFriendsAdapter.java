/*
 * Binds each MutualUserBean to the item_share_friends layout, showing the other user's nickname
 * and a circular avatar. Rows with a null to_user get no text or image set.
 */
package org.pelrinia.android.module.Message.Adapter;

import android.content.Context;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.superrecycleview.superlibrary.adapter.BaseViewHolder;
import com.superrecycleview.superlibrary.adapter.SuperBaseAdapter;

import java.util.List;

import org.pelrinia.android.R;
import org.pelrinia.android.module.Message.Model.MutualUserBean;
import org.melrodor.mvp.imageloader.ImageLoader;

/**
 * 分享给好友列表适配器
 */
public class ShareFriendsAdapter extends SuperBaseAdapter<MutualUserBean>  {
    private Context context;
    private int user_attention = 1;
    private LinearLayout mFriendsLl;
    private int mIm_id;

    public ShareFriendsAdapter(Context context, List<MutualUserBean> data) {
        super(context, data);
        // Kept for the image loader, which needs a context for each avatar.
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder holder, MutualUserBean item, int position) {
        // Only the bean's to_user is read here.
        if (item.getTo_user() != null) {
            holder.setText(R.id.friends_text, item.getTo_user().getNickname());
            ImageView friends_image = (ImageView) holder.getView(R.id.friends_image);
            ImageLoader.getSingleton().displayCircleImage(context,item.getTo_user().getAvatar(),friends_image);
        }
    }

    private sendMsgListener sendMsgListener;
    /**
     * Replaces any earlier callback.
     */
    public void sendMsgListener(sendMsgListener sendMsgListener) {
        this.sendMsgListener = sendMsgListener;
    }

    @Override
    protected int getItemViewLayoutId(int position, MutualUserBean item) {
        // All friend rows share one layout.
        return R.layout.item_share_friends;
    }


    public interface sendMsgListener {

        void refuse(int id);
    }
}
