/*
 * A bottom popup in which the user enters study content and a duration, then submits both to a
 * TimeInfoListener. The duration comes from one of two nested pickers: a 24-hour TimePicker in a
 * second PopupWindow, or a dialog that lists 1 to 8 tomatoes of 25 minutes each. Both pickers
 * write the chosen duration into the shared fields mHour1 and mMinute1 as seconds and show it in
 * createTimeTomato. Submit adds those fields together. While the popup is shown it dims the host
 * activity's window, and dismiss restores it.
 */
package org.pelrinia.android.lib.widget.pop;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.TimePicker;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import java.util.ArrayList;
import java.util.List;

import org.pelrinia.android.R;
import org.pelrinia.android.lib.utils.GetResourcesUitils;
import org.pelrinia.android.lib.widget.ToastView;
import org.pelrinia.android.module.Other.Activity.GenderDialog;
import org.pelrinia.android.module.Other.Activity.PickView;
import org.melrodor.mvp.Account.AccountManager;

public class CreateTimePopWindows extends PopupWindow {
    /**
     * The inflated content view, which ButterKnife binds and which is set as this popup's content.
     */
    private View mMenuView;
    /**
     * An Activity and not a plain Context, because the popup changes the attributes of the
     * activity's window.
     */
    private Activity context;
    @BindView(R.id.create_time_setting_title)
    TextView createTimeSettingTitle;
    @BindView(R.id.create_time_setting_lay)
    LinearLayout createTimeSettingLay;
    @BindView(R.id.create_time_tomato)
    TextView createTimeTomato;
    @BindView(R.id.create_time_ed)
    EditText createTimeEd;
    @BindView(R.id.create_time_content_lay)
    LinearLayout createTimeContentLay;
    @BindView(R.id.create_time_submit)
    TextView createTimeSubmit;
    @BindView(R.id.create_time_content_title)
    TextView createTimeContentTitle;
    @BindView(R.id.lay)
    RelativeLayout lay;
    @BindView(R.id.create_time_setting_tv)
    TextView createTimeTv;
    @BindView(R.id.create_time_tomato_tv)
    TextView createTimeTomatoTv;
    private int hour;
    private int minute;
    private GenderDialog mMyDialog;
    private PickView pickView;
    private int selectIndex;
    private String texts;
    private TextView mSubmit;
    private AccountManager mAccountManager;
    private String mCreateTimeEd1;
    private String mMTimeStamp;
    /**
     * The duration in seconds, split into hours*3600 and minutes*60; both stay 0 until a picker
     * confirms a value.
     */
    private int mHour1, mMinute1;
    /**
     * The total seconds that submit passes to the listener.
     */
    private int mEnd_time;
    private String mTime;
    private String mTiming_id;
    private CreateTimePopWindows createTimePopWindows;
    private TimeInfoListener mTimeInfoListener;

    /**
     * Inflates and binds the layout, then sizes the popup to full width and half the screen
     * height.
     */
    public CreateTimePopWindows(Activity context) {
        super(context);
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mMenuView = inflater.inflate(R.layout.old_pop_create_time, null);
        // Fills the @BindView fields and attaches the @OnClick handler from mMenuView; later code
        // reads these fields.
        ButterKnife.bind(this, mMenuView);
        this.setContentView(mMenuView);
        this.context = context;
        // Integer math with the multiplication first: for example, 1920 px * 27 = 51840, and 51840
        // / 54 = 960, which is half the screen.
        int height = context.getResources().getDisplayMetrics().heightPixels * 27 / 54;
        this.setHeight(height);
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        ColorDrawable dw = new ColorDrawable(Color.argb(0, 0, 0, 0));
        this.setBackgroundDrawable(new ColorDrawable(0));
        // A focusable popup receives key and touch input, so the EditText can be typed into.
        this.setFocusable(true);
        this.setAnimationStyle(R.style.pop_Animation);

        mAccountManager = AccountManager.getInstance(context);
    }

    @Override
    public void showAtLocation(View parent, int gravity, int x, int y) {
        WindowManager.LayoutParams wlp = context.getWindow().getAttributes();
        wlp.alpha = 0.3f;
        wlp.height = WindowManager.LayoutParams.MATCH_PARENT;
        wlp.width = WindowManager.LayoutParams.MATCH_PARENT;
        context.getWindow().setAttributes(wlp);
        super.showAtLocation(parent, gravity, x, y);
    }
    
    @Override
    public void dismiss() {
        WindowManager.LayoutParams wlp = context.getWindow().getAttributes();
        wlp.alpha = 1f;
        wlp.height = WindowManager.LayoutParams.MATCH_PARENT;
        wlp.width = WindowManager.LayoutParams.MATCH_PARENT;
        context.getWindow().setAttributes(wlp);
        super.dismiss();
    }

    /**
     * 设置时间监听事件
     * @param timeInfoListener
     */

    public void setTimeInfoSuccessListener(TimeInfoListener timeInfoListener) {
        mTimeInfoListener = timeInfoListener;
    }

    /**
     * Runs when the nested time picker closes and sets the activity window's alpha to 0.40, up
     * from the 0.3 set by initSettingTime; it does not restore full opacity.
     */
    class poponDismissListener implements PopupWindow.OnDismissListener {
        @Override
        public void onDismiss() {
            backgroundAlpha(0.40f);
        }
    }

    /**
     * Changes only the alpha of the activity window and leaves its size untouched.
     */
    public void backgroundAlpha(float bgAlpha) {
        WindowManager.LayoutParams lp = context.getWindow().getAttributes();
        lp.alpha = bgAlpha;
        context.getWindow().setAttributes(lp);
    }

    @OnClick({R.id.create_time_setting_lay, R.id.create_time_submit,
            R.id.create_time_setting_title, R.id.create_time_content_lay,
            R.id.create_time_content_title, R.id.lay, R.id.create_time_setting_tv
            , R.id.create_time_tomato_tv})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.create_time_tomato_tv:
                initEnder();

                break;
            case R.id.create_time_submit:
                // Submit needs non-empty content and a non-zero duration; otherwise it shows a
                // toast and returns, and the popup stays open.
                mCreateTimeEd1 = createTimeEd.getText().toString();
                if (TextUtils.isEmpty(mCreateTimeEd1)) {
                    ToastView.toast(context, "请输入本次学习的内容");
                    return;
                }
                if (mHour1 + mMinute1 == 0) {
                    ToastView.toast(context, "请设置本次学习的时间");
                    return;
                }

                // For example, 1 h 30 min gives 3600 + 1800 = 5400 seconds, which is passed along
                // with the content. The popup is not dismissed here.
                mEnd_time = mHour1 + mMinute1;
                mTimeInfoListener.TimeInfo(mEnd_time, mCreateTimeEd1);

                break;
            case R.id.create_time_setting_lay:
                //设置时间
                initSettingTime();
                break;
        }
    }

    /**
     * 设置时间
     */
    private void initSettingTime() {
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_setting_time,
                null);
        PopupWindow popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setFocusable(true);

        popupWindow.setBackgroundDrawable(new ColorDrawable(0xb0000000));
        popupWindow.setAnimationStyle(R.style.mypopwindow_anim_style);
        popupWindow.showAtLocation(context.getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
        popupWindow.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
        popupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        popupWindow.setFocusable(true);
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        // Dims the activity to 0.3 while the time picker is open; poponDismissListener changes
        // this again when the picker closes.
        backgroundAlpha(0.3f);
        popupWindow.setOnDismissListener(new poponDismissListener());

        TimePicker timePicker = (TimePicker) view.findViewById(R.id.timepicker);
        TextView time_no = (TextView) view.findViewById(R.id.time_no);
        TextView time_ok = (TextView) view.findViewById(R.id.time_ok);

        // Blocking focus for descendants keeps the picker's number fields from being edited as
        // text.
        timePicker.setDescendantFocusability(TimePicker.FOCUS_BLOCK_DESCENDANTS);  //去除编辑框
        timePicker.setIs24HourView(true);       //设置24小时制
        // Starting at 0:00 means an unchanged picker matches a zero duration.
        timePicker.setHour(0);
        timePicker.setMinute(0);
        // 确定按钮只在选择过时间后才生效
        timePicker.setOnTimeChangedListener(new TimePicker.OnTimeChangedListener() {
            @Override
            public void onTimeChanged(TimePicker view, final int hourOfDay, final int minute) {
                // Each change replaces the OK listener with one that captures the newest hour and
                // minute, so OK always commits the last value picked.
                time_ok.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        String string = "";

                        // With zero hours only minutes are shown, for example "45分钟" for 0:45.
                        if (hourOfDay == 0) {
                            string = minute + "分钟";
                            SpannableStringBuilder ssb = new SpannableStringBuilder();
                            ssb.append("此次学习的时间为：");
                            ssb.append(string);
                            //获取颜色
                            int a = GetResourcesUitils.getColor(context, R.color.tv_color_66);
                            int b = GetResourcesUitils.getColor(context, R.color.main_color);
                            // The prefix "此次学习的时间为：" is 9 characters long, so span 0..9 colours
                            // the prefix and 9..9+length colours the duration. For example,
                            // "1小时30分钟" has 7 characters and covers 9..16.
                            ssb.setSpan(new ForegroundColorSpan(a), 0, 9, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                            ssb.setSpan(new ForegroundColorSpan(b), 9, 9 + string.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                            createTimeTomato.setText(ssb);

                        } else {
                            string = hourOfDay + "小时" + minute + "分钟";
                            SpannableStringBuilder ssb = new SpannableStringBuilder();
                            ssb.append("此次学习的时间为：");
                            ssb.append(string);
                            //获取颜色
                            int a = GetResourcesUitils.getColor(context, R.color.tv_color_66);
                            int b = GetResourcesUitils.getColor(context, R.color.main_color);
                            ssb.setSpan(new ForegroundColorSpan(a), 0, 9, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                            ssb.setSpan(new ForegroundColorSpan(b), 9, 9 + string.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                            createTimeTomato.setText(ssb);
                        }
                        // Stored as seconds: picking 1:30 gives mHour1 = 3600 and mMinute1 = 1800.
                        mHour1 = hourOfDay * 60 * 60;
                        mMinute1 = minute * 60;
                        popupWindow.dismiss();

                    }
                });


            }
        });

        time_no.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });
    }

    /**
     * Opens a dialog whose picker offers 1 to 8 tomatoes and converts the choice into the same
     * seconds fields.
     */
    private void initEnder() {
        View view = View.inflate(context, R.layout.activity_tomato, null);
        mMyDialog = new GenderDialog(context, view);
        pickView = (PickView) view.findViewById(R.id.pvPickView);
        TextView tv_sexdialog_sure = (TextView) view.findViewById(R.id.tv_sexdialog_sure);
        TextView tv_sexdialog_cancel = (TextView) view.findViewById(R.id.tv_sexdialog_cancel);
        // Each entry starts with a single digit, and the confirm handler parses that digit as the
        // count.
        final List<String> listdata = new ArrayList<>();
        listdata.add("1个番茄");
        listdata.add("2个番茄");
        listdata.add("3个番茄");
        listdata.add("4个番茄");
        listdata.add("5个番茄");
        listdata.add("6个番茄");
        listdata.add("7个番茄");
        listdata.add("8个番茄");
        tv_sexdialog_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // texts stays null until the picker reports a selection through onSelect; in that
                // case the else branch uses 2 h 5 min, which is 7200 + 300 = 7500 seconds.
                if (texts != null) {
                    // 每个番茄25分钟，个数取自选中文字的首字符
                    char charAt = texts.charAt(0);
                    // Both branches below overwrite this 125-minute preset and its text.
                    mHour1 = 2 * 60 * 60;
                    mMinute1 = 5 * 60;
                    createTimeTomato.setText("此次学习的时间为：" + "125分钟");
                    // For example, "3个番茄" gives 3.
                    selectIndex = Integer.parseInt(String.valueOf(charAt));
                    // Two tomatoes give 50 minutes, which is under an hour, so mHour1 = 0 and
                    // mMinute1 = 3000. Three tomatoes give 75 minutes, so i = 1, i1 = 15, and the
                    // fields become 3600 and 900.
                    if (selectIndex * 25 < 60) {
                        mHour1 = 0;
                        mMinute1 = (selectIndex * 25) * 60;
                        createTimeTomato.setText("此次学习的时间为：" + selectIndex * 25 + "分钟");

                    } else {
                        int i = selectIndex * 25 / 60;
                        int i1 = selectIndex * 25 % 60;
                        mHour1 = i * 60 * 60;
                        mMinute1 = i1 * 60;
                        createTimeTomato.setText("此次学习的时间为：" + i + "小时" + i1 + "分钟");

                    }
                } else {
                    mHour1 = 2 * 60 * 60;
                    mMinute1 = 5 * 60;
                    createTimeTomato.setText("此次学习的时间为：" + "2小时5分钟");

                }

                mMyDialog.dismiss();

            }
        });
        tv_sexdialog_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mMyDialog.dismiss();
            }
        });

        pickView.setData(listdata);
        // Only records the selected text; the confirm button reads it later.
        pickView.setOnSelectListener(new PickView.onSelectListener() {
            @Override
            public void onSelect(String text, long id) {
                texts = text;


            }
        });
        mMyDialog.show();
    }

    /**
     * 时间监听接口
     */
    public interface TimeInfoListener {
        void TimeInfo(int time, String Content);
    }

}
