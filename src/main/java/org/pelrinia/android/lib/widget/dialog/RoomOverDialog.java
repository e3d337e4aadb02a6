/*
 * Shows a message with today's check-in count and one button that closes it. The constructor finds
 * the message view and the close button. showDialog puts the count into fixed text, sizes the
 * window to 80% of the display width and shows it.
 */
package org.pelrinia.android.lib.widget.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import org.pelrinia.android.R;

public class RoomOverDialog extends Dialog {

    private onSubmitListener mOnItemSubmitListener;
    private TextView mOvertNoBtn,mRoomOverPunchCard;
    private TextView mDescTv,mOvertYesBtn;
    private int type;
    private String url, src;
    private String id;
    private Activity context;

    public RoomOverDialog(Activity context) {
        super(context);
        setContentView(R.layout.activity_time_over_pop);
        setCanceledOnTouchOutside(true);
        this.context = context;
        mRoomOverPunchCard =( TextView)findViewById(R.id.room_over_punch_card);
        mOvertNoBtn = (TextView) findViewById(R.id.room_over_no);

        // Closes the dialog without calling any listener.
        mOvertNoBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });

    }

    public void showDialog(String count) {
        // The count is inserted as given, without checks; "3" yields a message saying the third
        // check-in today is done and to keep it up. Non-numeric text would appear as is.
        mRoomOverPunchCard.setText("今天已完成第"+count+"次打卡，继续加油哦！");

        Window window = getWindow();
        // 设置弹出动画
        window.setWindowAnimations(R.style.submit_style_dialog);
        // 设置对话框背景为透明
        window.setBackgroundDrawableResource(R.color.transparency);
        WindowManager.LayoutParams wl = window.getAttributes();
        Display display = context.getWindowManager().getDefaultDisplay();

        // 设置显示位置
        wl.gravity = Gravity.CENTER;
        // 80% of the display width; a 1080 px display gives 864 px.
        wl.width = (int) (display.getWidth() * 0.8);
        window.setAttributes(wl);
        show();
    }

    @Override
    public void dismiss() {
        super.dismiss();
    }


    public interface onSubmitListener {
        void onSubmitClick();
    }

    public void setOnSubmitClickListener(onSubmitListener listener) {
        mOnItemSubmitListener = listener;
    }
}
