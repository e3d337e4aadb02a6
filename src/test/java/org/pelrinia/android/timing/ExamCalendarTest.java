/*
 * Drives the exam calendar end to end on a fixed-size screen against a server started fresh for
 * each test. One user finishes a timer, so she counts as having studied today, then opens the
 * calendar from the home header. addExam adds exams the way a user would, through the add screen,
 * the name editor and the date and time pickers. The test then checks the order of the rows, the
 * days left, the year progress line, the header countdown and the day's countdown card, opens one
 * exam's detail page, and deletes both exams from their row menus.
 */
package org.pelrinia.android.timing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;

import androidx.recyclerview.widget.RecyclerView;

import android.view.View;
import android.widget.PopupMenu;
import android.widget.TextView;

import java.text.SimpleDateFormat;
import java.util.Calendar;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.melrodor.mvp.Account.AccountManager;
import org.pelrinia.android.AppHost;
import org.pelrinia.android.R;
import org.pelrinia.android.lib.widget.dialog.CalendarTopDialog;
import org.pelrinia.android.module.calendar.Activity.AddCalendarActivity;
import org.pelrinia.android.module.calendar.Activity.CalendarDetailsActivity;
import org.pelrinia.android.module.calendar.Activity.EditCalendarInfoActivity;
import org.pelrinia.android.module.calendar.Activity.TestCalendarActivity;
import org.pelrinia.android.module.calendar.Fragment.MyCalenderFragment;
import org.pelrinia.stubserver.StubServer;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPopupMenu;

/** The exam calendar and its countdown (job 19), from the home tab's header. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi") // the launcher's screen
public class ExamCalendarTest {
    /**
     * Replaced in setUp before each test and stopped in tearDown after it; every request and
     * log-in in the test goes to this one server.
     */
    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = AppHost.startServer();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void twoExamsAddedFromTheHomeHeaderShowInDateOrderAndInTheCountdown() throws Exception {
        // she studied today (a finished timer)
        AppHost.awayFromMidnight();
        TimingTestSupport.logIn(server, "13900139001");
        // The create reply is JSON text, and the regex keeps only the digits after timing_id. A
        // reply holding "timing_id":7 becomes "7", which the finish call then sends.
        String timer = TimingTestSupport.request(server, "timing/create", "name=刷题").replaceAll(".*\"timing_id\":(\\d+).*", "$1");
        // The timer is finished with the account's own access token and 30 actual minutes. This is
        // what lets the countdown card later count her as having checked in today.
        AppHost.request(server, AccountManager.getInstance(TimingTestSupport.app()).getAccount().getAccess_token(), "PUT", "timing/finish",
                "timing_id=" + timer + "&actual_minute=30");
        Activity main = TimingTestSupport.openMain(server, "13900139001");
        TimingTestSupport.press(main, R.id.home_header_calendar_lay);
        // The header's calendar button starts the next screen, and AppHost.follow starts it. Its
        // MyCalenderFragment page holds the add button and the exam list used from here on.
        Activity calendar = AppHost.follow(main);
        assertTrue(calendar instanceof TestCalendarActivity);
        View mine = TimingTestSupport.page(calendar, MyCalenderFragment.class).getView();

        // The first two adds are refused, each with its own toast. With no name, nothing is typed.
        // With a name but 0 days, no date or time is picked. addExam checks that in both cases the
        // add screen stays open.
        addExam(calendar, mine, null, 20);
        assertEquals("请输入您的考试名称", TimingTestSupport.lastToast());
        addExam(calendar, mine, "没有时间", 0);
        assertEquals("请选择考试时间", TimingTestSupport.lastToast());
        // The 40-day exam is added before the 12-day one, so the order asserted below comes from
        // the dates and not from the order they were added in.
        addExam(calendar, mine, "英语六级", 40);
        addExam(calendar, mine, "期末考试", 12);

        RecyclerView list = mine.findViewById(R.id.calender_my_test_recyclerview);
        // each row's background is fitted to the row once laid out
        AppHost.settle();
        View first = TimingTestSupport.shownRow(list, "期末考试");
        View second = TimingTestSupport.shownRow(list, "英语六级");
        int nearer = list.getChildAdapterPosition(first);
        int later = list.getChildAdapterPosition(second);
        // Adapter positions 0 and 1 mean the nearer exam sorts first, even though it was added
        // second.
        assertTrue(nearer + " " + later, nearer == 0 && later == 1);
        // both rows show whole at once, each with its days left
        assertTrue(TimingTestSupport.whole(first) && TimingTestSupport.whole(second));
        // Days left equal the count picked in addExam: 12 days from today at 09:00 shows as 12.
        assertEquals("12", TimingTestSupport.text(first, R.id.calender_all_test_day_num));
        // the add button says so; the year line counts the days of the year
        assertTrue(TimingTestSupport.texts((View) mine.findViewById(R.id.add_custom_test).getParent()).contains("|添加考试|"));
        Calendar today = Calendar.getInstance();
        // Worked example: on day 73 of a 365-day year, 73 / 365 * 100 = 20.0, and the int cast
        // gives 20. The cast truncates rather than rounds, so day 100 gives 27.39, shown as 27.
        // getActualMaximum gives 366 in a leap year.
        int passed = today.get(Calendar.DAY_OF_YEAR), days = today.getActualMaximum(Calendar.DAY_OF_YEAR);
        assertEquals(today.get(Calendar.YEAR) + "年已过" + (int) ((double) passed / days * 100) + "%", TimingTestSupport.text(mine, R.id.calender_my_test_year));
        assertEquals(passed + "/" + days, TimingTestSupport.text(mine, R.id.calender_my_test_day_num));
        // the home header counts down the days to the nearer exam
        assertEquals("12", TimingTestSupport.text(main.getWindow().getDecorView(), R.id.home_header_calendar_tv));
        // the countdown card of the day: she alone prepares for that exam (her other one is another), and studied today
        android.app.Dialog card = ShadowDialog.getShownDialogs().stream().filter(d -> d instanceof CalendarTopDialog).findFirst().get();
        assertEquals("1人正在备考   1人今日已打卡", TimingTestSupport.text(card.getWindow().getDecorView(), R.id.home_calendar_dialog_study));
        Calendar exam = Calendar.getInstance();
        exam.add(Calendar.DATE, 12);
        // DAY_OF_WEEK runs from 1 for Sunday to 7 for Saturday, so subtracting 1 indexes the
        // seven-character string from Sunday; a Wednesday (4) picks the fourth character.
        String weekday = "星期" + "日一二三四五六".charAt(exam.get(Calendar.DAY_OF_WEEK) - 1);
        assertTrue(TimingTestSupport.text(card.getWindow().getDecorView(), R.id.home_calendar_dialog_time).endsWith(weekday));

        // her own exam's page, from its row: name, date, days left, and her own info under a label she can read
        TimingTestSupport.touch(first);
        Activity details = AppHost.follow(calendar);
        assertTrue(details instanceof CalendarDetailsActivity);
        View page = details.getWindow().getDecorView();
        Calendar day = Calendar.getInstance();
        day.add(Calendar.DATE, 12);
        // The expected date is 12 days ahead at the 09:00 that addExam set with updateTime(9, 0),
        // formatted in the default time zone like Calendar.getInstance above.
        String date = new SimpleDateFormat("yyyy年MM月dd日 09:00").format(day.getTime());
        assertEquals("期末考试", TimingTestSupport.text(page, R.id.calender_details_title));
        assertEquals(date, TimingTestSupport.text(page, R.id.calender_details_examTime));
        assertEquals("12", TimingTestSupport.text(page, R.id.calender_details_countDown));
        assertEquals("自定义考试", TimingTestSupport.text(page, R.id.addexam_text));
        assertEquals("我的考试信息", TimingTestSupport.text(page, R.id.exam_message_tv));
        // Alpha above zero means the label's text colour is not fully transparent, so the label
        // can be seen and is not merely present.
        assertTrue(Color.alpha(((TextView) page.findViewById(R.id.exam_message_tv)).getCurrentTextColor()) > 0);
        assertTrue(TimingTestSupport.text(page, R.id.exam_time_tv).startsWith(date));
        assertTrue(TimingTestSupport.text(page, R.id.exam_time_tv).endsWith(weekday));

        // Finishing the detail page and settling brings the calendar back, so the list's rows are
        // there for their menus.
        details.finish();
        AppHost.settle();
        // both deleted from their rows' menus: the calendar says it has none, and the rows are gone
        for (String name : new String[]{"期末考试", "英语六级"}) {
            TimingTestSupport.touch(TimingTestSupport.shownRow(list, name), R.id.calender_my_test_mendu_lay);
            PopupMenu menu = ShadowPopupMenu.getLatestPopupMenu();
            // The test does not tap a menu item's view. It calls the popup's click listener
            // directly with the delete item, and the settle after it lets the delete and the list
            // refresh run.
            shadowOf(menu).getOnMenuItemClickListener().onMenuItemClick(menu.getMenu().findItem(R.id.delete));
            AppHost.settle();
        }
        TextView deleted = TimingTestSupport.withText(list, "英语六级");
        // The deleted row's text may be gone from the list, or its view may be kept but hidden;
        // either passes.
        assertTrue(deleted == null || !deleted.isShown());
        assertTrue(TimingTestSupport.withText(mine, "您还没有添加任何考试！").isShown());
    }

    /** As a user: the calendar's "add" button, the name typed on its editor, the date (days from today) and time picked. */
    private void addExam(Activity calendar, View mine, String name, int days) {
        TimingTestSupport.touch(mine, R.id.add_custom_test);
        Activity add = AppHost.follow(calendar);
        assertTrue(add instanceof AddCalendarActivity);
        if (name != null) {
            TimingTestSupport.press(add, R.id.calender_custom_title_lay);
            // The title row starts the editor for a result. The test starts that intent itself,
            // then hands the editor's result intent back to the add screen with receiveResult, as
            // the framework would on return.
            Intent toEditor = shadowOf(add).getNextStartedActivityForResult().intent;
            Activity editor = AppHost.start(toEditor);
            assertTrue(editor instanceof EditCalendarInfoActivity);
            TimingTestSupport.type(editor, R.id.edit_userinfo_info, name);
            TimingTestSupport.press(editor, R.id.edit_userinfo_submit);
            shadowOf(add).receiveResult(toEditor, Activity.RESULT_OK, shadowOf(editor).getResultIntent());
        }
        // With days of 0 or less, the pickers are skipped entirely and the exam is left without a
        // time.
        if (days > 0) {
            Calendar day = Calendar.getInstance();
            day.add(Calendar.DATE, days);
            TimingTestSupport.press(add, R.id.calender_custom_time_lay);
            DatePickerDialog date = (DatePickerDialog) TimingTestSupport.lastDialog();
            // Calendar months are 0-based, which is what updateDate expects, so the values go
            // across unchanged.
            date.updateDate(day.get(Calendar.YEAR), day.get(Calendar.MONTH), day.get(Calendar.DAY_OF_MONTH));
            TimingTestSupport.touch(date.getButton(DialogInterface.BUTTON_POSITIVE));
            // Confirming the date must open the time picker as the latest dialog; if it does not,
            // this cast fails.
            TimePickerDialog time = (TimePickerDialog) TimingTestSupport.lastDialog();
            time.updateTime(9, 0);
            TimingTestSupport.touch(time.getButton(DialogInterface.BUTTON_POSITIVE));
        }
        TimingTestSupport.press(add, R.id.calender_edit_submit_lay);
        // The add screen must finish only when both a name and a date were given; a refused add
        // leaves it open.
        assertEquals(name != null && days > 0, add.isFinishing());
    }
}
