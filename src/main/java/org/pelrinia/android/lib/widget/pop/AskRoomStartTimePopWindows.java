/*
 * Shows a picker of up to ten future times at fixed steps from now and reports the chosen one
 * through onSubmitListener. The constructor builds two parallel lists, display labels and epoch
 * seconds, and hands both to PickView. It seeds texts and currentTime from the first entry, and
 * PickView's onSelect then keeps those two fields in step with the wheel. showAtLocation dims the
 * host activity's window and dismiss restores it. onClick closes the window before calling back.
 */
package org.pelrinia.android.lib.widget.pop;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.TimeZone;

import org.pelrinia.android.R;
import org.pelrinia.android.lib.widget.ToastView;
import org.pelrinia.android.module.Other.Activity.PickView;

public class AskRoomStartTimePopWindows extends PopupWindow {

    private Activity context;
    private View mMenuView;
    @BindView(R.id.tv_sexdialog_cancel)
    TextView tvSexdialogCancel;
    @BindView(R.id.tv_sexdialog_sure)
    TextView tvSexdialogSure;
    @BindView(R.id.tv_dialog_title)
    TextView tvDialogTitle;
    @BindView(R.id.pvPickView)
    PickView pvPickView;

    private String texts;
    /**
     * Epoch seconds of the selected entry. It starts as the first entry's value and then takes the
     * long passed to onSelect; 0 is the value stored for the placeholder.
     */
    private long currentTime;
    private onSubmitListener onSubmitListener;
    private String nameNick;
    private int index;
    /**
     * Step between offered times, in seconds: 600 by default, switched to 1800 by the title check
     * in the constructor.
     */
    private int minute=10*60;

    public AskRoomStartTimePopWindows(Activity context, String title, onSubmitListener onSubmitListener) {
        super(context);
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mMenuView = inflater.inflate(R.layout.activity_ask_room_time, null);
        ButterKnife.bind(this, mMenuView);
        setContentView(mMenuView);
        this.context = context;
        this.onSubmitListener = onSubmitListener;

        long currentTimeMillis = System.currentTimeMillis();
        // Shifts the current epoch millis by the zone's raw offset, rounds down to a multiple of
        // 86,400,000, then shifts back. DST is ignored. With a +8h zone this lands on 16:00 UTC,
        // which is local midnight.
        long millis = ((currentTimeMillis+TimeZone.getDefault().getRawOffset())/(1000*60*60*24))*(1000*60*60*24)-TimeZone.getDefault().getRawOffset();
        // The same rounding with an 8-hour unit gives the start of the current 00:00, 08:00 or
        // 16:00 block in raw local time; for example, 14:30 local gives 08:00.
        long millis1 = ((currentTimeMillis+TimeZone.getDefault().getRawOffset())/(1000*60*60*8))*(1000*60*60*8)-TimeZone.getDefault().getRawOffset();
        // latest selectable time: 23:00 of the current day
        long millis2 = millis + (23*60*60*1000);

        if (title.equals("下播时间")){
            minute=30 * 60;
        }

        SimpleDateFormat sdf = new SimpleDateFormat("M月d日 E a HH:mm");
        ArrayList<String> mDatas=new ArrayList<>();
        ArrayList<Long> mDataTime=new ArrayList<>();
        for (int i = 0; i < 10; i++) {
            // Candidate i lies (i+1) steps after now: with 600-second steps the first is now plus
            // 10 minutes and the tenth is now plus 100 minutes. The int product peaks at
            // 10*1800*1000 = 18,000,000.
            long currd = System.currentTimeMillis() + (1 + i) * minute * 1000;
            long currd1 = currd/1000;
            String format1 = sdf.format(new Date(currd));
            // The comparison is strict, so a candidate at exactly 23:00 is still offered; the
            // first one past it becomes a placeholder with time 0 and ends the list. At 22:35 with
            // 10-minute steps, 22:45 and 22:55 are added and 23:05 becomes the placeholder, giving
            // three entries. After 22:50 the placeholder is the only entry.
            if (currd > millis2){
                mDatas.add("不在直播时间段");
                mDataTime.add(0L);
                break;
            }else if (currd<millis1){
                currd1 = (millis1 / 1000) + minute * (long) i;
            }
            mDatas.add(format1);
            mDataTime.add(currd1);
        }

        if (!TextUtils.isEmpty(title)) {
            tvDialogTitle.setText(title);
        }

        //获取屏幕宽高
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        //设置弹窗大小
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Heights are fractions of the screen height in integer math, multiplied first; a
            // 1920-pixel phone on API 26 or later gets 1920*37/95 = 747 pixels.
            if(EducationSexPopWindows.isPad(context))
            {
                //平板
                setHeight(dm.heightPixels * 37 / 80);
            }else
            {
                //手机
                setHeight(dm.heightPixels * 37 / 95);
            }
        }else {
            setHeight(dm.heightPixels * 37 / 86);
        }

        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);

        //设置背景 点弹窗空白处可取消弹窗
        ColorDrawable dw = new ColorDrawable(Color.argb(0, 0, 0, 0));
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        //设置弹窗可点击
        setFocusable(true);

        pvPickView.setData(mDatas);
        pvPickView.setTimeData(mDataTime);
        // The loop's first pass always adds an entry, either a time or the placeholder, so index 0
        // exists.
        texts = mDatas.get(0);
        currentTime = mDataTime.get(0);
        //设置弹窗动画
        setAnimationStyle(R.style.pop_Animation);

        //选中值回调
        pvPickView.setOnSelectListener(new PickView.onSelectListener() {
            @Override
            public void onSelect(String text, long s) {
                texts = text;
                currentTime = s;
                Log.e("sssssssss", "onSelect: "+text );
                Log.e("sssssssss", "onSelect: "+s );
            }
        });


    }

    @Override
    public void showAtLocation(View parent, int gravity, int x, int y) {
        // 设置背景颜色变暗
        WindowManager.LayoutParams lp = context.getWindow().getAttributes();
        lp.alpha = 0.3f;
        lp.height = WindowManager.LayoutParams.MATCH_PARENT;
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        context.getWindow().setAttributes(lp);
        super.showAtLocation(parent, gravity, x, y);
    }

    @Override
    public void dismiss() {
        WindowManager.LayoutParams lp = context.getWindow().getAttributes();
        lp.alpha = 1f;
        lp.height = WindowManager.LayoutParams.MATCH_PARENT;
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        context.getWindow().setAttributes(lp);
        super.dismiss();
    }


    @OnClick({R.id.tv_sexdialog_cancel, R.id.tv_sexdialog_sure})
    public void onClick(View view) {

        switch (view.getId()) {
            case R.id.tv_sexdialog_cancel:
                dismiss();
                onSubmitListener.onSubmit(1, "", 0L);
                break;
            case R.id.tv_sexdialog_sure:
                dismiss();
                // 0L marks the placeholder.
                if (currentTime!=0L) {
                    // Confirm reports type 0 with the selected label and its epoch seconds. For
                    // the placeholder, its text is shown as a toast and no callback fires.
                    onSubmitListener.onSubmit(0, texts, currentTime);
                }else {
                    ToastView.toast(context, texts);
                }
                break;
        }

    }

    /**
     * type is 0 for confirm and 1 for cancel; currentTime is in epoch seconds and is 0 on cancel.
     */
    public interface onSubmitListener {
        void onSubmit(int type, String text, long currentTime);
    }


}
