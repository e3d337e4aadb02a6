/*
 * Renders a timeline of UserDynamicList records, where each row may carry a day and year-month
 * header plus one of three content blocks chosen by the record type. Headers are grouped by
 * calendar day by comparing each item's create_time with the previous item's in mLists, so list
 * order decides where headers appear. Types 2, 5 and 6 fill the study, room and tomato blocks with
 * a start-time text from DynamicTimeNum, a duration and a name. Any other type hides all three
 * blocks.
 */
package org.pelrinia.android.module.Timing.Adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.module.LoadMoreModule;
import com.superrecycleview.superlibrary.adapter.BaseViewHolder;
import com.superrecycleview.superlibrary.adapter.SuperBaseAdapter;

import java.text.DecimalFormat;
import java.util.List;

import org.pelrinia.android.R;
import org.pelrinia.android.lib.utils.sta.DynamicTimeNum;
import org.pelrinia.android.module.User.Model.UserDynamicList;

public class RecordDetailAdapter extends SuperBaseAdapter<UserDynamicList> implements LoadMoreModule {

  /**
   * Used to read the previous row's create_time by position when deciding whether to show a date
   * header.
   */
  private List<UserDynamicList> mLists;

  public RecordDetailAdapter(Context context, List<UserDynamicList> list) {
    super(context, list);
    this.mLists = list;
  }

  @Override
  protected int getItemViewLayoutId(int position, UserDynamicList item) {
    return R.layout.item_record_detail;
  }

  @Override
  protected void convert(BaseViewHolder holder, UserDynamicList data, int position) {
    TextView detailView = holder.getView(R.id.user_dynamic_day);
    TextView detailYearView = holder.getView(R.id.user_dynamic_year);
    // Splitting on dash, space or colon turns a "yyyy-MM-dd HH:mm:ss" timestamp into year, month,
    // day, hour, minute and second. Index 2 is the day, indices 0 and 1 form the "year.month"
    // label, and index 3 is the hour.
    String[] date = data.getCreate_time().split("[- :]");
    View view = holder.getView(R.id.dynamic_view);
    view.setTag(position);
    TextView line = holder.getView(R.id.dynamic_top_line);
    if (position > 0) {
      // Only the date part before the first space is compared, so two records on the same day at
      // different times share one header.
      String create_time_one = mLists.get(position - 1).getCreate_time().split(" ")[0];
      String create_time_two = data.getCreate_time().split(" ")[0];
      // If either timestamp is empty, the header views keep the visibility they had from the row's
      // previous bind.
      if (!TextUtils.isEmpty(mLists.get(position - 1).getCreate_time()) && !TextUtils.isEmpty(data.getCreate_time())) {
        if (create_time_one.equals(create_time_two)) {
          detailView.setVisibility(View.GONE);
          detailYearView.setVisibility(View.GONE);
        }  else {
          if (date != null && date.length > 0) {
            detailView.setText(date[2]);
            detailYearView.setText(date[0] + "." + date[1]);
          }
          detailView.setVisibility(View.VISIBLE);
          detailYearView.setVisibility(View.VISIBLE);
        }
      }
      line.setVisibility(View.VISIBLE);
    }  else {
      if (date != null && date.length > 0) {
        detailView.setText(date[2]);
        detailYearView.setText(date[0] + "." + date[1]);
      }
      // The first row hides the connecting top line but keeps its space with INVISIBLE; every
      // later row shows it.
      line.setVisibility(View.INVISIBLE);
      detailView.setVisibility(View.VISIBLE);
      detailYearView.setVisibility(View.VISIBLE);
    }
    RelativeLayout relativeLayout = holder.getView(R.id.study_rl);
    RelativeLayout tomato_relativeLayout = holder.getView(R.id.tomato_study_rl);
    RelativeLayout room_relativeLayout = holder.getView(R.id.room_time_rl);
    if (data.getType() == 2) {
      StringBuffer stringBuffer = new StringBuffer();
      String create_time = data.getCreate_time();
      double actual_minute = data.getStudy_timing().getActual_minute();
      // Minutes are turned into whole seconds by truncation, and sencond / 60 gives whole minutes
      // again; 45.9 minutes gives 2754 seconds and 45 minutes.
      int sencond = new Double(actual_minute * 60).intValue();
      String[] timing_date = create_time.split("[- :]");
      stringBuffer.append(DynamicTimeNum.TranmsitNums(Integer.parseInt(timing_date[3]), timing_date) + " | ");
      // There are three duration bands: 60 minutes or more is shown as hours with two decimals
      // (90.5 minutes gives 1.51), 2 to 59 as whole minutes, and 0 or 1 as a fixed one minute.
      if (sencond / 60 >= 60) {
        DecimalFormat decimalFormat = new DecimalFormat("0.00");
        stringBuffer.append("时长" + decimalFormat.format(actual_minute / 60) + "小时" + " | ");
      } else if (sencond / 60 < 60 && sencond / 60 > 1) {
        stringBuffer.append("时长" + sencond / 60 + "分钟" + " | ");
      }
      if (sencond / 60 <= 1) {
        stringBuffer.append("时长1分钟" + " | ");
      }
      holder.setText(R.id.user_study_time, stringBuffer.append(data.getStudy_timing().getName()).toString());
      relativeLayout.setVisibility(View.VISIBLE);
      room_relativeLayout.setVisibility(View.GONE);
      tomato_relativeLayout.setVisibility(View.GONE);
    }  else if (data.getType() == 5) {
      relativeLayout.setVisibility(View.GONE);
      room_relativeLayout.setVisibility(View.VISIBLE);
      tomato_relativeLayout.setVisibility(View.GONE);
      String create_time = data.getCreate_time();
      // The room block is already made visible above, so when there is no room data the row shows
      // that block with its text left from before.
      if (data.getStudy_room() == null) {
        return;
      }
      double actual_minute = data.getStudy_room().getRoom_minutes();
      if (actual_minute + "" == null) {
        return;
      }
      StringBuffer stringBuffer = new StringBuffer();
      int sencond = new Double(actual_minute * 60).intValue();
      String[] timing_date = create_time.split("[- :]");
      stringBuffer.append(DynamicTimeNum.TranmsitNums(Integer.parseInt(timing_date[3]), timing_date) + " | ");
      if (sencond / 60 >= 60) {
        DecimalFormat decimalFormat = new DecimalFormat("0.00");
        stringBuffer.append("时长" + decimalFormat.format(actual_minute / 60) + "小时" + " | ");
      } else if (sencond / 60 < 60 && sencond / 60 > 1) {
        stringBuffer.append("时长" + sencond / 60 + "分钟" + " | ");
      }
      if (sencond / 60 <= 1) {
        DecimalFormat decimalFormat = new DecimalFormat("0.00");
        stringBuffer.append("时长1分钟" + " | ");
      }
      if (!TextUtils.isEmpty(data.getStudy_room().getTarget_name())) {
        stringBuffer.append(data.getStudy_room().getTarget_name());
      }  else {
        stringBuffer.append("连麦学习");
      }
      holder.setText(R.id.user_room_time, stringBuffer.toString());
    }  else if (data.getType() == 6) {
      if (data.getTomato_timing() != null) {
        StringBuffer stringBuffer = new StringBuffer();
        // The tomato text uses the tomato record's own create_time, not the outer record's.
        String create_time = data.getTomato_timing().getCreate_time();
        double actual_minute = data.getTomato_timing().getActual_minute();
        int sencond = new Double(actual_minute * 60).intValue();
        String[] timing_date = create_time.split("[- :]");
        stringBuffer.append(DynamicTimeNum.TranmsitNums(Integer.parseInt(timing_date[3]), timing_date) + " | ");
        if (sencond / 60 >= 60) {
          DecimalFormat decimalFormat = new DecimalFormat("0.00");
          stringBuffer.append("时长" + decimalFormat.format(actual_minute / 60) + "小时" + " | ");
        } else if (sencond / 60 < 60 && sencond / 60 > 1) {
          stringBuffer.append("时长" + sencond / 60 + "分钟" + " | ");
        }
        if (sencond / 60 <= 1) {
          stringBuffer.append("时长1分钟" + " | ");
        }
        holder.setText(R.id.tomato_user_study_time, stringBuffer.append(data.getTomato_timing().getName()).toString());
      }
      // These visibilities are set even when getTomato_timing() is null, which leaves the tomato
      // text from a previous bind.
      tomato_relativeLayout.setVisibility(View.VISIBLE);
      relativeLayout.setVisibility(View.GONE);
      room_relativeLayout.setVisibility(View.GONE);
    }  else {
      relativeLayout.setVisibility(View.GONE);
      room_relativeLayout.setVisibility(View.GONE);
      tomato_relativeLayout.setVisibility(View.GONE);
    }
  }
}
