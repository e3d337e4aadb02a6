package org.pelrinia.android.home;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.io.IOException;

import org.melrodor.mvp.Account.Account;
import org.melrodor.mvp.Account.AccountManager;
import org.pelrinia.android.AppHost;
import org.pelrinia.android.R;
import org.pelrinia.android.module.Main.Activity.MainActivity;
import org.pelrinia.stubserver.StartEndpoints;
import org.pelrinia.stubserver.StubServer;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import org.robolectric.shadows.ShadowToast;

/** The home tests' setup: users logged in through the stand-in server, their calls, screens. */
final class HomeTestSupport {
    private HomeTestSupport() {
    }

    /** Logs the phone's user in (SMS) and makes it the app's user. */
    static Account logIn(StubServer server, String mobile) throws IOException {
        AppHost.request(server, "GET", "user/send_sms/" + mobile, "");
        String reply = AppHost.request(server, "POST", "user/sms_login",
                "mobile=" + mobile + "&code=" + StartEndpoints.smsCode(server, mobile));
        Gson gson = new Gson();
        Account account = gson.fromJson(gson.fromJson(reply, JsonObject.class).get("result"), Account.class);
        AccountManager.getInstance(RuntimeEnvironment.getApplication()).saveAccountInfo(account);
        return account;
    }

    /** A request of this user from outside the app; the reply's result. */
    static JsonObject call(StubServer server, Account user, String method, String path, String form) throws IOException {
        return new Gson().fromJson(AppHost.request(server, user.getAccess_token(), method, path, form), JsonObject.class);
    }

    static Activity start(Class<? extends Activity> screen, Intent extras) {
        return AppHost.start(new Intent(RuntimeEnvironment.getApplication(), screen).putExtras(extras));
    }

    /** The main screen, as the app opens it after the splash or a log-in. */
    static Activity main() {
        return AppHost.start(new Intent(RuntimeEnvironment.getApplication(), MainActivity.class).putExtra("code", 0));
    }

    /** The pop-up window shown last. */
    static View popup() {
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
    }

    /** The view under root that shows this text (a tab's title). */
    static View withText(View root, String title) {
        java.util.ArrayList<View> found = new java.util.ArrayList<>();
        root.findViewsWithText(found, title, View.FIND_VIEWS_WITH_TEXT);
        return found.get(0);
    }

    /** Taps the view after checking that it is on the screen as the screen lays it out. */
    static void tap(View view) {
        assertTrue(AppHost.onScreen(view));
        view.performClick();
        AppHost.settle();
    }

    static void click(View root, int id) {
        tap(root.findViewById(id));
    }

    static void click(Activity screen, int id) {
        tap(screen.findViewById(id));
    }

    /** The text that the screen shows in this view. */
    static String text(Activity screen, int id) {
        TextView view = screen.findViewById(id);
        assertTrue(AppHost.onScreen(view));
        return view.getText().toString();
    }

    /**
     * The view of this id that shows the text on screen, the list scrolled from its top as a user would; null when none
     * does. A user who reaches the end without finding it waits while the screen loads and looks through once more.
     */
    static View shown(RecyclerView list, int id, String text) {
        for (int pass = 0; pass < 2; pass++) {
            list.scrollToPosition(0);
            for (int i = 0; i < 12; i++) {
                shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
                View v = onScreen(list, id, text);
                if (v != null) return v;
                if (!list.canScrollVertically(1)) break;
                list.scrollBy(0, list.getHeight());
            }
            AppHost.settle();
        }
        return null;
    }

    private static View onScreen(RecyclerView list, int id, String text) {
        java.util.ArrayList<View> found = new java.util.ArrayList<>();
        list.findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        for (View v : found) {
            if (v.getId() == id && AppHost.onScreen(v)) return v;
        }
        return null;
    }

    /** The view under root that shows this text on the screen, as the screen lays it out. */
    static View shown(View root, String text) {
        java.util.ArrayList<View> found = new java.util.ArrayList<>();
        root.findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        for (View view : found) {
            if (AppHost.onScreen(view)) return view;
        }
        throw new AssertionError("not on the screen: " + text);
    }

    /** A finger drawn up the screen, from near its bottom to near its top. */
    static void swipeUp(Activity screen) {
        View window = screen.getWindow().getDecorView();
        AppHost.swipe(window, window.getWidth() / 2, window.getHeight() * 7 / 8, window.getHeight() / 8);
        AppHost.settle();
    }

    /** The text of the app's last toast (ToastView). */
    static String lastToast() {
        return ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.toast_content_tv)).getText().toString();
    }
}
