/*
 * Binds rows of a liked-posts feed. getItemViewLayoutId and the branches in convert split each
 * DynamicLikeBean the same way: type 4 gets the forwarded-post layout and any other type gets the
 * plain-post layout. convert fills in the avatar, badges, time, counts, text with clickable topic
 * tags, liker avatars, a nested comment list and a nine-grid of images, and routes taps to
 * callbacks the host installs through the setters. When the diary is null, convert falls back to
 * copy_diary and author_user and disables most actions. Some fields (comments,
 * attentionCommentAdapter, the count TextViews, accountManager) are overwritten on each bind, so
 * they always describe the most recently bound row; getTogetherData and mAdapter handle the
 * study-room lookup and the image grid.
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
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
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
import org.pelrinia.android.module.Attention.Activity.TransmitActivity;
import org.pelrinia.android.module.Attention.Adapter.AttentionCommentAdapter;
import org.pelrinia.android.module.Attention.Adapter.AttentionRecommendAdapter;
import org.pelrinia.android.module.Attention.Model.AttentionCommentBean;
import org.pelrinia.android.module.Room.Activity.ReportActivity;
import org.pelrinia.android.module.Timing.Activity.TimingRoomActivity;
import org.pelrinia.android.module.Timing.Model.TogetherStudyResult;
import org.pelrinia.android.module.User.Model.DynamicLikeBean;
import org.melrodor.mvp.Account.AccountManager;
import org.melrodor.mvp.Timing.TimingManager;
import org.melrodor.mvp.imageloader.ImageLoader;
import org.melrodor.mvp.net.ApiSubscriber;
import org.melrodor.mvp.net.NetError;
import org.melrodor.mvp.net.XApi;

/**
 * Rows are views that SuperBaseAdapter reuses. In each branch, convert resets only the parts it
 * touches, so any view property a branch leaves alone keeps whatever it showed for an earlier
 * item.
 */
public class UserLikeAdapter extends SuperBaseAdapter<DynamicLikeBean> {
    private EditTimeTargetDialog.onSubmitListener mOnItemSubmitListener;//点击sumbit按钮触发的事件
    /**
     * Receives the row position when the follow button is tapped. The click handler calls it
     * without a null check, so it must be set before rows can be tapped.
     */
    private AttentionStatusListener attentionStatusListener;//关注状态监听
    /**
     * Receives the position from both the send-comment bar and the comment layout. Its type is
     * AttentionRecommendAdapter's interface, not the sendCommentListener declared in this class.
     */
    AttentionRecommendAdapter.sendCommentListener sendCommentListener;
    /**
     * Receives the position when a like is requested: from the like icon when the relevant like
     * status is 0, or from the like layout of a deleted-post row when copy_diary's tourist status
     * is 0.
     */
    private likeListener likeListener;
    private AttentionRecommendAdapter.shareListener shareListener;
    /**
     * Called in place of likeListener when the status is not 0. Its last argument is 2 from rows
     * that have a diary and 1 from deleted-post rows.
     */
    clearLikeListener clearLike;
    /**
     * Stored by the constructor; convert decides follow-button visibility only from the uid
     * comparison and the attention status.
     */
    private int isShowAttention; //是否显示关注按钮
    private int mDynamic_id;
    /**
     * Reassigned on every bind, so after layout they point at the views of the row bound last, not
     * at any particular item.
     */
    private TextView mAttentionRecommendLikeTv, mAttentionRecommendCommentTv, mAttentionRecommendShareTv;
    /**
     * Receives the row position from content-span taps, expand/collapse, taps outside the spans
     * and taps on nested comments.
     */
    bbsInfoListener mBbsInfoListener;
    /**
     * Receives the position and the forwarded post's origin_dynamic_id when the forwarded block is
     * tapped.
     */
    private bbsTopicListener mBbsTopicListener;
    /**
     * Receives the position and a topic_id as text when a '#topic ' span is tapped.
     */
    private TopicListener mTopicListener;
    /**
     * Points at the comment list of the latest row bound with a diary; setReply removes entries
     * from this list.
     */
    private List<AttentionCommentBean> comments;//评论列表
    /**
     * A fresh instance is built on each such bind; setReply notifies only the latest one.
     */
    private AttentionCommentAdapter attentionCommentAdapter;//评论列表适配
    private AnimatorSet mAnimatorSetsuofang;
    private String mNickname;
    /**
     * Used as an Activity for the report, transmit and room screens, and as the Context for image
     * loading, resources and the clipboard.
     */
    Activity context;
    /**
     * "1" makes like_status drive the like icon and like taps; any other value uses
     * tourist_like_status. It must not be null, since equals is called on it inside click
     * handlers.
     */
    String type;

    /**
     * Hands data to SuperBaseAdapter and keeps the Activity, the follow-button flag and the
     * like-mode string for later binds.
     */
    public UserLikeAdapter(Activity context, List<DynamicLikeBean> data, int isShowAttention, String type) {
        super(context, data);
        this.context = context;
        this.isShowAttention = isShowAttention;
        this.type = type;
    }

    /**
     * Refetched at the start of each bind that has a diary; its account uid is compared with the
     * poster's uid to decide the follow button.
     */
    AccountManager accountManager;//账号信息
    /**
     * Refetched alongside accountManager on each bind that has a diary.
     */
    TimingManager timingManager;
    /**
     * Copied from the diary on forwarded rows only, so it holds the value of the last such row
     * bound.
     */
    int mTourist_like_status;

    /**
     * The first split is on whether a diary is present. With a diary, type 4 takes the forwarded
     * path and other types take the plain path. Without one, the deleted-post block at the end
     * runs. Listeners capture position, so each handler reports the position the row had when it
     * was bound.
     */
    @Override
    protected void convert(BaseViewHolder viewHolder, DynamicLikeBean item, int position) {
        if (item.getDiary() != null) {
            // Both managers are singletons keyed on the context; fetching them here means they are
            // ready before the uid comparison further down.
            accountManager = AccountManager.getInstance(context);
            timingManager = TimingManager.getInstance(context);
            // The ripple and the avatar share the header area; the avatar is drawn here only when
            // the diary user exists and has a non-empty avatar URL.
            RippleBackground rippleBackground = viewHolder.getView(R.id.attention_recommend_wave);
            ImageView mRippleAnimationView = (ImageView) viewHolder.itemView.findViewById(R.id.attention_recommend_hederig);
            if (item.getDiary().getUser() != null && !TextUtils.isEmpty(item.getDiary().getUser().getAvatar())) {
                ImageLoader.getSingleton().displayCircleImage(context, item.getDiary().getUser().getAvatar(), mRippleAnimationView);
            }

            ImageView mVipImg = (ImageView) viewHolder.getView(R.id.attention_recommend_vip_img);
            //vip icon Display
            if (item.getDiary().getUser() != null && item.getDiary().getUser().getVip() != null) {
                if (item.getDiary().getUser().getVip() != null) {
                    if (item.getDiary().getUser().getVip().getIs_svip() == 1) {//超级VIP
                        mVipImg.setVisibility(View.VISIBLE);
                        mVipImg.setImageResource(R.drawable.user_svip_icon);
                    } else if (item.getDiary().getUser().getVip().getIs_vip() == 1) {//VIP
                        mVipImg.setVisibility(View.VISIBLE);
                        mVipImg.setImageResource(R.drawable.user_vip_icon);
                    } else {//普通用户
                        mVipImg.setVisibility(View.GONE);
                    }
                } else {
                    mVipImg.setVisibility(View.GONE);
                }
            } else {
                mVipImg.setVisibility(View.GONE);
            }


            ImageView mRenzhengImg = (ImageView) viewHolder.getView(R.id.attention_recommend_renzheng);
            // The badge comes from the item's own user, not the diary user. Types 5, 6, 7 and 8
            // each map to a badge drawable, and 0 or any other value hides it. When item.getUser()
            // is null the badge keeps the recycled view's state.
            if (item.getUser() != null) {
                //认证图标
                if (item.getUser().getAuthentication_type() == 0) {//非认证用户
                    mRenzhengImg.setVisibility(View.GONE);
                } else if (item.getUser().getAuthentication_type() == 5) {//身份认证用户
                    mRenzhengImg.setVisibility(View.VISIBLE);
                    mRenzhengImg.setImageResource(R.drawable.renzheng_identity_icon);
                } else if (item.getUser().getAuthentication_type() == 6) {//学业认证用户
                    mRenzhengImg.setVisibility(View.VISIBLE);
                    mRenzhengImg.setImageResource(R.drawable.renzheng_study_icon);
                } else if (item.getUser().getAuthentication_type() == 7) {//DAV认证用户
                    mRenzhengImg.setVisibility(View.VISIBLE);
                    mRenzhengImg.setImageResource(R.drawable.renzheng_dav_icon);
                } else if (item.getUser().getAuthentication_type() == 8) {//媒体认证用户
                    mRenzhengImg.setVisibility(View.VISIBLE);
                    mRenzhengImg.setImageResource(R.drawable.renzheng_media_icon);
                } else {//非认证用户
                    mRenzhengImg.setVisibility(View.GONE);
                }
            }
            //talk to those studying
            if (item.getDiary().getTiming_status() == 1) {
                // The avatar is loaded again here without the user null check used above.
                ImageLoader.getSingleton().displayCircleImage(context, item.getDiary().getUser().getAvatar(), mRippleAnimationView);
                rippleBackground.setVisibility(View.VISIBLE);
                // The ripple is started only if it is not already running, so rebinding the same
                // row does not restart it.
                if (rippleBackground != null && !rippleBackground.isRippleAnimationRunning()) {
                    rippleBackground.startRippleAnimation();
                }
                mRippleAnimationView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The diary's timing_room_id is sent to getTogetherData, which posts it as
                        // the timing_id parameter.
                        getTogetherData(context, item.getDiary().getTiming_room_id() + "");
                    }
                });

            } else if (item.getDiary().getTiming_status() == 0) {
                rippleBackground.stopRippleAnimation();
                // An empty handler replaces any room-opening handler left on this recycled avatar,
                // so taps do nothing.
                mRippleAnimationView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                    }
                });
            }

            // Type 4 is the forwarded-post layout, matching getItemViewLayoutId; the plain-post
            // branch starts at the else below.
            if (item.getType() == 4) {
                if (!TextUtils.isEmpty(item.getCreate_time())) {
                    // getTimeRange gets the current time in whole seconds (milliseconds divided by
                    // 1000, cast to int) and the item's time_stamp. When it returns "1",
                    // create_time is split on '-', ' ' and ':'. For a value shaped yyyy-MM-dd
                    // HH:mm:ss, str[1] is MM and str[2] is dd, so the view shows MM-dd. Any other
                    // return value is shown unchanged.
                    String timeRange = FormatCurrentDataUtils.getTimeRange((int) (System.currentTimeMillis() / 1000), item.getTime_stamp());
                    TextView mTimeTv = (TextView) viewHolder.getView(R.id.attention_recommend_time_tv);
                    if (timeRange.equals("1")) {
                        String[] str = item.getCreate_time().split("[- :]");
                        mTimeTv.setText(str[1] + "-" + str[2]);
                    } else {
                        mTimeTv.setText(timeRange);
                    }
                }

                TextView DeviceNameTv = (TextView) viewHolder.getView(R.id.attention_recommend_score);
                //来源设备
                if (!TextUtils.isEmpty(item.getDiary().getDevice_name())) {
                    DeviceNameTv.setVisibility(View.VISIBLE);
                    DeviceNameTv.setText("来源: " + item.getDiary().getDevice_name());
                } else {
                    DeviceNameTv.setVisibility(View.GONE);
                }

                //游客时点赞按钮状态：0 未点赞，1 已点赞
                mTourist_like_status = item.getDiary().getTourist_like_status();


                ImageLoader.getSingleton().displayCircleImage(context, item.getDiary().getUser().getAvatar(), mRippleAnimationView);
                // An empty nickname becomes "". comment_tv and share_tv get the raw counts first;
                // the formatted strings set a few lines below overwrite them.
                viewHolder.setText(R.id.attention_recommend_nickname, !TextUtils.isEmpty(item.getDiary().getUser().getNickname()) ? item.getDiary().getUser().getNickname() : "")
                        .setText(R.id.attention_recommend_sign, item.getDiary().getUser().getSign())
                        .setText(R.id.attention_recommend_comment_tv, item.getDiary().getCmnt_nums() + "")
                        .setText(R.id.attention_recommend_share_tv, item.getDiary().getForward_nums() + "");

                mAttentionRecommendLikeTv = (TextView) viewHolder.getView(R.id.attention_recommend_like_tv);
                mAttentionRecommendCommentTv = (TextView) viewHolder.getView(R.id.attention_recommend_comment_tv);
                mAttentionRecommendShareTv = (TextView) viewHolder.getView(R.id.attention_recommend_share_tv);
                // LikeNum, CommentNum and TranmsitNum turn the raw integer counts into the strings
                // shown next to the icons.
                String mLikes = LikeNum.favNums(item.getDiary().getFav_nums());
                mAttentionRecommendLikeTv.setText(mLikes);
                String CommentNums = CommentNum.CommentNums(item.getDiary().getCmnt_nums());
                mAttentionRecommendCommentTv.setText(CommentNums);
                String mShareNum = TranmsitNum.TranmsitNums(item.getDiary().getForward_nums());
                mAttentionRecommendShareTv.setText(mShareNum);
                TextView mAttentionRecommendBt = (TextView) viewHolder.getView(R.id.attention_recommend_btn);

                ExpandableTextView bbsTranspondContent = (ExpandableTextView) viewHolder.getView(R.id.item_attention_transpond_content);
                // Empty diary content hides the forwarder's text view entirely, so topic tags are
                // not shown either.
                if (TextUtils.isEmpty(item.getDiary().getContent())) {
                    bbsTranspondContent.setVisibility(View.GONE);
                } else {
                    // start tracks where the next span begins. Each topic appends '#' + name + '
                    // ', which is the name length plus 2 characters. For example, topics 'ab' and
                    // 'cde' give spans 0–4 and 4–9, and the content span then starts at 9.
                    int start = 0;
                    SpannableStringBuilder titleSpan = new SpannableStringBuilder();
                    if (item.getDiary().getTopic() != null && item.getDiary().getTopic().size() > 0) {
                        for (int i = 0; i < item.getDiary().getTopic().size(); i++) {
                            titleSpan.append("#" + item.getDiary().getTopic().get(i).getTopic_name() + " ");
                            final int finalI = i;
                            // Each topic span calls mTopicListener with its own topic id; finalI
                            // freezes the loop index, so each span keeps its own entry.
                            ClickableSpan clickableSpan = new ClickableSpan() {
                                @Override
                                public void onClick(View widget) {
                                    mTopicListener.onTopic(position, item.getDiary().getTopic().get(finalI).getTopic_id() + "");
                                }

                                @Override
                                public void updateDrawState(TextPaint ds) {
                                    // Underlining is turned off so tags and content read as
                                    // coloured text rather than as links.
                                    ds.setUnderlineText(false);
                                }
                            };
                            titleSpan.setSpan(clickableSpan, start, start + item.getDiary().getTopic().get(i).getTopic_name().length() + 2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                            // The colour span covers exactly the clickable span's range, so only
                            // the tag text turns blue.
                            titleSpan.setSpan(new ForegroundColorSpan(Color.parseColor("#447fac")), start, start + item.getDiary().getTopic().get(i).getTopic_name().length() + 2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                            start = start + item.getDiary().getTopic().get(i).getTopic_name().length() + 2;
                        }

                    }
                    titleSpan.append(item.getDiary().getContent());
                    // The content span runs from start to start plus the content length, which is
                    // the end of the builder, and opens the post details through mBbsInfoListener.
                    titleSpan.setSpan(new ClickableSpan() {
                        @Override
                        public void onClick(View widget) {
                            mBbsInfoListener.onbbsInfo(position);
                        }

                        @Override
                        public void updateDrawState(TextPaint ds) {
                            ds.setUnderlineText(false);
                        }
                    }, start, start + item.getDiary().getContent().length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    // CustomMovementMethod lets the ClickableSpans receive taps. Width, suffix
                    // colours and a five-line limit are all set before setOriginalText hands over
                    // the finished spanned text.
                    bbsTranspondContent.setMovementMethod(CustomMovementMethod.getInstance());
                    bbsTranspondContent.initWidth((int) context.getResources().getDimension(R.dimen.dp_306));
                    bbsTranspondContent.setOpenSuffixColor(Color.parseColor("#447fac"));
                    bbsTranspondContent.setCloseSuffixColor(Color.parseColor("#447fac"));
                    bbsTranspondContent.setMaxLines(5);
                    // Expanding or collapsing the text also reports the row to mBbsInfoListener,
                    // the same as tapping the content.
                    bbsTranspondContent.setOpenAndCloseCallback(new ExpandableTextView.OpenAndCloseCallback() {
                        @Override
                        public void onOpen() {
                            mBbsInfoListener.onbbsInfo(position);
                        }

                        @Override
                        public void onClose() {
                            mBbsInfoListener.onbbsInfo(position);
                        }
                    });
                    bbsTranspondContent.setOriginalText(titleSpan);
                    bbsTranspondContent.setVisibility(View.VISIBLE);

                    // Long-press copies the view's current text, topic tags included, to the
                    // clipboard, shows a toast and returns true so the press is consumed.
                    bbsTranspondContent.setOnLongClickListener(new View.OnLongClickListener() {
                        @Override
                        public boolean onLongClick(View v) {

                            ClipboardManager cmb = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
                            cmb.setText(bbsTranspondContent.getText().toString());
                            ToastView.toast(context, "已复制到粘贴板");
                            return true;
                        }
                    });
                }

                ImageView mheaderimg1 = (ImageView) viewHolder.getView(R.id.attention_like_headerig1);
                ImageView mheaderimg2 = (ImageView) viewHolder.getView(R.id.attention_like_headerig2);
                ImageView mheaderimg3 = (ImageView) viewHolder.getView(R.id.attention_like_headerig3);
                RelativeLayout mLikeUsers = (RelativeLayout) viewHolder.getView(R.id.attention_like_lay);
                TextView mLikeUserNum = (TextView) viewHolder.getView(R.id.attention_like_num);
                // The label uses fav_nums, not the list size: two listed likers with fav_nums 10
                // give '等10次赞'. At most three avatars are drawn, and any further entries are
                // ignored. headerimg1 is never hidden in this block; only headerimg2 and
                // headerimg3 change visibility.
                if (item.getDiary().getDiary_fav() != null && item.getDiary().getDiary_fav().size() > 0) {
                    mLikeUserNum.setText("等" + item.getDiary().getFav_nums() + "次赞");
                    mLikeUsers.setVisibility(View.VISIBLE);


                    if (item.getDiary().getDiary_fav().size() >= 3) {
                        mheaderimg2.setVisibility(View.VISIBLE);
                        mheaderimg3.setVisibility(View.VISIBLE);
                        ImageLoader.getSingleton().displayCircleImage(context, item.getDiary().getDiary_fav().get(0).getAvatar(), mheaderimg1);
                        ImageLoader.getSingleton().displayCircleImage(context, item.getDiary().getDiary_fav().get(1).getAvatar(), mheaderimg2);
                        ImageLoader.getSingleton().displayCircleImage(context, item.getDiary().getDiary_fav().get(2).getAvatar(), mheaderimg3);
                    } else if (item.getDiary().getDiary_fav().size() == 2) {
                        mheaderimg2.setVisibility(View.VISIBLE);
                        ImageLoader.getSingleton().displayCircleImage(context, item.getDiary().getDiary_fav().get(0).getAvatar(), mheaderimg1);
                        ImageLoader.getSingleton().displayCircleImage(context, item.getDiary().getDiary_fav().get(1).getAvatar(), mheaderimg2);
                        mheaderimg3.setVisibility(View.GONE);
                    } else if (item.getDiary().getDiary_fav().size() == 1) {
                        ImageLoader.getSingleton().displayCircleImage(context, item.getDiary().getDiary_fav().get(0).getAvatar(), mheaderimg1);
                        mheaderimg2.setVisibility(View.GONE);
                        mheaderimg3.setVisibility(View.GONE);
                    }
                } else {
                    mLikeUsers.setVisibility(View.GONE);
                }


                // The follow button reports only the position; the host decides whether to follow
                // or greet.
                mAttentionRecommendBt.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        attentionStatusListener.onAttentionStatus(position);
                    }
                });

                // Both uids are turned into strings before equals. The button is hidden for the
                // viewer's own post and in the other branch too. There, user_attention 0 gives
                // '+关注' and any other value gives '打招呼', with the same background and text colour
                // for both.
                String aec_uid = accountManager.getAccount().getUid() + "";
                //加关注
                if ((item.getDiary().getUser().getUid() + "").equals(aec_uid)) {
                    mAttentionRecommendBt.setVisibility(View.GONE);
                } else {
                    mAttentionRecommendBt.setVisibility(View.GONE);
                    if (item.getDiary().getUser_attention() == 0) {//未关注
                        mAttentionRecommendBt.setBackgroundResource(R.drawable.bg_attention_btn1);
                        mAttentionRecommendBt.setTextColor(GetResourcesUitils.getColor(context, R.color.tv_color_33));
                        mAttentionRecommendBt.setText("+关注");
                    } else {//已关注
                        mAttentionRecommendBt.setBackgroundResource(R.drawable.bg_attention_btn1);
                        mAttentionRecommendBt.setTextColor(GetResourcesUitils.getColor(context, R.color.tv_color_33));
                        mAttentionRecommendBt.setText("打招呼");
                    }
                }

                //评论列表
                //得到需要进行适配的数据
                RecyclerView mRecyclerView = viewHolder.getView(R.id.attention_recommend_comment_recyclerview);
                // A new AttentionCommentAdapter and LinearLayoutManager are built on each bind,
                // and the list and adapter are kept in fields for setReply.
                comments = item.getDiary().getComments();
                attentionCommentAdapter = new AttentionCommentAdapter(context, comments);
                mRecyclerView.setAdapter(attentionCommentAdapter);
                mRecyclerView.setLayoutManager(new LinearLayoutManager(context));

                // Tapping any comment opens this row's post details; the comment index is ignored.
                attentionCommentAdapter.setOnItemClickListener(new OnItemClickListener() {
                    @Override
                    public void onItemClick(View view, int index) {
                        mBbsInfoListener.onbbsInfo(position);
                    }
                });
                //查看全部评论
                TextView mLookAll = (TextView) viewHolder.getView(R.id.attention_recommend_look_comment);
                // Fewer than 4 comments hides the link: 3 hides it, and 4 shows '查看全部4条评论'.
                if (item.getDiary().getCmnt_nums() < 4) {
                    mLookAll.setVisibility(View.GONE);
                } else {
                    mLookAll.setText("查看全部" + item.getDiary().getCmnt_nums() + "条评论");
                    mLookAll.setVisibility(View.VISIBLE);
                }

                //评论发送
                RelativeLayout send_comment = (RelativeLayout) viewHolder.getView(R.id.attention_recommend_send_comment);
                // The send bar is made visible on each forwarded bind because the deleted-post
                // block hides it on recycled views.
                send_comment.setVisibility(View.VISIBLE);
                send_comment.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        sendCommentListener.onAttentionStatus(position);
                    }
                });

                TextView expandable_text = (TextView) viewHolder.getView(R.id.expandable_text);
                // In the forwarded layout, expandable_text holds the original post. This handler
                // opens the original through mBbsTopicListener only when origin_diary exists. When
                // the original has content, the handler set on the same view further down replaces
                // this one and opens the post details instead.
                expandable_text.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        if (item.getOrigin_diary() != null) {
                            mBbsTopicListener.onbbsTopic(position, item.getOrigin_diary().getOrigin_dynamic_id() + "");
                        }
                    }
                });

                LinearLayout attention_bbs_ll = (LinearLayout) viewHolder.getView(R.id.attention_bbs_ll);
                // A tap anywhere on the forwarded block passes origin_dynamic_id to
                // mBbsTopicListener, reading origin_diary at tap time.
                attention_bbs_ll.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mBbsTopicListener.onbbsTopic(position, item.getOrigin_diary().getOrigin_dynamic_id() + "");
                    }
                });


                LinearLayout mShareLay = (LinearLayout) viewHolder.getView(R.id.attention_recommend_share_lay);

                LinearLayout mComment = (LinearLayout) viewHolder.getView(R.id.attention_recommend_comment_lay);
                LinearLayout mLike = (LinearLayout) viewHolder.getView(R.id.attention_recommend_like_lay);


                mShareLay.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Sharing opens TransmitActivity directly with the item's dynamic id and
                        // the diary id as strings; shareListener is not called.
                        TransmitActivity.show(context, item.getDynamic_id() + "", item.getDiary().getDiary_id() + "");
                    }
                });

                // init runs on each bind. setEnabled(true) and mLike.setOnClickListener(null) undo
                // what the deleted-post block sets on a recycled view, where the icon is disabled
                // and the layout carries the like handler.
                ShineButton mLikeIv = (ShineButton) viewHolder.getView(R.id.attention_recommend_like_icon);
                mLikeIv.init(context);
                mLikeIv.setEnabled(true);
                mLike.setOnClickListener(null);


                mLikeIv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // A status of 0 asks the host to like through likeListener. Any other
                        // value asks it to undo through clearLike with the dynamic id, the diary
                        // id and type 2. Which status is read depends on type.
                        if (type.equals("1")) {
                            if (item.getDiary().getLike_status() == 0) {//未点赞
                                likeListener.onLikeStatus(position);
                            } else {//已点赞
                                clearLike.clearLike(position, item.getDynamic_id(), item.getDiary().getDiary_id(), 2);
                            }
                        } else {
                            if (item.getDiary().getTourist_like_status() == 0) {//未点赞
                                likeListener.onLikeStatus(position);
                            } else {//已点赞
                                clearLike.clearLike(position, item.getDynamic_id(), item.getDiary().getDiary_id(), 2);
                            }
                        }

                    }
                });

                // Tapping the comment layout reports through sendCommentListener, the same as the
                // send bar.
                mComment.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        sendCommentListener.onAttentionStatus(position);
                    }
                });
                // With type "1", like_status 1 checks the icon and anything else unchecks it.
                // Otherwise only tourist_like_status 1 or 0 changes the icon, and any other value
                // keeps the recycled state.
                if (type.equals("1")) {
                    if (item.getDiary().getLike_status() == 1) {//已赞
                        mLikeIv.setChecked(true);
                    } else {//未赞
                        mLikeIv.setChecked(false);
                    }
                } else {
                    if (item.getDiary().getTourist_like_status() == 1) {//已赞
                        mLikeIv.setChecked(true);
                    } else if (item.getDiary().getTourist_like_status() == 0) {//未赞
                        mLikeIv.setChecked(false);
                    }
                }

                //转发的原帖
                if (item.getOrigin_diary() != null) {

                    // The grid prefers the original post's img_arr, then the forwarder's own
                    // img_arr, and is hidden when both are null or empty.
                    NineGridImageView imageView = viewHolder.getView(R.id.attention_recommend_gridimageview);

                    if (item.getOrigin_diary().getImg_arr() != null && item.getOrigin_diary().getImg_arr().size() > 0) {
                        imageView.setVisibility(View.VISIBLE);
                        //九宫图的设置
                        imageView.setAdapter(mAdapter);
                        // Each ImageModel becomes an ImageInfo, with src as the original URL and
                        // thumb as the thumbnail, in the same order as img_arr, so a thumbnail's
                        // index in the grid matches its entry in the preview list.
                        ArrayList<ImageInfo> imageInfo = new ArrayList<>();
                        for (int i = 0; i < item.getOrigin_diary().getImg_arr().size(); i++) {
                            ImageInfo info = new ImageInfo();
                            info.setOriginUrl(item.getOrigin_diary().getImg_arr().get(i).getSrc());
                            info.setThumbnailUrl(item.getOrigin_diary().getImg_arr().get(i).getThumb());
                            imageInfo.add(info);
                        }

                        // The nickname passed with the images is the original poster's here, and
                        // the forwarder's in the branch below.
                        imageView.setImagesData(item.getOrigin_diary().getImg_arr(), 0, imageInfo, item.getOrigin_diary().getUser().getNickname());
                    } else if (item.getDiary().getImg_arr() != null && item.getDiary().getImg_arr().size() > 0) {
                        imageView.setVisibility(View.VISIBLE);
                        //九宫图的设置
                        imageView.setAdapter(mAdapter);
                        ArrayList<ImageInfo> imageInfo = new ArrayList<>();
                        for (int i = 0; i < item.getDiary().getImg_arr().size(); i++) {
                            ImageInfo info = new ImageInfo();
                            info.setOriginUrl(item.getDiary().getImg_arr().get(i).getSrc());
                            info.setThumbnailUrl(item.getDiary().getImg_arr().get(i).getThumb());
                            imageInfo.add(info);
                        }

                        imageView.setImagesData(item.getDiary().getImg_arr(), 0, imageInfo, !TextUtils.isEmpty(item.getDiary().getUser().getNickname()) ? item.getDiary().getUser().getNickname() : "");
                    } else {
                        imageView.setVisibility(View.GONE);
                    }


                    // This is the same view as expandable_text above, now used as an
                    // ExpandableTextView for the original post's text.
                    ExpandableTextView bbsContent = viewHolder.getView(R.id.expandable_text);
                    //原帖内容为空时隐藏view
                    if (TextUtils.isEmpty(item.getOrigin_diary().getContent())) {
                        bbsContent.setVisibility(View.GONE);
                    } else {
                        // The nickname and ' : ' come first, neither coloured nor clickable, so
                        // start skips the nickname length plus 3. A 5-character nickname gives
                        // start 8; a topic 'ab' then spans 8–12, and the content starts at 12.
                        int start = 0;
                        SpannableStringBuilder titleSpan = new SpannableStringBuilder();
                        //插入昵称
                        titleSpan.append(item.getOrigin_diary().getUser().getNickname());
                        titleSpan.append(" : ");
                        start = start + item.getOrigin_diary().getUser().getNickname().length() + 3;
                        if (item.getOrigin_diary().getTopic() != null && item.getOrigin_diary().getTopic().size() > 0) {
                            for (int i = 0; i < item.getOrigin_diary().getTopic().size(); i++) {
                                titleSpan.append("#" + item.getOrigin_diary().getTopic().get(i).getTopic_name() + " ");
                                final int finalI = i;
                                ClickableSpan clickableSpan = new ClickableSpan() {
                                    @Override
                                    public void onClick(View widget) {
                                        // The topic id is read from origin_diary at tap time,
                                        // using the frozen index.
                                        mTopicListener.onTopic(position, item.getOrigin_diary().getTopic().get(finalI).getTopic_id() + "");
                                    }

                                    @Override
                                    public void updateDrawState(TextPaint ds) {
                                        ds.setUnderlineText(false);
                                    }
                                };
                                titleSpan.setSpan(clickableSpan, start, start + item.getOrigin_diary().getTopic().get(i).getTopic_name().length() + 2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                                titleSpan.setSpan(new ForegroundColorSpan(Color.parseColor("#447fac")), start, start + item.getOrigin_diary().getTopic().get(i).getTopic_name().length() + 2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                                start = start + item.getOrigin_diary().getTopic().get(i).getTopic_name().length() + 2;
                            }

                        }
                        titleSpan.append(item.getOrigin_diary().getContent());
                        // As in the forwarder's text, the content span reaches the end of the
                        // builder and opens the post details.
                        titleSpan.setSpan(new ClickableSpan() {
                            @Override
                            public void onClick(View widget) {
                                mBbsInfoListener.onbbsInfo(position);
                            }

                            @Override
                            public void updateDrawState(TextPaint ds) {
                                ds.setUnderlineText(false);
                            }
                        }, start, start + item.getOrigin_diary().getContent().length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        bbsContent.setMovementMethod(CustomMovementMethod.getInstance());
                        bbsContent.initWidth((int) context.getResources().getDimension(R.dimen.dp_306));
                        bbsContent.setOpenSuffixColor(Color.parseColor("#447fac"));
                        bbsContent.setCloseSuffixColor(Color.parseColor("#447fac"));
                        bbsContent.setMaxLines(5);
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
                        bbsContent.setOriginalText(titleSpan);
                        bbsContent.setVisibility(View.VISIBLE);
                        // Replaces the handler set on this view earlier, so a tap outside the
                        // spans opens the post details rather than the original post.
                        bbsContent.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                mBbsInfoListener.onbbsInfo(position);
                            }
                        });

                        // Long-press shows a two-option dialog. Option 0 copies the displayed
                        // text; the other option opens ReportActivity with the viewer's uid, "3",
                        // the forwarding diary's uid, its diary id and the dynamic id, with the
                        // remaining slots empty.
                        bbsContent.setOnLongClickListener(new View.OnLongClickListener() {
                            @Override
                            public boolean onLongClick(View view) {
                                ArrayList<String> data = new ArrayList<>();
                                data.add("复制");
                                data.add("举报");
                                OptionCenterDialog optionBottomDialog = new OptionCenterDialog();
                                optionBottomDialog.show(context, data);
                                optionBottomDialog.setItemClickListener(new AdapterView.OnItemClickListener() {
                                    @Override
                                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                        if (position == 0) {
                                            ClipboardManager cmb = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
                                            cmb.setText(bbsContent.getText().toString());
                                            ToastView.toast(context, "已复制到粘贴板");
                                        } else {
                                            ReportActivity.show(context, AccountManager.getInstance(context).getAccount().getUid() + "",
                                                    "3", item.getDiary().getUid() + "",
                                                    "", item.getDiary().getDiary_id() + "",
                                                    item.getDynamic_id() + "",
                                                    "", "", "");
                                        }
                                        // The dialog is dismissed after either choice.
                                        optionBottomDialog.dismiss();
                                    }
                                });

                                return true;
                            }
                        });
                    }


                }


                //原帖已删除
                if (item.getOrigin_diary() == null) {
                    expandable_text.setVisibility(View.VISIBLE);
                    expandable_text.setText("抱歉，该帖子已被删除");
                    NineGridImageView imageView = viewHolder.getView(R.id.attention_recommend_gridimageview);
                    imageView.setVisibility(View.GONE);
                    viewHolder.setText(R.id.attention_recommend_sign, item.getDiary().getUser().getSign() + "");
                }

            }
            //普通动态
            else {
                // In plain posts, images come only from the diary's own img_arr; there is no
                // original post to prefer.
                NineGridImageView imageView = viewHolder.getView(R.id.attention_recommend_gridimageview);
                if (item.getDiary().getImg_arr() != null && item.getDiary().getImg_arr().size() > 0) {
                    imageView.setVisibility(View.VISIBLE);
                    //九宫图的设置
                    imageView.setAdapter(mAdapter);
                    ArrayList<ImageInfo> imageInfo = new ArrayList<>();
                    for (int i = 0; i < item.getDiary().getImg_arr().size(); i++) {
                        ImageInfo info = new ImageInfo();
                        info.setOriginUrl(item.getDiary().getImg_arr().get(i).getSrc());
                        info.setThumbnailUrl(item.getDiary().getImg_arr().get(i).getThumb());
                        imageInfo.add(info);
                    }

                    // Images and the nickname are handed to the grid only when the diary has a
                    // user, since the nickname is read from it.
                    if (item.getDiary().getUser() != null) {
                        imageView.setImagesData(item.getDiary().getImg_arr(), 0, imageInfo, !TextUtils.isEmpty(item.getDiary().getUser().getNickname()) ? item.getDiary().getUser().getNickname() : "");
                    }
                } else {
                    imageView.setVisibility(View.GONE);
                }


                if (!TextUtils.isEmpty(item.getCreate_time())) {
                    String timeRange = FormatCurrentDataUtils.getTimeRange((int) (System.currentTimeMillis() / 1000), item.getTime_stamp());
                    TextView mTimeTv = viewHolder.getView(R.id.attention_recommend_time_tv);
                    if (timeRange.equals("1")) {
                        // Here the month-day is cut from the diary's create_time, while the guard
                        // above tests the item's create_time and the range uses the item's
                        // time_stamp.
                        String[] str = item.getDiary().getCreate_time().split("[- :]");
                        mTimeTv.setText(str[1] + "-" + str[2]);
                    } else {
                        mTimeTv.setText(timeRange);
                    }


                }
                TextView DeviceNameTv = (TextView) viewHolder.getView(R.id.attention_recommend_score);
                //来源设备
                if (!TextUtils.isEmpty(item.getDiary().getDevice_name())) {
                    DeviceNameTv.setVisibility(View.VISIBLE);
                    DeviceNameTv.setText("来源: " + item.getDiary().getDevice_name());
                } else {
                    DeviceNameTv.setVisibility(View.GONE);
                }

                // Nickname and sign are set only when the diary has a user; otherwise they keep
                // the recycled view's text.
                if (item.getDiary().getUser() != null) {
                    viewHolder.setText(R.id.attention_recommend_nickname, !TextUtils.isEmpty(item.getDiary().getUser().getNickname()) ? item.getDiary().getUser().getNickname() : "")
                            .setText(R.id.attention_recommend_sign, item.getDiary().getUser().getSign());
                }


                mAttentionRecommendLikeTv = (TextView) viewHolder.getView(R.id.attention_recommend_like_tv);
                mAttentionRecommendCommentTv = (TextView) viewHolder.getView(R.id.attention_recommend_comment_tv);
                mAttentionRecommendShareTv = (TextView) viewHolder.getView(R.id.attention_recommend_share_tv);
                String mLikes = LikeNum.favNums(item.getDiary().getFav_nums());
                mAttentionRecommendLikeTv.setText(mLikes);
                String CommentNums = CommentNum.CommentNums(item.getDiary().getCmnt_nums());
                mAttentionRecommendCommentTv.setText(CommentNums);
                String mShare = TranmsitNum.TranmsitNums(item.getDiary().getForward_nums());
                mAttentionRecommendShareTv.setText(mShare);


                // The text uses the same topic-then-content layout as the forwarder's text, with
                // no nickname prefix; for example, a single topic 'ab' makes the content span
                // start at 4.
                ExpandableTextView bbsContent = (ExpandableTextView) viewHolder.getView(R.id.expandable_text);
                if (TextUtils.isEmpty(item.getDiary().getContent())) {
                    bbsContent.setVisibility(View.GONE);
                } else {
                    int start = 0;
                    SpannableStringBuilder titleSpan = new SpannableStringBuilder();
                    if (item.getDiary().getTopic() != null && item.getDiary().getTopic().size() > 0) {
                        for (int i = 0; i < item.getDiary().getTopic().size(); i++) {
                            titleSpan.append("#" + item.getDiary().getTopic().get(i).getTopic_name() + " ");
                            final int finalI = i;
                            ClickableSpan clickableSpan = new ClickableSpan() {
                                @Override
                                public void onClick(View widget) {
                                    mTopicListener.onTopic(position, item.getDiary().getTopic().get(finalI).getTopic_id() + "");
                                }

                                @Override
                                public void updateDrawState(TextPaint ds) {
                                    ds.setUnderlineText(false);
                                }
                            };
                            titleSpan.setSpan(clickableSpan, start, start + item.getDiary().getTopic().get(i).getTopic_name().length() + 2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                            titleSpan.setSpan(new ForegroundColorSpan(Color.parseColor("#447fac")), start, start + item.getDiary().getTopic().get(i).getTopic_name().length() + 2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                            start = start + item.getDiary().getTopic().get(i).getTopic_name().length() + 2;
                        }

                    }


                    if (!TextUtils.isEmpty(item.getDiary().getContent())) {
                        titleSpan.append(item.getDiary().getContent());
                        titleSpan.setSpan(new ClickableSpan() {
                            @Override
                            public void onClick(View widget) {
                                mBbsInfoListener.onbbsInfo(position);
                            }

                            @Override
                            public void updateDrawState(TextPaint ds) {
                                ds.setUnderlineText(false);
                            }
                        }, start, start + item.getDiary().getContent().length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    }


                    bbsContent.setMovementMethod(CustomMovementMethod.getInstance());
                    bbsContent.initWidth((int) context.getResources().getDimension(R.dimen.dp_306));
                    bbsContent.setOpenSuffixColor(Color.parseColor("#447fac"));
                    bbsContent.setCloseSuffixColor(Color.parseColor("#447fac"));
                    bbsContent.setMaxLines(5);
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
                    bbsContent.setOriginalText(titleSpan);
                    bbsContent.setVisibility(View.VISIBLE);

                    // The same open/close behaviour is registered a second time; the later call is
                    // the one held by the view.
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
                    // A tap outside the spans opens the post details.
                    bbsContent.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            mBbsInfoListener.onbbsInfo(position);
                        }
                    });

                    // Same two-option dialog as the forwarded text: copy, or report with the
                    // diary's uid and id and the item's dynamic id.
                    bbsContent.setOnLongClickListener(new View.OnLongClickListener() {
                        @Override
                        public boolean onLongClick(View view) {
                            ArrayList<String> data = new ArrayList<>();
                            data.add("复制");
                            data.add("举报");
                            OptionCenterDialog optionBottomDialog = new OptionCenterDialog();
                            optionBottomDialog.show(context, data);
                            optionBottomDialog.setItemClickListener(new AdapterView.OnItemClickListener() {
                                @Override
                                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                    if (position == 0) {
                                        ClipboardManager cmb = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
                                        cmb.setText(bbsContent.getText().toString());
                                        ToastView.toast(context, "已复制到粘贴板");
                                    } else {

                                        ReportActivity.show(context, AccountManager.getInstance(context).getAccount().getUid() + "",
                                                "3", item.getDiary().getUid() + "",
                                                "", item.getDiary().getDiary_id() + "",
                                                item.getDynamic_id() + "",
                                                "", "", "");
                                    }
                                    optionBottomDialog.dismiss();
                                }
                            });

                            return true;
                        }
                    });


                }

                ImageView mheaderimg1 = (ImageView) viewHolder.getView(R.id.attention_like_headerig1);
                ImageView mheaderimg2 = (ImageView) viewHolder.getView(R.id.attention_like_headerig2);
                ImageView mheaderimg3 = (ImageView) viewHolder.getView(R.id.attention_like_headerig3);
                RelativeLayout mLikeUsers = (RelativeLayout) viewHolder.getView(R.id.attention_like_lay);
                TextView mLikeUserNum = (TextView) viewHolder.getView(R.id.attention_like_num);

                // The same liker rules as the forwarded branch apply: the label uses fav_nums, at
                // most three avatars are drawn, and an empty or null list hides the whole strip.
                if (item.getDiary().getDiary_fav() != null && item.getDiary().getDiary_fav().size() > 0) {
                    mLikeUserNum.setText("等" + item.getDiary().getFav_nums() + "次赞");
                    mLikeUsers.setVisibility(View.VISIBLE);
                    if (item.getDiary().getDiary_fav().size() >= 3) {
                        mheaderimg2.setVisibility(View.VISIBLE);
                        mheaderimg3.setVisibility(View.VISIBLE);
                        ImageLoader.getSingleton().displayCircleImage(context, item.getDiary().getDiary_fav().get(0).getAvatar(), mheaderimg1);
                        ImageLoader.getSingleton().displayCircleImage(context, item.getDiary().getDiary_fav().get(1).getAvatar(), mheaderimg2);
                        ImageLoader.getSingleton().displayCircleImage(context, item.getDiary().getDiary_fav().get(2).getAvatar(), mheaderimg3);
                    } else if (item.getDiary().getDiary_fav().size() == 2) {
                        mheaderimg2.setVisibility(View.VISIBLE);
                        ImageLoader.getSingleton().displayCircleImage(context, item.getDiary().getDiary_fav().get(0).getAvatar(), mheaderimg1);
                        ImageLoader.getSingleton().displayCircleImage(context, item.getDiary().getDiary_fav().get(1).getAvatar(), mheaderimg2);
                        mheaderimg3.setVisibility(View.GONE);
                    } else if (item.getDiary().getDiary_fav().size() == 1) {

                        ImageLoader.getSingleton().displayCircleImage(context, item.getDiary().getDiary_fav().get(0).getAvatar(), mheaderimg1);
                        mheaderimg2.setVisibility(View.GONE);
                        mheaderimg3.setVisibility(View.GONE);
                    }
                } else {
                    mLikeUsers.setVisibility(View.GONE);
                }

                TextView mAttentionRecommendBt = (TextView) viewHolder.getView(R.id.attention_recommend_btn);
                mAttentionRecommendBt.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        attentionStatusListener.onAttentionStatus(position);
                    }
                });

                // Unlike the forwarded branch, the follow button is set up only when the diary has
                // a user; the label rules are the same.
                String aec_uid = accountManager.getAccount().getUid() + "";
                //加关注
                if (item.getDiary().getUser() != null) {
                    if ((item.getDiary().getUser().getUid() + "").equals(aec_uid)) {
                        mAttentionRecommendBt.setVisibility(View.GONE);
                    } else {
                        mAttentionRecommendBt.setVisibility(View.GONE);
                        if (item.getDiary().getUser_attention() == 0) {//未关注
                            mAttentionRecommendBt.setBackgroundResource(R.drawable.bg_attention_btn1);
                            mAttentionRecommendBt.setTextColor(GetResourcesUitils.getColor(context, R.color.tv_color_33));
                            mAttentionRecommendBt.setText("+关注");
                        } else {//已关注
                            mAttentionRecommendBt.setBackgroundResource(R.drawable.bg_attention_btn1);
                            mAttentionRecommendBt.setTextColor(GetResourcesUitils.getColor(context, R.color.tv_color_33));
                            mAttentionRecommendBt.setText("打招呼");
                        }
                    }
                }


                //评论列表
                //得到需要进行适配的数据
                RecyclerView mRecyclerView = viewHolder.getView(R.id.attention_recommend_comment_recyclerview);
                // Rebinding replaces the comments field and adapter, so setReply acts on this row
                // only while it is the last one bound.
                comments = item.getDiary().getComments();
                attentionCommentAdapter = new AttentionCommentAdapter(context, comments);
                mRecyclerView.setAdapter(attentionCommentAdapter);
                mRecyclerView.setLayoutManager(new LinearLayoutManager(context));

                attentionCommentAdapter.setOnItemClickListener(new OnItemClickListener() {
                    @Override
                    public void onItemClick(View view, int index) {
                        mBbsInfoListener.onbbsInfo(position);
                    }
                });
                //查看全部评论
                TextView mLookAll = (TextView) viewHolder.getView(R.id.attention_recommend_look_comment);
                // Fewer than 4 comments hides the link; 5 comments shows '查看全部5条评论'.
                if (item.getDiary().getCmnt_nums() < 4) {
                    mLookAll.setVisibility(View.GONE);
                } else {
                    mLookAll.setText("查看全部" + item.getDiary().getCmnt_nums() + "条评论");
                    mLookAll.setVisibility(View.VISIBLE);
                }


                RelativeLayout send_comment = (RelativeLayout) viewHolder.getView(R.id.attention_recommend_send_comment);
                // Made visible again because the deleted-post block hides the send bar on recycled
                // views.
                send_comment.setVisibility(View.VISIBLE);
                send_comment.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        sendCommentListener.onAttentionStatus(position);
                    }
                });

                LinearLayout mShareLay = (LinearLayout) viewHolder.getView(R.id.attention_recommend_share_lay);
                LinearLayout mComment = (LinearLayout) viewHolder.getView(R.id.attention_recommend_comment_lay);
                LinearLayout mLike = (LinearLayout) viewHolder.getView(R.id.attention_recommend_like_lay);

                mShareLay.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        TransmitActivity.show(context, item.getDynamic_id() + "", item.getDiary().getDiary_id() + "");
                    }
                });

                ShineButton mLikeIv = (ShineButton) viewHolder.getView(R.id.attention_recommend_like_icon);
                mLikeIv.init(context);
                mLikeIv.setEnabled(true);
                // Clears the layout handler that the deleted-post block may have left, so on this
                // row only the icon handles likes.
                mLike.setOnClickListener(null);

                mLikeIv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Same rule as the forwarded branch: status 0 goes to likeListener, and
                        // anything else goes to clearLike with type 2.
                        if (type.equals("1")) {
                            if (item.getDiary().getLike_status() == 0) {//未点赞
                                likeListener.onLikeStatus(position);
                            } else {//已点赞
                                clearLike.clearLike(position, item.getDynamic_id(), item.getDiary().getDiary_id(), 2);
                            }
                        } else {
                            if (item.getDiary().getTourist_like_status() == 0) {//未点赞
                                likeListener.onLikeStatus(position);
                            } else {//已点赞
                                clearLike.clearLike(position, item.getDynamic_id(), item.getDiary().getDiary_id(), 2);
                            }
                        }

                    }
                });

                mComment.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        sendCommentListener.onAttentionStatus(position);
                    }
                });

                // Checked state follows the same status field that the click handler reads, chosen
                // by type.
                if (type.equals("1")) {
                    if (item.getDiary().getLike_status() == 1) {//已赞
                        mLikeIv.setChecked(true);
                    } else {//未赞
                        mLikeIv.setChecked(false);
                    }
                } else {
                    if (item.getDiary().getTourist_like_status() == 1) {//已赞
                        mLikeIv.setChecked(true);
                    } else if (item.getDiary().getTourist_like_status() == 0) {//未赞
                        mLikeIv.setChecked(false);
                    }
                }


            }
        }
        //动态已删除
        if (item.getDiary() == null) {
            mAttentionRecommendLikeTv = (TextView) viewHolder.getView(R.id.attention_recommend_like_tv);
            mAttentionRecommendCommentTv = (TextView) viewHolder.getView(R.id.attention_recommend_comment_tv);
            mAttentionRecommendShareTv = (TextView) viewHolder.getView(R.id.attention_recommend_share_tv);
            // copy_diary and author_user are read without null checks, so a row without a diary
            // needs both.
            String mLikes = LikeNum.favNums(item.getCopy_diary().getFav_nums());
            mAttentionRecommendLikeTv.setText(mLikes);
            String CommentNums = CommentNum.CommentNums(item.getCopy_diary().getCmnt_nums());
            mAttentionRecommendCommentTv.setText(CommentNums);
            String mShare = TranmsitNum.TranmsitNums(item.getCopy_diary().getForward_nums());
            mAttentionRecommendShareTv.setText(mShare);
            viewHolder.setText(R.id.attention_recommend_nickname, item.getAuthor_user().getNickname())
                    .setText(R.id.attention_recommend_sign, item.getAuthor_user().getSign());
            LinearLayout mComment = (LinearLayout) viewHolder.getView(R.id.attention_recommend_comment_lay);
            // setClickable(false) leaves the existing listener in place. A later
            // setOnClickListener in a live branch makes the layout clickable again, since that
            // call sets it clickable.
            mComment.setClickable(false);
            LinearLayout mShareLay = (LinearLayout) viewHolder.getView(R.id.attention_recommend_share_lay);
            mShareLay.setClickable(false);

            LinearLayout mLike = (LinearLayout) viewHolder.getView(R.id.attention_recommend_like_lay);
            ShineButton mLikeIv = (ShineButton) viewHolder.getView(R.id.attention_recommend_like_icon);
            mLikeIv.init(context);


            // Here the tap target is the whole like layout. The status always comes from
            // copy_diary's tourist_like_status, whatever type is, and clearLike gets the copy's
            // diary id with type 1.
            mLike.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    if (item.getCopy_diary().getTourist_like_status() == 0) {//未点赞
                        likeListener.onLikeStatus(position);
                    } else {//已点赞
                        clearLike.clearLike(position, item.getDynamic_id(), item.getCopy_diary().getDiary_id(), 1);
                    }
                }
            });

            // Same time rule as the live branches; here both the guard and the split use the
            // item's create_time.
            if (!TextUtils.isEmpty(item.getCreate_time())) {
                String timeRange = FormatCurrentDataUtils.getTimeRange((int) (System.currentTimeMillis() / 1000), item.getTime_stamp());
                TextView mTimeTv = viewHolder.getView(R.id.attention_recommend_time_tv);
                if (timeRange.equals("1")) {
                    String[] str = item.getCreate_time().split("[- :]");
                    mTimeTv.setText(str[1] + "-" + str[2]);
                } else {
                    mTimeTv.setText(timeRange);
                }
            }
            TextView mAttentionRecommendBt = (TextView) viewHolder.getView(R.id.attention_recommend_btn);
            // The follow button is hidden with no label set and no handler installed in this
            // branch.
            mAttentionRecommendBt.setVisibility(View.GONE);
            TextView expandable_text = (TextView) viewHolder.getView(R.id.expandable_text);
            expandable_text.setText("抱歉，该帖子已被删除");

            RippleBackground rippleBackground = viewHolder.getView(R.id.attention_recommend_wave);
            ImageView mRippleAnimationView = (ImageView) viewHolder.itemView.findViewById(R.id.attention_recommend_hederig);

            // The ripple view is looked up but not started or stopped here, so it keeps the state
            // of whatever row last used this view.
            ImageLoader.getSingleton().displayCircleImage(context, item.getAuthor_user().getAvatar(), mRippleAnimationView);
            TextView commentnum = viewHolder.getView(R.id.attention_recommend_look_comment);
            commentnum.setVisibility(View.GONE);

            RelativeLayout mLikeLay = (RelativeLayout) viewHolder.getView(R.id.attention_like_lay);
            mLikeLay.setVisibility(View.GONE);

            RelativeLayout resend = (RelativeLayout) viewHolder.getView(R.id.attention_recommend_send_comment);
            resend.setVisibility(View.GONE);

            ShineButton mLikeIcon = viewHolder.getView(R.id.attention_recommend_like_icon);
            // This is the same view as mLikeIv; disabling it leaves the layout handler above as
            // the only like action.
            mLikeIcon.setEnabled(false);
            NineGridImageView mGridImageView = viewHolder.getView(R.id.attention_recommend_gridimageview);
            mGridImageView.setVisibility(View.GONE);
        }
    }

    @Override
    protected int getItemViewLayoutId(int position, DynamicLikeBean data) {

        // Must agree with the type-4 test in convert: type 4 gets the forwarded layout, and every
        // other type gets the plain one.
        if (data.getType() == 4) {
            return R.layout.item_attention_transpond;//转发
        } else {
            return R.layout.item_attention_recommend;//默认
        }
    }


    /**
     * Posts the id as timing_id through the shared Api service. XApi's transformer and scheduler
     * run on the response before ApiSubscriber delivers it to onNext or onFail.
     */
    public void getTogetherData(Context context, String id) {
        Map<String, String> params = new HashMap<>();
        params.put("timing_id", id);
        Api.getService(context)
                .getTogetherStudy(params)
                .compose(XApi.<TogetherStudyResult>getApiTransformer())
                .compose(XApi.<TogetherStudyResult>getScheduler())
                .subscribe(new ApiSubscriber<TogetherStudyResult>(context) {

                    @Override
                    public void onNext(TogetherStudyResult togetherStudyResult) {
                        // Only the first member's timing_room_id is used, and a null or empty
                        // member list does nothing. context is cast to Activity, so callers must
                        // pass one, as convert does with its Activity.
                        if (togetherStudyResult.getResult().getMember() != null && togetherStudyResult.getResult().getMember().size() > 0) {
                            TimingRoomActivity.show((Activity) context, togetherStudyResult.getResult().getMember().get(0).getTiming_room_id() + "");
                        }

                    }

                    @Override
                    protected void onFail(NetError error) {
                        // On failure the NetError's message is shown as a toast and no screen
                        // opens.
                        ToastView.toast(context, error.getMessage());
                    }
                });
    }

    public void setOnSubmitClickListener(EditTimeTargetDialog.onSubmitListener listener) {
        mOnItemSubmitListener = listener;
    }

    /**
     * These setters only store callbacks. The handlers built in convert call them without null
     * checks, so each one used by a row must be set before that row can be tapped.
     */
    public void setAttentionSuccessListener(AttentionStatusListener attentionSuccessListener) {
        this.attentionStatusListener = attentionSuccessListener;
    }

    /**
     * The parameter type is AttentionRecommendAdapter's sendCommentListener, the same type as the
     * field.
     */
    public void setsendCommentListener(AttentionRecommendAdapter.sendCommentListener sendCommentListener1) {
        this.sendCommentListener = sendCommentListener1;
    }

    public void setLikeListener(likeListener likeListeners) {
        this.likeListener = likeListeners;
    }

    public void setShareListener(AttentionRecommendAdapter.shareListener shareListener) {
        this.shareListener = shareListener;
    }

    /**
     * Installs the undo callback used by both live rows (type 2) and deleted-post rows (type 1).
     */
    public void setclearLikeListener(clearLikeListener clearLikeListeners) {
        this.clearLike = clearLikeListeners;
    }

    /**
     * pos is the row, feedId receives the dynamic id, feedId1 the diary id, and type is 2 from
     * rows with a diary or 1 from deleted-post rows.
     */
    public interface clearLikeListener {
        void clearLike(int pos, int feedId, int feedId1, int type);
    }

    /**
     * Single-position callback for the follow button.
     */
    public interface AttentionStatusListener {
        void onAttentionStatus(int pos);
    }

    /**
     * Declares the same single-position shape as the send-comment callback, but the field and
     * setter use AttentionRecommendAdapter.sendCommentListener instead.
     */
    public interface sendCommentListener {
        void onAttentionStatus(int pos);
    }

    public interface onSubmitListener {
        void onSubmitClick(String content);
    }

    /**
     * Single-position callback for a like request on a not-yet-liked row.
     */
    public interface likeListener {
        void onLikeStatus(int pos);
    }


    public interface shareListener {
        void onshare(int pos, int feedId);
    }

    /**
     * Single-position callback that opens post details.
     */
    public interface bbsInfoListener {
        void onbbsInfo(int pos);
    }

    public void setBbsinfoListener(bbsInfoListener bbsInfoListener) {
        mBbsInfoListener = bbsInfoListener;
    }

    /**
     * diaryId receives the forwarded post's origin_dynamic_id as a string.
     */
    public interface bbsTopicListener {
        void onbbsTopic(int pos, String diaryId);
    }

    /**
     * diaryId receives a topic_id as a string.
     */
    public interface TopicListener {
        void onTopic(int pos, String diaryId);
    }

    public void setBbsTopicListener(bbsTopicListener bbsTopicListeners) {
        mBbsTopicListener = bbsTopicListeners;
    }

    public void setTopicListener(TopicListener topicListener) {
        mTopicListener = topicListener;
    }

    /**
     * Removes the entry at index from comments and refreshes attentionCommentAdapter. Both belong
     * to the most recently bound row that has a diary, so the index must refer to that list. An
     * index outside it throws IndexOutOfBoundsException, and a bind must come first so that
     * comments is set.
     */
    public void setReply(int index) {
        comments.remove(index);
        attentionCommentAdapter.notifyDataSetChanged();
    }

    /**
     * One instance serves every grid in this adapter. As a field initializer it is created during
     * construction, before convert runs, even though it is declared last.
     */
    private NineGridImageViewAdapter<String> mAdapter = new NineGridImageViewAdapter<String>() {
        @Override
        protected void onDisplayImage(Context context, GridImageView imageView, ImageModel url) {
            // isGif 1 marks the cell as a GIF; any other value clears the mark, which matters for
            // reused cells.
            if (url.getIsGif() == 1) {
                imageView.isGif(true);
            } else {
                imageView.isGif(false);
            }
            // Glide loads the thumbnail, not the full image, with no fade and full disk caching.
            // The same drawable is used as placeholder and error image, and CenterCrop runs before
            // RoundedCorners(16) so the corners are rounded on the cropped bitmap.
            Glide.with(context)
                    .load(url.getThumb())
                    .dontAnimate()
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .placeholder(R.drawable.bbs_info_zhanwei)
                    .error(R.drawable.bbs_info_zhanwei)
                    .transform(new CenterCrop(), new RoundedCorners(16))
                    .into(imageView);
        }

        @Override
        protected ImageView generateImageView(Context context) {
            // Keeps the default ImageView; this override adds nothing to it.
            ImageView imageView = super.generateImageView(context);
            return imageView;
        }

        @Override
        protected void onItemImageClick(Context context, ImageView imageView, int index, List<ImageInfo> list, String name) {
            // Casts context to Activity, so the grid must sit in an Activity. The name is handed
            // to ImagePreviewActivity.waterName before the preview starts. The preview then opens
            // at index over list, with tap, drag and upward-drag closing enabled and the default
            // load strategy.
            Activity activity = (Activity) context;
            ImagePreviewActivity.waterName(name);
            ImagePreview
                    .getInstance()
                    .setContext(activity)
                    .setIndex(index)
                    .setImageInfoList(list)
                    .setEnableClickClose(true)
                    .setEnableDragClose(true)
                    .setBigImageLongClickListener(new OnBigImageLongClickListener() {
                        @Override
                        public boolean onLongClick(Activity activity, View view, int position) {
                            // A long press on a full-size image is passed to
                            // QrCodeUtil.clickLongQrCode with that image's position, and the
                            // handler returns false.
                            QrCodeUtil.clickLongQrCode(activity, position);
                            return false;
                        }
                    })
                    .setLoadStrategy(ImagePreview.LoadStrategy.Default)
                    .setEnableUpDragClose(true)
                    .start();
        }


        @Override
        protected boolean onItemImageLongClick(Context context, ImageView imageView, int index, List<ImageInfo> list) {
            // Returning true consumes long presses on grid thumbnails, so a long press on a
            // thumbnail only consumes the event.
            return true;
        }
    };
}
