package org.pelrinia.android.lib.widget.TimeWheel;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.LinearLayout;

/**
 * Picks a day: a date picker and a confirm button, shown centred (mode 0) or at the bottom (1).
 * The listener gets year, month (1 to 12) and day, and the day as "yyyy-MM-dd" and "yyyy.MM.dd".
 */
public class TimePickerDialog extends Dialog {
    private final DatePicker datePicker;
    private OnTimePickListener listener;

    public TimePickerDialog(Context context) {
        super(context);
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        datePicker = new DatePicker(context);
        layout.addView(datePicker);
        Button sure = new Button(context);
        sure.setText("确定");
        sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                int year = datePicker.getYear();
                int month = datePicker.getMonth() + 1;
                int day = datePicker.getDayOfMonth();
                if (listener != null) {
                    listener.onClick(year, month, day,
                            String.format("%d-%02d-%02d", year, month, day),
                            String.format("%d.%02d.%02d", year, month, day));
                }
                dismiss();
            }
        });
        layout.addView(sure);
        setContentView(layout);
    }

    public void setDialogMode(int mode) {
        if (getWindow() != null) {
            getWindow().setGravity(mode == 1 ? Gravity.BOTTOM : Gravity.CENTER);
        }
    }

    public void setTimePickListener(OnTimePickListener listener) {
        this.listener = listener;
    }

    public interface OnTimePickListener {
        void onClick(int year, int month, int day, String string1, String string2);
    }
}
