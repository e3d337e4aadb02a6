package org.pelrinia.android.me;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.pelrinia.android.me.MeTestSupport.tap;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.BitmapFactory;
import android.os.Environment;
import android.view.ViewGroup;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Calendar;

import com.github.mikephil.charting.charts.CustomPieChart;
import com.github.mikephil.charting.data.PieEntry;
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
import org.pelrinia.android.module.User.Fragment.MonthRecordFragment;
import org.pelrinia.android.module.User.Fragment.TotalRecordFragment;
import org.pelrinia.android.module.User.Fragment.WeekRecordFragment;
import org.pelrinia.android.module.User.Fragment.YearRecordFragment;
import org.pelrinia.stubserver.StubServer;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The learning record (me tab, its top-left button, 学习记录): the total, week, month and year pages show the study time;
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
    public void finishedTimersShowOnTheWeekMonthYearAndTotalPages() throws IOException {
        finish("数学", 40);
        finish("英语", 25);

        Activity record = MeTestSupport.fromMore(R.id.study_record_lay);
        assertTrue(record instanceof LearningRecordActivity);
        // 40 + 25 minutes read 1 h 5 min on every page (the split into hours and minutes once showed 4 min)
        View week = page(record, 1, WeekRecordFragment.class); // 周
        // both records show whole at once below the totals, each figure with its unit and label
        for (String name : new String[]{"数学", "英语"}) {
            android.graphics.Rect seen = new android.graphics.Rect();
            View row = row(week.findViewById(R.id.record_data_rl), name);
            assertTrue(name, row.getGlobalVisibleRect(seen) && seen.height() == row.getHeight());
        }
        assertTrue(shows((View) week.findViewById(R.id.duration_tv).getParent().getParent(), "总时长"));
        assertTrue(shows((View) week.findViewById(R.id.average_tv).getParent(), "分钟"));
        assertEquals("65.0", text(week, R.id.duration_tv));
        assertEquals("32.5", text(week, R.id.average_tv));
        assertEquals("1", text(week, R.id.week_day_record_tv));
        assertEquals("5", text(week, R.id.week_hour_record));
        assertEquals("2", text(week, R.id.frequency_tv));
        View month = page(record, 2, MonthRecordFragment.class); // 月
        assertEquals("1", text(month, R.id.month_day_record_tv));
        assertEquals("5", text(month, R.id.month_hour_record));
        View year = page(record, 3, YearRecordFragment.class); // 年
        assertEquals("65.0", text(year, R.id.duration_tv));
        assertEquals("32.5", text(year, R.id.average_tv));
        assertEquals("1", text(year, R.id.year_day_record_tv));
        assertEquals("5", text(year, R.id.year_hour_record));
        assertEquals("2", text(year, R.id.frequency_tv));
        MeTestSupport.shown(row(year.findViewById(R.id.year_record_data_rl), "数学"));
        View total = page(record, 0, TotalRecordFragment.class); // 总计
        assertEquals("1", text(total, R.id.total_day_record_tv));
        assertEquals("5", text(total, R.id.total_hour_record));
    }

    @Test
    public void aUserWithoutRecordsSeesZeroOnTheTotalPage() {
        Activity record = MeTestSupport.fromMore(R.id.study_record_lay);
        View total = page(record, 0, TotalRecordFragment.class); // 总计
        assertEquals("0", text(total, R.id.frequency_tv));
        // no session to divide by: the average reads 0.0, not a division by zero
        assertEquals("0.0", text(total, R.id.average_tv));
    }

    @Test
    public void aLoadMoreOfTheTotalPagesRecordsThatFailsStopsItsSpinner() throws IOException {
        for (int i = 1; i <= 11; i++) {
            finish("第" + i + "门", 10);
        }
        Activity record = MeTestSupport.fromMore(R.id.study_record_lay);
        View list = page(record, 0, TotalRecordFragment.class).findViewById(R.id.total_record_data_rl); // 总计
        assertTrue(AppHost.onScreen(row(list, "第11门")));
        // the connection is lost; the list swiped up to its end asks for the next page, which fails
        server.stop();
        android.graphics.Rect shown = new android.graphics.Rect();
        for (int i = 0; i < 8 && (row(list, "第2门") == null || !AppHost.onScreen(row(list, "第2门"))); i++) {
            assertTrue(list.getGlobalVisibleRect(shown));
            AppHost.swipe(list.getRootView(), shown.centerX(), shown.bottom - 10, shown.top + 10);
            AppHost.settle();
        }
        assertTrue(AppHost.onScreen(row(list, "第2门")));
        // the load-more row reads 正在加载... no more (it was left so, and the list asked for no page again)
        View loading = row(list, "正在加载");
        assertTrue(loading == null || !loading.isShown());
    }

    /** A timer of this user, finished after the minutes. */
    private void finish(String name, int minutes) throws IOException {
        JsonObject created = JsonParser.parseString(call("POST", "timing/create", "name=" + name + "&timer_mode=1"))
                .getAsJsonObject().getAsJsonObject("result");
        call("PUT", "timing/finish", "timing_id=" + created.get("timing_id").getAsInt() + "&actual_minute=" + minutes);
    }

    /** The record's page (its tab tapped), as the fragment of that class shows it. */
    private static View page(Activity record, int index, Class<? extends Fragment> type) {
        page(record, record.findViewById(R.id.learning_record_tab), index);
        for (Fragment f : ((FragmentActivity) record).getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) return f.getView();
        }
        throw new AssertionError("no page " + type);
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
        // the day's pie labels a slice with its minutes, without a percent sign (the chart shows no percent values)
        CustomPieChart pie = (CustomPieChart) MeTestSupport.shown(stats.findViewById(R.id.study_record_chart));
        PieEntry slice = pie.getData().getDataSet().getEntryForIndex(0);
        assertEquals("45.0", pie.getData().getDataSet().getValueFormatter().getPieLabel(slice.getY(), slice));
        // 下载: a long press on the code, as its words ask, saves the picture (all-files access granted when asked)
        AppHost.grantAllFilesAccess();
        tap(stats.findViewById(R.id.download_data_tv));
        Dialog download = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        MeTestSupport.shown(download.findViewById(R.id.wx_qrcode_icon)).performLongClick();
        AppHost.settle();
        File[] saved = new File(Environment.getExternalStorageDirectory(), "pelrinia").listFiles();
        assertEquals(200, BitmapFactory.decodeFile(saved[0].getPath()).getWidth());
        download.onBackPressed();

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
