/*
 * Fills one item_comment row per comment: the sender's avatar and nickname, a shortened time, the
 * comment text, and a preview of the post it answers. Two optional callbacks, set from outside,
 * receive taps. An avatar tap reports the row position. A tap on the comment button reports the
 * position plus the comment's diary and dynamic ids while the post exists. When the post is
 * missing, the button shows a toast instead.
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
import org.pelrinia.android.lib.widget.ToastView;
import org.pelrinia.android.module.Message.Model.CommentBean;
import org.melrodor.mvp.imageloader.ImageLoader;

public class CommentAdapter extends SuperBaseAdapter<CommentBean> {

    /**
     * Used for image loading and for the toast when the post is missing.
     */
    Context context;

    /**
     * Receives avatar taps; while it is null, those taps do nothing.
     */
    likeListener likeListener;

    /**
     * These hold whatever the last bound row with a diary wrote, so they do not identify any
     * particular row.
     */
    int mDiary_id;
    int mDynamic_id;
    OnClickInterFace mOnClickInterFace;

    public CommentAdapter(Context context, List<CommentBean> data) {
        super(context, data);
        this.context = context;
    }

    @Override
    protected int getItemViewLayoutId(int position, CommentBean item) {
        // Every row uses the same layout, whatever its position or data.
        return R.layout.item_comment;
    }

    @Override
    protected void convert(BaseViewHolder holder, CommentBean commentBean, int position) {
        ((CircleImageView)holder.getView(R.id.reply_avatar)).setOnClickListener(new View.OnClickListener() {
            @SingleClick
            @Override
            public void onClick(View v) {
                // The position is the one captured when this row was bound.
                if (likeListener!=null){
                    likeListener.onLikeStatus(position);
                }
            }
        });

        TextView comment_btn=(TextView)holder.getView(R.id.comment_btn);

        if (!TextUtils.isEmpty(commentBean.getCreate_time())){
            // Splits on dash, space and colon, so a "yyyy-MM-dd HH:mm:ss" value gives six parts,
            // and parts 1 to 4 build "MM-dd HH:mm", dropping the year and seconds. The value needs
            // at least five parts.
            String[] strs=commentBean.getCreate_time().split("[- :]");
            holder.setText(R.id.reply_tiem,strs[1]+"-"+strs[2]+" "+strs[3]+":"+strs[4]);
        }



        //头像
        CircleImageView reply_avatar=(CircleImageView)holder.getView(R.id.reply_avatar);
        ImageView reply_image=(ImageView)holder.getView(R.id.reply_image);

        // Avatar and nickname are only set when the sender object and the matching field are
        // present.
        if (commentBean.getFrom_user()!=null){
            if (!TextUtils.isEmpty(commentBean.getFrom_user().getAvatar())){
                ImageLoader.getSingleton().displayCircleImage(context,
                        commentBean.getFrom_user().getAvatar(), reply_avatar);
            }
            if (!TextUtils.isEmpty(commentBean.getFrom_user().getNickname())){
                holder.setText(R.id.reply_name,""+commentBean.getFrom_user().getNickname());
            }
        }

        // Only status 1 shows the comment text; any other status shows a notice that the comment
        // was deleted.
        if (commentBean.getStatus()==1){
            if (!TextUtils.isEmpty(commentBean.getContent())){
                holder.setText(R.id.comment_tv,commentBean.getContent());
            }
        }else {
            holder.setText(R.id.comment_tv,"抱歉，此评论已被删除");
        }

        //转发内容
        if (commentBean.getDiary()!=null){
            // A non-null diary means the post still exists, so the preview image and target name
            // are shown.
            reply_image.setVisibility(View.VISIBLE);
            ((TextView) holder.getView(R.id.to_name)).setVisibility(View.VISIBLE);
            if (commentBean.getTo_user() != null){
                if (!TextUtils.isEmpty(commentBean.getTo_user().getNickname())){
                    holder.setText(R.id.to_name,""+commentBean.getTo_user().getNickname());
                }
            }

            if (TextUtils.isEmpty(commentBean.getDiary().getContent())){
                holder.setText(R.id.reply_diary_tv,"");
            }else {
                holder.setText(R.id.reply_diary_tv,commentBean.getDiary().getContent());
            }
            // With no post images, the preview falls back to the replied-to user's avatar;
            // otherwise it uses the first thumbnail.
            if (commentBean.getDiary().getImg_arr()==null||commentBean.getDiary().getImg_arr().size()==0){

                if (commentBean.getTo_user() != null){
                    ImageLoader.getSingleton().displayFangImage(
                            commentBean.getTo_user().getAvatar(), context, reply_image);
                }


            }else {
                // Safe to take index 0 here because the branch above handles a null or empty image
                // list.
                ImageLoader.getSingleton().displayFImage(
                        GetImagePathsUitils.getThumbs(commentBean.getDiary().getImg_arr()).get(0), context, reply_image);
            }
            // These are adapter fields, not per-row values, so the listener below uses copies
            // taken when bound rather than reading them when clicked.
            mDiary_id=commentBean.getDiary_id();
            mDynamic_id=commentBean.getDynamic_id();
            final int diaryId=mDiary_id;
            final int dynamicId=mDynamic_id;
            comment_btn.setOnClickListener(new View.OnClickListener() {
                @SingleClick
                @Override
                public void onClick(View v) {
                    if (mOnClickInterFace != null) {
                        // The ids passed are the final copies taken for this row, not the shared
                        // fields.
                        mOnClickInterFace.setOnClick(v, position, diaryId, dynamicId);
                    }
                }
            });
        }
        else {
            // Hides the preview image and target name and shows a deleted-post notice in the
            // preview text.
            reply_image.setVisibility(View.GONE);
            ((TextView) holder.getView(R.id.to_name)).setVisibility(View.GONE);
            holder.setText(R.id.reply_diary_tv,"抱歉，该帖子已被删除");
            comment_btn.setOnClickListener(new View.OnClickListener() {
                @SingleClick
                @Override
                public void onClick(View v) {
                    ToastView.toast(context,"抱歉，该帖子已被删除");
                }
            });
        }

    }

    /**
     * Called with the tapped view, the row position and that row's diary and dynamic ids.
     */
    public interface OnClickInterFace{
         void setOnClick(View view, int position, int diary_id, int dynamic_id);
    }
    /**
     * Replaces any earlier callback; passing null turns the button taps off for rows with a post.
     */
    public  void setmOnClickInterFace(OnClickInterFace clickInterFaces){
        this.mOnClickInterFace=clickInterFaces;
    }

    /**
     * Receives only the row position of a tapped avatar.
     */
    public interface likeListener{
        void onLikeStatus(int position);
    }

    /**
     * Replaces any earlier listener; null turns avatar taps off.
     */
    public void setLikeListener(likeListener likeListener){
        this.likeListener = likeListener;
    }

}
