package org.pelrinia.android.timing;

import static org.junit.Assert.assertEquals;

import android.appwidget.AppWidgetManager;
import android.content.Intent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RemoteViewsService;
import android.widget.TextView;

import java.util.Calendar;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.pelrinia.android.AppHost;
import org.pelrinia.android.R;
import org.pelrinia.android.module.Widget.Activity.ExaminationTime;
import org.pelrinia.android.module.Widget.Adapter.ListWidgetService;
import org.pelrinia.stubserver.StubServer;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

/** The home-screen widgets (job 28), added through Android's widget host: the user's todos and next exam. */
@RunWith(RobolectricTestRunner.class)
public class WidgetsTest {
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

        // the todo widget's list, as the launcher binds its RemoteViewsService
        RemoteViewsService.RemoteViewsFactory todos = Robolectric.buildService(ListWidgetService.class).create().get()
                .onGetViewFactory(new Intent(TimingTestSupport.app(), ListWidgetService.class));
        todos.onCreate();
        TimingTestSupport.settle();
        assertEquals(1, todos.getCount());
        View row = todos.getViewAt(0).apply(TimingTestSupport.app(), new FrameLayout(TimingTestSupport.app()));
        assertEquals("背单词", ((TextView) row.findViewById(R.id.tv_provider_title)).getText().toString());
    }
}
