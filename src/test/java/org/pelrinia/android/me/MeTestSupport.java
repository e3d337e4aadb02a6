package org.pelrinia.android.me;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.io.IOException;

import org.melrodor.mvp.Account.Account;
import org.melrodor.mvp.Account.AccountManager;
import org.pelrinia.android.AppHost;
import org.pelrinia.android.R;
import org.pelrinia.stubserver.StartEndpoints;
import org.pelrinia.stubserver.StubServer;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The "me" tests' setup: a user logged in through the stand-in server, screens, toasts. */
final class MeTestSupport {
    private MeTestSupport() {
    }

    /** Registers (SMS log-in) the phone on the server and keeps its session as the app does. */
    static Account logIn(StubServer server, String mobile) throws IOException {
        AppHost.request(server, "GET", "user/send_sms/" + mobile, "");
        String code = StartEndpoints.smsCode(server, mobile);
        String reply = AppHost.request(server, "POST", "user/sms_login", "mobile=" + mobile + "&code=" + code);
        Gson gson = new Gson();
        Account account = gson.fromJson(gson.fromJson(reply, JsonObject.class).get("result"), Account.class);
        AccountManager.getInstance(app()).saveAccountInfo(account);
        return account;
    }

    static Context app() {
        return RuntimeEnvironment.getApplication();
    }

    static Activity start(Class<? extends Activity> screen, Intent extras) {
        return AppHost.start(new Intent(app(), screen).putExtras(extras == null ? new Intent() : extras));
    }

    /** The screen that this one opened last, started (asserting that it opened one). */
    static Activity next(Activity from) {
        Activity next = AppHost.follow(from);
        if (next == null) throw new AssertionError("no screen opened from " + from);
        return next;
    }

    static void type(Activity screen, int id, String text) {
        ((TextView) screen.findViewById(id)).setText(text);
    }

    static void click(Activity screen, int id) {
        screen.findViewById(id).performClick();
        AppHost.settle();
    }

    /** The text of the app's last toast (ToastView), or null. */
    static String lastToast() {
        if (ShadowToast.getLatestToast() == null) return null;
        return ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.toast_content_tv)).getText().toString();
    }

    static boolean opened(Activity from, Class<? extends Activity> screen) {
        Intent next = shadowOf(from).peekNextStartedActivity();
        return next != null && next.getComponent() != null && next.getComponent().getClassName().equals(screen.getName());
    }
}
