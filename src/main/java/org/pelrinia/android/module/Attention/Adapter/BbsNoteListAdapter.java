/*
 * Binds a feed of posts, each an AttentionRecommendBean, into a RecyclerView through
 * BaseMultiItemQuickAdapter. Item type 1 inflates item_bbs_note and type 4 inflates
 * item_bbs_transmit. In convert, the type-4 branch draws a repost around its original diary, and
 * the default branch draws a plain diary. Both branches then reach a shared study-card section,
 * which is driven by the item's underway study and the type field. Taps are forwarded to optional
 * listener fields that the host sets through the setters at the bottom. Every click handler reads
 * its listener field at tap time, so a listener set after binding still receives later taps.
 */
package org.pelrinia.android.module.Attention.Adapter;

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
import android.view.ViewGroup;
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
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.longsh.optionframelibrary.OptionCenterDialog;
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
import org.pelrinia.android.lib.widget.ToastView;
import org.pelrinia.android.lib.widget.gridimagview.GridImageViewAdapter;
import org.pelrinia.android.lib.widget.gridimagview.GridView;
import org.pelrinia.android.lib.widget.shinebuttonlib.ShineButton;
import org.pelrinia.android.module.Attention.Activity.TopicActivity;
import org.pelrinia.android.module.Attention.Model.AttentionRecommendBean;
import org.pelrinia.android.module.Attention.Model.TimingStudyResultBean;
import org.pelrinia.android.module.Crowd.Model.CrowdMemberAvatarBean;
import org.pelrinia.android.module.Room.Activity.ReportActivity;
import org.melrodor.mvp.Account.Account;
import org.melrodor.mvp.Account.AccountManager;
import org.melrodor.mvp.imageloader.ImageLoader;

/**
 * Implementing LoadMoreModule turns on the library's load-more support for this adapter. The
 * layout for each row is chosen by the bean's getItemType, matched against the types registered in
 * the constructor.
 */
public class BbsNoteListAdapter extends BaseMultiItemQuickAdapter<AttentionRecommendBean,BaseViewHolder> implements LoadMoreModule {
    /**
     * Rebuilt on every bind of a row that has comments, so after a scroll it holds the adapter of
     * the most recently bound row, not of any fixed row.
     */
    private AttentionCommentAdapter attentionCommentAdapter;
    private AttentionStatusListener attentionStatusListener;
    private sendCommentListener sendCommentListener;
    private tranmsitListener tranmsitListener;
    likeListener likeListener;
    private shareListener shareListener;
    private topicListener mTopicListener;
    bbsInfoListener mBbsInfoListener;
    private bbsTopicListener mBbsTopicListener;
    private bbsUserAttentionListener bbsUserAttentionListener;
    public onTimingStudyListener onTimingStudyListener;
    private AccountManager accountManager;
    /**
     * Taken once in the constructor. On every bind, convert reads its avatar and uid with no null
     * check, so an account must exist before the adapter is built.
     */
    Account account;

    private String mNickname;
    /**
     * Gates the study card at the end of convert: while it is 0 the card is hidden for every item,
     * whatever study data the item carries. It stays 0 until setType is called.
     */
    private int type;

    /**
     * Chooses where the VIP badge comes from. A value of 1 reads item.getUser(); any other value,
     * including the default 0, reads item.getDiary().getUser().
     */
    private int showType;

    /**
     * Only rows bound after this call use the new value. Rows already on screen keep their badge
     * until they are bound again.
     */
    public void setShowType(int showType){
        this.showType = showType;
    }

    /**
     * A value of 0 hides the study card for every row on its next bind; any other value lets the
     * item's underway study decide.
     */
    public void setType(int type){
        this.type = type;
    }

    private transmitListener transmitListener;
    private AnimatorSet mAnimatorSetsuofang;
    /**
     * One grid adapter shared by every row's NineGridImageView. It keeps no per-row fields; each
     * callback gets the context, view, model and index from the grid that calls it.
     */
    private NineGridImageViewAdapter<String> mAdapter = new NineGridImageViewAdapter<String>() {
        @Override
        protected void onDisplayImage(Context context, GridImageView imageView, ImageModel s) {
            // Only an isGif value of exactly 1 marks the tile as a gif. Any other value clears the
            // flag, which also resets a recycled tile that showed a gif before.
            if(s.getIsGif() == 1){
                imageView.isGif(true);
            }else{
                imageView.isGif(false);
            }
            // Loads the thumbnail URL, not the full source. DiskCacheStrategy.ALL keeps both the
            // fetched data and the transformed result on disk. The same drawable serves as
            // placeholder and error image. CenterCrop runs before RoundedCorners(16), so the
            // 16-pixel corners are cut from the already-cropped square. dontAnimate skips Glide's
            // fade-in.
            Glide.with(context)
                    .load(s.getThumb()).dontAnimate()
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .placeholder(R.drawable.bbs_info_zhanwei)
                    .error(R.drawable.bbs_info_zhanwei)
                    .transform(new CenterCrop(),new RoundedCorners(16))
                    .into(imageView);
        }

        @Override
        protected ImageView generateImageView(Context context) {
            return super.generateImageView(context);
        }

        @Override
        protected void onItemImageClick(Context context, ImageView imageView, int index, List<ImageInfo> list,String waterName) {
            // The context must be an Activity, or this cast throws ClassCastException. The grid's
            // context is normally the host Activity.
            Activity activity= (Activity) context;
            // Handed to ImagePreviewActivity through a static call before start(), so it has been
            // set by the time the preview opens.
            ImagePreviewActivity.waterName(waterName);
            // Opens the full-screen preview at the tapped index over the list built in convert,
            // which holds one ImageInfo per grid tile in the same order. Click-to-close,
            // drag-to-close and upward-drag-close are all enabled.
            ImagePreview.getInstance()
                    .setContext(activity)
                    .setIndex(index)
                    .setImageInfoList(list)
                    .setEnableClickClose(true)
                    .setEnableDragClose(true)
                    .setBigImageLongClickListener(new OnBigImageLongClickListener() {
                        @Override
                        public boolean onLongClick(Activity activity, View view, int position) {
                            // Passes the long-pressed page position to QrCodeUtil with the preview
                            // activity. Returning false leaves the library free to run its own
                            // long-press handling as well.
                            QrCodeUtil.clickLongQrCode(activity,position);
                            return false;
                        }
                    })
                    .setLoadStrategy(ImagePreview.LoadStrategy.Default)
                    .setEnableUpDragClose(true)
                    .start();
        }

        @Override
        protected boolean onItemImageLongClick(Context context, ImageView imageView, int index, List<ImageInfo> list) {
            // Returns true for every long press on a grid tile and does nothing else with it.
            return true;
        }
    };

    /**
     * The host Activity, used for image loading, resources, dialogs, the clipboard and launching
     * TopicActivity and ReportActivity.
     */
    Activity context;

    /**
     * Registers the two layouts by item type; a bean's getItemType must return 1 or 4 for the
     * library to find its layout. The account is fetched here once and reused by every bind.
     */
    public BbsNoteListAdapter(Activity context, List<AttentionRecommendBean> data) {
        super(data);
        this.context = context;
        addItemType(1,R.layout.item_bbs_note);
        addItemType(4, R.layout.item_bbs_transmit);
        accountManager = AccountManager.getInstance(context);
        account = accountManager.getAccount();
    }

    @Override
    protected void convert(BaseViewHolder helper, AttentionRecommendBean item) {
        switch (item.getItemType()){
            case 4:
                // Listeners are attached again on every bind. Each one reads
                // helper.getAdapterPosition() at tap time rather than a captured index, so inserts
                // or removals above the row do not send a stale position.
                LinearLayout info_Layout = helper.getView(R.id.item_bbs_note_lay);
                info_Layout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (mBbsInfoListener != null) {
                            mBbsInfoListener.onbbsInfo(helper.getAdapterPosition());
                        }
                    }
                });
                // Found through itemView.findViewById rather than helper.getView. The click sends
                // the diary's uid as a string, the item's dynamic_id and a fixed 1 to the
                // user-attention listener.
                ImageView item_bbs_note_avater = (ImageView) helper.itemView.findViewById(R.id.item_bbs_note_avater);
                item_bbs_note_avater.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (bbsUserAttentionListener!=null){
                            bbsUserAttentionListener.onAttention(""+item.getDiary().getUid(),item.getDynamic_id(),1);
                        }
                    }
                });
                // svip is checked before vip. For is_svip=1 and is_vip=1 the svip icon wins; for
                // is_svip=0 and is_vip=1 the vip icon shows; otherwise the badge is hidden. Every
                // branch sets visibility, so a recycled row cannot keep the previous row's badge.
                ImageView item_bbs_note_vip = (ImageView) helper.getView(R.id.item_bbs_note_vip);
                if(showType==1){
                    if(item.getUser()!=null){
                        if(item.getUser().getVip()!=null){
                            if (item.getUser().getVip().getIs_svip()==1){
                                item_bbs_note_vip.setVisibility(View.VISIBLE);
                                item_bbs_note_vip.setImageResource(R.drawable.user_svip_icon);
                            }else if (item.getUser().getVip().getIs_vip()==1){
                                item_bbs_note_vip.setVisibility(View.VISIBLE);
                                item_bbs_note_vip.setImageResource(R.drawable.user_vip_icon);
                            }else{
                                item_bbs_note_vip.setVisibility(View.GONE);
                            }
                        }else{
                            item_bbs_note_vip.setVisibility(View.GONE);
                        }
                    }else{
                        item_bbs_note_vip.setVisibility(View.GONE);
                    }
                }else{
                    // Here item.getDiary() is dereferenced without a check, so with showType other
                    // than 1 a type-4 item must carry a diary.
                    if(item.getDiary().getUser()!=null&&item.getDiary().getUser().getVip()!=null){
                        if (item.getDiary().getUser().getVip().getIs_svip()==1){
                            item_bbs_note_vip.setVisibility(View.VISIBLE);
                            item_bbs_note_vip.setImageResource(R.drawable.user_svip_icon);
                        }else if (item.getDiary().getUser().getVip().getIs_vip()==1){
                            item_bbs_note_vip.setVisibility(View.VISIBLE);
                            item_bbs_note_vip.setImageResource(R.drawable.user_vip_icon);
                        }else{
                            item_bbs_note_vip.setVisibility(View.GONE);
                        }
                    }else{
                        item_bbs_note_vip.setVisibility(View.GONE);
                    }
                }
                ImageView item_bbs_note_comment_send_avater = helper.getView(R.id.item_bbs_note_comment_send_avater);
                if(item.getDiary().getUser()!=null){
                    ImageLoader.getSingleton().displayCircleImage(context, item.getDiary().getUser().getAvatar(), item_bbs_note_avater);
                    helper.setText(R.id.item_bbs_note_nickname, item.getDiary().getUser().getNickname());
                }
                // The small avatar beside the comment composer is always the signed-in account's,
                // never the post author's.
                ImageLoader.getSingleton().displayCircleImage(context, account.getAvatar(), item_bbs_note_comment_send_avater);
                TextView item_bbs_note_other = (TextView) helper.getView(R.id.item_bbs_note_other);
                // The gate checks the diary's create_time, but getTimeRange compares the current
                // time in seconds (milliseconds divided by 1000, cast to int) with the item's
                // time_stamp. A result of "1" switches to a month-day style label built from
                // create_time; any other result is shown as returned.
                if (!TextUtils.isEmpty(item.getDiary().getCreate_time())) {
                    String timeRange = FormatCurrentDataUtils.getTimeRange((int) ((System.currentTimeMillis()) / 1000), item.getTime_stamp());
                    if (timeRange.equals("1")) {
                        // Splits on hyphen, space or colon. For a create_time shaped like A-B-C
                        // D:E:F, replace[1] is B and replace[2] is C, giving the text "B-C".
                        // create_time needs at least three parts here, or indexing replace[2]
                        // throws.
                        String[] replace = item.getDiary().getCreate_time().split("[- :]");
                        // The device name is appended after two spaces only when is_show_device is
                        // 1 and the name is non-empty; every other combination shows the time text
                        // alone.
                        if(item.getDiary().getIs_show_device()==1){
                            if(!TextUtils.isEmpty(item.getDiary().getDevice_name())){
                                item_bbs_note_other.setText(replace[1] + "-" + replace[2]+"  "+item.getDiary().getDevice_name());
                            }else{
                                item_bbs_note_other.setText(replace[1] + "-" + replace[2]);
                            }
                        }else{
                            item_bbs_note_other.setText(replace[1] + "-" + replace[2]);
                        }
                    } else {
                        if(item.getDiary().getIs_show_device()==1){
                            if(!TextUtils.isEmpty(item.getDiary().getDevice_name())){
                                item_bbs_note_other.setText(timeRange+"  "+item.getDiary().getDevice_name());
                            }else{
                                item_bbs_note_other.setText(timeRange);
                            }
                        }else{
                            item_bbs_note_other.setText(timeRange);
                        }
                    }
                }
                TextView item_bbs_note_address = (TextView) helper.getView(R.id.item_bbs_note_address);
                // The address shows only when is_show_address is 1 and the name is non-empty. All
                // three paths set visibility, so the line never carries over from a recycled row.
                if (item.getDiary().getIs_show_address() == 1) {
                    if (TextUtils.isEmpty(item.getDiary().getAddress_name())) {
                        item_bbs_note_address.setVisibility(View.GONE);
                    } else {
                        item_bbs_note_address.setVisibility(View.VISIBLE);
                        item_bbs_note_address.setText(item.getDiary().getAddress_name());
                    }
                } else {
                    item_bbs_note_address.setVisibility(View.GONE);
                }
                ExpandableTextView item_bbs_note_content = (ExpandableTextView) helper.getView(R.id.item_bbs_note_content);
                // A tap on the body text opens the detail through mBbsInfoListener, the same
                // action as the surrounding layout and the content span.
                item_bbs_note_content.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (mBbsInfoListener != null) {
                            mBbsInfoListener.onbbsInfo(helper.getAdapterPosition());
                        }
                    }
                });
                // Clickable spans in a TextView receive taps only when a movement method routes
                // touches to them; CustomMovementMethod is installed for that.
                item_bbs_note_content.setMovementMethod(CustomMovementMethod.getInstance());
                // getDimension returns pixels as a float; the int cast truncates it before it is
                // passed to initWidth.
                item_bbs_note_content.initWidth((int) context.getResources().getDimension(R.dimen.dp_306));
                item_bbs_note_content.setOpenSuffixColor(Color.parseColor("#447fac"));
                item_bbs_note_content.setCloseSuffixColor(Color.parseColor("#447fac"));
                // Set before the text, so the five-line limit is already in place when
                // setOriginalText supplies the content further down.
                item_bbs_note_content.setMaxLines(5);
                //展开和收起监听
                item_bbs_note_content.setOpenAndCloseCallback(new org.pelrinia.android.lib.widget.ExpandableTextView.OpenAndCloseCallback() {
                    @Override
                    public void onOpen() {
                        if (mBbsInfoListener != null) {
                            //点击整条全文展开
                            mBbsInfoListener.onbbsInfo(helper.getAdapterPosition());
                        }
                    }

                    @Override
                    public void onClose() {
                        if (mBbsInfoListener != null) {
                            //点击整条全文展开
                            mBbsInfoListener.onbbsInfo(helper.getAdapterPosition());
                        }
                    }
                });
                if (!TextUtils.isEmpty(item.getDiary().getContent())) {
                    // The content runs through SmileUtils first, then one ClickableSpan covers it
                    // from 0 to the raw content length, so a tap anywhere in the body opens the
                    // detail.
                    SpannableStringBuilder sp = new SpannableStringBuilder();
                    sp.append(SmileUtils.getSmiledText(context,item.getDiary().getContent()));
                    ClickableSpan contentSpan=new ClickableSpan(){
                        @Override
                        public void onClick(@NonNull View widget) {
                            if (mBbsInfoListener != null) {
                                mBbsInfoListener.onbbsInfo(helper.getAdapterPosition());
                            }
                        }
                        @Override
                        public void updateDrawState(@NonNull TextPaint ds) {
                            ds.setUnderlineText(false);
                        }
                    };
                    if(!TextUtils.isEmpty(item.getDiary().getContent())){
                        sp.setSpan(contentSpan, 0, item.getDiary().getContent().length()+0, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    }
                    item_bbs_note_content.setOriginalText(sp);
                } else {
                    // An empty builder is set when there is no content, so a recycled row never
                    // keeps the previous post's text.
                    item_bbs_note_content.setOriginalText(new SpannableStringBuilder());
                }
                RecyclerView item_bbs_note_comment_recyclerview = (RecyclerView) helper.getView(R.id.item_bbs_note_comment_recyclerview);
                View item_bbs_note_comment_line = helper.getView(R.id.item_bbs_note_comment_line);
                // The preview list is shown only for a non-null, non-empty comments list; the
                // divider line follows the same rule. Each bind builds a new
                // AttentionCommentAdapter and a new LinearLayoutManager for the nested
                // RecyclerView.
                if (item.getDiary().getComments() != null && item.getDiary().getComments().size() > 0) {
                    item_bbs_note_comment_recyclerview.setVisibility(View.VISIBLE);
                    item_bbs_note_comment_line.setVisibility(View.VISIBLE);
                    attentionCommentAdapter = new AttentionCommentAdapter(context, item.getDiary().getComments());
                    item_bbs_note_comment_recyclerview.setAdapter(attentionCommentAdapter);
                    // A tap on any comment in the preview opens the whole post's detail; the
                    // comment's own index is not passed on.
                    attentionCommentAdapter.setOnItemClickListener(new SuperBaseAdapter.OnItemClickListener() {
                        @Override
                        public void onItemClick(View view, int position) {
                            if (mBbsInfoListener != null) {
                                //点击整条全文展开
                                mBbsInfoListener.onbbsInfo(helper.getAdapterPosition());
                            }
                        }
                    });
                    item_bbs_note_comment_recyclerview.setLayoutManager(new LinearLayoutManager(context));
                } else {
                    item_bbs_note_comment_recyclerview.setVisibility(View.GONE);
                    item_bbs_note_comment_line.setVisibility(View.GONE);
                }
                LinearLayout item_bbs_note_comment_send = helper.getView(R.id.item_bbs_note_comment_send);
                // The composer row and the comment counter below both call sendCommentListener
                // with the row's position.
                item_bbs_note_comment_send.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (sendCommentListener != null) {
                            sendCommentListener.onAttentionStatus(helper.getAdapterPosition());
                        }
                    }
                });
                LinearLayout transmitLay = helper.getView(R.id.bbs_note_transmit_lay);
                LinearLayout commentLay = helper.getView(R.id.bbs_note_comment_lay);
                LinearLayout likeLay = helper.getView(R.id.bbs_note_like_lay);
                // Skipped when the item has no diary. Both ids are passed as strings built by
                // concatenation.
                transmitLay.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (transmitListener != null&&item.getDiary()!=null) {
                            transmitListener.onTransmi(""+item.getDynamic_id(),""+item.getDiary().getDiary_id());
                        }
                    }
                });
                commentLay.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (sendCommentListener != null) {
                            sendCommentListener.onAttentionStatus(helper.getAdapterPosition());
                        }
                    }
                });

                TextView likeTV = helper.getView(R.id.bbs_note_like_tv);
                ShineButton likeIcon = helper.getView(R.id.bbs_note_like_icon);
                // Initialised on every bind with the Activity, since the holder and its button are
                // reused across items.
                likeIcon.init(context);
                // Example: like_status 0 and fav_nums 4 become like_status 1 and fav_nums 5, and
                // the label shows LikeNum.favNums(5). Unliking with fav_nums 1 gives 0, and the
                // fixed label replaces the number.
                likeLay.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The listener gets the position before the local flip below, so if it
                        // reads the item it still sees the like_status from before this tap. The
                        // icon and count change at once, without waiting on the listener. A tap
                        // on an unbound holder (position -1) changes nothing: the listeners would
                        // read their list at -1.
                        if ((likeListener != null)&&(item.getDiary()!=null)&&(helper.getAdapterPosition()!=-1)){
                            likeListener.onLikeStatus(helper.getAdapterPosition());
                            if (item.getDiary().getLike_status() == 1) {//1取消 0点赞
                                item.getDiary().setLike_status(0);//取消
                                item.getDiary().setFav_nums(item.getDiary().getFav_nums()-1);
                                likeIcon.setChecked(false, true, false);
                            } else {
                                item.getDiary().setLike_status(1);//点赞
                                item.getDiary().setFav_nums(item.getDiary().getFav_nums()+1);
                                likeIcon.setChecked(true, true, false);
                            }
                            if (item.getDiary().getFav_nums()<=0){
                                likeTV.setText("赞");
                            }else {
                                likeTV.setText(LikeNum.favNums(item.getDiary().getFav_nums()));
                            }
                        }
                    }
                });
                // Setting a click listener makes the icon clickable, so taps on it are consumed by
                // the icon and never reach likeLay's listener. The same toggle is therefore
                // repeated here so both the icon and the row toggle the like.
                likeIcon.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if ((likeListener != null)&&(item.getDiary()!=null)&&(helper.getAdapterPosition()!=-1)){
                            likeListener.onLikeStatus(helper.getAdapterPosition());
                            if (item.getDiary().getLike_status() == 1) {//1取消 0点赞
                                item.getDiary().setLike_status(0);//取消
                                item.getDiary().setFav_nums(item.getDiary().getFav_nums()-1);
                                likeIcon.setChecked(false, true, false);
                            } else {
                                item.getDiary().setLike_status(1);//点赞
                                item.getDiary().setFav_nums(item.getDiary().getFav_nums()+1);
                                likeIcon.setChecked(true, true, false);
                            }
                            if (item.getDiary().getFav_nums()<=0){
                                likeTV.setText("赞");
                            }else {
                                likeTV.setText(LikeNum.favNums(item.getDiary().getFav_nums()));
                            }
                        }
                    }
                });
                // Restores the icon from the item without the animation-style flag the taps use.
                // The button is recycled and would otherwise show the previous row's like state.
                if (item.getDiary().getLike_status() == 1) {
                    likeIcon.setChecked(true, false, false);
                } else {
                    likeIcon.setChecked(false, false, false);
                }

                TextView commentNumTV = helper.getView(R.id.bbs_note_comment_tv);
                TextView transmitNumTV = helper.getView(R.id.bbs_note_transmit_tv);
                // A count of exactly 0 shows a fixed label in place of a number. Any other count
                // is formatted by LikeNum, CommentNum or TranmsitNum.
                if (item.getDiary().getFav_nums()==0){
                    likeTV.setText("赞");
                }else {
                    likeTV.setText(LikeNum.favNums(item.getDiary().getFav_nums()));
                }
                if (item.getDiary().getCmnt_nums()==0){
                    commentNumTV.setText("评论");
                }else {
                    commentNumTV.setText(CommentNum.CommentNums(item.getDiary().getCmnt_nums()));
                }
                if (item.getDiary().getForward_nums()==0){
                    transmitNumTV.setText("转发");
                }else {
                    transmitNumTV.setText(TranmsitNum.TranmsitNums(item.getDiary().getForward_nums()));
                }

                FlowLayout item_bbs_note_topic = (FlowLayout) helper.getView(R.id.item_bbs_note_topic);
                // Chips are created on every bind. Clearing first keeps a recycled FlowLayout from
                // piling the new row's chips onto the old row's.
                item_bbs_note_topic.removeAllViews();
                if (item.getDiary().getTopic() != null && item.getDiary().getTopic().size() > 0)  {
                    for (int i = 0; i < item.getDiary().getTopic().size(); i++) {
                        // Each chip is a horizontal LinearLayout holding a topic icon followed by
                        // the topic name.
                        LinearLayout linearLayout = new LinearLayout(context);
                        linearLayout.setBackgroundResource(R.drawable.shape_f7_10);
                        linearLayout.setOrientation(LinearLayout.HORIZONTAL);
                        //  linearlayout设置水平布局
                        linearLayout.setGravity(Gravity.CENTER_VERTICAL);
                        // Padding is left, top, right, bottom from dp_6, dp_3, dp_10 and dp_3.
                        // Each is converted to pixels and truncated by the int cast.
                        linearLayout.setPadding((int) context.getResources().getDimension(R.dimen.dp_6), (int) context.getResources().getDimension(R.dimen.dp_3), (int) context.getResources().getDimension(R.dimen.dp_10), (int) context.getResources().getDimension(R.dimen.dp_3));
                        //  增加textview控件的创建
                        TextView textView = new TextView(context);
                        textView.setText(item.getDiary().getTopic().get(i).getTopic_name());
                        textView.setTextColor(GetResourcesUitils.getColor(context, R.color.tv_color_73));
                        // TextView.setTextSize with a bare float uses scaled pixels, so this is
                        // 11sp.
                        textView.setTextSize(11f);
                        LinearLayout.LayoutParams params=new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                        // 设置控件距离左边控件有4dp
                        params.leftMargin=(int) context.getResources().getDimension(R.dimen.dp_4);
                        textView.setLayoutParams(params);
                        ImageView imageView = new ImageView(context);
                        imageView.setImageResource(R.drawable.bbs_topic_min);
                        // 给线性布局添加东西
                        linearLayout.addView(imageView);//  第一个参数为imageView，第二个为文字的显示
                        linearLayout.addView(textView);
                        // A final copy of the loop index for the click handler. At tap time the
                        // handler reads the item's topic list at that index, so the list must
                        // still hold that entry.
                        final int j=i;
                        linearLayout.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                TopicActivity.show(context,item.getDiary().getTopic().get(j).getTopic_id()+"");
                            }
                        });
                        item_bbs_note_topic.addView(linearLayout);
                    }
                }
                TextView attentionButton = (TextView) helper.getView(R.id.item_bbs_note_attention);
                // Both uids are turned into strings before comparing, so the author uid 42 and the
                // account uid 42 match even if the two getters return different types.
                String myuid = "" + account.getUid();
                if(item.getDiary().getUser()!=null){
                    // The button is hidden on the user's own posts. Otherwise it uses the same
                    // background and color for both states, and only the text changes between
                    // user_attention 0 and any other value.
                    if ((""+item.getDiary().getUser().getUid()).equals(myuid)) {
                        attentionButton.setVisibility(View.GONE);
                    } else {
                        attentionButton.setVisibility(View.VISIBLE);
                        //关注状态 0未关注 1已关注
                        if (item.getDiary().getUser_attention() == 0) {
                            attentionButton.setBackgroundResource(R.drawable.bg_attention_btn1);
                            attentionButton.setTextColor(GetResourcesUitils.getColor(context, R.color.tv_color_33));
                            attentionButton.setText("+关注");
                        } else {
                            attentionButton.setBackgroundResource(R.drawable.bg_attention_btn1);
                            attentionButton.setTextColor(GetResourcesUitils.getColor(context, R.color.tv_color_33));
                            attentionButton.setText("打招呼");
                        }
                        attentionButton.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                if (attentionStatusListener != null) {
                                    attentionStatusListener.onAttentionStatus(helper.getAdapterPosition());
                                }
                            }
                        });
                    }
                }
                // With an original diary present, the grid shows the original's images if it has
                // any. Otherwise it falls back to the repost's own images, and with neither it is
                // hidden.
                if(item.getOrigin_diary()!=null){
                    NineGridImageView gridImageView = (NineGridImageView) helper.getView(R.id.attention_recommend_gridimageview);
                    if (item.getOrigin_diary().getImg_arr() != null && item.getOrigin_diary().getImg_arr().size() > 0) {
                        gridImageView.setVisibility(View.VISIBLE);
                        //设置九宫格图片
                        gridImageView.setAdapter(mAdapter);
                        // Built in the same order as img_arr, so grid index i and preview index i
                        // name the same picture: the original URL comes from src and the thumbnail
                        // from thumb.
                        ArrayList<ImageInfo> imageInfo = new ArrayList<>();
                        for (int i = 0; i < item.getOrigin_diary().getImg_arr().size(); i++) {
                            ImageInfo info = new ImageInfo();
                            info.setOriginUrl(item.getOrigin_diary().getImg_arr().get(i).getSrc());
                            info.setThumbnailUrl(item.getOrigin_diary().getImg_arr().get(i).getThumb());
                            imageInfo.add(info);
                        }
                        // The original diary's user is dereferenced without a check, so an
                        // original diary with images must carry a user.
                        gridImageView.setImagesData(item.getOrigin_diary().getImg_arr(), 0,imageInfo,item.getOrigin_diary().getUser().getNickname());
                    } else {
                        if (item.getDiary().getImg_arr() != null && item.getDiary().getImg_arr().size() > 0) {
                            gridImageView.setVisibility(View.VISIBLE);
                            //设置九宫格图片
                            gridImageView.setAdapter(mAdapter);
                            ArrayList<ImageInfo> imageInfo = new ArrayList<>();
                            for (int i = 0; i < item.getDiary().getImg_arr().size(); i++) {
                                ImageInfo info = new ImageInfo();
                                info.setOriginUrl(item.getDiary().getImg_arr().get(i).getSrc());
                                info.setThumbnailUrl(item.getDiary().getImg_arr().get(i).getThumb());
                                imageInfo.add(info);
                            }
                            if(item.getDiary().getUser()!=null){
                                gridImageView.setImagesData(item.getDiary().getImg_arr(), 0,imageInfo,item.getDiary().getUser().getNickname());
                            }
                        } else {
                            gridImageView.setVisibility(View.GONE);
                        }
                    }
                    ExpandableTextView expand = (ExpandableTextView) helper.getView(R.id.expandable_text);
                    if (TextUtils.isEmpty(item.getOrigin_diary().getContent())) {
                        expand.setVisibility(View.GONE);
                    } else {
                        // The text is assembled as the original author's nickname, then " : ",
                        // then each topic as a tag, then the smiley-processed content.
                        SpannableStringBuilder sp = new SpannableStringBuilder();
                        sp.append(item.getOrigin_diary().getUser().getNickname());
                        sp.append(" : ");
                        //当前话题在文本中的起始位置
                        int topicStart= item.getOrigin_diary().getUser().getNickname().length()+0+3;
                        if (item.getOrigin_diary().getTopic() != null && item.getOrigin_diary().getTopic().size() > 0) {
                            for (int i = 0; i < item.getOrigin_diary().getTopic().size(); i++) {
                                sp.append("#" +item.getOrigin_diary().getTopic().get(i).getTopic_name() + " ");
                                // A final copy of the loop index for the span's click handler. At
                                // tap time the handler reads the original diary's topic list at
                                // that index.
                                final int j=i;
                                //可以点击的话题
                                ClickableSpan contentSpan=new ClickableSpan(){
                                    @Override
                                    public void onClick(@NonNull View widget) {
                                        TopicActivity.show(context,""+item.getOrigin_diary().getTopic().get(j).getTopic_id());
                                    }
                                    @Override
                                    public void updateDrawState(@NonNull TextPaint ds) {
                                        ds.setUnderlineText(false);
                                    }
                                };
                                // Each topic is appended as "#" + name + " ", two characters
                                // longer than the name. So the span runs from topicStart to
                                // topicStart + 2 + name length and covers the hash and the trailing
                                // space. With topicStart at 5 and topic "xyz", the span is [5, 10)
                                // over "#xyz ".
                                int length = topicStart+2;
                                // Each topic gets two spans over the same range: a ClickableSpan
                                // that opens TopicActivity with the topic id, and a color span.
                                // Both are EXCLUSIVE_EXCLUSIVE, so text added later does not grow
                                // into them.
                                sp.setSpan(contentSpan, topicStart, length+item.getOrigin_diary().getTopic().get(i).getTopic_name().length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                                sp.setSpan(new ForegroundColorSpan(Color.parseColor("#447fac")),topicStart, length+item.getOrigin_diary().getTopic().get(i).getTopic_name().length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                                // Moves topicStart past the chunk just appended; from the example
                                // above topicStart becomes 10 for the next topic. Any change to the
                                // "#" or " " in the append above must be matched here, or later
                                // spans land on the wrong characters.
                                topicStart=topicStart+2+item.getOrigin_diary().getTopic().get(i).getTopic_name().length();
                            }
                        }
                        if (!TextUtils.isEmpty(item.getOrigin_diary().getContent())) {
                            sp.append(SmileUtils.getSmiledText(context,item.getOrigin_diary().getContent()));
                            // Colors only the nickname, range 0 to nickname length.
                            // EXCLUSIVE_INCLUSIVE lets the span grow over text inserted exactly at
                            // its end, but the appends before this call are already in place.
                            sp.setSpan(new ForegroundColorSpan(GetResourcesUitils.getColor(context,R.color.topic_push_color2)), 0, item.getOrigin_diary().getUser().getNickname().length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
                        }

                        expand.setMovementMethod(CustomMovementMethod.getInstance());
                        expand.setText(sp);
                        expand.setVisibility(View.VISIBLE);

                        expand.setMovementMethod(CustomMovementMethod.getInstance());
                        expand.initWidth((int) context.getResources().getDimension(R.dimen.dp_306));
                        // Both suffixes use the same label. setCloseInNewLine(true) puts the close
                        // suffix on its own line.
                        expand.setOpenSuffix("查看全文");
                        expand.setCloseSuffix("查看全文");
                        expand.setOpenSuffixColor(Color.parseColor("#447fac"));
                        expand.setCloseSuffixColor(Color.parseColor("#447fac"));
                        expand.setCloseInNewLine(true);
                        //展开和收起监听
                        expand.setOpenAndCloseCallback(new org.pelrinia.android.lib.widget.ExpandableTextView.OpenAndCloseCallback() {
                            // These callbacks use getBindingAdapterPosition, which gives the
                            // position within this adapter. It matches getAdapterPosition as long
                            // as the adapter is not nested in a ConcatAdapter.
                            @Override
                            public void onOpen() {
                                if (mBbsInfoListener != null) {
                                    //点击整条全文展开
                                    mBbsInfoListener.onbbsInfo(helper.getBindingAdapterPosition());
                                }
                            }

                            @Override
                            public void onClose() {
                                if (mBbsInfoListener != null) {
                                    //点击整条全文展开
                                    mBbsInfoListener.onbbsInfo(helper.getBindingAdapterPosition());
                                }
                            }
                        });
                        expand.setMaxLines(5);
                        // setOriginalText supplies the text the widget folds to five lines. The
                        // setText call above only fills the view first.
                        expand.setOriginalText(sp);
                        expand.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (mBbsInfoListener != null) {
                                    //点击整条全文跳转到详情
                                    mBbsInfoListener.onbbsInfo(helper.getBindingAdapterPosition());
                                }
                            }
                        });
                        // Long press opens a two-entry option dialog. Returning true consumes the
                        // press, so the view's click listener does not also fire.
                        expand.setOnLongClickListener(new View.OnLongClickListener() {
                            @Override
                            public boolean onLongClick(View v) {
                                ArrayList<String> listString=new ArrayList<>();
                                listString.add("复制");
                                listString.add("举报");
                                OptionCenterDialog optionCenterDialog=new OptionCenterDialog();
                                optionCenterDialog.show(context,listString);
                                optionCenterDialog.setItemClickListener(new AdapterView.OnItemClickListener() {
                                    @Override
                                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                        // Position 0 is the first entry and copies; any other
                                        // position files a report.
                                        if(position==0){
                                            // Copies the pressed original post's text.
                                            ClipboardManager clipboardManager=(ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
                                            clipboardManager.setText(expand.getText().toString());
                                            ToastView.toast(context,"已复制到粘贴板");
                                        }else{
                                            // The reporter uid is read fresh from AccountManager
                                            // here, not from the cached account field. The
                                            // reported ids are the repost diary's uid, diary_id
                                            // and the item's dynamic_id, all as strings.
                                            ReportActivity.show(context,""+AccountManager.getInstance(context).getAccount().getUid(),"3",""+item.getDiary().getUid(),"",""+item.getDiary().getDiary_id(),""+item.getDynamic_id(),"","","");
                                        }
                                        // Dismissed after either choice, so the dialog never stays
                                        // open after a selection.
                                        optionCenterDialog.dismiss();
                                    }
                                });
                                return true;
                            }
                        });
                    }
                    LinearLayout attentionBbsLay = (LinearLayout) helper.getView(R.id.attention_bbs_ll);
                    // Same view id as expand above. View.setOnClickListener replaces the earlier
                    // listener, so from here on a tap on the text calls mBbsTopicListener with the
                    // original's origin_dynamic_id.
                    TextView expandableText = (TextView) helper.getView(R.id.expandable_text);
                    expandableText.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (mBbsTopicListener != null&&item.getOrigin_diary()!=null) {
                                mBbsTopicListener.onbbsTopic(helper.getBindingAdapterPosition(), ""+item.getOrigin_diary().getOrigin_dynamic_id());
                            }
                        }
                    });
                    // A tap anywhere on the original-post block sends the row position and the
                    // original's origin_dynamic_id as a string.
                    attentionBbsLay.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (mBbsTopicListener != null&&item.getOrigin_diary()!=null) {
                                mBbsTopicListener.onbbsTopic(helper.getBindingAdapterPosition(), ""+item.getOrigin_diary().getOrigin_dynamic_id());
                            }
                        }
                    });
                }else{
                    // With no original diary, the text slot shows a fixed notice and the image
                    // grid is hidden.
                    TextView expandableText = (TextView) helper.getView(R.id.expandable_text);
                    expandableText.setVisibility(View.VISIBLE);
                    expandableText.setText("抱歉，该帖子已被删除");
                    NineGridImageView gridImageView = (NineGridImageView) helper.getView(R.id.attention_recommend_gridimageview);
                    gridImageView.setVisibility(View.GONE);
                }
                break;
            default:
                // Handles every type other than 4. The header, time, address, counters, topics and
                // follow button follow the same rules as above, but images come from the diary
                // itself.
                LinearLayout info_Layout4 = helper.getView(R.id.item_bbs_note_lay);
                info_Layout4.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (mBbsInfoListener != null) {
                            mBbsInfoListener.onbbsInfo(helper.getAdapterPosition());
                        }
                    }
                });
                // Same lookup and click as the type-4 avatar: diary uid as a string, the item's
                // dynamic_id and a fixed 1.
                ImageView item_bbs_note_avater4 = (ImageView) helper.itemView.findViewById(R.id.item_bbs_note_avater);
                item_bbs_note_avater4.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (bbsUserAttentionListener!=null){
                            bbsUserAttentionListener.onAttention(""+item.getDiary().getUid(),item.getDynamic_id(),1);
                        }
                    }
                });
                ImageView item_bbs_note_vip1 = (ImageView) helper.getView(R.id.item_bbs_note_vip);
                if(showType==1){
                    if(item.getUser()!=null){
                        if(item.getUser().getVip()!=null){
                            if (item.getUser().getVip().getIs_svip()==1){
                                item_bbs_note_vip1.setVisibility(View.VISIBLE);
                                item_bbs_note_vip1.setImageResource(R.drawable.user_svip_icon);
                            }else if (item.getUser().getVip().getIs_vip()==1){
                                item_bbs_note_vip1.setVisibility(View.VISIBLE);
                                item_bbs_note_vip1.setImageResource(R.drawable.user_vip_icon);
                            }else{
                                item_bbs_note_vip1.setVisibility(View.GONE);
                            }
                        }else{
                            item_bbs_note_vip1.setVisibility(View.GONE);
                        }
                    }else{
                        item_bbs_note_vip1.setVisibility(View.GONE);
                    }
                }else{
                    if(item.getDiary().getUser()!=null&&item.getDiary().getUser().getVip()!=null){
                        if (item.getDiary().getUser().getVip().getIs_svip()==1){
                            item_bbs_note_vip1.setVisibility(View.VISIBLE);
                            item_bbs_note_vip1.setImageResource(R.drawable.user_svip_icon);
                        }else if (item.getDiary().getUser().getVip().getIs_vip()==1){
                            item_bbs_note_vip1.setVisibility(View.VISIBLE);
                            item_bbs_note_vip1.setImageResource(R.drawable.user_vip_icon);
                        }else{
                            item_bbs_note_vip1.setVisibility(View.GONE);
                        }
                    }else{
                        item_bbs_note_vip1.setVisibility(View.GONE);
                    }
                }
                ImageView item_bbs_note_comment_send_avater4 = helper.getView(R.id.item_bbs_note_comment_send_avater);
                if(item.getDiary().getUser()!=null){
                    ImageLoader.getSingleton().displayCircleImage(context, item.getDiary().getUser().getAvatar(), item_bbs_note_avater4);
                    helper.setText(R.id.item_bbs_note_nickname, item.getDiary().getUser().getNickname());
                }
                ImageLoader.getSingleton().displayCircleImage(context, account.getAvatar(), item_bbs_note_comment_send_avater4);
                TextView item_bbs_note_other4 = (TextView) helper.getView(R.id.item_bbs_note_other);
                // Same gate and "1" sentinel as the type-4 branch. create_time must split into at
                // least three parts whenever getTimeRange returns "1".
                if (!TextUtils.isEmpty(item.getDiary().getCreate_time())) {
                    String timeRange = FormatCurrentDataUtils.getTimeRange((int) ((System.currentTimeMillis()) / 1000), item.getTime_stamp());
                    if (timeRange.equals("1")) {
                        String[] replace = item.getDiary().getCreate_time().split("[- :]");
                        if(item.getDiary().getIs_show_device()==1){
                            if(!TextUtils.isEmpty(item.getDiary().getDevice_name())){
                                item_bbs_note_other4.setText(replace[1] + "-" + replace[2]+"  "+item.getDiary().getDevice_name());
                            }else{
                                item_bbs_note_other4.setText(replace[1] + "-" + replace[2]);
                            }
                        }else{
                            item_bbs_note_other4.setText(replace[1] + "-" + replace[2]);
                        }
                    } else {
                        if(item.getDiary().getIs_show_device()==1){
                            if(!TextUtils.isEmpty(item.getDiary().getDevice_name())){
                                item_bbs_note_other4.setText(timeRange+"  "+item.getDiary().getDevice_name());
                            }else{
                                item_bbs_note_other4.setText(timeRange);
                            }
                        }else{
                            item_bbs_note_other4.setText(timeRange);
                        }
                    }
                    String[] replace = item.getDiary().getCreate_time().split("[- :]");
                }
                TextView item_bbs_note_address4 = (TextView) helper.getView(R.id.item_bbs_note_address);
                if (item.getDiary().getIs_show_address() == 1) {
                    if (TextUtils.isEmpty(item.getDiary().getAddress_name())) {
                        item_bbs_note_address4.setVisibility(View.GONE);
                    } else {
                        item_bbs_note_address4.setVisibility(View.VISIBLE);
                        item_bbs_note_address4.setText(item.getDiary().getAddress_name());
                    }
                } else {
                    item_bbs_note_address4.setVisibility(View.GONE);
                }
                NineGridImageView gridView = (NineGridImageView) helper.getView(R.id.attention_recommend_gridimageview);
                // Shows the diary's own images, with ImageInfo built in the same order as img_arr
                // so preview indices match the grid.
                if (item.getDiary().getImg_arr() != null && item.getDiary().getImg_arr().size() > 0) {
                    gridView.setVisibility(View.VISIBLE);
                    //设置九宫格图片
                    gridView.setAdapter(mAdapter);
                    ArrayList<ImageInfo> imageInfo = new ArrayList<>();
                    for (int i = 0; i < item.getDiary().getImg_arr().size(); i++) {
                        ImageInfo info = new ImageInfo();
                        info.setOriginUrl(item.getDiary().getImg_arr().get(i).getSrc());
                        info.setThumbnailUrl(item.getDiary().getImg_arr().get(i).getThumb());
                        imageInfo.add(info);
                    }
                    if(item.getDiary().getUser()!=null){
                        gridView.setImagesData(item.getDiary().getImg_arr(), 0,imageInfo,item.getDiary().getUser().getNickname());
                    }
                } else {
                    gridView.setVisibility(View.GONE);
                }
                ExpandableTextView item_TextView = (ExpandableTextView) helper.getView(R.id.item_bbs_note_content);
                // The handler does nothing, but setting it makes the text clickable. Taps on the
                // body are therefore consumed here and do not reach the item_bbs_note_lay parent.
                item_TextView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                    }
                });
                item_TextView.setMovementMethod(CustomMovementMethod.getInstance());
                item_TextView.initWidth((int) context.getResources().getDimension(R.dimen.dp_306));
                item_TextView.setOpenSuffixColor(Color.parseColor("#447fac"));
                item_TextView.setCloseSuffixColor(Color.parseColor("#447fac"));
                item_TextView.setMaxLines(5);
                //展开和收起监听
                item_TextView.setOpenAndCloseCallback(new org.pelrinia.android.lib.widget.ExpandableTextView.OpenAndCloseCallback() {
                    @Override
                    public void onOpen() {
                        if (mBbsInfoListener != null) {
                            //点击整条全文展开
                            mBbsInfoListener.onbbsInfo(helper.getAdapterPosition());
                        }
                    }
                    @Override
                    public void onClose() {
                        if (mBbsInfoListener != null) {
                            //点击整条全文展开
                            mBbsInfoListener.onbbsInfo(helper.getAdapterPosition());
                        }
                    }
                });
                // Body text is the diary's content; without diary or content it is emptied.
                if (item.getDiary()!=null&&!TextUtils.isEmpty(item.getDiary().getContent())) {
                    SpannableStringBuilder sp = new SpannableStringBuilder();
                    sp.append(SmileUtils.getSmiledText(context,item.getDiary().getContent()));
                    // One span over the whole content, as in the type-4 branch. It opens the
                    // detail through mBbsInfoListener at tap time.
                    ClickableSpan contentSpan=new ClickableSpan(){
                        @Override
                        public void onClick(@NonNull View widget) {
                            if (mBbsInfoListener != null) {
                                mBbsInfoListener.onbbsInfo(helper.getAdapterPosition());
                            }
                        }
                        @Override
                        public void updateDrawState(@NonNull TextPaint ds) {
                            ds.setUnderlineText(false);
                        }
                    };
                    if(!TextUtils.isEmpty(item.getDiary().getContent())){
                        sp.setSpan(contentSpan, 0, item.getDiary().getContent().length()+0, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    }
                    item_TextView.setOriginalText(sp);
                } else {
                    item_TextView.setOriginalText(new SpannableStringBuilder());
                }
                RecyclerView item_bbs_note_comment_recyclerview4 = (RecyclerView) helper.getView(R.id.item_bbs_note_comment_recyclerview);
                View item_bbs_note_comment_line5 = helper.getView(R.id.item_bbs_note_comment_line);
                if (item.getDiary().getComments() != null && item.getDiary().getComments().size() > 0) {
                    item_bbs_note_comment_recyclerview4.setVisibility(View.VISIBLE);
                    item_bbs_note_comment_line5.setVisibility(View.VISIBLE);
                    attentionCommentAdapter = new AttentionCommentAdapter(context, item.getDiary().getComments());
                    item_bbs_note_comment_recyclerview4.setAdapter(attentionCommentAdapter);
                    // A tap on a comment in this preview is consumed and does nothing.
                    attentionCommentAdapter.setOnItemClickListener(new SuperBaseAdapter.OnItemClickListener() {
                        @Override
                        public void onItemClick(View view, int position) {
                        }
                    });
                    item_bbs_note_comment_recyclerview4.setLayoutManager(new LinearLayoutManager(context));
                } else {
                    item_bbs_note_comment_recyclerview4.setVisibility(View.GONE);
                    item_bbs_note_comment_line5.setVisibility(View.GONE);
                }
                LinearLayout item_bbs_note_comment_send4 = helper.getView(R.id.item_bbs_note_comment_send);
                // The composer row and the comment counter both call
                // sendCommentListener.onAttentionStatus with the row's position.
                item_bbs_note_comment_send4.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (sendCommentListener != null) {
                            sendCommentListener.onAttentionStatus(helper.getAdapterPosition());
                        }
                    }
                });
                LinearLayout transmitLay4 = helper.getView(R.id.bbs_note_transmit_lay);
                LinearLayout commentLay4 = helper.getView(R.id.bbs_note_comment_lay);
                LinearLayout likeLay4 = helper.getView(R.id.bbs_note_like_lay);
                transmitLay4.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (transmitListener != null&&item.getDiary()!=null) {
                            transmitListener.onTransmi(""+item.getDynamic_id(),""+item.getDiary().getDiary_id());
                        }
                    }
                });
                commentLay4.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (sendCommentListener != null) {
                            sendCommentListener.onAttentionStatus(helper.getAdapterPosition());
                        }
                    }
                });
                TextView likeTV4 = helper.getView(R.id.bbs_note_like_tv);
                ShineButton likeIcon4 = helper.getView(R.id.bbs_note_like_icon);
                likeIcon4.init(context);
                // Same toggle as the type-4 branch. The local like_status and fav_nums change at
                // once, and the icon and label follow from the new values.
                likeLay4.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if ((likeListener != null)&&(item.getDiary()!=null)&&(helper.getAdapterPosition()!=-1)){
                            likeListener.onLikeStatus(helper.getAdapterPosition());
                            if (item.getDiary().getLike_status() == 1) {//1取消 0点赞
                                item.getDiary().setLike_status(0);//取消
                                item.getDiary().setFav_nums(item.getDiary().getFav_nums()-1);
                                likeIcon4.setChecked(false, true, false);
                            } else {
                                item.getDiary().setLike_status(1);//点赞
                                item.getDiary().setFav_nums(item.getDiary().getFav_nums()+1);
                                likeIcon4.setChecked(true, true, false);
                            }
                            if (item.getDiary().getFav_nums()<=0){
                                likeTV4.setText("赞");
                            }else {
                                likeTV4.setText(LikeNum.favNums(item.getDiary().getFav_nums()));
                            }
                        }
                    }
                });
                // Repeated on the icon because a clickable child takes its own taps and likeLay4's
                // listener would not see them.
                likeIcon4.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if ((likeListener != null)&&(item.getDiary()!=null)&&(helper.getAdapterPosition()!=-1)){
                            likeListener.onLikeStatus(helper.getAdapterPosition());
                            if (item.getDiary().getLike_status() == 1) {//1取消 0点赞
                                item.getDiary().setLike_status(0);//取消
                                item.getDiary().setFav_nums(item.getDiary().getFav_nums()-1);
                                likeIcon4.setChecked(false, true, false);
                            } else {
                                item.getDiary().setLike_status(1);//点赞
                                item.getDiary().setFav_nums(item.getDiary().getFav_nums()+1);
                                likeIcon4.setChecked(true, true, false);
                            }
                            if (item.getDiary().getFav_nums()<=0){
                                likeTV4.setText("赞");
                            }else {
                                likeTV4.setText(LikeNum.favNums(item.getDiary().getFav_nums()));
                            }
                        }
                    }
                });
                if (item.getDiary().getLike_status() == 1) {
                    likeIcon4.setChecked(true, false, false);
                } else {
                    likeIcon4.setChecked(false, false, false);
                }
                TextView commentNumTV4 = helper.getView(R.id.bbs_note_comment_tv);
                TextView transmitNumTV4 = helper.getView(R.id.bbs_note_transmit_tv);
                // Zero or a negative count shows the fixed label; positive counts go through
                // LikeNum.favNums.
                if (item.getDiary().getFav_nums()<=0){
                    likeTV4.setText("赞");
                }else {
                    likeTV4.setText(LikeNum.favNums(item.getDiary().getFav_nums()));
                }
                if (item.getDiary().getCmnt_nums()==0){
                    commentNumTV4.setText("评论");
                }else {
                    commentNumTV4.setText(CommentNum.CommentNums(item.getDiary().getCmnt_nums()));
                }
                if (item.getDiary().getForward_nums()==0){
                    transmitNumTV4.setText("转发");
                }else {
                    transmitNumTV4.setText(TranmsitNum.TranmsitNums(item.getDiary().getForward_nums()));
                }
                FlowLayout item_bbs_note_topic2 = (FlowLayout) helper.getView(R.id.item_bbs_note_topic);
                // Cleared before rebuilding so chips from the row's previous item do not remain.
                item_bbs_note_topic2.removeAllViews();
                if (item.getDiary().getTopic() != null && item.getDiary().getTopic().size() > 0)  {
                    for (int i = 0; i < item.getDiary().getTopic().size(); i++) {
                        LinearLayout linearLayout = new LinearLayout(context);
                        linearLayout.setBackgroundResource(R.drawable.shape_f7_10);
                        linearLayout.setOrientation(LinearLayout.HORIZONTAL);
                        //  linearlayout设置水平布局
                        linearLayout.setGravity(Gravity.CENTER_VERTICAL);
                        linearLayout.setPadding((int) context.getResources().getDimension(R.dimen.dp_6), (int) context.getResources().getDimension(R.dimen.dp_3), (int) context.getResources().getDimension(R.dimen.dp_10), (int) context.getResources().getDimension(R.dimen.dp_3));
                        //  增加textview控件的创建
                        TextView textView = new TextView(context);
                        textView.setText(item.getDiary().getTopic().get(i).getTopic_name());
                        textView.setTextColor(GetResourcesUitils.getColor(context, R.color.tv_color_73));
                        textView.setTextSize(11f);
                        LinearLayout.LayoutParams params=new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                        // 设置控件距离左边控件有4dp
                        params.leftMargin=(int) context.getResources().getDimension(R.dimen.dp_4);
                        textView.setLayoutParams(params);
                        ImageView imageView = new ImageView(context);
                        imageView.setImageResource(R.drawable.bbs_topic_min);
                        // 给线性布局添加东西
                        linearLayout.addView(imageView);//  第一个参数为imageView，第二个为文字的显示
                        linearLayout.addView(textView);
                        final int j=i;
                        linearLayout.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                TopicActivity.show(context,""+item.getDiary().getTopic().get(j).getTopic_id());
                            }
                        });
                        item_bbs_note_topic2.addView(linearLayout);
                    }
                }
                TextView attentionButton2 = (TextView) helper.getView(R.id.item_bbs_note_attention);
                // Compared as strings, as in the type-4 branch. The button is hidden on the
                // signed-in user's own posts.
                String myuid2 = "" + account.getUid();
                if(item.getDiary().getUser()!=null){
                    if ((""+item.getDiary().getUser().getUid()).equals(myuid2)) {
                        attentionButton2.setVisibility(View.GONE);
                    } else {
                        attentionButton2.setVisibility(View.VISIBLE);
                        //关注状态 0未关注 1已关注
                        if (item.getDiary().getUser_attention() == 0) {
                            attentionButton2.setBackgroundResource(R.drawable.bg_attention_btn1);
                            attentionButton2.setTextColor(GetResourcesUitils.getColor(context, R.color.tv_color_33));
                            attentionButton2.setText("+关注");
                        } else {
                            attentionButton2.setBackgroundResource(R.drawable.bg_attention_btn1);
                            attentionButton2.setTextColor(GetResourcesUitils.getColor(context, R.color.tv_color_33));
                            attentionButton2.setText("打招呼");
                        }
                        attentionButton2.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                if (attentionStatusListener != null) {
                                    attentionStatusListener.onAttentionStatus(helper.getAdapterPosition());
                                }
                            }
                        });
                    }
                }
                break;
        }
        // Runs for both item types, so both layouts must contain these four ids.
        LinearLayout study_card_lay = (LinearLayout) helper.getView(R.id.item_study_card_lay);
        RelativeLayout crowd_study_rl = (RelativeLayout) helper.getView(R.id.item_crowd_study_rl);
        RelativeLayout time_study_rl = (RelativeLayout) helper.getView(R.id.item_time_study_rl);
        RelativeLayout room_study_rl = (RelativeLayout) helper.getView(R.id.item_room_study_rl);
        // The card needs both a non-null underway study and a non-zero type. A study with null
        // data still shows the card but leaves its three inner sections as they were.
        if (item.getUnderway_study() != null  && type !=0 ) {
            if(item.getUnderway_study() != null && item.getUnderway_study().getData() !=null){
                study_card_lay.setVisibility(View.VISIBLE);
                // study_type 1, 2 and 3 each show one section and hide the other two. Any other
                // value leaves the sections unchanged from the row's previous bind.
                if(item.getUnderway_study().getStudy_type() == 1){
                    crowd_study_rl.setVisibility(View.VISIBLE);
                    time_study_rl.setVisibility(View.GONE);
                    room_study_rl.setVisibility(View.GONE);
                    // All three section clicks pass the tapped view, the item's study bean and the
                    // row's position to onTimingStudyListener.
                    crowd_study_rl.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            if(onTimingStudyListener!= null) {
                                onTimingStudyListener.onTimingStudy(view, item.getUnderway_study(), helper.getAdapterPosition());
                            }
                        }
                    });
                    //群头像
                    ImageView crowd_avatar = (ImageView) helper.getView(R.id.item_crowd_avatar);
                    GridView grid_crowd_avatar = (GridView) helper.getView(R.id.item_grid_crowd_avatar);
                    // A non-empty crowds_avatar shows as a single circular image. Otherwise, when
                    // there are member avatars, a grid of them replaces it. With neither, both
                    // views keep their earlier visibility.
                    if (!TextUtils.isEmpty(item.getUnderway_study().getData().getCrowds_avatar())){
                        grid_crowd_avatar.setVisibility(View.GONE);
                        crowd_avatar.setVisibility(View.VISIBLE);
                        ImageLoader.getSingleton().displayCircleImage(crowd_avatar.getContext(),item.getUnderway_study().getData().getCrowds_avatar(),crowd_avatar);
                    }else {
                        // A new grid adapter is made on each bind; it loads each avatar string as
                        // a circular image.
                        GridImageViewAdapter adapter = new GridImageViewAdapter<String>() {
                            @Override
                            protected void onDisplayImage(Context context, ImageView imageView, String s) {
                                ImageLoader.getSingleton().displayCircleImage(context, s, imageView);
                            }
                        };
                        if (item.getUnderway_study().getData().getGet_member_avatar() != null && item.getUnderway_study().getData().getGet_member_avatar().size() > 0){
                            crowd_avatar.setVisibility(View.GONE);
                            grid_crowd_avatar.setVisibility(View.VISIBLE);
                            grid_crowd_avatar.setAdapter(adapter);
                            // Collects only the avatar string of each member bean, in list order,
                            // for the grid.
                            List<String> memberAvatars = new ArrayList<>();
                            for (int j = 0; j < item.getUnderway_study().getData().getGet_member_avatar().size(); j++) {
                                CrowdMemberAvatarBean crowdMemberAvatarBean = item.getUnderway_study().getData().getGet_member_avatar().get(j);
                                String avatar = crowdMemberAvatarBean.getAvatar();
                                memberAvatars.add(avatar);
                            }
                            grid_crowd_avatar.setImagesData(memberAvatars);
                        }
                    }
                    helper.setText(R.id.item_crowd_name,"学习群："+item.getUnderway_study().getData().getName());
                    helper.setText(R.id.item_crowd_study_num,item.getUnderway_study().getData().getCurrent_study_sum()+"人学习中");
                }else  if(item.getUnderway_study().getStudy_type() == 2){
                    crowd_study_rl.setVisibility(View.GONE);
                    time_study_rl.setVisibility(View.VISIBLE);
                    room_study_rl.setVisibility(View.GONE);
                    time_study_rl.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            if(onTimingStudyListener!= null) {
                                onTimingStudyListener.onTimingStudy(view, item.getUnderway_study(), helper.getAdapterPosition());
                            }
                        }
                    });
                    helper.setText(R.id.item_time_name,"教室："+item.getUnderway_study().getData().getName());
                    // total_nums is joined directly with the suffix text, so 7 gives "7" followed
                    // by the suffix.
                    helper.setText(R.id.item_time_study_num,item.getUnderway_study().getData().getTotal_nums()+"人正在学习中");
                    CircleImageView avatar1 = (CircleImageView) helper.getView(R.id.item_time_study_avatar1);
                    CircleImageView avatar2 = (CircleImageView) helper.getView(R.id.item_time_study_avatar2);
                    CircleImageView avatar3 = (CircleImageView) helper.getView(R.id.item_time_study_avatar3);
                    CircleImageView avatar4 = (CircleImageView) helper.getView(R.id.item_time_study_avatar4);

                    // Up to four avatars (the first four of a longer list); slots past the list
                    // size are hidden.
                    if(item.getUnderway_study().getData().getAvatar() !=null && item.getUnderway_study().getData().getAvatar().size()>0){
                        if(item.getUnderway_study().getData().getAvatar().size() >=4){
                            avatar1.setVisibility(View.VISIBLE);
                            avatar2.setVisibility(View.VISIBLE);
                            avatar3.setVisibility(View.VISIBLE);
                            avatar4.setVisibility(View.VISIBLE);
                            // Glide.with(context) on the Activity ties these loads to the
                            // Activity's lifecycle. Each slot index matches the list index, 0 to
                            // 3.
                            Glide.with(context).load(item.getUnderway_study().getData().getAvatar().get(0)).into(avatar1);
                            Glide.with(context).load(item.getUnderway_study().getData().getAvatar().get(1)).into(avatar2);
                            Glide.with(context).load(item.getUnderway_study().getData().getAvatar().get(2)).into(avatar3);
                            Glide.with(context).load(item.getUnderway_study().getData().getAvatar().get(3)).into(avatar4);
                        }else  if(item.getUnderway_study().getData().getAvatar().size() ==3){
                            avatar1.setVisibility(View.VISIBLE);
                            avatar2.setVisibility(View.VISIBLE);
                            avatar3.setVisibility(View.VISIBLE);
                            avatar4.setVisibility(View.GONE);
                            Glide.with(context).load(item.getUnderway_study().getData().getAvatar().get(0)).into(avatar1);
                            Glide.with(context).load(item.getUnderway_study().getData().getAvatar().get(1)).into(avatar2);
                            Glide.with(context).load(item.getUnderway_study().getData().getAvatar().get(2)).into(avatar3);
                        }else  if(item.getUnderway_study().getData().getAvatar().size() ==2){
                            avatar1.setVisibility(View.VISIBLE);
                            avatar2.setVisibility(View.VISIBLE);
                            avatar3.setVisibility(View.GONE);
                            avatar4.setVisibility(View.GONE);
                            Glide.with(context).load(item.getUnderway_study().getData().getAvatar().get(0)).into(avatar1);
                            Glide.with(context).load(item.getUnderway_study().getData().getAvatar().get(1)).into(avatar2);
                        }else  if(item.getUnderway_study().getData().getAvatar().size() ==1){
                            avatar1.setVisibility(View.VISIBLE);
                            avatar2.setVisibility(View.GONE);
                            avatar3.setVisibility(View.GONE);
                            avatar4.setVisibility(View.GONE);
                            Glide.with(context).load(item.getUnderway_study().getData().getAvatar().get(0)).into(avatar1);
                        }
                    }
                }else if(item.getUnderway_study().getStudy_type() == 3){
                    crowd_study_rl.setVisibility(View.GONE);
                    time_study_rl.setVisibility(View.GONE);
                    room_study_rl.setVisibility(View.VISIBLE);
                    room_study_rl.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            if(onTimingStudyListener!= null) {
                                onTimingStudyListener.onTimingStudy(view, item.getUnderway_study(), helper.getAdapterPosition());
                            }
                        }
                    });
                    helper.setText(R.id.item_room_name,"视频自习室："+item.getUnderway_study().getData().getName());
                    // Open and close times are joined with " - " as given, with no formatting.
                    helper.setText(R.id.item_room_time,item.getUnderway_study().getData().getOpen_time()
                            +" - "+item.getUnderway_study().getData().getClose_time());
                    CircleImageView room_avatar1 = (CircleImageView) helper.getView(R.id.item_room_study_avatar1);
                    CircleImageView room_avatar2 = (CircleImageView) helper.getView(R.id.item_room_study_avatar2);
                    CircleImageView room_avatar3  = (CircleImageView) helper.getView(R.id.item_room_study_avatar3);
                    CircleImageView room_avatar4 = (CircleImageView) helper.getView(R.id.item_room_study_avatar4);
                    // Empty seats show the room_list_zuo drawable instead of being hidden. A null
                    // or empty member list fills all four slots with it; more than four members
                    // show the first four.
                    if(item.getUnderway_study().getData().getMember() !=null && item.getUnderway_study().getData().getMember().size()>0){
                        if(item.getUnderway_study().getData().getMember().size() >=4){
                            Glide.with(context).load(item.getUnderway_study().getData().getMember().get(0).getAvatar()).into(room_avatar1);
                            Glide.with(context).load(item.getUnderway_study().getData().getMember().get(1).getAvatar()).into(room_avatar2);
                            Glide.with(context).load(item.getUnderway_study().getData().getMember().get(2).getAvatar()).into(room_avatar3);
                            Glide.with(context).load(item.getUnderway_study().getData().getMember().get(3).getAvatar()).into(room_avatar4);
                        }else  if(item.getUnderway_study().getData().getMember().size() ==3){
                            Glide.with(context).load(item.getUnderway_study().getData().getMember().get(0).getAvatar()).into(room_avatar1);
                            Glide.with(context).load(item.getUnderway_study().getData().getMember().get(1).getAvatar()).into(room_avatar2);
                            Glide.with(context).load(item.getUnderway_study().getData().getMember().get(2).getAvatar()).into(room_avatar3);
                            room_avatar4.setImageResource(R.drawable.room_list_zuo);
                        }else  if(item.getUnderway_study().getData().getMember().size() ==2){
                            Glide.with(context).load(item.getUnderway_study().getData().getMember().get(0).getAvatar()).into(room_avatar1);
                            Glide.with(context).load(item.getUnderway_study().getData().getMember().get(1).getAvatar()).into(room_avatar2);
                            room_avatar3.setImageResource(R.drawable.room_list_zuo);
                            room_avatar4.setImageResource(R.drawable.room_list_zuo);
                        }else  if(item.getUnderway_study().getData().getMember().size() ==1){
                            Glide.with(context).load(item.getUnderway_study().getData().getMember().get(0).getAvatar()).into(room_avatar1);
                            room_avatar2.setImageResource(R.drawable.room_list_zuo);
                            room_avatar3.setImageResource(R.drawable.room_list_zuo);
                            room_avatar4.setImageResource(R.drawable.room_list_zuo);
                        }
                    }else{
                        room_avatar1.setImageResource(R.drawable.room_list_zuo);
                        room_avatar2.setImageResource(R.drawable.room_list_zuo);
                        room_avatar3.setImageResource(R.drawable.room_list_zuo);
                        room_avatar4.setImageResource(R.drawable.room_list_zuo);
                    }
                }
            }else{
                // Data is null on this path, so the card is made visible while its inner contents
                // stay as last bound.
                study_card_lay.setVisibility(View.VISIBLE);
            }
        }else{
            // Hidden when the item has no underway study or when type is 0.
            study_card_lay.setVisibility(View.GONE);
        }

    }

    @Override
    public void onViewDetachedFromWindow(@NonNull BaseViewHolder holder) {
        super.onViewDetachedFromWindow(holder);
    }

    //展示学习卡片
    public void setOnTimingStudyListener(onTimingStudyListener onTimingStudyListener){
        // Replaces any earlier listener. The public field can also be assigned directly with the
        // same effect.
        this.onTimingStudyListener = onTimingStudyListener;
    }

    public interface onTimingStudyListener{
        /**
         * Receives the tapped section view, the item's underway study bean and the row position
         * from getAdapterPosition.
         */
        void  onTimingStudy(View v, TimingStudyResultBean resultBean, int position);
    }

    private onSubmitListener mOnItemSubmitListener;
    public interface onSubmitListener {
        void onSubmitClick(String commentId);
    }
    public void setOnSubmitClickListener(onSubmitListener listener) {
        mOnItemSubmitListener = listener;
    }

    /**
     * The follow button in both branches calls this listener with the row position at tap time.
     */
    public void setAttentionSuccessListener(AttentionStatusListener AttentionStatusListener) {
        this.attentionStatusListener = AttentionStatusListener;
    }

    public interface AttentionStatusListener {
        void onAttentionStatus(int position);
    }

    /**
     * Called from the composer row and the comment counter in both branches, with the row
     * position. Its method name is onAttentionStatus.
     */
    public interface sendCommentListener {
        void onAttentionStatus(int position);
    }


    public void setsendCommentListener(sendCommentListener sendCommentListener) {
        this.sendCommentListener = sendCommentListener;
    }

    public interface tranmsitListener {
        void onTranmsitStatus(String dynamic_id, String diary_id, String content);
    }

    public void setTranmsitListener(tranmsitListener tranmsitListener) {
        this.tranmsitListener = tranmsitListener;
    }
    /**
     * Called before the local like toggle, with the row position. It is never called at position
     * -1, because the tap handlers check for that first.
     */
    public interface  likeListener {
        void onLikeStatus(int position);
    }

    public void setLikeListener(likeListener likeListener) {
        this.likeListener= likeListener;
    }


    public interface  shareListener {
        void onshare(int position);
    }

    public void setShareListener(shareListener shareListener) {
        this.shareListener= shareListener;
    }


    public interface  topicListener {
        void ontopic(int position,int topicId);
    }

    public void setTopicListener(topicListener topicListener) {
        mTopicListener = topicListener;
    }

    /**
     * Receives the row position to open. The layout, body text, content span, comment-preview taps
     * and expand or collapse all report through it.
     */
    public interface  bbsInfoListener {
        void onbbsInfo(int position);
    }

    public void setBbsinfoListener(bbsInfoListener bbsInfoListener) {
        mBbsInfoListener = bbsInfoListener;
    }

    /**
     * Called by taps on the original-post block of a type-4 row, with the binding position and the
     * original's origin_dynamic_id as a string.
     */
    public interface  bbsTopicListener {
        void onbbsTopic(int position, String dynamic_id);
    }

    public void setBbsTopicListener(bbsTopicListener bbsTopicListener) {
        mBbsTopicListener = bbsTopicListener;
    }

    /**
     * At both call sites the first argument is the diary uid as a string, the second (declared as
     * position) receives item.getDynamic_id(), and the third is always 1.
     */
    public interface  bbsUserAttentionListener {
        void onAttention(String uid, int position,int type);
    }

    public void setbbsUserAttentionListener(bbsUserAttentionListener bbsUserAttentionListener) {
        this.bbsUserAttentionListener = bbsUserAttentionListener;
    }

    /**
     * Receives the item's dynamic_id and the diary's diary_id as strings, from either branch's
     * forward button.
     */
    public interface  transmitListener {
        void onTransmi(String dynamicId,String diaryId);
    }

    public void setTransmitListener(transmitListener transmitListener) {
        this.transmitListener = transmitListener;
    }
}
