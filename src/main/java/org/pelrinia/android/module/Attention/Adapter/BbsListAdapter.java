/*
 * Binds a mixed feed of BbsListBean items to a RecyclerView. The constructor maps item types 1 to
 * 7 to row layouts, and convert branches on the same numbers: types 2, 3, 4, 6 and 7 wire a nested
 * list of users, topics, timing rooms, rooms or calendar entries, type 5 fills an activity banner,
 * and type 1 or any other type builds a note card. Taps either start another screen with the
 * stored Activity or go to listener fields the host sets through the set methods. The click
 * classes in this package read those fields, the context and the account directly, and each
 * position is read from the holder when the tap happens.
 */
package org.pelrinia.android.module.Attention.Adapter;

import android.animation.AnimatorSet;
import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ClickableSpan;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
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
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.nex3z.flowlayout.FlowLayout;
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
import org.pelrinia.android.lib.widget.CircleImageView;
import org.pelrinia.android.lib.widget.CustomMovementMethod;
import org.pelrinia.android.lib.widget.ExpandableTextView;
import org.pelrinia.android.lib.widget.NineGridImageView.GridImageView;
import org.pelrinia.android.lib.widget.NineGridImageView.NineGridImageView;
import org.pelrinia.android.lib.widget.NineGridImageView.NineGridImageViewAdapter;
import org.pelrinia.android.lib.widget.dialog.EditTimeTargetDialog;
import org.pelrinia.android.lib.widget.gridimagview.GridImageViewAdapter;
import org.pelrinia.android.lib.widget.gridimagview.GridView;
import org.pelrinia.android.lib.widget.shinebuttonlib.ShineButton;
import org.pelrinia.android.module.Attention.Activity.TopicActivity;
import org.pelrinia.android.module.Attention.Model.BbsListBean;
import org.pelrinia.android.module.Attention.Model.TimingStudyResultBean;
import org.pelrinia.android.module.Message.Activity.ChatActivity;
import org.pelrinia.android.module.Room.Activity.RoomListActivity;
import org.pelrinia.android.module.Room.Activity.RoomLiveActivity;
import org.pelrinia.android.module.Timing.Activity.TimingRoomActivity;
import org.pelrinia.android.module.User.Activity.PersonalCenterActivity;
import org.pelrinia.android.module.calendar.Activity.CalendarDetailsActivity;
import org.pelrinia.android.module.calendar.Activity.TestCalendarActivity;
import org.melrodor.mvp.Account.Account;
import org.melrodor.mvp.Account.AccountManager;
import org.melrodor.mvp.imageloader.ImageLoader;

/**
 * Implementing LoadMoreModule opts into the base library's load-more support; nothing in this
 * class starts or ends a load, so paging is left to whoever holds the adapter.
 */
public class BbsListAdapter extends BaseMultiItemQuickAdapter<BbsListBean, BaseViewHolder> implements LoadMoreModule {

    /**
     * Receives the holder position when the follow label on a note card is tapped; such taps do
     * nothing while it is null.
     */
    private AttentionStatusListener attentionStatusListener;

    /**
     * Set through setsendCommentListener and shared by two controls on each note card, the send
     * row and the comment counter.
     */
    private sendCommentListener sendCommentListener;

    /**
     * Replaced on each bind of a note that has comments, so it refers only to the comment adapter
     * of the last such row bound.
     */
    private AttentionCommentAdapter attentionCommentAdapter;

    /**
     * The forward area of each note card calls it, and does nothing while it is null.
     */
    private tranmsitListener tranmsitListener;

    /**
     * Left package-private so BbsListAdapterLikeClick and BbsListAdapterLikeIconClick can reach
     * it; while it is null both skip the whole like toggle, including the count and the icon.
     */
    likeListener likeListener;

    private shareListener shareListener;

    private String mNickname;

    private AnimatorSet mAnimatorSetsuofang;

    private AccountManager accountManager;

    /**
     * Obtained once from AccountManager in the constructor and package-visible. convert shows its
     * avatar in the comment box and hides the follow label when its uid matches the author's;
     * BbsListAdapterAvatarClick compares its uid with the note's to pick the profile mode.
     */
    Account account;

    /**
     * Package-visible for the card-body, content and content-span click classes, which skip the
     * call while it is null; the expand and collapse callback set in convert calls it
     * unconditionally.
     */
    bbsInfoListener mBbsInfoListener;

    private topicListener mTopicListener;

    private bbsTopicListener mBbsTopicListener;

    /**
     * 学习状态
     */
    public BbsListAdapter.onTimingStudyListener onTimingStudyListener;

    /**
     * Gates every tap in the recommended-user strip of type 2 rows: while it is null, even a user
     * who is already followed does not open a chat.
     */
    private bbsUserAttentionListener bbsUserAttentionListener;

    public void setOnTimingStudyListener(BbsListAdapter.onTimingStudyListener onTimingStudyListener) {
        this.onTimingStudyListener = onTimingStudyListener;
    }

    /**
     * 点击学习状态的回调接口
     */
    public interface onTimingStudyListener{
        /**
         * Each of the three study-card click classes passes the tapped view, the row's underway
         * study and the holder position read at tap time.
         */
        void onTimingStudy(View v, TimingStudyResultBean timingStudyResultBean, int position);
    }

    /**
     * Package-visible Activity that starts every screen opened from this adapter and its click
     * classes, and serves as the context for views, resources and image loading in convert.
     */
    Activity context;

    private EditTimeTargetDialog.onSubmitListener mOnItemSubmitListener;

    public void setOnSubmitClickListener(EditTimeTargetDialog.onSubmitListener listener){
        this.mOnItemSubmitListener = listener;
    }

    /**
     * Registers one layout per item type, 1 to 7, and reads the account; convert's branches rely
     * on the same type numbers.
     */
    public BbsListAdapter(List<BbsListBean> data, Activity context) {
        super(data);
        this.context = context;
        addItemType(1, R.layout.item_bbs_note);
        addItemType(2, R.layout.item_bbs_user_parnet);
        addItemType(3, R.layout.item_bbs_topic_parent);
        addItemType(4, R.layout.item_bbs_time_parnet);
        addItemType(5, R.layout.item_bbs_activity);
        addItemType(6, R.layout.item_bbs_room_parnet);
        addItemType(7, R.layout.item_bbs_calendar_parnet);
        accountManager = AccountManager.getInstance(context);
        account = accountManager.getAccount();
    }

    /**
     * Called for each bind, and holders are reused between items of the same type, so most
     * note-card views are set in both arms of their checks and the topic chips are cleared before
     * new ones are added. Nested rows get a new child adapter and layout manager on every bind.
     */
    @Override
    protected void convert(BaseViewHolder holder, BbsListBean item) {
        // Type 2: a horizontal strip of recommended users taken from getBbsUserBeans.
        if (item.getItemType() == 2) {
            holder.getView(R.id.bbs_user_parnet_more).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                }
            });
            // A new BbsListUserAdapter wraps this item's own user list on every bind, with a new
            // horizontal layout manager.
            RecyclerView recyclerView = holder.getView(R.id.bbs_user_parnet_recyclerview);
            BbsListUserAdapter adapter = new BbsListUserAdapter(context, item.getBbsUserBeans());
            LinearLayoutManager layoutManager = new LinearLayoutManager(context);
            layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            recyclerView.setLayoutManager(layoutManager);
            recyclerView.setAdapter(adapter);
            // The tapped user's user_attention decides the action: 1 opens a chat with their IM
            // id, nickname, avatar and uid, and any other value sends the uid to
            // bbsUserAttentionListener.
            adapter.setAttentionListener(new BbsListUserAdapter.attentionListener() {
                @Override
                public void select(int position) {
                    if (bbsUserAttentionListener != null) {
                        if (item.getBbsUserBeans().get(position).getUser_attention() == 1){
                            ChatActivity.navToChat(context,
                                    item.getBbsUserBeans().get(position).getIm_id(),
                                    1,
                                    item.getBbsUserBeans().get(position).getNickname(),
                                    item.getBbsUserBeans().get(position).getAvatar(), 0,
                                    item.getBbsUserBeans().get(position).getUid());
                        }else {
                            // The outer index comes from the holder at tap time, so it is the
                            // row's current place in the feed; the child index picks the user
                            // inside the strip.
                            bbsUserAttentionListener.onAttention(item.getBbsUserBeans().get(position).getUid() + "", holder.getAdapterPosition(),position);
                        }
                    }
                }
            });
            // Selecting a user opens their personal centre in mode 2, the mode
            // BbsListAdapterAvatarClick uses for someone else's profile.
            adapter.setSelectListener(new BbsListUserAdapter.SelectListener() {
                @Override
                public void select(int position) {
                    PersonalCenterActivity.show(context, 2, item.getBbsUserBeans().get(position).getUid() + "");
                }
            });


        } else if (item.getItemType() == 3) {
            // Type 3: topics in a two-column grid; a selected topic opens TopicActivity with its
            // topic id as a string.
            holder.getView(R.id.bbs_topic_parnet_more).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                }
            });
            RecyclerView recyclerView = holder.getView(R.id.bbs_topic_parnet_recyclerview);
            BbsListTopicAdapter adapter = new BbsListTopicAdapter(context, item.getBbsTopicBeans());
            GridLayoutManager layoutManager = new GridLayoutManager(context, 2);
            recyclerView.setAdapter(adapter);
            recyclerView.setLayoutManager(layoutManager);
            adapter.setSelectListener(new BbsListTopicAdapter.SelectListener() {
                @Override
                public void select(int position) {
                    TopicActivity.show(context, item.getBbsTopicBeans().get(position).getTopic_id() + "");
                }
            });
        } else if (item.getItemType() == 4) {
            // Type 4: timing rooms in a two-column grid; selecting one opens TimingRoomActivity
            // with its id.
            holder.getView(R.id.bbs_time_parnet_more).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                }
            });
            RecyclerView recyclerView = holder.getView(R.id.bbs_time_parnet_recyclerview);
            BbsListTimeAdapter adapter = new BbsListTimeAdapter(context, item.getBbsTimeBeans());
            GridLayoutManager layoutManager = new GridLayoutManager(context, 2);
            recyclerView.setAdapter(adapter);
            recyclerView.setLayoutManager(layoutManager);
            adapter.setSelectListener(new BbsListTimeAdapter.SelectListener() {
                @Override
                public void select(int position) {
                    TimingRoomActivity.show(context, item.getBbsTimeBeans().get(position).getId() + "");
                }
            });
        } else if (item.getItemType() == 5) {
            // Type 5: a single activity banner. TextUtils.isEmpty treats null and "" alike, so
            // either kind of missing desc shows the fixed prompt, and a missing square_url falls
            // back to img_url.
            ImageView imageView = holder.getView(R.id.bbs_activity_banner);
            String desc = "";
            if (TextUtils.isEmpty(item.getBbsActivityBean().getDesc())){
                desc = "点击查看活动详情";
            }else {
                desc = item.getBbsActivityBean().getDesc();
            }

            if (TextUtils.isEmpty(item.getBbsActivityBean().getSquare_url())){
                ImageLoader.getSingleton().displayImage(item.getBbsActivityBean().getImg_url(), context, imageView);
            }else {
                ImageLoader.getSingleton().displayImage(item.getBbsActivityBean().getSquare_url(), context, imageView);
            }
            holder.setText(R.id.bbs_activity_title, item.getBbsActivityBean().getName())
                    .setText(R.id.bbs_activity_desc, desc);
        } else if (item.getItemType() == 6) {
            // Type 6: rooms in a two-column grid; the more button opens the room list and a
            // selected room opens RoomLiveActivity by room id.
            holder.getView(R.id.bbs_room_parnet_more).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                  RoomListActivity.show(context);
                }
            });
            RecyclerView recyclerView = holder.getView(R.id.bbs_room_parnet_recyclerview);
            BbsListRoomAdapter adapter = new BbsListRoomAdapter(context, item.getBbsRoomBeans());
            GridLayoutManager layoutManager = new GridLayoutManager(context, 2);
            recyclerView.setAdapter(adapter);
            recyclerView.setLayoutManager(layoutManager);
            adapter.setSelectListener(new BbsListRoomAdapter.SelectListener() {
                @Override
                public void select(int position) {
                    RoomLiveActivity.show(context, item.getBbsRoomBeans().get(position).getRoom_id()+"");
                }
            });
        }else if (item.getItemType() == 7) {
            // Type 7: a horizontal strip of calendar entries; more opens TestCalendarActivity, and
            // a selection opens CalendarDetailsActivity with the examination id, a literal "0",
            // title, time, week and image.
            holder.getView(R.id.bbs_calendar_parnet_more).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    TestCalendarActivity.show(context);
                }
            });
            RecyclerView recyclerView = holder.getView(R.id.bbs_calendar_parnet_recyclerview);
            BbsListCalendarAdapter adapter = new BbsListCalendarAdapter(context, item.getBbsCalendarBeans());
            LinearLayoutManager layoutManager = new LinearLayoutManager(context);
            layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            recyclerView.setLayoutManager(layoutManager);
            recyclerView.setAdapter(adapter);
            adapter.setSelectListener(new BbsListCalendarAdapter.SelectListener() {
                @Override
                public void select(int position) {
                    CalendarDetailsActivity.show(context, item.getBbsCalendarBeans().get(position).getExamination_id()+"", "0",
                            item.getBbsCalendarBeans().get(position).getTitle(),
                            item.getBbsCalendarBeans().get(position).getExamination_time(),
                            item.getBbsCalendarBeans().get(position).getWeek(),
                            item.getBbsCalendarBeans().get(position).getExamination_img());
                }
            });
        } else {
            // Type 1 and any unmatched type: the note card. Its sections from the address onward
            // read getBbsNoteBean() without checking it, so a note row needs a non-null note bean.
            // A tap on the card body reaches mBbsInfoListener through BbsListAdapterNoteLayClick.
            holder.getView(R.id.item_bbs_note_lay).setOnClickListener(new BbsListAdapterNoteLayClick(this, holder));

            //头像加V标志
            ImageView avatarImg = holder.itemView.findViewById(R.id.item_bbs_note_avater);

            avatarImg.setOnClickListener(new BbsListAdapterAvatarClick(this, item));

            ImageView vip = holder.getView(R.id.item_bbs_note_vip);
            // The badge shows only when user and vip data both exist; is_svip 1 wins over is_vip
            // 1, and with neither flag the badge is hidden. The author's avatar and nickname are
            // set only inside this check.
            if (item.getBbsNoteBean() != null && item.getBbsNoteBean().getUser() !=null && item.getBbsNoteBean().getUser().getVip() != null) {
                if (item.getBbsNoteBean().getUser().getVip().getIs_svip() == 1) {
                    vip.setVisibility(View.VISIBLE);
                    vip.setImageResource(R.drawable.user_svip_icon);
                } else if (item.getBbsNoteBean().getUser().getVip().getIs_vip() == 1) {
                    vip.setVisibility(View.VISIBLE);
                    vip.setImageResource(R.drawable.user_vip_icon);
                } else {
                    vip.setVisibility(View.GONE);
                }
                ImageLoader.getSingleton().displayCircleImage(context, item.getBbsNoteBean().getUser().getAvatar(), avatarImg);
                holder.setText(R.id.item_bbs_note_nickname, item.getBbsNoteBean().getUser().getNickname());
            } else {
                vip.setVisibility(View.GONE);
            }


            // The comment box shows the signed-in account's avatar, not the author's.
            ImageView avatarCommentImg = holder.getView(R.id.item_bbs_note_comment_send_avater);
            ImageLoader.getSingleton().displayCircleImage(context, account.getAvatar(), avatarCommentImg);

            //时间
            TextView time = holder.getView(R.id.item_bbs_note_other);
            if (item.getBbsNoteBean() != null && !TextUtils.isEmpty(item.getBbsNoteBean().getCreate_time())) {
                // Current Unix time in seconds, narrowed to int, which getTimeRange compares with
                // the note's time_stamp.
                int mSData = (int) (System.currentTimeMillis() / 1000);
                String timeRange = FormatCurrentDataUtils.getTimeRange(mSData, item.getBbsNoteBean().getTime_stamp());
                // A result of "1" switches to the month and day of create_time: splitting on '-',
                // ' ' or ':' turns a value shaped like YYYY-MM-DD hh:mm:ss into six parts, and
                // parts 1 and 2 give MM-DD. Any other result is shown as returned.
                if (timeRange.equals("1")) {
                    String date = item.getBbsNoteBean().getCreate_time();
                    String[] split = date.split("[- :]");
                    // In both time forms the device name is appended after two spaces only when
                    // is_show_device is 1 and the name is not empty.
                    if (item.getBbsNoteBean().getIs_show_device() == 1){
                        if (!TextUtils.isEmpty(item.getBbsNoteBean().getDevice_name())) {
                            time.setText(split[1]+"-"+ split[2] + "  " + item.getBbsNoteBean().getDevice_name());
                        } else{
                            time.setText(split[1]+"-"+ split[2]);
                        }
                    }else {
                        time.setText(split[1]+"-"+ split[2]);
                    }
                } else {
                    if (item.getBbsNoteBean().getIs_show_device() == 1){
                        if (!TextUtils.isEmpty(item.getBbsNoteBean().getDevice_name())) {
                            time.setText(timeRange + "  " + item.getBbsNoteBean().getDevice_name());
                        } else{
                            time.setText(timeRange);
                        }
                    }else {
                        time.setText(timeRange);
                    }
                }
            } else {
                time.setText("");
            }

            //地址
            TextView address = holder.getView(R.id.item_bbs_note_address);
            // The address shows only when is_show_address is 1 and address_name is not empty; in
            // every other case it is hidden.
            if (item.getBbsNoteBean().getIs_show_address() == 1){
                if (!TextUtils.isEmpty(item.getBbsNoteBean().getAddress_name())) {
                    address.setVisibility(View.VISIBLE);
                    address.setText(item.getBbsNoteBean().getAddress_name());
                } else {
                    address.setVisibility(View.GONE);
                }
            }else {
                address.setVisibility(View.GONE);
            }

            String[] createTime = TextUtils.isEmpty(item.getBbsNoteBean().getCreate_time()) ? new String[0] : item.getBbsNoteBean().getCreate_time().split("[- :]");

            //图片展示
            NineGridImageView gridImageView = holder.getView(R.id.attention_recommend_gridimageview);
            // With at least one image the grid uses the shared mAdapter field. imageInfo is built
            // in the same order as img_arr, src as origin URL and thumb as thumbnail, so an index
            // tapped in the grid is the same index in the preview list.
            if (item.getBbsNoteBean().getImg_arr() != null && item.getBbsNoteBean().getImg_arr().size() > 0) {
                gridImageView.setVisibility(View.VISIBLE);
                gridImageView.setAdapter(mAdapter);


                List<ImageInfo> imageInfo = new ArrayList<>();
                for (int i = 0; i < item.getBbsNoteBean().getImg_arr().size(); i++) {
                    ImageInfo img = new ImageInfo();
                    img.setOriginUrl(item.getBbsNoteBean().getImg_arr().get(i).getSrc());
                    img.setThumbnailUrl(item.getBbsNoteBean().getImg_arr().get(i).getThumb());
                    imageInfo.add(img);
                }
                // The author's nickname, or an empty string when there is no user, is handed to
                // the grid with the images; onItemImageClick in mAdapter takes a nickname and
                // passes it to ImagePreviewActivity.waterName.
                gridImageView.setImagesData(item.getBbsNoteBean().getImg_arr(), 0, imageInfo, item.getBbsNoteBean().getUser() != null ? item.getBbsNoteBean().getUser().getNickname() : "");
            } else {
                gridImageView.setVisibility(View.GONE);
            }


            //正文
            ExpandableTextView eTextView = holder.getView(R.id.item_bbs_note_content);
            // Taps on the view and on the ClickableSpan set below both end in
            // mBbsInfoListener.onbbsInfo with the holder position.
            eTextView.setOnClickListener(new BbsListAdapterContentClick(this, holder));
            eTextView.setMovementMethod(CustomMovementMethod.getInstance());
            // The width handed to initWidth is the dp_306 dimension in pixels, not a measured
            // width; both suffix colours are the same, and the collapsed text is capped at 5
            // lines.
            int tvWidth = (int) context.getResources().getDimension(R.dimen.dp_306);
            eTextView.initWidth(tvWidth);
            eTextView.setOpenSuffixColor(Color.parseColor("#447fac"));
            eTextView.setCloseSuffixColor(Color.parseColor("#447fac"));
            eTextView.setMaxLines(5);
            // Opening and closing both report the holder position to mBbsInfoListener without a
            // null check, so the host must set it before note text can be toggled.
            eTextView.setOpenAndCloseCallback(new ExpandableTextView.OpenAndCloseCallback() {
                @Override
                public void onOpen() {
                    mBbsInfoListener.onbbsInfo(holder.getAdapterPosition());
                }

                @Override
                public void onClose() {
                    mBbsInfoListener.onbbsInfo(holder.getAdapterPosition());
                }
            });

            // Content goes through SmileUtils.getSmiledText, then one ClickableSpan runs from 0 to
            // the raw content's length. Missing or empty content sets an empty builder, so a
            // reused holder does not keep the previous note's text.
            if (item.getBbsNoteBean() != null && !TextUtils.isEmpty(item.getBbsNoteBean().getContent())) {
                SpannableStringBuilder span = new SpannableStringBuilder();
                CharSequence content = SmileUtils.getSmiledText(context, item.getBbsNoteBean().getContent());
                span.append(content);

                ClickableSpan clickableSpan = new BbsListAdapterContentSpan(this, holder);
                span.setSpan(clickableSpan, 0, item.getBbsNoteBean().getContent().length() + 0,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                eTextView.setOriginalText(span);
            } else {
                eTextView.setOriginalText(new SpannableStringBuilder());
            }

            // The comment list and its vertical line are shown together only when the note has
            // comments, and a new AttentionCommentAdapter with a vertical LinearLayoutManager is
            // attached each time.
            RecyclerView recyclerView = holder.getView(R.id.item_bbs_note_comment_recyclerview);
            //竖线
            View line = holder.getView(R.id.item_bbs_note_comment_line);
            if (item.getBbsNoteBean().getComments() != null && item.getBbsNoteBean().getComments().size() > 0) {
                recyclerView.setVisibility(View.VISIBLE);
                line.setVisibility(View.VISIBLE);
                attentionCommentAdapter = new AttentionCommentAdapter(context, item.getBbsNoteBean().getComments());
                recyclerView.setAdapter(attentionCommentAdapter);
                attentionCommentAdapter.setOnItemClickListener(new SuperBaseAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(View v, int position) {
                    }
                });
                LinearLayoutManager layoutManager = new LinearLayoutManager(context);
                recyclerView.setLayoutManager(layoutManager);
            } else {
                recyclerView.setVisibility(View.GONE);
                line.setVisibility(View.GONE);
            }


            // The send row and the comment counter below both call
            // sendCommentListener.onAttentionStatus with the holder position at tap time, and do
            // nothing while it is null.
            holder.getView(R.id.item_bbs_note_comment_send).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (sendCommentListener != null) {
                        sendCommentListener.onAttentionStatus(holder.getAdapterPosition());
                    }
                }
            });

            LinearLayout mTransmit = holder.getView(R.id.bbs_note_transmit_lay);
            LinearLayout pinglun = holder.getView(R.id.bbs_note_comment_lay);
            LinearLayout dianzan = holder.getView(R.id.bbs_note_like_lay);
            // A forward tap sends the position, dynamic_id and diary_id, each turned into a string
            // by concatenation.
            mTransmit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (tranmsitListener != null) {
                        tranmsitListener.onTranmsitStatus(holder.getAdapterPosition() + "", item.getBbsNoteBean().getDynamic_id() + "", item.getBbsNoteBean().getDiary_id() + "");
                    }
                }
            });
            pinglun.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (sendCommentListener != null) {
                        sendCommentListener.onAttentionStatus(holder.getAdapterPosition());
                    }
                }
            });
            // The count view and ShineButton are handed to both like click classes, which change
            // them and the note's like_status and fav_nums in place. Binding sets the icon with
            // setChecked(status, false, false), while a tap that likes uses setChecked(true, true,
            // true).
            TextView dianzanTv = holder.getView(R.id.bbs_note_like_tv);
            ShineButton likeIcon = holder.getView(R.id.bbs_note_like_icon);
            likeIcon.init(context);
            TextView pinglunTv = holder.getView(R.id.bbs_note_comment_tv);
            TextView mTransmitTv = holder.getView(R.id.bbs_note_transmit_tv);
            // The row and the icon each get a handler, both built over the same item, count view,
            // icon and holder.
            dianzan.setOnClickListener(new BbsListAdapterLikeClick(this, item, dianzanTv, likeIcon, holder));

            likeIcon.setOnClickListener(new BbsListAdapterLikeIconClick(this, item, dianzanTv, likeIcon, holder));


            if (item.getBbsNoteBean().getLike_status() == 1) {
                likeIcon.setChecked(true, false, false);
            } else {
                likeIcon.setChecked(false, false, false);
            }

            // A zero count shows a fixed label instead of a number; non-zero likes, comments and
            // forwards go through LikeNum, CommentNum and TranmsitNum for display.
            if (item.getBbsNoteBean().getFav_nums() == 0) {
                dianzanTv.setText("赞");
            } else {
                String s = LikeNum.favNums(item.getBbsNoteBean().getFav_nums());
                dianzanTv.setText(s);
            }

            if (item.getBbsNoteBean().getCmnt_nums() == 0) {
                pinglunTv.setText("评论");
            } else {
                String CommentNums = CommentNum.CommentNums(item.getBbsNoteBean().getCmnt_nums());
                pinglunTv.setText(CommentNums);
            }

            if (item.getBbsNoteBean().getForward_nums() == 0) {
                mTransmitTv.setText("转发");
            } else {
                String CommentNums = TranmsitNum.TranmsitNums(item.getBbsNoteBean().getForward_nums());
                mTransmitTv.setText(CommentNums);
            }

            FlowLayout topic_flow = holder.getView(R.id.item_bbs_note_topic);
            // Chips are removed first because holders are reused; without this a row would keep
            // the previous note's topics and add these after them.
            topic_flow.removeAllViews();
            if (item.getBbsNoteBean().getTopic() != null && item.getBbsNoteBean().getTopic().size() > 0) {
                for (int i = 0; i < item.getBbsNoteBean().getTopic().size(); i++) {
                    // Each topic becomes a horizontal chip: the topic icon, then the name in 11sp
                    // text with a dp_4 left margin, padded dp_6, dp_3, dp_10, dp_3 (left, top,
                    // right, bottom).
                    LinearLayout linearLayout = new LinearLayout(context);
                    linearLayout.setBackgroundResource(R.drawable.shape_f7_10);
                    linearLayout.setOrientation(LinearLayout.HORIZONTAL);
                    linearLayout.setGravity(Gravity.CENTER_VERTICAL);
                    linearLayout.setPadding(
                            (int) context.getResources().getDimension(R.dimen.dp_6)
                            , (int) context.getResources().getDimension(R.dimen.dp_3)
                            , (int) context.getResources().getDimension(R.dimen.dp_10)
                            , (int) context.getResources().getDimension(R.dimen.dp_3));
                    TextView child = new TextView(context);
                    ImageView icon = new ImageView(context);
                    icon.setImageResource(R.drawable.bbs_topic_min);
                    child.setText(item.getBbsNoteBean().getTopic().get(i).getTopic_name());
                    child.setTextColor(GetResourcesUitils.getColor(context, R.color.tv_color_73));
                    child.setTextSize(11);
                    LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    layoutParams.leftMargin = (int) context.getResources().getDimension(R.dimen.dp_4);
                    child.setLayoutParams(layoutParams);
                    linearLayout.addView(icon);
                    linearLayout.addView(child);
                    // finalI copies the loop index so the listener can capture it; a tap opens
                    // TopicActivity for that topic's id.
                    int finalI = i;
                    linearLayout.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            TopicActivity.show(context, item.getBbsNoteBean().getTopic().get(finalI).getTopic_id() + "");
                        }
                    });
                    topic_flow.addView(linearLayout);
                }
            }


            TextView attentionTv = holder.getView(R.id.item_bbs_note_attention);
            // Uids are compared as strings: the label is hidden on the signed-in user's own notes
            // and when the note has no user.
            String account_uid = account.getUid() + "";
            if (item.getBbsNoteBean().getUser() != null) {
                String item_uid = item.getBbsNoteBean().getUser().getUid() + "";
                if (item_uid.equals(account_uid)) {
                    attentionTv.setVisibility(View.GONE);
                } else {
                    attentionTv.setVisibility(View.VISIBLE);
                    // user_attention 0 reads +关注 and any other value reads 打招呼; background and
                    // text colour are the same either way, and a tap sends the holder position to
                    // attentionStatusListener.
                    if (item.getBbsNoteBean().getUser_attention() == 0) {
                        attentionTv.setBackgroundResource(R.drawable.bg_attention_btn1);
                        attentionTv.setTextColor(GetResourcesUitils.getColor(context, R.color.tv_color_33));
                        attentionTv.setText("+关注");
                    } else {
                        attentionTv.setBackgroundResource(R.drawable.bg_attention_btn1);
                        attentionTv.setTextColor(GetResourcesUitils.getColor(context, R.color.tv_color_33));
                        attentionTv.setText("打招呼");
                    }
                    attentionTv.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (attentionStatusListener != null) {
                                attentionStatusListener.onAttentionStatus(holder.getAdapterPosition());
                            }
                        }
                    });
                }
            } else {
                attentionTv.setVisibility(View.GONE);
            }

            LinearLayout studyLay = holder.getView(R.id.item_study_card_lay);
            RelativeLayout studyCrowd = holder.getView(R.id.item_crowd_study_rl);
            RelativeLayout studyTime = holder.getView(R.id.item_time_study_rl);
            RelativeLayout studyRoom = holder.getView(R.id.item_room_study_rl);
            // The study card shows only when the row has an underway study. study_type 1, 2 or 3
            // picks the one visible sub-layout and its click class; another type leaves the
            // sub-layouts as they were, and with null data the card is shown without touching
            // them.
            if (item.getUnderway_study() != null) {
                if (item.getUnderway_study() != null && item.getUnderway_study().getData() != null) {
                    studyLay.setVisibility(View.VISIBLE);
                    //1-圈子，2-限时自习室，3-视频自习室
                    if (item.getUnderway_study().getStudy_type() == 1){
                        studyCrowd.setVisibility(View.VISIBLE);
                        studyTime.setVisibility(View.GONE);
                        studyRoom.setVisibility(View.GONE);
                        studyCrowd.setOnClickListener(new BbsListAdapterCrowdStudyClick(this, item, holder));

                        ImageView crowdAvatar = holder.getView(R.id.item_crowd_avatar);
                        GridView crowdAvatarGrid = holder.getView(R.id.item_grid_crowd_avatar);
                        // A non-empty crowds_avatar wins and hides the grid; otherwise member
                        // avatars fill the grid when there are any. With neither, the visibility
                        // of both views is left unchanged.
                        if (!TextUtils.isEmpty(item.getUnderway_study().getData().getCrowds_avatar())){
                            crowdAvatarGrid.setVisibility(View.GONE);
                            crowdAvatar.setVisibility(View.VISIBLE);
                            ImageLoader.getSingleton().displayCircleImage(crowdAvatar.getContext(), item.getUnderway_study().getData().getCrowds_avatar(), crowdAvatar);
                        }else {
                            // This local GridImageViewAdapter, new on each bind, loads each URL as
                            // a circle image; it shadows the mAdapter field used for note images.
                            GridImageViewAdapter<String> mAdapter = new GridImageViewAdapter<String>() {
                                @Override
                                protected void onDisplayImage(Context context, ImageView imageView, String url) {
                                    ImageLoader.getSingleton().displayCircleImage(context, url, imageView);
                                }
                            };

                            if (item.getUnderway_study().getData().getGet_member_avatar() != null && item.getUnderway_study().getData().getGet_member_avatar().size() > 0) {
                                crowdAvatar.setVisibility(View.GONE);
                                crowdAvatarGrid.setVisibility(View.VISIBLE);
                                crowdAvatarGrid.setAdapter(mAdapter);

                                List<String> imageInfoList = new ArrayList<>();
                                for (int i = 0; i < item.getUnderway_study().getData().getGet_member_avatar().size(); i++) {
                                    imageInfoList.add(item.getUnderway_study().getData().getGet_member_avatar().get(i).getAvatar());
                                }
                                crowdAvatarGrid.setImagesData(imageInfoList);
                            }
                        }

                        // The group card counts with current_study_sum, while the timing card
                        // below uses total_nums.
                        holder.setText(R.id.item_crowd_name, "学习群：" + item.getUnderway_study().getData().getName())
                                .setText(R.id.item_crowd_study_num, item.getUnderway_study().getData().getCurrent_study_sum() + "人学习中");
                    }else if (item.getUnderway_study().getStudy_type() == 2){
                        studyCrowd.setVisibility(View.GONE);
                        studyTime.setVisibility(View.VISIBLE);
                        studyRoom.setVisibility(View.GONE);
                        studyTime.setOnClickListener(new BbsListAdapterTimeStudyClick(this, item, holder));

                        holder.setText(R.id.item_time_name, "教室：" + item.getUnderway_study().getData().getName())
                                .setText(R.id.item_time_study_num, item.getUnderway_study().getData().getTotal_nums() + "人正在学习中");
                        CircleImageView avatar1 = holder.getView(R.id.item_time_study_avatar1);
                        CircleImageView avatar2 = holder.getView(R.id.item_time_study_avatar2);
                        CircleImageView avatar3 = holder.getView(R.id.item_time_study_avatar3);
                        CircleImageView avatar4 = holder.getView(R.id.item_time_study_avatar4);
                        // Lists of one avatar or more are handled (the first four of a longer one),
                        // and each size hides the slots it does not use.
                        if (item.getUnderway_study().getData().getAvatar() != null && item.getUnderway_study().getData().getAvatar().size() > 0){
                            if (item.getUnderway_study().getData().getAvatar().size() >= 4){
                                avatar1.setVisibility(View.VISIBLE);
                                avatar2.setVisibility(View.VISIBLE);
                                avatar3.setVisibility(View.VISIBLE);
                                avatar4.setVisibility(View.VISIBLE);
                                Glide.with(context).load(item.getUnderway_study().getData().getAvatar().get(0)).into(avatar1);
                                Glide.with(context).load(item.getUnderway_study().getData().getAvatar().get(1)).into(avatar2);
                                Glide.with(context).load(item.getUnderway_study().getData().getAvatar().get(2)).into(avatar3);
                                Glide.with(context).load(item.getUnderway_study().getData().getAvatar().get(3)).into(avatar4);
                            }else if (item.getUnderway_study().getData().getAvatar().size() == 3){
                                avatar1.setVisibility(View.VISIBLE);
                                avatar2.setVisibility(View.VISIBLE);
                                avatar3.setVisibility(View.VISIBLE);
                                avatar4.setVisibility(View.GONE);
                                Glide.with(context).load(item.getUnderway_study().getData().getAvatar().get(0)).into(avatar1);
                                Glide.with(context).load(item.getUnderway_study().getData().getAvatar().get(1)).into(avatar2);
                                Glide.with(context).load(item.getUnderway_study().getData().getAvatar().get(2)).into(avatar3);
                            }else if (item.getUnderway_study().getData().getAvatar().size() == 2){
                                avatar1.setVisibility(View.VISIBLE);
                                avatar2.setVisibility(View.VISIBLE);
                                avatar3.setVisibility(View.GONE);
                                avatar4.setVisibility(View.GONE);
                                Glide.with(context).load(item.getUnderway_study().getData().getAvatar().get(0)).into(avatar1);
                                Glide.with(context).load(item.getUnderway_study().getData().getAvatar().get(1)).into(avatar2);
                            }else if (item.getUnderway_study().getData().getAvatar().size() == 1){
                                avatar1.setVisibility(View.VISIBLE);
                                avatar2.setVisibility(View.GONE);
                                avatar3.setVisibility(View.GONE);
                                avatar4.setVisibility(View.GONE);
                                Glide.with(context).load(item.getUnderway_study().getData().getAvatar().get(0)).into(avatar1);
                            }
                        }
                    }else if (item.getUnderway_study().getStudy_type() == 3){
                        studyCrowd.setVisibility(View.GONE);
                        studyTime.setVisibility(View.GONE);
                        studyRoom.setVisibility(View.VISIBLE);
                        studyRoom.setOnClickListener(new BbsListAdapterRoomStudyClick(this, item, holder));

                        holder.setText(R.id.item_room_name, "视频自习室：" + item.getUnderway_study().getData().getName())
                                .setText(R.id.item_room_time, item.getUnderway_study().getData().getOpen_time()+" - "+
                                        item.getUnderway_study().getData().getClose_time());
                        CircleImageView avatar1 = holder.getView(R.id.item_room_study_avatar1);
                        CircleImageView avatar2 = holder.getView(R.id.item_room_study_avatar2);
                        CircleImageView avatar3 = holder.getView(R.id.item_room_study_avatar3);
                        CircleImageView avatar4 = holder.getView(R.id.item_room_study_avatar4);
                        // Unlike the timing card, room avatar slots are never hidden: a slot
                        // without a member gets the room_list_zuo drawable, all four do when there
                        // are no members, and with four or more only the first four members show.
                        // For example, 2 members fill slots 1 and 2 through Glide and slots 3 and
                        // 4 with the drawable.
                        if (item.getUnderway_study().getData().getMember() != null && item.getUnderway_study().getData().getMember().size() > 0){
                            if (item.getUnderway_study().getData().getMember().size() >= 4){
                                Glide.with(context).load(item.getUnderway_study().getData().getMember().get(0).getAvatar()).into(avatar1);
                                Glide.with(context).load(item.getUnderway_study().getData().getMember().get(1).getAvatar()).into(avatar2);
                                Glide.with(context).load(item.getUnderway_study().getData().getMember().get(2).getAvatar()).into(avatar3);
                                Glide.with(context).load(item.getUnderway_study().getData().getMember().get(3).getAvatar()).into(avatar4);
                            }else if (item.getUnderway_study().getData().getMember().size() == 3){
                                Glide.with(context).load(item.getUnderway_study().getData().getMember().get(0).getAvatar()).into(avatar1);
                                Glide.with(context).load(item.getUnderway_study().getData().getMember().get(1).getAvatar()).into(avatar2);
                                Glide.with(context).load(item.getUnderway_study().getData().getMember().get(2).getAvatar()).into(avatar3);
                                avatar4.setImageResource(R.drawable.room_list_zuo);
                            }else if (item.getUnderway_study().getData().getMember().size() == 2){
                                Glide.with(context).load(item.getUnderway_study().getData().getMember().get(0).getAvatar()).into(avatar1);
                                Glide.with(context).load(item.getUnderway_study().getData().getMember().get(1).getAvatar()).into(avatar2);
                                avatar3.setImageResource(R.drawable.room_list_zuo);
                                avatar4.setImageResource(R.drawable.room_list_zuo);
                            }else if (item.getUnderway_study().getData().getMember().size() == 1){
                                Glide.with(context).load(item.getUnderway_study().getData().getMember().get(0).getAvatar()).into(avatar1);
                                avatar2.setImageResource(R.drawable.room_list_zuo);
                                avatar3.setImageResource(R.drawable.room_list_zuo);
                                avatar4.setImageResource(R.drawable.room_list_zuo);
                            }
                        }else {
                            avatar1.setImageResource(R.drawable.room_list_zuo);
                            avatar2.setImageResource(R.drawable.room_list_zuo);
                            avatar3.setImageResource(R.drawable.room_list_zuo);
                            avatar4.setImageResource(R.drawable.room_list_zuo);
                        }
                    }
                }else {
                    studyLay.setVisibility(View.VISIBLE);
                }
            } else {
                studyLay.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onViewDetachedFromWindow(@NonNull BaseViewHolder holder) {
        super.onViewDetachedFromWindow(holder);
    }

    /**
     * One instance serves every note's image grid; it has no fields, so each call works only from
     * its context, view and image model arguments.
     */
    private NineGridImageViewAdapter<String> mAdapter = new NineGridImageViewAdapter<String>() {
        @Override
        protected void onDisplayImage(Context context, GridImageView imageView, ImageModel url) {

            // is_gif 1 turns the GIF flag on, and any other value turns it off.
            if (url.getIsGif() == 1){
                imageView.isGif(true);
            }else {
                imageView.isGif(false);
            }
            // Only the thumbnail is loaded into the cell; the full-size src reaches the preview
            // through ImageInfo. DiskCacheStrategy.ALL caches both source and transformed data,
            // one drawable serves as placeholder and error image, and the picture is
            // center-cropped, then given 16 px rounded corners.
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
            return super.generateImageView(context);
        }

        @Override
        protected void onItemImageClick(Context context, ImageView imageView, int index, List<ImageInfo> list, String nickname) {
            // The cast needs the grid to sit in an Activity context. The nickname goes to
            // ImagePreviewActivity.waterName before the preview starts at the tapped index over
            // the full list; a click, a drag down or a drag up closes it.
            Activity activity = (Activity) context;
            ImagePreviewActivity.waterName(nickname);
            ImagePreview.getInstance()
                    // 上下文，必须是activity
                    .setContext(activity)
                    // 设置从第几张开始看（索引从0开始）
                    .setIndex(index)
                    //=================================================================================================
                    //可选属性
                    // 设置图片集合
                    .setImageInfoList(list)
                    // 是否点击图片关闭
                    .setEnableClickClose(true)
                    // 是否下拉关闭
                    .setEnableDragClose(true)
                    // 大图片长按监听
                    .setBigImageLongClickListener(new OnBigImageLongClickListener() {
                        @Override
                        public boolean onLongClick(Activity activity, View view, int position) {
                            // A long press in the preview hands the activity and the image
                            // position to QrCodeUtil.clickLongQrCode and returns false.
                            QrCodeUtil.clickLongQrCode(activity, position);
                            return false;
                        }
                    })
                    .setLoadStrategy(ImagePreview.LoadStrategy.Default)
                    .setEnableUpDragClose(true)
                    // 开启预览
                    .start();
        }

        @Override
        protected boolean onItemImageLongClick(Context context, ImageView imageView, int index, List<ImageInfo> list) {
            // Long presses on grid cells report true and do nothing else.
            return true;
        }
    };

    /**
     * Sets attentionStatusListener, the handler for the follow label on note cards, despite the
     * different name.
     */
    public void setAttentionSuccessListener(AttentionStatusListener listener) {
        this.attentionStatusListener = listener;
    }

    public interface AttentionStatusListener {
        void onAttentionStatus(int position);
    }

    public void setsendCommentListener(sendCommentListener listener) {
        this.sendCommentListener = listener;
    }

    /**
     * Despite its method name, convert calls this only from the comment send row and the comment
     * counter.
     */
    public interface sendCommentListener {
        void onAttentionStatus(int position);
    }

    public void setTranmsitListener(tranmsitListener listener) {
        this.tranmsitListener = listener;
    }

    /**
     * convert passes the holder position, dynamic_id as id and diary_id as classId.
     */
    public interface tranmsitListener {
        void onTranmsitStatus(String position,String id,String classId);
    }

    public void setLikeListener(likeListener listener){
        this.likeListener = listener;
    }

    public interface likeListener{
        void onLikeStatus(int position);
    }

    public void setShareListener(shareListener listener){
        this.shareListener = listener;
    }

    public interface shareListener{
        void onshare(int position);
    }

    public void setTopicListener(topicListener listener){
        this.mTopicListener = listener;
    }

    public interface topicListener{
        void ontopic(int parentPos,int childPos);
    }

    public void setBbsinfoListener(bbsInfoListener listener){
        this.mBbsInfoListener = listener;
    }

    /**
     * Receives the holder position from card-body, text and span taps and from expanding or
     * collapsing the text.
     */
    public interface bbsInfoListener{
        void onbbsInfo(int position);
    }

    public void setBbsTopicListener(bbsTopicListener listener){
        this.mBbsTopicListener = listener;
    }

    public interface bbsTopicListener{
        void onbbsTopic(int position, String topic_id);
    }

    public void setbbsUserAttentionListener(bbsUserAttentionListener listener){
        this.bbsUserAttentionListener = listener;
    }

    /**
     * id is the user's uid as a string, position is the feed row from the holder, and
     * positionchild is the index in that row's user strip.
     */
    public interface bbsUserAttentionListener{
        void onAttention(String id, int position,int positionchild);
    }

    public interface onSubmitListener {
        void onSubmitClick(String text);
    }
}
