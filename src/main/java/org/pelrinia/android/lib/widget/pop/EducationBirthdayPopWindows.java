/*
 * Shows a date picker popup that starts on today's date and returns the chosen year, month and day
 * as strings. The picker's change callback stores the date in year1, month and day and raises
 * dateChanged. onClick reads that flag to send a 1-based month either way. Cancel reports state 0
 * with empty strings, and OK reports state 1 with the date, and both then dismiss the popup.
 * showAtLocation and dismiss dim and restore the host activity window around the popup.
 */
package org.pelrinia.android.lib.widget.pop;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.DatePicker;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import org.pelrinia.android.R;

public class EducationBirthdayPopWindows extends PopupWindow {
    /**
     * Called without a null check in onClick, so a non-null listener must be passed in.
     */
    private EducationBirthdayPopWindows.onSubmitListener onSubmitListener;
    private View mMenuView;
    private Activity context;
    private String nameNick;
    private int index;
    @BindView(R.id.tv_no)
    TextView tvNo;
    @BindView(R.id.tv_ok)
    TextView tvOk;
    @BindView(R.id.datepicker)
    DatePicker datepicker;
    /**
     * Holds the date sent on OK. Before any change it holds Calendar values, so month is 0-based.
     * After the picker reports a change, month is 1-based.
     */
    private int year1;
    private int month;
    private int day;

    public interface onSubmitListener {
        void onSubmit(int state, String year, String month, String day);
    }

    public EducationBirthdayPopWindows(Activity context, String nameNick, EducationBirthdayPopWindows.onSubmitListener onSubmitListener) {
        super(context);
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mMenuView = inflater.inflate(R.layout.dialog_date, null);
        ButterKnife.bind(this, mMenuView);
        //设置弹出窗体的View
        this.setContentView(mMenuView);
        this.context = context;
        this.nameNick = nameNick;
        this.onSubmitListener = onSubmitListener;
        //获取屏幕的高宽
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        //设置弹出窗体的高和宽
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // The popup height is a fraction of the screen height. On a 1920 px screen it is
            // 1920*20/45 = 853 on a tablet at API 26 or later, 1920*20/56 = 685 on a phone there,
            // and 1920*20/53 = 724 below API 26. Multiplying before dividing keeps integer
            // division from cutting the fraction to zero.
            if (EducationSexPopWindows.isPad(context)) {
                this.setHeight(dm.heightPixels * 20 / 45);
            } else {
                this.setHeight(dm.heightPixels * 20 / 56);
            }
        } else {
            this.setHeight(dm.heightPixels * 20 / 53);
        }
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        //实例化一个全透明的ColorDrawable
        ColorDrawable dw = new ColorDrawable(Color.argb(0, 0, 0, 0));
        //设置弹出窗体的背景
        this.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        this.setFocusable(true);
        this.setAnimationStyle(R.style.pop_Animation);

        /***
         * 使得数据为当前时间
         */
        Calendar c = Calendar.getInstance();
        //获取系统时间
        year1 = c.get(Calendar.YEAR);
        //年
        month = c.get(Calendar.MONTH);
        //月，因为这里的月是从0开始计数，所以在使用的时候需要+1
        day = c.get(Calendar.DAY_OF_MONTH);
        //日

        datepicker.init(year1, month, day, new DatePicker.OnDateChangedListener() {
            // Fires only when the user moves the picker, not for the initial date passed to init.
            @Override
            public void onDateChanged(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                // Marks that month now holds a 1-based value, so onClick must not add 1 again.
                dateChanged = true;

                year1 = year;
                // DatePicker reports months from 0, so 1 is added here. For example, picking April
                // gives monthOfYear 3, which is stored as 4.
                month = monthOfYear + 1;
                day = dayOfMonth;
            }
        });
    }

    /**
     * Field initializers run before the constructor body, so this is already false when init
     * registers the listener, even though it is declared further down.
     */
    private boolean dateChanged = false;

    @Override
    public void showAtLocation(View parent, int gravity, int x, int y) {
        WindowManager.LayoutParams lp = context.getWindow().getAttributes();
        lp.alpha = 0.3f;
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.MATCH_PARENT;
        context.getWindow().setAttributes(lp);
        super.showAtLocation(parent, gravity, x, y);
    }

    @Override
    public void dismiss() {
        WindowManager.LayoutParams lp = context.getWindow().getAttributes();
        lp.alpha = 1.0f;
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.MATCH_PARENT;
        context.getWindow().setAttributes(lp);
        super.dismiss();
    }

    /**
     * Formats the current date in the default time zone as month and day with a colon, for example
     * "03:05" on the fifth of March.
     */
    public static String getCurrentDate() {
        SimpleDateFormat sdf =   new SimpleDateFormat("MM:dd");
        Date d  = new Date();

        String date = sdf.format(d);
        return date;
    }


    @OnClick({R.id.tv_no, R.id.tv_ok})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_no:
                // The listener runs before dismiss, so the activity window is still dimmed during
                // the callback.
                onSubmitListener.onSubmit(0, "", "", "");
                dismiss();
                break;
            case R.id.tv_ok:
                // Both branches send a 1-based month. If the date was not changed and today is 5
                // March, month holds 2 and "3" is sent. After the user picks 10 April, month
                // already holds 4 and "4" is sent.
                if (dateChanged) {
                    onSubmitListener.onSubmit(1, year1 + "", month + "", day + "");
                } else {
                    onSubmitListener.onSubmit(1, year1 + "", (month + 1) + "", day + "");
                }
                dismiss();
                break;
        }
    }

}
