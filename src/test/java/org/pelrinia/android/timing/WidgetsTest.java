package org.pelrinia.android.timing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProviderInfo;
import android.content.ComponentName;
import android.content.Intent;
import android.content.res.XmlResourceParser;
import android.graphics.Color;
import android.view.ViewGroup;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RemoteViewsService;
import android.widget.TextView;

import java.util.Calendar;
import java.util.TimeZone;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.pelrinia.android.AppHost;
import org.pelrinia.android.R;
import org.pelrinia.android.module.Main.Activity.MainActivity;
import org.pelrinia.android.module.Widget.Activity.AgencyWidgetProvider;
import org.pelrinia.android.module.Widget.Activity.AppWidgetSetActivity;
import org.pelrinia.android.module.Widget.Activity.NightWidgetClockActivity;
import org.pelrinia.android.module.Widget.Activity.StudyRoom;
import org.pelrinia.android.module.Widget.Activity.TodayMood;
import org.pelrinia.android.module.calendar.Activity.CalendarDetailsActivity;
import org.pelrinia.android.module.push.Activity.PushSleepActivity;
import org.pelrinia.android.module.Widget.Activity.ExaminationTime;
import org.pelrinia.android.module.Widget.Activity.MorningClock;
import org.pelrinia.android.module.Widget.Activity.NightWidgetClock;
import org.pelrinia.android.module.Widget.Activity.SignWidgetProvider;
import org.pelrinia.android.module.Widget.Adapter.ListWidgetService;
import org.pelrinia.stubserver.StubServer;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.Shadows;

/**
 * The home-screen widgets (job 28), added through Android's widget host: the user's todos and next exam; the
 * check-in days; the signature, whose settings screen the launcher opens from the widget's provider info.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi") // the launcher's screen
public class WidgetsTest {
    private StubServer server;
    private final TimeZone zone = TimeZone.getDefault();

    @Before
    public void setUp() throws Exception {
        server = AppHost.startServer();
    }

    @After
    public void tearDown() {
        server.stop();
        TimeZone.setDefault(zone);
    }

    @Test
    public void theTodoAndExamWidgetsShowTheUsersTodosAndNextExam() throws Exception {
        TimingTestSupport.logIn(server, "13900139031");
        TimingTestSupport.request(server, "timing_todo/create", "name=背单词&plan_minute=30&timer_mode=2&type=0");
        Calendar exam = Calendar.getInstance();
        exam.add(Calendar.DATE, 12);
        TimingTestSupport.request(server, "examination/add_examination", "title=期末考试&examination_time=" + exam.getTimeInMillis() / 1000);

        // the exam widget, as the launcher adds it
        org.robolectric.shadows.ShadowAppWidgetManager host = Shadows.shadowOf(AppWidgetManager.getInstance(TimingTestSupport.app()));
        int id = host.createWidget(ExaminationTime.class, R.layout.widget_examination_time);
        View examWidget = host.getViewFor(id);
        TimingTestSupport.settle();
        assertEquals("12", ((TextView) examWidget.findViewById(R.id.tv_widget_day)).getText().toString());
        assertEquals("期末考试", ((TextView) examWidget.findViewById(R.id.tv_widget_content)).getText().toString());
        assertEquals(CalendarDetailsActivity.class.getName(), opens(examWidget, R.id.color_bg_rl, "考试详情").getComponent().getClassName());
        // the todo widget's strip; the room and mood widgets' words (their taps are set by ComponentName, which this host drops)
        assertEquals(MainActivity.class.getName(), opens(host.getViewFor(host.createWidget(AgencyWidgetProvider.class, R.layout.widget_agency_provider)), R.id.ll_widget_all, "打开首页").getComponent().getClassName());
        assertEquals("|进入自习室|", TimingTestSupport.texts(host.getViewFor(host.createWidget(StudyRoom.class, R.layout.widget_study_room)).findViewById(R.id.rl_widget_all)));
        assertEquals("|发布动态|", TimingTestSupport.texts(host.getViewFor(host.createWidget(TodayMood.class, R.layout.widget_today_mood)).findViewById(R.id.rl_all)));

        // the todo widget's list, as the launcher binds its RemoteViewsService
        RemoteViewsService.RemoteViewsFactory todos = Robolectric.buildService(ListWidgetService.class).create().get()
                .onGetViewFactory(new Intent(TimingTestSupport.app(), ListWidgetService.class));
        todos.onCreate();
        TimingTestSupport.settle();
        assertEquals(1, todos.getCount());
        View row = todos.getViewAt(0).apply(TimingTestSupport.app(), new FrameLayout(TimingTestSupport.app()));
        assertEquals("背单词", ((TextView) row.findViewById(R.id.tv_provider_title)).getText().toString());
    }

    @Test
    public void theCheckInWidgetsShowTheDaysAndTheSignWidgetsSettingsChangeIt() throws Exception {
        TimingTestSupport.logIn(server, "13900139032");
        AppHost.itIsNow(8); // the wake-up card's hours (the widgets read the hour with android.text.format.Time)
        TimingTestSupport.request(server, "pto/clock", "type=1"); // 1 morning, no night
        AppHost.request(server, org.melrodor.mvp.Account.AccountManager.getInstance(TimingTestSupport.app()).getAccount().getAccess_token(),
                "PUT", "user", "sign=每天进步一点点");
        org.robolectric.shadows.ShadowAppWidgetManager host = Shadows.shadowOf(AppWidgetManager.getInstance(TimingTestSupport.app()));
        place(host, 5, MorningClock.class, R.xml.morning_clock_info);
        place(host, 6, NightWidgetClock.class, R.xml.night_widget_clock_info);
        assertEquals("|已坚持早起|1|天|", TimingTestSupport.texts((View) host.getViewFor(5).findViewById(R.id.tv_widget_day).getParent()));
        assertEquals("|已坚持早睡|0|天|", TimingTestSupport.texts((View) host.getViewFor(6).findViewById(R.id.tv_widget_day).getParent()));
        // a tap opens the check-in card in its hours (the wake-up card, with the morning's days), else the card that gives them
        Intent wake = opens(host.getViewFor(5), R.id.ll_widget_all, "早起打卡");
        assertEquals(PushSleepActivity.class.getName(), wake.getComponent().getClassName());
        assertEquals("1", TimingTestSupport.text(AppHost.start(wake).getWindow().getDecorView(), R.id.push_sleep_user_day));
        assertEquals(NightWidgetClockActivity.class.getName(), opens(host.getViewFor(6), R.id.ll_widget_all, "睡觉打卡").getComponent().getClassName());
        // at 22:00 Android updates the night widget: each widget's tap opens its own card, the night's with this update's days
        AppHost.itIsNow(22);
        update(6, NightWidgetClock.class);
        View night = AppHost.start(opens(host.getViewFor(6), R.id.ll_widget_all, "睡觉打卡")).getWindow().getDecorView();
        assertEquals("今日入睡|0", TimingTestSupport.text(night, R.id.sleep_time_title) + "|" + TimingTestSupport.text(night, R.id.push_sleep_user_day));
        View morning = AppHost.start(opens(host.getViewFor(5), R.id.ll_widget_all, "早起打卡")).getWindow().getDecorView();
        assertEquals("今日起床|1", TimingTestSupport.text(morning, R.id.sleep_time_title) + "|" + TimingTestSupport.text(morning, R.id.push_sleep_user_day));
        TimingTestSupport.request(server, "pto/clock", "type=2");
        update(6, NightWidgetClock.class);
        night = AppHost.start(opens(host.getViewFor(6), R.id.ll_widget_all, "睡觉打卡")).getWindow().getDecorView();
        assertEquals("今日入睡|1", TimingTestSupport.text(night, R.id.sleep_time_title) + "|" + TimingTestSupport.text(night, R.id.push_sleep_user_day));

        AppWidgetProviderInfo info = place(host, 7, SignWidgetProvider.class, R.xml.sign_widget_provider);
        TextView sign = host.getViewFor(7).findViewById(R.id.app_widget_sign_tv);
        assertEquals("每天进步一点点", sign.getText().toString());

        // the widget's settings, as the launcher opens them: a text colour
        Activity settings = Robolectric.buildActivity(AppWidgetSetActivity.class, new Intent(AppWidgetManager.ACTION_APPWIDGET_CONFIGURE)
                .setComponent(info.configure).putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, 7)).setup().get();
        assertEquals("桌面格言", ((TextView) settings.findViewById(R.id.toolbar_title)).getText().toString());
        ViewGroup colours = settings.findViewById(R.id.color_text_recyclerview);
        TimingTestSupport.touch(colours.getChildAt(4));
        assertEquals(Color.parseColor("#F4C165"), ((TextView) host.getViewFor(7).findViewById(R.id.app_widget_sign_tv)).getCurrentTextColor());
        // the phone turns: the launcher draws the widget again from what it was last sent
        TimingTestSupport.settle();
        host.reconstructWidgetViewAsIfPhoneWasRotated(7);
        sign = host.getViewFor(7).findViewById(R.id.app_widget_sign_tv);
        assertEquals("每天进步一点点|" + Integer.toHexString(Color.parseColor("#F4C165")), sign.getText() + "|" + Integer.toHexString(sign.getCurrentTextColor()));
        assertTrue(((android.widget.ImageView) host.getViewFor(7).findViewById(R.id.app_widget_img)).getDrawable() != null);
    }

    @Test
    public void twoCountdownWidgetsEachShowTheNextExamAlsoAfterThePhoneTurns() throws Exception {
        TimingTestSupport.logIn(server, "13900139033");
        Calendar exam = Calendar.getInstance();
        exam.add(Calendar.DATE, 12);
        TimingTestSupport.request(server, "examination/add_examination", "title=期末考试&examination_time=" + exam.getTimeInMillis() / 1000);

        // two countdown widgets, placed together (Android updates them in one broadcast)
        org.robolectric.shadows.ShadowAppWidgetManager host = Shadows.shadowOf(AppWidgetManager.getInstance(TimingTestSupport.app()));
        int[] ids = host.createWidgets(ExaminationTime.class, R.layout.widget_examination_time, 2);
        TimingTestSupport.settle();
        for (int id : ids) {
            assertEquals("12|期末考试", dayAndExam(host.getViewFor(id)));
        }
        // the phone turns: the launcher draws each widget again from what it was last sent
        for (int id : ids) {
            host.reconstructWidgetViewAsIfPhoneWasRotated(id);
            View widget = host.getViewFor(id);
            assertEquals("12|期末考试", dayAndExam(widget));
            assertEquals(CalendarDetailsActivity.class.getName(), opens(widget, R.id.color_bg_rl, "考试详情").getComponent().getClassName());
        }
    }

    @Test
    public void theTodoWidgetsListEmptiesWhenItsLastTodoGoes() throws Exception {
        TimingTestSupport.logIn(server, "13900139034");
        String created = TimingTestSupport.request(server, "timing_todo/create", "name=背单词&plan_minute=30&timer_mode=2&type=0");
        RemoteViewsService.RemoteViewsFactory todos = Robolectric.buildService(ListWidgetService.class).create().get()
                .onGetViewFactory(new Intent(TimingTestSupport.app(), ListWidgetService.class));
        todos.onCreate();
        TimingTestSupport.settle();
        assertEquals(1, todos.getCount());

        // the todo is deleted; the app's todo screens then tell the widget's list (TimeTodoInfo)
        String todoId = com.google.gson.JsonParser.parseString(created).getAsJsonObject().getAsJsonObject("result").get("todo_id").getAsString();
        AppHost.request(server, org.melrodor.mvp.Account.AccountManager.getInstance(TimingTestSupport.app()).getAccount().getAccess_token(),
                "DELETE", "timing_todo/remove", "todo_id=" + todoId);
        org.melrodor.mvp.event.BusProvider.getBus().post(new org.pelrinia.android.module.Timing.Model.TimeTodoInfo());
        TimingTestSupport.settle();
        assertEquals(0, todos.getCount());
        // a widget host that still holds the old count asks for its row: no todo, and no crash
        View row = todos.getViewAt(0).apply(TimingTestSupport.app(), new FrameLayout(TimingTestSupport.app()));
        assertEquals("", ((TextView) row.findViewById(R.id.tv_provider_title)).getText().toString());
    }

    /** A countdown widget's days and exam. */
    private static String dayAndExam(View widget) {
        return ((TextView) widget.findViewById(R.id.tv_widget_day)).getText() + "|" + ((TextView) widget.findViewById(R.id.tv_widget_content)).getText();
    }

    /** The screen that a tap on the widget's strip opens, the strip reading its word. */
    private static Intent opens(View widget, int strip, String word) {
        assertEquals("|" + word + "|", TimingTestSupport.texts(widget.findViewById(strip)));
        assertTrue(word, widget.findViewById(strip).hasOnClickListeners());
        TimingTestSupport.tap(widget, strip);
        return Shadows.shadowOf((android.app.Application) TimingTestSupport.app()).getNextStartedActivity();
    }

    /** A widget placed as the launcher does: bound with its provider info (from the provider's xml), then updated by Android. */
    private static AppWidgetProviderInfo place(org.robolectric.shadows.ShadowAppWidgetManager host, int id, Class<?> provider, int xmlId)
            throws Exception {
        AppWidgetProviderInfo info = new AppWidgetProviderInfo();
        info.provider = new ComponentName(TimingTestSupport.app(), provider);
        XmlResourceParser xml = TimingTestSupport.app().getResources().getXml(xmlId);
        while (xml.next() != XmlResourceParser.START_TAG) { }
        info.configure = new ComponentName(TimingTestSupport.app(), xml.getAttributeValue("http://schemas.android.com/apk/res/android", "configure"));
        host.addBoundWidget(id, info);
        update(id, provider);
        return info;
    }

    /** Android's update of a placed widget, as it sends it to the widget's provider. */
    private static void update(int id, Class<?> provider) throws Exception {
        ((android.appwidget.AppWidgetProvider) provider.newInstance()).onReceive(TimingTestSupport.app(),
                new Intent(AppWidgetManager.ACTION_APPWIDGET_UPDATE).setComponent(new ComponentName(TimingTestSupport.app(), provider))
                        .putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, new int[]{id}));
        TimingTestSupport.settle();
    }
}
