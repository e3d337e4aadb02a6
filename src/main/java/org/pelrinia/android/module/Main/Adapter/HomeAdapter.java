/*
 * Binds HomeBean items into a home feed list and picks a layout for each item. getItemViewLayoutId
 * chooses the layout from index_type, position parity and content length, and convert then fills
 * only post items (index_type not 2 or 3) with nickname, avatar, text, first thumbnail and like
 * count. Like taps change the bean's fav_nums and like_status in place and report the position to
 * the registered likeListener; with no listener set, taps change nothing. The constructor's
 * context is used for image loading and for the like button, so it must be an Activity.
 */
package org.pelrinia.android.module.Main.Adapter;

import android.animation.AnimatorSet;
import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.superrecycleview.superlibrary.adapter.BaseViewHolder;
import com.superrecycleview.superlibrary.adapter.SuperBaseAdapter;
import com.zj.singclick.SingleClick;

import java.util.List;

import org.pelrinia.android.R;
import org.pelrinia.android.lib.utils.GetImagePathsUitils;
import org.pelrinia.android.lib.utils.LikeNum;
import org.pelrinia.android.lib.widget.shinebuttonlib.ShineButton;
import org.pelrinia.android.module.Main.Model.HomeBean;
import org.melrodor.mvp.GlideApp;
import org.melrodor.mvp.imageloader.ImageLoader;

public class HomeAdapter extends SuperBaseAdapter<HomeBean> {

    /**
     * mWidth is only stored in width; nothing shown here reads it.
     */
    public HomeAdapter(Context context, List<HomeBean> dataList, int mWidth) {
        super(context, dataList);
        this.context = context;
        this.width = mWidth;
    }

    private Context context;
    private int width;

    @Override
    protected void convert(final BaseViewHolder holder, final HomeBean bean, final int i) {
        // Keeps this holder out of the recycle pool, so every bind gets its own views rather than
        // one still showing another item's image, text or click listeners. The cost is inflating
        // more views.
        holder.setIsRecyclable(false);
        // The placeholder and error background is chosen by position, e.g. position 6 gives 6 % 4
        // = 2, so list_placeholder_bg3.
        int[] bgs = {R.drawable.list_placeholder_bg1,
                R.drawable.list_placeholder_bg2,
                R.drawable.list_placeholder_bg3,
                R.drawable.list_placeholder_bg4,
                R.drawable.list_placeholder_bg6};
        // room (2) and time (3) items are not bound here
        if (bean.getIndex_type() != 2 && bean.getIndex_type() != 3) {
            // getUser() must be non-null for post items, or this line and the avatar load throw.
            holder.setText(R.id.item_home_bbs_nickname, bean.getUser().getNickname());
            final ImageView ig = (ImageView) holder.getView(R.id.item_home_bbs_ig);//图
            ImageView head = (ImageView) holder.getView(R.id.item_home_bbs_headerig);//头像
            TextView bbscontent = (TextView) holder.getView(R.id.item_home_bbs_tv);//内容
            // Empty content leaves the TextView with whatever text the layout defines.
            if (!TextUtils.isEmpty(bean.getContent())) {
                bbscontent.setText(bean.getContent());
            }
            ImageLoader.getSingleton().displayCircleImage(context, bean.getUser().getAvatar(), head);
            // With at least one image, only the first thumbnail is shown, cross-faded over 500 ms.
            // With none, the user's avatar fills the image slot instead.
            if (bean.getImg_arr() != null && bean.getImg_arr().size() > 0) {
                List<String> imgurls = GetImagePathsUitils.getThumbs(bean.getImg_arr());
                GlideApp.with(context)
                        .load(imgurls.get(0))
                        .fitCenter()
                        .transition(DrawableTransitionOptions.withCrossFade(500))       //渐进动画效果
                        .placeholder(bgs[i % 4])
                        .error(bgs[i % 4])
                        .into(ig);
            } else {
                ImageLoader.getSingleton().displayFangImage(bean.getUser().getAvatar(), context, ig);
            }
            final LinearLayout likelay = (LinearLayout) holder.getView(R.id.item_home_bbs_like_lay);
            final ShineButton like = (ShineButton) holder.getView(R.id.item_home_bbs_likeicon);
            // Casting the adapter's context throws ClassCastException unless it is an Activity.
            like.init((Activity) context);
            final TextView like_num = (TextView) holder.getView(R.id.item_home_bbs_likenum);//喜欢数
            // Tapping the whole like row and tapping the icon itself run the same toggle. A liked
            // item loses one from fav_nums and is unchecked without animation; an unliked item
            // gains one and is checked with animation. Example: fav_nums 7 with like_status 0
            // becomes 8 and status 1.
            likelay.setOnClickListener(new View.OnClickListener() {
                @Override
                @SingleClick
                public void onClick(View v) {
                    if (likeListener != null) {
                        if (bean.getLike_status() == 1) {
                            int fav_nums = bean.getFav_nums();
                            fav_nums = fav_nums - 1;
                            bean.setFav_nums(fav_nums);
                            String s = LikeNum.favNums(bean.getFav_nums());
                            like_num.setText(s);
                            like.setChecked(false, false, false);
                            // The listener is called before like_status flips, so a listener
                            // reading the bean at position i still sees the old status.
                            likeListener.onLikeStatus(i);
                            bean.setLike_status(0);
                        } else {
                            int fav_nums = bean.getFav_nums();
                            fav_nums = fav_nums + 1;
                            bean.setFav_nums(fav_nums);
                            String s = LikeNum.favNums(bean.getFav_nums());
                            like_num.setText(s);
                            like.setChecked(true, true, true);
                            likeListener.onLikeStatus(i);
                            bean.setLike_status(1);
                        }
                    }
                }
            });

            like.setOnClickListener(new View.OnClickListener() {
                @Override
                @SingleClick
                public void onClick(View v) {
                    if (likeListener != null) {
                        if (bean.getLike_status() == 1) {
                            int fav_nums = bean.getFav_nums();
                            fav_nums = fav_nums - 1;
                            bean.setFav_nums(fav_nums);
                            String s = LikeNum.favNums(bean.getFav_nums());
                            like_num.setText(s);
                            like.setChecked(false, false, false);
                            likeListener.onLikeStatus(i);
                            bean.setLike_status(0);
                        } else {
                            int fav_nums = bean.getFav_nums();
                            fav_nums = fav_nums + 1;
                            bean.setFav_nums(fav_nums);
                            String s = LikeNum.favNums(bean.getFav_nums());
                            like_num.setText(s);
                            like.setChecked(true, true, true);
                            likeListener.onLikeStatus(i);
                            bean.setLike_status(1);
                        }
                    }
                }
            });
            // Restores the saved like state on every bind without playing the shine animation.
            if (bean.getLike_status() == 1) {
                like.setChecked(true, false, false);
            } else {
                like.setChecked(false, false, false);
            }
            //不管喜不喜欢先输出数字
            int fav_nums = bean.getFav_nums();
            // Counts under 100 are shown as plain digits, then 99+, Nk+ and Nw+ (LikeNum).
            like_num.setText(LikeNum.favNums(fav_nums));
        }
    }

    @Override
    protected int getItemViewLayoutId(int position, HomeBean item) {
        if (item.getIndex_type() == 2) {
            return R.layout.item_home_room;
        } else if (item.getIndex_type() == 3) {
            return R.layout.item_home_time;
        } else {
            String content = item.getContent();
            if (!TextUtils.isEmpty(content)) {
                if (position % 2 == 1) {
                    if (item.getContent().length() > 10) {
                        return R.layout.item_home_bbs_short_content;
                    } else {
                        return R.layout.item_home_bbs_short;
                    }
                } else {
                    if (item.getContent().length() > 10) {
                        return R.layout.item_home_bbs_content;
                    } else {
                        return R.layout.item_home_bbs;
                    }
                }
            } else {
                return R.layout.item_home_bbs_short;
            }
        }
    }

    @Override
    public int getItemViewType(int position) {
        return super.getItemViewType(position);
    }


    private double mOnging_minute;


    /**
     * Returns the default display's width in pixels, read through the WindowManager system
     * service.
     */
    public static int getScreenWidth(Context context) {
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics outMetrics = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(outMetrics);
        return outMetrics.widthPixels;
    }

    private AnimatorSet mAnimatorSetsuofang;

    /**
     * Callback that takes a height, a width and a position; it is stored by setSizeListener.
     */
    public interface siziListener {
        public void onsize(int height, int width, int po);
    }

    private siziListener siziListener;

    public void setSizeListener(siziListener siziListener) {
        this.siziListener = siziListener;
    }

    /**
     * Receives the adapter position of a post whose like is being toggled. Both like click
     * handlers in convert call it.
     */
    public interface likeListener {
        public void onLikeStatus(int p);
    }

    likeListener likeListener;

    /**
     * Must be set before the user taps like, because both handlers do nothing while this field is
     * null.
     */
    public void setLikeListener(likeListener likeListener) {
        this.likeListener = likeListener;
    }

}
