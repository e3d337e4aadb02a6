/*
 * Binds the home recommendation feed for a RecyclerView, choosing one of six layouts from each
 * bean's item type and filling the row in convert. Posts (type 1) get a VIP badge, a like toggle,
 * text, an avatar and a half-screen-wide cover image sized to the first picture's aspect ratio.
 * Types 3 and 4 each host a nested vertical list whose selection opens a topic or a timing room.
 * Type 5 shows an activity card, 99 a room card and 7 a countdown entry. Row taps reach
 * onClickListener and like taps reach likeListener through separate listener classes that read
 * those package-private fields directly, so both setters should run before the list is shown.
 */
package org.pelrinia.android.module.Main.Adapter;

import android.animation.AnimatorSet;
import android.app.Activity;
import android.graphics.Color;
import android.graphics.Point;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

import org.pelrinia.android.R;
import org.pelrinia.android.lib.utils.GetImagePathsUitils;
import org.pelrinia.android.lib.utils.ImagePhotoUtils;
import org.pelrinia.android.lib.utils.LikeNum;
import org.pelrinia.android.lib.widget.shinebuttonlib.ShineButton;
import org.pelrinia.android.module.Attention.Activity.TopicActivity;
import org.pelrinia.android.module.Main.Model.HomeRecommendBean;
import org.pelrinia.android.module.Timing.Activity.TimingRoomActivity;
import org.pelrinia.android.module.calendar.ToComputeUtils;
import org.melrodor.mvp.GlideApp;
import org.melrodor.mvp.imageloader.ImageLoader;

/**
 * Implementing LoadMoreModule gives the base adapter its load-more module for paging this feed.
 */
public class HomeRecommedAdapter extends BaseMultiItemQuickAdapter<HomeRecommendBean, BaseViewHolder>
        implements LoadMoreModule {
    /**
     * Display width in pixels, read once in the constructor; the post and activity cards each take
     * about half of it.
     */
    private int screenWidth;
    private AnimatorSet mAnimatorSetsuofang;
    private Activity context;
    /**
     * Set through setClickListener and read directly by ItemClickListener without a null check, so
     * it must be set before any row is tapped.
     */
    onClickListener onClickListener;
    /**
     * Set through setLikeListener; like taps change nothing while it is null.
     */
    likeListener likeListener;

    /**
     * Registers one layout per item type code (4, 5, 1, 3, 7 and 99), and convert's switch uses
     * the same codes. The activity's display size is read here, so the activity must already have
     * a window manager.
     */
    public HomeRecommedAdapter(List<HomeRecommendBean> data, Activity context) {
        super(data);
        this.context = context;
        addItemType(4, R.layout.item_home_time);
        addItemType(5, R.layout.item_home_activity);
        addItemType(1, R.layout.item_home_bbs);
        addItemType(3, R.layout.item_home_topic);
        addItemType(7, R.layout.item_home_calendar);//日历
        addItemType(99, R.layout.item_home_top_room);


        // getSize fills the Point with the display's width and height in pixels; only the width is
        // kept.
        Point point = new Point();
        context.getWindowManager().getDefaultDisplay().getSize(point);
        screenWidth = point.x;
    }

    @Override
    protected void convert(BaseViewHolder helper, HomeRecommendBean item) {
        // Attached before the switch, so every registered layout must contain item_home_lay. The
        // listener keeps the holder rather than a position, so the position is read when the tap
        // happens, not when the row was bound.
        helper.getView(R.id.item_home_lay).setOnClickListener(new ItemClickListener(HomeRecommedAdapter.this, helper));
        // Placeholder and error images are picked by adapter position modulo 4, e.g. position 6
        // gives 6 % 4 = 2, which selects list_placeholder_bg3.
        final int[] bgImg = {R.drawable.list_placeholder_bg1, R.drawable.list_placeholder_bg2, R.drawable.list_placeholder_bg3, R.drawable.list_placeholder_bg4, R.drawable.list_placeholder_bg6};
        switch (helper.getItemViewType()) {
            case 1:
                LinearLayout likeLay = helper.getView(R.id.item_home_bbs_like_lay);
                ShineButton likeIcon = helper.getView(R.id.item_home_bbs_likeicon);
                likeIcon.init(this.context);
                TextView likeNum = helper.getView(R.id.item_home_bbs_likenum);
                ImageView itemHomeBbsVipImg = helper.getView(R.id.item_home_bbs_vip_img);
                // Every branch sets the badge's visibility because holders are recycled and a
                // badge left over from an earlier post would otherwise show. is_vip 0 with
                // room_minutes above 0 shows the time badge, any nonzero is_vip shows the room
                // badge, and a missing user or vip hides it.
                if (item.getHomeRecommendNote().getUser() != null) {
                    if (item.getHomeRecommendNote().getUser().getVip() != null) {
                        if (item.getHomeRecommendNote().getUser().getVip().getIs_vip() == 0) {
                            if (item.getHomeRecommendNote().getUser().getVip().getRoom_minutes() > 0) {
                                itemHomeBbsVipImg.setVisibility(View.VISIBLE);
                                itemHomeBbsVipImg.setImageResource(R.drawable.bg_time_vip);
                            } else {
                                itemHomeBbsVipImg.setVisibility(View.GONE);
                            }
                        } else {
                            itemHomeBbsVipImg.setImageResource(R.drawable.bg_room_vip);
                            itemHomeBbsVipImg.setVisibility(View.VISIBLE);
                        }
                    } else {
                        itemHomeBbsVipImg.setVisibility(View.GONE);
                    }
                } else {
                    itemHomeBbsVipImg.setVisibility(View.GONE);
                }
                //对喜欢进行判断
                if (item.getHomeRecommendNote().getLike_status() == 1) {
                    // The stored status is applied with both extra flags false; only the liking
                    // branch of the tap handlers passes true for them.
                    likeIcon.setChecked(true, false, false);
                } else {
                    likeIcon.setChecked(false, false, false);
                }
                // Formatted by LikeNum.favNums, the same formatter the like listeners use after
                // they change the count.
                likeNum.setText(LikeNum.favNums(item.getHomeRecommendNote().getFav_nums()));
                // The icon and the surrounding layout get listeners with the same toggle logic.
                // Both share this bean, count view and icon, so a tap on either updates the same
                // state.
                likeIcon.setOnClickListener(new LikeIconClickListener(HomeRecommedAdapter.this, item
                        , likeNum, likeIcon, helper));
                likeLay.setOnClickListener(new LikeLayClickListener(HomeRecommedAdapter.this, item
                        , likeNum, likeIcon, helper));
                // Writing an empty string clears the nickname a recycled holder may still show.
                if (item.getHomeRecommendNote().getUser() != null && item.getHomeRecommendNote().getUser().getNickname() != null) {
                    helper.setText(R.id.item_home_bbs_nickname, item.getHomeRecommendNote().getUser().getNickname());
                } else {
                    helper.setText(R.id.item_home_bbs_nickname, "");
                }
                ImageView item_home_bbs_ig = helper.getView(R.id.item_home_bbs_ig);
                ImageView longImg = helper.getView(R.id.item_home_bbs_long);
                ImageView headerig = helper.getView(R.id.item_home_bbs_headerig);
                TextView item_home_bbs_tv = helper.getView(R.id.item_home_bbs_tv);
                CardView item_home_bbs_card = helper.getView(R.id.item_home_bbs_card);

                // Empty or null content also writes an empty string, for the same recycling
                // reason.
                if (!TextUtils.isEmpty(item.getHomeRecommendNote().getContent())) {
                    item_home_bbs_tv.setText(item.getHomeRecommendNote().getContent());
                } else {
                    item_home_bbs_tv.setText("");
                }
                // Without an avatar the pending Glide request is cleared and the drawable removed,
                // so a late load for an earlier post cannot land in this recycled view.
                if (item.getHomeRecommendNote().getUser() != null && item.getHomeRecommendNote().getUser().getAvatar() != null) {
                    ImageLoader.getSingleton().displayCircleImage(this.context, item.getHomeRecommendNote().getUser().getAvatar(), headerig);
                } else {
                    Glide.with(context).clear(headerig);
                    headerig.setImageDrawable(null);
                }
                // Only the first picture decides the card size, the long-image choice and the
                // image shown.
                if (item.getHomeRecommendNote().getImg_arr() != null && item.getHomeRecommendNote().getImg_arr().size() > 0) {
                    ViewGroup.LayoutParams params = item_home_bbs_card.getLayoutParams();
                    // Card width is half of the screen minus the dp_24 margin, e.g. a 1080 px
                    // screen with dp_24 at 72 px gives (1080 - 72) / 2 = 504.
                    float i = (screenWidth - item_home_bbs_tv.getResources().getDimension(R.dimen.dp_24)) / 2;
                    params.width = (int) i;
                    // Scale from the picture's width to the card width; with 504 px and a 1000 x
                    // 1500 picture, deviation is 0.504 and the height becomes 756.
                    float deviation = (i + 0.0f) / item.getHomeRecommendNote().getImg_arr().get(0).getWidth();
                    params.height = (int) (item.getHomeRecommendNote().getImg_arr().get(0).getHeight() * deviation);
                    item_home_bbs_card.setLayoutParams(params);
                    //根据图片的高度来判断是否是长图模式
                    boolean isLong = ImagePhotoUtils.isLongImg(item.getHomeRecommendNote().getImg_arr().get(0).getWidth(), item.getHomeRecommendNote().getImg_arr().get(0).getHeight());
                    // ImagePhotoUtils.isLongImg decides from the first picture's width and height
                    // whether it counts as long.
                    if (isLong) {
                        longImg.setVisibility(View.VISIBLE);
                        // getLayoutParams returns the same object held in params, so the width set
                        // above carries over and only the height is replaced. The cast requires
                        // the card's parent to be a RelativeLayout.
                        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) item_home_bbs_card.getLayoutParams();
                        layoutParams.height = (int) context.getResources().getDimension(R.dimen.dp_280);
                        item_home_bbs_card.setLayoutParams(layoutParams);
                        // Center crop fills the fixed dp_280 height, cutting off the rest of the
                        // tall picture while the long badge marks it.
                        item_home_bbs_ig.setScaleType(ImageView.ScaleType.CENTER_CROP);


                        // override asks Glide to decode at the card's size instead of the full
                        // picture, and the disk cache keeps both the source and the resized
                        // result.
                        Glide.with(context)
                                .load(GetImagePathsUitils.getThumbs(item.getHomeRecommendNote().getImg_arr()).get(0))
                                .placeholder(bgImg[helper.getAdapterPosition() % 4])
                                .diskCacheStrategy(DiskCacheStrategy.ALL)
                                .override(params.width, (int) context.getResources().getDimension(R.dimen.dp_280))
                                .error(bgImg[helper.getAdapterPosition() % 4])
                                .into(item_home_bbs_ig);

                    } else {
                        // The long badge is hidden explicitly so a recycled holder doesn't keep it
                        // from an earlier long picture.
                        longImg.setVisibility(View.GONE);
                        Glide.with(context)
                                .load(GetImagePathsUitils.getThumbs(item.getHomeRecommendNote().getImg_arr()).get(0))
                                .placeholder(bgImg[helper.getAdapterPosition() % 4])
                                .override(params.width, (int) (item.getHomeRecommendNote().getImg_arr().get(0).getHeight() * deviation))
                                .error(bgImg[helper.getAdapterPosition() % 4])
                                .diskCacheStrategy(DiskCacheStrategy.ALL)
                                .into(item_home_bbs_ig);
                    }
                } else if (item.getHomeRecommendNote() != null && item.getHomeRecommendNote().getUser() != null) {
                    // Posts with no pictures show the author's avatar in the cover view via
                    // displayFangImage.
                    ImageLoader.getSingleton().displayFangImage(item.getHomeRecommendNote().getUser().getAvatar(), context, item_home_bbs_ig);
                }

                break;
            case 4:
                // A new inner adapter and layout manager are created on every bind, so the nested
                // list always reflects this bean's current times list.
                RecyclerView recommedTime = helper.getView(R.id.item_home_recommed_time);
                HomeRecommedTimeAdapter recommedTimeAdapter = new HomeRecommedTimeAdapter(context, item.getHomeRecommendTimes());
                LinearLayoutManager layoutManager = new LinearLayoutManager(context);
                recommedTime.setAdapter(recommedTimeAdapter);
                recommedTime.setLayoutManager(layoutManager);
                recommedTimeAdapter.setSelectListener(new HomeRecommedTimeAdapter.SelectListener() {
                    @Override
                    public void select(int pos) {
                        // The list is read again at tap time, and the selected entry's id is
                        // passed to the activity as a string.
                        TimingRoomActivity.show(context, item.getHomeRecommendTimes().get(pos).getId() + "");
                    }
                });
                break;
            case 5:
                TextView item_home_activity_title = helper.getView(R.id.item_home_activity_title);
                CardView item_home_activity_cardview = helper.getView(R.id.item_home_activity_cardview);
                ImageView item_home_activity_img = helper.getView(R.id.item_home_activity_img);
                // Activity cards use a raw 48 px margin, not a dimension resource. The subtraction
                // and division are done in int before the float store, e.g. (1081 - 48) / 2 = 516
                // rather than 516.5.
                ViewGroup.LayoutParams params = item_home_activity_cardview.getLayoutParams();
                float i = (screenWidth - 48) / 2;
                params.width = (int) i;
                // The title, card height and image are bound only when the activity has at least
                // one picture.
                if (item.getHomeRecommedActivity().getHome_activity_img() != null && item.getHomeRecommedActivity().getHome_activity_img().size() > 0) {
                    float deviation = (i + 0.0f) / item.getHomeRecommedActivity().getHome_activity_img().get(0).getWidth();
                    params.height = (int) (item.getHomeRecommedActivity().getHome_activity_img().get(0).getHeight() * deviation);
                    item_home_activity_cardview.setLayoutParams(params);
                    item_home_activity_title.setText(item.getHomeRecommedActivity().getName());
                    Glide.with(context)
                            .load(item.getHomeRecommedActivity().getHome_activity_img().get(0).getSrc())
                            .placeholder(bgImg[helper.getAdapterPosition() % 4])
                            .override(params.width, (int) (item.getHomeRecommedActivity().getHome_activity_img().get(0).getHeight() * deviation))
                            .error(bgImg[helper.getAdapterPosition() % 4])
                            .into(item_home_activity_img);
                }

                break;
            case 3:
                // Same pattern as type 4, but selection opens the topic screen with the chosen
                // topic's topic_id.
                RecyclerView recommedTopic = helper.getView(R.id.item_home_recommed_topic);
                HomeRecommedTopicAdapter recommedTopicAdapter = new HomeRecommedTopicAdapter(context, item.getHomeRecommendTopics());
                LinearLayoutManager layoutManager1 = new LinearLayoutManager(context);
                recommedTopic.setAdapter(recommedTopicAdapter);
                recommedTopic.setLayoutManager(layoutManager1);
                recommedTopicAdapter.setSelectListener(new HomeRecommedTopicAdapter.SelectListener() {
                    @Override
                    public void select(int pos) {
                        TopicActivity.show(context, item.getHomeRecommendTopics().get(pos).getTopic_id() + "");
                    }
                });
                break;
            case 99:
                TextView name = helper.getView(R.id.item_home_time_name);
                ImageView bg = helper.getView(R.id.home_time_rl);
                TextView bg_home_room_num = helper.getView(R.id.bg_home_room_num);
                // Tag names are joined with "、", e.g. tags A, B and C become "A、B、C". With no tags
                // the text view keeps whatever it held before.
                if (item.getHomeRecommedTopRoom().getTag() != null && item.getHomeRecommedTopRoom().getTag().size() > 0) {
                    String tags = null;
                    for (int j = 0; j < item.getHomeRecommedTopRoom().getTag().size(); j++) {
                        if (j == 0) {
                            tags = item.getHomeRecommedTopRoom().getTag().get(j).getNameX();
                        } else {
                            tags = tags + "、" + item.getHomeRecommedTopRoom().getTag().get(j).getNameX();
                        }
                    }
                    helper.setText(R.id.home_room_top_tag, tags);
                }
                TextView pay = helper.getView(R.id.home_room_top_pay);
                // Type 2 gets the paid label with dark text on bg_home_room_pay, and any other
                // type gets the free label in white on bg_home_room_free.
                if (item.getHomeRecommedTopRoom().getType() == 2) {
                    pay.setTextColor(Color.parseColor("#5C1700"));
                    pay.setText("付费");
                    pay.setBackgroundResource(R.drawable.bg_home_room_pay);

                } else {
                    pay.setTextColor(Color.parseColor("#FFFFFF"));
                    pay.setText("免费");
                    pay.setBackgroundResource(R.drawable.bg_home_room_free);
                }

                // The count shows current members over capacity, e.g. 3 members with max_num 8
                // shows "3/8".
                if (item.getHomeRecommedTopRoom().getMember() != null && item.getHomeRecommedTopRoom().getMember().size() > 0) {
                    bg_home_room_num.setText(item.getHomeRecommedTopRoom().getMember().size() + "/" + item.getHomeRecommedTopRoom().getMax_num());
                    helper.setText(R.id.item_home_room_nickname, item.getHomeRecommedTopRoom().getName());
                    // getIdentity() is dereferenced without a check, so room beans must always
                    // carry an identity. An empty identity name leaves the previous text in place.
                    if (!TextUtils.isEmpty(item.getHomeRecommedTopRoom().getIdentity().getNameX())) {
                        helper.setText(R.id.item_home_time_name, "" + item.getHomeRecommedTopRoom().getIdentity().getNameX());

                    }
                    // The background is the first member's avatar unless it is empty or equals the
                    // fixed default-head address, in which case it falls back to the room's
                    // img_url.
                    if (!TextUtils.isEmpty(item.getHomeRecommedTopRoom().getMember().get(0).getAvatar()) && !item.getHomeRecommedTopRoom().getMember().get(0).getAvatar().equals("https://api.app.example/static/default/head.png")) {
                        GlideApp.with(context)
                                .load(item.getHomeRecommedTopRoom().getMember().get(0).getAvatar())
                                .centerCrop()
                                .into(bg);
                    } else if (!TextUtils.isEmpty(item.getHomeRecommedTopRoom().getImg_url())) {
                        GlideApp.with(context)
                                .load(item.getHomeRecommedTopRoom().getImg_url())
                                .centerCrop()
                                .into(bg);
                    }


                } else {

                    // With no members the count starts at "0", and only the room image can fill
                    // the background.
                    bg_home_room_num.setText("0" + "/" + item.getHomeRecommedTopRoom().getMax_num());
                    helper.setText(R.id.item_home_room_nickname, item.getHomeRecommedTopRoom().getName());
                    if (!TextUtils.isEmpty(item.getHomeRecommedTopRoom().getIdentity().getNameX())) {
                        helper.setText(R.id.item_home_time_name, "" + item.getHomeRecommedTopRoom().getIdentity().getNameX());

                    }
                    if (!TextUtils.isEmpty(item.getHomeRecommedTopRoom().getImg_url())) {
                        GlideApp.with(context)
                                .load(item.getHomeRecommedTopRoom().getImg_url())
                                .centerCrop()
                                .into(bg);
                    }

                }
                break;
            case 7:
                // The date joins year, month and day with "-" as they are, without padding. The
                // day count comes from ToComputeUtils.getComputeDay, given examination_time and
                // the current time in seconds (currentTimeMillis / 1000), followed by "天".
                helper.setText(R.id.home_recommed_calendar_date, item.getHomeRecommendCalnedar().getYear() + "-" + item.getHomeRecommendCalnedar().getMonth() + "-" + item.getHomeRecommendCalnedar().getDay())
                        .setText(R.id.home_recommed_calendar_title, item.getHomeRecommendCalnedar().getTitle())
                        .setText(R.id.home_recommed_calendar_day, ToComputeUtils.getComputeDay(item.getHomeRecommendCalnedar().getExamination_time(), System.currentTimeMillis() / 1000) + "天");
                break;
        }

    }

    /**
     * Stores the receiver that LikeIconClickListener and LikeLayClickListener notify after they
     * toggle a like.
     */
    public void setLikeListener(likeListener likeListener) {
        this.likeListener = likeListener;
    }

    /**
     * Stores the receiver for row taps; ItemClickListener calls it unchecked.
     */
    public void setClickListener(onClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    /**
     * pos is the holder's adapter position minus one, e.g. a tapped holder at position 3 reports
     * 2.
     */
    public interface onClickListener {
        void onClick(int pos);
    }

    /**
     * like_status is the value from before the toggle, and position is the holder's absolute
     * adapter position minus one.
     */
    public interface likeListener {
        void onLikeStatus(int like_status, int dynamic_id, int diary_id, int position);
    }
}
