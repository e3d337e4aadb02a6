/*
 * Binds each ForwardBean into an item_transmit row showing who forwarded what: sender avatar and
 * nickname, target nickname, the original diary's text with a thumbnail, and a month-day
 * hour:minute stamp. When the original diary is absent, the row shows a deletion notice and hides
 * the target name and thumbnail. Taps on the author area, the forward area and the avatar each
 * pass the row position to one of three optional listeners set through the setters below.
 */
package org.pelrinia.android.module.Message.Adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.superrecycleview.superlibrary.adapter.BaseViewHolder;
import com.superrecycleview.superlibrary.adapter.SuperBaseAdapter;
import com.zj.singclick.SingleClick;

import java.util.List;

import org.pelrinia.android.R;
import org.pelrinia.android.lib.utils.GetImagePathsUitils;
import org.pelrinia.android.lib.widget.CircleImageView;
import org.pelrinia.android.module.Message.Model.ForwardBean;
import org.melrodor.mvp.imageloader.ImageLoader;

public class ForwardAdapter extends SuperBaseAdapter<ForwardBean> {
    private Context context;
    /**
     * Any of the three may stay null; the matching tap is then ignored.
     */
    likeListener likeListener;
    tansmitListener tansmitListener;
    authorListener authorListener;

    public ForwardAdapter(Context context, List<ForwardBean> dataList) {
        super(context, dataList);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder holder, final ForwardBean bean, final int position) {
        final CircleImageView reply_avatar = (CircleImageView) holder.getView(R.id.reply_avatar);
        LinearLayout message_transmit_ll = (LinearLayout) holder.getView(R.id.message_transmit_ll);
        RelativeLayout author_tranmic_rl = (RelativeLayout) holder.getView(R.id.author_tranmic_rl);
        // Each click handler captures the position given to this bind, so its listener receives
        // the row's adapter index as it was when bound.
        author_tranmic_rl.setOnClickListener(new View.OnClickListener() {
            @SingleClick
            @Override
            public void onClick(View v) {
                if (authorListener != null) {
                    authorListener.onAuthorStatus(position);
                }
            }
        });
        message_transmit_ll.setOnClickListener(new View.OnClickListener() {
            @SingleClick
            @Override
            public void onClick(View v) {
                if (tansmitListener != null) {
                    tansmitListener.onTansmitStatus(position);
                }
            }
        });
        // The avatar tap is routed to likeListener.onLikeStatus.
        reply_avatar.setOnClickListener(new View.OnClickListener() {
            @SingleClick
            @Override
            public void onClick(View v) {
                if (likeListener != null) {
                    likeListener.onLikeStatus(position);
                }
            }
        });
        // Looks up the same reply_avatar view already held in reply_avatar.
        CircleImageView circleImageView = (CircleImageView) holder.getView(R.id.reply_avatar);
        ImageView reply_image = (ImageView) holder.getView(R.id.reply_image);

        if (!TextUtils.isEmpty(bean.getCreate_time())) {
            // With yyyy-MM-dd HH:mm:ss input, slots 1 to 4 are month, day, hour and minute, giving
            // MM-dd HH:mm; the string needs at least five fields.
            String[] strings = bean.getCreate_time().split("[- :]");
            holder.setText(R.id.reply_tiem, strings[1] + "-" + strings[2] + " " + strings[3] + ":" + strings[4]);
        }
        if (bean.getOrigin_diary() != null) {
            // Both views may have been hidden when this holder last showed a deleted diary, so
            // they are made visible again.
            holder.getView(R.id.to_name).setVisibility(View.VISIBLE);
            reply_image.setVisibility(View.VISIBLE);
            if (bean.getFrom_user() != null) {
                if (!TextUtils.isEmpty(bean.getFrom_user().getAvatar())) {
                    ImageLoader.getSingleton().displayCircleImage(context, bean.getFrom_user().getAvatar(), circleImageView);
                }
                if (!TextUtils.isEmpty(bean.getFrom_user().getNickname())) {
                    holder.setText(R.id.reply_name, "" + bean.getFrom_user().getNickname());
                }
            }
            if (bean.getTo_user() != null) {
                if (!TextUtils.isEmpty(bean.getTo_user().getNickname())) {
                    holder.setText(R.id.to_name, "" + bean.getTo_user().getNickname());
                }
            }
            if (bean.getOrigin_diary() != null) {
                if (!TextUtils.isEmpty(bean.getOrigin_diary().getContent())) {
                    holder.setText(R.id.trabsmit_to_tv, "" + bean.getOrigin_diary().getContent());
                } else {
                    holder.setText(R.id.trabsmit_to_tv, "");
                }
            }
            // With no images, the thumbnail falls back to the target user's avatar, or is left
            // untouched if there is no target user; otherwise the first entry that
            // GetImagePathsUitils.getThumbs returns for the image list is shown.
            if (bean.getOrigin_diary().getImg_arr() == null ||
                    bean.getOrigin_diary().getImg_arr().size() == 0) {
                if (bean.getTo_user() != null) {
                    ImageLoader.getSingleton().displayFangImage(bean.getTo_user().getAvatar(), context, reply_image);
                }
            } else {
                ImageLoader.getSingleton().displayFImage(GetImagePathsUitils.getThumbs(bean.getOrigin_diary().getImg_arr()).get(0), context, reply_image);
            }
        } else {
            // Deleted original: the sender is still shown, and the text becomes a notice meaning
            // "Sorry, this content has been deleted".
            if (bean.getFrom_user() != null) {
                if (!TextUtils.isEmpty(bean.getFrom_user().getAvatar())) {
                    ImageLoader.getSingleton().displayCircleImage(context, bean.getFrom_user().getAvatar(), circleImageView);
                }
                if (!TextUtils.isEmpty(bean.getFrom_user().getNickname())) {
                    holder.setText(R.id.reply_name, "" + bean.getFrom_user().getNickname());
                }
            }
            holder.setText(R.id.trabsmit_to_tv, "抱歉，该内容已被删除");
            holder.getView(R.id.to_name).setVisibility(View.GONE);
            reply_image.setVisibility(View.GONE);
        }
    }

    /**
     * The click handlers read these fields at tap time, so a listener set after binding still
     * receives later taps.
     */
    public void setLikeListener(likeListener likeListener) {
        this.likeListener = likeListener;
    }

    public void setTansmitListener(tansmitListener tansmitListener) {
        this.tansmitListener = tansmitListener;
    }

    public void setAuthorListener(authorListener mauthorListener) {
        this.authorListener = mauthorListener;
    }

    @Override
    protected int getItemViewLayoutId(int position, ForwardBean item) {
        return R.layout.item_transmit;
    }

    public interface likeListener {
        void onLikeStatus(int p);
    }

    public interface tansmitListener {
        void onTansmitStatus(int p);
    }

    public interface authorListener {
        void onAuthorStatus(int p);
    }
}
