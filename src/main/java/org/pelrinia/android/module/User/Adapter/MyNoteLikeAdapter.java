/*
 * Binds DynamicLikeBean rows of a feed list to one of two row layouts on top of SuperBaseAdapter:
 * a repost card for item type 4 and a plain note card for every other type. convert fills the
 * avatar, VIP badge, time, address, text, images, topic chips, inline comments, counters and
 * follow button from the item's diary, and for type 4 it also renders the reposted origin diary
 * with its author, clickable topic tags and pictures. Avatar taps, topic taps and the long-press
 * dialog start their screens directly. The other taps forward the holder's adapter position minus
 * one, plus ids where needed, to listener interfaces that the host sets through the setters. Items
 * without a diary end in a final block that shows a deleted-post notice and counts from the copy
 * diary, and one shared NineGridImageViewAdapter loads thumbnails with Glide and opens a
 * full-screen preview on tap.
 */
package org.pelrinia.android.module.User.Adapter;

import android.animation.AnimatorSet;
import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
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
import com.nex3z.flowlayout.FlowLayout;
import com.superrecycleview.superlibrary.adapter.BaseViewHolder;
import com.superrecycleview.superlibrary.adapter.SuperBaseAdapter;

import java.util.ArrayList;
import java.util.List;

import org.pelrinia.android.R;
import org.pelrinia.android.lib.model.ImageModel;
import org.pelrinia.android.lib.utils.AppHelper;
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
import org.pelrinia.android.module.Attention.Model.BbsTopicBean;
import org.pelrinia.android.module.Room.Activity.ReportActivity;
import org.pelrinia.android.module.User.Activity.UserActivity;
import org.pelrinia.android.module.User.Model.DynamicLikeBean;
import org.melrodor.mvp.Account.Account;
import org.melrodor.mvp.Account.AccountManager;
import org.melrodor.mvp.imageloader.ImageLoader;

/**
 * Row adapter over DynamicLikeBean. getItemViewLayoutId and convert must agree: both test
 * getItemType() == 4, so a row inflated from item_bbs_transmit is always bound by the type 4
 * branch, and any other row by the item_bbs_note branch.
 */
public class MyNoteLikeAdapter extends SuperBaseAdapter<DynamicLikeBean> {

    /**
     * Same list reference that the constructor hands to the base adapter, so both hold the same
     * list.
     */
    private List<DynamicLikeBean> data;
    /**
     * In convert, a value of 1 reads getLike_status for the like icon, and any other value reads
     * getTourist_like_status.
     */
    int type;//用于判断是否游客
    /**
     * Kept as an Activity rather than a plain Context, because the click handlers call
     * startActivity on it and pass it to TopicActivity.show, ReportActivity.show and the option
     * dialog.
     */
    Activity context;
    private String mNickname;
    /**
     * Read once in the constructor and reused on every bind for the sender avatar and for the uid
     * compared against each post's author.
     */
    Account account;

    /**
     * Listener fields filled by the public setters below. The click callbacks created in convert
     * read these fields when the tap happens, not when the row is bound, so a listener set after
     * binding still receives later taps.
     */
    private AttentionStatusListener attentionStatusListener;
    private sendCommentListener sendCommentListener;
    private tranmsitListener tranmsitListener;
    likeListener likeListener;
    private shareListener shareListener;
    private topicListener mTopicListener;
    private bbsUserAttentionListener bbsUserAttentionListener;
    bbsInfoListener mBbsInfoListener;
    private bbsTopicListener mBbsTopicListener;
    private transmitListener transmitListener;
    private AccountManager accountManager;

    /**
     * Stores the activity, list and viewer type, then fetches the AccountManager singleton and its
     * current account. The account is captured here once, and convert reads its avatar and uid on
     * every bind.
     */
    public MyNoteLikeAdapter(Activity context, List<DynamicLikeBean> data, int type) {
        super(context, data);
        this.context = context;
        this.data = data;
        this.type = type;
        accountManager = AccountManager.getInstance(context);
        account = accountManager.getAccount();
    }

    /**
     * Called by the base adapter for each visible row, and again for a recycled row. Every view
     * that one item may show or hide has to be set in both directions here, because the holder may
     * carry state left by an earlier item. The flow is the type 4 repost branch or the note
     * branch, then a shared block for items whose diary is null.
     */
    @Override
    protected void convert(final BaseViewHolder holder, final DynamicLikeBean item, final int postion) {
        // Type 4 is the repost card; the same value picks item_bbs_transmit in
        // getItemViewLayoutId, so the ids looked up here must exist in that layout.
        if (item.getItemType() == 4) {
            LinearLayout item_note_lay = (LinearLayout) holder.getView(R.id.item_bbs_note_lay);
            // Tapping anywhere on the card reports the row to the base adapter's item click
            // listener, if one is set.
            item_note_lay.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnItemClickListener != null) {
                        mOnItemClickListener.onItemClick(holder.itemView, holder.getAdapterPosition()-1);
                    }
                }
            });
            // The avatar view is taken straight from itemView rather than through holder.getView,
            // and the same view later receives the author's picture.
            ImageView avatar = (ImageView) holder.itemView.findViewById(R.id.item_bbs_note_avater);
            avatar.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Opens the author's personal page only when the whole chain diary, user and
                    // space URL is present; otherwise the tap does nothing. The URL is passed in a
                    // Bundle under AppHelper.URL.
                    if (item.getDiary() != null && item.getDiary().getUser() != null && item.getDiary().getUser().getSpace_url() != null) {
                        //个人主页
                        Intent intent = new Intent(context, UserActivity.class);
                        Bundle bundle = new Bundle();
                        bundle.putString(AppHelper.URL, item.getDiary().getUser().getSpace_url());
                        intent.putExtras(bundle);
                        context.startActivity(intent);
                    }
                }
            });
            ImageView item_bbs_vip = (ImageView) holder.getView(R.id.item_bbs_note_vip);
            // SVIP is tested first, so a user flagged as both SVIP and VIP gets only the SVIP
            // icon. Every path that does not show an icon sets GONE, so a badge left from a
            // recycled row cannot remain.
            if (item.getDiary() != null && item.getDiary().getUser() != null && item.getDiary().getUser().getVip() != null) {
                if (item.getDiary().getUser().getVip().getIs_svip() == 1) {
                    item_bbs_vip.setVisibility(View.VISIBLE);
                    item_bbs_vip.setImageResource(R.drawable.user_svip_icon);
                } else if (item.getDiary().getUser().getVip().getIs_vip() == 1) {
                    item_bbs_vip.setVisibility(View.VISIBLE);
                    item_bbs_vip.setImageResource(R.drawable.user_vip_icon);
                } else {
                    item_bbs_vip.setVisibility(View.GONE);
                }
            } else {
                item_bbs_vip.setVisibility(View.GONE);
            }
            // The avatar shown beside the comment entry row belongs to the viewer, not to the post
            // author.
            ImageView send_avater = (ImageView) holder.getView(R.id.item_bbs_note_comment_send_avater);
            if (item.getDiary() != null && item.getDiary().getUser() != null) {
                if (!TextUtils.isEmpty(item.getDiary().getUser().getAvatar())) {
                    ImageLoader.getSingleton().displayCircleImage(context, item.getDiary().getUser().getAvatar(), avatar);
                }
                if (!TextUtils.isEmpty(item.getDiary().getUser().getNickname())) {
                    holder.setText(R.id.item_bbs_note_nickname, item.getDiary().getUser().getNickname());
                }
            }
            // Loaded from the cached account on every bind, whether or not the diary exists.
            ImageLoader.getSingleton().displayCircleImage(context, account.getAvatar(), send_avater);
            TextView other = (TextView) holder.getView(R.id.item_bbs_note_other);
            // From here on this branch skips the diary fields when a type 4 item has no diary.
            if (item.getDiary() != null && !TextUtils.isEmpty(item.getDiary().getCreate_time())) {
                // Current time is passed in whole seconds since the epoch, cast to int; for
                // example 5,000,000 ms becomes 5,000. Only a result of "1" switches to the
                // month-day taken from create_time; any other string is shown as returned.
                String result = FormatCurrentDataUtils.getTimeRange((int) (System.currentTimeMillis() / 1000), item.getTime_stamp());
                if (result.equals("1")) {
                    String create_time = item.getDiary().getCreate_time();
                    // The create time is split on '-', ' ' and ':', so a "YYYY-MM-DD hh:mm:ss"
                    // value yields [YYYY, MM, DD, hh, mm, ss] and timeParts[1]-timeParts[2] shows
                    // "MM-DD". The time needs at least three fields here.
                    String timeParts[] = create_time.split("[- :]");
                    // Device name is appended after two spaces only when the diary allows it with
                    // is_show_device == 1 and the name is not empty; otherwise the time text
                    // stands alone.
                    if (item.getDiary().getIs_show_device() == 1) {
                        if (!TextUtils.isEmpty(item.getDiary().getDevice_name())) {
                            other.setText(timeParts[1] + "-" + timeParts[2] + "  " + item.getDiary().getDevice_name());
                        } else {
                            other.setText(timeParts[1] + "-" + timeParts[2]);
                        }
                    } else {
                        other.setText(timeParts[1] + "-" + timeParts[2]);
                    }
                } else {
                    if (item.getDiary().getIs_show_device() == 1) {
                        if (!TextUtils.isEmpty(item.getDiary().getDevice_name())) {
                            other.setText(result + "  " + item.getDiary().getDevice_name());
                        } else {
                            other.setText(result);
                        }
                    } else {
                        other.setText(result);
                    }
                }
            }
            // The address shows only when is_show_address is 1 and the name is not empty; every
            // other case, including a missing diary, hides it.
            TextView address = (TextView) holder.getView(R.id.item_bbs_note_address);
            if (item.getDiary() != null && item.getDiary().getIs_show_address() == 1) {
                if (TextUtils.isEmpty(item.getDiary().getAddress_name())) {
                    address.setVisibility(View.GONE);
                } else {
                    address.setVisibility(View.VISIBLE);
                    address.setText(item.getDiary().getAddress_name());
                }
            } else {
                address.setVisibility(View.GONE);
            }
            // Text of this row's own diary. The long-press copy handler further down reads this
            // view too, which is why it is declared final.
            final ExpandableTextView bbsContent = (ExpandableTextView) holder.getView(R.id.item_bbs_note_content);
            // Registers a click listener whose body does nothing, so a tap on the text view itself
            // triggers no action.
            bbsContent.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                }
            });
            bbsContent.setMovementMethod(CustomMovementMethod.getInstance());
            bbsContent.initWidth(((int) context.getResources().getDimension(R.dimen.dp_306)));
            bbsContent.setOpenSuffixColor(Color.parseColor("#447fac"));
            bbsContent.setCloseSuffixColor(Color.parseColor("#447fac"));
            // Collapsed height limit of five lines; the suffix colors above style the expand and
            // collapse labels.
            bbsContent.setMaxLines(5);
            //点击全部的时候
            bbsContent.setOpenAndCloseCallback(new ExpandableTextView.OpenAndCloseCallback() {
                @Override
                public void onOpen() {
                    if (mBbsInfoListener != null) {
                        mBbsInfoListener.onbbsInfo(holder.getBindingAdapterPosition()-1);
                    }
                }

                @Override
                public void onClose() {
                }
            });
            // Text is set only when the diary has content. An empty or missing content leaves
            // whatever setOriginalText received last on this reused view.
            if (item != null) {
                if (item.getDiary() != null) {
                    if (!TextUtils.isEmpty(item.getDiary().getContent())) {
                        SpannableStringBuilder spannable = new SpannableStringBuilder();
                        spannable.append(SmileUtils.getSmiledText(context, item.getDiary().getContent()));
                        // One ClickableSpan covers the text, so tapping the words reports the row
                        // like a tap on the card. The span ends at the raw content length, counted
                        // before SmileUtils builds the smiley text.
                        spannable.setSpan(new ClickableSpan() {
                            @Override
                            public void onClick(View widget) {
                                if (mOnItemClickListener != null) {
                                    mOnItemClickListener.onItemClick(holder.itemView, holder.getAdapterPosition()-1);
                                }
                            }
                        }, 0, item.getDiary().getContent().length() + 0, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        bbsContent.setOriginalText(spannable);
                    }
                }
            }
            // item_bbs_note_comment_send is looked up again further down under another local name,
            // and the click listener is set on that second reference.
            LinearLayout item_bbs_note_comment_send = (LinearLayout) holder.getView(R.id.item_bbs_note_comment_send);
            final RecyclerView item_bbs_note_recyclerview = (RecyclerView) holder.getView(R.id.item_bbs_note_comment_recyclerview);
            final View view_line = holder.getView(R.id.item_bbs_note_comment_line);
            // The inline comment list and its divider line are shown together and hidden together,
            // so they never disagree.
            if (item.getDiary() != null) {
                if (item.getDiary().getComments() != null && item.getDiary().getComments().size() > 0) {
                    item_bbs_note_recyclerview.setVisibility(View.VISIBLE);
                    view_line.setVisibility(View.VISIBLE);
                    // A new AttentionCommentAdapter is made on every bind over the diary's own
                    // comment list; its item click handler does nothing.
                    AttentionCommentAdapter commentkAdapter = new AttentionCommentAdapter(context, item.getDiary().getComments());
                    item_bbs_note_recyclerview.setAdapter(commentkAdapter);
                    commentkAdapter.setOnItemClickListener(new OnItemClickListener() {
                        @Override
                        public void onItemClick(View view, int position) {
                        }
                    });
                    // The layout manager is set after the adapter, and a new one is set on each
                    // bind.
                    item_bbs_note_recyclerview.setLayoutManager(new LinearLayoutManager(context));
                } else {
                    item_bbs_note_recyclerview.setVisibility(View.GONE);
                    view_line.setVisibility(View.GONE);
                }
            } else {
                item_bbs_note_recyclerview.setVisibility(View.GONE);
                view_line.setVisibility(View.GONE);
            }
            // Tapping the viewer's comment entry row asks the host to open commenting for this
            // position.
            LinearLayout bbs_note_comment_lay = (LinearLayout) holder.getView(R.id.item_bbs_note_comment_send);
            bbs_note_comment_lay.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    sendCommentListener.onAttentionStatus(holder.getAdapterPosition()-1);
                }
            });
            // Three action buttons follow: repost, comment and like. Each forwards to its own
            // listener.
            LinearLayout transmit_ll = (LinearLayout) holder.getView(R.id.bbs_note_transmit_lay);
            LinearLayout comment_ll = (LinearLayout) holder.getView(R.id.bbs_note_comment_lay);
            LinearLayout like_ll = (LinearLayout) holder.getView(R.id.bbs_note_like_lay);
            transmit_ll.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (item.getDiary() != null) {
                        if (transmitListener != null) {
                            // Position, dynamic id and diary id are all passed as strings built by
                            // concatenation. The position is read when the tap happens, so it
                            // reflects moves made after binding; if the holder has no position,
                            // getAdapterPosition gives -1 and the listener receives "-2".
                            transmitListener.onTransmi(""+(holder.getAdapterPosition()-1),""+item.getDynamic_id(),""+item.getDiary().getDiary_id());
                        }
                    }
                }
            });
            comment_ll.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (sendCommentListener != null) {
                        sendCommentListener.onAttentionStatus(holder.getAdapterPosition()-1);
                    }
                }
            });
            final TextView bbs_note_like_tv = (TextView) holder.getView(R.id.bbs_note_like_tv);
            // init is run on every bind because the view may be recycled from another row.
            final ShineButton bbs_note_like_icon = (ShineButton) holder.getView(R.id.bbs_note_like_icon);
            bbs_note_like_icon.init(context);
            // The like row and the icon itself both report the same position, so tapping either
            // one has the same effect. Neither reports when the diary is missing.
            like_ll.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (item.getDiary() != null) {
                        if (likeListener != null) {
                            likeListener.onLikeStatus(holder.getAdapterPosition()-1);
                        }
                    }
                }
            });
            bbs_note_like_icon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (item.getDiary() != null) {
                        if (likeListener != null) {
                            likeListener.onLikeStatus(holder.getAdapterPosition()-1);
                        }
                    }
                }
            });
            //用户已点赞则显示高亮图片
            if (type == 1) {
                if (item.getDiary() != null && item.getDiary().getLike_status() == 1) {
                    bbs_note_like_icon.setChecked(true, false, false);
                } else {
                    bbs_note_like_icon.setChecked(false, false, false);
                }
            } else {
                if (item.getDiary() != null && item.getDiary().getTourist_like_status() == 1) {
                    bbs_note_like_icon.setChecked(true, false, false);
                } else {
                    bbs_note_like_icon.setChecked(false, false, false);
                }
            }
            final TextView bbs_note_comment_tv = (TextView) holder.getView(R.id.bbs_note_comment_tv);
            final TextView bbs_note_transmit_tv = (TextView) holder.getView(R.id.bbs_note_transmit_tv);
            // A count of 0 shows a plain label, and any other count is formatted by LikeNum,
            // CommentNum or TranmsitNum. With no diary these texts are left alone here and are
            // filled by the shared block at the end of convert.
            if (item.getDiary() != null) {
                if (item.getDiary().getFav_nums() == 0) {
                    bbs_note_like_tv.setText("赞");
                } else {
                    bbs_note_like_tv.setText(LikeNum.favNums(item.getDiary().getFav_nums()));
                }
                if (item.getDiary().getCmnt_nums() == 0) {
                    bbs_note_comment_tv.setText("评论");
                } else {
                    bbs_note_comment_tv.setText(CommentNum.CommentNums(item.getDiary().getCmnt_nums()));
                }
                if (item.getDiary().getForward_nums() == 0) {
                    bbs_note_transmit_tv.setText("转发");
                } else {
                    bbs_note_transmit_tv.setText(TranmsitNum.TranmsitNums(item.getDiary().getForward_nums()));
                }
            }
            FlowLayout mFlowLayout = (FlowLayout) holder.getView(R.id.item_bbs_note_topic);
            // Chips from the previously bound item are cleared first; without this each rebind
            // would add topics on top of old ones.
            mFlowLayout.removeAllViews();
            if (item.getDiary() != null) {
                if (item.getDiary().getTopic() != null && item.getDiary().getTopic().size() > 0) {
                    for (int i = 0; i < item.getDiary().getTopic().size(); i++) {
                        // Each topic becomes a horizontal chip: a topic icon followed by an 11sp
                        // name, with a 4dp left margin between icon and name.
                        LinearLayout linearMain = new LinearLayout(context);
                        linearMain.setBackgroundResource(R.drawable.shape_f7_10);
                        linearMain.setOrientation(LinearLayout.HORIZONTAL);
                        linearMain.setGravity(Gravity.CENTER_VERTICAL);
                        // Padding order is left, top, right, bottom, each read from a dimension
                        // resource and cast to whole pixels.
                        linearMain.setPadding((int) context.getResources().getDimension(R.dimen.dp_6), (int) context.getResources().getDimension(R.dimen.dp_3), (int) context.getResources().getDimension(R.dimen.dp_10), (int) context.getResources().getDimension(R.dimen.dp_3));
                        TextView valuesLayout = new TextView(context);
                        if (!TextUtils.isEmpty(item.getDiary().getTopic().get(i).getTopic_name())) {
                            valuesLayout.setText(item.getDiary().getTopic().get(i).getTopic_name());
                        }
                        valuesLayout.setTextColor(GetResourcesUitils.getColor(context, R.color.tv_color_73));
                        valuesLayout.setTextSize(11);
                        LinearLayout.LayoutParams valuesLayoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                        valuesLayoutParams.leftMargin = ((int) context.getResources().getDimension(R.dimen.dp_4));
                        valuesLayout.setLayoutParams(valuesLayoutParams);
                        ImageView title = new ImageView(context);
                        title.setImageResource(R.drawable.bbs_topic_min);
                        linearMain.addView(title);
                        linearMain.addView(valuesLayout);
                        // Loop index copied into a final local so the click callback opens the
                        // topic at this index.
                        final int finalI = i;
                        linearMain.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Topic chips open TopicActivity directly with the topic id as a
                                // string; no listener is involved.
                                TopicActivity.show(context, item.getDiary().getTopic().get(finalI).getTopic_id() + "");
                            }
                        });
                        mFlowLayout.addView(linearMain);
                    }
                }
            }
            final TextView item_bbs_note_attention = (TextView) holder.getView(R.id.item_bbs_note_attention);
            // Both uids are compared as strings. When they match, the viewer is the author and the
            // follow button is hidden.
            String uid = account.getUid() + "";
            if (item.getDiary() != null && item.getDiary().getUser() != null) {
                if ((item.getDiary().getUser().getUid() + "").equals(uid)) {
                    item_bbs_note_attention.setVisibility(View.GONE);
                } else {
                    item_bbs_note_attention.setVisibility(View.VISIBLE);
                    // A user_attention of 0 shows the follow label, and any other value shows the
                    // greeting label. Both cases use the same background and text color.
                    if (item.getDiary().getUser_attention() == 0) {
                        item_bbs_note_attention.setBackgroundResource(R.drawable.bg_attention_btn1);
                        item_bbs_note_attention.setTextColor(GetResourcesUitils.getColor(context, R.color.tv_color_33));
                        item_bbs_note_attention.setText("+关注");
                    } else {
                        item_bbs_note_attention.setBackgroundResource(R.drawable.bg_attention_btn1);
                        item_bbs_note_attention.setTextColor(GetResourcesUitils.getColor(context, R.color.tv_color_33));
                        item_bbs_note_attention.setText("打招呼");
                    }
                    // The follow button reports the row to the attention listener, which decides
                    // what to do with it.
                    item_bbs_note_attention.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (attentionStatusListener != null) {
                                attentionStatusListener.onAttentionStatus(holder.getAdapterPosition()-1);
                            }
                        }
                    });
                }
            }
            // With no origin diary, the repost body shows a fixed deleted-post message and the
            // image grid is hidden.
            if (item.getOrigin_diary() == null) {
                TextView expandable_text = (TextView) holder.getView(R.id.expandable_text);
                expandable_text.setVisibility(View.VISIBLE);
                expandable_text.setText("抱歉，该帖子已被删除");
                NineGridImageView recommend_gridimageview = (NineGridImageView) holder.getView(R.id.attention_recommend_gridimageview);
                recommend_gridimageview.setVisibility(View.GONE);
            } else {
                NineGridImageView recommend_gridimageview = (NineGridImageView) holder.getView(R.id.attention_recommend_gridimageview);
                // Images of the origin diary win. The repost's own diary images are used only when
                // the origin has none, and the grid is hidden when neither has any.
                if (item.getOrigin_diary().getImg_arr() != null && item.getOrigin_diary().getImg_arr().size() > 0) {
                    recommend_gridimageview.setVisibility(View.VISIBLE);
                    recommend_gridimageview.setAdapter(mAdapter);
                    // ImageInfo entries pair each original URL with its thumbnail URL in the same
                    // order as img_arr, so a tap on image i opens preview entry i.
                    ArrayList<ImageInfo> imageInfo = new ArrayList<>();
                    for (int i = 0; i < item.getOrigin_diary().getImg_arr().size(); i++) {
                        ImageInfo imageinfo = new ImageInfo();
                        imageinfo.setOriginUrl(item.getOrigin_diary().getImg_arr().get(i).getSrc());
                        imageinfo.setThumbnailUrl(item.getOrigin_diary().getImg_arr().get(i).getThumb());
                        imageInfo.add(imageinfo);
                    }
                    //图片视频
                    if (item.getOrigin_diary().getUser() != null) {
                        recommend_gridimageview.setImagesData(item.getOrigin_diary().getImg_arr(), 0, imageInfo, item.getOrigin_diary().getUser().getNickname());
                    }
                } else {
                    if (item.getDiary() != null && item.getDiary().getImg_arr() != null && item.getDiary().getImg_arr().size() > 0) {
                        recommend_gridimageview.setVisibility(View.VISIBLE);
                        recommend_gridimageview.setAdapter(mAdapter);
                        ArrayList<ImageInfo> imageInfo = new ArrayList<>();
                        for (int i = 0; i < item.getDiary().getImg_arr().size(); i++) {
                            ImageInfo imageinfo = new ImageInfo();
                            imageinfo.setOriginUrl(item.getDiary().getImg_arr().get(i).getSrc());
                            imageinfo.setThumbnailUrl(item.getDiary().getImg_arr().get(i).getThumb());
                            imageInfo.add(imageinfo);
                        }
                        //图片视频
                        if (item.getDiary().getUser() != null) {
                            recommend_gridimageview.setImagesData(item.getDiary().getImg_arr(), 0, imageInfo, item.getDiary().getUser().getNickname());
                        }
                    } else {
                        recommend_gridimageview.setVisibility(View.GONE);
                    }
                }
                /**
                 *原创帖子的内容
                 */
                final ExpandableTextView expandable_text = (ExpandableTextView) holder.getView(R.id.expandable_text);
                if (item.getOrigin_diary() != null) {
                    // An empty origin content hides the text view completely. The nickname prefix
                    // and topic tags are then not drawn either, since they are built only in the
                    // else branch.
                    if (TextUtils.isEmpty(item.getOrigin_diary().getContent())) {
                        expandable_text.setVisibility(View.GONE);
                    } else {
                        // f: offset in the text where the next topic span starts
                        int f = 0;
                        SpannableStringBuilder spannable = new SpannableStringBuilder();
                        if (item.getOrigin_diary().getUser() != null && !TextUtils.isEmpty(item.getOrigin_diary().getUser().getNickname())) {
                            spannable.append(item.getOrigin_diary().getUser().getNickname());
                            spannable.append(" : ");
                            // The prefix "nickname : " adds the name length plus the three
                            // characters of " : ". For nickname "Ann", f becomes 3 + 0 + 3 = 6,
                            // and the first topic starts there.
                            f = (item.getOrigin_diary().getUser().getNickname()).length() + f + 3;
                        }
                        if (item.getOrigin_diary().getTopic() != null && item.getOrigin_diary().getTopic().size() > 0) {
                            for (int i = 0; i < item.getOrigin_diary().getTopic().size(); i++) {
                                // Each topic is written as "#name " ahead of the content.
                                spannable.append("#" + item.getOrigin_diary().getTopic().get(i).getTopic_name() + " ");
                                final int finalI = i;
                                ClickableSpan clickableSpan = new ClickableSpan() {
                                    @Override
                                    public void onClick(View widget) {
                                        TopicActivity.show(context, item.getOrigin_diary().getTopic().get(finalI).getTopic_id() + "");
                                    }

                                    @Override
                                    public void updateDrawState(TextPaint ds) {
                                        ds.setUnderlineText(false);
                                    }
                                };
                                // Each span covers '#', the name and the trailing space, which is
                                // length + 2. With f = 6 and topic "cats", the span is 6 to 12
                                // over "#cats ". Tapping it opens that topic, and updateDrawState
                                // drops the underline.
                                spannable.setSpan(clickableSpan, f, f + 2 + (item.getOrigin_diary().getTopic().get(i).getTopic_name()).length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                                spannable.setSpan(new ForegroundColorSpan(Color.parseColor("#447fac")), f, f + 2 + (item.getOrigin_diary().getTopic().get(i).getTopic_name()).length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                                // f moves past this tag so the next tag's span starts right after
                                // it. In the example, the second tag starts at 12.
                                f = f + 2 + (item.getOrigin_diary().getTopic().get(i).getTopic_name()).length();
                            }
                        }
                        if (!TextUtils.isEmpty(item.getOrigin_diary().getContent())) {
                            // Content is appended only when the author has a nickname. Without
                            // one, the text holds only the topic tags.
                            if (item.getOrigin_diary().getUser() != null && !TextUtils.isEmpty(item.getOrigin_diary().getUser().getNickname())) {
                                spannable.append(SmileUtils.getSmiledText(context, item.getOrigin_diary().getContent()));
                                ForegroundColorSpan colorSpan = new ForegroundColorSpan(GetResourcesUitils.getColor(context, R.color.topic_push_color2));
                                // Colors the nickname characters 0 to length with the push color.
                                // EXCLUSIVE_INCLUSIVE makes the span grow if text is later
                                // inserted at its end, which is the " : " boundary.
                                spannable.setSpan(colorSpan, 0, (item.getOrigin_diary().getUser().getNickname()).length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                            }
                        }
                        expandable_text.setMovementMethod(CustomMovementMethod.getInstance());
                        expandable_text.setText(spannable);
                        expandable_text.setVisibility(View.VISIBLE);
                        expandable_text.setMovementMethod(CustomMovementMethod.getInstance());
                        expandable_text.initWidth(((int) context.getResources().getDimension(R.dimen.dp_306)));
                        // Expand and collapse suffixes both use the same full-text label.
                        expandable_text.setOpenSuffix("查看全文");
                        expandable_text.setCloseSuffix("查看全文");
                        expandable_text.setOpenSuffixColor(Color.parseColor("#447fac"));
                        expandable_text.setCloseSuffixColor(Color.parseColor("#447fac"));
                        // Puts the collapse label on a line of its own below the expanded text.
                        expandable_text.setCloseInNewLine(true);
                        //点击全部的时候
                        expandable_text.setOpenAndCloseCallback(new ExpandableTextView.OpenAndCloseCallback() {
                            @Override
                            public void onOpen() {
                                if (mBbsInfoListener != null) {
                                    mBbsInfoListener.onbbsInfo(holder.getBindingAdapterPosition()-1);
                                }
                            }

                            @Override
                            public void onClose() {
                                if (mBbsInfoListener != null) {
                                    mBbsInfoListener.onbbsInfo(holder.getBindingAdapterPosition()-1);
                                }
                            }
                        });
                        expandable_text.setMaxLines(5);
                        // setOriginalText comes after width, suffixes, colors and the five-line
                        // limit have been set on the view.
                        expandable_text.setOriginalText(spannable);
                        // This listener is replaced further down: a View holds one
                        // OnClickListener, and expandable_text1 is the same view, so a tap on the
                        // origin text ends at the topic listener.
                        expandable_text.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (mBbsInfoListener != null) {
                                    mBbsInfoListener.onbbsInfo(holder.getAdapterPosition()-1);
                                }
                            }
                        });
                        //复制
                        expandable_text.setOnLongClickListener(new View.OnLongClickListener() {
                            @Override
                            public boolean onLongClick(View v) {
                                // The dialog lists two options in fixed order, copy at index 0 and
                                // report at index 1, and the click handler below tells them apart
                                // by index.
                                ArrayList<String> strings = new ArrayList<>();
                                strings.add("复制");
                                strings.add("举报");
                                OptionCenterDialog optionBottomDialog = new OptionCenterDialog();
                                optionBottomDialog.show(context, strings);
                                optionBottomDialog.setItemClickListener(new AdapterView.OnItemClickListener() {
                                    @Override
                                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                        if (position == 0){
                                            ClipboardManager cmb = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
                                            // Copies the text of bbsContent, the repost's own
                                            // diary text, not the origin text that was
                                            // long-pressed.
                                            cmb.setText(bbsContent.getText().toString());
                                            ToastView.toast(context, "已复制到粘贴板");
                                        }else if (item.getDiary() != null) {
                                            ReportActivity.show(context, AccountManager.getInstance(context).getAccount().getUid() + "", "3",
                                                    item.getDiary().getUid() + "","",item.getDiary().getDiary_id() + "", item.getDynamic_id() + "","","","");
                                        }
                                        // The dialog is dismissed after either option, including a
                                        // report click that did nothing because no diary exists.
                                        optionBottomDialog.dismiss();
                                    }
                                });
                                // The long press is consumed, so the view's click listener no
                                // longer opens the post behind the dialog when the finger lifts.
                                return true;
                            }
                        });
                    }
                }
                // The wrapper around the origin post and the origin text both send the position
                // and the origin's origin_dynamic_id to the topic listener.
                LinearLayout attention_bbs_ll = (LinearLayout) holder.getView(R.id.attention_bbs_ll);
                TextView expandable_text1 = (TextView) holder.getView(R.id.expandable_text);
                expandable_text1.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (mBbsTopicListener != null) {
                            // Reads getOrigin_diary at tap time; this branch runs only when the
                            // origin was non-null at bind time.
                            mBbsTopicListener.onbbsTopic(holder.getBindingAdapterPosition()-1,item.getOrigin_diary().getOrigin_dynamic_id()+"");
                        }
                    }
                });
                attention_bbs_ll.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (mBbsTopicListener != null) {
                            mBbsTopicListener.onbbsTopic(holder.getBindingAdapterPosition()-1,item.getOrigin_diary().getOrigin_dynamic_id()+"");
                        }
                    }
                });
            }
        } else {
            // Every item type other than 4 uses the note card. All of its bindings sit under this
            // diary check, which is why the calls below skip the per-call diary null tests that
            // the repost branch uses.
            if (item.getDiary() != null) {
                LinearLayout item_note_lay = (LinearLayout) holder.getView(R.id.item_bbs_note_lay);
                item_note_lay.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (mOnItemClickListener != null) {
                            // Like every other callback in this adapter, this row click passes the
                            // adapter position minus one.
                            mOnItemClickListener.onItemClick(holder.itemView, holder.getAdapterPosition()-1);
                        }
                    }
                });
                ImageView avatar = (ImageView) holder.itemView.findViewById(R.id.item_bbs_note_avater);
                avatar.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (item.getDiary() != null && item.getDiary().getUser() != null && item.getDiary().getUser().getSpace_url() != null) {
                            //个人主页
                            Intent intent = new Intent(context, UserActivity.class);
                            Bundle bundle = new Bundle();
                            bundle.putString(AppHelper.URL, item.getDiary().getUser().getSpace_url());
                            intent.putExtras(bundle);
                            context.startActivity(intent);
                        }
                    }
                });
                ImageView item_bbs_vip = (ImageView) holder.getView(R.id.item_bbs_note_vip);
                // Badge visibility is set only when the user exists; a row without a user keeps
                // whatever the badge showed before.
                if (item.getDiary().getUser() != null) {
                    if (item.getDiary().getUser().getVip() != null) {
                        if (item.getDiary().getUser().getVip().getIs_svip() == 1) {
                            item_bbs_vip.setVisibility(View.VISIBLE);
                            item_bbs_vip.setImageResource(R.drawable.user_svip_icon);
                        } else if (item.getDiary().getUser().getVip().getIs_vip() == 1) {
                            item_bbs_vip.setVisibility(View.VISIBLE);
                            item_bbs_vip.setImageResource(R.drawable.user_vip_icon);
                        } else {
                            item_bbs_vip.setVisibility(View.GONE);
                        }
                    } else {
                        item_bbs_vip.setVisibility(View.GONE);
                    }
                }
                ImageView send_avater = (ImageView) holder.getView(R.id.item_bbs_note_comment_send_avater);
                if (item.getDiary().getUser() != null) {
                    if (!TextUtils.isEmpty(item.getDiary().getUser().getAvatar())) {
                        ImageLoader.getSingleton().displayCircleImage(context, item.getDiary().getUser().getAvatar(), avatar);
                    }
                    if (!TextUtils.isEmpty(item.getDiary().getUser().getNickname())) {
                        holder.setText(R.id.item_bbs_note_nickname, item.getDiary().getUser().getNickname());
                    }
                }
                ImageLoader.getSingleton().displayCircleImage(context, account.getAvatar(), send_avater);
                TextView other = (TextView) holder.getView(R.id.item_bbs_note_other);
                // The same time rule as in the repost branch. The text is left unchanged when
                // create_time is empty.
                if (!TextUtils.isEmpty(item.getDiary().getCreate_time())) {
                    String result = FormatCurrentDataUtils.getTimeRange((int) (System.currentTimeMillis() / 1000), item.getTime_stamp());
                    if (result.equals("1")) {
                        String create_time = item.getDiary().getCreate_time();
                        String timeParts[] = create_time.split("[- :]");
                        if (item.getDiary().getIs_show_device() == 1) {
                            if (!TextUtils.isEmpty(item.getDiary().getDevice_name())) {
                                other.setText(timeParts[1] + "-" + timeParts[2] + "  " + item.getDiary().getDevice_name());
                            } else {
                                other.setText(timeParts[1] + "-" + timeParts[2]);
                            }
                        } else {
                            other.setText(timeParts[1] + "-" + timeParts[2]);
                        }
                    } else {
                        if (item.getDiary().getIs_show_device() == 1) {
                            if (!TextUtils.isEmpty(item.getDiary().getDevice_name())) {
                                other.setText(result + "  " + item.getDiary().getDevice_name());
                            } else {
                                other.setText(result);
                            }
                        } else {
                            other.setText(result);
                        }
                    }
                }
                TextView address = (TextView) holder.getView(R.id.item_bbs_note_address);
                // A note card has no diary guard around its address, since this whole branch
                // already requires one.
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
                // Note cards show only their own diary's images. There is no origin fallback here.
                NineGridImageView recommend_gridimageview = (NineGridImageView) holder.getView(R.id.attention_recommend_gridimageview);
                if (item.getDiary().getImg_arr() != null && item.getDiary().getImg_arr().size() > 0) {
                    recommend_gridimageview.setVisibility(View.VISIBLE);
                    recommend_gridimageview.setAdapter(mAdapter);
                    ArrayList<ImageInfo> imageInfo = new ArrayList<>();
                    for (int i = 0; i < item.getDiary().getImg_arr().size(); i++) {
                        ImageInfo imageinfo = new ImageInfo();
                        imageinfo.setOriginUrl(item.getDiary().getImg_arr().get(i).getSrc());
                        imageinfo.setThumbnailUrl(item.getDiary().getImg_arr().get(i).getThumb());
                        imageInfo.add(imageinfo);
                    }
                    //图片视频
                    if (item.getDiary().getUser() != null && !TextUtils.isEmpty(item.getDiary().getUser().getNickname())) {
                        recommend_gridimageview.setImagesData(item.getDiary().getImg_arr(), 0, imageInfo, item.getDiary().getUser().getNickname());
                    }
                } else {
                    recommend_gridimageview.setVisibility(View.GONE);
                }
                final ExpandableTextView bbsContent = (ExpandableTextView) holder.getView(R.id.item_bbs_note_content);
                bbsContent.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                    }
                });
                bbsContent.setMovementMethod(CustomMovementMethod.getInstance());
                bbsContent.initWidth(((int) context.getResources().getDimension(R.dimen.dp_306)));
                bbsContent.setOpenSuffixColor(Color.parseColor("#447fac"));
                bbsContent.setCloseSuffixColor(Color.parseColor("#447fac"));
                bbsContent.setMaxLines(5);
                //点击全部的时候
                bbsContent.setOpenAndCloseCallback(new ExpandableTextView.OpenAndCloseCallback() {
                    @Override
                    public void onOpen() {
                        if (mBbsInfoListener != null) {
                            mBbsInfoListener.onbbsInfo(holder.getBindingAdapterPosition()-1);
                        }
                    }

                    @Override
                    public void onClose() {

                    }
                });
                // Content binding matches the repost branch: a ClickableSpan over the content
                // forwards taps as an item click.
                if (item != null) {
                    if (item.getDiary() != null) {
                        if (!TextUtils.isEmpty(item.getDiary().getContent())) {
                            SpannableStringBuilder spannable = new SpannableStringBuilder();
                            spannable.append(SmileUtils.getSmiledText(context, item.getDiary().getContent()));
                            spannable.setSpan(new ClickableSpan() {
                                @Override
                                public void onClick(View widget) {
                                    if (mOnItemClickListener != null) {
                                        mOnItemClickListener.onItemClick(holder.itemView, holder.getAdapterPosition()-1);
                                    }
                                }
                            }, 0, item.getDiary().getContent().length() + 0, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                            bbsContent.setOriginalText(spannable);
                        }
                    }
                }
                // Comment list and divider toggle together, as in the repost branch. A missing
                // diary is handled in the else branch at the end.
                RecyclerView item_bbs_note_recyclerview = (RecyclerView) holder.getView(R.id.item_bbs_note_comment_recyclerview);
                View view_line = holder.getView(R.id.item_bbs_note_comment_line);
                if (item.getDiary().getComments() != null && item.getDiary().getComments().size() > 0) {
                    item_bbs_note_recyclerview.setVisibility(View.VISIBLE);
                    view_line.setVisibility(View.VISIBLE);
                    AttentionCommentAdapter commentkAdapter = new AttentionCommentAdapter(context, item.getDiary().getComments());
                    item_bbs_note_recyclerview.setAdapter(commentkAdapter);
                    commentkAdapter.setOnItemClickListener(new OnItemClickListener() {
                        @Override
                        public void onItemClick(View view, int position) {
                        }
                    });
                    item_bbs_note_recyclerview.setLayoutManager(new LinearLayoutManager(context));
                } else {
                    item_bbs_note_recyclerview.setVisibility(View.GONE);
                    view_line.setVisibility(View.GONE);
                }
                LinearLayout bbs_note_comment_lay = (LinearLayout) holder.getView(R.id.item_bbs_note_comment_send);
                bbs_note_comment_lay.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Unlike the send row in the repost branch, this one checks for a null
                        // comment listener before calling it.
                        if (sendCommentListener != null) {
                            sendCommentListener.onAttentionStatus(holder.getAdapterPosition()-1);
                        }
                    }
                });
                LinearLayout transmit_ll = (LinearLayout) holder.getView(R.id.bbs_note_transmit_lay);
                LinearLayout comment_ll = (LinearLayout) holder.getView(R.id.bbs_note_comment_lay);
                LinearLayout like_ll = (LinearLayout) holder.getView(R.id.bbs_note_like_lay);
                transmit_ll.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (item.getDiary() != null) {
                            if (transmitListener != null) {
                                transmitListener.onTransmi(""+(holder.getAdapterPosition()-1),""+item.getDynamic_id(),""+item.getDiary().getDiary_id());
                            }
                        }
                    }
                });
                comment_ll.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (sendCommentListener != null) {
                            sendCommentListener.onAttentionStatus(holder.getAdapterPosition()-1);
                        }
                    }
                });
                final TextView bbs_note_like_tv = (TextView) holder.getView(R.id.bbs_note_like_tv);
                final ShineButton bbs_note_like_icon = (ShineButton) holder.getView(R.id.bbs_note_like_icon);
                bbs_note_like_icon.init(context);
                // The like row and icon both report the row; the item.getDiary() checks inside
                // stay true here because the branch requires a diary.
                like_ll.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (item.getDiary() != null) {
                            if (likeListener != null) {
                                likeListener.onLikeStatus(holder.getAdapterPosition()-1);
                            }
                        }
                    }
                });
                bbs_note_like_icon.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (item.getDiary() != null) {
                            if (likeListener != null) {
                                likeListener.onLikeStatus(holder.getAdapterPosition()-1);
                            }
                        }
                    }
                });
                //用户已点赞则显示高亮图片
                if (type == 1) {
                    if (item.getDiary().getLike_status() == 1) {
                        bbs_note_like_icon.setChecked(true, false, false);
                    } else {
                        bbs_note_like_icon.setChecked(false, false, false);
                    }
                } else {
                    if (item.getDiary().getTourist_like_status() == 1) {
                        bbs_note_like_icon.setChecked(true, false, false);
                    } else {
                        bbs_note_like_icon.setChecked(false, false, false);
                    }
                }
                final TextView bbs_note_comment_tv = (TextView) holder.getView(R.id.bbs_note_comment_tv);
                final TextView bbs_note_transmit_tv = (TextView) holder.getView(R.id.bbs_note_transmit_tv);
                // The like, comment and repost counters each use a label for 0 and the formatter
                // otherwise.
                if (item.getDiary().getFav_nums() == 0) {
                    bbs_note_like_tv.setText("赞");
                } else {
                    bbs_note_like_tv.setText(LikeNum.favNums(item.getDiary().getFav_nums()));
                }
                if (item.getDiary().getCmnt_nums() == 0) {
                    bbs_note_comment_tv.setText("评论");
                } else {
                    bbs_note_comment_tv.setText(CommentNum.CommentNums(item.getDiary().getCmnt_nums()));
                }
                if (item.getDiary().getForward_nums() == 0) {
                    bbs_note_transmit_tv.setText("转发");
                } else {
                    bbs_note_transmit_tv.setText(TranmsitNum.TranmsitNums(item.getDiary().getForward_nums()));
                }
                FlowLayout mFlowLayout = (FlowLayout) holder.getView(R.id.item_bbs_note_topic);
                mFlowLayout.removeAllViews();
                // Shown again explicitly because the no-diary else branch below hides this layout,
                // and a recycled view may still be hidden.
                mFlowLayout.setVisibility(View.VISIBLE);
                if (item.getDiary().getTopic() != null && item.getDiary().getTopic().size() > 0) {
                    for (int i = 0; i < item.getDiary().getTopic().size(); i++) {
                        LinearLayout linearMain = new LinearLayout(context);
                        linearMain.setBackgroundResource(R.drawable.shape_f7_10);
                        linearMain.setOrientation(LinearLayout.HORIZONTAL);
                        linearMain.setGravity(Gravity.CENTER_VERTICAL);
                        linearMain.setPadding((int) context.getResources().getDimension(R.dimen.dp_6), (int) context.getResources().getDimension(R.dimen.dp_3), (int) context.getResources().getDimension(R.dimen.dp_10), (int) context.getResources().getDimension(R.dimen.dp_3));
                        TextView valuesLayout = new TextView(context);
                        // The topic name is set without an empty check, unlike the repost branch.
                        valuesLayout.setText(item.getDiary().getTopic().get(i).getTopic_name());
                        valuesLayout.setTextColor(GetResourcesUitils.getColor(context, R.color.tv_color_73));
                        valuesLayout.setTextSize(11);
                        LinearLayout.LayoutParams valuesLayoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                        valuesLayoutParams.leftMargin = ((int) context.getResources().getDimension(R.dimen.dp_4));
                        valuesLayout.setLayoutParams(valuesLayoutParams);
                        ImageView title = new ImageView(context);
                        title.setImageResource(R.drawable.bbs_topic_min);
                        linearMain.addView(title);
                        linearMain.addView(valuesLayout);
                        final int finalI = i;
                        linearMain.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                TopicActivity.show(context, item.getDiary().getTopic().get(finalI).getTopic_id() + "");
                            }
                        });
                        mFlowLayout.addView(linearMain);
                    }
                }
                // The follow button is hidden for the viewer's own posts. Other posts show follow
                // or greeting by the user_attention flag.
                final TextView item_bbs_note_attention = (TextView) holder.getView(R.id.item_bbs_note_attention);
                String uid = account.getUid() + "";
                if (item.getDiary() != null && item.getDiary().getUser() != null) {
                    if ((item.getDiary().getUser().getUid() + "").equals(uid)) {
                        item_bbs_note_attention.setVisibility(View.GONE);
                    } else {
                        item_bbs_note_attention.setVisibility(View.VISIBLE);
                        if (item.getDiary().getUser_attention() == 0) {
                            item_bbs_note_attention.setBackgroundResource(R.drawable.bg_attention_btn1);
                            item_bbs_note_attention.setTextColor(GetResourcesUitils.getColor(context, R.color.tv_color_33));
                            item_bbs_note_attention.setText("+关注");
                        } else {
                            item_bbs_note_attention.setBackgroundResource(R.drawable.bg_attention_btn1);
                            item_bbs_note_attention.setTextColor(GetResourcesUitils.getColor(context, R.color.tv_color_33));
                            item_bbs_note_attention.setText("打招呼");
                        }
                        item_bbs_note_attention.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // This callback is run without a null check on
                                // attentionStatusListener.
                                attentionStatusListener.onAttentionStatus(holder.getAdapterPosition()-1);
                            }
                        });
                    }
                }
            } else {
                // A note item without a diary hides its topics, comment list and divider here. The
                // remaining fields are filled by the shared block that follows.
                FlowLayout mFlowLayout = (FlowLayout) holder.getView(R.id.item_bbs_note_topic);
                RecyclerView item_bbs_note_recyclerview = (RecyclerView) holder.getView(R.id.item_bbs_note_comment_recyclerview);
                View view_line = holder.getView(R.id.item_bbs_note_comment_line);
                mFlowLayout.setVisibility(View.GONE);
                item_bbs_note_recyclerview.setVisibility(View.GONE);
                view_line.setVisibility(View.GONE);
            }
        }
        // Runs after both branches for any item whose diary is null. It takes the author and time
        // from the item itself and the counts from copy_diary.
        if (item.getDiary() == null) {
            final TextView bbs_note_like_tv = (TextView) holder.getView(R.id.bbs_note_like_tv);
            final TextView bbs_note_comment_tv = (TextView) holder.getView(R.id.bbs_note_comment_tv);
            final TextView bbs_note_transmit_tv = (TextView) holder.getView(R.id.bbs_note_transmit_tv);
            // Counts from copy_diary go through the formatters directly, with no label for 0.
            if (item.getCopy_diary() != null) {
                bbs_note_like_tv.setText(LikeNum.favNums(item.getCopy_diary().getFav_nums()));
                bbs_note_comment_tv.setText(CommentNum.CommentNums(item.getCopy_diary().getCmnt_nums()));
                bbs_note_transmit_tv.setText(TranmsitNum.TranmsitNums(item.getCopy_diary().getForward_nums()));
            }
            // Nickname and avatar come from author_user. Each is set only when present, otherwise
            // the reused view keeps its previous value.
            if (item.getAuthor_user() != null && !TextUtils.isEmpty(item.getAuthor_user().getNickname())) {
                holder.setText(R.id.item_bbs_note_nickname, item.getAuthor_user().getNickname());
            }
            if (!TextUtils.isEmpty(item.getCreate_time())) {
                // Same time rule as above, applied to the item's own create_time, with month and
                // day taken from the split parts.
                String result = FormatCurrentDataUtils.getTimeRange((int) (System.currentTimeMillis() / 1000), item.getTime_stamp());
                TextView other = (TextView) holder.getView(R.id.item_bbs_note_other);
                if (result.equals("1")) {
                    String create_time = item.getCreate_time();
                    String timeParts[] = create_time.split("[- :]");
                    other.setText(timeParts[1] + "-" + timeParts[2]);
                } else {
                    other.setText(result);
                }
            }
            // The follow button is always hidden for a post without a diary.
            TextView item_bbs_note_attention = (TextView) holder.getView(R.id.item_bbs_note_attention);
            item_bbs_note_attention.setVisibility(View.GONE);
            TextView item_bbs_note_content = (TextView) holder.getView(R.id.item_bbs_note_content);
            // The content view gets the deleted-post notice in place of text.
            item_bbs_note_content.setText("抱歉，该帖子已被删除");
            ImageView avatar = (ImageView) holder.itemView.findViewById(R.id.item_bbs_note_avater);
            if (item.getAuthor_user() != null && !TextUtils.isEmpty(item.getAuthor_user().getAvatar())) {
                ImageLoader.getSingleton().displayCircleImage(context, item.getAuthor_user().getAvatar(), avatar);
            }
            // The image grid is always hidden for a post without a diary.
            NineGridImageView item_gridimageview = (NineGridImageView) holder.getView(R.id.attention_recommend_gridimageview);
            item_gridimageview.setVisibility(View.GONE);
        }
    }

    /**
     * The item type decides the layout. Type 4 uses the repost layout, and every other type the
     * note layout; convert branches on the same test.
     */
    @Override
    protected int getItemViewLayoutId(int position, DynamicLikeBean item) {
        if (item.getItemType() == 4) {
            return R.layout.item_bbs_transmit;
        } else {
            return R.layout.item_bbs_note;
        }
    }


    private onSubmitListener mOnItemSubmitListener;

    //发表评论
    public void setOnSubmitClickListener(onSubmitListener onItemSubmitListener) {
        mOnItemSubmitListener = onItemSubmitListener;
    }

    public interface onSubmitListener {
        void onSubmitClick(String content);
    }

    private AnimatorSet mAnimatorSetsuofang;//缩放动画

    /**
     * Called with the row position when the viewer taps the comment entry row or the comment
     * button.
     */
    public interface sendCommentListener {
        void onAttentionStatus(int postion);
    }

    //更新关注状态
    public void setAttentionSuccessListener(AttentionStatusListener listener) {
        attentionStatusListener = listener;
    }

    public interface AttentionStatusListener {
        void onAttentionStatus(int postion);
    }

    //评论
    public void setsendCommentListener(sendCommentListener listener) {
        sendCommentListener = listener;
    }

    //更新转发状态
    public void setTranmsitListener(tranmsitListener listener) {
        tranmsitListener = listener;
    }

    public interface tranmsitListener {
        void onTranmsitStatus(String pisition, String dynamicId, String diaryId);
    }

    //更新点赞状态
    public void setLikeListener(likeListener listener) {
        likeListener = listener;
    }

    /**
     * Called with the row position from both the like row and the like icon, and only when the
     * item has a diary.
     */
    public interface likeListener {
        void onLikeStatus(int postion);
    }

    //分享
    public void setShareListener(shareListener listener) {
        shareListener = listener;
    }

    public interface shareListener {
        void onshare(int postion);
    }

    public void setTopicListener(topicListener topicListener) {
        mTopicListener = topicListener;
    }

    public interface topicListener {
        void ontopic(int postion, int topic_id);
    }

    //展开或收起原帖内容
    public interface bbsInfoListener {
        void onbbsInfo(int postion);
    }

    /**
     * Stores the info listener; the expand and collapse callbacks read the field when they fire.
     */
    public void setBbsinfoListener(bbsInfoListener bbsInfoListener) {
        mBbsInfoListener = bbsInfoListener;
    }

    //点击原帖
    public void setBbsTopicListener(bbsTopicListener bbsTopicListener) {
        mBbsTopicListener = bbsTopicListener;
    }

    public interface bbsTopicListener {
        void onbbsTopic(int postion,String dynamic_id);
    }

    //发布者点击关注事件
    public void setbbsUserAttentionListener(bbsUserAttentionListener listener) {
        bbsUserAttentionListener = listener;
    }

    public interface bbsUserAttentionListener {
        void onAttention(String nickname, int isRequest, int position);
    }

    //图片放大
    private NineGridImageViewAdapter<String> mAdapter = new NineGridImageViewAdapter<String>() {
        @Override
        protected void onDisplayImage(Context context, GridImageView imageView, ImageModel url) {
            // The GIF marker on each cell follows the model's isGif flag: 1 marks a GIF, and any
            // other value clears the marker on a reused cell.
            if (url.getIsGif() == 1) {
                imageView.isGif(true);
            } else {
                imageView.isGif(false);
            }
            // Loads the thumbnail, not the original, without a fade. DiskCacheStrategy.ALL keeps
            // both source and transformed data on disk, the placeholder image also serves on
            // error, and the image is center-cropped and then rounded with a 16 px radius.
            Glide.with(context).load(url.getThumb()).dontAnimate().diskCacheStrategy(DiskCacheStrategy.ALL)
                    .placeholder(R.drawable.bbs_info_zhanwei)
                    .error(R.drawable.bbs_info_zhanwei)
                    .transform(new CenterCrop(), new RoundedCorners(16))
                    .into(imageView);
        }

        // Uses the base class's image view unchanged.
        @Override
        protected ImageView generateImageView(Context context) {
            return super.generateImageView(context);
        }

        @Override
        protected void onItemImageClick(Context context, ImageView imageView, final int index, final List<ImageInfo> list, String waterName) {
            // The cast assumes the grid's context is an Activity, which holds because the grids
            // live in rows built from this adapter's Activity.
            Activity activity = (Activity) context;
            // The watermark name is handed to the preview activity through a static call before
            // the preview starts.
            ImagePreviewActivity.waterName(waterName);
            // Opens a full-screen preview at the tapped index over the thumbnail/original pairs
            // built in convert. A tap or a drag, including an upward drag, closes it.
            ImagePreview.getInstance()
                    .setContext(activity)
                    .setIndex(index)
                    .setImageInfoList(list)
                    .setEnableClickClose(true)
                    .setEnableDragClose(true)
                    .setBigImageLongClickListener(new OnBigImageLongClickListener() {
                        @Override
                        public boolean onLongClick(Activity activity, View view, int position) {
                            // A long press on a large image passes the activity and image position
                            // to the QR code helper.
                            QrCodeUtil.clickLongQrCode(activity, position);
                            // Returning false leaves the long press unconsumed.
                            return false;
                        }
                    })
                    .setLoadStrategy(ImagePreview.LoadStrategy.Default)
                    .setEnableUpDragClose(true)
                    .start();
        }
        //图片长按
        @Override
        protected boolean onItemImageLongClick(Context context, ImageView imageView, int index, List<ImageInfo> list) {
            return true;
        }
    };

    /**
     * Repost callback: receives the row position, the dynamic id and the diary id, all as strings.
     */
    public interface transmitListener {
        void onTransmi(String pisition, String mid, String midd);
    }

    /**
     * Stores the repost listener; the repost buttons read it at tap time and skip the call when it
     * is null.
     */
    public void setTransmitListener(transmitListener listener){
        transmitListener = listener;
    }
}
