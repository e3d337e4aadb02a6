package org.pelrinia.android.timing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.pelrinia.android.AppHost;
import org.pelrinia.android.R;
import org.pelrinia.android.module.Timing.Activity.OldRecordActivity;
import org.pelrinia.android.module.Timing.Activity.RecordDataOutActivity;
import org.pelrinia.android.module.calendar.Activity.AddCalendarActivity;
import org.pelrinia.android.module.calendar.Activity.EditCalendarInfoActivity;
import org.pelrinia.stubserver.StubServer;
import org.robolectric.RobolectricTestRunner;

/** The exam calendar's add screen (job 19) and the export of study records (job 20). */
@RunWith(RobolectricTestRunner.class)
public class CalendarAndRecordsTest {
    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = AppHost.startServer();
        TimingTestSupport.logIn(server, "13900139001");
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void twoExamsAddedAreListedInDateOrderAndOneWithoutANameIsRefused() throws Exception {
        addExam(null, 2027, 6, 20);
        assertEquals("请输入您的考试名称", TimingTestSupport.lastToast());
        addExam("没有时间", 0, 0, 0);
        assertEquals("请选择考试时间", TimingTestSupport.lastToast());
        addExam("英语六级", 2027, 6, 20);
        addExam("期末考试", 2027, 1, 8);

        JsonObject reply = new Gson().fromJson(TimingTestSupport.request(server, "examination/user_examination_list", ""), JsonObject.class);
        JsonArray list = reply.getAsJsonObject("result").getAsJsonArray("list");
        assertEquals(2, list.size());
        assertEquals("期末考试", list.get(0).getAsJsonObject().get("title").getAsString());
        assertEquals("英语六级", list.get(1).getAsJsonObject().get("title").getAsString());
        assertEquals(2027, list.get(1).getAsJsonObject().get("year").getAsInt());
    }

    /** As a user: the calendar's "add" screen, the name typed on its editor, the date and time picked. */
    private void addExam(String name, int year, int month, int day) {
        Activity add = TimingTestSupport.start(AddCalendarActivity.class, new Intent().putExtra("type", 2));
        if (name != null) {
            TimingTestSupport.click(add, R.id.calender_custom_title_lay);
            Intent toEditor = shadowOf(add).getNextStartedActivityForResult().intent;
            Activity editor = AppHost.start(toEditor);
            assertTrue(editor instanceof EditCalendarInfoActivity);
            TimingTestSupport.type(editor, R.id.edit_userinfo_info, name);
            TimingTestSupport.click(editor, R.id.edit_userinfo_submit);
            shadowOf(add).receiveResult(toEditor, Activity.RESULT_OK, shadowOf(editor).getResultIntent());
        }
        if (year > 0) {
            TimingTestSupport.click(add, R.id.calender_custom_time_lay);
            DatePickerDialog date = (DatePickerDialog) TimingTestSupport.lastDialog();
            date.updateDate(year, month - 1, day);
            date.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            AppHost.settle();
            TimePickerDialog time = (TimePickerDialog) TimingTestSupport.lastDialog();
            time.updateTime(9, 0);
            time.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            AppHost.settle();
        }
        TimingTestSupport.click(add, R.id.calender_edit_submit_lay);
        assertEquals(name != null && year > 0, add.isFinishing());
    }

    @Test
    public void recordsExportedToAnEmailShowInTheExportHistory() {
        Activity out = TimingTestSupport.start(RecordDataOutActivity.class, null);
        TimingTestSupport.type(out, R.id.record_out_start_et, "2026-12-01");
        TimingTestSupport.type(out, R.id.record_out_end_et, "2026-12-15");
        TimingTestSupport.click(out, R.id.record_out_submit_tv);
        assertEquals("请输入邮箱", TimingTestSupport.lastToast());

        TimingTestSupport.type(out, R.id.record_out_email_et, "me@example.com");
        TimingTestSupport.click(out, R.id.record_out_submit_tv);
        assertTrue(TimingTestSupport.lastDialog().isShowing());

        TimingTestSupport.click(out, R.id.record_out_old_tv);
        Activity history = AppHost.follow(out);
        assertTrue(history instanceof OldRecordActivity);
        RecyclerView list = history.findViewById(R.id.old_record_recyclerView);
        assertEquals(1, list.getAdapter().getItemCount());
        assertFalse(history.findViewById(R.id.no_data_rl).isShown());
    }
}
