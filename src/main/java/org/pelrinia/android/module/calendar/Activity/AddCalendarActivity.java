/*
 * Builds the form for adding or editing a calendar exam. initData reads the extras set by the show
 * overloads, draws the preview card, and asks the presenter for background choices and, when
 * editing, for the stored exam. Row taps open a text editor, the reminder screen, date and time
 * dialogs or the background popup; their results come back through onActivityResult,
 * setExaminationTime, setTitle and the popup listener. The fields title, examinationTime, nowTime
 * and examinationImg hold the state these paths share, and showPreview redraws the card from them
 * after each change. submit checks for a name and a time and packs the form into a map for
 * addCalender, and setStaus reports the save and closes the screen.
 */
package org.pelrinia.android.module.calendar.Activity;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.View;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.TimePicker;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import butterknife.BindView;
import butterknife.OnClick;
import com.suke.widget.SwitchButton;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import org.pelrinia.android.Base.XActivity;
import org.pelrinia.android.R;
import org.pelrinia.android.lib.Message.RefreshMyCalendar;
import org.pelrinia.android.lib.Message.receiver.ExaminationBus;
import org.pelrinia.android.lib.widget.RoundedImageView;
import org.pelrinia.android.lib.widget.ToastView;
import org.pelrinia.android.lib.widget.pop.SelectCalendarBgPopWindows;
import org.pelrinia.android.module.calendar.Model.CalendarBgModel;
import org.pelrinia.android.module.calendar.Model.CalendarClockModel;
import org.pelrinia.android.module.calendar.Model.CalenderInfoBean;
import org.pelrinia.android.module.calendar.Model.CalenderInfoResult;
import org.pelrinia.android.module.calendar.Present.AddCalendarPresent;
import org.pelrinia.android.module.calendar.ToComputeUtils;
import org.melrodor.mvp.Account.AccountManager;
import org.melrodor.mvp.event.BusProvider;
import org.melrodor.mvp.imageloader.ImageLoader;
import org.melrodor.mvp.router.Router;

/**
 * Adds an exam to the user's calendar (examination/add_examination), or edits one already there.
 * type 1: a listed exam with its own date; 2: a custom exam whose name and time the user sets;
 * 3: an exam whose name is given and whose time the user sets; 0: a practice exam. Address, note
 * and name are typed in EditCalendarInfoActivity, reminders picked in CalendarClockActivity.
 */
public class AddCalendarActivity extends XActivity<AddCalendarPresent> {
    /**
     * Request code for EditCalendarInfoActivity; onActivityResult reads the reply's own type extra
     * to tell address, note and name apart.
     */
    private static final int REQUEST_INFO = 11;
    /**
     * Second request code that onActivityResult handles; its reply carries the chosen reminder
     * options under the extra "array".
     */
    private static final int REQUEST_CLOCK = 12;

    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.calender_edit_address_lay)
    RelativeLayout calenderEditAddressLay;
    @BindView(R.id.calender_edit_clock_lay)
    RelativeLayout calenderEditClockLay;
    @BindView(R.id.calender_edit_bg_lay)
    RelativeLayout calenderEditBgLay;
    @BindView(R.id.calender_edit_top_lay)
    RelativeLayout calenderEditTopLay;
    @BindView(R.id.calender_edit_notification_lay)
    RelativeLayout calenderEditNotificationLay;
    @BindView(R.id.calender_edit_note_lay)
    RelativeLayout calenderEditNoteLay;
    @BindView(R.id.calender_edit_address_tv)
    TextView calenderEditAddressTv;
    @BindView(R.id.calender_edit_note_tv)
    TextView calenderEditNoteTv;
    @BindView(R.id.calender_edit_submit)
    ImageView calenderEditSubmit;
    @BindView(R.id.calender_edit_top_switch)
    SwitchButton calenderEditTopSwitch;
    @BindView(R.id.calender_edit_notification_switch)
    SwitchButton calenderEditNotificationSwitch;
    @BindView(R.id.add_calender_lay)
    LinearLayout addCalenderLay;
    @BindView(R.id.calender_bg)
    ImageView calenderBg;
    @BindView(R.id.calender_all_test_day_tv1)
    TextView calenderAllTestDayTv1;
    @BindView(R.id.calender_all_test_day_num)
    TextView calenderAllTestDayNum;
    @BindView(R.id.calender_all_test_day_lay)
    RelativeLayout calenderAllTestDayLay;
    @BindView(R.id.calender_all_test_title)
    TextView calenderAllTestTitle;
    @BindView(R.id.calender_all_test_date)
    TextView calenderAllTestDate;
    @BindView(R.id.calender_edit_bg_thumb)
    RoundedImageView calenderEditBgThumb;
    @BindView(R.id.calender_title_lay)
    CardView calenderTitleLay;
    @BindView(R.id.calender_custom_title_tv)
    TextView calenderCustomTitleTv;
    @BindView(R.id.calender_custom_title_lay)
    RelativeLayout calenderCustomTitleLay;
    @BindView(R.id.calender_custom_time_tv)
    TextView calenderCustomTimeTv;
    @BindView(R.id.calender_custom_time_lay)
    RelativeLayout calenderCustomTimeLay;
    @BindView(R.id.calender_title_edit_lay)
    LinearLayout calenderTitleEditLay;
    @BindView(R.id.calender_edit_clock_tv)
    TextView calenderEditClockTv;
    @BindView(R.id.calender_custom_title_right)
    ImageView calenderCustomTitleRight;
    @BindView(R.id.calender_edit_submit_lay)
    RelativeLayout calenderEditSubmitLay;

    /**
     * Launch type, default 2; it is sent as is to addCalender and, with isEdit, decides whether
     * the name and time rows show.
     */
    private int type;
    /**
     * 1 means editing; it picks the toolbar title and the success message, and decides whether
     * initData loads the stored exam.
     */
    private int isEdit;
    /**
     * Both ids are 0 when not given, and submit only sends an id that is above 0.
     */
    private int examinationId;
    private int userExaminationId;
    /**
     * Reference time in seconds for the days-left count; it comes from the launch, else the device
     * clock, and setData later replaces it with the server's now_time.
     */
    private long nowTime;
    /** The exam time in seconds, 0 until known or chosen. */
    private long examinationTime;
    /**
     * Exam name; null or empty blocks submit and puts a placeholder on the card.
     */
    private String title;
    /**
     * Stays empty until a background is picked or loaded, and is sent as examination_img even when
     * empty.
     */
    private String examinationImg = "";
    /**
     * Backs the background popup; setBgData refills it in place and the popup's position indexes
     * into it.
     */
    private List<CalendarBgModel> bgList = new ArrayList<>();
    /**
     * Null until setBgData runs, so a tap on the background row before then does nothing.
     */
    private SelectCalendarBgPopWindows bgPopWindows;
    /**
     * Formats in the device's default time zone; the same text goes on the card and in the time
     * row.
     */
    private final SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");

    /** A new custom exam (type 2) from the calendar's "add" button. */
    public static void show(Activity activity, int type) {
        // Only type is sent, so initData uses 0 for both ids and the time and the device clock for
        // nowTime.
        Router.newIntent(activity).to(AddCalendarActivity.class)
                .putInt("type", type)
                .launch();
    }

    /** An exam of the list whose name is fixed and whose time the user sets. */
    public static void show(Activity activity, int type, int examinationId, String title) {
        Router.newIntent(activity).to(AddCalendarActivity.class)
                .putInt("type", type)
                .putInt("examination_id", examinationId)
                .putString("title", title)
                .launch();
    }

    /** An exam of the list with its own date. */
    public static void show(Activity activity, int type, CalenderInfoBean info, int nowTime) {
        // Also passes the exam's date and address, so the card and the address row are filled
        // before any request.
        Router.newIntent(activity).to(AddCalendarActivity.class)
                .putInt("type", type)
                .putInt("examination_id", info.getExamination_id())
                .putString("title", info.getTitle())
                .putLong("examination_time", info.getExamination_time())
                .putString("address", info.getAddress())
                .putInt("now_time", nowTime)
                .launch();
    }

    /** Edits an exam of the user's calendar (isEdit 1). */
    public static void show(Activity activity, int type, int isEdit, int examinationId, int nowTime, int userExaminationId) {
        // No name or time is passed; because isEdit is 1, initData fetches them with
        // getCalenderInfo.
        Router.newIntent(activity).to(AddCalendarActivity.class)
                .putInt("type", type)
                .putInt("is_edit", isEdit)
                .putInt("examination_id", examinationId)
                .putInt("now_time", nowTime)
                .putInt("user_examination_id", userExaminationId)
                .launch();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_add_calendar;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Blanks the toolbar's own title so only toolbarTitle shows text.
        mToolbar.setTitle("");
        setSupportActionBar(mToolbar);
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        Intent intent = getIntent();
        type = intent.getIntExtra("type", 2);
        isEdit = intent.getIntExtra("is_edit", 0);
        examinationId = intent.getIntExtra("examination_id", 0);
        userExaminationId = intent.getIntExtra("user_examination_id", 0);
        // The show overloads put now_time as an int; 0 means it was not given.
        nowTime = intent.getIntExtra("now_time", 0);
        if (nowTime == 0) {
            // Converted to seconds to match examination_time, so ToComputeUtils gets both values
            // in one unit.
            nowTime = System.currentTimeMillis() / 1000;
        }
        examinationTime = intent.getLongExtra("examination_time", 0);
        title = intent.getStringExtra("title");
        // A missing or empty address leaves the row's layout text in place.
        if (!TextUtils.isEmpty(intent.getStringExtra("address"))) {
            calenderEditAddressTv.setText(intent.getStringExtra("address"));
        }
        toolbarTitle.setText(isEdit == 1 ? "编辑考试" : "添加考试");
        // Only a custom exam lets the name be typed; the time can be set unless the exam has its own.
        calenderCustomTitleLay.setVisibility(type == 2 || (type == 1 && isEdit == 1) ? View.VISIBLE : View.GONE);
        // Hidden only when type is 1 and isEdit is 0; an edit of type 1, and any other type, shows
        // the time row.
        calenderCustomTimeLay.setVisibility(type == 1 && isEdit == 0 ? View.GONE : View.VISIBLE);
        // Draws the card from the extras before any reply arrives.
        showPreview();
        // Asks for the background choices with an empty parameter map.
        getP().geAllCalenderBg(context, new HashMap<String, String>());
        if (isEdit == 1) {
            // The stored exam is looked up by user, exam id and the user's entry id; setData fills
            // the form from a CalenderInfoResult.
            Map<String, String> map = new HashMap<>();
            map.put("uid", "" + AccountManager.getInstance(context).getAccount().getUid());
            map.put("examination_id", "" + examinationId);
            map.put("user_examination_id", "" + userExaminationId);
            getP().getCalenderInfo(context, map);
        }
    }

    /** The card at the top: name, date and days left, as the calendar list shows them. */
    private void showPreview() {
        // Both title views are rewritten on each call: an empty name shows the placeholder on the
        // card and clears the name row.
        calenderAllTestTitle.setText(TextUtils.isEmpty(title) ? "考试名称" : title);
        calenderCustomTitleTv.setText(TextUtils.isEmpty(title) ? "" : title);
        // With no time yet, the date and count views keep their current text. Seconds are
        // multiplied by 1000 for Date, so 1000 becomes 1000000 ms, and a negative count from
        // getComputeDay, such as -3, shows as 0.
        if (examinationTime > 0) {
            String date = dateFormat.format(new Date(examinationTime * 1000));
            calenderAllTestDate.setText(date);
            calenderCustomTimeTv.setText(date);
            calenderAllTestDayNum.setText("" + Math.max(0, ToComputeUtils.getComputeDay(examinationTime, nowTime)));
        }
    }

    @OnClick({R.id.calender_edit_address_lay, R.id.calender_edit_clock_lay, R.id.calender_edit_bg_lay, R.id.calender_edit_top_lay,
            R.id.calender_edit_notification_lay, R.id.calender_edit_note_lay, R.id.calender_custom_title_lay, R.id.calender_custom_time_lay,
            R.id.calender_title_edit_lay, R.id.calender_edit_submit_lay})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.calender_edit_address_lay:
                // The codes 1, 2 and 3 given to editInfo tell EditCalendarInfoActivity which field
                // it edits, and they come back in the reply to route the text.
                editInfo(1, calenderEditAddressTv.getText().toString());
                break;
            case R.id.calender_edit_note_lay:
                editInfo(2, calenderEditNoteTv.getText().toString());
                break;
            case R.id.calender_custom_title_lay:
            case R.id.calender_title_edit_lay:
                // The card's title row lands here too, but the name editor opens only where
                // initData made the custom name row visible.
                if (calenderCustomTitleLay.getVisibility() == View.VISIBLE) {
                    editInfo(3, title);
                }
                break;
            case R.id.calender_edit_clock_lay:
                // Passes the reminder text as it is shown, which may be empty.
                CalendarClockActivity.show(this, calenderEditClockTv.getText().toString());
                break;
            case R.id.calender_custom_time_lay:
                pickTime();
                break;
            case R.id.calender_edit_bg_lay:
                // Stays a no-op until setBgData has built the popup.
                if (bgPopWindows != null) {
                    bgPopWindows.showAtLocation(addCalenderLay, Gravity.BOTTOM, 0, 0);
                }
                break;
            case R.id.calender_edit_top_lay:
                // A tap anywhere on the row flips the switch; submit reads the switch state.
                calenderEditTopSwitch.setChecked(!calenderEditTopSwitch.isChecked());
                break;
            case R.id.calender_edit_notification_lay:
                calenderEditNotificationSwitch.setChecked(!calenderEditNotificationSwitch.isChecked());
                break;
            case R.id.calender_edit_submit_lay:
                submit();
                break;
        }
    }

    /**
     * Opens the text editor with the field's code and current text; onActivityResult applies
     * whatever comes back.
     */
    private void editInfo(int infoType, String info) {
        Intent intent = new Intent(this, EditCalendarInfoActivity.class);
        intent.putExtra("type", infoType);
        intent.putExtra("info", info);
        startActivityForResult(intent, REQUEST_INFO);
    }

    /**
     * Chains a date dialog into a 24-hour time dialog, both preset from the exam time or, when
     * there is none, from now.
     */
    private void pickTime() {
        final Calendar calendar = Calendar.getInstance();
        if (examinationTime > 0) {
            calendar.setTimeInMillis(examinationTime * 1000);
        }
        new DatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                // DatePicker months are 0-based like Calendar's, so the values go in unchanged;
                // hour and minute still hold the preset until the time dialog sets them.
                calendar.set(year, month, dayOfMonth);
                new TimePickerDialog(AddCalendarActivity.this, new TimePickerDialog.OnTimeSetListener() {
                    @Override
                    public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
                        calendar.set(Calendar.HOUR_OF_DAY, hourOfDay);
                        calendar.set(Calendar.MINUTE, minute);
                        // Seconds are zeroed and the leftover milliseconds are dropped by the
                        // division by 1000, so the stored time is a whole minute.
                        calendar.set(Calendar.SECOND, 0);
                        setExaminationTime(calendar.getTimeInMillis() / 1000);
                    }
                }, calendar.get(Calendar.HOUR_OF_DAY), calendar.get(Calendar.MINUTE), true).show();
            }
        }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH)).show();
    }

    /**
     * Stores a time in seconds and redraws the card.
     */
    public void setExaminationTime(long seconds) {
        examinationTime = seconds;
        showPreview();
    }

    /**
     * Overloads Activity.setTitle(CharSequence); a String argument selects this version as the
     * most specific one, so the exam name changes, not the window title.
     */
    public void setTitle(String title) {
        this.title = title;
        showPreview();
    }

    /** Refuses an exam without a name or a time with the app's own messages. */
    private void submit() {
        // The name is checked before the time, so with both missing only the name message shows.
        if (TextUtils.isEmpty(title)) {
            ToastView.toast(context, "请输入您的考试名称");
            return;
        }
        if (examinationTime <= 0) {
            ToastView.toast(context, "请选择考试时间");
            return;
        }
        Map<String, String> map = new HashMap<>();
        map.put("uid", "" + AccountManager.getInstance(context).getAccount().getUid());
        map.put("type", "" + type);
        map.put("title", title);
        map.put("examination_time", "" + examinationTime);
        map.put("address", calenderEditAddressTv.getText().toString());
        map.put("remarks", calenderEditNoteTv.getText().toString());
        // The reminder goes out as display text, joined in onActivityResult or loaded in setData.
        map.put("remind_time", calenderEditClockTv.getText().toString());
        // The switches map to 1 for on and 2 for off.
        map.put("is_top", calenderEditTopSwitch.isChecked() ? "1" : "2");
        map.put("is_notice", calenderEditNotificationSwitch.isChecked() ? "1" : "2");
        map.put("examination_img", examinationImg);
        // Ids of 0 are left out, so a new custom exam sends neither id.
        if (examinationId > 0) {
            map.put("examination_id", "" + examinationId);
        }
        if (userExaminationId > 0) {
            map.put("user_examination_id", "" + userExaminationId);
        }
        getP().addCalender(context, map);
    }

    /**
     * Refills bgList in place, treating null as empty, and builds a new popup on each call so the
     * row opens the latest list.
     */
    public void setBgData(List<CalendarBgModel> result) {
        bgList.clear();
        if (result != null) {
            bgList.addAll(result);
        }
        bgPopWindows = new SelectCalendarBgPopWindows(this, bgList);
        bgPopWindows.setSelectListener(new SelectCalendarBgPopWindows.SelectListener() {
            @Override
            public void select(int position) {
                // Keeps the picked source for submit and shows it on both the card background and
                // the row thumbnail.
                examinationImg = bgList.get(position).getSrc();
                ImageLoader.getSingleton().displayImage(examinationImg, context, calenderBg);
                ImageLoader.getSingleton().displayImage(examinationImg, context, calenderEditBgThumb);
            }
        });
    }

    public void setData(CalenderInfoResult result) {
        // A reply without result or info leaves the form as it was.
        if (result.getResult() == null || result.getResult().getInfo() == null) {
            return;
        }
        CalenderInfoBean info = result.getResult().getInfo();
        title = info.getTitle();
        examinationTime = info.getExamination_time();
        // The server's now_time replaces the launch or device time for the days-left count.
        nowTime = result.getResult().getNow_time();
        calenderEditAddressTv.setText(info.getAddress());
        calenderEditNoteTv.setText(info.getRemarks());
        calenderEditClockTv.setText(info.getRemind_time());
        // An empty image keeps any background already picked; a stored image goes on the card
        // background only, not the thumbnail.
        if (!TextUtils.isEmpty(info.getExamination_img())) {
            examinationImg = info.getExamination_img();
            ImageLoader.getSingleton().displayImage(examinationImg, context, calenderBg);
        }
        showPreview();
    }

    /** Saved: the calendar list and the exam widget reload. */
    public void setStaus() {
        // The message depends on isEdit; both bus events are posted before finish closes the
        // screen.
        ToastView.toast(context, isEdit == 1 ? "修改成功" : "添加成功");
        BusProvider.getBus().post(new RefreshMyCalendar());
        BusProvider.getBus().post(new ExaminationBus());
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled results and replies without data change nothing.
        if (resultCode != RESULT_OK || data == null) {
            return;
        }
        if (requestCode == REQUEST_INFO) {
            String info = data.getStringExtra("info");
            // Routes by the reply's type: 1 is the address, 2 or 4 the note, and 3 the name,
            // trimmed through setTitle. The default -1 and any other value are ignored.
            int infoType = data.getIntExtra("type", -1);
            if (infoType == 1) {
                calenderEditAddressTv.setText(info);
            } else if (infoType == 2 || infoType == 4) {
                calenderEditNoteTv.setText(info);
            } else if (infoType == 3) {
                setTitle(info == null ? null : info.trim());
            }
        } else if (requestCode == REQUEST_CLOCK) {
            // Joins the titles of options whose time is not 0 with 、. For example, times 0, 30 and
            // 60 titled X, Y and Z give "Y、Z". A null list clears the text.
            List<CalendarClockModel> array = (List<CalendarClockModel>) data.getSerializableExtra("array");
            StringBuilder clock = new StringBuilder();
            if (array != null) {
                for (CalendarClockModel model : array) {
                    if (model.getTime() == 0) {
                        continue;
                    }
                    if (clock.length() > 0) {
                        clock.append("、");
                    }
                    clock.append(model.getTitle());
                }
            }
            calenderEditClockTv.setText(clock.toString());
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's up arrow acts like the back key.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public AddCalendarPresent newP() {
        return new AddCalendarPresent();
    }
}
