/*
 * Binds a multi-type home feed: each HomeBean gets one of four row layouts by its item type, but
 * only types 4 and 1 have content bound in convert, and types 2 and 3 get only the shared row
 * click. Every row's outer layout reports clicks to onClickListener with the adapter position less
 * one. Type 4 sizes a card to half the screen width less 48 px and scales the first image to it.
 * Type 1 shows a VIP badge, a like toggle, the nickname, text, avatar and a height-capped first
 * image. Like taps change the bean and views locally, then tell likeListener the status from
 * before the tap.
 */
package org.pelrinia.android.module.Main.Adapter;

import android.animation.AnimatorSet;
import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.zj.singclick.SingleClick;

import java.util.List;

import org.pelrinia.android.R;
import org.pelrinia.android.lib.utils.GetImagePathsUitils;
import org.pelrinia.android.lib.utils.LikeNum;
import org.pelrinia.android.lib.widget.pick.util.ScreenUtil;
import org.pelrinia.android.lib.widget.shinebuttonlib.ShineButton;
import org.pelrinia.android.module.Main.Model.HomeBean;
import org.melrodor.mvp.imageloader.ImageLoader;

public class HomeListAdapter extends BaseMultiItemQuickAdapter<HomeBean, BaseViewHolder> implements LoadMoreModule {

    /**
     * Used for Glide and resources, and cast to Activity for type 1 rows, so a non-Activity
     * context throws ClassCastException when such a row binds.
     */
    private Context context;
    private AnimatorSet mAnimatorSetsuofang;
    /**
     * May stay null: like taps are ignored entirely, with no local toggle, until it is set.
     */
    likeListener likeListener;
    /**
     * Called without a null check, so it must be set through setClickListener before any row is
     * clicked.
     */
    onClickListener onClickListener;

    /**
     * BaseMultiItemQuickAdapter picks the layout from the type each HomeBean reports; a bean with
     * an unregistered type has no layout here.
     */
    public HomeListAdapter(List<HomeBean> data, Context context) {
        super(data);
        this.context = context;
        // 2: room, 3: time, 4: activity, 1: bbs
        addItemType(2, R.layout.item_home_room);
        addItemType(3, R.layout.item_home_time);
        addItemType(4, R.layout.item_home_activity);
        addItemType(1, R.layout.item_home_bbs);
    }

    @Override
    protected void convert(final BaseViewHolder holder, final HomeBean item) {

        // The outer layout exists in all four layouts, so this click wiring is the only binding
        // that type 2 and 3 rows get.
        RelativeLayout item_home_lay = holder.getView(R.id.item_home_lay);
        item_home_lay.setOnClickListener(new View.OnClickListener() {
            @Override
            @SingleClick
            public void onClick(View v) {
                // The position is read at click time, not bind time, so it stays right after
                // inserts or moves; a row at adapter position 3 reports 2.
                onClickListener.onClick(holder.getAdapterPosition() - 1);
            }
        });

        // Placeholder and error images use adapter position modulo 4, so rows cycle through
        // indexes 0 to 3; position 6 uses index 2.
        int[] drawables = new int[]{R.drawable.list_placeholder_bg1, R.drawable.list_placeholder_bg2, R.drawable.list_placeholder_bg3, R.drawable.list_placeholder_bg4, R.drawable.list_placeholder_bg6};

        switch (holder.getItemViewType()) {
            case 4:
                TextView item_home_activity_title = holder.getView(R.id.item_home_activity_title);
                CardView item_home_activity_cardview = holder.getView(R.id.item_home_activity_cardview);
                ImageView item_home_activity_img = holder.getView(R.id.item_home_activity_img);
                ViewGroup.LayoutParams params1 = item_home_activity_cardview.getLayoutParams();
                // Half the screen width after subtracting 48 px; on a 1080 px screen this is (1080
                // - 48) / 2 = 516.
                params1.width = (ScreenUtil.getScreenWidth() - 48) / 2;
                final int mWidth = params1.width;
                item_home_activity_title.setText(item.getName());

                if (item.getHome_activity_img() != null && item.getHome_activity_img().size() > 0) {
                    // Height follows the image's aspect ratio at the card width: an 800 x 1200
                    // image at width 516 gives scale 0.645 and height 774.
                    float scale = (mWidth + 0.0f) / item.getHome_activity_img().get(0).getWidth();//按宽度等比缩放
                    params1.height = (int) (item.getHome_activity_img().get(0).getHeight() * scale);
                    item_home_activity_cardview.setLayoutParams(params1);
                    // override asks Glide for exactly the card's computed size, so the decoded
                    // bitmap matches the laid-out card.
                    Glide.with(context)
                            .load(item.getHome_activity_img().get(0).getSrc())
                            .placeholder(drawables[holder.getAdapterPosition() % 4])
                            .override(mWidth, (int) (item.getHome_activity_img().get(0).getHeight() * scale))
                            .error(drawables[holder.getAdapterPosition() % 4])
                            .into(item_home_activity_img);
                }

                break;
            case 1:
                LinearLayout item_home_bbs_like_lay = holder.getView(R.id.item_home_bbs_like_lay);
                final ShineButton item_home_bbs_likeicon = holder.getView(R.id.item_home_bbs_likeicon);
                // ShineButton's init needs an Activity, which is why this cast is here.
                item_home_bbs_likeicon.init((Activity) context);
                final TextView item_home_bbs_likenum = holder.getView(R.id.item_home_bbs_likenum);
                final ImageView item_home_bbs_vip_img = holder.getView(R.id.item_home_bbs_vip_img);

                // Every branch sets visibility, so a recycled holder never keeps another row's
                // badge. No user or no vip hides it; is_vip 0 shows the time badge only when
                // room_minutes is above 0; any other is_vip shows the room badge.
                if (item.getUser() != null) {
                    if (item.getUser().getVip() != null) {
                        if (item.getUser().getVip().getIs_vip() == 0) {
                            //没有开通包月，是否包时间
                            if (item.getUser().getVip().getRoom_minutes() > 0) {
                                //包时间
                                item_home_bbs_vip_img.setVisibility(View.VISIBLE);
                                item_home_bbs_vip_img.setImageResource(R.drawable.bg_time_vip);
                            } else {
                                item_home_bbs_vip_img.setVisibility(View.GONE);
                            }
                        } else {
                            item_home_bbs_vip_img.setImageResource(R.drawable.bg_room_vip);
                            item_home_bbs_vip_img.setVisibility(View.VISIBLE);
                        }
                    } else {
                        item_home_bbs_vip_img.setVisibility(View.GONE);
                    }
                } else {
                    item_home_bbs_vip_img.setVisibility(View.GONE);
                }

                item_home_bbs_likenum.setText(LikeNum.favNums(item.getFav_nums()));
                // Tapping the like area toggles the state. If liked, the count drops by one and
                // the icon unchecks with all flags false. Otherwise the count rises by one and the
                // icon checks with all flags true. The listener is called before like_status is
                // flipped, so it receives the old status: a liked row with 10 likes shows 9 and
                // reports (1, dynamic_id, diary_id).
                item_home_bbs_like_lay.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (likeListener != null) {
                            if (item.getLike_status() == 1) {
                                int favNums = item.getFav_nums();
                                favNums -= 1;
                                item.setFav_nums(favNums);
                                String s = LikeNum.favNums(item.getFav_nums());
                                item_home_bbs_likenum.setText(s);
                                item_home_bbs_likeicon.setChecked(false, false, false);
                                likeListener.onLikeStatus(item.getLike_status(), item.getDynamic_id(), item.getDiary_id());
                                item.setLike_status(0);

                            } else {
                                int favNums = item.getFav_nums();
                                favNums += 1;
                                item.setFav_nums(favNums);
                                String s = LikeNum.favNums(item.getFav_nums());
                                item_home_bbs_likenum.setText(s);
                                item_home_bbs_likeicon.setChecked(true, true, true);
                                likeListener.onLikeStatus(item.getLike_status(), item.getDynamic_id(), item.getDiary_id());
                                item.setLike_status(1);
                            }
                        }
                    }
                });

                // Repeats the like-area logic for taps on the icon itself, with the SingleClick
                // annotation added; both listeners must be changed together to keep the two tap
                // targets in step.
                item_home_bbs_likeicon.setOnClickListener(new View.OnClickListener() {
                    @Override
                    @SingleClick
                    public void onClick(View v) {
                        if (likeListener != null) {
                            if (item.getLike_status() == 1) {
                                int favNums = item.getFav_nums();
                                favNums -= 1;
                                item.setFav_nums(favNums);
                                String s = LikeNum.favNums(item.getFav_nums());
                                item_home_bbs_likenum.setText(s);
                                item_home_bbs_likeicon.setChecked(false, false, false);
                                likeListener.onLikeStatus(item.getLike_status(), item.getDynamic_id(), item.getDiary_id());
                                item.setLike_status(0);

                            } else {
                                int favNums = item.getFav_nums();
                                favNums += 1;
                                item.setFav_nums(favNums);
                                String s = LikeNum.favNums(item.getFav_nums());
                                item_home_bbs_likenum.setText(s);
                                item_home_bbs_likeicon.setChecked(true, true, true);
                                likeListener.onLikeStatus(item.getLike_status(), item.getDynamic_id(), item.getDiary_id());
                                item.setLike_status(1);
                            }
                        }
                    }
                });

                // Set on each bind from like_status, because a recycled holder may carry another
                // row's icon state. The checked case passes false in the last two flags, unlike
                // the tap path at 137.
                if (item.getLike_status() == 1) {
                    item_home_bbs_likeicon.setChecked(true, false, false);
                } else {
                    item_home_bbs_likeicon.setChecked(false, false, false);
                }

                // An empty string is written when there is no nickname, so recycled text from
                // another row is cleared.
                if (item.getUser() != null && item.getUser().getNickname() != null) {
                    holder.setText(R.id.item_home_bbs_nickname, item.getUser().getNickname());
                } else {
                    holder.setText(R.id.item_home_bbs_nickname, "");
                }

                final ImageView item_home_bbs_ig = holder.getView(R.id.item_home_bbs_ig);
                final ImageView item_home_bbs_headerig = holder.getView(R.id.item_home_bbs_headerig);
                final TextView item_home_bbs_tv = holder.getView(R.id.item_home_bbs_tv);
                final CardView item_home_bbs_card = holder.getView(R.id.item_home_bbs_card);

                if (!TextUtils.isEmpty(item.getContent())) {
                    item_home_bbs_tv.setText(item.getContent());
                } else {
                    item_home_bbs_tv.setText("");
                }

                // When there is no avatar, the pending Glide request is cleared along with the
                // drawable, so a late load for the holder's previous row cannot land here.
                if (item.getUser() != null && item.getUser().getAvatar() != null) {
                    ImageLoader.getSingleton().displayCircleImage(context, item.getUser().getAvatar(), item_home_bbs_headerig);
                } else {
                    Glide.with(context).clear(item_home_bbs_headerig);
                    item_home_bbs_headerig.setImageDrawable(null);
                }

                // Uses the same half-width sizing as type 4, but caps the height at the dp_400
                // dimension in pixels. A 600 x 1800 image at width 516 scales by 0.86 to 1548 px;
                // if dp_400 resolves to 1200 px, the card becomes 1200 px high and the image is
                // center-cropped.
                if (item.getImg_arr() != null && item.getImg_arr().size() > 0) {
                    ViewGroup.LayoutParams params = item_home_bbs_card.getLayoutParams();
                    params.width = (ScreenUtil.getScreenWidth() - 48) / 2;
                    final int mWidth2 = params.width;

                    float scale = (mWidth2 + 0.0f) / item.getImg_arr().get(0).getWidth();//按宽度等比缩放
                    params.height = (int) (item.getImg_arr().get(0).getHeight() * scale);
                    item_home_bbs_card.setLayoutParams(params);

                    if ((int) (item.getImg_arr().get(0).getHeight() * scale) > context.getResources().getDimension(R.dimen.dp_400)) {
                        //超过最大高度，限制为 dp_400 并居中裁剪
                        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) item_home_bbs_card.getLayoutParams();
                        layoutParams.height = (int) context.getResources().getDimension(R.dimen.dp_400);
                        item_home_bbs_card.setLayoutParams(layoutParams);
                        item_home_bbs_ig.setScaleType(ImageView.ScaleType.CENTER_CROP);
                        // The thumbnail list from GetImagePathsUitils is indexed at 0, which
                        // relies on the non-empty check on img_arr above.
                        Glide.with(context)
                                .load(GetImagePathsUitils.getThumbs(item.getImg_arr()).get(0))
                                .placeholder(drawables[holder.getAdapterPosition() % 4])
                                .override(mWidth2, (int) context.getResources().getDimension(R.dimen.dp_400))
                                .error(drawables[holder.getAdapterPosition() % 4])
                                .into(item_home_bbs_ig);
                    } else {
                        Glide.with(context)
                                .load(GetImagePathsUitils.getThumbs(item.getImg_arr()).get(0))
                                .placeholder(drawables[holder.getAdapterPosition() % 4])
                                .override(mWidth2, (int) (item.getImg_arr().get(0).getHeight() * scale))
                                .error(drawables[holder.getAdapterPosition() % 4])
                                .into(item_home_bbs_ig);
                    }
                } else if (item.getUser() != null) {
                    ImageLoader.getSingleton().displayFangImage(item.getUser().getAvatar(), context, item_home_bbs_ig);
                }

                break;

        }
    }

    /**
     * Optional; see the likeListener field for what happens without it.
     */
    public void setLikeListener(org.pelrinia.android.module.Main.Adapter.HomeListAdapter.likeListener likeListener) {
        this.likeListener = likeListener;
    }

    public interface likeListener {
        /**
         * likestatus is the value before the tap: 1 means the user just unliked, and 0 means they
         * just liked.
         */
        void onLikeStatus(int likestatus, int dynamic_id, int diary_id);
    }

    /**
     * Needed before the first row click, because that call is not null-checked.
     */
    public void setClickListener(HomeListAdapter.onClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    public interface onClickListener {
        /**
         * Receives the adapter position less one.
         */
        void onClick(int i);
    }
}
