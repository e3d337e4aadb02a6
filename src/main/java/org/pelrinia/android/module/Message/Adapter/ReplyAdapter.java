/*
 * Binds each ReplyBean to the item_reply layout for a list of replies. convert takes one of two
 * paths. When the reply has a diary, it fills in names, time, content, the diary text and a
 * thumbnail, and wires the reply button to mOnClickInterFace. Otherwise it marks the post as
 * deleted, and the reply button only shows a toast. Both paths set an avatar listener that reports
 * the row position to likeListener. Callers register the two callbacks through the setters, and
 * clicks with no callback set do nothing.
 */
package org.pelrinia.android.module.Message.Adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.superrecycleview.superlibrary.adapter.BaseViewHolder;
import com.superrecycleview.superlibrary.adapter.SuperBaseAdapter;

import java.util.List;

import org.pelrinia.android.R;
import org.pelrinia.android.lib.utils.GetImagePathsUitils;
import org.pelrinia.android.lib.widget.CircleImageView;
import org.pelrinia.android.module.Message.Model.ReplyBean;
import org.melrodor.mvp.imageloader.ImageLoader;

/**
 * 评论列表适配器
 */
public class ReplyAdapter extends SuperBaseAdapter<ReplyBean> {
    Context context;
    likeListener likeListener;
    OnClickInterFace mOnClickInterFace;
    /**
     * Overwritten on every bind, so these hold the ids of the most recently bound item. The reply
     * listener takes copies when its row is bound rather than reading them when clicked.
     */
    int mDiary_id,mDynamic_id;

    /**
     * Keeps the context for image loading and for the toast in ReplyAdapter$3.
     */
    public ReplyAdapter(Context context, List<ReplyBean> data) {
        super(context, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder holder, final ReplyBean item, int position) {
        CircleImageView reply_avatar = (CircleImageView) holder.getView(R.id.reply_avatar);
        mDiary_id = item.getDiary_id();
        mDynamic_id = item.getDynamic_id();
        // A new listener is set on every bind because row views are recycled; keeping the old one
        // would report the position of the item the view showed last.
        reply_avatar.setOnClickListener(new ReplyAdapter$1(this, position));
        //日记评论回复
        if (item.getDiary() != null) {
            TextView reply_btn = (TextView) holder.getView(R.id.reply_btn);
            // Only this branch forwards the reply click to mOnClickInterFace, together with this
            // row's diary and dynamic ids.
            reply_btn.setOnClickListener(new ReplyAdapter$2(this, position, mDiary_id, mDynamic_id));
            // Same view as reply_avatar, fetched again under another name.
            CircleImageView reply_avatars = (CircleImageView) holder.getView(R.id.reply_avatar);
            ImageView reply_image = (ImageView) holder.getView(R.id.reply_image);
            // Visibility is set back explicitly because the deleted-post branch hides this image
            // and to_name on a view that may be reused here.
            reply_image.setVisibility(View.VISIBLE);
            ((TextView) holder.getView(R.id.to_name)).setVisibility(View.VISIBLE);
            if (item.getFrom_user() != null) {
                if (!TextUtils.isEmpty(item.getFrom_user().getAvatar())) {
                    ImageLoader.getSingleton().displayCircleImage(context, item.getFrom_user().getAvatar(),reply_avatars);
                }
                if (!TextUtils.isEmpty(item.getFrom_user().getNickname())) {
                    holder.setText(R.id.reply_name, item.getFrom_user().getNickname() + "");
                }
            }

            if (!TextUtils.isEmpty(item.getCreate_time())) {
                String time = item.getCreate_time();
                // Expects create_time in the form YYYY-MM-DD hh:mm:ss. Splitting on '-', space or
                // ':' gives [YYYY, MM, DD, hh, mm, ss], so the label reads 'MM-DD hh:mm', without
                // the year or seconds. The string needs at least five parts, or the indexing
                // throws.
                String[] timeParts = time.split("[- :]");
                holder.setText(R.id.reply_tiem, timeParts[1] + "-" + timeParts[2] + " " + timeParts[3] + ":" + timeParts[4]);
            }

            if (!TextUtils.isEmpty(item.getContent())) {
                holder.setText(R.id.reply_tv, ": " + item.getContent());
            }

            if (item.getTo_user() != null) {
                if (!TextUtils.isEmpty(item.getTo_user().getNickname())) {
                    holder.setText(R.id.reply_name_to, item.getTo_user().getNickname() + "");
                }
            }

            if (item.getDiary().getUser() != null) {
                if (!TextUtils.isEmpty(item.getDiary().getUser().getNickname())) {
                    holder.setText(R.id.to_name, item.getDiary().getUser().getNickname() + "");
                }
            }

            // Status 1 shows the reply normally. Any other value replaces it with a deleted-reply
            // notice and hides the reply text and addressee. Both sides set these views'
            // visibility, so a row switching between the two states within this branch shows the
            // right one.
            if (item.getStatus() == 1) {
                ((TextView) holder.getView(R.id.reply_tvv)).setText("");
                ((TextView) holder.getView(R.id.reply_tv)).setVisibility(View.VISIBLE);
                ((TextView) holder.getView(R.id.reply_name_to)).setVisibility(View.VISIBLE);
                if (!TextUtils.isEmpty(item.getDiary().getContent())) {
                    holder.setText(R.id.reply_diary_tv, item.getDiary().getContent() + "");
                } else {
                    // Cleared rather than skipped, so a recycled row doesn't keep the previous
                    // diary's text.
                    holder.setText(R.id.reply_diary_tv, "");
                }
            } else {
                ((TextView) holder.getView(R.id.reply_tvv)).setText("抱歉，此回复已被删除");
                TextView textView = holder.getView(R.id.reply_tv);
                TextView name = holder.getView(R.id.reply_name_to);
                textView.setVisibility(View.GONE);
                name.setVisibility(View.GONE);
            }

            // Shows the first thumbnail of the diary's images. With no images, the diary author's
            // avatar is shown in the same square view instead.
            if (item.getDiary().getImg_arr() != null && item.getDiary().getImg_arr().size() != 0) {
                String url = GetImagePathsUitils.getThumbs(item.getDiary().getImg_arr()).get(0);
                ImageLoader.getSingleton().displayFImage(url, context, reply_image);
            } else {
                if (item.getDiary().getUser() != null) {
                    if (!TextUtils.isEmpty(item.getDiary().getUser().getAvatar())) {
                        ImageLoader.getSingleton().displayFangImage(item.getDiary().getUser().getAvatar(), context, reply_image);
                    }
                }
            }
        }
        //帖子已被删除
        else {
            TextView reply_btn = (TextView) holder.getView(R.id.reply_btn);
            // No ids are captured here; the button only reports that the post is gone.
            reply_btn.setOnClickListener(new ReplyAdapter$3(this));
            if (!TextUtils.isEmpty(item.getCreate_time())) {
                String time = item.getCreate_time();
                String[] timeParts = time.split("[- :]");
                holder.setText(R.id.reply_tiem, timeParts[1] + "-" + timeParts[2] + " " + timeParts[3] + ":" + timeParts[4]);
            }

            CircleImageView reply_avatar2 = (CircleImageView) holder.getView(R.id.reply_avatar);
            ImageView reply_image = (ImageView) holder.getView(R.id.reply_image);
            RelativeLayout reply_rl = (RelativeLayout) holder.getView(R.id.reply_rl);
            if (item.getFrom_user() != null) {
                if (!TextUtils.isEmpty(item.getFrom_user().getAvatar())) {
                    ImageLoader.getSingleton().displayCircleImage(context, item.getFrom_user().getAvatar(),reply_avatar2);
                }
                if (!TextUtils.isEmpty(item.getFrom_user().getNickname())) {
                    holder.setText(R.id.reply_name, item.getFrom_user().getNickname() + "");
                }
            }

            if (!TextUtils.isEmpty(item.getContent())) {
                holder.setText(R.id.reply_tv, ": " + item.getContent());
            }

            if (item.getTo_user() != null) {
                if (!TextUtils.isEmpty(item.getTo_user().getNickname())) {
                    holder.setText(R.id.reply_name_to, item.getTo_user().getNickname() + "");
                }
            }

            ((TextView) holder.getView(R.id.reply_diary_tv)).setText("抱歉，该帖子已被删除");
            ((TextView) holder.getView(R.id.to_name)).setVisibility(View.GONE);
            // Hides the diary thumbnail, while the line above hides the diary owner's name; the
            // diary branch sets both visible again.
            reply_image.setVisibility(View.GONE);
        }
    }

    /**
     * Only one listener is kept. A later call replaces the earlier one, and null turns avatar
     * clicks off.
     */
    public void setLikeListener(likeListener likeListener) {
        this.likeListener = likeListener;
    }

    public void setmOnClickInterFace(OnClickInterFace mOnClickInterFace) {
        this.mOnClickInterFace = mOnClickInterFace;
    }

    @Override
    protected int getItemViewLayoutId(int position, ReplyBean item) {
        // Every row uses the same layout, whatever its diary state.
        return R.layout.item_reply;
    }

    /**
     * Receives the adapter position of the row whose avatar was clicked.
     */
    public interface likeListener {
        void onLikeStatus(int status);
    }

    public interface OnClickInterFace {

        /**
         * mDiary_id and mDynamic_id are the clicked row's ids, copied when the row was bound.
         */
        void setOnClick(View view,int position,int mDiary_id,int mDynamic_id);
    }
}
