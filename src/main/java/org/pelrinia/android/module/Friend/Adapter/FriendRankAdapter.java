/*
 * Binds rows of a friend ranking list. Each row shows a rank badge, a study-time or
 * consecutive-day value, an avatar, a nickname, tag chips and, for recommended users, a follow or
 * greet button. convert builds each row and calls getTimeStr, which formats the minutes and also
 * writes isHour/isMinute flags back onto the row's model; convert then reads those flags to choose
 * which hour and minute views to show. div shortens very large hour counts. getItemViewLayoutId
 * picks a placeholder layout for item type 1, and convert binds only item type 0; follow-button
 * clicks go to the listener set with setOnAttentionListener.
 */
package org.pelrinia.android.module.Friend.Adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nex3z.flowlayout.FlowLayout;
import com.superrecycleview.superlibrary.adapter.BaseViewHolder;
import com.superrecycleview.superlibrary.adapter.SuperBaseAdapter;
import com.zj.singclick.SingleClick;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.List;

import org.pelrinia.android.R;
import org.pelrinia.android.module.Friend.Model.DayAtteRankListBean;
import org.pelrinia.android.module.User.Activity.PersonalCenterActivity;
import org.melrodor.mvp.Account.AccountManager;
import org.melrodor.mvp.imageloader.ImageLoader;

public class FriendRankAdapter extends SuperBaseAdapter<DayAtteRankListBean> {
    Context context;
    /**
     * Chooses the value column: 1 shows continuous days, and any other value (0 by default) shows
     * study time. It is read on each bind, so set it before the list binds.
     */
    private int type;
    private DecimalFormat decimalFormat;

    public FriendRankAdapter(Context context, List<DayAtteRankListBean> dataList) {
        super(context, dataList);
        this.context = context;
        decimalFormat = new DecimalFormat("0.0");
    }

    public void setType(int type) {
        this.type = type;
    }

    @Override
    protected void convert(BaseViewHolder holder, DayAtteRankListBean model, int position) {
        // Only item type 0 rows are bound; item type 1 uses the placeholder layout from
        // getItemViewLayoutId and is left as inflated.
        if (model.getItemType() == 0) {
            ImageView iv = holder.getView(R.id.friend_rank_img);
            TextView tv = holder.getView(R.id.friend_rank_tv);
            // The top three positions show medal images and hide the number; from position 3 on,
            // the text shows position + 1, so position 3 reads "4".
            if (position < 3) {
                iv.setVisibility(View.VISIBLE);
                tv.setVisibility(View.GONE);
                if (position == 0) {
                    iv.setImageResource(R.drawable.study_rank_one);
                } else if (position == 1) {
                    iv.setImageResource(R.drawable.study_rank_two);
                } else if (position == 2) {
                    iv.setImageResource(R.drawable.study_rank_three);
                }
            } else {
                iv.setVisibility(View.GONE);
                tv.setVisibility(View.VISIBLE);
                tv.setText(position + 1 + "");
            }

            //处理时间排行时间问题
            TextView hourTv = holder.getView(R.id.friend_rank_hour);
            TextView hourUnitTv = holder.getView(R.id.friend_rank_hour_unit);
            TextView minuteTv = holder.getView(R.id.friend_rank_minute);
            TextView minuteUnitTv = holder.getView(R.id.friend_rank_minute_unit);
            // Day mode reuses the hour views for the continuous-day count with the unit 天; this
            // branch does not change any view's visibility.
            if (type == 1) {
                holder.setText(R.id.friend_rank_hour,model.getContinuous_day()+"");
                holder.setText(R.id.friend_rank_hour_unit,"天");
            } else {
                // getTimeStr must run before the flag checks below, because it sets isHour and
                // isMinute on this model. The cast drops any fractional minutes.
                String timeStr = getTimeStr((int) model.getStudy_minute(), model);
                if (model.isHour() && model.isMinute()) {
                    // Both flags set means the string has the form hours-minutes; for example, 125
                    // minutes gives "2-5", shown as 2 小时 5.
                    String[] s = timeStr.split("-");
                    hourTv.setText(s[0]);
                    hourUnitTv.setText("小时");
                    hourTv.setVisibility(View.VISIBLE);
                    hourUnitTv.setVisibility(View.VISIBLE);
                    minuteTv.setText(s[1]);
                    minuteTv.setVisibility(View.VISIBLE);
                    minuteUnitTv.setVisibility(View.VISIBLE);
                } else if (model.isHour()) {
                    // Above 9999 hours, getTimeStr returns a value ending in W; for example, 12345
                    // hours gives "1.2W", shown as 1.2 with the unit W. Otherwise the value is a
                    // whole hour count.
                    if (timeStr.contains("W")) {
                        hourTv.setText(timeStr.split("W")[0]);
                        hourUnitTv.setText("W");
                    } else {
                        hourTv.setText(timeStr);
                        hourUnitTv.setText("小时");
                    }
                    hourTv.setVisibility(View.VISIBLE);
                    hourUnitTv.setVisibility(View.VISIBLE);
                    minuteTv.setVisibility(View.GONE);
                    minuteUnitTv.setVisibility(View.GONE);
                } else if (model.isMinute()) {
                    // Minute-only covers totals under an hour, and also zero or negative totals,
                    // which show "0".
                    minuteTv.setText(timeStr);
                    hourTv.setVisibility(View.GONE);
                    hourUnitTv.setVisibility(View.GONE);
                    minuteTv.setVisibility(View.VISIBLE);
                    minuteUnitTv.setVisibility(View.VISIBLE);
                }
            }

            //头像和昵称
            ImageView iv2 = holder.getView(R.id.friend_rank_avater);
            ImageLoader.getSingleton().displayCircleImage(context, model.getAvatar(), iv2);
            // A null or empty nickname is written as empty text, so a recycled row does not keep
            // the previous user's name.
            if (!TextUtils.isEmpty(model.getNickname())) {
                holder.setText(R.id.friend_rank_nickname, model.getNickname());
            } else {
                holder.setText(R.id.friend_rank_nickname, "");
            }

            //根据人的标签内容，显示性别、身份、目标
            FlowLayout flowLayout = holder.getView(R.id.friend_target_flow);
            // Rows are recycled, so the chips from the previous bind are removed before new ones
            // are added. mark records whether any chip was added.
            flowLayout.removeAllViews();
            boolean mark = false;
            //性别
            if (model.getSex() != 0) {
                LinearLayout linearLayout = new LinearLayout(context);
                linearLayout.setOrientation(LinearLayout.HORIZONTAL);
                linearLayout.setGravity(Gravity.CENTER);  //注意这里，需要居中的
                linearLayout.setBackgroundResource(R.drawable.shape_white_8dp);
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, (int) context.getResources().getDimension(R.dimen.dp_16));
                layoutParams.rightMargin = (int) context.getResources().getDimension(R.dimen.dp_5);
                linearLayout.setLayoutParams(layoutParams);

                ImageView imageView = new ImageView(context);
                if (model.getSex() == 1) {
                    imageView.setBackgroundResource(R.drawable.my_center_man);
                } else if (model.getSex() == 2) {
                    imageView.setBackgroundResource(R.drawable.my_center_women);
                }
                LinearLayout.LayoutParams layoutParams1 = new LinearLayout.LayoutParams((int) context.getResources().getDimension(R.dimen.dp_10_5), (int) context.getResources().getDimension(R.dimen.dp_10_5));
                layoutParams1.leftMargin = (int) context.getResources().getDimension(R.dimen.dp_5);
                layoutParams1.rightMargin = (int) context.getResources().getDimension(R.dimen.dp_5);
                imageView.setLayoutParams(layoutParams1);

                linearLayout.addView(imageView);

                flowLayout.addView(linearLayout);
                mark = true;
            }
            //身份
            if (!TextUtils.isEmpty(model.getIdentity())) {
                LinearLayout linearLayout = new LinearLayout(context);
                linearLayout.setOrientation(LinearLayout.HORIZONTAL);
                linearLayout.setGravity(Gravity.CENTER);  //注意这里，需要居中的
                linearLayout.setBackgroundResource(R.drawable.shape_white_8dp);
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, (int) context.getResources().getDimension(R.dimen.dp_16));
                layoutParams.rightMargin = (int) context.getResources().getDimension(R.dimen.dp_5);
                linearLayout.setLayoutParams(layoutParams);

                TextView textView = new TextView(context);
                textView.setText(model.getIdentity());
                textView.setTextColor(Color.parseColor("#1F1F1F"));
                textView.setTextSize(10);
                LinearLayout.LayoutParams layoutParams1 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                layoutParams1.leftMargin = (int) context.getResources().getDimension(R.dimen.dp_8_5);
                layoutParams1.rightMargin = (int) context.getResources().getDimension(R.dimen.dp_8_5);
                textView.setLayoutParams(layoutParams1);

                linearLayout.addView(textView);

                flowLayout.addView(linearLayout);
                mark = true;
            }

            //目标，最多显示两个
            if (model.getTarget() != null && model.getTarget().size() > 0) {
                // Only the first two targets become chips; for example, a list of five gives two.
                int size = Math.min(model.getTarget().size(), 2);
                for (int i = 0; i < size; i++) {
                    LinearLayout linearLayout = new LinearLayout(context);
                    linearLayout.setOrientation(LinearLayout.HORIZONTAL);
                    linearLayout.setGravity(Gravity.CENTER);  //注意这里，需要居中的
                    linearLayout.setBackgroundResource(R.drawable.shape_white_8dp);
                    LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, (int) context.getResources().getDimension(R.dimen.dp_16));
                    layoutParams.rightMargin = (int) context.getResources().getDimension(R.dimen.dp_5);
                    linearLayout.setLayoutParams(layoutParams);

                    TextView textView = new TextView(context);
                    textView.setText(model.getTarget().get(i).getName());
                    textView.setTextColor(Color.parseColor("#1F1F1F"));
                    textView.setTextSize(10);
                    LinearLayout.LayoutParams layoutParams1 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                    layoutParams1.leftMargin = (int) context.getResources().getDimension(R.dimen.dp_8_5);
                    layoutParams1.rightMargin = (int) context.getResources().getDimension(R.dimen.dp_8_5);
                    textView.setLayoutParams(layoutParams1);

                    linearLayout.addView(textView);

                    flowLayout.addView(linearLayout);
                    mark = true;
                }
            }

            // The flow layout is hidden when no sex, identity or target chip was added, so an
            // empty tag area takes no space.
            if (mark) {
                flowLayout.setVisibility(View.VISIBLE);
            } else {
                flowLayout.setVisibility(View.GONE);
            }

            // A new listener is set on each bind, so the click uses this row's model uid.
            holder.getView(R.id.friend_rank_avater).setOnClickListener(new View.OnClickListener() {
                @Override
                @SingleClick(500)
                public void onClick(View v) {
                    // The context is cast to Activity, so the adapter must be created with an
                    // Activity. The current account's own row opens the profile with mode 1; other
                    // users open with mode 2.
                    if (AccountManager.getInstance(context).getAccount().getUid() == model.getUid()) {
                        PersonalCenterActivity.show((Activity) context, 1, model.getUid() + "");
                    } else {
                        PersonalCenterActivity.show((Activity) context, 2, model.getUid() + "");
                    }
                }
            });

            //如果是今日推荐，就显示关注或者打招呼，否则显示时间数据
            LinearLayout ll = holder.getView(R.id.rank_time_ll);
            TextView attentionStatusTv = holder.getView(R.id.friend_attention_status);
            ImageView recommendImg = holder.getView(R.id.recommend_friend_img);
            // Recommended rows (is_recomond 1) show the follow/greet button and the recommend icon
            // instead of the time block; other rows do the reverse.
            if (model.getIs_recomond() == 1) {
                // mutual_attention 1 or 2 shows 打招呼 (greet); any other value shows 关注 (follow).
                if (model.getMutual_attention() != 1 && model.getMutual_attention() != 2) {
                    attentionStatusTv.setText("关注");
                } else {
                    attentionStatusTv.setText("打招呼");
                }
                attentionStatusTv.setOnClickListener(new View.OnClickListener() {
                    @SingleClick
                    @Override
                    public void onClick(View v) {
                        if (onAttentionListener != null) {
                            // Passes the position captured at bind time, not the holder's current
                            // position.
                            onAttentionListener.onAttention(v, position);
                        }
                    }
                });

                attentionStatusTv.setVisibility(View.VISIBLE);
                recommendImg.setVisibility(View.VISIBLE);
                ll.setVisibility(View.GONE);
            } else {
                attentionStatusTv.setVisibility(View.GONE);
                recommendImg.setVisibility(View.GONE);
                ll.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Converts a minute total into display text and records on data which units apply. For
     * example, 45 gives "45" as minutes only, 120 gives "2" as hours only, and 125 gives "2-5"
     * with both flags. 90000 minutes (1500 hours) gives "1500" as hours only, with the minutes
     * dropped. Zero or less gives "0" as minutes only.
     */
    public String getTimeStr(int Totalminute, DayAtteRankListBean data) {
        DecimalFormat df = new DecimalFormat("0");
        // Works in seconds: hours are seconds / 3600 and minutes are the remainder / 60, both by
        // integer division.
        int time = Totalminute * 60;
        String hour = df.format(time / 3600);

        df = new DecimalFormat("0");
        int time1 = time % 3600;
        String minute = df.format(time1 / 60);

        if (Totalminute > 0) {
            if (time >= 3600) {
                // Past 999 hours, only the hour part is shown and the minutes are dropped.
                if (Integer.parseInt(hour) > 999) {
                    data.setHour(true);
                    data.setMinute(false);
                    if (Integer.parseInt(hour) > 9999) {
                        // Past 9999 hours, the count is shown in units of 10000 with a W suffix;
                        // for example, 25000 hours gives div = "2.5" and returns "2.5W".
                        String w = div(Integer.parseInt(hour), 10000) + "W";
                        return w;
                    }
                    return hour;
                } else {
                    // Whole hours, for example 180 minutes, return just "3" with the minute flag
                    // cleared, so no zero-minute part is shown.
                    if (minute.equals("0")) {
                        data.setHour(true);
                        data.setMinute(false);
                        return hour;

                    } else {
                        data.setHour(true);
                        data.setMinute(true);
                        return hour + "-" + minute;
                    }
                }
            } else {
                // Under 60 minutes, for example 45, the result is "45" as minutes only.
                data.setHour(false);
                data.setMinute(true);
                return minute;
            }

        } else {
            data.setHour(false);
            data.setMinute(true);
            return "0";
        }
    }

    /**
     * Divides v1 by v2 and keeps one decimal place, truncating rather than rounding: 12345 / 10000
     * gives 1.2, and 19999 / 10000 gives 1.9.
     */
    public static String div(double v1, double v2) {
        // Going through Double.toString builds each BigDecimal from the decimal text rather than
        // from the exact binary double value.
        BigDecimal b1 = new BigDecimal(Double.toString(v1));
        BigDecimal b2 = new BigDecimal(Double.toString(v2));
        double number = b1.divide(b2, 1, BigDecimal.ROUND_DOWN).doubleValue();

        boolean mark = false;
        // Only results equal to 1, 10, 100 or 1000 are printed without the decimal part, for
        // example "1" for 1.0. Any other value keeps Double's text form, such as "2.0" or "1.2".
        if (number == 1 || number == 10 || number == 100 || number == 1000) {
            mark = true;
        }
        String s = "";
        if (mark) {
            s = "" + Double.valueOf(number).intValue();
        } else {
            s = "" + number;
        }
        return s;
    }


    @Override
    protected int getItemViewLayoutId(int position, DayAtteRankListBean item) {
        // Item type 1 gets the placeholder layout, which convert leaves unbound; every other type
        // gets the rank row layout.
        if (item.getItemType() == 1) {
            return R.layout.item_placeholder_study;
        } else {
            return R.layout.item_friend_rank;
        }
    }

    /**
     * Callback for the follow/greet button on recommended rows; it receives the clicked view and
     * the row's bind-time position.
     */
    public interface onAttentionListener {
        void onAttention(View view, int position);
    }

    public void setOnAttentionListener(onAttentionListener onAttentionListener) {
        this.onAttentionListener = onAttentionListener;
    }

    /**
     * Null until set; clicks are ignored while it is null.
     */
    onAttentionListener onAttentionListener;
}
