/*
 * Binds the rows of a list of user notes. Each row whose diary is set gets an avatar, badges, a
 * time label, text with clickable topic tags, an image grid, a short comment list, and like,
 * comment, share and follow controls. getItemViewLayoutId gives type-4 rows the repost layout and
 * all other rows the plain layout, and convert splits the same way, so each branch looks up only
 * views from its own layout. Most taps go to listener fields set through the setters; the rest
 * open other screens directly. The comment list, its adapter and the count views of the most
 * recently bound row are kept in fields, and setReply works on that list.
 */
package org.pelrinia.android.module.User.Adapter;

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
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnLongClickListener;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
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
import com.longsh.optionframelibrary.OptionCenterDialog;
import com.superrecycleview.superlibrary.adapter.BaseViewHolder;
import com.superrecycleview.superlibrary.adapter.SuperBaseAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.pelrinia.android.R;
import org.pelrinia.android.lib.model.ImageModel;
import org.pelrinia.android.lib.net.Api;
import org.pelrinia.android.lib.utils.CommentNum;
import org.pelrinia.android.lib.utils.FormatCurrentDataUtils;
import org.pelrinia.android.lib.utils.GetResourcesUitils;
import org.pelrinia.android.lib.utils.LikeNum;
import org.pelrinia.android.lib.utils.QrCodeUtil;
import org.pelrinia.android.lib.utils.ReduplicateClickUtils;
import org.pelrinia.android.lib.utils.TranmsitNum;
import org.pelrinia.android.lib.widget.CustomMovementMethod;
import org.pelrinia.android.lib.widget.ExpandableTextView;
import org.pelrinia.android.lib.widget.NineGridImageView.GridImageView;
import org.pelrinia.android.lib.widget.NineGridImageView.NineGridImageView;
import org.pelrinia.android.lib.widget.NineGridImageView.NineGridImageViewAdapter;
import org.pelrinia.android.lib.widget.RippleBackground;
import org.pelrinia.android.lib.widget.ToastView;
import org.pelrinia.android.lib.widget.dialog.EditTimeTargetDialog;
import org.pelrinia.android.lib.widget.shinebuttonlib.ShineButton;
import org.pelrinia.android.module.Attention.Activity.ArticleContentActivity;
import org.pelrinia.android.module.Attention.Activity.TransmitActivity;
import org.pelrinia.android.module.Attention.Activity.VideoPlayActivity;
import org.pelrinia.android.module.Attention.Adapter.AttentionCommentAdapter;
import org.pelrinia.android.module.Attention.Adapter.AttentionRecommendAdapter;
import org.pelrinia.android.module.Attention.Model.AttentionCommentBean;
import org.pelrinia.android.module.Attention.Model.AttentionRecommendBean;
import org.pelrinia.android.module.Room.Activity.ReportActivity;
import org.pelrinia.android.module.Timing.Activity.TimingRoomActivity;
import org.pelrinia.android.module.Timing.Model.TogetherStudyResult;
import org.melrodor.mvp.Account.AccountManager;
import org.melrodor.mvp.Timing.TimingManager;
import org.melrodor.mvp.imageloader.ImageLoader;
import org.melrodor.mvp.net.ApiSubscriber;
import org.melrodor.mvp.net.NetError;
import org.melrodor.mvp.net.XApi;

/**
 * SuperBaseAdapter owns the row list and the holders; this subclass supplies the layout for each
 * row and fills it in convert.
 */
public class UserNoteAdapter extends SuperBaseAdapter<AttentionRecommendBean> {


    /**
     * Kept as an Activity because dialogs, toasts, ReportActivity and the other screens opened
     * from row taps are all given this object. The grid adapter and getTogetherData cast the
     * Context they receive to Activity instead of using it.
     */
    Activity context;

    private int isShowAttention;

    private EditTimeTargetDialog.onSubmitListener mOnItemSubmitListener;

    private AttentionRecommendAdapter.AttentionStatusListener attentionStatusListener;
    AttentionRecommendAdapter.sendCommentListener sendCommentListener;
    likeListener likeListener;
    private AttentionRecommendAdapter.shareListener shareListener;
    private clearListener mClearListener;
    TextView mAttentionRecommendLikeTv;
    private TextView mAttentionRecommendCommentTv;
    private TextView mAttentionRecommendShareTv;
    /**
     * The comment list and adapter of the row bound last. Every bind of a row with a diary
     * replaces them, and setReply edits them.
     */
    private AttentionCommentAdapter attentionCommentAdapter;
    private ArrayList<AttentionCommentBean> attentionCommentBeans;
    bbsInfoListener mBbsInfoListener;
    bbsTopicListener mBbsTopicListener;
    private TopicListener mTopicListener;
    private TimingManager timingManager;
    /**
     * Only the exact string "1" makes the like icon read the diary's like_status; any other value
     * reads tourist_like_status. convert calls type.equals, so type must not be null when rows are
     * bound.
     */
    String type;

    /**
     * data goes to SuperBaseAdapter as the row list. context is kept for dialogs and launches, and
     * type decides which like status the rows read.
     */
    public UserNoteAdapter(Activity context, List<AttentionRecommendBean> data, int isShowAttention,
                           String type) {
        super(context, data);
        this.context = context;
        this.isShowAttention = isShowAttention;
        this.type = type;
    }

    /**
     * If a row's diary is null, no view of that row is read or set. For other rows the account and
     * timing managers are fetched first, because accountManager supplies the signed-in uid used
     * later. Next the header parts shared by both layouts are bound: avatar, VIP and verification
     * badges, and the timing ripple. Then the type-4 repost branch or the plain-note branch fills
     * in the rest of the row.
     */
    @Override
    protected void convert(BaseViewHolder holder, AttentionRecommendBean d, int position) {
        if (d.getDiary() == null) {
        } else {
            accountManager = AccountManager.getInstance(context);
            timingManager = TimingManager.getInstance(context);
            // The ripple is shown for timing status 1. For status 0 it is stopped but its
            // visibility is not changed.
            RippleBackground rippleView = (RippleBackground) holder.getView(R.id.attention_recommend_wave);
            ImageView attention_recommend_hederig = (ImageView) holder.itemView.findViewById(R.id.attention_recommend_hederig);
            // The avatar comes from the diary's user, while the VIP and verification badges below
            // read d.getUser(), the row's own user object.
            ImageLoader.getSingleton().displayCircleImage(context, d.getDiary().getUser().getAvatar(), attention_recommend_hederig);
            ImageView attention_recommend_vip_img = (ImageView) holder.getView(R.id.attention_recommend_vip_img);
            // The SVIP flag takes priority over the VIP flag. With is_svip 1 the view shows
            // user_svip_icon whatever is_vip holds. With is_svip 0 and is_vip 1 it shows
            // user_vip_icon. A null vip object, or both flags 0, hides the badge.
            if (d.getUser().getVip() != null) {
                if (d.getUser().getVip() != null) {
                    if (d.getUser().getVip().getIs_svip() == 1) {
                        attention_recommend_vip_img.setVisibility(View.VISIBLE);
                        attention_recommend_vip_img.setImageResource(R.drawable.user_svip_icon);
                    } else {
                        if (d.getUser().getVip().getIs_vip() == 1) {
                            attention_recommend_vip_img.setVisibility(View.VISIBLE);
                            attention_recommend_vip_img.setImageResource(R.drawable.user_vip_icon);
                        } else {
                            attention_recommend_vip_img.setVisibility(View.GONE);
                        }
                    }
                } else {
                    attention_recommend_vip_img.setVisibility(View.GONE);
                }
            } else {
                attention_recommend_vip_img.setVisibility(View.GONE);
            }

            ImageView attention_recommend_renzheng = (ImageView) holder.getView(R.id.attention_recommend_renzheng);
            // Badge by authentication_type: 5 shows renzheng_identity_icon, 6 renzheng_study_icon,
            // 7 renzheng_dav_icon, and 8 renzheng_media_icon. 0 and any other value hide it. Each
            // bind with a diary sets this view, so a recycled row does not keep the previous
            // author's badge.
            if (d.getUser().getAuthentication_type() == 0) {
                attention_recommend_renzheng.setVisibility(View.GONE);
            } else if (d.getUser().getAuthentication_type() == 5) {
                attention_recommend_renzheng.setVisibility(View.VISIBLE);
                attention_recommend_renzheng.setImageResource(R.drawable.renzheng_identity_icon);
            } else if (d.getUser().getAuthentication_type() == 6) {
                attention_recommend_renzheng.setVisibility(View.VISIBLE);
                attention_recommend_renzheng.setImageResource(R.drawable.renzheng_study_icon);
            } else if (d.getUser().getAuthentication_type() == 7) {
                attention_recommend_renzheng.setVisibility(View.VISIBLE);
                attention_recommend_renzheng.setImageResource(R.drawable.renzheng_dav_icon);
            } else if (d.getUser().getAuthentication_type() == 8) {
                attention_recommend_renzheng.setVisibility(View.VISIBLE);
                attention_recommend_renzheng.setImageResource(R.drawable.renzheng_media_icon);
            } else {
                attention_recommend_renzheng.setVisibility(View.GONE);
            }

            // A timing_status of 1 keeps the ripple running around the avatar (started only if not
            // already running) and makes an avatar tap join that timing session. A status of 0
            // stops it and clears the avatar tap.
            if (d.getDiary().getTiming_status() == 1) {
                // Timing status values other than 0 and 1 change neither the ripple nor the avatar
                // listener, so a recycled view keeps whatever its previous row set.
                ImageLoader.getSingleton().displayCircleImage(context, d.getDiary().getUser().getAvatar(), attention_recommend_hederig);
                rippleView.setVisibility(View.VISIBLE);
                if (rippleView != null && rippleView.isRippleAnimationRunning() == false) {
                    rippleView.startRippleAnimation();
                }
                attention_recommend_hederig.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // When isFastClick3 reports a tap as too quick, the tap is dropped.
                        // Otherwise the diary's timing_id, turned into a string, is looked up by
                        // getTogetherData, which opens the matching room.
                        if (ReduplicateClickUtils.isFastClick3()) {
                        } else {
                            getTogetherData(context, "" + d.getDiary().getTiming_info().getTiming_id());
                        }
                    }
                });
            } else if (d.getDiary().getTiming_status() == 0) {
                rippleView.stopRippleAnimation();
                attention_recommend_hederig.setOnClickListener(null);
            }

            // Type-4 rows are reposts. The reposter's own words go into
            // item_attention_transpond_content, and the original post from getOrigin_diary fills
            // expandable_text and the image grid. If the original is null, a deleted-post notice
            // is shown instead. This matches the layout that getItemViewLayoutId returns for type
            // 4.
            if (d.getType() == 4) {
                // An empty create_time leaves the time label untouched, so it keeps whatever text
                // the view already had.
                if (!TextUtils.isEmpty(d.getCreate_time())) {
                    // getTimeRange receives the current time in whole seconds (milliseconds
                    // divided by 1000, cast to int) and the row's time_stamp. A result of "1"
                    // makes the label the month and day cut from create_time; any other result is
                    // shown as the label itself.
                    String TimeRange = FormatCurrentDataUtils.getTimeRange((int) (System.currentTimeMillis() / 1000),
                            d.getTime_stamp());
                    TextView attention_recommend_time_tv = (TextView) holder.getView(R.id.attention_recommend_time_tv);
                    if (TimeRange.equals("1")) {
                        // The pattern splits on dash, space and colon, so a value shaped
                        // yyyy-MM-dd HH:mm:ss gives six parts. Parts 1 and 2 are the month and
                        // day, shown as MM-dd. create_time needs at least three parts for this
                        // indexing.
                        String[] split = d.getCreate_time().split("[- :]");
                        attention_recommend_time_tv.setText(split[1] + "-" + split[2]);
                    } else {
                        attention_recommend_time_tv.setText(TimeRange);
                    }
                }

                TextView attention_recommend_score = (TextView) holder.getView(R.id.attention_recommend_score);
                // The source label is shown only when the device name is non-empty, written after
                // the prefix "来源: "; otherwise it is hidden.
                if (!TextUtils.isEmpty(d.getDiary().getDevice_name())) {
                    attention_recommend_score.setVisibility(View.VISIBLE);
                    attention_recommend_score.setText("来源: " + d.getDiary().getDevice_name());
                } else {
                    attention_recommend_score.setVisibility(View.GONE);
                }

                ImageLoader.getSingleton().displayCircleImage(context, d.getDiary().getUser().getAvatar(), attention_recommend_hederig);
                // The comment and share counts are first written as raw numbers. The lines below
                // overwrite those same two views with the strings formatted by CommentNum and
                // TranmsitNum, so the formatted text is what the user sees.
                holder.setText(R.id.attention_recommend_nickname, d.getDiary().getUser().getNickname())
                        .setText(R.id.attention_recommend_sign, d.getDiary().getUser().getSign())
                        .setText(R.id.attention_recommend_comment_tv, "" + d.getDiary().getCmnt_nums())
                        .setText(R.id.attention_recommend_share_tv, "" + d.getDiary().getForward_nums());

                // These fields are shared by all rows. After a bind they point at the views of the
                // row just bound, not at any fixed row.
                mAttentionRecommendLikeTv = (TextView) holder.getView(R.id.attention_recommend_like_tv);
                mAttentionRecommendCommentTv = (TextView) holder.getView(R.id.attention_recommend_comment_tv);
                mAttentionRecommendShareTv = (TextView) holder.getView(R.id.attention_recommend_share_tv);
                String likeNum = LikeNum.favNums(d.getDiary().getFav_nums());
                mAttentionRecommendLikeTv.setText(likeNum);
                String commentNums = CommentNum.CommentNums(d.getDiary().getCmnt_nums());
                mAttentionRecommendCommentTv.setText(commentNums);
                String transpondNums = TranmsitNum.TranmsitNums(d.getDiary().getForward_nums());
                mAttentionRecommendShareTv.setText(transpondNums);
                TextView attention_recommend_btn = (TextView) holder.getView(R.id.attention_recommend_btn);
                ExpandableTextView bbsTranspondContent = (ExpandableTextView) holder.getView(R.id.item_attention_transpond_content);
                // This listener is attached even when the text is empty. For non-empty text the
                // branch below attaches an equivalent one, which replaces it because a view holds
                // a single long-click listener.
                bbsTranspondContent.setOnLongClickListener(new OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View v) {
                        // The dialog has two entries: index 0 copies and any other index reports.
                        // Inside onItemClick, position is the dialog index and hides the row
                        // position of convert.
                        ArrayList<String> list = new ArrayList<>();
                        list.add("复制");
                        list.add("举报");
                        OptionCenterDialog optionBottomDialog = new OptionCenterDialog();
                        optionBottomDialog.show(context, list);
                        optionBottomDialog.setItemClickListener(new AdapterView.OnItemClickListener() {
                            @Override
                            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                if (position == 0) {
                                    // Copies the view's current text as a plain string through the
                                    // system clipboard, then confirms with a toast saying it was
                                    // copied.
                                    ClipboardManager cm = (ClipboardManager) context.getSystemService(context.CLIPBOARD_SERVICE);
// 将文本内容放到系统剪贴板里。
                                    cm.setText(bbsTranspondContent.getText().toString());
                                    ToastView.toast(context, "已复制到粘贴板");
                                } else {
                                    // The report screen gets the signed-in uid, the fixed "3", the
                                    // diary author's uid, the diary id and the row's dynamic id.
                                    // The remaining slots are empty strings.
                                    ReportActivity.show(context, "" + AccountManager.getInstance(context).getAccount().getUid(),
                                            "3", "" + d.getDiary().getUid(), "", "" + d.getDiary().getDiary_id(),
                                            "" + d.getDynamic_id(),
                                            "", "", "");

                                }
                                optionBottomDialog.dismiss();
                            }
                        });
                        // Returning true consumes the long press, so Android delivers no click to
                        // the view after it.
                        return true;
                    }
                });

                // Empty content hides the repost text completely, and no spans or expand settings
                // are applied to it.
                if (TextUtils.isEmpty(d.getDiary().getContent())) {
                    bbsTranspondContent.setVisibility(View.GONE);
                } else {
                    SpannableStringBuilder discoverBuilder2 = new SpannableStringBuilder();
                    //闪记标签分开点击
                    int intValue2 = 0;
                    // Topic tags come first, each appended as "#name " with its own click span and
                    // color span. intValue2 is the running start offset, and each tag adds 2 plus
                    // the name length. Example: tags "ab" and "xyz" give spans 0..4 and 4..9, so
                    // the content span then starts at 9.
                    if (d.getDiary().getTopic() != null && d.getDiary().getTopic().size() > 0) {
                        for (int i = 0; i < d.getDiary().getTopic().size(); i++) {
                            discoverBuilder2.append("#" + d.getDiary().getTopic().get(i).getTopic_name() + " ");
                            // The loop index is copied into an effectively final local so the
                            // span's onClick can capture it. A tap reports that tag's topic_id, as
                            // a string, to mTopicListener.
                            int finalIntValue = i;
                            ClickableSpan clickContent = new ClickableSpan() {
                                @Override
                                public void onClick(@NonNull View widget) {
                                    mTopicListener.onTopic("" + d.getDiary().getTopic().get(finalIntValue).getTopic_id());
                                }

                                @Override
                                public void updateDrawState(@NonNull TextPaint ds) {
                                    // Overriding without calling super drops ClickableSpan's
                                    // default link color and underline. Tags get their color from
                                    // the ForegroundColorSpan below, while the content span keeps
                                    // the normal text color.
                                    ds.setUnderlineText(false);
                                }
                            };
                            // The span ends after the trailing space of "#name ", which is 2 plus
                            // the name length. SPAN_EXCLUSIVE_EXCLUSIVE stops the span from
                            // growing when text is inserted at its edges.
                            discoverBuilder2.setSpan(clickContent, intValue2, intValue2 + 2 + d.getDiary().getTopic().get(i).getTopic_name().length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                            discoverBuilder2.setSpan(new ForegroundColorSpan(Color.parseColor("#447fac")), intValue2, intValue2 + 2 + d.getDiary().getTopic().get(i).getTopic_name().length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                            intValue2 = intValue2 + 2 + d.getDiary().getTopic().get(i).getTopic_name().length();
                        }
                    }
                    // The content span starts right after the last tag and covers exactly the
                    // content length. A tap on it reports the position captured when the row was
                    // bound.
                    discoverBuilder2.append(d.getDiary().getContent());
                    int intValue = intValue2;
                    ClickableSpan clickContent = new ClickableSpan() {
                        @Override
                        public void onClick(@NonNull View widget) {
                            mBbsInfoListener.onbbsInfo(position);
                        }

                        @Override
                        public void updateDrawState(@NonNull TextPaint ds) {
                            ds.setUnderlineText(false);
                        }
                    };
                    discoverBuilder2.setSpan(clickContent, intValue, d.getDiary().getContent().length() + intValue, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    // The movement method is what routes touches to the ClickableSpans; a TextView
                    // without one does not deliver span clicks.
                    bbsTranspondContent.setMovementMethod(CustomMovementMethod.getInstance());
                    // The width used to collapse the text is the dp_306 dimension. getDimension
                    // converts it to pixels and the int cast truncates the result.
                    bbsTranspondContent.initWidth((int) context.getResources().getDimension(R.dimen.dp_306));
                    bbsTranspondContent.setOpenSuffixColor(Color.parseColor("#447fac"));
                    bbsTranspondContent.setCloseSuffixColor(Color.parseColor("#447fac"));
                    // Text longer than five lines is collapsed. The open and close suffixes use
                    // the same #447fac color as the tags.
                    bbsTranspondContent.setMaxLines(5);
                    bbsTranspondContent.setOpenAndCloseCallback(new ExpandableTextView.OpenAndCloseCallback() {
                        @Override
                        public void onOpen() {
                            // Expanding or collapsing reports holder.getAdapterPosition(), read at
                            // the moment of the toggle. After items move this can differ from the
                            // bound position, and it is RecyclerView.NO_POSITION (-1) while the
                            // holder has no position.
                            mBbsInfoListener.onbbsInfo(holder.getAdapterPosition());
                        }

                        @Override
                        public void onClose() {
                            mBbsInfoListener.onbbsInfo(holder.getAdapterPosition());
                        }
                    });

                    bbsTranspondContent.setOriginalText(discoverBuilder2);
                    bbsTranspondContent.setVisibility(View.VISIBLE);

                    bbsTranspondContent.setOnLongClickListener(new OnLongClickListener() {
                        @Override
                        public boolean onLongClick(View v) {
                            ArrayList<String> list = new ArrayList<>();
                            list.add("复制");
                            list.add("举报");
                            OptionCenterDialog optionBottomDialog = new OptionCenterDialog();
                            optionBottomDialog.show(context, list);
                            optionBottomDialog.setItemClickListener(new AdapterView.OnItemClickListener() {
                                @Override
                                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                    if (position == 0) {
                                        ClipboardManager cm = (ClipboardManager) context.getSystemService(context.CLIPBOARD_SERVICE);
// 将文本内容放到系统剪贴板里。
                                        cm.setText(bbsTranspondContent.getText().toString());
                                        ToastView.toast(context, "已复制到粘贴板");
                                    } else {
                                        ReportActivity.show(context, "" + AccountManager.getInstance(context).getAccount().getUid(),
                                                "3", "" + d.getDiary().getUid(), "", "" + d.getDiary().getDiary_id(),
                                                "" + d.getDynamic_id(),
                                                "", "", "");

                                    }

                                    optionBottomDialog.dismiss();
                                }
                            });
                            return true;
                        }
                    });
                }

                ImageView attention_like_headerig1 = (ImageView) holder.getView(R.id.attention_like_headerig1);
                ImageView attention_like_headerig2 = (ImageView) holder.getView(R.id.attention_like_headerig2);
                ImageView attention_like_headerig3 = (ImageView) holder.getView(R.id.attention_like_headerig3);
                RelativeLayout attention_like_lay = (RelativeLayout) holder.getView(R.id.attention_like_lay);
                TextView attention_like_num = (TextView) holder.getView(R.id.attention_like_num);

                // The follow button reports the row position to attentionStatusListener.
                attention_recommend_btn.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        attentionStatusListener.onAttentionStatus(position);
                    }
                });
                // The uid check compares the two ids as strings. The button is GONE in both
                // branches; the else branch still sets the background, text color and label, "+关注"
                // when user_attention is 0 and "打招呼" otherwise.
                String uid = "" + accountManager.getAccount().getUid();
                if (("" + d.getDiary().getUser().getUid()).equals(uid)) {
                    attention_recommend_btn.setVisibility(View.GONE);
                } else {
                    attention_recommend_btn.setVisibility(View.GONE);
                    if (d.getDiary().getUser_attention() == 0) {
                        attention_recommend_btn.setBackgroundResource(R.drawable.bg_attention_btn1);
                        attention_recommend_btn.setTextColor(GetResourcesUitils.getColor(context,
                                R.color.tv_color_33));
                        attention_recommend_btn.setText("+关注");
                    } else {
                        attention_recommend_btn.setBackgroundResource(R.drawable.bg_attention_btn1);
                        attention_recommend_btn.setTextColor(GetResourcesUitils.getColor(context, R.color.tv_color_33));
                        attention_recommend_btn.setText("打招呼");
                    }
                }

                // Each bind makes a fresh copy of the diary's comments and a new
                // AttentionCommentAdapter, and stores both in the shared fields, replacing those
                // of the previously bound row. setReply works on whichever pair was stored last.
                RecyclerView attention_recommend_comment_recyclerview =
                        (RecyclerView) holder.getView(R.id.attention_recommend_comment_recyclerview);
                List<AttentionCommentBean> comments = d.getDiary().getComments();
                attentionCommentBeans = new ArrayList<>();
                attentionCommentBeans.addAll(comments);
                attentionCommentAdapter = new AttentionCommentAdapter(context, attentionCommentBeans);
                attention_recommend_comment_recyclerview.setAdapter(attentionCommentAdapter);
                attention_recommend_comment_recyclerview.setLayoutManager(new LinearLayoutManager(context));
                //注册监听事件
                attentionCommentAdapter.setOnItemClickListener(new OnItemClickListener() {
                    @Override
                    public void onItemClick(View view, int i) {
                        mBbsInfoListener.onbbsInfo(position);
                    }
                });
                TextView attention_recommend_look_comment = (TextView) holder.getView(R.id.attention_recommend_look_comment);
                // The threshold is 4. With 3 comments the "view all" link is hidden; with 12 it
                // reads "查看全部12条评论".
                if (d.getDiary().getCmnt_nums() < 4) {
                    attention_recommend_look_comment.setVisibility(View.GONE);
                } else {
                    attention_recommend_look_comment.setText("查看全部" + d.getDiary().getCmnt_nums() + "条评论");
                    attention_recommend_look_comment.setVisibility(View.VISIBLE);
                }
                // Both the send-comment area and the comment count row report the row position to
                // sendCommentListener.
                RelativeLayout attention_recommend_send_comment = (RelativeLayout) holder.getView(R.id.attention_recommend_send_comment);
                attention_recommend_send_comment.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        sendCommentListener.onAttentionStatus(position);
                    }
                });
                //注册分享事件
                LinearLayout attention_recommend_share_lay = (LinearLayout) holder.getView(R.id.attention_recommend_share_lay);
                LinearLayout attention_recommend_comment_lay = (LinearLayout) holder.getView(R.id.attention_recommend_comment_lay);
                LinearLayout attention_recommend_like_lay = (LinearLayout) holder.getView(R.id.attention_recommend_like_lay);
                // Sharing opens TransmitActivity directly with the row's dynamic id and the diary
                // id.
                attention_recommend_share_lay.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        TransmitActivity.show(context, "" + d.getDynamic_id(),
                                "" + d.getDiary().getDiary_id());

                    }
                });
                //点赞
                ShineButton attention_recommend_like_icon = (ShineButton) holder.getView(R.id.attention_recommend_like_icon);
                // init runs on every bind, before setChecked sets the state from the diary.
                attention_recommend_like_icon.init(context);

                if (type.equals("1")) {
                    // The icon reflects the stored status. Example: with type "1" and like_status
                    // 1 it starts checked; any other type reads tourist_like_status instead.
                    if (d.getDiary().getLike_status() == 1) {
                        attention_recommend_like_icon.setChecked(true, false, false);
                    } else {
                        attention_recommend_like_icon.setChecked(false, false, false);
                    }
                } else {
                    if (d.getDiary().getTourist_like_status() == 1) {
                        attention_recommend_like_icon.setChecked(true, false, false);
                    } else {
                        attention_recommend_like_icon.setChecked(false, false, false);
                    }
                }


                // Once the diary's isAnimation flag is true, taps on this row do nothing until
                // something clears the flag. Liking sets the flag and calls the listener without
                // touching the icon. Unliking calls the listener, unchecks the icon at once, and
                // leaves the flag unset. Taps that isFastClickLong reports as too quick are
                // dropped.
                attention_recommend_like_lay.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (ReduplicateClickUtils.isFastClickLong()) {
                        } else {
                            if (!d.getDiary().isAnimation()) {
                                if (type.equals("1")) {
                                    if (d.getDiary().getLike_status() == 1) {
                                        likeListener.onLikeStatus(position);
                                        attention_recommend_like_icon.setChecked(false, false, false);
                                    } else {
                                        d.getDiary().setAnimation(true);
                                        likeListener.onLikeStatus(position);
                                    }
                                } else {
                                    if (d.getDiary().getTourist_like_status() == 1) {
                                        likeListener.onLikeStatus(position);
                                        attention_recommend_like_icon.setChecked(false, false, false);
                                    } else {
                                        d.getDiary().setAnimation(true);
                                        likeListener.onLikeStatus(position);
                                    }
                                }
                            }
                        }
                    }
                });

                // Same flow as the row tap, except that unliking passes true as the second
                // setChecked flag.
                attention_recommend_like_icon.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (ReduplicateClickUtils.isFastClickLong()) {
                        } else {
                            if (!d.getDiary().isAnimation()) {
                                if (type.equals("1")) {
                                    if (d.getDiary().getLike_status() == 1) {
                                        likeListener.onLikeStatus(position);
                                        attention_recommend_like_icon.setChecked(false, true, false);
                                    } else {
                                        d.getDiary().setAnimation(true);
                                        likeListener.onLikeStatus(position);
                                    }
                                } else {
                                    if (d.getDiary().getTourist_like_status() == 1) {
                                        likeListener.onLikeStatus(position);
                                        attention_recommend_like_icon.setChecked(false, true, false);
                                    } else {
                                        d.getDiary().setAnimation(true);
                                        likeListener.onLikeStatus(position);
                                    }
                                }
                            }
                        }
                    }
                });
                attention_recommend_comment_lay.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        sendCommentListener.onAttentionStatus(position);
                    }
                });
                //加载图片
                if (d.getOrigin_diary() == null) {
                } else {
                    NineGridImageView attention_recommend_gridImageView =
                            (NineGridImageView) holder.getView(R.id.attention_recommend_gridimageview);
                    // The original post's images are used first. If it has none, the repost's own
                    // images are used, and with neither the grid is hidden. Each ImageModel
                    // becomes an ImageInfo with src as the full-size URL and thumb as the
                    // thumbnail, in the same order, so grid indexes match preview indexes.
                    if (d.getOrigin_diary().getImg_arr() != null && d.getOrigin_diary().getImg_arr().size() > 0) {
                        attention_recommend_gridImageView.setVisibility(View.VISIBLE);
                        attention_recommend_gridImageView.setAdapter(mAdapter);
                        ArrayList<ImageInfo> imageInfo = new ArrayList<>();
                        for (int i = 0; i < d.getOrigin_diary().getImg_arr().size(); i++) {
                            ImageInfo info = new ImageInfo();
                            info.setOriginUrl(d.getOrigin_diary().getImg_arr().get(i).getSrc());
                            info.setThumbnailUrl(d.getOrigin_diary().getImg_arr().get(i).getThumb());
                            imageInfo.add(info);
                        }
                        // In both image cases the reposter's nickname, taken from the diary's
                        // user, is passed as the last argument.
                        attention_recommend_gridImageView.setImagesData(d.getOrigin_diary().getImg_arr(), 0, imageInfo, d.getDiary().getUser().getNickname());
                    } else {
                        if (d.getDiary().getImg_arr() != null && d.getDiary().getImg_arr().size() > 0) {
                            attention_recommend_gridImageView.setVisibility(View.VISIBLE);
                            attention_recommend_gridImageView.setAdapter(mAdapter);
                            ArrayList<ImageInfo> imageInfo = new ArrayList<>();
                            for (int i = 0; i < d.getDiary().getImg_arr().size(); i++) {
                                ImageInfo info = new ImageInfo();
                                info.setOriginUrl(d.getDiary().getImg_arr().get(i).getSrc());
                                info.setThumbnailUrl(d.getDiary().getImg_arr().get(i).getThumb());
                                imageInfo.add(info);
                            }
                            attention_recommend_gridImageView.setImagesData(d.getDiary().getImg_arr(), 0, imageInfo, d.getDiary().getUser().getNickname());
                        } else {
                            attention_recommend_gridImageView.setVisibility(View.GONE);
                        }
                    }

                    // bbsContent and expandable_text below are the same view,
                    // R.id.expandable_text. A later listener replaces an earlier one, so after
                    // this block the click handler is the article, video or detail routing, and
                    // the long-click handler is the last one attached.
                    final ExpandableTextView bbsContent = (ExpandableTextView) holder.getView(R.id.expandable_text);
                    bbsContent.setOnLongClickListener(new OnLongClickListener() {
                        @Override
                        public boolean onLongClick(View v) {
                            ArrayList<String> list = new ArrayList<>();
                            list.add("复制");
                            list.add("举报");
                            OptionCenterDialog optionBottomDialog = new OptionCenterDialog();
                            optionBottomDialog.show(context, list);
                            optionBottomDialog.setItemClickListener(new AdapterView.OnItemClickListener() {
                                @Override
                                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                    if (position == 0) {
                                        ClipboardManager cm = (ClipboardManager) context.getSystemService(context.CLIPBOARD_SERVICE);
// 将文本内容放到系统剪贴板里。
                                        cm.setText(bbsContent.getText().toString());
                                        ToastView.toast(context, "已复制到粘贴板");
                                    } else {
                                        ReportActivity.show(context, "" + AccountManager.getInstance(context).getAccount().getUid(),
                                                "3", "" + d.getDiary().getUid(), "", "" + d.getDiary().getDiary_id(),
                                                "" + d.getDynamic_id(),
                                                "", "", "");

                                    }

                                    optionBottomDialog.dismiss();
                                }
                            });
                            return true;
                        }
                    });

                    if (TextUtils.isEmpty(d.getOrigin_diary().getContent())) {
                        bbsContent.setVisibility(View.GONE);
                    } else {
                        SpannableStringBuilder stringBuilder = new SpannableStringBuilder();
                        // The original text starts with the original author's nickname followed by
                        // " : ", so w begins after them. Example: nickname "Al" gives "Al : ", w
                        // is 5, and a tag "ab" then spans 5..9.
                        stringBuilder.append(d.getOrigin_diary().getUser().getNickname());
                        stringBuilder.append(" : ");
                        //闪记标签分开点击
                        int w = stringBuilder.length();
                        if (d.getOrigin_diary().getTopic() != null && d.getOrigin_diary().getTopic().size() > 0) {
                            // Unlike the plain-note branch, this loop does not skip tags with
                            // empty names.
                            for (int i = 0; i < d.getOrigin_diary().getTopic().size(); i++) {
                                stringBuilder.append("#" + d.getOrigin_diary().getTopic().get(i).getTopic_name() + " ");
                                int finalIntValue = i;
                                ClickableSpan clickContent = new ClickableSpan() {
                                    @Override
                                    public void onClick(@NonNull View widget) {
                                        mTopicListener.onTopic("" + d.getOrigin_diary().getTopic().get(finalIntValue).getTopic_id());
                                    }

                                    @Override
                                    public void updateDrawState(@NonNull TextPaint ds) {
                                        ds.setUnderlineText(false);
                                    }
                                };
                                stringBuilder.setSpan(clickContent, w, w + 2 + d.getOrigin_diary().getTopic().get(i).getTopic_name().length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                                stringBuilder.setSpan(new ForegroundColorSpan(Color.parseColor("#447fac")), w, w + 2 + d.getOrigin_diary().getTopic().get(i).getTopic_name().length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                                w = w + (2 + d.getOrigin_diary().getTopic().get(i).getTopic_name().length());
                            }
                        }
                        // The original post's text is appended after its nickname and topics, and
                        // only when it is non-empty. Otherwise no content span is added.
                        if (TextUtils.isEmpty(d.getOrigin_diary().getContent())) {

                        } else {
                            stringBuilder.append(d.getOrigin_diary().getContent());
                            int intValue = w;
                            ClickableSpan clickContent = new ClickableSpan() {
                                @Override
                                public void onClick(@NonNull View widget) {
                                    mBbsInfoListener.onbbsInfo(position);
                                }

                                @Override
                                public void updateDrawState(@NonNull TextPaint ds) {
                                    ds.setUnderlineText(false);
                                }
                            };
                            // The span length comes from d.getOrigin_diary().getContent(), the
                            // original post's text appended above.
                            stringBuilder.setSpan(clickContent, intValue, intValue + d.getOrigin_diary().getContent().length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        }
                        // The expand setup is the same as for the repost text: a width from
                        // dp_306, five collapsed lines, and #447fac suffixes.
                        bbsContent.setMovementMethod(CustomMovementMethod.getInstance());
                        bbsContent.initWidth((int) context.getResources().getDimension(R.dimen.dp_306));
                        bbsContent.setOpenSuffixColor(Color.parseColor("#447fac"));
                        bbsContent.setCloseSuffixColor(Color.parseColor("#447fac"));
                        bbsContent.setMaxLines(5);

                        // These callbacks read holder.getAdapterPosition() when the text is
                        // toggled, as the repost text above does.
                        bbsContent.setOpenAndCloseCallback(new ExpandableTextView.OpenAndCloseCallback() {
                            @Override
                            public void onOpen() {
                                mBbsInfoListener.onbbsInfo(holder.getAdapterPosition());
                            }

                            @Override
                            public void onClose() {
                                mBbsInfoListener.onbbsInfo(holder.getAdapterPosition());
                            }
                        });
                        bbsContent.setOriginalText(stringBuilder);
                        bbsContent.setVisibility(View.VISIBLE);
                        // The routing listener attached further down on the same view replaces
                        // this click handler.
                        bbsContent.setOnClickListener(new OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                mBbsInfoListener.onbbsInfo(position);
                            }
                        });
                        bbsContent.setOnLongClickListener(new OnLongClickListener() {
                            @Override
                            public boolean onLongClick(View v) {
                                ArrayList<String> list = new ArrayList<>();
                                list.add("复制");
                                list.add("举报");
                                OptionCenterDialog optionBottomDialog = new OptionCenterDialog();
                                optionBottomDialog.show(context, list);
                                optionBottomDialog.setItemClickListener(new AdapterView.OnItemClickListener() {
                                    @Override
                                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                        if (position == 0) {
                                            ClipboardManager cm = (ClipboardManager) context.getSystemService(context.CLIPBOARD_SERVICE);
// 将文本内容放到系统剪贴板里。
                                            cm.setText(bbsContent.getText().toString());
                                            ToastView.toast(context, "已复制到粘贴板");
                                        } else {
                                            ReportActivity.show(context, "" + AccountManager.getInstance(context).getAccount().getUid(),
                                                    "3", "" + d.getDiary().getUid(), "", "" + d.getDiary().getDiary_id(),
                                                    "" + d.getDynamic_id(),
                                                    "", "", "");

                                        }

                                        optionBottomDialog.dismiss();
                                    }
                                });
                                return true;
                            }
                        });
                    }
                    // expandable_text is looked up again as a plain TextView. Its long-click
                    // listener copies the same view's text and reports the same diary.
                    TextView expandable_text = (TextView) holder.getView(R.id.expandable_text);
                    expandable_text.setOnLongClickListener(new OnLongClickListener() {
                        @Override
                        public boolean onLongClick(View v) {
                            ArrayList<String> list = new ArrayList<>();
                            list.add("复制");
                            list.add("举报");
                            OptionCenterDialog optionBottomDialog = new OptionCenterDialog();
                            optionBottomDialog.show(context, list);
                            optionBottomDialog.setItemClickListener(new AdapterView.OnItemClickListener() {
                                @Override
                                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                    if (position == 0) {
                                        ClipboardManager cm = (ClipboardManager) context.getSystemService(context.CLIPBOARD_SERVICE);
// 将文本内容放到系统剪贴板里。
                                        cm.setText(expandable_text.getText().toString());
                                        ToastView.toast(context, "已复制到粘贴板");
                                    } else {
                                        ReportActivity.show(context, "" + AccountManager.getInstance(context).getAccount().getUid(),
                                                "3", "" + d.getDiary().getUid(), "", "" + d.getDiary().getDiary_id(),
                                                "" + d.getDynamic_id(),
                                                "", "", "");

                                    }

                                    optionBottomDialog.dismiss();
                                }
                            });
                            return true;
                        }
                    });

                    // Routing order: a non-zero article_id opens ArticleContentActivity; otherwise
                    // a non-zero video_item_id opens VideoPlayActivity; otherwise the row position
                    // goes to mBbsInfoListener. Example: article_id 0 and video_item_id 12 open
                    // the video with id "12".
                    expandable_text.setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (d.getOrigin_diary().getArticle_id() != 0) {
                                ArticleContentActivity.show(context, "", "" + d.getOrigin_diary().getArticle_id());
                            } else if (d.getOrigin_diary().getVideo_item_id() != 0) {
                                VideoPlayActivity.show(context,"",""+d.getOrigin_diary().getVideo_item_id(),"");
                            } else {
                                mBbsInfoListener.onbbsInfo(position);
                            }
                        }
                    });
                    // Taps on the surrounding block follow the same article, video or detail order
                    // as taps on the text.
                    LinearLayout attention_bbs_ll = (LinearLayout) holder.getView(R.id.attention_bbs_ll);
                    attention_bbs_ll.setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (d.getOrigin_diary().getArticle_id() != 0) {
                                ArticleContentActivity.show(context, "", "" + d.getOrigin_diary().getArticle_id());
                            } else if (d.getOrigin_diary().getVideo_item_id() != 0) {
                                VideoPlayActivity.show(context,"",""+d.getOrigin_diary().getVideo_item_id(),"");
                            } else {
                                mBbsInfoListener.onbbsInfo(position);
                            }
                        }
                    });
                }
                // A missing original post shows the text "抱歉，该帖子已被删除", which says the post was
                // deleted, and hides the grid. setText replaces any spanned text the view held
                // before.
                if (d.getOrigin_diary() == null) {
                    TextView expandable_text = (TextView) holder.getView(R.id.expandable_text);
                    expandable_text.setVisibility(View.VISIBLE);
                    expandable_text.setText("抱歉，该帖子已被删除");
                    NineGridImageView attention_recommend_gridImageView =
                            (NineGridImageView) holder.getView(R.id.attention_recommend_gridimageview);
                    attention_recommend_gridImageView.setVisibility(View.GONE);
                }
            } else {
                // Plain notes show only the diary's own images, mapped to ImageInfo in the same
                // way as in the repost branch.
                NineGridImageView attention_recommend_gridImageView =
                        (NineGridImageView) holder.getView(R.id.attention_recommend_gridimageview);
                if (d.getDiary().getImg_arr() != null && d.getDiary().getImg_arr().size() > 0) {
                    attention_recommend_gridImageView.setVisibility(View.VISIBLE);
                    attention_recommend_gridImageView.setAdapter(mAdapter);
                    ArrayList<ImageInfo> imageInfo = new ArrayList<>();
                    for (int i = 0; i < d.getDiary().getImg_arr().size(); i++) {
                        ImageInfo info = new ImageInfo();
                        info.setOriginUrl(d.getDiary().getImg_arr().get(i).getSrc());
                        info.setThumbnailUrl(d.getDiary().getImg_arr().get(i).getThumb());
                        imageInfo.add(info);
                    }
                    attention_recommend_gridImageView.setImagesData(d.getDiary().getImg_arr(), 0, imageInfo, d.getDiary().getUser().getNickname());
                } else {
                    attention_recommend_gridImageView.setVisibility(View.GONE);
                }
                // Same time rule as for reposts, except that the emptiness check reads the row's
                // create_time while the month-day split reads the diary's.
                if (!TextUtils.isEmpty(d.getCreate_time())) {
                    String TimeRange = FormatCurrentDataUtils.getTimeRange((int) (System.currentTimeMillis() / 1000),
                            d.getTime_stamp());
                    TextView attention_recommend_time_tv = (TextView) holder.getView(R.id.attention_recommend_time_tv);
                    if (TimeRange.equals("1")) {
                        String[] split = d.getDiary().getCreate_time().split("[- :]");
                        attention_recommend_time_tv.setText(split[1] + "-" + split[2]);
                    } else {
                        attention_recommend_time_tv.setText(TimeRange);
                    }
                }
                TextView attention_recommend_score = (TextView) holder.getView(R.id.attention_recommend_score);
                if (!TextUtils.isEmpty(d.getDiary().getDevice_name())) {
                    attention_recommend_score.setVisibility(View.VISIBLE);
                    attention_recommend_score.setText("来源: " + d.getDiary().getDevice_name());
                } else {
                    attention_recommend_score.setVisibility(View.GONE);
                }

                holder.setText(R.id.attention_recommend_nickname, d.getDiary().getUser().getNickname())
                        .setText(R.id.attention_recommend_sign, d.getDiary().getUser().getSign())
                        .setText(R.id.attention_recommend_comment_tv, "" + d.getDiary().getCmnt_nums())
                        .setText(R.id.attention_recommend_share_tv, "" + d.getDiary().getForward_nums());

                mAttentionRecommendLikeTv = (TextView) holder.getView(R.id.attention_recommend_like_tv);
                mAttentionRecommendCommentTv = (TextView) holder.getView(R.id.attention_recommend_comment_tv);
                mAttentionRecommendShareTv = (TextView) holder.getView(R.id.attention_recommend_share_tv);
                String likeNum = LikeNum.favNums(d.getDiary().getFav_nums());
                mAttentionRecommendLikeTv.setText(likeNum);
                String commentNums = CommentNum.CommentNums(d.getDiary().getCmnt_nums());
                mAttentionRecommendCommentTv.setText(commentNums);
                String transpondNums = TranmsitNum.TranmsitNums(d.getDiary().getForward_nums());
                mAttentionRecommendShareTv.setText(transpondNums);
                // The plain-note text is built the same way: tags first, then the content, in one
                // SpannableStringBuilder.
                final ExpandableTextView bbsContent = (ExpandableTextView) holder.getView(R.id.expandable_text);
                if (TextUtils.isEmpty(d.getDiary().getContent())) {
                    bbsContent.setVisibility(View.GONE);
                } else {
                    SpannableStringBuilder stringBuilder = new SpannableStringBuilder();

                    //闪记标签分开点击
                    int w = 0;
                    // Tags with an empty name are skipped and do not move w, so the offsets stay
                    // in step with the appended text. Example: tags "" and "ab" append only "#ab "
                    // at 0..4, and the content starts at 4.
                    if (d.getDiary().getTopic() != null && d.getDiary().getTopic().size() > 0) {
                        for (int i = 0; i < d.getDiary().getTopic().size(); i++) {
                            if (!TextUtils.isEmpty(d.getDiary().getTopic().get(i).getTopic_name())) {
                                stringBuilder.append("#" + d.getDiary().getTopic().get(i).getTopic_name() + " ");
                                int finalIntValue = i;
                                ClickableSpan clickContent = new ClickableSpan() {
                                    @Override
                                    public void onClick(@NonNull View widget) {
                                        mTopicListener.onTopic("" + d.getDiary().getTopic().get(finalIntValue).getTopic_id());
                                    }

                                    @Override
                                    public void updateDrawState(@NonNull TextPaint ds) {
                                        ds.setUnderlineText(false);
                                    }
                                };
                                stringBuilder.setSpan(clickContent, w, w + 2 + d.getDiary().getTopic().get(i).getTopic_name().length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                                stringBuilder.setSpan(new ForegroundColorSpan(Color.parseColor("#447fac")), w, w + 2 + d.getDiary().getTopic().get(i).getTopic_name().length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                                w = w + (2 + d.getDiary().getTopic().get(i).getTopic_name().length());
                            }
                        }
                    }

                    stringBuilder.append(d.getDiary().getContent());
                    int intValue = w;
                    ClickableSpan clickContent = new ClickableSpan() {
                        @Override
                        public void onClick(@NonNull View widget) {
                            mBbsInfoListener.onbbsInfo(position);
                        }

                        @Override
                        public void updateDrawState(@NonNull TextPaint ds) {
                            ds.setUnderlineText(false);
                        }
                    };
                    stringBuilder.setSpan(clickContent, intValue, intValue + d.getDiary().getContent().length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    bbsContent.setMovementMethod(CustomMovementMethod.getInstance());
                    bbsContent.initWidth((int) context.getResources().getDimension(R.dimen.dp_306));
                    bbsContent.setOpenSuffixColor(Color.parseColor("#447fac"));
                    bbsContent.setCloseSuffixColor(Color.parseColor("#447fac"));
                    bbsContent.setMaxLines(5);
                    // Here setOriginalText comes before setOpenAndCloseCallback. The callbacks
                    // report the position captured at bind time, not the holder's current
                    // position.
                    bbsContent.setOriginalText(stringBuilder);
                    bbsContent.setVisibility(View.VISIBLE);
                    bbsContent.setOpenAndCloseCallback(new ExpandableTextView.OpenAndCloseCallback() {
                        @Override
                        public void onOpen() {
                            mBbsInfoListener.onbbsInfo(position);
                        }

                        @Override
                        public void onClose() {
                            mBbsInfoListener.onbbsInfo(position);
                        }
                    });
                    // A tap on the view outside any span also reports the row position to
                    // mBbsInfoListener.
                    bbsContent.setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            mBbsInfoListener.onbbsInfo(position);
                        }
                    });
                    bbsContent.setOnLongClickListener(new OnLongClickListener() {
                        @Override
                        public boolean onLongClick(View v) {
                            ArrayList<String> list = new ArrayList<>();
                            list.add("复制");
                            list.add("举报");
                            OptionCenterDialog optionBottomDialog = new OptionCenterDialog();
                            optionBottomDialog.show(context, list);
                            optionBottomDialog.setItemClickListener(new AdapterView.OnItemClickListener() {
                                @Override
                                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                    if (position == 0) {
                                        ClipboardManager cm = (ClipboardManager) context.getSystemService(context.CLIPBOARD_SERVICE);
// 将文本内容放到系统剪贴板里。
                                        cm.setText(bbsContent.getText().toString());
                                        ToastView.toast(context, "已复制到粘贴板");
                                    } else {
                                        ReportActivity.show(context, "" + AccountManager.getInstance(context).getAccount().getUid(),
                                                "3", "" + d.getDiary().getUid(), "", "" + d.getDiary().getDiary_id(),
                                                "" + d.getDynamic_id(),
                                                "", "", "");

                                    }

                                    optionBottomDialog.dismiss();
                                }
                            });
                            return true;
                        }
                    });
                }

                ImageView attention_like_headerig1 = (ImageView) holder.getView(R.id.attention_like_headerig1);
                ImageView attention_like_headerig2 = (ImageView) holder.getView(R.id.attention_like_headerig2);
                ImageView attention_like_headerig3 = (ImageView) holder.getView(R.id.attention_like_headerig3);
                RelativeLayout attention_like_lay = (RelativeLayout) holder.getView(R.id.attention_like_lay);
                TextView attention_like_num = (TextView) holder.getView(R.id.attention_like_num);
                // The same rules as in the repost branch apply: the button is hidden whether or
                // not the author is the signed-in user, while its label still follows
                // user_attention.
                TextView attention_recommend_btn = (TextView) holder.getView(R.id.attention_recommend_btn);
                attention_recommend_btn.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        attentionStatusListener.onAttentionStatus(position);
                    }
                });
                String uid = "" + accountManager.getAccount().getUid();
                if (("" + d.getDiary().getUser().getUid()).equals(uid)) {
                    attention_recommend_btn.setVisibility(View.GONE);
                } else {
                    attention_recommend_btn.setVisibility(View.GONE);
                    if (d.getDiary().getUser_attention() == 0) {
                        attention_recommend_btn.setBackgroundResource(R.drawable.bg_attention_btn1);
                        attention_recommend_btn.setTextColor(GetResourcesUitils.getColor(context,
                                R.color.tv_color_33));
                        attention_recommend_btn.setText("+关注");
                    } else {
                        attention_recommend_btn.setBackgroundResource(R.drawable.bg_attention_btn1);
                        attention_recommend_btn.setTextColor(GetResourcesUitils.getColor(context, R.color.tv_color_33));
                        attention_recommend_btn.setText("打招呼");
                    }
                }

                // As in the repost branch, this replaces the shared comment list and adapter that
                // setReply uses.
                RecyclerView attention_recommend_comment_recyclerview =
                        (RecyclerView) holder.getView(R.id.attention_recommend_comment_recyclerview);
                List<AttentionCommentBean> comments = d.getDiary().getComments();
                attentionCommentBeans = new ArrayList<>();
                attentionCommentBeans.addAll(comments);
                attentionCommentAdapter = new AttentionCommentAdapter(context, attentionCommentBeans);
                attention_recommend_comment_recyclerview.setAdapter(attentionCommentAdapter);
                attention_recommend_comment_recyclerview.setLayoutManager(new LinearLayoutManager(context));
                //注册监听事件
                attentionCommentAdapter.setOnItemClickListener(new OnItemClickListener() {
                    @Override
                    public void onItemClick(View view, int i) {
                        mBbsInfoListener.onbbsInfo(position);
                    }
                });
                TextView attention_recommend_look_comment = (TextView) holder.getView(R.id.attention_recommend_look_comment);
                if (d.getDiary().getCmnt_nums() < 4) {
                    attention_recommend_look_comment.setVisibility(View.GONE);
                } else {
                    attention_recommend_look_comment.setText("查看全部" + d.getDiary().getCmnt_nums() + "条评论");
                    attention_recommend_look_comment.setVisibility(View.VISIBLE);
                }
                RelativeLayout attention_recommend_send_comment = (RelativeLayout) holder.getView(R.id.attention_recommend_send_comment);
                attention_recommend_send_comment.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        sendCommentListener.onAttentionStatus(position);
                    }
                });
                //注册分享事件
                LinearLayout attention_recommend_share_lay = (LinearLayout) holder.getView(R.id.attention_recommend_share_lay);
                LinearLayout attention_recommend_comment_lay = (LinearLayout) holder.getView(R.id.attention_recommend_comment_lay);
                LinearLayout attention_recommend_like_lay = (LinearLayout) holder.getView(R.id.attention_recommend_like_lay);
                attention_recommend_share_lay.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        TransmitActivity.show(context, "" + d.getDynamic_id(),
                                "" + d.getDiary().getDiary_id());
                    }
                });
                //点赞注册事件
                ShineButton attention_recommend_like_icon = (ShineButton) holder.getView(R.id.attention_recommend_like_icon);
                attention_recommend_like_icon.init(context);

                if (type.equals("1")) {
                    if (d.getDiary().getLike_status() == 1) {
                        attention_recommend_like_icon.setChecked(true, false, false);
                    } else {
                        attention_recommend_like_icon.setChecked(false, false, false);
                    }
                } else {
                    if (d.getDiary().getTourist_like_status() == 1) {
                        attention_recommend_like_icon.setChecked(true, false, false);
                    } else {
                        attention_recommend_like_icon.setChecked(false, false, false);
                    }
                }


                // Plain notes have no isAnimation guard. Each accepted tap flips the icon at once
                // to the opposite of the stored status and then calls the listener. The stored
                // status is not changed here, so a later bind shows whatever the data holds by
                // then.
                attention_recommend_like_lay.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (ReduplicateClickUtils.isFastClickLong()) {
                        } else {
                            if (type.equals("1")) {
                                if (d.getDiary().getLike_status() == 1) {
                                    attention_recommend_like_icon.setChecked(false, false, false);
                                    likeListener.onLikeStatus(position);
                                } else {
                                    attention_recommend_like_icon.setChecked(true, false, false);
                                    likeListener.onLikeStatus(position);
                                }
                            } else {
                                if (d.getDiary().getTourist_like_status() == 1) {
                                    attention_recommend_like_icon.setChecked(false, false, false);
                                    likeListener.onLikeStatus(position);
                                } else {
                                    attention_recommend_like_icon.setChecked(true, false, false);
                                    likeListener.onLikeStatus(position);
                                }
                            }
                        }
                    }
                });

                // Icon taps differ from row taps only in the flags: unliking passes (false, true,
                // false) and liking passes (true, true, true).
                attention_recommend_like_icon.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (ReduplicateClickUtils.isFastClickLong()) {
                        } else {
                            if (type.equals("1")) {
                                if (d.getDiary().getLike_status() == 1) {
                                    attention_recommend_like_icon.setChecked(false, true, false);
                                    likeListener.onLikeStatus(position);
                                } else {
                                    attention_recommend_like_icon.setChecked(true, true, true);
                                    likeListener.onLikeStatus(position);
                                }
                            } else {
                                if (d.getDiary().getTourist_like_status() == 1) {
                                    attention_recommend_like_icon.setChecked(false, true, false);
                                    likeListener.onLikeStatus(position);
                                } else {
                                    attention_recommend_like_icon.setChecked(true, true, true);
                                    likeListener.onLikeStatus(position);
                                }
                            }
                        }
                    }
                });
                attention_recommend_comment_lay.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        sendCommentListener.onAttentionStatus(position);
                    }
                });
            }
        }
    }

    /**
     * A callback that carries one content string. setOnSubmitClickListener stores an
     * EditTimeTargetDialog.onSubmitListener rather than this type.
     */
    public interface onSubmitListener {
        void onSubmitClick(String content);
    }

    /**
     * Type 4 uses item_attention_transpond and any other type uses item_attention_recommend.
     * convert's type-4 branch depends on this, because it looks up ids such as
     * item_attention_transpond_content.
     */
    @Override
    protected int getItemViewLayoutId(int viewType, AttentionRecommendBean d) {
        if (d.getType() == 4) {
            return R.layout.item_attention_transpond;
        } else {
            return R.layout.item_attention_recommend;
        }
    }

    /**
     * One instance is shared by every image grid this adapter binds. It loads each cell and opens
     * the full-screen preview when a cell is tapped.
     */
    private NineGridImageViewAdapter<String> mAdapter = new NineGridImageViewAdapter<String>() {
        @Override
        protected void onDisplayImage(Context context, GridImageView imageView, ImageModel gif) {
            // The GIF mark follows the model's is_gif flag, where 1 means GIF. The cell then loads
            // the thumb URL, not src.
            if (gif.getIsGif() == 1) {
                imageView.isGif(true);
            } else {
                imageView.isGif(false);
            }
            // dontAnimate skips the fade-in, and every cache variant is stored on disk. The
            // placeholder is also shown on error. The image is center-cropped, then its corners
            // are rounded with a radius of 16 pixels.
            Glide.with(context)
                    .load(gif.getThumb())
                    .dontAnimate()//去动画
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .placeholder(R.drawable.bbs_info_zhanwei)
                    .error(R.drawable.bbs_info_zhanwei)
                    .transform(new CenterCrop(), new RoundedCorners(16))
                    .into(imageView);
        }

        @Override
        protected ImageView generateImageView(Context context) {
            return super.generateImageView(context);
        }

        @Override
        protected void onItemImageClick(Context context, ImageView imageView, int index, List<ImageInfo> list, String gif) {
            // The Context is cast to Activity, so the grid must sit inside an Activity. The string
            // argument is passed to ImagePreviewActivity.waterName before the preview starts.
            Activity activity = (Activity) context;
            ImagePreviewActivity.waterName(gif);
            // The preview opens at the tapped index over the whole ImageInfo list. A single tap, a
            // drag, or an upward drag closes it.
            ImagePreview
                    .getInstance()
                    .setContext(activity)
                    // 设置从第几张开始看（索引从0开始）
                    .setIndex(index)
                    .setImageInfoList(list)
                    // 单击关闭
                    .setEnableClickClose(true)
                    // 拖动关闭
                    .setEnableDragClose(true)
                    // 大图页面长按事件
                    .setBigImageLongClickListener(new OnBigImageLongClickListener() {
                        @Override
                        public boolean onLongClick(Activity activity, View view, int position) {
                            // A long press on a preview image calls QrCodeUtil.clickLongQrCode
                            // with the current preview position.
                            QrCodeUtil.clickLongQrCode(activity, position);
                            return false;
                        }
                    })
                    .setLoadStrategy(ImagePreview.LoadStrategy.Default)
                    // 上下拖动关闭
                    .setEnableUpDragClose(true)
                    .start();
        }

        @Override
        protected boolean onItemImageLongClick(Context context, ImageView imageView, int index, List<ImageInfo> list) {
            // Returning true marks a long press on a grid cell as handled, with no other action.
            return true;
        }
    };

    /**
     * Looks up a shared timing session. It sends timing_id through the API service, applies the
     * shared response transformer and scheduler, then opens TimingRoomActivity for the first
     * member's timing_room_id. An empty or null member list opens nothing, and a failure shows the
     * error message in a toast. context must be an Activity because onNext casts it.
     */
    public void getTogetherData(Context context, String timing_id) {
        Map<String, String> map = new HashMap<>();
        // The request map holds a single entry with the key timing_id.
        map.put("timing_id", timing_id);
        Api.getService(context)
                .getTogetherStudy(map)
                .compose(XApi.getApiTransformer())
                .compose(XApi.getScheduler())
                .subscribe(new ApiSubscriber<TogetherStudyResult>(context) {
                    @Override
                    public void onNext(TogetherStudyResult data) {
                        // Only member 0 is read; any further members do not affect which room
                        // opens.
                        if (data.getResult().getMember() != null && data.getResult().getMember().size() > 0) {
                            TimingRoomActivity.show((Activity) context, "" + data.getResult().getMember()
                                    .get(0).getTiming_room_id());
                        }
                    }

                    @Override
                    protected void onFail(NetError error) {
                        ToastView.toast(context, error.getMessage());
                    }
                });
    }

    /**
     * The setters only store callbacks. The click handlers in convert read these fields at tap
     * time, not at bind time, so a listener set after rows are bound still applies to them. A
     * listener must be set before the user taps the control that calls it.
     */
    public void setOnSubmitClickListener(EditTimeTargetDialog.onSubmitListener mOnItemSubmitListener) {
        this.mOnItemSubmitListener = mOnItemSubmitListener;
    }

    /**
     * Takes AttentionRecommendAdapter's AttentionStatusListener, not the interface of the same
     * name declared in this class.
     */
    public void setAttentionSuccessListener(AttentionRecommendAdapter.AttentionStatusListener attentionStatusListener) {
        this.attentionStatusListener = attentionStatusListener;
    }

    /**
     * Takes AttentionRecommendAdapter's sendCommentListener. The send-comment area and the comment
     * count row of every bound row call it.
     */
    public void setsendCommentListener(AttentionRecommendAdapter.sendCommentListener sendCommentListener) {
        this.sendCommentListener = sendCommentListener;
    }

    /**
     * Both like controls in both branches call this listener with the row position.
     */
    public void setLikeListener(likeListener likeListener) {
        this.likeListener = likeListener;
    }


    public void setShareListener(AttentionRecommendAdapter.shareListener shareListener) {
        this.shareListener = shareListener;
    }


    public void setClearListener(clearListener clearListener) {
        this.mClearListener = clearListener;
    }

    /**
     * mBbsInfoListener receives the row position from content spans, text taps, expand and
     * collapse toggles, and comment taps.
     */
    public void setBbsinfoListener(bbsInfoListener bbsInfoListener) {
        this.mBbsInfoListener = bbsInfoListener;
    }

    public void setBbsTopicListener(bbsTopicListener bbsTopicListener) {
        this.mBbsTopicListener = bbsTopicListener;
    }

    /**
     * mTopicListener receives the topic_id, as a string, of a tag tapped in either branch.
     */
    public void setTopicListener(TopicListener topicListener) {
        this.mTopicListener = topicListener;

    }

    /**
     * Set at the start of each convert call for a row with a diary. It is read to get the
     * signed-in uid for the author check.
     */
    AccountManager accountManager;

    /**
     * Has the same shape as AttentionRecommendAdapter's interface of this name, but
     * setAttentionSuccessListener takes the other one.
     */
    public interface AttentionStatusListener {
        void onAttentionStatus(int position);
    }

    public interface sendCommentListener {
        void onAttentionStatus(int position);
    }

    /**
     * Receives the row position from the like row and the like icon.
     */
    public interface likeListener {
        void onLikeStatus(int position);
    }

    public interface shareListener {//分享的点击事件
        void onshare(int position, int isArticle);
    }

    public interface clearListener {
        void onClear(int position, int isShowAll, int like);
    }

    public interface bbsInfoListener {
        void onbbsInfo(int postion);
    }

    /**
     * Carries a position and a topic string; setBbsTopicListener stores it.
     */
    public interface bbsTopicListener {
        void onbbsTopic(int postion, String topic);
    }

    /**
     * Removes the comment at position from the list stored by the latest bind, then refreshes that
     * adapter. Because it works on the shared fields, it changes the comment list of whichever row
     * was bound last. ArrayList.remove throws IndexOutOfBoundsException when position is outside 0
     * to size-1, and both fields are null until a row with a diary has been bound.
     */
    public void setReply(int position) {
        attentionCommentBeans.remove(position);
        attentionCommentAdapter.notifyDataSetChanged();
    }

    /**
     * Receives the topic_id of a tapped tag from the tag spans of either branch.
     */
    public interface TopicListener {
        void onTopic(String topic_id);
    }

}
