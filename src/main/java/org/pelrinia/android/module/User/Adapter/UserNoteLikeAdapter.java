/*
 * Fills the rows of a list of liked posts, each a DynamicLikeBean, into one of two layouts: type 1
 * for a plain post and type 4 for a repost that also shows the post it quotes. convert branches
 * first on item type and then on whether the item has a diary, and writes avatar, VIP badge, time
 * label, text, images, counters, topic chips and follow button into the holder's views. A block at
 * the end runs for any item whose diary is null and fills the row from copy_diary and author_user
 * instead. Taps are not handled here: each is forwarded to one of the listener fields with the row
 * position or post ids. All rows share the account read in the constructor and one image-grid
 * adapter, mAdapter.
 */
package org.pelrinia.android.module.User.Adapter;

import android.animation.AnimatorSet;
import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.Color;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cc.shinichi.library.ImagePreview;
import cc.shinichi.library.bean.ImageInfo;
import cc.shinichi.library.view.ImagePreviewActivity;
import cc.shinichi.library.view.listener.OnBigImageLongClickListener;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.longsh.optionframelibrary.OptionCenterDialog;
import com.nex3z.flowlayout.FlowLayout;
import com.superrecycleview.superlibrary.adapter.SuperBaseAdapter;
import com.zj.singclick.SingleClick;

import java.util.ArrayList;
import java.util.List;

import org.pelrinia.android.R;
import org.pelrinia.android.lib.model.ImageModel;
import org.pelrinia.android.lib.utils.CommentNum;
import org.pelrinia.android.lib.utils.FormatCurrentDataUtils;
import org.pelrinia.android.lib.utils.GetResourcesUitils;
import org.pelrinia.android.lib.utils.LikeNum;
import org.pelrinia.android.lib.utils.QrCodeUtil;
import org.pelrinia.android.lib.utils.SmileUtils;
import org.pelrinia.android.lib.utils.TranmsitNum;
import org.pelrinia.android.lib.widget.CustomMovementMethod;
import org.pelrinia.android.lib.widget.ExpandableTextView;
import org.pelrinia.android.lib.widget.NineGridImageView.GridImageView;
import org.pelrinia.android.lib.widget.NineGridImageView.NineGridImageView;
import org.pelrinia.android.lib.widget.NineGridImageView.NineGridImageViewAdapter;
import org.pelrinia.android.lib.widget.ToastView;
import org.pelrinia.android.lib.widget.shinebuttonlib.ShineButton;
import org.pelrinia.android.module.Attention.Activity.TopicActivity;
import org.pelrinia.android.module.Attention.Adapter.AttentionCommentAdapter;
import org.pelrinia.android.module.Room.Activity.ReportActivity;
import org.pelrinia.android.module.User.Activity.PersonalCenterActivity;
import org.pelrinia.android.module.User.Model.DynamicLikeBean;
import org.melrodor.mvp.Account.Account;
import org.melrodor.mvp.Account.AccountManager;
import org.melrodor.mvp.imageloader.ImageLoader;

// 用户 赞过(动态)
public class UserNoteLikeAdapter extends BaseMultiItemQuickAdapter<DynamicLikeBean, BaseViewHolder> {

    private onSubmitListener mOnItemSubmitListener;
    private sendCommentListener sendCommentListener;
    private AttentionStatusListener attentionStatusListener;
    private tranmsitListener tranmsitListener;
    private likeListener likeListener;
    private shareListener shareListener;
    private topicListener mTopicListener;
    bbsInfoListener mBbsInfoListener;
    private AccountManager accountManager;
    /**
     * Signed-in account fetched once in the constructor. Its uid decides the own-post checks for
     * the avatar tap and the follow button, and its avatar fills the comment-entry avatar of every
     * row.
     */
    Account account;
    private String mNickname;
    /**
     * Every bind of a row that has comments replaces this field, so it only refers to the comment
     * adapter of the last such row bound, not to any particular visible row.
     */
    private AttentionCommentAdapter attentionCommentAdapter;
    private AnimatorSet mAnimatorSetsuofang;
    /**
     * Host Activity used for resources, image loading, the options dialog, clipboard access and
     * every activity launch started from a row.
     */
    Activity context;
    private bbsTopicListener mBbsTopicListener;
    private bbsUserAttentionListener bbsUserAttentionListener;
    private transmitListener transmitListener;

    /**
     * Receives the row's dynamic id and its diary id, both turned into strings by concatenating
     * with an empty string; the forward buttons only call it when the item has a diary.
     */
    public interface transmitListener {
        void onTransmi(String dynamic_id,String diary_id);
    }

    /**
     * Each setter keeps a single listener and replaces any earlier one. The click handlers call
     * these fields directly, so every listener whose view can be tapped has to be set before rows
     * are shown.
     */
    public void setTransmitListener(transmitListener listener) {
        transmitListener = listener;
    }
    public interface bbsUserAttentionListener{
        void onAttention(String uid,int position,int attention_status);
    }

    public void setbbsUserAttentionListener(bbsUserAttentionListener listener) {
        bbsUserAttentionListener = listener;
    }
    /**
     * Called from repost rows whose original is present, with the binding position and the
     * original's origin_dynamic_id as a string, when the original's text or its surrounding box is
     * tapped.
     */
    public interface bbsTopicListener{
        void onbbsTopic(int position,String topic_id);
    }

    public void setBbsTopicListener(bbsTopicListener bbsItemListener) {
        mBbsTopicListener = bbsItemListener;
    }
    /**
     * Gets only a position. It is reported from the row container tap, the body-text span, and the
     * expand and collapse callbacks of both expandable texts; some of these sites read
     * getBindingAdapterPosition and others getAdapterPosition.
     */
    public interface bbsInfoListener {
        void onbbsInfo(int position);

    }

    public void setBbsinfoListener(bbsInfoListener bbsItemListener) {
        mBbsInfoListener = bbsItemListener;
    }

    public interface topicListener {
        void ontopic(int position,int topic);

    }

    public void setTopicListener(topicListener bbsItemListener) {
        mTopicListener = bbsItemListener;
    }

    public interface shareListener {
        void onshare(int position);

    }

    public void setShareListener(shareListener bbsItemListener) {
        shareListener = bbsItemListener;
    }

    /**
     * Gets the tapped row's position. The like button's handler drops taps while the position is
     * -1 and clamps the value to at least 0 before calling it.
     */
    public interface likeListener {
        void onLikeStatus(int position);

    }

    public void setLikeListener(likeListener bbsItemListener) {
        likeListener = bbsItemListener;
    }

    public interface tranmsitListener {
        void onTranmsitStatus(String dynamic_id, String diary_id,String type);
    }

    public void setTranmsitListener(tranmsitListener bbsItemListener) {
        tranmsitListener = bbsItemListener;
    }

    /**
     * Its onAttentionStatus is called with the adapter position both from the comment-send bar and
     * from the comment button of each row.
     */
    public interface sendCommentListener {
        void onAttentionStatus(int position);

    }

    public void setsendCommentListener(sendCommentListener bbsItemListener) {
        sendCommentListener = bbsItemListener;
    }

    /**
     * Called with the adapter position when the follow button is tapped. That button only gets a
     * listener on rows whose author is not the signed-in account.
     */
    public interface AttentionStatusListener {
        void onAttentionStatus(int position);

    }

    public void setAttentionSuccessListener(AttentionStatusListener bbsItemListener) {
        attentionStatusListener = bbsItemListener;
    }

    public interface onSubmitListener {
        void onSubmitClick(String content);

    }

    public void setOnSubmitClickListener(onSubmitListener bbsItemListener) {
        mOnItemSubmitListener = bbsItemListener;
    }

    /**
     * Registers the two layouts by item type and reads the account once. Later rebinds compare
     * against the object fetched here rather than looking the account up again.
     */
    public UserNoteLikeAdapter(Activity context, List<DynamicLikeBean> data) {
        super(data);
        this.context = context;
        // convert looks up view ids by item type, so an item's getItemType must match the layout
        // these ids come from: 1 for item_bbs_note, 4 for item_bbs_transmit.
        addItemType(1, R.layout.item_bbs_note);
        addItemType(4, R.layout.item_bbs_transmit);
        accountManager = AccountManager.getInstance(context);
        account = accountManager.getAccount();
    }
    /**
     * One grid adapter shared by every row's NineGridImageView. It draws each cell from the
     * ImageModel thumb and, on a cell tap, opens a full-screen preview over the ImageInfo list
     * built in convert.
     */
    private NineGridImageViewAdapter<String> mAdapter = new NineGridImageViewAdapter<String>() {
        @Override
        protected void onDisplayImage(Context context, GridImageView imageView, ImageModel path) {
            // The flag is set in both branches, so a value left by an earlier image on the same
            // cell view never carries over.
            if (path.getIsGif()==1) {//表示是gif
                imageView.isGif(true);
            }else {
                imageView.isGif(false);
            }
            // Loads the thumbnail, not the original, with disk caching for all variants and no
            // fade. The same drawable serves as placeholder and as error image. CenterCrop runs
            // before RoundedCorners(16), so the corners are rounded on the already-cropped square.
            Glide.with(context)
                    .load(path.getThumb())
                    .dontAnimate()
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .placeholder(R.drawable.bbs_info_zhanwei)
                    .error(R.drawable.bbs_info_zhanwei)
                    .transform(new CenterCrop(), new RoundedCorners(16))
                    .into(imageView);
        }

        // Opens the preview at the tapped index, 0-based, over the list of original and thumbnail
        // URLs built for that row. The nickname passed in is the author used as the preview's
        // watermark.
        @Override
        protected void onItemImageClick(Context context, ImageView imageView, int index, List<ImageInfo> list,String nickname) {
            // The cast needs the context to be an Activity; any other Context would throw here
            // before the preview starts.
            Activity activity = (Activity) context;
            // The watermark name is set statically on the preview activity before start(), so it
            // has to be set on every tap; otherwise the previous post's author would be used.
            ImagePreviewActivity.waterName(nickname);
            ImagePreview.getInstance()
                    // 上下文，必须是activity
                    .setContext(activity)
                    // 从第几张图片开始，索引从0开始
                    .setIndex(index)
                    // 传入要预览的图片地址
                    .setImageInfoList(list)
                    // 是否可以点击关闭图片
                    .setEnableClickClose(true)
                    // 是否可以下拉图片
                    .setEnableDragClose(true)
                    // 是否可以上拉图片
                    .setEnableUpDragClose(true)
                    .setBigImageLongClickListener(new OnBigImageLongClickListener() {
                        @Override
                        public boolean onLongClick(Activity activity, View view, int position) {
                            // A long press on an enlarged image hands the current preview position
                            // to QrCodeUtil.
                            QrCodeUtil.clickLongQrCode(activity,position);
                            return false;
                        }
                    })
                    //默认加载中样式
                    .setLoadStrategy(ImagePreview.LoadStrategy.Default)
                    .start();
        }

        // Returning true consumes a long press on a grid cell, so it does nothing and does not
        // also count as a click.
        @Override
        protected boolean onItemImageLongClick(Context context, ImageView imageView, int index, List<ImageInfo> list) {
            return true;
        }
    };


    /**
     * Binds one row. Type 4 takes the repost branch, other types with a diary take the plain-post
     * branch, and the closing block handles any item whose diary is null. Every visibility and
     * text is set in both directions because holders are reused between rows.
     */
    @Override
    protected void convert(BaseViewHolder holder, DynamicLikeBean item) {
        // Repost row: the top part shows the reposting diary, and the quoted post comes from
        // getOrigin_diary further down.
        if (item.getItemType() == 4) {
            LinearLayout contentlayout = holder.getView(R.id.item_bbs_note_lay);
            contentlayout.setOnClickListener(new View.OnClickListener() {
                @SingleClick
                @Override
                public void onClick(View v) {
                    // getBindingAdapterPosition is read at tap time, not at bind time, so the
                    // reported index follows any later inserts or removals.
                    mBbsInfoListener.onbbsInfo(holder.getBindingAdapterPosition());
                }
            });
            ImageView user_pic = holder.itemView.findViewById(R.id.item_bbs_note_avater);
            user_pic.setOnClickListener(new View.OnClickListener() {
                @SingleClick
                @Override
                public void onClick(View v) {
                    // Mode 2 opens someone else's profile and mode 1 the signed-in user's own.
                    // Both pass the embedded user's uid, while the comparison uses the diary's
                    // uid.
                    if (item.getDiary().getUid() != account.getUid())
                        PersonalCenterActivity.show(context, 2, item.getDiary().getUser().getUid() + "");
                    else PersonalCenterActivity.show(context, 1, item.getDiary().getUser().getUid() + "");
                }
            });

            //vip图标显示  is_svip=1是svip    is_vip=1是vip
            ImageView vip = holder.getView(R.id.item_bbs_note_vip);
            // SVIP takes priority: with both is_svip and is_vip equal to 1, the SVIP icon is
            // shown. A missing vip object or neither flag hides the badge.
            if (item.getDiary().getUser().getVip() != null) {
                if (item.getDiary().getUser().getVip().getIs_svip() == 1) {
                    vip.setVisibility(View.VISIBLE);
                    vip.setImageResource(R.drawable.user_svip_icon);
                } else if (item.getDiary().getUser().getVip().getIs_vip() == 1) {
                    vip.setVisibility(View.VISIBLE);
                    vip.setImageResource(R.drawable.user_vip_icon);
                } else vip.setVisibility(View.GONE);
            } else {
                vip.setVisibility(View.GONE);
            }

            ImageView comment_avatar = holder.getView(R.id.item_bbs_note_comment_send_avater);
            //图片加载并显示
            ImageLoader.getSingleton().displayCircleImage(context, item.getDiary().getUser().getAvatar(), user_pic);
            // The comment-entry avatar is always the signed-in account's, whatever post the row
            // holds.
            ImageLoader.getSingleton().displayCircleImage(context, account.getAvatar(), comment_avatar);
            holder.setText(R.id.item_bbs_note_nickname, item.getDiary().getUser().getNickname());
            TextView address = holder.getView(R.id.item_bbs_note_other);
            // getTimeRange gets the current time in seconds and the item's own time stamp; the
            // diary's create_time is only read for the month and day.
            if (!TextUtils.isEmpty(item.getDiary().getCreate_time())) {
                String str = FormatCurrentDataUtils.getTimeRange((int) (System.currentTimeMillis() / 1000), item.getTime_stamp());
                // When getTimeRange returns the marker "1", the label is built from create_time
                // instead of the returned text.
                if (str.equals("1")) {
                    // For a create_time laid out as YYYY-MM-DD hh:mm:ss, splitting on '-', ' ' or
                    // ':' gives six parts, and parts 1 and 2 form the "MM-DD" label.
                    String[] split = item.getDiary().getCreate_time().split("[- :]");
                    // The device name is appended after two spaces only when is_show_device is 1
                    // and the name is non-empty; otherwise only the time text is shown.
                    if (item.getDiary().getIs_show_device()==1){
                        if (!TextUtils.isEmpty(item.getDiary().getDevice_name())){
                            address.setText(split[1] + "-" + split[2] + "  " + item.getDiary().getDevice_name());
                        }else {
                            address.setText(split[1] + "-" + split[2]);
                        }
                    } else address.setText(split[1] + "-" + split[2]);
                } else {
                    if (item.getDiary().getIs_show_device()==1){
                        if (!TextUtils.isEmpty(item.getDiary().getDevice_name())){
                            address.setText(str + "  " + item.getDiary().getDevice_name());
                        }else {
                            address.setText(str);
                        }
                    } else address.setText(str);
                }
            }
            TextView mAddress = holder.getView(R.id.item_bbs_note_address);
            // The location line needs both is_show_address == 1 and a non-empty address_name;
            // either missing hides it.
            if (item.getDiary().getIs_show_address() ==1) {
                if (TextUtils.isEmpty(item.getDiary().getAddress_name())) {
                    mAddress.setVisibility(View.GONE);
                } else {
                    mAddress.setVisibility(View.VISIBLE);
                    mAddress.setText(item.getDiary().getAddress_name());
                }
            } else {
                mAddress.setVisibility(View.GONE);
            }


            ExpandableTextView bbsContent = holder.getView(R.id.item_bbs_note_content);
            // Registering even an empty handler makes the view clickable. A tap on the text
            // outside a span therefore stops here and does not reach the row container's listener.
            bbsContent.setOnClickListener(new View.OnClickListener() {
                @SingleClick(500)
                @Override
                public void onClick(View v) {
                }
            });
            bbsContent.setMovementMethod(CustomMovementMethod.getInstance());
            // The width in pixels, from dp_306, lets the view measure where to cut the text at 5
            // lines and place the expand suffix.
            bbsContent.initWidth((int) context.getResources().getDimension(R.dimen.dp_306));
            bbsContent.setOpenSuffixColor(Color.parseColor("#447fac"));
            bbsContent.setCloseSuffixColor(Color.parseColor("#447fac"));
            bbsContent.setMaxLines(5);
            // Neither expanding nor collapsing changes the view in place here. Both report the row
            // to bbsInfoListener.
            bbsContent.setOpenAndCloseCallback(new ExpandableTextView.OpenAndCloseCallback() {
                @SingleClick
                public void onOpen() {
                    mBbsInfoListener.onbbsInfo(holder.getAdapterPosition());

                }

                public void onClose() {
                    mBbsInfoListener.onbbsInfo(holder.getAdapterPosition());
                }
            });
            SpannableStringBuilder builder = new SpannableStringBuilder();
            // SmileUtils turns emoji codes in the raw content into image spans before the
            // clickable span is laid over the text.
            builder.append(SmileUtils.getSmiledText(context, item.getDiary().getContent()));

            /*设置动态内容全文点击*/
            ClickableSpan submitSpan = new ClickableSpan() {
                @SingleClick
                @Override
                public void onClick(View widget) {
                    mBbsInfoListener.onbbsInfo(holder.getAdapterPosition());
                }

                @Override
                public void updateDrawState(TextPaint ds) {
                    // 去掉下划线
                    ds.setUnderlineText(false);
                }
            };
            // The span covers the first content.length() characters, measured on the raw content
            // string, so a tap in the body reports the row to bbsInfoListener; updateDrawState
            // removes the link underline.
            builder.setSpan(submitSpan, 0, item.getDiary().getContent().length() + 0, 33);
            bbsContent.setOriginalText(builder);
            RecyclerView recyclerViewComment = holder.getView(R.id.item_bbs_note_comment_recyclerview);
            View item_bbs_note_comment_line = holder.getView(R.id.item_bbs_note_comment_line);
            // A null or empty comment list hides both the preview list and its divider line.
            // Otherwise a new AttentionCommentAdapter is built for this row's comments on every
            // bind.
            if (item.getDiary().getComments() != null && item.getDiary().getComments().size() > 0) {
                recyclerViewComment.setVisibility(View.VISIBLE);
                item_bbs_note_comment_line.setVisibility(View.VISIBLE);
                attentionCommentAdapter = new AttentionCommentAdapter(context, item.getDiary().getComments());
                recyclerViewComment.setAdapter(attentionCommentAdapter);
                attentionCommentAdapter.setOnItemClickListener(new SuperBaseAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(View view, int position) {

                    }
                });
                // A fresh vertical LinearLayoutManager is attached on each bind of a row with
                // comments.
                recyclerViewComment.setLayoutManager(new LinearLayoutManager(context));
            } else {
                recyclerViewComment.setVisibility(View.GONE);
                item_bbs_note_comment_line.setVisibility(View.GONE);
            }

            LinearLayout comment_send = holder.getView(R.id.item_bbs_note_comment_send);
            comment_send.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    // The comment-send bar and the comment button below both report the same
                    // position to sendCommentListener.
                    sendCommentListener.onAttentionStatus(holder.getAdapterPosition());
                }
            });

            LinearLayout bbs_note_transmit_lay = holder.getView(R.id.bbs_note_transmit_lay);
            LinearLayout bbs_note_comment_lay = holder.getView(R.id.bbs_note_comment_lay);
            LinearLayout bbs_note_like_lay = holder.getView(R.id.bbs_note_like_lay);
            bbs_note_transmit_lay.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The forward button passes both ids as strings, and only when the item has a
                    // diary.
                    if (item.getDiary()!=null)transmitListener.onTransmi(""+item.getDynamic_id(),""+item.getDiary().getDiary_id());
                }
            });
            bbs_note_comment_lay.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    sendCommentListener.onAttentionStatus(holder.getAdapterPosition());
                }
            });
            ShineButton like_btn = holder.getView(R.id.bbs_note_like_icon);
            // init runs on every bind, before the checked state is set from like_status below.
            like_btn.init(context);
            like_btn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // getAdapterPosition gives -1 (RecyclerView.NO_POSITION) while the row is
                    // being removed or rebound: such a tap changes nothing.
                    if (holder.getAdapterPosition() == -1) {
                        return;
                    }
                    if (item.getDiary().getLike_status() == 1) {
                        // Both branches make the same call, so the like state does not change
                        // what is reported.
                        likeListener.onLikeStatus(Math.max(holder.getAdapterPosition(), 0));
                    } else {
                        likeListener.onLikeStatus(Math.max(holder.getAdapterPosition(), 0));
                    }
                }
            });
            // The button shows as liked only when like_status is exactly 1; any other value shows
            // it unliked.
            if (item.getDiary().getLike_status() == 1) {
                like_btn.setChecked(true);
            } else {
                like_btn.setChecked(false);
            }
            TextView like_tv = holder.getView(R.id.bbs_note_like_tv);
            TextView comment_tv = holder.getView(R.id.bbs_note_comment_tv);
            TextView transmit_tv = holder.getView(R.id.bbs_note_transmit_tv);
            //点赞数
            if (item.getDiary().getFav_nums() == 0) {
                // A count of zero shows the plain word label instead of a number. Nonzero counts
                // go through LikeNum, and the comment and forward counts below follow the same
                // rule with CommentNum and TranmsitNum.
                like_tv.setText("赞");
            } else {
                like_tv.setText(org.pelrinia.android.lib.utils.LikeNum.favNums(item.getDiary().getFav_nums()));
            }
            //评论数
            if (item.getDiary().getCmnt_nums() == 0) {
                comment_tv.setText("评论");
            } else {
                comment_tv.setText(org.pelrinia.android.lib.utils.CommentNum.CommentNums(item.getDiary().getCmnt_nums()));
            }
            //转发数
            if (item.getDiary().getForward_nums() == 0) {
                transmit_tv.setText("转发");
            } else {
                transmit_tv.setText(org.pelrinia.android.lib.utils.TranmsitNum.TranmsitNums(item.getDiary().getForward_nums()));
            }

            //话题
            FlowLayout diary_topic = (FlowLayout) holder.getView(R.id.item_bbs_note_topic);
            // Removing the old chips first is needed because the holder may come from another row;
            // without it, topics would pile up on each rebind.
            diary_topic.removeAllViews();
            if (item.getDiary().getTopic() != null && item.getDiary().getTopic().size() > 0) {
                // Each topic becomes a rounded chip holding the topic icon and then the name at
                // 11sp, with a 4dp gap, padded 6/3/10/3dp from dimension resources.
                for (int i = 0; i < item.getDiary().getTopic().size(); i++) {
                    LinearLayout ll = new LinearLayout(context);
                    ll.setBackgroundResource(R.drawable.shape_f7_10);
                    ll.setOrientation(LinearLayout.HORIZONTAL);
                    ll.setGravity(Gravity.CENTER_VERTICAL);
                    ll.setPadding(
                            (int) context.getResources().getDimension(R.dimen.dp_6),
                            (int) context.getResources().getDimension(R.dimen.dp_3),
                            (int) context.getResources().getDimension(R.dimen.dp_10),
                            (int) context.getResources().getDimension(R.dimen.dp_3));
                    TextView  textView = new TextView(context);
                    textView.setText(item.getDiary().getTopic().get(i).getTopic_name());
                    textView.setTextColor(GetResourcesUitils.getColor(context, R.color.tv_color_73));
                    textView.setTextSize(11);
                    LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                            LinearLayout.LayoutParams.WRAP_CONTENT);
                    layoutParams.leftMargin = (int) context.getResources().getDimension(R.dimen.dp_4);
                    textView.setLayoutParams(layoutParams);

                    ImageView img=new ImageView(context);
                    img.setImageResource(R.drawable.bbs_topic_min);

                    ll.addView(img);
                    ll.addView(textView);
                    // The loop index is copied into a final variable so the click handler can
                    // capture it and open the chip's own topic.
                    int finalI = i;
                    ll.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The topic id is passed to TopicActivity as a string.
                            TopicActivity.show(context,item.getDiary().getTopic().get(finalI).getTopic_id()+"");
                        }
                    });
                    diary_topic.addView(ll);
                }
            }


            /*设置关注状态*/
            TextView tvAttention = holder.getView(R.id.item_bbs_note_attention);
            // The signed-in uid and the author's uid are both turned into strings for the
            // comparison. An author equal to the signed-in user hides the follow button.
            String userId = account.getUid() + "";
            if (item.getDiary().getUser() != null) {
                if ((item.getDiary().getUser().getUid() + "").equals(userId)) {//如果是自己则隐藏
                    tvAttention.setVisibility(View.GONE);
                } else {
                    tvAttention.setVisibility(View.VISIBLE);
                    // user_attention 0 shows "+关注" and any other value shows "打招呼". Both states
                    // use the same background and text color, so only the label differs.
                    if (item.getDiary().getUser_attention() == 0) {
                        tvAttention.setBackgroundResource(R.drawable.bg_attention_btn1);
                        tvAttention.setTextColor(GetResourcesUitils.getColor(context, R.color.tv_color_33));
                        tvAttention.setText("+关注");
                    } else {
                        tvAttention.setBackgroundResource(R.drawable.bg_attention_btn1);
                        tvAttention.setTextColor(GetResourcesUitils.getColor(context, R.color.tv_color_33));
                        tvAttention.setText("打招呼");
                    }
                    tvAttention.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The follow tap only reports the position; attention state and label
                            // are not changed here.
                            attentionStatusListener.onAttentionStatus(holder.getAdapterPosition());
                        }
                    });
                }
            }

            // With an original present, images, text and tap targets come from the original. When
            // the original is null, the else branch at the end shows a deleted-post message.
            if (item.getOrigin_diary() != null) {
                NineGridImageView gridImageView = holder.getView(R.id.attention_recommend_gridimageview);
                // Images are taken from the original if it has any, otherwise from the reposting
                // diary's own images, otherwise the grid is hidden.
                if (item.getOrigin_diary().getImg_arr() != null && item.getOrigin_diary().getImg_arr().size() > 0) {
                    gridImageView.setVisibility(View.VISIBLE);
                    gridImageView.setAdapter(mAdapter);
                    // Builds an ImageInfo list parallel to img_arr, with src as the original URL
                    // and thumb as the thumbnail. The preview opened from mAdapter pages through
                    // these.
                    ArrayList<ImageInfo> data = new ArrayList<>();
                    for (int i = 0; i < item.getOrigin_diary().getImg_arr().size(); i++) {
                        ImageInfo pictureItem = new ImageInfo();
                        pictureItem.setOriginUrl(item.getOrigin_diary().getImg_arr().get(i).getSrc());
                        pictureItem.setThumbnailUrl(item.getOrigin_diary().getImg_arr().get(i).getThumb());
                        data.add(pictureItem);
                    }
                    // The watermark nickname is the original author's, matching the image source
                    // chosen above.
                    gridImageView.setImagesData(item.getOrigin_diary().getImg_arr(), 0, data, item.getOrigin_diary().getUser().getNickname());
                } else if (item.getDiary().getImg_arr() != null && item.getDiary().getImg_arr().size() > 0) {
                    gridImageView.setVisibility(View.VISIBLE);
                    gridImageView.setAdapter(mAdapter);
                    ArrayList<ImageInfo> data = new ArrayList<>();
                    for (int i = 0; i < item.getDiary().getImg_arr().size(); i++) {
                        ImageInfo pictureItem = new ImageInfo();
                        pictureItem.setOriginUrl(item.getDiary().getImg_arr().get(i).getSrc());
                        pictureItem.setThumbnailUrl(item.getDiary().getImg_arr().get(i).getThumb());
                        data.add(pictureItem);
                    }
                    gridImageView.setImagesData(item.getDiary().getImg_arr(), 0, data, item.getDiary().getUser().getNickname());
                } else {
                    gridImageView.setVisibility(View.GONE);
                }
                ExpandableTextView originContent = holder.getView(R.id.expandable_text);
                // An original with empty content hides the quoted-text view entirely, including
                // nickname and topics.
                if (TextUtils.isEmpty(item.getOrigin_diary().getContent())) {
                    originContent.setVisibility(View.GONE);
                } else {
                    SpannableStringBuilder originBuilder = new SpannableStringBuilder();

                    /*用户名*/
                    originBuilder.append(item.getOrigin_diary().getUser().getNickname());
                    originBuilder.append(" : ");
                    // pos marks where the first topic starts: nickname length plus 3 for " : ".
                    // For nickname "abc", "abc : " takes 6 characters, so pos is 6.
                    int pos = 0 + item.getOrigin_diary().getUser().getNickname().length() + 3;

                    //话题
                    if (item.getOrigin_diary().getTopic() != null && item.getOrigin_diary().getTopic().size() > 0) {
                        for (int i = 0; i < item.getOrigin_diary().getTopic().size(); i++) {
                            originBuilder.append("#" + item.getOrigin_diary().getTopic().get(i).getTopic_name() + " ");
                            int finalI = i;
                            ClickableSpan topicSpan = new ClickableSpan() {
                                @Override
                                public void onClick(View widget) {
                                    TopicActivity.show(context,item.getOrigin_diary().getTopic().get(finalI).getTopic_id() + "");
                                }

                                @Override
                                public void updateDrawState(TextPaint ds) {
                                    ds.setUnderlineText(false);
                                }
                            };
                            // Each topic is appended as "#" + name + " ", so the clickable,
                            // colored span covers name length + 2 characters. With pos 6 and topic
                            // "tea", the span is 6 to 11 over "#tea ", and pos moves on to 11.
                            originBuilder.setSpan(topicSpan, pos, pos+2 + item.getOrigin_diary().getTopic().get(i).getTopic_name().length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                            originBuilder.setSpan(new ForegroundColorSpan(Color.parseColor("#447fac")), pos, pos+2 + item.getOrigin_diary().getTopic().get(i).getTopic_name().length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                            pos += 2 + item.getOrigin_diary().getTopic().get(i).getTopic_name().length();
                        }
                    }

                    //文字内容
                    if (!TextUtils.isEmpty(item.getOrigin_diary().getContent())) {
                        originBuilder.append(SmileUtils.getSmiledText(context, item.getOrigin_diary().getContent()));
                        // The nickname at the start, characters 0 up to its length, is tinted with
                        // topic_push_color2 after the content is appended.
                        originBuilder.setSpan(new ForegroundColorSpan(GetResourcesUitils.getColor(context, R.color.topic_push_color2)), 0, 0 + item.getOrigin_diary().getUser().getNickname().length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
                    }

                    originContent.setMovementMethod(CustomMovementMethod.getInstance());
                    originContent.setText(builder);
                    originContent.setVisibility(View.VISIBLE);
                    originContent.setMovementMethod(CustomMovementMethod.getInstance());
                    originContent.initWidth((int) context.getResources().getDimension(R.dimen.dp_306));
                    // Both suffixes read "查看全文", and the close suffix is placed on a line of its
                    // own.
                    originContent.setOpenSuffix("查看全文");
                    originContent.setCloseSuffix("查看全文");
                    originContent.setOpenSuffixColor(Color.parseColor("#447fac"));
                    originContent.setCloseSuffixColor(Color.parseColor("#447fac"));
                    originContent.setCloseInNewLine(true);

                    originContent.setOpenAndCloseCallback(new ExpandableTextView.OpenAndCloseCallback() {
                        public void onOpen() {
                            mBbsInfoListener.onbbsInfo(holder.getBindingAdapterPosition());
                        }

                        public void onClose() {
                            mBbsInfoListener.onbbsInfo(holder.getBindingAdapterPosition());
                        }
                    });
                    originContent.setMaxLines(5);
                    // setOriginalText receives the nickname, topic and content text built above,
                    // and is called after the width, suffixes and 5-line limit are set.
                    originContent.setOriginalText(originBuilder);
                    // Sets a tap handler on expandable_text; the bbsTopicListener handler further
                    // down is set on the same view id after it.
                    originContent.setOnClickListener(new View.OnClickListener() {
                        @SingleClick
                        @Override
                        public void onClick(View v) {
                            mBbsInfoListener.onbbsInfo(holder.getBindingAdapterPosition());
                        }
                    });
                    // A long press offers copy or report in a centered dialog. Returning true
                    // keeps the press from also firing the view's click handler.
                    originContent.setOnLongClickListener(new View.OnLongClickListener() {
                        @Override
                        public boolean onLongClick(View v) {
                            ArrayList<String> options = new ArrayList<String>();
                            options.add("复制");
                            options.add("举报");
                            OptionCenterDialog optionBottomDialog = new OptionCenterDialog();
                            optionBottomDialog.show(context, options);
                            optionBottomDialog.setItemClickListener(new AdapterView.OnItemClickListener() {
                                @Override
                                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                    if (position == 0) {
                                        ClipboardManager clip = (ClipboardManager) context.getSystemService(context.CLIPBOARD_SERVICE); // 获取剪贴板管理器
                                        // Copies the current text of the expandable_text
                                        // view.
                                        clip.setText(originContent.getText().toString());
                                        ToastView.toast(context, "已复制到粘贴板");
                                    } else {
                                        // The report lists the signed-in uid, read again through
                                        // AccountManager, then type "3", and the reposting diary's
                                        // uid, diary id and dynamic id, not the original's.
                                        ReportActivity.show(context, AccountManager.getInstance(context).getAccount().getUid() + "", "3", item.getDiary().getUid() + "", "", item.getDiary().getDiary_id() + "", item.getDynamic_id() + "", "", "", "");
                                    }
                                    // The dialog closes after either choice.
                                    optionBottomDialog.dismiss();
                                }
                            });
                            // The long press is consumed, so the view's click listener no longer
                            // opens the post behind the dialog when the finger lifts.
                            return true;
                        }
                    });
                }
/*设置动态内容全文点击*/
                LinearLayout attention_bbs_ll = holder.getView(R.id.attention_bbs_ll);
                TextView expandable_text = holder.getView(R.id.expandable_text);
                // A View holds a single OnClickListener, so this replaces the one set on the same
                // view above. A tap on the original's text reports bbsTopicListener with the
                // origin_dynamic_id.
                expandable_text.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mBbsTopicListener.onbbsTopic(holder.getBindingAdapterPosition(), item.getOrigin_diary().getOrigin_dynamic_id() + "");
                    }
                });
                // The box around the quoted post reports the same position and origin_dynamic_id
                // as its text.
                attention_bbs_ll.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mBbsTopicListener.onbbsTopic(holder.getBindingAdapterPosition(), item.getOrigin_diary().getOrigin_dynamic_id() + "");
                    }
                });
            } else {
                // Without an original, the quoted-text view is forced visible to show the deleted
                // message and the image grid is hidden. The repost's own images are not shown in
                // this case.
                TextView expandable_text = holder.getView(R.id.expandable_text);
                expandable_text.setVisibility(View.VISIBLE);
                expandable_text.setText("抱歉，该帖子已被删除");
                NineGridImageView gridImageView = holder.getView(R.id.attention_recommend_gridimageview);
                gridImageView.setVisibility(View.GONE);
            }
        } else if (item.getDiary() != null) {
            // Plain-post row with a diary. It mirrors the repost header but takes images only from
            // the diary itself and has no quoted section.
            LinearLayout contentlayout = holder.getView(R.id.item_bbs_note_lay);
            contentlayout.setOnClickListener(new View.OnClickListener() {
                @SingleClick
                @Override
                public void onClick(View v) {
                    mBbsInfoListener.onbbsInfo(holder.getBindingAdapterPosition());
                }
            });
            ImageView user_pic = holder.itemView.findViewById(R.id.item_bbs_note_avater);
            user_pic.setOnClickListener(new View.OnClickListener() {
                @SingleClick
                @Override
                public void onClick(View v) {
                    // The same own-profile check as the repost row: mode 2 when the diary uid
                    // differs from the account uid, mode 1 otherwise.
                    if (item.getDiary().getUid() != account.getUid())
                        PersonalCenterActivity.show(context, 2, item.getDiary().getUser().getUid() + "");
                    else PersonalCenterActivity.show(context, 1, item.getDiary().getUser().getUid() + "");
                }
            });

            //vip图标显示  is_svip=1是svip    is_vip=1是vip
            ImageView vip = holder.getView(R.id.item_bbs_note_vip);
            // Unlike the repost branch, a null user skips the badge update, so the badge keeps
            // whatever visibility it had from an earlier bind of this holder.
            if (item.getDiary().getUser() != null) {
                if (item.getDiary().getUser().getVip() != null) {
                    if (item.getDiary().getUser().getVip().getIs_svip() == 1) {
                        vip.setVisibility(View.VISIBLE);
                        vip.setImageResource(R.drawable.user_svip_icon);
                    } else if (item.getDiary().getUser().getVip().getIs_vip() == 1) {
                        vip.setVisibility(View.VISIBLE);
                        vip.setImageResource(R.drawable.user_vip_icon);
                    } else vip.setVisibility(View.GONE);
                } else {
                    vip.setVisibility(View.GONE);
                }
            }

            ImageView comment_avatar = holder.getView(R.id.item_bbs_note_comment_send_avater);
            //图片加载并显示
            ImageLoader.getSingleton().displayCircleImage(context, item.getDiary().getUser().getAvatar(), user_pic);
            // As in the repost row, the comment-entry avatar is the signed-in account's.
            ImageLoader.getSingleton().displayCircleImage(context, account.getAvatar(), comment_avatar);
            holder.setText(R.id.item_bbs_note_nickname, item.getDiary().getUser().getNickname());
            TextView address = holder.getView(R.id.item_bbs_note_other);
            // The time label follows the same rules as the repost row: the item's time stamp
            // drives getTimeRange, and create_time gives MM-DD when it returns "1".
            if (!TextUtils.isEmpty(item.getDiary().getCreate_time())) {
                String str = FormatCurrentDataUtils.getTimeRange((int) (System.currentTimeMillis() / 1000), item.getTime_stamp());
                if (str.equals("1")) {
                    String[] split = item.getDiary().getCreate_time().split("[- :]");
                    if (item.getDiary().getIs_show_device()==1){
                        if (!TextUtils.isEmpty(item.getDiary().getDevice_name())){
                            address.setText(split[1] + "-" + split[2] + "  " + item.getDiary().getDevice_name());
                        }else {
                            address.setText(split[1] + "-" + split[2]);
                        }
                    } else address.setText(split[1] + "-" + split[2]);
                } else {
                    if (item.getDiary().getIs_show_device()==1){
                        if (!TextUtils.isEmpty(item.getDiary().getDevice_name())){
                            address.setText(str + "  " + item.getDiary().getDevice_name());
                        }else {
                            address.setText(str);
                        }
                    } else address.setText(str);
                }
            }
            String get_create_time = item.getDiary().getCreate_time();
            String[] split = TextUtils.isEmpty(get_create_time) ? new String[0] : get_create_time.split("[- :]");
            TextView mAddress = holder.getView(R.id.item_bbs_note_address);
            if (item.getDiary().getIs_show_address() ==1) {
                if (TextUtils.isEmpty(item.getDiary().getAddress_name())) {
                    mAddress.setVisibility(View.GONE);
                } else {
                    mAddress.setVisibility(View.VISIBLE);
                    mAddress.setText(item.getDiary().getAddress_name());
                }
            } else {
                mAddress.setVisibility(View.GONE);
            }


            // With no images on the diary the grid is hidden, because a reused holder may still
            // show a previous row's pictures.
            NineGridImageView gridImageView = holder.getView(R.id.attention_recommend_gridimageview);
            if (item.getDiary().getImg_arr() != null && item.getDiary().getImg_arr().size() > 0) {
                gridImageView.setVisibility(View.VISIBLE);
                gridImageView.setAdapter(mAdapter);
                ArrayList<ImageInfo> data = new ArrayList<>();
                for (int i = 0; i < item.getDiary().getImg_arr().size(); i++) {
                    ImageInfo pictureItem = new ImageInfo();
                    pictureItem.setOriginUrl(item.getDiary().getImg_arr().get(i).getSrc());
                    pictureItem.setThumbnailUrl(item.getDiary().getImg_arr().get(i).getThumb());
                    data.add(pictureItem);
                }
                gridImageView.setImagesData(item.getDiary().getImg_arr(), 0, data, item.getDiary().getUser().getNickname());
            } else {
                gridImageView.setVisibility(View.GONE);
            }

            // The body text follows the same setup as the repost row: empty click handler, 306dp
            // width, 5 lines, and expand or collapse reporting the row.
            ExpandableTextView bbsContent = holder.getView(R.id.item_bbs_note_content);
            bbsContent.setOnClickListener(new View.OnClickListener() {
                @SingleClick(500)
                @Override
                public void onClick(View v) {
                }
            });
            bbsContent.setMovementMethod(CustomMovementMethod.getInstance());
            bbsContent.initWidth((int) context.getResources().getDimension(R.dimen.dp_306));
            bbsContent.setOpenSuffixColor(Color.parseColor("#447fac"));
            bbsContent.setCloseSuffixColor(Color.parseColor("#447fac"));
            bbsContent.setMaxLines(5);
            bbsContent.setOpenAndCloseCallback(new ExpandableTextView.OpenAndCloseCallback() {
                @SingleClick
                public void onOpen() {
                    mBbsInfoListener.onbbsInfo(holder.getAdapterPosition());

                }

                public void onClose() {
                    mBbsInfoListener.onbbsInfo(holder.getAdapterPosition());
                }
            });
            SpannableStringBuilder builder = new SpannableStringBuilder();
            builder.append(SmileUtils.getSmiledText(context, item.getDiary().getContent()));

            /*设置动态内容全文点击*/
            ClickableSpan submitSpan = new ClickableSpan() {
                @SingleClick
                @Override
                public void onClick(View widget) {
                    mBbsInfoListener.onbbsInfo(holder.getAdapterPosition());
                }

                @Override
                public void updateDrawState(TextPaint ds) {
                    // 去掉下划线
                    ds.setUnderlineText(false);
                }
            };
            // The clickable span again spans the raw content length, so a tap on the body reports
            // the row position.
            builder.setSpan(submitSpan, 0, item.getDiary().getContent().length() + 0, 33);
            bbsContent.setOriginalText(builder);
            RecyclerView recyclerViewComment = holder.getView(R.id.item_bbs_note_comment_recyclerview);
            View item_bbs_note_comment_line = holder.getView(R.id.item_bbs_note_comment_line);
            // Comment preview rules match the repost row: a new adapter per bind when comments
            // exist, otherwise list and divider hidden.
            if (item.getDiary().getComments() != null && item.getDiary().getComments().size() > 0) {
                recyclerViewComment.setVisibility(View.VISIBLE);
                item_bbs_note_comment_line.setVisibility(View.VISIBLE);
                attentionCommentAdapter = new AttentionCommentAdapter(context, item.getDiary().getComments());
                recyclerViewComment.setAdapter(attentionCommentAdapter);
                attentionCommentAdapter.setOnItemClickListener(new SuperBaseAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(View view, int position) {

                    }
                });
                recyclerViewComment.setLayoutManager(new LinearLayoutManager(context));
            } else {
                recyclerViewComment.setVisibility(View.GONE);
                item_bbs_note_comment_line.setVisibility(View.GONE);
            }

            LinearLayout comment_send = holder.getView(R.id.item_bbs_note_comment_send);
            comment_send.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    sendCommentListener.onAttentionStatus(holder.getAdapterPosition());
                }
            });

            LinearLayout bbs_note_transmit_lay = holder.getView(R.id.bbs_note_transmit_lay);
            LinearLayout bbs_note_comment_lay = holder.getView(R.id.bbs_note_comment_lay);
            LinearLayout bbs_note_like_lay = holder.getView(R.id.bbs_note_like_lay);
            // Forward, comment and comment-send taps report the same ids and positions as in the
            // repost row.
            bbs_note_transmit_lay.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (item.getDiary()!=null)transmitListener.onTransmi(""+item.getDynamic_id(),""+item.getDiary().getDiary_id());
                }
            });
            bbs_note_comment_lay.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    sendCommentListener.onAttentionStatus(holder.getAdapterPosition());
                }
            });

            ShineButton like_btn = holder.getView(R.id.bbs_note_like_icon);
            like_btn.init(context);
            like_btn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (holder.getAdapterPosition() == -1) {
                        return;
                    }
                    if (item.getDiary().getLike_status() == 1) {
                        likeListener.onLikeStatus(Math.max(holder.getAdapterPosition(), 0));
                    } else {
                        likeListener.onLikeStatus(Math.max(holder.getAdapterPosition(), 0));
                    }
                }
            });
            // The checked state comes from like_status alone; a tap does not flip it here, it only
            // reports the position to likeListener.
            if (item.getDiary().getLike_status() == 1) {
                like_btn.setChecked(true);
            } else {
                like_btn.setChecked(false);
            }
            TextView like_tv = holder.getView(R.id.bbs_note_like_tv);
            TextView comment_tv = holder.getView(R.id.bbs_note_comment_tv);
            TextView transmit_tv = holder.getView(R.id.bbs_note_transmit_tv);
            //点赞数
            if (item.getDiary().getFav_nums() == 0) {
                like_tv.setText("赞");
            } else {
                like_tv.setText(org.pelrinia.android.lib.utils.LikeNum.favNums(item.getDiary().getFav_nums()));
            }
            //评论数
            if (item.getDiary().getCmnt_nums() == 0) {
                comment_tv.setText("评论");
            } else {
                comment_tv.setText(org.pelrinia.android.lib.utils.CommentNum.CommentNums(item.getDiary().getCmnt_nums()));
            }
            //转发数
            if (item.getDiary().getForward_nums() == 0) {
                transmit_tv.setText("转发");
            } else {
                transmit_tv.setText(org.pelrinia.android.lib.utils.TranmsitNum.TranmsitNums(item.getDiary().getForward_nums()));
            }

            //话题
            FlowLayout diary_topic = (FlowLayout) holder.getView(R.id.item_bbs_note_topic);
            // The topic chips are cleared and rebuilt exactly as in the repost row, each opening
            // TopicActivity with its topic id.
            diary_topic.removeAllViews();
            if (item.getDiary().getTopic() != null && item.getDiary().getTopic().size() > 0) {
                for (int i = 0; i < item.getDiary().getTopic().size(); i++) {
                    LinearLayout ll = new LinearLayout(context);
                    ll.setBackgroundResource(R.drawable.shape_f7_10);
                    ll.setOrientation(LinearLayout.HORIZONTAL);
                    ll.setGravity(Gravity.CENTER_VERTICAL);
                    ll.setPadding(
                            (int) context.getResources().getDimension(R.dimen.dp_6),
                            (int) context.getResources().getDimension(R.dimen.dp_3),
                            (int) context.getResources().getDimension(R.dimen.dp_10),
                            (int) context.getResources().getDimension(R.dimen.dp_3));
                    TextView  textView = new TextView(context);
                    textView.setText(item.getDiary().getTopic().get(i).getTopic_name());
                    textView.setTextColor(GetResourcesUitils.getColor(context, R.color.tv_color_73));
                    textView.setTextSize(11);
                    LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                            LinearLayout.LayoutParams.WRAP_CONTENT);
                    layoutParams.leftMargin = (int) context.getResources().getDimension(R.dimen.dp_4);
                    textView.setLayoutParams(layoutParams);
                    ImageView img=new ImageView(context);
                    img.setImageResource(R.drawable.bbs_topic_min);
                    ll.addView(img);
                    ll.addView(textView);
                    int finalI = i;
                    ll.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            TopicActivity.show(context,item.getDiary().getTopic().get(finalI).getTopic_id()+"");
                        }
                    });
                    diary_topic.addView(ll);
                }
            }


            /*设置关注状态*/
            TextView tvAttention = holder.getView(R.id.item_bbs_note_attention);
            // Follow-button rules match the repost row: hidden for the signed-in user's own posts,
            // labelled by user_attention otherwise.
            String userId = account.getUid() + "";
            if (item.getDiary().getUser() != null) {
                if ((item.getDiary().getUser().getUid() + "").equals(userId)) {//如果是自己则隐藏
                    tvAttention.setVisibility(View.GONE);
                } else {
                    tvAttention.setVisibility(View.VISIBLE);
                    if (item.getDiary().getUser_attention() == 0) {
                        tvAttention.setBackgroundResource(R.drawable.bg_attention_btn1);
                        tvAttention.setTextColor(GetResourcesUitils.getColor(context, R.color.tv_color_33));
                        tvAttention.setText("+关注");
                    } else {
                        tvAttention.setBackgroundResource(R.drawable.bg_attention_btn1);
                        tvAttention.setTextColor(GetResourcesUitils.getColor(context, R.color.tv_color_33));
                        tvAttention.setText("打招呼");
                    }
                    tvAttention.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            attentionStatusListener.onAttentionStatus(holder.getAdapterPosition());
                        }
                    });
                }
            }
        }
        // Runs after the type branches whenever the item has no diary. The row is rebuilt from
        // copy_diary for counts and author_user for nickname and avatar, and the body shows a
        // deleted-post message.
        if (item.getDiary() == null) {
            // Counts here go straight to the formatters with no zero check, so a zero count shows
            // whatever LikeNum, CommentNum or TranmsitNum make of 0 rather than the word labels.
            TextView like_tv = holder.getView(R.id.bbs_note_like_tv);
            TextView comment_tv = holder.getView(R.id.bbs_note_comment_tv);
            TextView transmit_tv = holder.getView(R.id.bbs_note_transmit_tv);
            //点赞数
            like_tv.setText(LikeNum.favNums(item.getCopy_diary().getFav_nums()));
            //评论数
            comment_tv.setText(CommentNum.CommentNums(item.getCopy_diary().getCmnt_nums()));
            //转发数
           transmit_tv.setText(TranmsitNum.TranmsitNums(item.getCopy_diary().getForward_nums()));
            holder.setText(R.id.item_bbs_note_nickname, item.getAuthor_user().getNickname());
            // The time label uses the item's own create_time and time stamp, without a device
            // name. The "1" marker again switches to the MM-DD form.
            if (!TextUtils.isEmpty(item.getCreate_time())) {
                String str = FormatCurrentDataUtils.getTimeRange((int) (System.currentTimeMillis() / 1000), item.getTime_stamp());
                TextView address = holder.getView(R.id.item_bbs_note_other);
                if (str.equals("1")) {
                    // Splitting YYYY-MM-DD hh:mm:ss on '-', ' ' or ':' puts month and day at
                    // indexes 1 and 2.
                    String[] split = item.getCreate_time().split("[- :]");
                    address.setText(split[1] + "-" + split[2]);
                } else {
                    address.setText(str);
                }
            }
            TextView attentionTv = holder.getView(R.id.item_bbs_note_attention);
            // The follow button is hidden, as there is no diary to follow through.
            attentionTv.setVisibility(View.GONE);
            // holder.setText replaces the content view's text with the deleted message directly,
            // without the expandable-text setup.
            holder.setText(R.id.item_bbs_note_content, "抱歉，该帖子已被删除");
            ImageView user_pic = holder.itemView.findViewById(R.id.item_bbs_note_avater);
            ImageLoader.getSingleton().displayCircleImage(context, item.getAuthor_user().getAvatar(), user_pic);
            NineGridImageView gridImageView = holder.getView(R.id.attention_recommend_gridimageview);
            // The image grid is hidden, so pictures from an earlier row on this holder do not stay
            // visible.
            gridImageView.setVisibility(View.GONE);
        }
    }


    @Override
    public void onViewDetachedFromWindow(BaseViewHolder holder) {
        super.onViewDetachedFromWindow(holder);
    }


}
