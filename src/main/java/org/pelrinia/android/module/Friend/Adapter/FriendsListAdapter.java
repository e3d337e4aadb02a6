/*
 * Binds friend-feed entries to rows of a RecyclerView through SuperBaseAdapter. An entry whose
 * item type is 1 gets an empty-state layout and no binding. Every other entry gets a full card:
 * avatar, VIP badge, a match summary, time and device, text, image grid, inline comments, topic
 * chips, a follow or greet button, like, comment and forward counters, and a row of target tags.
 * The match numbers and the target list are held by the adapter and shown the same on every card.
 * Taps on comment, forward, follow and like are passed to optional listeners with the row's
 * adapter position, and a like tap also updates the bean's count and status in place first. All
 * image grids share one NineGridImageViewAdapter, which opens a full-screen preview that can
 * decode a QR code when an image is long-pressed.
 */
package org.pelrinia.android.module.Friend.Adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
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
import com.google.zxing.Result;
import com.longsh.optionframelibrary.OptionBottomDialog;
import com.nex3z.flowlayout.FlowLayout;
import com.superrecycleview.superlibrary.adapter.BaseViewHolder;
import com.superrecycleview.superlibrary.adapter.SuperBaseAdapter;
import com.zj.singclick.SingleClick;

import io.github.xudaojie.qrcodelib.common.QrUtils;

import java.util.ArrayList;
import java.util.List;

import org.pelrinia.android.R;
import org.pelrinia.android.lib.model.ImageModel;
import org.pelrinia.android.lib.utils.CommentNum;
import org.pelrinia.android.lib.utils.FormatCurrentDataUtils;
import org.pelrinia.android.lib.utils.GetResourcesUitils;
import org.pelrinia.android.lib.utils.LikeNum;
import org.pelrinia.android.lib.utils.QrCodeUtil;
import org.pelrinia.android.lib.utils.TranmsitNum;
import org.pelrinia.android.lib.widget.NineGridImageView.GridImageView;
import org.pelrinia.android.lib.widget.NineGridImageView.NineGridImageView;
import org.pelrinia.android.lib.widget.NineGridImageView.NineGridImageViewAdapter;
import org.pelrinia.android.lib.widget.dialog.TimeOutDialog;
import org.pelrinia.android.lib.widget.shinebuttonlib.ShineButton;
import org.pelrinia.android.module.Attention.Activity.TopicActivity;
import org.pelrinia.android.module.Attention.Adapter.AttentionCommentAdapter;
import org.pelrinia.android.module.Attention.Model.BbsTopicBean;
import org.pelrinia.android.module.Friend.Model.FriendDiaryBean;
import org.pelrinia.android.module.Friend.Model.FriendDynamicBean;
import org.pelrinia.android.module.Friend.Model.TargetInfo;
import org.pelrinia.android.module.Html.AdWebActivity;
import org.pelrinia.android.module.User.Activity.PersonalCenterActivity;
import org.melrodor.mvp.Account.AccountManager;
import org.melrodor.mvp.imageloader.ImageLoader;

public class FriendsListAdapter extends SuperBaseAdapter<FriendDynamicBean> {

    /**
     * Several click handlers cast this to Activity, and so does the ShineButton init during
     * binding, so a non-Activity context fails with ClassCastException as soon as a card is bound.
     */
    Context context;
    /**
     * One list for the whole adapter, not for each entry, so every card shows the same target tags
     * in the same order.
     */
    private List<TargetInfo> targetList;
    /**
     * Fetched once in the constructor; its account uid decides whether a card belongs to the
     * logged-in user, and its avatar fills each card's comment-entry image.
     */
    AccountManager accountManager;

    /**
     * Shared by all cards and shown only as text; both stay 0 until setKeywordsAndDegree is
     * called.
     */
    private int keywords,degree;

    public FriendsListAdapter(Context context, List<FriendDynamicBean> mDatas,List<TargetInfo> targetList) {
        super(context, mDatas);
        this.context=context;
        this.targetList=targetList;
        accountManager = AccountManager.getInstance(context);

    }

    /**
     * Only stores the values and does not refresh anything, so cards already on screen keep the
     * old text until they are bound again.
     */
    public void setKeywordsAndDegree(int keywords, int degree){
        this.keywords=keywords;
        this.degree=degree;
    }


    @Override
    protected void convert(BaseViewHolder holder, FriendDynamicBean t, int position) {
        if (t.getItemType()==1){

        }else {
            //头像点击
            ImageView usr_img = (ImageView) holder.getView(R.id.item_bbs_note_avater);
            // The author uid is checked against the logged-in account's uid when the avatar is
            // tapped: another user's profile opens in mode 2 and the user's own profile in mode 1.
            usr_img.setOnClickListener(new View.OnClickListener() {
                @Override
                @SingleClick
                public void onClick(View v) {
                    if (t.getDynamic().getUid() != accountManager.getAccount().getUid()) {
                        PersonalCenterActivity.show((Activity) context, 2, t.getDynamic().getUid() + "");
                    } else {
                        PersonalCenterActivity.show((Activity) context, 1, t.getDynamic().getUid() + "");
                    }
                }
            });

            ImageView usr_vip = holder.getView(R.id.item_bbs_note_vip);
            // SVIP is checked first, so an entry with both flags at 1 shows only the SVIP icon.
            // When both flags are 0, or when dynamic or vip info is missing, the badge is hidden.
            if (t.getDynamic() != null && t.getVip() != null) {
                if (t.getVip().getIs_svip() == 1) {
                    usr_vip.setVisibility(View.VISIBLE);
                    usr_vip.setImageResource(R.drawable.user_svip_icon);
                } else if (t.getVip().getIs_vip() == 1){
                    usr_vip.setVisibility(View.VISIBLE);
                    usr_vip.setImageResource(R.drawable.user_vip_icon);
                }else {
                    usr_vip.setVisibility(View.GONE);
                }
            } else {
                usr_vip.setVisibility(View.GONE);
            }

            // The shared numbers are written into a fixed pattern; for example, keywords 3 and
            // degree 85 give "3项匹配  匹配度85%".
            holder.setText(R.id.keywords_and_degree,keywords+"项匹配  "+"匹配度"+degree+"%");
            TextView other = (TextView) holder.getView(R.id.item_bbs_note_other);
            // The time line is built only when create_time is present. getTimeRange gets the
            // current epoch seconds and the entry's time stamp. If it returns "1", the line shows
            // month-day taken from create_time; otherwise the returned text is shown as it is.
            if (t.getDynamic() != null && !TextUtils.isEmpty(t.getDynamic().getCreate_time())) {
                //获取刷新自定义的具体时间段
                String formatCurrentDataUtils = FormatCurrentDataUtils.getTimeRange((int) (System.currentTimeMillis() / 1000), t.getTime_stamp());//获取结果
                if (formatCurrentDataUtils.equals("1")) {
                    // Splitting on dash, space or colon turns "YYYY-MM-DD hh:mm:ss" into [YYYY,
                    // MM, DD, hh, mm, ss], so indices 1 and 2 give "MM-DD".
                    String[] strs = t.getDynamic().getCreate_time().split("[- :]");
                    // The device name is added after two spaces only when is_show_device is 1 and
                    // the name is non-empty; in every other case the time text appears alone.
                    if (t.getDynamic().getIs_show_device() == 1) {
                        if (!TextUtils.isEmpty(t.getDynamic().getDevice_name())) {
                            other.setText(strs[1] + "-" + strs[2] + "  " + t.getDynamic().getDevice_name());
                        } else {
                            other.setText(strs[1] + "-" + strs[2]);
                        }
                    } else {
                        other.setText(strs[1] + "-" + strs[2]);
                    }

                } else {
                    if (t.getDynamic().getIs_show_device() == 1) {
                        if (!TextUtils.isEmpty(t.getDynamic().getDevice_name())) {
                            other.setText(formatCurrentDataUtils + "  " + t.getDynamic().getDevice_name());
                        } else {
                            other.setText(formatCurrentDataUtils);
                        }
                    } else {
                        other.setText(formatCurrentDataUtils);
                    }

                }
            } else {
                // Clears any time text left in a recycled row.
                other.setText("");
            }
            if (t.getDynamic() != null) {
                if (!TextUtils.isEmpty(t.getDynamic().getContent())) {
                    holder.setText(R.id.item_bbs_note_content, t.getDynamic().getContent());
                } else {
                    holder.setText(R.id.item_bbs_note_content, "");
                }
                if (t.getDynamic() != null) {
                    // When there is no avatar URL, clearing through Glide cancels any load still
                    // pending into this recycled view, so a previous entry's avatar cannot arrive
                    // later; the drawable is then emptied.
                    if (!TextUtils.isEmpty(t.getAvatar())) {
                        ImageLoader.getSingleton().displayCircleImage(context, t.getAvatar(), usr_img);
                    } else {
                        Glide.with(context.getApplicationContext()).clear(usr_img);
                        usr_img.setImageDrawable(null);
                    }
                    if (!TextUtils.isEmpty(t.getNickname())) {
                        holder.setText(R.id.item_bbs_note_nickname, t.getNickname());
                    } else {
                        holder.setText(R.id.item_bbs_note_nickname, "");
                    }
                }
                NineGridImageView nineGridImageView = (NineGridImageView) holder.getView(R.id.attention_recommend_gridimageview);
                // The grid is shown only when there is at least one image. One ImageInfo is built
                // per image in the same order, with src as the origin URL and thumb as the
                // thumbnail, so a tap on grid index n opens preview index n.
                if (t.getDynamic().getImg_arr() != null && t.getDynamic().getImg_arr().size() > 0) {
                    nineGridImageView.setVisibility(View.VISIBLE);
                    nineGridImageView.setAdapter(mAdapter);
                    List<ImageInfo> mImageBeanList = new ArrayList<ImageInfo>();
                    for (int j = 0; j < t.getDynamic().getImg_arr().size(); j++) {
                        ImageInfo info = new ImageInfo();
                        info.setOriginUrl(t.getDynamic().getImg_arr().get(j).getSrc());
                        info.setThumbnailUrl(t.getDynamic().getImg_arr().get(j).getThumb());
                        mImageBeanList.add(info);
                    }
                    if (t.getDynamic() != null) {
                        // The poster's nickname is passed with both lists; the shared grid
                        // adapter's click handler sets it as the preview watermark name.
                        nineGridImageView.setImagesData(t.getDynamic().getImg_arr(), 0, mImageBeanList, t.getNickname());
                    }
                } else {
                    nineGridImageView.setVisibility(View.GONE);
                }
                //评论列表
                RecyclerView reply_recyclerview = holder.getView(R.id.item_bbs_note_comment_recyclerview);
                View line = holder.getView(R.id.item_bbs_note_comment_line);
                // A new AttentionCommentAdapter and layout manager are created on every bind, so
                // the inline comments always match this entry's comment list.
                if (t.getDynamic().getComments() != null && t.getDynamic().getComments().size() > 0) {
                    reply_recyclerview.setVisibility(View.VISIBLE);
                    line.setVisibility(View.VISIBLE);
                    reply_recyclerview.setAdapter(new AttentionCommentAdapter(context, t.getDynamic().getComments()));
                    reply_recyclerview.setLayoutManager(new LinearLayoutManager(context));
                } else {
                    reply_recyclerview.setVisibility(View.GONE);
                    line.setVisibility(View.GONE);
                }


                // The comment-send bar and the comment button below call the same listener method
                // with the position taken at tap time, so the handler cannot tell which one was
                // used.
                LinearLayout comments_send_layout = (LinearLayout) holder.getView(R.id.item_bbs_note_comment_send);
                comments_send_layout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    @SingleClick
                    public void onClick(View v) {
                        if (sendCommentListener != null){
                            sendCommentListener.onAttentionStatus(holder.getAdapterPosition());
                        }
                    }
                });

                //转发
                LinearLayout transmit_lay = holder.getView(R.id.bbs_note_transmit_lay);
                // The first argument is the adapter position as a string, even though the
                // interface names it trstype; the dynamic and diary ids are also sent as strings.
                transmit_lay.setOnClickListener(new View.OnClickListener() {
                    @Override
                    @SingleClick
                    public void onClick(View v) {
                        if (tranmsitListener !=null){
                            tranmsitListener.onTranmsitStatus(holder.getAdapterPosition() + "", t.getDynamic().getDynamic_id() + "", t.getDynamic().getDiary_id() + "");
                        }
                    }
                });

                //评论
                LinearLayout comment_lay = holder.getView(R.id.bbs_note_comment_lay);
                comment_lay.setOnClickListener(new View.OnClickListener() {
                    @Override
                    @SingleClick
                    public void onClick(View v) {
                        if (sendCommentListener != null){
                            sendCommentListener.onAttentionStatus(holder.getAdapterPosition());
                        }
                    }
                });
                FlowLayout flowLayout = holder.getView(R.id.item_bbs_note_topic);
                // Recycled rows still hold the previous entry's chips, so the layout is emptied
                // before the chips are rebuilt.
                flowLayout.removeAllViews();

                if (t.getDynamic().getTopic() != null && t.getDynamic().getTopic().size() > 0) {
                    for (int i = 0; i < t.getDynamic().getTopic().size(); i++) {
                        // The chip's click handler runs later, so the loop index is copied into a
                        // final local for it to capture.
                        final int finalI = i;
                        LinearLayout topic_layout = new LinearLayout(context);
                        topic_layout.setBackgroundResource(R.drawable.shape_f7_10);
                        topic_layout.setOrientation(LinearLayout.HORIZONTAL);
                        topic_layout.setGravity(Gravity.CENTER_VERTICAL);
                        // The padding order is left, top, right, bottom (6, 3, 10, 3 dp), which
                        // gives the text side more room than the icon side.
                        topic_layout.setPadding((int) context.getResources().getDimension(R.dimen.dp_6),
                                (int) context.getResources().getDimension(R.dimen.dp_3),
                                (int) context.getResources().getDimension(R.dimen.dp_10),
                                (int) context.getResources().getDimension(R.dimen.dp_3));
                        TextView topic_tv = new TextView(context);
                        topic_tv.setText(t.getDynamic().getTopic().get(i).getTopic_name());
                        topic_tv.setTextColor(GetResourcesUitils.getColor(context, R.color.tv_color_73));
                        topic_tv.setTextSize(11);
                        // -2 is LayoutParams.WRAP_CONTENT for width and height; the left margin
                        // separates the text from the topic icon that is added before it.
                        LinearLayout.LayoutParams topic_params = new LinearLayout.LayoutParams(-2, -2);
                        topic_params.leftMargin = (int) context.getResources().getDimension(R.dimen.dp_4);
                        topic_tv.setLayoutParams(topic_params);
                        ImageView topic_img = new ImageView(context);
                        topic_img.setImageResource(R.drawable.bbs_topic_min);
                        topic_layout.addView(topic_img);
                        topic_layout.addView(topic_tv);
                        topic_layout.setOnClickListener(new View.OnClickListener() {
                            @Override
                            @SingleClick
                            public void onClick(View v) {
                                // Opens the topic page with the tapped chip's topic id converted
                                // to a string.
                                TopicActivity.show((Activity) context, t.getDynamic().getTopic().get(finalI).getTopic_id() + "");
                            }
                        });
                        flowLayout.addView(topic_layout);
                    }
                }

                TextView attention_txt = holder.getView(R.id.item_bbs_note_attention);
                // Both uids are compared as strings, so the follow button is hidden exactly when
                // the entry's author is the logged-in user.
                String  accountUid = accountManager.getAccount().getUid() + "";
                if (t.getDynamic() != null) {

                    if ((t.getDynamic().getUid() + "").equals(accountUid)) {
                        attention_txt.setVisibility(View.GONE);
                    } else {
                        attention_txt.setVisibility(View.VISIBLE);
                        // user_attention 0 shows "+关注" and any other value shows "打招呼"; both
                        // states use the same background and color, and the tap only reports the
                        // position.
                        if (t.getUser_attention() == 0) {
                            attention_txt.setBackgroundResource(R.drawable.bg_attention_btn1);
                            attention_txt.setTextColor(GetResourcesUitils.getColor(context, R.color.tv_color_33));
                            attention_txt.setText("+关注");
                        }else {
                            attention_txt.setBackgroundResource(R.drawable.bg_attention_btn1);
                            attention_txt.setTextColor(GetResourcesUitils.getColor(context, R.color.tv_color_33));
                            attention_txt.setText("打招呼");
                        }
                        attention_txt.setOnClickListener(new View.OnClickListener() {
                            @Override
                            @SingleClick
                            public void onClick(View v) {
                                if (attentionStatusListener != null){
                                    attentionStatusListener.onAttentionStatus(holder.getAdapterPosition());
                                }
                            }
                        });
                    }
                }
                LinearLayout like_lay = holder.getView(R.id.bbs_note_like_lay);
                TextView like_tv = holder.getView(R.id.bbs_note_like_tv);
                // init is called on every bind with the context cast to Activity, so the button is
                // tied to the current activity before any state is set.
                ShineButton mShineButton = holder.getView(R.id.bbs_note_like_icon);
                mShineButton.init((Activity) context);
                // The like tap toggles the entry in place before telling the listener. If it was
                // liked, fav_nums drops by one and like_status becomes 0; if not, fav_nums rises
                // by one and like_status becomes 1. For example, 5 liked becomes 4 unliked. A tap
                // does nothing with no listener, no dynamic, or a position of -1
                // (RecyclerView.NO_POSITION).
                like_lay.setOnClickListener(new View.OnClickListener() {
                    @Override
                    @SingleClick
                    public void onClick(View v) {
                        if (likeListener != null && t.getDynamic() != null && holder.getAdapterPosition() != -1) {
                            if (t.getLike_status() == 1) {
                                int num = t.getDynamic().getFav_nums();
                                t.getDynamic().setFav_nums(num - 1);
                                // The label is redrawn through LikeNum.favNums here even when the
                                // count reaches 0. The word "赞" for zero is set only when the row
                                // is bound again.
                                String sNum = LikeNum.favNums(t.getDynamic().getFav_nums());
                                like_tv.setText(sNum);
                                mShineButton.setChecked(false, false, false);
                                likeListener.onLikeStatus(Math.max(holder.getAdapterPosition(), 0));
                                t.setLike_status(0);
                            } else {
                                int num = t.getDynamic().getFav_nums();
                                t.getDynamic().setFav_nums(num + 1);
                                String sNum = LikeNum.favNums(t.getDynamic().getFav_nums());
                                like_tv.setText(sNum);
                                mShineButton.setChecked(true, true, true);
                                likeListener.onLikeStatus(Math.max(holder.getAdapterPosition(), 0));
                                t.setLike_status(1);
                            }
                        }
                    }
                });
                // Same toggle as the layout handler, so tapping the icon alone gives the same
                // count change and callback.
                mShineButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    @SingleClick
                    public void onClick(View v) {
                        if (likeListener != null && t.getDynamic() != null && holder.getAdapterPosition() != -1) {
                            if (t.getLike_status() == 1) {
                                int num = t.getDynamic().getFav_nums();
                                t.getDynamic().setFav_nums(num - 1);
                                String sNum = LikeNum.favNums(t.getDynamic().getFav_nums());
                                like_tv.setText(sNum);
                                mShineButton.setChecked(false, false, false);
                                likeListener.onLikeStatus(Math.max(holder.getAdapterPosition(), 0));
                                t.setLike_status(0);
                            } else {
                                int num = t.getDynamic().getFav_nums();
                                t.getDynamic().setFav_nums(num + 1);
                                String sNum = LikeNum.favNums(t.getDynamic().getFav_nums());
                                like_tv.setText(sNum);
                                mShineButton.setChecked(true, true, true);
                                likeListener.onLikeStatus(Math.max(holder.getAdapterPosition(), 0));
                                t.setLike_status(1);
                            }
                        }
                    }
                });
                // Binding sets the stored state and passes false for the last two arguments, where
                // a tap passes true, so a recycled row shows its state without the tap effect.
                if (t.getLike_status() == 1) {
                    mShineButton.setChecked(true, false, false);
                } else {
                    mShineButton.setChecked(false, false, false);
                }
                TextView comment_num_tv = holder.getView(R.id.bbs_note_comment_tv);
                TextView transmit_num_tv = holder.getView(R.id.bbs_note_transmit_tv);
                // A zero count shows a word label (赞, 评论, 转发) and any other count goes through its
                // formatter, so the formatters never see 0 at bind time.
                if (t.getDynamic().getFav_nums() == 0) {
                    like_tv.setText("赞");
                } else {
                    like_tv.setText(LikeNum.favNums(t.getDynamic().getFav_nums()));
                }
                if (t.getDynamic().getCmnt_nums() == 0) {
                    comment_num_tv.setText("评论");
                } else {
                    comment_num_tv.setText(CommentNum.CommentNums(t.getDynamic().getCmnt_nums()));
                }
                if (t.getDynamic().getForward_nums() == 0) {
                    transmit_num_tv.setText("转发");
                } else {
                    transmit_num_tv.setText(TranmsitNum.TranmsitNums(t.getDynamic().getForward_nums()));
                }
            }

            ImageView comment_send_img = holder.getView(R.id.item_bbs_note_comment_send_avater);
            // This image always shows the logged-in user's avatar and is loaded even when the
            // entry has no dynamic.
            ImageLoader.getSingleton().displayCircleImage(context, accountManager.getAccount().getAvatar(), comment_send_img);





            FlowLayout where_target_flow = holder.getView(R.id.where_target_flow);
            // Emptied first because the same shared tags are added again on every bind of a
            // recycled row.
            where_target_flow.removeAllViews();

            if (targetList!=null && targetList.size()>0){
                for (int i=0;i<targetList.size();i++){
                    // Each tag TextView sits in its own LinearLayout wrapper that carries the 4 dp
                    // bottom and right margins inside the flow layout.
                    LinearLayout linearLayout_children = new LinearLayout(context);

                    LinearLayout.LayoutParams linearParams_children = new LinearLayout.LayoutParams(-2, -2);
                    linearParams_children.bottomMargin = (int) context.getResources().getDimension(R.dimen.dp_4);
                    linearParams_children.rightMargin = (int) context.getResources().getDimension(R.dimen.dp_4);
                    linearLayout_children.setLayoutParams(linearParams_children);

                    TextView targetTv= new TextView(context);
                    targetTv.setPadding((int) context.getResources().getDimension(R.dimen.dp_8), (int) context.getResources().getDimension(R.dimen.dp_3),(int) context.getResources().getDimension(R.dimen.dp_8), (int) context.getResources().getDimension(R.dimen.dp_3));
                    targetTv.setBackgroundResource(R.drawable.shape_e6e6e6_4dp);
                    targetTv.setTextSize(10);
                    targetTv.setText(targetList.get(i).getTitle());
                    // Colors follow the tag's position in the list: the first four each get their
                    // own color, and index 4 onward all share the last one. With six targets, tags
                    // 4 and 5 are both #FF4747.
                    if (i==0){
                        targetTv.setTextColor(Color.parseColor("#FFAF33"));
                    }else if (i==1){
                        targetTv.setTextColor(Color.parseColor("#82CC5E"));
                    }else if (i==2){
                        targetTv.setTextColor(Color.parseColor("#52B8FF"));
                    }else if (i==3){
                        targetTv.setTextColor(Color.parseColor("#B160F6"));
                    }else {
                        targetTv.setTextColor(Color.parseColor("#FF4747"));
                    }
                    linearLayout_children.addView(targetTv);

                    where_target_flow.addView(linearLayout_children);
                }

            }



        }

    }

    @Override
    protected int getItemViewLayoutId(int position, FriendDynamicBean item) {
        // Uses the same item-type test as convert, so the empty-state layout is always paired with
        // the branch that binds nothing.
        if (item.getItemType()==1){
            return R.layout.friend_list_no_data;
        }else {
            return R.layout.item_friends_list;
        }
    }





    /**
     * One instance is shared by every card's grid, so it holds no per-card state; each call gets
     * the model, index and list it needs as arguments.
     */
    private NineGridImageViewAdapter<String> mAdapter = new NineGridImageViewAdapter<String>() {
        @Override
        protected void onDisplayImage(Context context, GridImageView imageView, ImageModel s) {
            // The GIF flag is set on every call in both cases because grid image views are reused
            // across cards.
            if (s.getIsGif()==1){
                imageView.isGif(true);
            }else {
                imageView.isGif(false);
            }
            // Only the thumbnail is loaded here, cached on disk in both original and transformed
            // form. It is center-cropped first and then given 16-pixel rounded corners, and the
            // same placeholder is shown while loading and on error.
            Glide.with(context)
                    .load(s.getThumb())
                    .dontAnimate()
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .placeholder(R.drawable.bbs_info_zhanwei)
                    .error(R.drawable.bbs_info_zhanwei)
                    .transform(
                            new CenterCrop(),
                            new RoundedCorners(16))
                    .into(imageView);
        }

        @Override
        protected ImageView generateImageView(Context context) {
            return super.generateImageView(context);
        }

        @Override
        protected void onItemImageClick(Context context, ImageView imageView, int index, List<ImageInfo> list,String nickname) {
            // The context is cast to Activity because the preview needs one. The watermark name is
            // set through a static call before the preview starts, so it applies to the preview
            // opened next.
            Activity activity=(Activity) context;
            ImagePreviewActivity.waterName(nickname);
            // The preview opens at the tapped index over the list built during binding, and can be
            // closed by a tap, a drag, or an upward drag.
            ImagePreview.getInstance()
                    .setContext(activity)
                    // 设置从第几张开始看（索引从0开始运算）；
                    .setIndex(index)
                    .setImageInfoList(list)
                    // 开启点击关闭效果
                    .setEnableClickClose(true)
                    // 开启滑动关闭效果
                    .setEnableDragClose(true)
                    .setBigImageLongClickListener(new OnBigImageLongClickListener() {

                        @Override
                        public boolean onLongClick(Activity activity, View view, int position) {
                            // The URL is read back from the preview's current list at the pressed
                            // position, so it is always the full-size image and not the thumbnail.
                            String imageUrl=ImagePreview.getInstance().getImageInfoList().get(position).getOriginUrl();
                            List<String> stringList = new ArrayList<>();
                            stringList.add("识别图中二维码");
                            if (!TextUtils.isEmpty(imageUrl)) {
                                // Decoding runs on a new background thread, and the dialog is
                                // posted back with runOnUiThread because views can only be built
                                // on the main thread. If decoding gives null, nothing is shown.
                                new Thread(new Runnable() {

                                    @Override
                                    public void run() {
                                        // 解析二维码/条码
                                        Result result = QrUtils.decodeImage(imageUrl, activity);

                                        if (result != null) {

                                            activity.runOnUiThread(new Runnable() {
                                                @Override
                                                public void run() {
                                                    OptionBottomDialog optionBottomDialog = new OptionBottomDialog(activity, stringList);
                                                    optionBottomDialog.setItemClickListener(new AdapterView.OnItemClickListener() {
                                                        @Override
                                                        public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                                                            // The dialog has only one option (index 0). If the
                                                            // decoded text passes QrCodeUtil.isAppLink, it opens
                                                            // in AdWebActivity with a fixed title; otherwise a
                                                            // message dialog is shown. The option dialog is
                                                            // closed in both cases.
                                                            if (i == 0) {
                                                                if (QrCodeUtil.isAppLink(result.getText())) {
                                                                    AdWebActivity.show(activity,result.getText(),"番鱼");
                                                                }else{
                                                                    new TimeOutDialog(activity).showDialog("无法识别", "此图片无法识别", "确认", "否", false);
                                                                }
                                                                optionBottomDialog.dismiss();
                                                            }
                                                        }
                                                    });

                                                }
                                            });

                                        }
                                    }
                                }).start();

                            }
                            return false;
                        }
                    })

                    // 加载策略；
                    .setLoadStrategy(ImagePreview.LoadStrategy.Default)
                    .setEnableUpDragClose(true)
                    .start();
        }


        @Override
        protected boolean onItemImageLongClick(Context context, ImageView imageView, int index, List<ImageInfo> list) {
            return true;
        }

    };

    /**
     * Single-slot listener for both comment entry points, called with the adapter position read at
     * tap time; while it is null, those taps are ignored.
     */
    sendCommentListener sendCommentListener;
    public interface sendCommentListener{
        void onAttentionStatus(int position);
    }

    /**
     * Replaces any listener set before; passing null stops comment taps from being reported.
     */
    public void setsendCommentListener(sendCommentListener listener){
        this.sendCommentListener = listener;
    }

    /**
     * Called when the follow or greet button is tapped on another user's card, with the adapter
     * position read at tap time.
     */
    AttentionStatusListener attentionStatusListener;
    public interface AttentionStatusListener{
        void onAttentionStatus(int position);
    }

    /**
     * Replaces any previous listener; the adapter itself does not change the button's text after a
     * tap.
     */
    public void setAttentionSuccessListener(AttentionStatusListener listener){
        this.attentionStatusListener = listener;
    }

    /**
     * Called after a like tap has already changed fav_nums and like_status on the bean, so the
     * listener sees the new state; with no listener set, likes cannot be toggled at all.
     */
    likeListener likeListener;

    public interface likeListener{
        void onLikeStatus(int position);
    }

    public void setLikeListener(likeListener likeListener){
        this.likeListener = likeListener;
    }


    /**
     * Receives the position, dynamic id and diary id, all as strings, when the forward area is
     * tapped.
     */
    tranmsitListener tranmsitListener;
    public interface tranmsitListener{
        void onTranmsitStatus(String trstype,String dynamic_id,String diary_id);
    }

    /**
     * Replaces any previous listener; while it is null, forward taps are ignored.
     */
    public void setTranmsitListener(tranmsitListener tranmsitListener){
        this.tranmsitListener = tranmsitListener;
    }



}
