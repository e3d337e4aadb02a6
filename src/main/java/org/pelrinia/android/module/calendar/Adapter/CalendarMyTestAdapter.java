/*
 * Binds the user's saved exams to rows whose layout depends on whether the entry is pinned. Pinned
 * rows count down days, hours and minutes to the exam. Other rows show whole days through
 * ToComputeUtils, or an ended notice. Both kinds show optional address, reminder and remark lines,
 * pass taps on the menu area to menuListener, and size the background image to the row after
 * layout. Times are epoch seconds, and nowTime is set by the caller through setNowTime and is zero
 * until then.
 */
package org.pelrinia.android.module.calendar.Adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.superrecycleview.superlibrary.adapter.BaseViewHolder;
import com.superrecycleview.superlibrary.adapter.SuperBaseAdapter;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import org.pelrinia.android.R;
import org.pelrinia.android.module.calendar.Model.MyCalenderBean;
import org.pelrinia.android.module.calendar.ToComputeUtils;
import org.melrodor.mvp.GlideApp;

public class CalendarMyTestAdapter extends SuperBaseAdapter<MyCalenderBean> {

    private Context context;
    private menuListener onmenuListener;
    /**
     * Current time in epoch seconds, set by the owner. Both kinds of countdown are computed
     * against this value, so they only move when the owner sets it again and the rows are rebound.
     */
    private int nowTime;
    private int day = 24*60*60;
    public CalendarMyTestAdapter(Context context, List<MyCalenderBean> list) {
        super(context, list);
        this.context=context;

    }

    @Override
    protected int getItemViewLayoutId(int i, MyCalenderBean allCalenderBean) {
        // is_top equal to 1 selects the pinned layout. The view type follows is_top, so each
        // branch in convert must look up ids that exist in the matching layout.
        if(allCalenderBean.getIs_top()==1){
            return R.layout.item_calender_my_test;
        }else {
            return R.layout.item_calender_my_test_normal;
        }

    }

    @Override
    protected void convert(BaseViewHolder holder, MyCalenderBean model, final int position) {

        RelativeLayout menu_lay=holder.getView(R.id.calender_my_test_mendu_lay);
        menu_lay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener receives the clicked view and the position captured at bind time.
                // It must be set before any tap, since it is used without a null check.
                onmenuListener.showMenu(v, position);
            }
        });

        if (model.getIs_top()==1){
            holder.setText(R.id.calender_all_test_title, model.getTitle())
                    .setText(R.id.calender_all_test_date,
                            getStrTime("" + model.getExamination_time()) + "  " + model.getWeek());

            LinearLayout address_lay=holder.getView(R.id.calender_my_test_address);
            LinearLayout notes_lay=holder.getView(R.id.calender_my_test_note);
            LinearLayout clock_lay=holder.getView(R.id.calender_my_test_clock);
            LinearLayout desc_lay=holder.getView(R.id.calender_my_test_desc);

            // The whole description block is hidden only when address, reminder and remarks are
            // all empty. TextUtils.isEmpty treats null and empty text alike, so either one hides a
            // line.
            if(TextUtils.isEmpty(model.getAddress())&&TextUtils.isEmpty(model.getRemind_time())&&TextUtils.isEmpty(model.getRemarks())){
                desc_lay.setVisibility(View.GONE);
            }else{
                desc_lay.setVisibility(View.VISIBLE);

                if(TextUtils.isEmpty(model.getAddress())){
                    address_lay.setVisibility(View.GONE);
                }else{
                    address_lay.setVisibility(View.VISIBLE);
                    holder.setText(R.id.calender_my_test_address_tv,"地点："+model.getAddress());
                }

                if(TextUtils.isEmpty(model.getRemind_time())){
                    clock_lay.setVisibility(View.GONE);
                }else {
                    clock_lay.setVisibility(View.VISIBLE);
                    holder.setText(R.id.calender_my_test_clock_tv,"提醒："+model.getRemind_time());
                }

                if(TextUtils.isEmpty(model.getRemarks())){
                    notes_lay.setVisibility(View.GONE);
                }else{
                    notes_lay.setVisibility(View.VISIBLE);
                    holder.setText(R.id.calender_my_test_note_tv,"备注："+model.getRemarks());
                }
            }

            // Remaining time in seconds. Zero or less shows the ended view, so an exam starting
            // exactly now counts as ended in pinned rows.
            long time = model.getExamination_time() - nowTime;
            TextView end_tv = holder.getView(R.id.calender_my_test_end_tv);
            LinearLayout day_lay=holder.getView(R.id.calender_my_test_day_lay);
            if(time>0) {
                day_lay.setVisibility(View.VISIBLE);
                end_tv.setVisibility(View.GONE);
                // Splits the remainder into whole days, hours and minutes. For example, 93784
                // seconds gives 1 day with 7384 seconds left, which is 2 hours, and 93784 % 3600 =
                // 184 gives 3 minutes.
                long day_num = time / (60 * 60 * 24);
                long hour_num = time % (60 * 60 * 24) / (60 * 60);
                long minute_num = time % (60 * 60) / 60;
                holder.setText(R.id.calender_all_test_day_num, day_num + "")
                        .setText(R.id.calender_all_test_hour_num,hour_num+"")
                        .setText(R.id.calender_all_test_minute_num,minute_num+"");
            }else{
                day_lay.setVisibility(View.GONE);
                end_tv.setVisibility(View.VISIBLE);
            }
        }else {
            holder.setText(R.id.calender_all_test_title, model.getTitle())
                    .setText(R.id.calender_all_test_date,
                            getStrTime("" + model.getExamination_time()) + "  " + model.getWeek());

            LinearLayout address_lay=holder.getView(R.id.calender_my_test_address);
            LinearLayout notes_lay=holder.getView(R.id.calender_my_test_note);
            LinearLayout clock_lay=holder.getView(R.id.calender_my_test_clock);
            LinearLayout desc_lay=holder.getView(R.id.calender_my_test_desc);
            TextView address_tv=holder.getView(R.id.calender_my_test_address_tv);
            TextView clock_tv=holder.getView(R.id.calender_my_test_clock_tv);
            TextView notes_tv=holder.getView(R.id.calender_my_test_note_tv);

            // Same rules as the pinned branch, except that the text views are also shown or hidden
            // along with their containers.
            if(TextUtils.isEmpty(model.getAddress())&&TextUtils.isEmpty(model.getRemind_time())&&TextUtils.isEmpty(model.getRemarks())){
                desc_lay.setVisibility(View.GONE);
            }else{
                desc_lay.setVisibility(View.VISIBLE);

                if(TextUtils.isEmpty(model.getAddress())){
                    address_lay.setVisibility(View.GONE);
                    address_tv.setVisibility(View.GONE);
                }else{
                    address_lay.setVisibility(View.VISIBLE);
                    address_tv.setVisibility(View.VISIBLE);
                    address_tv.setText("地点："+model.getAddress());
                }

                if(TextUtils.isEmpty(model.getRemind_time())){
                    clock_lay.setVisibility(View.GONE);
                    clock_tv.setVisibility(View.GONE);
                }else {
                    clock_lay.setVisibility(View.VISIBLE);
                    clock_tv.setVisibility(View.VISIBLE);
                    clock_tv.setText("提醒："+model.getRemind_time());
                }

                if(TextUtils.isEmpty(model.getRemarks())){
                    notes_lay.setVisibility(View.GONE);
                    notes_tv.setVisibility(View.GONE);
                }else{
                    notes_lay.setVisibility(View.VISIBLE);
                    notes_tv.setVisibility(View.VISIBLE);
                    notes_tv.setText("备注："+model.getRemarks());
                }
            }

            // Non-pinned rows use their own countdown ids and show whole days only.
            LinearLayout day_lay = holder.getView(R.id.calender_all_test_day_lay);
            TextView end_view = holder.getView(R.id.calender_all_test_end);
            TextView day_num_tv = holder.getView(R.id.calender_all_test_day_num);

            // Unlike the pinned branch, an exam time equal to nowTime still shows the day count
            // here.
            if (nowTime > model.getExamination_time()) {
                day_lay.setVisibility(View.GONE);
                end_view.setVisibility(View.VISIBLE);
            } else {
                end_view.setVisibility(View.GONE);
                day_lay.setVisibility(View.VISIBLE);

                int computeDay = ToComputeUtils.getComputeDay(model.getExamination_time(), nowTime);
                day_num_tv.setText("" + computeDay);
            }

        }



        ImageView bgView=holder.getView(R.id.calender_bg);
        RelativeLayout parnetLay = holder.getView(R.id.my_calendar_parnet_lay);
        // Posting delays the sizing until the row has been laid out, so getHeight returns the
        // measured height instead of zero. The background is then stretched to the full row and
        // the image is loaded into it.
        parnetLay.post(new Runnable() {
            @Override
            public void run() {
                RelativeLayout.LayoutParams layoutParams=(RelativeLayout.LayoutParams)bgView.getLayoutParams();
                int height=parnetLay.getHeight();
                layoutParams.height=height;
                layoutParams.width=RelativeLayout.LayoutParams.MATCH_PARENT;
                GlideApp.with(context).load(model.getExamination_img()).into(bgView);
            }
        });


    }

    /**
     * Only stores the time. Rows already on screen keep their old countdown until they are
     * rebound.
     */
    public void setNowTime(int nowTime){
        this.nowTime=nowTime;
    }

    public void setMenuListener(menuListener onmenuListener) {
        this.onmenuListener = onmenuListener;
    }

    public interface menuListener {
        void showMenu(View v, int position);
    }

    /**
     * Formats epoch seconds, given as a decimal string, as year/month/day hour:minute in the
     * default time zone; for example "60" means 60000 ms after the epoch. Non-numeric text makes
     * Long.valueOf throw NumberFormatException.
     */
    public static String getStrTime(String cc_time) {
        String re_StrTime = null;

        SimpleDateFormat sdf = new SimpleDateFormat("yyyy/MM/dd HH:mm");

        long lcc_time = Long.valueOf(cc_time);
        re_StrTime = sdf.format(new Date(lcc_time * 1000L));

        return re_StrTime;
    }
}
