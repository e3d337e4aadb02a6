/*
 * Binds each GiveThumbsBean to an item_grve_like row. The row shows the sender's avatar, name and
 * a shortened time, then either the target diary's text, recipient name and a preview image, or a
 * deleted-post notice when the bean has no diary. Taps on the avatar go to the likeListener set
 * through setLikeListener, along with the row position.
 */
package org.pelrinia.android.module.Message.Adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.superrecycleview.superlibrary.adapter.BaseViewHolder;
import com.superrecycleview.superlibrary.adapter.SuperBaseAdapter;
import com.zj.singclick.SingleClick;

import java.util.List;

import org.pelrinia.android.R;
import org.pelrinia.android.lib.utils.GetImagePathsUitils;
import org.pelrinia.android.lib.widget.CircleImageView;
import org.pelrinia.android.module.Message.Model.GiveThumbsBean;
import org.melrodor.mvp.imageloader.ImageLoader;

public class GiveThumbsAdapter extends SuperBaseAdapter<GiveThumbsBean> {
    /**
     * Kept because the ImageLoader calls take a Context as an argument.
     */
    private Context context;

    public GiveThumbsAdapter(Context context, List<GiveThumbsBean> data) {
        super(context, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder holder, final GiveThumbsBean bean, final int position) {
        CircleImageView imageAvatar = holder.getView(R.id.reply_avatar);

        // A new listener is made on every bind and captures that bind's position, so a tap reports
        // the row the holder was last bound to.
        imageAvatar.setOnClickListener(new View.OnClickListener() {
            @SingleClick
            @Override
            public void onClick(View v) {
                if (likeListener != null) {
                    likeListener.onLikeStatus(position);
                }
            }
        });
        CircleImageView avatar = holder.getView(R.id.reply_avatar);
        ImageView replyImage = holder.getView(R.id.reply_image);
        if (!TextUtils.isEmpty(bean.getCreate_time())) {
            // Splitting on dash, space or colon turns a value shaped yyyy-MM-dd HH:mm:ss into six
            // parts. Parts 1 to 4 rebuild it as MM-dd HH:mm, dropping the year and the seconds.
            String[] timeParts = bean.getCreate_time().split("[- :]");
            holder.setText(R.id.reply_tiem, timeParts[1] + "-" + timeParts[2] + " " + timeParts[3] + ":" + timeParts[4]);
        }
        if (bean.getFrom_user() != null) {
            if (!TextUtils.isEmpty(bean.getFrom_user().getAvatar()))
                ImageLoader.getSingleton().displayCircleImage(context, bean.getFrom_user().getAvatar(), avatar);
            if (!TextUtils.isEmpty(bean.getFrom_user().getNickname()))
                holder.setText(R.id.reply_name, bean.getFrom_user().getNickname() + "");
        }
        if (bean.getDiary() != null) {
            // Visibility is set in both branches because a recycled holder may still be shown or
            // hidden from a previous row.
            replyImage.setVisibility(View.VISIBLE);
            holder.<TextView>getView(R.id.to_name).setVisibility(View.VISIBLE);
            if (bean.getTo_user() != null && !TextUtils.isEmpty(bean.getTo_user().getNickname())) {
                holder.setText(R.id.to_name, bean.getTo_user().getNickname() + "");
            }
            // Writing an empty string instead of skipping clears text left behind by a recycled
            // row.
            if (TextUtils.isEmpty(bean.getDiary().getContent())) {
                holder.setText(R.id.grva_to_tv, "");
            } else {
                holder.setText(R.id.grva_to_tv, bean.getDiary().getContent());
            }
            // With no diary images, the recipient's avatar stands in as the preview. Otherwise the
            // first path returned by getThumbs is shown.
            if (bean.getDiary().getImg_arr() == null || bean.getDiary().getImg_arr().size() == 0) {
                if (bean.getTo_user() != null && !TextUtils.isEmpty(bean.getTo_user().getAvatar()))
                    //正方形圆角图片
                    ImageLoader.getSingleton().displayFangImage(bean.getTo_user().getAvatar(), context, replyImage);
            } else {
                ImageLoader.getSingleton().displayFImage(GetImagePathsUitils.getThumbs(bean.getDiary().getImg_arr()).get(0), context, replyImage);
            }
        } else {
            replyImage.setVisibility(View.GONE);
            holder.<TextView>getView(R.id.to_name).setVisibility(View.GONE);
            // The notice says, in Chinese, that the post has been deleted.
            holder.setText(R.id.grva_to_tv, "抱歉，该帖子已被删除");
        }
    }

    /**
     * Null until setLikeListener is called. It is read at click time, so a listener set after
     * binding still receives taps.
     */
    likeListener likeListener;

    public void setLikeListener(GiveThumbsAdapter.likeListener likeListener) {
        this.likeListener = likeListener;
    }

    public interface likeListener {
        void onLikeStatus(int position);
    }

    @Override
    protected int getItemViewLayoutId(int position, GiveThumbsBean item) {
        return R.layout.item_grve_like;
    }
}
