/*
 * Binds study-ranking rows: a medal or rank number, an avatar that pulses with a ripple for users
 * in certain study types, a membership badge, a nickname, focus counts and total study time
 * formatted by getTimeStr. Each bind installs fresh click listeners that capture the row's item
 * and position and report through onToUserInfoListener. The study avatar's animator is kept in a
 * view tag so the next bind of that view can cancel it before starting a new one.
 */
package org.pelrinia.android.module.Crowd.Adapter;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.superrecycleview.superlibrary.adapter.BaseViewHolder;
import com.superrecycleview.superlibrary.adapter.SuperBaseAdapter;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.List;

import org.pelrinia.android.R;
import org.pelrinia.android.lib.widget.RippleBackground;
import org.pelrinia.android.module.Crowd.Model.RankingListBean;
import org.melrodor.mvp.imageloader.ImageLoader;

public class CrowdStudyRankAdapter extends SuperBaseAdapter<RankingListBean> {
    private Context context;
    /**
     * Pattern "0.0" that getStudyTime uses to show hours with one decimal.
     */
    private DecimalFormat decimalFormat;

    public CrowdStudyRankAdapter(Context context, List<RankingListBean> list) {
        super(context, list);
        this.context = context;
        decimalFormat = new DecimalFormat("0.0");
    }

    @Override
    protected int getItemViewLayoutId(int viewType, RankingListBean item) {
        return R.layout.item_crowd_study_rank;
    }

    @Override
    protected void convert(BaseViewHolder holder, final RankingListBean item, final int position) {
        ImageView rankNum = (ImageView) holder.getView(R.id.crowd_rank_num);
        TextView rankNumTv = (TextView) holder.getView(R.id.crowd_rank_num_tv);
        // Positions 0 to 2 show a medal image; from position 3 the text shows the 1-based rank, so
        // position 3 reads "4".
        if (position < 3) {
            rankNum.setVisibility(View.VISIBLE);
            rankNumTv.setVisibility(View.GONE);
            if (position == 0) {
                rankNum.setImageResource(R.drawable.study_rank_one);
            } else if (position == 1) {
                rankNum.setImageResource(R.drawable.study_rank_two);
            } else if (position == 2) {
                rankNum.setImageResource(R.drawable.study_rank_three);
            }
        } else {
            rankNum.setVisibility(View.GONE);
            rankNumTv.setVisibility(View.VISIBLE);
            rankNumTv.setText((position + 1) + "");
        }

        final ImageView avatar = (ImageView) holder.getView(R.id.crowd_rank_avatar);
        final ImageView avatar_study = (ImageView) holder.getView(R.id.crowd_rank_avatar_study);

        // Both avatar views get the same image; with no avatar, pending Glide loads are cleared
        // and the drawables nulled so a reused view does not keep the previous row's picture.
        if (!TextUtils.isEmpty(item.getAvatar())) {
            ImageLoader.getSingleton().displayCircleImage(context, item.getAvatar(), avatar);
            ImageLoader.getSingleton().displayCircleImage(context, item.getAvatar(), avatar_study);
        } else {
            Glide.with(avatar.getContext()).clear(avatar);
            Glide.with(avatar_study.getContext()).clear(avatar_study);
            avatar.setImageDrawable(null);
            avatar_study.setImageDrawable(null);
        }


        // The tag keyed by the study avatar's id holds the animator from this view's last bind;
        // cancelling it keeps repeated binds from stacking animations on one view.
        Object previousAnimator = avatar_study.getTag(R.id.crowd_rank_avatar_study);
        if (previousAnimator instanceof AnimatorSet) {
            ((AnimatorSet) previousAnimator).cancel();
        }
        AnimatorSet animatorSet = new AnimatorSet();

        // Both axes shrink to 90% and back over 1500 ms and repeat without end, giving a steady
        // pulse.
        ObjectAnimator objectAnimatorX = ObjectAnimator.ofFloat(avatar_study, "scaleX", 1.0f, 0.9f, 1.0f);
        ObjectAnimator objectAnimatorY = ObjectAnimator.ofFloat(avatar_study, "scaleY", 1.0f, 0.9f, 1.0f);
        objectAnimatorX.setRepeatCount(ValueAnimator.INFINITE);
        objectAnimatorY.setRepeatCount(ValueAnimator.INFINITE);

        animatorSet.setDuration(1500);
        animatorSet.play(objectAnimatorX).with(objectAnimatorY);

        animatorSet.start();
        // Saved after start so the next bind of this view can find and cancel it.
        avatar_study.setTag(R.id.crowd_rank_avatar_study, animatorSet);

        final RippleBackground rippleBackground = (RippleBackground) holder.getView(R.id.attention_recommend_wave_user);
        // Study types 2 and 3 swap in the pulsing avatar with a running ripple; any other type, or
        // a null underway study, shows the plain avatar and stops the ripple.
        if (item.getUnderway_study() != null) {
            if (item.getUnderway_study().getStudy_type() == 2 || item.getUnderway_study().getStudy_type() == 3) {
                avatar.setVisibility(View.GONE);
                avatar_study.setVisibility(View.VISIBLE);
                rippleBackground.setVisibility(View.VISIBLE);
                rippleBackground.startRippleAnimation();
            } else {
                avatar.setVisibility(View.VISIBLE);
                avatar_study.setVisibility(View.GONE);
                rippleBackground.setVisibility(View.GONE);
                rippleBackground.stopRippleAnimation();
            }
        } else {
            avatar.setVisibility(View.VISIBLE);
            avatar_study.setVisibility(View.GONE);
            rippleBackground.setVisibility(View.GONE);
            rippleBackground.stopRippleAnimation();
        }


        // New listeners on every bind capture this item and position, so a reused view reports the
        // current row; both lead to the same callback and pass the tapped view.
        avatar.setOnClickListener(new AvatarClickListener(this, item, position));
        avatar_study.setOnClickListener(new AvatarStudyClickListener(this, item, position));

        ImageView crowd_rank_svip = (ImageView) holder.getView(R.id.crowd_rank_svip);
        // SVIP wins: is_svip 1 shows its icon whatever is_vip is; otherwise is_vip 1 shows the VIP
        // icon, and any other case hides the badge.
        if (item.getIs_svip() == 1) {
            crowd_rank_svip.setImageResource(R.drawable.user_svip_icon);
            crowd_rank_svip.setVisibility(View.VISIBLE);
        } else {
            if (item.getIs_vip() == 1) {
                crowd_rank_svip.setImageResource(R.drawable.user_vip_icon);
                crowd_rank_svip.setVisibility(View.VISIBLE);
            } else {
                crowd_rank_svip.setVisibility(View.GONE);
            }
        }
        // An empty nickname clears the text.
        if (!TextUtils.isEmpty(item.getNickname()))
            holder.setText(R.id.crowd_rank_nickname, item.getNickname());
        else
            holder.setText(R.id.crowd_rank_nickname, "");

        holder.setText(R.id.crowd_rank_days_continuous, "今日专注" + item.getToday_timing() + "次")
                .setText(R.id.crowd_rank_total_days, "累计专注" + item.getTotal_timing() + "次");
        // getMinutes is cast to int, dropping any fraction; getTimeStr fills the time views
        // itself.
        getTimeStr((int) item.getMinutes(), holder, item);
    }

    /**
     * Fills the four time views from a minute count and returns the same text. Minutes become
     * seconds, then split into whole hours and leftover minutes; 135 gives 8100 seconds, hourStr
     * "2" and minuteStr "15".
     */
    public String getTimeStr(int minute, BaseViewHolder holder, RankingListBean item) {

        TextView hourTv = (TextView) holder.getView(R.id.crowd_rank_study_hour);
        TextView hourUnitTv = (TextView) holder.getView(R.id.crowd_rank_study_hour_unit);
        TextView minuteTv = (TextView) holder.getView(R.id.crowd_rank_study_minute);
        TextView minuteUnitTv = (TextView) holder.getView(R.id.crowd_rank_study_minute_unit);

        DecimalFormat df = new DecimalFormat("0");

        int second = 60 * minute;

        String hourStr = df.format(second / 3600);
        String minuteStr = new DecimalFormat("0").format(second % 3600 / 60);

        // Zero or negative minutes show "0" in the minute view only.
        if (minute > 0) {

            // Under an hour only the minutes show, so 45 gives "45分钟".
            if (second >= 3600) {

                int hour = Integer.parseInt(hourStr);

                // Up to 999 hours the leftover minutes show unless they are 0: 135 gives "2小时15分钟"
                // and 120 gives "2小时".
                if (hour <= 999) {
                    if (minuteStr.equals("0")) {
                        hourTv.setVisibility(View.VISIBLE);
                        hourUnitTv.setVisibility(View.VISIBLE);
                        minuteTv.setVisibility(View.GONE);
                        minuteUnitTv.setVisibility(View.GONE);
                        hourTv.setText(hourStr);
                        hourUnitTv.setText("小时");
                        return hourStr + "小时";
                    } else {
                        hourTv.setVisibility(View.VISIBLE);
                        hourUnitTv.setVisibility(View.VISIBLE);
                        minuteTv.setVisibility(View.VISIBLE);
                        minuteUnitTv.setVisibility(View.VISIBLE);
                        hourTv.setText(hourStr);
                        hourUnitTv.setText("小时");
                        minuteTv.setText(minuteStr);
                        return hourStr + "小时" + minuteStr + "分钟";
                    }
                } else {

                    // From 1000 to 9999 hours the minutes are dropped, so 60030 minutes gives
                    // "1000小时".
                    if (hour <= 9999) {
                        hourTv.setVisibility(View.VISIBLE);
                        hourUnitTv.setVisibility(View.VISIBLE);
                        minuteTv.setVisibility(View.GONE);
                        minuteUnitTv.setVisibility(View.GONE);
                        hourTv.setText(hourStr);
                        hourUnitTv.setText("小时");
                        return hourStr + "小时";
                    } else {
                        // From 10000 hours the value is shown in ten-thousands with one decimal
                        // cut down, so 12345 hours gives "1.2W".
                        String w = div(hour, 10000);
                        hourTv.setVisibility(View.VISIBLE);
                        hourUnitTv.setVisibility(View.VISIBLE);
                        minuteTv.setVisibility(View.GONE);
                        minuteUnitTv.setVisibility(View.GONE);
                        hourTv.setText(w);
                        hourUnitTv.setText("W");
                        return w + "W";
                    }

                }

            } else {
                hourTv.setVisibility(View.GONE);
                hourUnitTv.setVisibility(View.GONE);
                minuteTv.setVisibility(View.VISIBLE);
                minuteUnitTv.setVisibility(View.VISIBLE);
                minuteTv.setText(minuteStr);
                return minuteStr + "分钟";
            }
        } else {
            hourTv.setVisibility(View.GONE);
            hourUnitTv.setVisibility(View.GONE);
            minuteTv.setVisibility(View.VISIBLE);
            minuteUnitTv.setVisibility(View.VISIBLE);
            minuteTv.setText("0");
            return "0分钟";
        }
    }

    /**
     * Divides using BigDecimals built from each double's decimal string and keeps one decimal
     * place, rounded toward zero. Results 1, 10, 100 and 1000 print without ".0" and others keep
     * it, so 10000/10000 gives "1" but 20000/10000 gives "2.0". A zero divisor makes BigDecimal
     * throw ArithmeticException.
     */
    public static String div(double v1, double v2) {
        double one = new BigDecimal(Double.toString(v1)).divide(new BigDecimal(Double.toString(v2)), 1, BigDecimal.ROUND_DOWN).doubleValue();
        return (one == 1 || one == 10 || one == 100 || one == 1000) ? ((int) one + "") : (one + "");
    }

    /**
     * Turns minutes into hours with one decimal, so 90 gives "1.5小时"; zero or negative gives
     * "0小时".
     */
    private String getStudyTime(double study_time) {
        if (study_time > 0) {
            return decimalFormat.format(study_time / 60) + "小时";
        } else {
            return "0小时";
        }
    }

    /**
     * Callback both avatar listeners call with the tapped view, the row's bean and its position.
     */
    public interface onToUserInfoListener {
        void onToUserInfo(View v, RankingListBean bean, int position);
    }

    public void setOnToUserInfoListener(onToUserInfoListener onToUserInfoListener) {
        this.onToUserInfoListener = onToUserInfoListener;
    }

    /**
     * Package-private so the click listener classes can read it; while null, avatar taps do
     * nothing.
     */
    CrowdStudyRankAdapter.onToUserInfoListener onToUserInfoListener;
}
