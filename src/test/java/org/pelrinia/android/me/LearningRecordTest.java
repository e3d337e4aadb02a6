package org.pelrinia.android.me;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.ViewGroup;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Calendar;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.melrodor.mvp.Account.Account;
import org.pelrinia.android.AppHost;
import org.pelrinia.android.R;
import org.pelrinia.android.module.User.Activity.LearningRecordActivity;
import org.pelrinia.android.module.Main.Activity.MainActivity;
import org.pelrinia.android.module.Timing.Fragment.StudyRecordFragment;
import org.pelrinia.android.module.User.Fragment.WeekRecordFragment;
import org.pelrinia.android.module.User.Fragment.YearRecordFragment;
import org.pelrinia.stubserver.StubServer;
import org.robolectric.RobolectricTestRunner;

/**
 * The learning record (me tab, its top-left button, 学习记录): the week and year pages show their study minutes;
 * the study tab's statistics (统计): the season and year pages show their own totals, and a record's detail opens.
 */
@RunWith(RobolectricTestRunner.class)
public class LearningRecordTest {
    private StubServer server;
    private Account account;

    @Before
    public void setUp() throws IOException, InterruptedException {
        AppHost.awayFromMidnight();
        server = AppHost.startServer();
        account = MeTestSupport.logIn(server, "13900000020");
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /** A request of this user, with the access token the app sends. */
    private String call(String method, String path, String form) throws IOException {
        return AppHost.request(server, account.getAccess_token(), method, path, form);
    }

    @Test
    public void aFinishedTimerShowsOnTheWeekPage() throws IOException {
        JsonObject created = JsonParser.parseString(call("POST", "timing/create", "name=数学&timer_mode=1"))
                .getAsJsonObject().getAsJsonObject("result");
        call("PUT", "timing/finish", "timing_id=" + created.get("timing_id").getAsInt() + "&actual_minute=30");

        Activity record = MeTestSupport.fromMore(R.id.study_record_lay);
        assertTrue(record instanceof LearningRecordActivity);
        View week = null;
        for (Fragment f : ((FragmentActivity) record).getSupportFragmentManager().getFragments()) {
            if (f instanceof WeekRecordFragment) week = f.getView();
        }
        assertEquals("30.0", ((TextView) week.findViewById(R.id.duration_tv)).getText().toString());
        assertEquals("30", ((TextView) week.findViewById(R.id.week_hour_record)).getText().toString());
        assertEquals("1", ((TextView) week.findViewById(R.id.frequency_tv)).getText().toString());
        View year = null;
        for (Fragment f : ((FragmentActivity) record).getSupportFragmentManager().getFragments()) {
            if (f instanceof YearRecordFragment) year = f.getView();
        }
        assertEquals("30", ((TextView) year.findViewById(R.id.duration_tv)).getText().toString());
        assertEquals("1", ((TextView) year.findViewById(R.id.frequency_tv)).getText().toString());
        assertTrue(row(year.findViewById(R.id.year_record_data_rl), "数学") != null);
    }

    @Test
    public void theStudyTabsSeasonAndYearPagesShowTheirTotalsAndARecordsDetailOpens() throws IOException {
        JsonObject created = JsonParser.parseString(call("POST", "timing/create", "name=英语&timer_mode=1"))
                .getAsJsonObject().getAsJsonObject("result");
        call("PUT", "timing/finish", "timing_id=" + created.get("timing_id").getAsInt() + "&actual_minute=45");

        MainActivity main = MeTestSupport.main(0).get();
        MeTestSupport.click(main, R.id.main_tab_study);
        row(main.findViewById(R.id.study_time_tablayout), "统计").performClick();
        AppHost.settle();
        View stats = null;
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            for (Fragment page : f.getChildFragmentManager().getFragments()) {
                if (page instanceof StudyRecordFragment) stats = page.getView();
            }
        }
        Calendar quarter = Calendar.getInstance();
        quarter.set(Calendar.DATE, 1);
        quarter.set(Calendar.MONTH, quarter.get(Calendar.MONTH) / 3 * 3);
        String start = new SimpleDateFormat("yyyy-MM-dd").format(quarter.getTime());
        quarter.add(Calendar.MONTH, 2);
        quarter.set(Calendar.DATE, quarter.getActualMaximum(Calendar.DATE));
        String end = new SimpleDateFormat("yyyy-MM-dd").format(quarter.getTime());

        row(stats.findViewById(R.id.study_record_date_unit), "季").performClick();
        AppHost.settle();
        assertEquals("专注时间 " + start + "~" + end, ((TextView) stats.findViewById(R.id.study_record_date)).getText().toString());
        assertEquals("总计：45分钟", ((TextView) stats.findViewById(R.id.total_study_time)).getText().toString());
        row(stats.findViewById(R.id.study_record_date_unit), "年").performClick();
        AppHost.settle();
        assertEquals("专注时间 " + start.substring(0, 4), ((TextView) stats.findViewById(R.id.study_record_date)).getText().toString());
        assertEquals("总计：45分钟", ((TextView) stats.findViewById(R.id.total_study_time)).getText().toString());

        // 查询学习详情: the year's records
        stats.findViewById(R.id.look_study_record).performClick();
        AppHost.settle();
        View detail = org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(R.id.study_record_recyclerview);
        assertTrue(row(detail, "英语") != null);
    }

    /** The row of the list (laid out at the screen's size) that shows the text, or null. */
    private static View row(View list, String text) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        for (int i = 0; i < ((ViewGroup) list).getChildCount(); i++) {
            if (shows(((ViewGroup) list).getChildAt(i), text)) return ((ViewGroup) list).getChildAt(i);
        }
        return null;
    }

    private static boolean shows(View view, String text) {
        if (view instanceof TextView && ((TextView) view).getText().toString().contains(text)) return true;
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            if (shows(((ViewGroup) view).getChildAt(i), text)) return true;
        }
        return false;
    }
}
