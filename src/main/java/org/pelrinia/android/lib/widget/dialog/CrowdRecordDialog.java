/*
 * Shows the current account's avatar and nickname with a pie chart, a total time and a list of
 * study items. After binding the views with ButterKnife, the constructor builds four fixed items
 * of 90 minutes each. One loop feeds both the pie entries and the adapter's list, so slices and
 * rows stay in step. getTimeStr formats the total, and onViewClicked routes the two buttons: one
 * reports true to the listener and closes, the other only closes.
 */
package org.pelrinia.android.lib.widget.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.github.mikephil.charting.charts.CustomPieChart;
import com.github.mikephil.charting.data.PieEntry;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.List;

import org.pelrinia.android.R;
import org.pelrinia.android.lib.widget.PieChartManagger;
import org.pelrinia.android.module.Timing.Adapter.StudyRecordAdapter;
import org.pelrinia.android.module.Timing.Model.StudyResultInfo;
import org.melrodor.mvp.Account.AccountManager;
import org.melrodor.mvp.imageloader.ImageLoader;

public class CrowdRecordDialog extends Dialog {
    @BindView(R.id.user_avatar)
    ImageView userAvatar;
    @BindView(R.id.user_nickname)
    TextView userNickname;
    @BindView(R.id.crowd_record_chart)
    CustomPieChart crowdRecordChart;
    @BindView(R.id.total_study_time)
    TextView totalStudyTime;
    @BindView(R.id.crowd_record_recyclerView)
    RecyclerView crowdRecordRecyclerView;
    private Activity context;
    private onSubmitListener mOnItemSubmitListener;
    /**
     * Slice colours, picked by index modulo 20, which equals the array's length; the last entry
     * has eight hex digits, which Color.parseColor reads as alpha followed by RGB.
     */
    private String[] colorStr = {"#ffc4d3", "#f68d43", "#13b5b1", "#256DFF",
            "#e29bff", "#f9698e", "#89c997", "#FDBD2D", "#22a7f0", "#CF40E8",
            "#f58f84", "#ffa400", "#35d7b8", "#6596e6", "#3CAAB8", "#f57983", "#7B4DCD",
            "#87d37c", "#8ac4f4", "#FFD5C540"
    };

    public interface onSubmitListener {
        /**
         * item点击回调方法
         */
        void onSubmitClick(boolean isSubmit);
    }

    public CrowdRecordDialog(Activity context) {
        super(context);
        setContentView(R.layout.dialog_crowd_record);
        // Must follow setContentView because it looks up views in the window content; every
        // @BindView field is null until it runs.
        ButterKnife.bind(this);
        setCanceledOnTouchOutside(true);
        this.context = context;
        AccountManager accountManager = AccountManager.getInstance(context);
        // getAccount is read for both the avatar and the nickname, so it must return an account
        // here.
        ImageLoader.getSingleton().displayCircleImage(context, accountManager.getAccount().getAvatar(), userAvatar);
        userNickname.setText(accountManager.getAccount().getNickname());
        List<StudyResultInfo> list = new ArrayList<>();
        // The list is still empty at this point; the loop below fills it and
        // notifyDataSetChanged(false) is called once it is full.
        StudyRecordAdapter statisticsListAdapter = new StudyRecordAdapter(context, list, 0);
        crowdRecordRecyclerView.setAdapter(statisticsListAdapter);
        crowdRecordRecyclerView.setLayoutManager(new LinearLayoutManager(context));
        List<PieEntry> entries = new ArrayList<>();
        List<Integer> colors = new ArrayList<>();
        int colorIndex = 0;
        // 360 is the sum of the four 90-minute items; getTimeStr(360) works with 21600 seconds, so
        // hour is "6" and minute is "0", and the text ends with 6 and the hour label only.
        totalStudyTime.setText("总计：" + getTimeStr(360));
        for (int i = 0; i < 4; i++) {
            entries.add(new PieEntry(90, "看书" + i));
            // colorIndex % 20 keeps the index inside colorStr however many entries are added; with
            // four entries the first four colours are used.
            colors.add(Color.parseColor(colorStr[colorIndex % 20]));
            colorIndex++;

            StudyResultInfo studyResultInfo = new StudyResultInfo();
            studyResultInfo.setName("看书" + i);
            studyResultInfo.setMin(90);
            studyResultInfo.setCount(1);
            // getAccuracy1(90, 360) returns 90 / 360 * 100 = 25.0, this item's share of the total
            // as a percentage.
            studyResultInfo.setAccuracy1(getAccuracy1(90, 360));
            list.add(studyResultInfo);
        }
        statisticsListAdapter.notifyDataSetChanged(false);
        //需要颜色集合
        new PieChartManagger(crowdRecordChart).showSolidPieChart(entries, colors, Color.BLACK);

    }

    /**
     * Turns a minute count into text: zero or less gives the zero-minute text, under an hour gives
     * minutes only, and 1 to 999 hours gives hours plus minutes, leaving out minutes when they are
     * 0. 1000 to 9999 hours gives hours only, and more gives tens of thousands of hours with a W
     * suffix. Example: 125 minutes is 7500 seconds, so hour is 2 and minute is 5.
     */
    public String getTimeStr(int totalTime) {
        DecimalFormat df = new DecimalFormat("0");
        String hour = "";
        String minute = "";
        int totalSecend = totalTime * 60;
        hour = df.format(totalSecend / 3600);
        df = new DecimalFormat("0");
        minute = df.format((totalSecend % 3600) / 60);
        if (totalTime > 0) {
            if (totalSecend >= 3600) {
                int hourInt = Integer.parseInt(hour);
                if (hourInt > 999) {
                    if (hourInt > 9999) {
                        // Example: 12345 hours calls div(12345, 10000), which returns "1.2", so
                        // the result is 1.2W.
                        return div(hourInt, 10000) + "W";
                    } else {
                        return hour + "小时";
                    }
                } else {
                    if (minute.equals("0"))
                        return hour + "小时";
                    else
                        return hour + "小时" + minute + "分钟";
                }
            } else
                return minute + "分钟";
        } else
            return "0分钟";

    }

    //提供比较整除计算方法
    public static String div(double v1, double v2) {
        // Going through Double.toString keeps the decimal form, so 12345.0 becomes exactly 12345.0
        // instead of a binary expansion.
        BigDecimal b1 = new BigDecimal(Double.toString(v1));
        BigDecimal b2 = new BigDecimal(Double.toString(v2));
        // Divides to one decimal place, truncating: 19999 / 10000 gives 1.9, not 2.0.
        double value = b1.divide(b2, 1, BigDecimal.ROUND_DOWN).doubleValue();
        // Only the exact quotients 1, 10, 100 and 1000 print without a decimal point; 20000 /
        // 10000 gives 2.0 and prints as "2.0".
        int vv = value == 1 || value == 10 || value == 100 || value == 1000 ? 1 : 0;
        if (vv == 1) {
            return "" + Double.valueOf(value).intValue();
        } else
            return "" + value;
    }

    /**
     * Returns v1 / v2 * 100 without rounding, e.g. 90 and 360 give 25.0; with v2 at 0, double
     * arithmetic yields infinity or NaN.
     */
    private double getAccuracy1(double v1, double v2) {
        NumberFormat nf1 = NumberFormat.getInstance();
        DecimalFormat df = (DecimalFormat) nf1;
        df.setMaximumFractionDigits(2);
        df.setRoundingMode(RoundingMode.HALF_UP);
        return v1 / v2 * 100;
    }

    public void showDialog() {
        Window window = this.getWindow();
        window.setWindowAnimations(R.style.ad_style_dialog);
        window.setBackgroundDrawableResource(R.color.transparency);
        WindowManager.LayoutParams lp = window.getAttributes();
        // Only gravity changes, so the window keeps its existing width and height.
        lp.gravity = Gravity.CENTER;
        window.setAttributes(lp);
        show();
    }

    @Override
    public void dismiss() {
        super.dismiss();
    }

    /**
     * 设置监听器
     *
     * @param onSubmitListener
     */
    public void setOnSubmitClickListener(onSubmitListener onSubmitListener) {
        mOnItemSubmitListener = onSubmitListener;
    }

    @OnClick({R.id.push_close_rl, R.id.crowd_record_push})
    public void onViewClicked(View view) {
        switch (view.getId()) {

            case R.id.crowd_record_push:
                // Without a listener the push button neither reports nor closes, while the close
                // button below always closes.
                if (mOnItemSubmitListener != null) {
                    mOnItemSubmitListener.onSubmitClick(true);
                    dismiss();
                }
                break;
            case R.id.push_close_rl:
                dismiss();
                break;
        }
    }
}
