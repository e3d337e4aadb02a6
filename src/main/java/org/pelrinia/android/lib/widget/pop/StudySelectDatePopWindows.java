/*
 * A focusable popup that shows a calendar limited to a range ending today and reports the chosen
 * start and end dates to a listener. The constructor inflates and binds the layout, sets the range
 * and confirm callback, and sizes the popup to 70% of the screen height. showAtLocation dims the
 * host activity's window, and dismiss restores it. dismiss also reports a cancel unless
 * dismiss(int) first set a nonzero type.
 */
package org.pelrinia.android.lib.widget.pop;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.rich.library.CalendarSelectView;
import com.rich.library.ConfirmSelectDateCallback;
import com.rich.library.DayTimeEntity;

import java.util.Calendar;
import java.util.Date;

import org.pelrinia.android.R;

public class StudySelectDatePopWindows extends PopupWindow {
    @BindView(R.id.calendar_select)
    CalendarSelectView calendarSelect;
    @BindView(R.id.lay)
    RelativeLayout lay;

    private View mMenuView;

    private Activity context;

    private onSubmitListener mOnItemSubmitListener;

    /**
     * Zero means a plain dismiss counts as a cancel. dismiss(int) overwrites it and nothing resets
     * it, so a nonzero type also keeps later dismiss calls silent.
     */
    private int type = 0;

    public StudySelectDatePopWindows(final Activity context) {
        super(context);
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mMenuView = inflater.inflate(R.layout.pop_study_select_calendar, null);
        ButterKnife.bind(this, mMenuView);
        setContentView(mMenuView);

        this.context = context;
        Date date = new Date();
        Calendar cal1 = Calendar.getInstance();
        cal1.setTime(date);
        Date date2 = new Date(1609430400);
        Calendar cal2 = Calendar.getInstance();
        cal2.setTime(date);
        Calendar minCal = Calendar.getInstance();
        Calendar maxCal = Calendar.getInstance();
        maxCal.setTime(new Date());
        // Sets the lower bound three months before the current month, keeping today's day and
        // year. For month index 5 this gives index 2; for index 0 it gives -3, which a lenient
        // Calendar rolls into the previous year's month index 9.
        minCal.set(Calendar.MONTH, maxCal.get(Calendar.MONTH) + 1 - 4);
        calendarSelect.setCalendarRange(minCal, maxCal);
        calendarSelect.setConfirmCallback(new ConfirmSelectDateCallback() {
            @Override
            public void selectSingleDate(DayTimeEntity date) {
            }

            @Override
            public void selectMultDate(DayTimeEntity startDate, DayTimeEntity endDate) {
                // Adds one to each month and joins the parts with dashes, so month 0 and day 5 end
                // in "-1-5". The final 1 marks a confirmed range.
                mOnItemSubmitListener.onSubmitClick(startDate.year + "-" + (startDate.month + 1) + "-" + startDate.day, endDate.year + "-" + (endDate.month + 1) + "-" + endDate.day, 1);
            }
        });
        //获取屏幕的高宽
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        this.setHeight(ViewGroup.LayoutParams.FILL_PARENT);
        this.setWidth(ViewGroup.LayoutParams.FILL_PARENT);
        ColorDrawable cd = new ColorDrawable(Color.argb(0, 0, 0, 0));
        ColorDrawable dw = new ColorDrawable(Color.parseColor("#50000000"));
        // Replaces the full-height setting above, leaving the popup at 70% of the display height,
        // e.g. 1400 pixels on a 2000-pixel screen.
        this.setHeight((int) (dm.heightPixels * 0.7));
        this.setBackgroundDrawable(dw);
        this.setFocusable(true);//设置PopupWindow可获得焦点
        this.setAnimationStyle(R.style.pop_Animation);
    }

    @Override
    public void showAtLocation(View parent, int gravity, int x, int y) {
        Display display = context.getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams lp = context.getWindow().getAttributes();
        lp.alpha = 0.3f;//设置屏幕透明度
        lp.height = display.getHeight();
        lp.width = ViewGroup.LayoutParams.FILL_PARENT;
        context.getWindow().setAttributes(lp);
        super.showAtLocation(parent, gravity, x, y);
    }

    public void dismiss(int type) {
        this.type = type;
        dismiss();
    }

    @Override
    public void dismiss() {
        // Reports a cancel, with empty strings and flag 0, only when no nonzero type was given and
        // a listener exists.
        if (this.type == 0 && mOnItemSubmitListener != null) {
            mOnItemSubmitListener.onSubmitClick("", "", 0);
        }
        // Undoes the 0.3 alpha applied in showAtLocation before the popup itself closes.
        WindowManager.LayoutParams lp = context.getWindow().getAttributes();
        lp.alpha = 1.0f;//设置屏幕透明度
        lp.height = ViewGroup.LayoutParams.FILL_PARENT;
        lp.width = ViewGroup.LayoutParams.FILL_PARENT;
        context.getWindow().setAttributes(lp);
        super.dismiss();
    }

    public void setOnSubmitClickListener(onSubmitListener mOnItemSubmitListener) {
        this.mOnItemSubmitListener = mOnItemSubmitListener;
    }

    public interface onSubmitListener {
        public void onSubmitClick(String startDate, String endDate, int i);
    }
}
