/*
 * Picks a date with a DatePicker that starts at today and returns year, month and day as strings
 * through onSubmitListener. The constructor reads the current date from Calendar, initialises the
 * picker with it and records each change in year1, month and day. showDialog sizes the window and
 * shows it. The listener must be set before confirm is tapped. How month is stored depends on
 * dateChanged, and confirm compensates so both paths report a 1-based month.
 */
package org.pelrinia.android.lib.widget.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.DatePicker;
import android.widget.TextView;

import java.util.Calendar;

import org.pelrinia.android.R;

/**
 *Function: 更改年月日
 */
public class ModifydateDialog extends Dialog {
    private TextView mCancleBtn;
    private TextView mDescTv;
    private ModifydateDialog.onSubmitListener mOnItemSubmitListener;
    private Activity context;
    private DatePicker mDatePicker;
    /**
     * month holds Calendar's 0-based value until the first change, then the 1-based value stored
     * by onDateChanged.
     */
    private int year1,month,day;
    /**
     * Tells confirm which encoding month currently holds.
     */
    private boolean dateChanged=false;
    private String url;
    private int type;
    private String id;
    private String date;
    private String src;
    @SuppressWarnings("deprecation")
    public ModifydateDialog(final Activity context) {
        super(context);
        this.setContentView(R.layout.dialog_date);
        this. setCanceledOnTouchOutside(true);
        this.context=context;
        mDatePicker=(DatePicker)findViewById(R.id.datepicker);
        TextView noBtn = (TextView) findViewById(R.id.tv_no);
        TextView yesBtn = (TextView) findViewById(R.id.tv_ok);
        final Calendar calendar = Calendar.getInstance();
        year1 = calendar.get(Calendar.YEAR);
        month = calendar.get(Calendar.MONTH);
        day=calendar.get(Calendar.DAY_OF_MONTH);
        mDatePicker.init(year1, month, day,  new DatePicker.OnDateChangedListener() {
            @Override
            public void onDateChanged(DatePicker view, int year, int monthOfYear,
                                      int dayOfMonth) {

                dateChanged=true;
                year1=year;
                // Stored 1-based here. For example, picking March gives monthOfYear 2 and month 3.
                month= monthOfYear+1;
                day=dayOfMonth;

            }
        });
        yesBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both branches send a 1-based month. If the picker is untouched in March, month
                // still holds 2, and month+1 sends "3". Year and day need no adjustment.
                if(dateChanged)
                    mOnItemSubmitListener.onSubmitClick(year1+"", month+"", day+"");
                else
                    mOnItemSubmitListener.onSubmitClick(year1+"",(month+1)+"",day+"");
                ModifydateDialog.this.dismiss();
            }
        });
       noBtn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {

                ModifydateDialog.this.dismiss();
            }
        });

    }
    public void showDialog(String title) {
        Window window = this.getWindow(); // 得到对话框的窗口．
        window.setWindowAnimations(R.style.submit_style_dialog);
        window.setBackgroundDrawableResource(R.color.transparency);
        WindowManager.LayoutParams wl = window.getAttributes();
        Display display = context.getWindowManager().getDefaultDisplay();
        wl.gravity =Gravity.CENTER;
        // 60% of the display width; height is left unchanged.
        wl.width = (int)(display.getWidth()*0.6);
        window.setAttributes(wl);
        this.show();
    }


    public static interface onSubmitListener {
        public void onSubmitClick(String year, String month, String day);
    }
    public void dismiss() {
        super.dismiss();
    }

    public void setOnSubmitClickListener(
            ModifydateDialog.onSubmitListener mOnItemSubmitListener) {
        this.mOnItemSubmitListener = mOnItemSubmitListener;
    }
}
