/*
 * Binds feed posts into a RecyclerView list, using a forwarded-post layout for item type 4 and a
 * plain post layout for every other type. convert fills each row from the item's diary: author
 * avatar, VIP badge, time text with an optional device name, address, collapsible text, a comment
 * preview list, like/comment/forward counters and topic chips. Forwarded rows also show the
 * original post's text and images. Taps become calls on listener interfaces that the host
 * registers through the setters at the end, and callbacks that identify a row by position receive
 * the holder position minus one. The signed-in account is read once in the constructor, and one
 * image-grid adapter is shared by all rows.
 */
package org.pelrinia.android.module.Attention.Adapter;

import android.animation.AnimatorSet;
import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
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

import androidx.annotation.NonNull;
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
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.longsh.optionframelibrary.OptionCenterDialog;
import com.nex3z.flowlayout.FlowLayout;
import com.superrecycleview.superlibrary.adapter.BaseViewHolder;
import com.superrecycleview.superlibrary.adapter.SuperBaseAdapter;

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
import org.pelrinia.android.module.Attention.Model.AttentionRecommendBean;
import org.pelrinia.android.module.Attention.Model.BbsTopicBean;
import org.pelrinia.android.module.Room.Activity.ReportActivity;
import org.melrodor.mvp.Account.Account;
import org.melrodor.mvp.Account.AccountManager;
import org.melrodor.mvp.imageloader.ImageLoader;

public class MyNoteListAdapter extends SuperBaseAdapter<AttentionRecommendBean> implements LoadMoreModule {

    private onSubmitListener mOnItemSubmitListener;
    private AttentionStatusListener attentionStatusListener;
    /**
     * Called by both the comment bar and the comment counter, each time with getAdapterPosition
     * minus one. When it is null, both taps do nothing.
     */
    private sendCommentListener sendCommentListener;
    private tranmsitListener tranmsitListener;
    /**
     * Receives the post's dynamic id and its diary id, each converted to a string, when the
     * forward area of a row is tapped.
     */
    private transmitListener transmitListener;
    /**
     * Called on every like-icon tap with the holder position minus one, before the bound item's
     * like_status is changed.
     */
    likeListener likeListener;
    /**
     * Reassigned on every bind of a row that has comments, so it points only at the most recently
     * built preview adapter. Each row's nested RecyclerView keeps its own instance.
     */
    private AttentionCommentAdapter attentionCommentAdapter;
    /**
     * The Activity given to the constructor. It is used for resources, circle-image loading, the
     * topic and report screens, the option dialog and the clipboard service.
     */
    Activity context;
    private shareListener shareListener;
    private topicListener mTopicListener;
    /**
     * Opens a post's detail. It is called from the row tap, the text's expand and collapse
     * callbacks and the clickable span over the text, always with the binding position minus one.
     */
    bbsInfoListener mBbsInfoListener;
    /**
     * Called for taps on the quoted original in forwarded rows, with the position and the
     * original's origin_dynamic_id as a string.
     */
    private bbsTopicListener mBbsTopicListener;
    /**
     * Called when the author's avatar is tapped, with the author's uid as text.
     */
    private bbsUserAttentionListener bbsUserAttentionListener;
    private AccountManager accountManager;
    private AnimatorSet mAnimatorSetsuofang;

    /**
     * Fetched once in the constructor. Each bind reads its avatar for the comment bar and its uid
     * to decide whether the post belongs to the current user.
     */
    Account account;


    private String mNickname;

    /**
     * Shared by every image grid in the list. It draws each ImageModel's thumbnail, sets the GIF
     * flag, and opens a full-screen preview when a cell is tapped.
     */
    private NineGridImageViewAdapter<String> mAdapter = new NineGridImageViewAdapter<String>() {
        @Override
        protected void onDisplayImage(final Context context, GridImageView imageView, ImageModel model) {
            // Only an is_gif value of 1 marks the cell as a GIF. Any other value sets the flag to
            // false explicitly instead of leaving it as it was.
            if (model.getIsGif() == 1) {
                imageView.isGif(true);
            } else {
                imageView.isGif(false);
            }
            // Loads the thumbnail, not the full-size image, and uses the same placeholder while
            // loading and on error. CenterCrop runs before RoundedCorners(16), so the 16-pixel
            // corners are cut into the cropped image rather than cropped away. dontAnimate skips
            // Glide's default transition, and DiskCacheStrategy.ALL keeps both the source and the
            // transformed result on disk.
            Glide.with(context).
                    load(model.getThumb()).dontAnimate().diskCacheStrategy(DiskCacheStrategy.ALL).placeholder(R.drawable.bbs_info_zhanwei).error(R.drawable.bbs_info_zhanwei).transform(new CenterCrop(), new RoundedCorners(16)).into(imageView);
        }

        @Override
        protected ImageView generateImageView(Context context) {
            // Returns the base class's view unchanged, with no extra styling.
            ImageView imageView = super.generateImageView(context);
            return imageView;
        }

        @Override
        protected void onItemImageClick(Context context, ImageView imageView, int index, List<ImageInfo> list, String waterName) {
            // The cast requires the grid to run inside an Activity context. Any other Context type
            // throws ClassCastException here.
            Activity activity = (Activity) context;
            // The water name is set before start(), so it is already in place when the preview
            // opens.
            ImagePreviewActivity.waterName(waterName);
            // index is the tapped cell, counted from 0. list holds the original/thumbnail URL
            // pairs that convert built for the same images in the same order.
            ImagePreview.getInstance()
                    // 上下文，必须是activity
                    .setContext(activity)
                    // 设置从第几张开始看（索引从0开始）
                    .setIndex(index)
                    // 设置数据源
                    .setImageInfoList(list)
                    // 启用点击关闭功能
                    .setEnableClickClose(true)
                    //  启用上拉下拉关闭功能
                    .setEnableDragClose(true)
                    // 设置自定义长按图片事件
                    .setBigImageLongClickListener(new OnBigImageLongClickListener() {
                        @Override
                        public boolean onLongClick(Activity activity, View view, int position) {
                            // Passes the long-pressed image position to the QR helper, then
                            // returns false to the preview library.
                            QrCodeUtil.clickLongQrCode(activity, position);
                            return false;
                        }
                    })
                    // 设置加载显示策略
                    .setLoadStrategy(ImagePreview.LoadStrategy.Default)
                    // 设置是否支持拖拽到上下关闭
                    .setEnableUpDragClose(true)
                    // 开始预览
                    .start();
        }

        @Override
        protected boolean onItemImageLongClick(Context context, ImageView imageView, int index, List<ImageInfo> list) {
            // Returning true reports the long press on a grid cell as handled. No other action
            // follows it.
            return true;
        }
    };

    public MyNoteListAdapter(Activity context, List<AttentionRecommendBean> data) {
        // The base adapter holds the data list. This class only reads items from it in convert.
        super(context, data);
        this.context = context;
        // The account manager and the account are looked up once here and reused on every bind.
        accountManager = AccountManager.getInstance(context);
        account = accountManager.getAccount();
    }

    /**
     * Rebinds the views of a row each time a holder is reused. Most views are set both when data
     * is present and when it is missing, so earlier content does not carry over. An item whose
     * diary is null is skipped, and none of its views change. holder and item are captured by the
     * listeners, so a tap acts on the item that was bound at that time.
     */
    @Override
    protected void convert(final BaseViewHolder holder, final AttentionRecommendBean item, final int position) {
        if (item.getDiary() != null) {

            // Must agree with getItemViewLayoutId. Type 4 rows come from item_bbs_transmit, and
            // only this branch reads origin_diary for the quoted original.
            if (item.getItemType() == 4) {
                // The position is read from the holder when the tap happens, not from the convert
                // argument, so it still matches the row if items have moved since the bind.
                final LinearLayout itemLay = (LinearLayout) holder.getView(R.id.item_bbs_note_lay);
                itemLay.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (mBbsInfoListener != null) {
                            mBbsInfoListener.onbbsInfo(holder.getBindingAdapterPosition() - 1);
                        }
                    }
                });
                final ImageView image = holder.itemView.findViewById(R.id.item_bbs_note_avater);
                image.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (bbsUserAttentionListener != null) {
                            // The author's uid is sent as a string. The position and status
                            // arguments are always the literal 1 here.
                            bbsUserAttentionListener.onAttention(item.getDiary().getUid() + "", 1, 1);
                        }
                    }
                });
                final ImageView isVip = holder.getView(R.id.item_bbs_note_vip);
                // SVIP takes precedence over VIP: with is_svip 1 and is_vip 1, the SVIP icon
                // shows. Missing user or vip data hides the badge.
                if (item.getDiary() != null && item.getDiary().getUser() != null && item.getDiary().getUser().getVip() != null) {
                    if (item.getDiary().getUser().getVip().getIs_svip() == 1) {
                        //svip
                        isVip.setVisibility(View.VISIBLE);
                        isVip.setImageResource(R.drawable.user_svip_icon);
                    } else if (item.getDiary().getUser().getVip().getIs_vip() == 1) {
                        //vip
                        isVip.setVisibility(View.VISIBLE);
                        isVip.setImageResource(R.drawable.user_vip_icon);
                    } else {
                        isVip.setVisibility(View.GONE);
                    }
                } else {
                    isVip.setVisibility(View.GONE);
                }
                final ImageView senssAvater = holder.getView(R.id.item_bbs_note_comment_send_avater);
                // Avatar and nickname are set only when they are non-empty. Otherwise these views
                // keep what they showed before.
                if (item.getDiary().getUser() != null) {
                    if (!TextUtils.isEmpty(item.getDiary().getUser().getAvatar())) {
                        ImageLoader.getSingleton().displayCircleImage(context, item.getDiary().getUser().getAvatar(), image);
                    }
                    if (!TextUtils.isEmpty(item.getDiary().getUser().getNickname())) {
                        holder.setText(R.id.item_bbs_note_nickname, item.getDiary().getUser().getNickname());
                    }
                }
                // The comment bar shows the signed-in user's own avatar, not the author's.
                ImageLoader.getSingleton().displayCircleImage(context, account.getAvatar(), senssAvater);
                final TextView other = holder.getView(R.id.item_bbs_note_other);

                // In type 4 rows the creation time comes from the item itself. The plain branch
                // reads it from the diary instead.
                if (!TextUtils.isEmpty(item.getCreate_time())) {
                    // Current time in whole seconds, which getTimeRange compares with the item's
                    // time_stamp.
                    int usertime = (int) (System.currentTimeMillis() / 1000);
                    String data = FormatCurrentDataUtils.getTimeRange(usertime, item.getTime_stamp());
                    // When getTimeRange returns exactly "1", the row shows the month and day taken
                    // from create_time. Any other result is shown as the label itself.
                    if (data.equals("1")) {
                        // Splitting on '-', space and ':' turns "YYYY-MM-DD hh:mm:ss" into six
                        // parts, and indexes 1 and 2 give "MM-DD". create_time therefore needs at
                        // least three such parts, or the indexing throws.
                        String[] dateAndTime = item.getCreate_time().split("[- :]");
                        // The device name is added after two spaces only when is_show_device is 1
                        // and the name is non-empty. The same rule applies to the relative label
                        // below.
                        if (item.getDiary().getIs_show_device() == 1) {
                            if (!TextUtils.isEmpty(item.getDiary().getDevice_name())) {
                                other.setText(dateAndTime[1] + "-" + dateAndTime[2] + "  " + item.getDiary().getDevice_name());
                            } else {
                                other.setText(dateAndTime[1] + "-" + dateAndTime[2]);
                            }
                        } else {
                            other.setText(dateAndTime[1] + "-" + dateAndTime[2]);
                        }
                    } else {
                        if (item.getDiary().getIs_show_device() == 1) {
                            if (!TextUtils.isEmpty(item.getDiary().getDevice_name())) {
                                other.setText(data + "  " + item.getDiary().getDevice_name());
                            } else {
                                other.setText(data);
                            }
                        } else {
                            other.setText(data);
                        }
                    }
                }

                final TextView address = holder.getView(R.id.item_bbs_note_address);
                // The address shows only when is_show_address is 1 and address_name is non-empty.
                // Every other case hides it.
                if (item.getDiary().getIs_show_address() == 1) {
                    if (TextUtils.isEmpty(item.getDiary().getAddress_name())) {
                        address.setVisibility(View.GONE);
                    } else {
                        address.setVisibility(View.VISIBLE);
                        address.setText(item.getDiary().getAddress_name());
                    }
                } else {
                    address.setVisibility(View.GONE);
                }

                final ExpandableTextView mExpandablembContent = holder.getView(R.id.item_bbs_note_content);
                // An empty listener still makes the text clickable, so a tap lands here instead of
                // reaching the row layout. The clickable span and the expand callbacks are what
                // open the detail.
                mExpandablembContent.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                    }
                });
                // Lets the ClickableSpan added below respond to touches on the text.
                mExpandablembContent.setMovementMethod(CustomMovementMethod.getInstance());
                // The collapsed text is measured against a fixed width from resources, converted
                // to pixels and truncated to an int.
                mExpandablembContent.initWidth((int) context.getResources().getDimension(R.dimen.dp_306));
                mExpandablembContent.setOpenSuffixColor(Color.parseColor("#447fac"));
                mExpandablembContent.setCloseSuffixColor(Color.parseColor("#447fac"));
                // Collapses the text to five lines. Expanding or collapsing also opens the detail
                // through the same listener as the row tap.
                mExpandablembContent.setMaxLines(5);
                mExpandablembContent.setOpenAndCloseCallback(new ExpandableTextView.OpenAndCloseCallback() {
                    @Override
                    public void onOpen() {
                        if (mBbsInfoListener != null) {
                            mBbsInfoListener.onbbsInfo(holder.getBindingAdapterPosition() - 1);
                        }
                    }

                    @Override
                    public void onClose() {
                        if (mBbsInfoListener != null) {
                            mBbsInfoListener.onbbsInfo(holder.getBindingAdapterPosition() - 1);
                        }
                    }
                });
                // With empty content, the view is given empty text.
                if (!TextUtils.isEmpty(item.getDiary().getContent())) {
                    // The emoji-converted text becomes one clickable span, so a tap on any
                    // character opens the detail. The span's end uses smiledText's own length.
                    SpannableStringBuilder stringBuilder = new SpannableStringBuilder();
                    Spannable smiledText = SmileUtils.getSmiledText(context, item.getDiary().getContent());
                    stringBuilder.append(smiledText);
                    stringBuilder.setSpan(new ClickableSpan() {
                        @Override
                        public void onClick(@NonNull View widget) {
                            if (mBbsInfoListener != null) {
                                mBbsInfoListener.onbbsInfo(holder.getBindingAdapterPosition() - 1);
                            }
                        }
                    }, 0, smiledText.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    mExpandablembContent.setOriginalText(stringBuilder);
                } else {
                    mExpandablembContent.setOriginalText(new SpannableStringBuilder());
                }

                final RecyclerView recyclerView = holder.getView(R.id.item_bbs_note_comment_recyclerview);
                final View line = holder.getView(R.id.item_bbs_note_comment_line);

                // The comment preview and its divider appear together, and only when the list is
                // non-empty. Otherwise both are hidden.
                if (item.getDiary().getComments() != null && item.getDiary().getComments().size() > 0) {
                    recyclerView.setVisibility(View.VISIBLE);
                    line.setVisibility(View.VISIBLE);
                    // A new adapter is built on every bind, so a reused nested list never shows
                    // another row's comments.
                    attentionCommentAdapter = new AttentionCommentAdapter(context, item.getDiary().getComments());
                    recyclerView.setAdapter(attentionCommentAdapter);
                    // Taps on individual previewed comments do nothing.
                    attentionCommentAdapter.setOnItemClickListener(new OnItemClickListener() {
                        @Override
                        public void onItemClick(View v, int pos) {

                        }
                    });
                    // A fresh LinearLayoutManager is set on each bind and takes the place of any
                    // earlier one on the reused list.
                    recyclerView.setLayoutManager(new LinearLayoutManager(context));
                } else {
                    recyclerView.setVisibility(View.GONE);
                    line.setVisibility(View.GONE);
                }
                final LinearLayout commentSend = holder.getView(R.id.item_bbs_note_comment_send);
                // The comment bar and the comment counter below trigger the same callback, both
                // with getAdapterPosition minus one.
                commentSend.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (sendCommentListener != null) {
                            sendCommentListener.onAttentionStatus(holder.getAdapterPosition() - 1);
                        }
                    }
                });
                final LinearLayout transmitLay = holder.getView(R.id.bbs_note_transmit_lay);
                final LinearLayout commentLay = holder.getView(R.id.bbs_note_comment_lay);
                final LinearLayout likeLay = holder.getView(R.id.bbs_note_like_lay);

                // The forward callback identifies the post by its ids, not by its position.
                transmitLay.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (transmitListener != null) {
                            transmitListener.onTransmi(item.getDynamic_id() + "", item.getDiary().getDiary_id() + "");
                        }
                    }
                });
                //cmntnum点击事件
                commentLay.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (sendCommentListener != null) {
                            sendCommentListener.onAttentionStatus(holder.getAdapterPosition() - 1);
                        }
                    }
                });
                final TextView likeTv = holder.getView(R.id.bbs_note_like_tv);
                final ShineButton likeIcon = holder.getView(R.id.bbs_note_like_icon);
                // The like button is initialised with the Activity again on every bind.
                likeIcon.init(context);
                // A tap anywhere on the like area is forwarded to the icon, so one handler
                // controls the toggle.
                likeLay.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        likeIcon.performClick();
                    }
                });
                likeIcon.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // A tap on an unbound holder (position -1) changes nothing.
                        if (holder.getAdapterPosition() == -1) {
                            return;
                        }
                        // The toggle follows the item's stored like_status, not the button's
                        // checked state. In both branches likeListener runs before like_status is
                        // written, so a listener that reads the item still sees the value from
                        // before the tap. The counter text is not changed here.
                        if (item.getDiary().getLike_status() == 1) {
                            //点赞要取消
                            likeIcon.setChecked(false);
                            if (likeListener != null) {
                                likeListener.onLikeStatus(holder.getAdapterPosition() - 1);
                            }
                            item.getDiary().setLike_status(0);
                        } else {
                            //点赞
                            if (likeListener != null) {
                                likeListener.onLikeStatus(holder.getAdapterPosition() - 1);
                            }
                            likeIcon.setChecked(true);
                            item.getDiary().setLike_status(1);
                        }
                    }
                });

                // On bind, the icon's state comes from like_status through the three-argument
                // setChecked. Taps use the one-argument form instead.
                if (item.getDiary().getLike_status() == 1) {
                    likeIcon.setChecked(true, false, false);
                } else {
                    likeIcon.setChecked(false, false, false);
                }
                //评论
                TextView commentTv = holder.getView(R.id.bbs_note_comment_tv);
                //转发
                TextView transmitTv = holder.getView(R.id.bbs_note_transmit_tv);
                // A zero count shows the plain label: "赞" for likes, "评论" for comments, "转发" for
                // forwards. Any other count shows the helper's formatted number.
                if (item.getDiary().getFav_nums() == 0) {
                    likeTv.setText("赞");
                } else {
                    likeTv.setText(LikeNum.favNums(item.getDiary().getFav_nums()));
                }
                if (item.getDiary().getCmnt_nums() == 0) {
                    commentTv.setText("评论");
                } else {
                    commentTv.setText(CommentNum.CommentNums(item.getDiary().getCmnt_nums()));
                }
                if (item.getDiary().getForward_nums() == 0) {
                    transmitTv.setText("转发");
                } else {
                    transmitTv.setText(TranmsitNum.TranmsitNums(item.getDiary().getForward_nums()));
                }


                FlowLayout topicLay = holder.getView(R.id.item_bbs_note_topic);
                // Chips are cleared first because the FlowLayout belongs to a reused row. Without
                // this, chips from earlier binds would pile up.
                topicLay.removeAllViews();

                // Each topic becomes a chip with a small topic icon and an 11sp name, 4dp apart.
                // The padding is 6dp left, 3dp top and bottom, and 10dp right.
                if (item.getDiary().getTopic() != null && item.getDiary().getTopic().size() > 0) {
                    for (int i = 0; i < item.getDiary().getTopic().size(); i++) {
                        LinearLayout linearLayout = new LinearLayout(context);
                        linearLayout.setBackgroundResource(R.drawable.shape_f7_10);
                        linearLayout.setOrientation(LinearLayout.HORIZONTAL);
                        linearLayout.setGravity(Gravity.CENTER_VERTICAL);
                        linearLayout.setPadding((int) context.getResources().getDimension(R.dimen.dp_6), (int) context.getResources().getDimension(R.dimen.dp_3), (int) context.getResources().getDimension(R.dimen.dp_10), (int) context.getResources().getDimension(R.dimen.dp_3));
                        TextView textView = new TextView(context);
                        textView.setText(item.getDiary().getTopic().get(i).getTopic_name());
                        textView.setTextColor(GetResourcesUitils.getColor(context, R.color.tv_color_73));
                        textView.setTextSize(11);
                        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                        layoutParams.leftMargin = (int) context.getResources().getDimension(R.dimen.dp_4);
                        textView.setLayoutParams(layoutParams);

                        ImageView icon = new ImageView(context);
                        icon.setImageResource(R.drawable.bbs_topic_min);
                        linearLayout.addView(icon);
                        linearLayout.addView(textView);
                        // A copy of the loop index, because the anonymous listener can capture
                        // only an effectively final variable.
                        final int finalI = i;
                        linearLayout.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // Opens the topic screen with the topic id as a string. The id is
                                // read from the item when the chip is tapped.
                                TopicActivity.show(context, item.getDiary().getTopic().get(finalI).getTopic_id() + "");
                            }
                        });
                        topicLay.addView(linearLayout);
                    }
                }

                // The follow label is hidden whenever author data is present. When the author is
                // missing, none of the views in this block change.
                final TextView mIsAttention = holder.getView(R.id.item_bbs_note_attention);
                // Both uids are turned into strings, so the ownership check compares their text
                // forms.
                String userUid = account.getUid() + "";
                if (item.getDiary().getUser() != null) {
                    String tyUid = item.getDiary().getUser().getUid() + "";
                    final ImageView top = holder.getView(R.id.item_bbs_note_top);
                    // The pinned marker shows for any non-zero top_number.
                    if (item.getTop_number() == 0) {
                        top.setVisibility(View.GONE);
                    } else {
                        top.setVisibility(View.VISIBLE);
                    }
                    mIsAttention.setVisibility(View.GONE);
                    // The confirm badge is shown only on the current user's own posts, when
                    // is_confirm is 2. On other posts it is hidden.
                    if (tyUid.equals(userUid)) {
                        final ImageView confirm = holder.getView(R.id.item_bbs_note_confirm);
                        if (item.getIs_confirm() == 2) {
                            confirm.setVisibility(View.VISIBLE);
                        } else {
                            confirm.setVisibility(View.GONE);
                        }
                    } else {
                        holder.getView(R.id.item_bbs_note_confirm).setVisibility(View.GONE);
                    }
                }

                // A forwarded row whose original is missing shows the removal notice in the else
                // branch below.
                if (item.getOrigin_diary() != null) {

                    //转发  原帖 图片
                    NineGridImageView mImageView = (NineGridImageView) holder.getView(R.id.attention_recommend_gridimageview);
                    // The original post's images come first. The forwarding post's own images show
                    // only when the original has none, and the grid hides when neither has any.
                    if (item.getOrigin_diary().getImg_arr() != null && item.getOrigin_diary().getImg_arr().size() > 0) {
                        mImageView.setVisibility(View.VISIBLE);
                        mImageView.setAdapter(mAdapter);
                        // Builds a parallel list that pairs each image's full-size src with its
                        // thumb, in the same order as img_arr. A tapped grid index then points to
                        // the matching preview entry.
                        ArrayList<ImageInfo> imageInfoList = new ArrayList<>();
                        for (int i = 0; i < item.getOrigin_diary().getImg_arr().size(); i++) {
                            ImageInfo imageInfo = new ImageInfo();
                            imageInfo.setOriginUrl(item.getOrigin_diary().getImg_arr().get(i).getSrc());
                            imageInfo.setThumbnailUrl(item.getOrigin_diary().getImg_arr().get(i).getThumb());
                            imageInfoList.add(imageInfo);
                        }
                        // An empty name is passed when the origin user is missing.
                        mImageView.setImagesData(item.getOrigin_diary().getImg_arr(), 0, imageInfoList, item.getOrigin_diary().getUser() != null ? item.getOrigin_diary().getUser().getNickname() : "");
                    } else {
                        if (item.getDiary().getImg_arr() != null && item.getDiary().getImg_arr().size() > 0) {
                            mImageView.setVisibility(View.VISIBLE);
                            mImageView.setAdapter(mAdapter);
                            ArrayList<ImageInfo> imageInfoList = new ArrayList<>();
                            for (int i = 0; i < item.getDiary().getImg_arr().size(); i++) {
                                ImageInfo imageInfo = new ImageInfo();
                                imageInfo.setOriginUrl(item.getDiary().getImg_arr().get(i).getSrc());
                                imageInfo.setThumbnailUrl(item.getDiary().getImg_arr().get(i).getThumb());
                                imageInfoList.add(imageInfo);
                            }
                            mImageView.setImagesData(item.getDiary().getImg_arr(), 0, imageInfoList, item.getDiary().getUser().getNickname());
                        } else {
                            mImageView.setVisibility(View.GONE);
                        }

                    }


                    //转发  原帖 信息
                    ExpandableTextView mExpandableTextViewTitle = holder.getView(R.id.expandable_text);
                    // With no original text, the quoted block is hidden. Otherwise its text is
                    // "nickname : ", then "#topic " for each topic, then the content.
                    if (TextUtils.isEmpty(item.getOrigin_diary().getContent())) {
                        mExpandableTextViewTitle.setVisibility(View.GONE);
                    } else {
                        SpannableStringBuilder stringBuilder = new SpannableStringBuilder();
                        String nickname = "";
                        // nickNameLength is the running offset where the next topic starts.
                        // Example: nickname "abc" gives "abc : " and an offset of 6. Topic "cat"
                        // appends "#cat ", spanned from 6 to 6+2+3=11, and a next topic "dog" then
                        // spans 11 to 16.
                        int nickNameLength = 0;
                        if (item.getOrigin_diary().getUser() != null && !TextUtils.isEmpty(item.getOrigin_diary().getUser().getNickname())) {
                            nickname = item.getOrigin_diary().getUser().getNickname();
                            stringBuilder.append(nickname);
                            stringBuilder.append(" : ");
                            // The three extra characters cover the " : " separator.
                            nickNameLength = nickname.length() + 3;
                        }
                        //设置话题 相关
                        if (item.getOrigin_diary().getTopic() != null && item.getOrigin_diary().getTopic().size() > 0) {
                            for (int i = 0; i < item.getOrigin_diary().getTopic().size(); i++) {
                                stringBuilder.append("#" + item.getOrigin_diary().getTopic().get(i).getTopic_name() + " ");
                                final int finalI = i;
                                // Each topic gets its own span, which opens that topic's screen
                                // with the index captured in finalI.
                                ClickableSpan clickableSpan1 = new ClickableSpan() {
                                    @Override
                                    public void onClick(@NonNull View widget) {
                                        TopicActivity.show(context, item.getOrigin_diary().getTopic().get(finalI).getTopic_id() + "");
                                    }

                                    @Override
                                    public void updateDrawState(@NonNull TextPaint ds) {
                                        // The link keeps the colour from the ForegroundColorSpan
                                        // but loses the default underline.
                                        ds.setUnderlineText(false);

                                    }
                                };
                                // The +2 counts the '#' and the trailing space, so each span ends
                                // exactly where the next topic begins.
                                stringBuilder.setSpan(clickableSpan1, nickNameLength, nickNameLength + 2 + item.getOrigin_diary().getTopic().get(i).getTopic_name().length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                                ForegroundColorSpan span1 = new ForegroundColorSpan(Color.parseColor("#447fac"));
                                stringBuilder.setSpan(span1, nickNameLength, nickNameLength + 2 + item.getOrigin_diary().getTopic().get(i).getTopic_name().length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                                nickNameLength = nickNameLength + 2 + item.getOrigin_diary().getTopic().get(i).getTopic_name().length();
                            }
                        }

                        if (!TextUtils.isEmpty(item.getOrigin_diary().getContent())) {
                            // Smilies in the content are converted before the text is appended.
                            // The nickname colour is then applied over characters 0 up to the
                            // nickname's length.
                            Spannable datacoment = SmileUtils.getSmiledText(context, item.getOrigin_diary().getContent());
                            stringBuilder.append(datacoment);

                            //设置昵称字体色
                            if (item.getOrigin_diary().getUser() != null && !TextUtils.isEmpty(item.getOrigin_diary().getUser().getNickname())) {
                                ForegroundColorSpan span = new ForegroundColorSpan(GetResourcesUitils.getColor(context, R.color.topic_push_color2));
                                // EXCLUSIVE_INCLUSIVE means text inserted right at the end of the
                                // nickname takes on its colour.
                                stringBuilder.setSpan(span, 0, item.getOrigin_diary().getUser().getNickname().length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                            }
                        }
                        mExpandableTextViewTitle.setMovementMethod(CustomMovementMethod.getInstance());
                        // setText fills the view at once. setOriginalText further down gives the
                        // same builder to the expand logic after its options are set.
                        mExpandableTextViewTitle.setText(stringBuilder);
                        mExpandableTextViewTitle.setVisibility(View.VISIBLE);
                        mExpandableTextViewTitle.setMovementMethod(CustomMovementMethod.getInstance());
                        mExpandableTextViewTitle.initWidth((int) context.getResources().getDimension(R.dimen.dp_306));
                        // The same suffix text is used for both the expanded and the collapsed
                        // state.
                        mExpandableTextViewTitle.setOpenSuffix("查看全文");
                        mExpandableTextViewTitle.setCloseSuffix("查看全文");
                        mExpandableTextViewTitle.setOpenSuffixColor(Color.parseColor("#447fac"));
                        mExpandableTextViewTitle.setCloseSuffixColor(Color.parseColor("#447fac"));
                        // The collapse suffix goes on its own line instead of following the text.
                        mExpandableTextViewTitle.setCloseInNewLine(true);
                        mExpandableTextViewTitle.setOpenAndCloseCallback(new ExpandableTextView.OpenAndCloseCallback() {
                            @Override
                            public void onOpen() {
                                if (mBbsInfoListener != null) {
                                    mBbsInfoListener.onbbsInfo(holder.getBindingAdapterPosition() - 1);
                                }
                            }

                            @Override
                            public void onClose() {
                                if (mBbsInfoListener != null) {
                                    mBbsInfoListener.onbbsInfo(holder.getBindingAdapterPosition() - 1);
                                }
                            }
                        });
                        mExpandableTextViewTitle.setMaxLines(5);
                        mExpandableTextViewTitle.setOriginalText(stringBuilder);
                        mExpandableTextViewTitle.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (mBbsInfoListener != null) {
                                    mBbsInfoListener.onbbsInfo(holder.getBindingAdapterPosition() - 1);
                                }
                            }
                        });
                        // A long press offers copy or report. Returning true marks the press as
                        // consumed, so the click listener does not also fire for that touch.
                        mExpandableTextViewTitle.setOnLongClickListener(new View.OnLongClickListener() {
                            @Override
                            public boolean onLongClick(View v) {
                                ArrayList<String> stringList = new ArrayList<>();
                                stringList.add("复制");
                                stringList.add("举报");
                                final OptionCenterDialog optionBottomDialog = new OptionCenterDialog();
                                optionBottomDialog.show(context, stringList);
                                optionBottomDialog.setItemClickListener(new AdapterView.OnItemClickListener() {
                                    @Override
                                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                        if (position == 0) {
                                            ClipboardManager clipboardManager = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
                                            // Copies the text as displayed, including the nickname
                                            // prefix and the topic tags.
                                            clipboardManager.setText(mExpandableTextViewTitle.getText().toString());
                                            ToastView.toast(context, "已复制到粘贴板");
                                        } else {
                                            // Reports the forwarding post, not the original. It
                                            // passes the reporter uid from a fresh account lookup,
                                            // type "3", the diary's uid and diary id, and the
                                            // item's dynamic id, with empty strings for the
                                            // remaining arguments.
                                            ReportActivity.show(context, AccountManager.getInstance(context).getAccount().getUid() + "", "3", item.getDiary().getUid() + "", "", item.getDiary().getDiary_id() + "", item.getDynamic_id() + "", "", "", "");
                                        }
                                        // The dialog closes after either choice.
                                        optionBottomDialog.dismiss();
                                    }
                                });
                                return true;
                            }
                        });
                    }


                    //转发  原帖
                    LinearLayout isrelayOriginalLay = holder.getView(R.id.attention_bbs_ll);
                    // Looks up the same view as mExpandableTextViewTitle by the same id. The click
                    // listener set on it next takes the place of the one set earlier, so a tap on
                    // the quoted text reaches mBbsTopicListener.
                    TextView isrelayOriginalText = holder.getView(R.id.expandable_text);

                    isrelayOriginalText.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (mBbsTopicListener != null) {
                                mBbsTopicListener.onbbsTopic(holder.getBindingAdapterPosition() - 1, item.getOrigin_diary().getOrigin_dynamic_id() + "");
                            }
                        }
                    });

                    // Taps on the quoted block's container trigger the same callback with the
                    // original's dynamic id.
                    isrelayOriginalLay.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (mBbsTopicListener != null) {
                                mBbsTopicListener.onbbsTopic(holder.getBindingAdapterPosition() - 1, item.getOrigin_diary().getOrigin_dynamic_id() + "");
                            }
                        }
                    });

                } else {
                    // With no original post, the text slot shows a fixed notice saying the post
                    // has been deleted, and the image grid is hidden.
                    TextView isrelayOriginalText = holder.getView(R.id.expandable_text);
                    isrelayOriginalText.setVisibility(View.VISIBLE);
                    isrelayOriginalText.setText("抱歉，该帖子已被删除");
                    NineGridImageView mImageView = (NineGridImageView) holder.getView(R.id.attention_recommend_gridimageview);
                    mImageView.setVisibility(View.GONE);
                }

            } else {
                // The plain post layout repeats the type 4 bindings for the post's own data, with
                // no quoted original.
                final LinearLayout itemLay = (LinearLayout) holder.getView(R.id.item_bbs_note_lay);
                itemLay.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (mBbsInfoListener != null) {
                            mBbsInfoListener.onbbsInfo(holder.getBindingAdapterPosition() - 1);
                        }
                    }
                });
                final ImageView image = holder.itemView.findViewById(R.id.item_bbs_note_avater);
                // Tapping the avatar reports the author's uid, with literal 1 for the position and
                // status arguments, as in forwarded rows.
                image.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (bbsUserAttentionListener != null) {
                            bbsUserAttentionListener.onAttention(item.getDiary().getUid() + "", 1, 1);
                        }
                    }
                });
                final ImageView isVip = holder.getView(R.id.item_bbs_note_vip);
                // diary is already known to be non-null here, so only user and vip are checked
                // before the badge is chosen.
                if (item.getDiary().getUser() != null && item.getDiary().getUser().getVip() != null) {
                    if (item.getDiary().getUser().getVip().getIs_svip() == 1) {
                        //svip
                        isVip.setVisibility(View.VISIBLE);
                        isVip.setImageResource(R.drawable.user_svip_icon);
                    } else if (item.getDiary().getUser().getVip().getIs_vip() == 1) {
                        //vip
                        isVip.setVisibility(View.VISIBLE);
                        isVip.setImageResource(R.drawable.user_vip_icon);
                    } else {
                        isVip.setVisibility(View.GONE);
                    }
                } else {
                    isVip.setVisibility(View.GONE);
                }
                // The author's avatar loads only when the URL is non-empty. The comment bar always
                // shows the signed-in user's avatar.
                ImageView senssAvater = holder.getView(R.id.item_bbs_note_comment_send_avater);
                if (item.getDiary().getUser() != null) {
                    if (!TextUtils.isEmpty(item.getDiary().getUser().getAvatar())) {
                        ImageLoader.getSingleton().displayCircleImage(context, item.getDiary().getUser().getAvatar(), image);
                    }
                    if (!TextUtils.isEmpty(item.getDiary().getUser().getNickname())) {
                        holder.setText(R.id.item_bbs_note_nickname, item.getDiary().getUser().getNickname());
                    }
                }
                ImageLoader.getSingleton().displayCircleImage(context, account.getAvatar(), senssAvater);
                final TextView other = holder.getView(R.id.item_bbs_note_other);

                // Unlike the type 4 branch, the time text here comes from the diary's own
                // create_time.
                if (!TextUtils.isEmpty(item.getDiary().getCreate_time())) {
                    int usertime = (int) (System.currentTimeMillis() / 1000);
                    String data = FormatCurrentDataUtils.getTimeRange(usertime, item.getTime_stamp());
                    if (data.equals("1")) {
                        // Split into year, month, day, hour, minute and second. Only the month and
                        // day parts are shown, joined by '-'.
                        String[] dateAndTime = item.getDiary().getCreate_time().split("[- :]");
                        if (item.getDiary().getIs_show_device() == 1) {
                            if (!TextUtils.isEmpty(item.getDiary().getDevice_name())) {
                                other.setText(dateAndTime[1] + "-" + dateAndTime[2] + "  " + item.getDiary().getDevice_name());
                            } else {
                                other.setText(dateAndTime[1] + "-" + dateAndTime[2]);
                            }
                        } else {
                            other.setText(dateAndTime[1] + "-" + dateAndTime[2]);
                        }
                    } else {
                        if (item.getDiary().getIs_show_device() == 1) {
                            if (!TextUtils.isEmpty(item.getDiary().getDevice_name())) {
                                other.setText(data + "  " + item.getDiary().getDevice_name());
                            } else {
                                other.setText(data);
                            }
                        } else {
                            other.setText(data);
                        }
                    }
                }

                if (item.getDiary().getCreate_time() != null) {
                    item.getDiary().getCreate_time().split("[- :]");
                }

                final TextView address = holder.getView(R.id.item_bbs_note_address);
                // As in forwarded rows, the address needs both is_show_address equal to 1 and a
                // non-empty address_name.
                if (item.getDiary().getIs_show_address() == 1) {
                    if (TextUtils.isEmpty(item.getDiary().getAddress_name())) {
                        address.setVisibility(View.GONE);
                    } else {
                        address.setVisibility(View.VISIBLE);
                        address.setText(item.getDiary().getAddress_name());
                    }
                } else {
                    address.setVisibility(View.GONE);
                }
                NineGridImageView mImageView = (NineGridImageView) holder.getView(R.id.attention_recommend_gridimageview);
                // Only the post's own images are used here. The grid hides when there are none.
                if (item.getDiary().getImg_arr() != null && item.getDiary().getImg_arr().size() > 0) {


                    mImageView.setVisibility(View.VISIBLE);
                    mImageView.setAdapter(mAdapter);
                    ArrayList<ImageInfo> imageInfoList = new ArrayList<>();
                    for (int i = 0; i < item.getDiary().getImg_arr().size(); i++) {
                        ImageInfo imageInfo = new ImageInfo();
                        imageInfo.setOriginUrl(item.getDiary().getImg_arr().get(i).getSrc());
                        imageInfo.setThumbnailUrl(item.getDiary().getImg_arr().get(i).getThumb());
                        imageInfoList.add(imageInfo);
                    }
                    // When the author or nickname is missing, the grid receives the images with an
                    // empty name.
                    if (item.getDiary().getUser() != null && !TextUtils.isEmpty(item.getDiary().getUser().getNickname())){
                        mImageView.setImagesData(item.getDiary().getImg_arr(), 0, imageInfoList, item.getDiary().getUser().getNickname());
                    } else {
                        mImageView.setImagesData(item.getDiary().getImg_arr(), 0, imageInfoList, "");
                    }
                } else {
                    mImageView.setVisibility(View.GONE);
                }
                final ExpandableTextView mExpandablembContent = holder.getView(R.id.item_bbs_note_content);
                // The empty listener absorbs taps on the text so they do not reach the row layout.
                mExpandablembContent.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                    }
                });
                mExpandablembContent.setMovementMethod(CustomMovementMethod.getInstance());
                mExpandablembContent.initWidth((int) context.getResources().getDimension(R.dimen.dp_306));
                mExpandablembContent.setOpenSuffixColor(Color.parseColor("#447fac"));
                mExpandablembContent.setCloseSuffixColor(Color.parseColor("#447fac"));
                mExpandablembContent.setMaxLines(5);
                mExpandablembContent.setOpenAndCloseCallback(new ExpandableTextView.OpenAndCloseCallback() {
                    @Override
                    public void onOpen() {
                        if (mBbsInfoListener != null) {
                            mBbsInfoListener.onbbsInfo(holder.getBindingAdapterPosition() - 1);
                        }
                    }

                    @Override
                    public void onClose() {
                        if (mBbsInfoListener != null) {
                            mBbsInfoListener.onbbsInfo(holder.getBindingAdapterPosition() - 1);
                        }
                    }
                });

                // The builder is passed even when the content is empty, so the empty text replaces
                // whatever the reused view held.
                SpannableStringBuilder builder = new SpannableStringBuilder();
                if (!TextUtils.isEmpty(item.getDiary().getContent())) {

                    Spannable mIntegerSpannable = SmileUtils.getSmiledText(context, item.getDiary().getContent());
                    builder.append(mIntegerSpannable);
                    builder.setSpan(new ClickableSpan() {
                        @Override
                        public void onClick(@NonNull View widget) {
                            if (mBbsInfoListener != null) {
                                mBbsInfoListener.onbbsInfo(holder.getBindingAdapterPosition() - 1);
                            }
                        }
                    }, 0, item.getDiary().getContent().length() + 0, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
                mExpandablembContent.setOriginalText(builder);

                final RecyclerView recyclerView = holder.getView(R.id.item_bbs_note_comment_recyclerview);
                final View line = holder.getView(R.id.item_bbs_note_comment_line);

                // The preview list and divider are shown or hidden together, and a new comment
                // adapter is built on each bind.
                if (item.getDiary().getComments() != null && item.getDiary().getComments().size() > 0) {
                    recyclerView.setVisibility(View.VISIBLE);
                    line.setVisibility(View.VISIBLE);
                    attentionCommentAdapter = new AttentionCommentAdapter(context, item.getDiary().getComments());
                    recyclerView.setAdapter(attentionCommentAdapter);
                    attentionCommentAdapter.setOnItemClickListener(new OnItemClickListener() {
                        @Override
                        public void onItemClick(View v, int pos) {

                        }
                    });
                    recyclerView.setLayoutManager(new LinearLayoutManager(context));
                } else {
                    recyclerView.setVisibility(View.GONE);
                    line.setVisibility(View.GONE);
                }
                final LinearLayout commentSend = holder.getView(R.id.item_bbs_note_comment_send);
                // Comment bar taps send getAdapterPosition minus one, the same as the comment
                // counter below.
                commentSend.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (sendCommentListener != null) {
                            sendCommentListener.onAttentionStatus(holder.getAdapterPosition() - 1);
                        }
                    }
                });
                final LinearLayout transmitLay = holder.getView(R.id.bbs_note_transmit_lay);
                final LinearLayout commentLay = holder.getView(R.id.bbs_note_comment_lay);
                final LinearLayout likeLay = holder.getView(R.id.bbs_note_like_lay);

                // Forward taps send the dynamic id and diary id as strings.
                transmitLay.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (transmitListener != null) {
                            transmitListener.onTransmi(item.getDynamic_id() + "", item.getDiary().getDiary_id() + "");
                        }
                    }
                });
                //cmntnum点击事件
                commentLay.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (sendCommentListener != null) {
                            sendCommentListener.onAttentionStatus(holder.getAdapterPosition() - 1);
                        }
                    }
                });
                final TextView likeTv = holder.getView(R.id.bbs_note_like_tv);
                final ShineButton likeIcon = holder.getView(R.id.bbs_note_like_icon);
                likeIcon.init(context);
                // The whole like area forwards its taps to the icon's own click handler.
                likeLay.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        likeIcon.performClick();
                    }
                });
                likeIcon.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // A tap on an unbound holder (position -1) changes nothing.
                        if (holder.getAdapterPosition() == -1) {
                            return;
                        }
                        // The like state flips from the stored like_status. likeListener is
                        // notified before the new value is written in both branches.
                        if (item.getDiary().getLike_status() == 1) {
                            //点赞要取消
                            likeIcon.setChecked(false);
                            if (likeListener != null) {
                                likeListener.onLikeStatus(holder.getAdapterPosition() - 1);
                            }
                            item.getDiary().setLike_status(0);
                        } else {
                            //点赞
                            if (likeListener != null) {
                                likeListener.onLikeStatus(holder.getAdapterPosition() - 1);
                            }
                            likeIcon.setChecked(true);
                            item.getDiary().setLike_status(1);
                        }
                    }
                });

                // The icon shows the stored like_status on every bind, so a state changed by a tap
                // shows again when the row is rebound.
                if (item.getDiary().getLike_status() == 1) {
                    likeIcon.setChecked(true, false, false);
                } else {
                    likeIcon.setChecked(false, false, false);
                }
                //评论
                TextView commentTv = holder.getView(R.id.bbs_note_comment_tv);
                //转发
                TextView transmitTv = holder.getView(R.id.bbs_note_transmit_tv);
                // A zero count shows the plain label, and any other count shows the formatted
                // number from the helper.
                if (item.getDiary().getFav_nums() == 0) {
                    likeTv.setText("赞");
                } else {
                    likeTv.setText(LikeNum.favNums(item.getDiary().getFav_nums()));
                }
                if (item.getDiary().getCmnt_nums() == 0) {
                    commentTv.setText("评论");
                } else {
                    commentTv.setText(CommentNum.CommentNums(item.getDiary().getCmnt_nums()));
                }
                if (item.getDiary().getForward_nums() == 0) {
                    transmitTv.setText("转发");
                } else {
                    transmitTv.setText(TranmsitNum.TranmsitNums(item.getDiary().getForward_nums()));
                }


                FlowLayout topicLay = holder.getView(R.id.item_bbs_note_topic);
                // The chip container is emptied before rebuilding, so chips from a reused row do
                // not accumulate.
                topicLay.removeAllViews();

                if (item.getDiary().getTopic() != null && item.getDiary().getTopic().size() > 0) {
                    // Builds one chip per topic, with the same padding, icon and text styling as
                    // in forwarded rows.
                    for (int i = 0; i < item.getDiary().getTopic().size(); i++) {
                        LinearLayout linearLayout = new LinearLayout(context);
                        linearLayout.setBackgroundResource(R.drawable.shape_f7_10);
                        linearLayout.setOrientation(LinearLayout.HORIZONTAL);
                        linearLayout.setGravity(Gravity.CENTER_VERTICAL);
                        linearLayout.setPadding((int) context.getResources().getDimension(R.dimen.dp_6), (int) context.getResources().getDimension(R.dimen.dp_3), (int) context.getResources().getDimension(R.dimen.dp_10), (int) context.getResources().getDimension(R.dimen.dp_3));
                        TextView textView = new TextView(context);
                        textView.setText(item.getDiary().getTopic().get(i).getTopic_name());
                        textView.setTextColor(GetResourcesUitils.getColor(context, R.color.tv_color_73));
                        textView.setTextSize(11);
                        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                        layoutParams.leftMargin = (int) context.getResources().getDimension(R.dimen.dp_4);
                        textView.setLayoutParams(layoutParams);

                        ImageView icon = new ImageView(context);
                        icon.setImageResource(R.drawable.bbs_topic_min);
                        linearLayout.addView(icon);
                        linearLayout.addView(textView);
                        // Captured copy of the index for the anonymous listener. The topic id is
                        // read from the item when the chip is tapped.
                        final int finalI = i;
                        linearLayout.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                TopicActivity.show(context, item.getDiary().getTopic().get(finalI).getTopic_id() + "");
                            }
                        });
                        topicLay.addView(linearLayout);


                    }
                }

                final TextView mIsAttention = holder.getView(R.id.item_bbs_note_attention);
                String userUid = account.getUid() + "";
                if (item.getDiary().getUser() != null) {
                    final ImageView top = holder.getView(R.id.item_bbs_note_top);
                    // The pinned marker shows for any non-zero top_number and hides for zero.
                    if (item.getTop_number() == 0) {
                        top.setVisibility(View.GONE);
                    } else {
                        top.setVisibility(View.VISIBLE);
                    }
                    mIsAttention.setVisibility(View.GONE);
                    // The confirm badge appears only on the current user's own posts whose
                    // is_confirm is 2. On other posts it is hidden.
                    if (("" + item.getDiary().getUser().getUid()).equals(userUid)) {
                        final ImageView confirm = holder.getView(R.id.item_bbs_note_confirm);
                        if (item.getIs_confirm() == 2) {
                            confirm.setVisibility(View.VISIBLE);
                        } else {
                            confirm.setVisibility(View.GONE);
                        }
                    } else {
                        holder.getView(R.id.item_bbs_note_confirm).setVisibility(View.GONE);
                    }
                }

            }
        }
    }

    /**
     * Must agree with the type check in convert: type 4 inflates item_bbs_transmit, and every
     * other type inflates item_bbs_note.
     */
    @Override
    protected int getItemViewLayoutId(int position, AttentionRecommendBean item) {
        if (item.getItemType() == 4) {
            return R.layout.item_bbs_transmit;
        }
        return R.layout.item_bbs_note;
    }

    public interface onSubmitListener {
        void onSubmitClick(String content);
    }

    public void setOnSubmitClickListener(onSubmitListener onItemSubmitListener) {
        mOnItemSubmitListener = onItemSubmitListener;
    }

    public void setAttentionSuccessListener(AttentionStatusListener attentionStatusListener) {
        this.attentionStatusListener = attentionStatusListener;
    }

    public interface AttentionStatusListener {
        void onAttentionStatus(int position);
    }

    /**
     * Called from the comment bar and the comment counter with the holder position minus one.
     */
    public interface sendCommentListener {
        void onAttentionStatus(int position);
    }

    /**
     * Replaces any earlier listener. Passing null turns both comment taps into no-ops, because
     * each call site checks for null.
     */
    public void setsendCommentListener(sendCommentListener sendCommentListener) {
        this.sendCommentListener = sendCommentListener;
    }

    public interface tranmsitListener {
        void onTranmsitStatus(String title, String content, String topic);
    }

    public void setTranmsitListener(tranmsitListener tranmsitListener) {
        this.tranmsitListener = tranmsitListener;
    }

    /**
     * onLikeStatus receives the holder position minus one, while the item's like_status still
     * holds its value from before the tap.
     */
    public interface likeListener {
        void onLikeStatus(int position);
    }

    /**
     * Replaces any earlier like listener. With null, the icon still toggles and like_status still
     * changes, but nothing is notified.
     */
    public void setLikeListener(likeListener likeListener) {
        this.likeListener = likeListener;
    }

    public interface shareListener {
        void onshare(int position);
    }

    public void setShareListener(shareListener shareListener) {
        this.shareListener = shareListener;
    }

    public interface topicListener {
        void ontopic(int position, int topic_id);
    }

    public void setTopicListener(topicListener listener) {
        this.mTopicListener = listener;
    }

    /**
     * Receives the binding position minus one from the row, the text span, the text's expand and
     * collapse callbacks, and the quoted text's callbacks.
     */
    public interface bbsInfoListener {
        void onbbsInfo(int position);
    }

    /**
     * Replaces any earlier listener. With null, taps that would open a post's detail do nothing.
     */
    public void setBbsinfoListener(bbsInfoListener listener) {
        this.mBbsInfoListener = listener;
    }

    /**
     * dynamic_id is the original post's origin_dynamic_id as text, and position is the binding
     * position minus one.
     */
    public interface bbsTopicListener {
        void onbbsTopic(int position, String dynamic_id);
    }

    /**
     * Replaces any earlier listener. With null, taps on the quoted original do nothing.
     */
    public void setBbsTopicListener(bbsTopicListener listener) {
        this.mBbsTopicListener = listener;
    }

    /**
     * uid is the author's id as text. The avatar taps always pass 1 for both position and status.
     */
    public interface bbsUserAttentionListener {
        void onAttention(String uid, int position, int status);
    }

    /**
     * Replaces any earlier listener. With null, avatar taps do nothing.
     */
    public void setbbsUserAttentionListener(bbsUserAttentionListener listener) {
        this.bbsUserAttentionListener = listener;
    }

    /**
     * Both ids arrive as strings converted from the item's dynamic id and the diary's id.
     */
    public interface transmitListener {
        void onTransmi(String dynamic_id, String diary_id);
    }

    /**
     * Replaces any earlier listener. With null, forward taps do nothing.
     */
    public void setTransmitListener(transmitListener transmitListener) {
        this.transmitListener = transmitListener;
    }
}
