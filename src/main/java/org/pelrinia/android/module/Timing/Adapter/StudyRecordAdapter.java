/*
 * Binds each StudyResultInfo to a study-record row showing its name, formatted duration, count
 * with a "次" suffix, accuracy with a "%" suffix and a coloured dot chosen by position. The type
 * given to the constructor picks the row layout (2 share, 3 pic, anything else the default). Only
 * type 0 also controls a detail area whose clicks go to the registered studyShareOnClickListener.
 * Calling notifyDataSetChanged(boolean) sets isShow and rebinds every row, which shows or hides
 * the count and the detail area. getTimeStr and div turn a minute total into the displayed
 * duration text.
 */
package org.pelrinia.android.module.Timing.Adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.superrecycleview.superlibrary.adapter.BaseViewHolder;
import com.superrecycleview.superlibrary.adapter.SuperBaseAdapter;
import com.zj.singclick.SingleClick;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.List;

import org.pelrinia.android.R;
import org.pelrinia.android.module.Timing.Model.StudyResultInfo;

public class StudyRecordAdapter extends SuperBaseAdapter<StudyResultInfo> {
    private Context context;
    private int type;
    /**
     * Twenty dot drawables, picked by row position modulo the array length, so row 20 reuses the
     * first colour.
     */
    private int[] bgImg = {R.drawable.dot_study_cir1, R.drawable.dot_study_cir2, R.drawable.dot_study_cir3,
            R.drawable.dot_study_cir4, R.drawable.dot_study_cir5, R.drawable.dot_study_cir6,
            R.drawable.dot_study_cir7, R.drawable.dot_study_cir8, R.drawable.dot_study_cir9,
            R.drawable.dot_study_cir10, R.drawable.dot_study_cir11, R.drawable.dot_study_cir12,
            R.drawable.dot_study_cir13, R.drawable.dot_study_cir14, R.drawable.dot_study_cir15,
            R.drawable.dot_study_cir16, R.drawable.dot_study_cir17, R.drawable.dot_study_cir18,
            R.drawable.dot_study_cir19, R.drawable.dot_study_cir20};
    private int index = -1;
    private boolean isShow = true;

    /**
     * The flag is stored before the rebind so that every convert call in that pass reads the new
     * value.
     */
    public void notifyDataSetChanged(boolean checkBook_isShow) {
        isShow = checkBook_isShow;
        notifyDataSetChanged();
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public StudyRecordAdapter(Context context, List<StudyResultInfo> data, int type) {
        super(context, data);
        this.context = context;
        this.type = type;
    }

    @Override
    protected void convert(final BaseViewHolder holder, final StudyResultInfo studyResultInfo, final int position) {
        // The int cast drops any fractional part of getMin before formatting, and accuracy goes
        // through getAccuracy with at most one decimal.
        holder.setText(R.id.item_study_record_name, studyResultInfo.getName())
                .setText(R.id.item_study_record_time, getTimeStr((int) (studyResultInfo.getMin())))
                .setText(R.id.item_study_record_count, studyResultInfo.getCount() + "次")
                .setText(R.id.item_study_record_accuracy, getAccuracy(studyResultInfo.getAccuracy1()) + "%");
        View view = holder.getView(R.id.item_study_record_dot);
        if (index >= bgImg.length-1) {
            index = 0;
        }
        index++;
        // Colour comes from position, not from index, for example position 23 gives bgImg[3],
        // which is dot_study_cir4.
        view.setBackgroundResource(bgImg[position % bgImg.length]);
        TextView count = (TextView) holder.getView(R.id.item_study_record_count);
        // Visibility is set on both branches because recycled holders keep whatever state the
        // previous bind left.
        if (isShow) {
            count.setVisibility(View.VISIBLE);
        } else {
            count.setVisibility(View.GONE);
        }
        // For types other than 0 the detail area is neither shown, hidden nor given a click
        // listener here.
        if (type == 0) {
            View studyInfoDetailLay = holder.getView(R.id.study_info_detail_lay);
            if (isShow) {
                studyInfoDetailLay.setVisibility(View.VISIBLE);
            } else {
                studyInfoDetailLay.setVisibility(View.GONE);
            }
            // The listener captures this bind's position and item and does nothing while no
            // studyShareOnClickListener is registered.
            holder.setOnClickListener(R.id.study_info_detail_lay, new View.OnClickListener() {
                @Override
                @SingleClick
                public void onClick(View v) {
                    if (studyShareOnClickListener != null) {
                        studyShareOnClickListener.onClick(v, position, studyResultInfo);
                    }
                }
            });
        }
    }

    @Override
    protected int getItemViewLayoutId(int position, StudyResultInfo item) {
        if (type == 2) {
            return R.layout.item_study_record_share;
        }
        if (type == 3) {
            return R.layout.item_study_record_pic;
        }
        return R.layout.item_study_record;
    }

    StudyRecordAdapter.studyShareOnClickListener studyShareOnClickListener;

    public void setStudyShareOnClickListener(StudyRecordAdapter.studyShareOnClickListener studyShareOnClickListener) {
        this.studyShareOnClickListener = studyShareOnClickListener;
    }

    public interface studyShareOnClickListener {
        void onClick(View view, int position, StudyResultInfo studyResultInfo);
    }

    /**
     * Minutes are turned into seconds and split into whole hours and leftover minutes, for example
     * 125 gives 7500 seconds, hour "2" and minute "5", so "2小时5分钟". 120 gives "2小时", 45 gives
     * "45分钟", and zero or negative input gives "0分钟".
     */
    public String getTimeStr(int min) {
        DecimalFormat decimalFormat = new DecimalFormat("0");
        int i = min * 60;
        String hourStr = decimalFormat.format(i / 3600);
        String minuteStr = decimalFormat.format((i % 3600) / 60);
        if (min > 0) {
            if (i < 3600) {
                return minuteStr + "分钟";
            } else {
                // Above 999 hours the minutes are dropped. Above 9999 the hours are shown in
                // ten-thousands with "W", for example 25000 hours gives div(25000, 10000) =
                // "2.5W".
                if (Integer.parseInt(hourStr) > 999) {
                    return Integer.parseInt(hourStr) > 9999 ? div(Integer.parseInt(hourStr), 10000) + "W" : hourStr + "小时";
                } else {
                    return (minuteStr.equals("0")) ? hourStr + "小时" : hourStr + "小时" + minuteStr + "分钟";
                }
            }
        } else {
            return "0分钟";
        }
    }

    /**
     * Divides to one decimal place, rounding toward zero. Only the results 1, 10, 100 and 1000
     * lose the ".0", so div(10000, 10000) gives "1" while div(20000, 10000) gives "2.0".
     */
    public static String div(double v1, double v2) {
        boolean isPowerOfTen = true;
        // Building the BigDecimal from Double.toString uses the short decimal text of the value
        // rather than the double's exact binary expansion.
        BigDecimal b1 = new BigDecimal(Double.toString(v1));
        BigDecimal b2 = new BigDecimal(Double.toString(v2));
        double result = b1.divide(b2, 1, BigDecimal.ROUND_DOWN).doubleValue();
        if (result != 1.0 && result != 10.0 && result != 100 && result != 1000) {
            isPowerOfTen = false;
        }
        return isPowerOfTen ? "" + Double.valueOf(result).intValue() : "" + result;
    }
    /**
     * Uses the default-locale number format with at most one fraction digit and half-up rounding,
     * for example 87.25 gives "87.3" and 90.0 gives "90". Locale grouping and decimal symbols
     * apply.
     */
    private String getAccuracy(double num){
        DecimalFormat df = (DecimalFormat) NumberFormat.getInstance();
        df.setMaximumFractionDigits(1);
        df.setRoundingMode(RoundingMode.HALF_UP);
        return df.format(num);
    }
}
