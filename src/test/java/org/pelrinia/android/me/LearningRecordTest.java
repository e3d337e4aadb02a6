package org.pelrinia.android.me;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import java.io.IOException;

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
import org.pelrinia.android.module.User.Fragment.WeekRecordFragment;
import org.pelrinia.stubserver.StubServer;
import org.robolectric.RobolectricTestRunner;

/** The learning record (me tab, its top-left button, 学习记录): the week page shows the week's study minutes. */
@RunWith(RobolectricTestRunner.class)
public class LearningRecordTest {
    private StubServer server;
    private Account account;

    @Before
    public void setUp() throws IOException {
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
    }
}
