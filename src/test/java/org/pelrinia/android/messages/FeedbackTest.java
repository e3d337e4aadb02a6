package org.pelrinia.android.messages;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.melrodor.mvp.Account.Account;
import org.melrodor.mvp.Account.AccountManager;
import org.pelrinia.android.AppHost;
import org.pelrinia.android.R;
import org.pelrinia.android.module.Message.Activity.FaceBackActivity;
import org.pelrinia.android.module.Message.Activity.FaceBackTypeActivity;
import org.pelrinia.android.module.Message.Activity.FeedbackMessageActivity;
import org.pelrinia.stubserver.MessagesEndpoints;
import org.pelrinia.stubserver.StartEndpoints;
import org.pelrinia.stubserver.StubServer;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.util.List;
import java.util.Map;

/** Feedback (job 18): a type picked on its screen, the text sent, and the user's feedback list. */
@RunWith(RobolectricTestRunner.class)
public class FeedbackTest {
    private StubServer server;

    @Before
    public void setUp() throws IOException {
        server = AppHost.startServer();
        String mobile = "13900000801";
        AppHost.request(server, "GET", "user/send_sms/" + mobile, "");
        String reply = AppHost.request(server, "POST", "user/sms_login",
                "mobile=" + mobile + "&code=" + StartEndpoints.smsCode(server, mobile));
        Gson gson = new Gson();
        Account account = gson.fromJson(gson.fromJson(reply, JsonObject.class).get("result"), Account.class);
        AccountManager.getInstance(app()).saveAccountInfo(account);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private static Context app() {
        return RuntimeEnvironment.getApplication();
    }

    @Test
    public void feedbackSentWithItsTypeIsListed() {
        Activity form = AppHost.start(new Intent(app(), FaceBackActivity.class));
        ((TextView) form.findViewById(R.id.face_back_edit)).setText("the timer stops at night");
        form.findViewById(R.id.edit_userinfo_submit).performClick();
        AppHost.settle();
        assertTrue(server.state(MessagesEndpoints.Feedback.class).sent.isEmpty());

        form.findViewById(R.id.face_back_type_lay).performClick();
        Intent toTypes = shadowOf(form).getNextStartedActivityForResult().intent;
        Activity types = AppHost.start(toTypes);
        RecyclerView list = types.findViewById(R.id.face_back_type_recyclerview);
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);
        list.getChildAt(1).performClick();
        assertTrue(types.isFinishing());
        shadowOf(form).receiveResult(toTypes, shadowOf(types).getResultCode(), shadowOf(types).getResultIntent());
        assertEquals("产品建议", ((TextView) form.findViewById(R.id.face_back_type_tv)).getText().toString());

        form.findViewById(R.id.edit_userinfo_submit).performClick();
        AppHost.settle();
        List<Map<String, Object>> sent = server.state(MessagesEndpoints.Feedback.class).sent;
        assertEquals(1, sent.size());
        assertEquals("产品建议", sent.get(0).get("type"));
        assertTrue(form.isFinishing());

        Activity mine = AppHost.start(new Intent(app(), FeedbackMessageActivity.class));
        RecyclerView feedback = mine.findViewById(R.id.feedback_message_recyclerview);
        assertTrue(feedback.getAdapter().getItemCount() >= 1);
    }
}
