package org.pelrinia.android.me;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.pelrinia.android.me.MeTestSupport.tap;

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

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;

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
import org.robolectric.annotation.Config;

/**
 * The learning record (me tab, its top-left button, 学习记录): the week and year pages show their study minutes;
 * the study tab's statistics (统计): the season and year pages show their own totals, and a record's detail opens.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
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
        page(record, record.findViewById(R.id.learning_record_tab), 1); // 周
        View week = null;
        for (Fragment f : ((FragmentActivity) record).getSupportFragmentManager().getFragments()) {
            if (f instanceof WeekRecordFragment) week = f.getView();
        }
        assertEquals("30.0", text(week, R.id.duration_tv));
        assertEquals("30", text(week, R.id.week_hour_record));
        assertEquals("1", text(week, R.id.frequency_tv));
        page(record, record.findViewById(R.id.learning_record_tab), 3); // 年
        View year = null;
        for (Fragment f : ((FragmentActivity) record).getSupportFragmentManager().getFragments()) {
            if (f instanceof YearRecordFragment) year = f.getView();
        }
        assertEquals("30", text(year, R.id.duration_tv));
        assertEquals("1", text(year, R.id.frequency_tv));
        MeTestSupport.shown(row(year.findViewById(R.id.year_record_data_rl), "数学"));
    }

    @Test
    public void theStudyTabsSeasonAndYearPagesShowTheirTotalsAndARecordsDetailOpens() throws IOException {
        JsonObject created = JsonParser.parseString(call("POST", "timing/create", "name=英语&timer_mode=1"))
                .getAsJsonObject().getAsJsonObject("result");
        call("PUT", "timing/finish", "timing_id=" + created.get("timing_id").getAsInt() + "&actual_minute=45");

        MainActivity main = MeTestSupport.main(0).get();
        MeTestSupport.click(main, R.id.main_tab_study);
        page(main, main.findViewById(R.id.study_time_tablayout), 2); // 统计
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

        tap(row(stats.findViewById(R.id.study_record_date_unit), "季"));
        assertEquals("专注时间 " + start + "~" + end, text(stats, R.id.study_record_date));
        assertEquals("总计：45分钟", text(stats, R.id.total_study_time));
        tap(row(stats.findViewById(R.id.study_record_date_unit), "年"));
        assertEquals("专注时间 " + start.substring(0, 4), text(stats, R.id.study_record_date));
        assertEquals("总计：45分钟", text(stats, R.id.total_study_time));

        // 查询学习详情: the year's records
        tap(stats.findViewById(R.id.look_study_record));
        View detail = org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(R.id.study_record_recyclerview);
        MeTestSupport.shown(row(detail, "英语"));
    }

    /** Taps the title of the indicator's page (a tab), then the frames of the page's slide. */
    private static void page(Activity screen, View indicator, int index) {
        tap((View) ((CommonNavigator) ((MagicIndicator) indicator).getChildAt(0)).getPagerTitleView(index));
        AppHost.frames(screen);
    }

    /** The text of a view that the page shows. */
    private static String text(View page, int id) {
        return ((TextView) MeTestSupport.shown(page.findViewById(id))).getText().toString();
    }

    /** The row of the list, as the screen lays it out, that shows the text, or null. */
    private static View row(View list, String text) {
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
