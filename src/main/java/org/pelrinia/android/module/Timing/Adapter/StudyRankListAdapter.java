/*
 * Renders a study ranking. Each row gets a rank badge from its position, a circular avatar that
 * opens the personal center, the nickname, a total, and a flow of tag chips. The total is in days
 * when type is 6. Otherwise getTimeStr turns study minutes into a display string and, as a side
 * effect, sets the isHour and isMinute flags on the item. convert then reads those flags to choose
 * which hour and minute views to show and how to split the string. div formats very large hour
 * totals in units of ten thousand.
 */
package org.pelrinia.android.module.Timing.Adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nex3z.flowlayout.FlowLayout;
import com.superrecycleview.superlibrary.adapter.BaseViewHolder;
import com.superrecycleview.superlibrary.adapter.SuperBaseAdapter;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.List;

import org.pelrinia.android.R;
import org.pelrinia.android.module.Timing.Model.StudyRankHourBean;
import org.pelrinia.android.module.User.Activity.PersonalCenterActivity;
import org.melrodor.mvp.Account.AccountManager;
import org.melrodor.mvp.imageloader.ImageLoader;

public class StudyRankListAdapter extends SuperBaseAdapter<StudyRankHourBean> {

    private AttentionInterFace attentionInterFace;
    private Context context;
    /**
     * Ranking kind chosen by the caller: 6 shows continuous days, and any other value shows study
     * time.
     */
    private int type;

    public StudyRankListAdapter(Context context, List<StudyRankHourBean> list, int type) {
        super(context, list);
        this.context = context;
        this.type = type;
    }

    @Override
    protected int getItemViewLayoutId(int position, StudyRankHourBean item) {
        return R.layout.item_study_rank_list;
    }

    @Override
    protected void convert(BaseViewHolder holder, final StudyRankHourBean item, int position) {
        ImageView study_rank_num_icon = holder.getView(R.id.study_rank_num_icon);
        TextView study_rank_num_tv = holder.getView(R.id.study_rank_num_tv);

        // Positions 0 to 2 get medal images. From position 3 on, the rank is shown as text one
        // higher than the position, so position 3 reads "4".
        if (position < 3) {
            study_rank_num_icon.setVisibility(View.VISIBLE);
            study_rank_num_tv.setVisibility(View.GONE);
            if (position == 0) {
                study_rank_num_icon.setImageResource(R.drawable.study_rank_one);
            } else if (position == 1) {
                study_rank_num_icon.setImageResource(R.drawable.study_rank_two);
            } else if (position == 2) {
                study_rank_num_icon.setImageResource(R.drawable.study_rank_three);
            }
        } else {
            study_rank_num_icon.setVisibility(View.GONE);
            study_rank_num_tv.setVisibility(View.VISIBLE);
            study_rank_num_tv.setText((position + 1) + "");
        }

        /**头像*/
        ImageView study_rank_avater = holder.getView(R.id.study_rank_avater);
        ImageLoader.getSingleton().displayCircleImage(context, item.getAvatar(), study_rank_avater);

        // Compares the row's uid with the logged-in account's uid and opens the personal center in
        // mode 1 when they match, mode 2 otherwise. Because context is cast to Activity, the
        // adapter must be built with an Activity.
        study_rank_avater.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (item.getUid() == AccountManager.getInstance(context).getAccount().getUid()) {
                    PersonalCenterActivity.show((Activity) context, 1, item.getUid() + "");
                } else {
                    PersonalCenterActivity.show((Activity) context, 2, item.getUid() + "");
                }
            }
        });

        /**昵称*/
        holder.setText(R.id.study_rank_nickname, item.getNickname());

        /**总时长flag*/
        TextView study_rank_time_unit = holder.getView(R.id.study_rank_time_unit);
        // The unit text is reset on every bind because the hour-only branch below may overwrite it
        // with "W" on a view that is later reused.
        if (type == 6) {
            study_rank_time_unit.setText("天");
        } else {
            study_rank_time_unit.setText("小时");
        }

        /**累计时长*/
        TextView study_rank_time_tv = holder.getView(R.id.study_rank_time_tv);

        TextView study_rank_minute_tv = holder.getView(R.id.study_rank_minute_tv);

        TextView study_rank_minute_unit = holder.getView(R.id.study_rank_minute_unit);

        if (type == 6) {
            study_rank_time_tv.setText(item.getContinuous_day() + "");
        } else {
            // getTimeStr also sets isHour and isMinute on the item, so it must run before the
            // flags are read.
            String timeStr = getTimeStr(item.getStudy_minute(), item);
            // getTimeStr sets at least one flag on every path, so exactly one of these three
            // branches runs. Both flags mean the string has the form hours-minutes; for example,
            // 90 minutes gives "1-30", which is split into 1 and 30.
            if (item.isHour() && item.isMinute()) {
                String[] split = timeStr.split("-");
                study_rank_time_tv.setVisibility(View.VISIBLE);
                study_rank_time_unit.setVisibility(View.VISIBLE);
                study_rank_minute_tv.setVisibility(View.VISIBLE);
                study_rank_minute_unit.setVisibility(View.VISIBLE);
                study_rank_time_tv.setText(split[0]);
                study_rank_minute_tv.setText(split[1]);
            } else if (item.isHour()) {
                // An hour-only string either ends in W for tens of thousands of hours, so "1.2W"
                // shows 1.2 with unit W, or is a plain hour count shown with the hours unit.
                if (timeStr.contains("W")) {
                    String[] strings = timeStr.split("W");
                    study_rank_time_tv.setText(strings[0]);
                    study_rank_time_unit.setText("W");
                } else {
                    study_rank_time_tv.setText(timeStr);
                    study_rank_time_unit.setText("小时");
                }
                study_rank_time_tv.setVisibility(View.VISIBLE);
                study_rank_time_unit.setVisibility(View.VISIBLE);
                study_rank_minute_tv.setVisibility(View.GONE);
                study_rank_minute_unit.setVisibility(View.GONE);
            } else if (item.isMinute()) {
                study_rank_minute_tv.setText(timeStr);
                study_rank_time_tv.setVisibility(View.GONE);
                study_rank_time_unit.setVisibility(View.GONE);
                study_rank_minute_tv.setVisibility(View.VISIBLE);
                study_rank_minute_unit.setVisibility(View.VISIBLE);
            }
        }

        boolean show = false;
        FlowLayout flowLayout = holder.getView(R.id.rank_target_flow);
        // Chips are rebuilt on each bind. Without this clear, a reused row would keep the chips of
        // an earlier item.
        flowLayout.removeAllViews();
        /**性别*/
        if (item.getSex() != 0) {
            show = true;
            LinearLayout sexLayout = new LinearLayout(context);
            sexLayout.setOrientation(LinearLayout.HORIZONTAL);
            sexLayout.setGravity(Gravity.CENTER);
            sexLayout.setBackgroundResource(R.drawable.shape_white_8dp);
            LinearLayout.LayoutParams linearParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, (int) context.getResources().getDimension(R.dimen.dp_16));
            linearParams.setMargins(0, 0, (int) context.getResources().getDimension(R.dimen.dp_5), 0);
            sexLayout.setLayoutParams(linearParams);

            ImageView sexImg = new ImageView(context);
            if (item.getSex() == 1) {
                sexImg.setBackgroundResource(R.drawable.my_center_man);
            } else if (item.getSex() == 2) {
                sexImg.setBackgroundResource(R.drawable.my_center_women);
            }
            LinearLayout.LayoutParams manParams = new LinearLayout.LayoutParams((int) context.getResources().getDimension(R.dimen.dp_10_5), (int) context.getResources().getDimension(R.dimen.dp_10_5));
            manParams.setMargins((int) context.getResources().getDimension(R.dimen.dp_5), 0, (int) context.getResources().getDimension(R.dimen.dp_5), 0);
            sexImg.setLayoutParams(manParams);
            sexLayout.addView(sexImg);
            flowLayout.addView(sexLayout);
        }

        /**用户身份*/
        if (!TextUtils.isEmpty(item.getIdentity())) {
            show = true;
            LinearLayout identityLayout = new LinearLayout(context);
            identityLayout.setOrientation(LinearLayout.HORIZONTAL);
            identityLayout.setGravity(Gravity.CENTER);
            identityLayout.setBackgroundResource(R.drawable.shape_white_8dp);
            LinearLayout.LayoutParams identityLayoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, (int) context.getResources().getDimension(R.dimen.dp_16));
            identityLayoutParams.setMargins(0, 0, (int) context.getResources().getDimension(R.dimen.dp_5), 0);
            identityLayout.setLayoutParams(identityLayoutParams);

            TextView tv = new TextView(context);
            tv.setText(item.getIdentity());
            tv.setTextColor(Color.parseColor("#1F1F1F"));
            tv.setTextSize(10);
            LinearLayout.LayoutParams tvParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            tvParams.setMargins((int) context.getResources().getDimension(R.dimen.dp_8_5), 0, (int) context.getResources().getDimension(R.dimen.dp_8_5), 0);
            tv.setLayoutParams(tvParams);
            identityLayout.addView(tv);
            flowLayout.addView(identityLayout);
        }

        /**目标*/
        if (item.getTarget() != null && item.getTarget().size() > 0) {
            show = true;
            int size = 2;
            int min = Math.min(item.getTarget().size(), size);
            for (int i = 0; i < min; i++) {
                LinearLayout targetLayout = new LinearLayout(context);
                targetLayout.setOrientation(LinearLayout.HORIZONTAL);
                targetLayout.setGravity(Gravity.CENTER);
                targetLayout.setBackgroundResource(R.drawable.shape_white_8dp);
                LinearLayout.LayoutParams targetParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, (int) context.getResources().getDimension(R.dimen.dp_16));
                targetParams.setMargins(0, 0, (int) context.getResources().getDimension(R.dimen.dp_5), 0);
                targetLayout.setLayoutParams(targetParams);

                TextView textView = new TextView(context);
                textView.setText(item.getTarget().get(i).getName());
                textView.setTextColor(Color.parseColor("#1F1F1F"));
                textView.setTextSize(10);
                LinearLayout.LayoutParams textParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                textParams.setMargins((int) context.getResources().getDimension(R.dimen.dp_8_5), 0, (int) context.getResources().getDimension(R.dimen.dp_8_5), 0);
                textView.setLayoutParams(textParams);
                targetLayout.addView(textView);
                flowLayout.addView(targetLayout);
            }
        }

        // The flow layout is hidden when no chip was added, so a row with no sex, identity or
        // targets reserves no space for it.
        if (show) {
            flowLayout.setVisibility(View.VISIBLE);
        } else {
            flowLayout.setVisibility(View.GONE);
        }
    }

    /**
     * 得到时间格式
     *
     * @param minute
     * @param flag
     */
    public String getTimeStr(int minute, StudyRankHourBean flag) {
        // Minutes are turned into seconds and then split into whole hours and leftover minutes; 90
        // gives 5400 seconds, hour "1" and minuteStr "30".
        DecimalFormat df = new DecimalFormat("0");
        int minute2 = minute * 60;
        String hour = df.format(minute2 / 3600);
        String minuteStr = new DecimalFormat("0").format(minute2 % 3600 / 60);
        if (minute > 0) {
            // Under one hour only minutes are shown, so 45 gives "45".
            if (minute2 < 3600) {
                flag.setHour(false);
                flag.setMinute(true);
            } else {
                int hour1 = Integer.parseInt(hour);
                // From 1000 hours up the minute part is dropped. 1500 hours gives "1500", and
                // above 9999 hours the count is given in ten-thousands with W: 12345 hours gives
                // div(12345, 10000) + "W" = "1.2W".
                if (hour1 > 999) {
                    flag.setHour(true);
                    flag.setMinute(false);
                    if (hour1 > 9999) {
                        minuteStr = div(hour1, 10000) + "W";
                    } else {
                        minuteStr = hour;
                    }
                } else {
                    // Under 1000 hours, a zero minute part yields hours only (120 minutes gives
                    // "2"); otherwise the result is hours and minutes joined by a dash.
                    if (minuteStr.equals("0")) {
                        minuteStr = hour;
                        flag.setHour(true);
                        flag.setMinute(false);
                    } else {
                        flag.setHour(true);
                        flag.setMinute(true);
                        minuteStr = hour + "-" + minuteStr;
                    }
                }
            }

        } else {
            // Zero or negative input is shown as "0" minutes.
            flag.setHour(false);
            flag.setMinute(true);
            minuteStr = "0";
        }
        return minuteStr;
    }

    /**
     * 提供（相对）精确的除法运算。当发生除不尽的情况时，由scale参数指
     * 定精度，以后的数字四舍五入。
     *
     * @param dividend 被除数
     * @param divisor  除数
     * @param scale    表示表示需要精确到小数点以后几位。
     * @return 两个参数的商
     */
    public static double div(double dividend, double divisor, int scale) {
        // Operands go through Double.toString, so BigDecimal works on their decimal text rather
        // than the exact binary value of the double. The quotient is rounded half up to scale
        // digits; div(10, 3, 2) gives 3.33. A zero divisor makes BigDecimal.divide throw
        // ArithmeticException.
        if (scale < 0) {
            throw new IllegalArgumentException("The scale must be a positive integer or zero");
        }
        BigDecimal bd1 = new BigDecimal(Double.toString(dividend));
        BigDecimal bd2 = new BigDecimal(Double.toString(divisor));
        return bd1.divide(bd2, scale, BigDecimal.ROUND_HALF_UP).doubleValue();
    }

    /**
     * 除法运算，保留一位小数，多余的位数直接舍去；
     * 结果为1、10、100、1000时不带小数。
     *
     * @param dividend 被除数
     * @param divisor  除数
     * @return 两个参数的商
     */
    public static String div(double dividend, double divisor) {
        BigDecimal bd1 = new BigDecimal(Double.toString(dividend));
        BigDecimal bd2 = new BigDecimal(Double.toString(divisor));
        // Truncates to one decimal instead of rounding, so 19999 / 10000 = 1.9999 becomes 1.9.
        double dd = bd1.divide(bd2, 1, BigDecimal.ROUND_DOWN).doubleValue();


        // Exactly 1, 10, 100 or 1000 is printed without a decimal part. Every other result keeps
        // the double's text, so 2.0 stays "2.0" and 1.2 is "1.2".
        boolean isPowerOfTen = dd == 1 || dd == 10 || dd == 100 || dd == 1000;
        if (isPowerOfTen) {
            Double d = dd;
            int i = d.intValue();
            return i + "";
        } else {
            return dd + "";
        }
    }

    public void setAttention(AttentionInterFace attentionInterFace) {
        this.attentionInterFace = attentionInterFace;
    }

    public interface AttentionInterFace {
        void setOnClick(int position);
    }
}
