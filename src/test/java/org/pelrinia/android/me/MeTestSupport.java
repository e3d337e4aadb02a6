package org.pelrinia.android.me;

import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.RecyclerView;
import androidx.test.platform.app.InstrumentationRegistry;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.lang.reflect.Field;
import java.util.Map;

import org.melrodor.mvp.Account.Account;
import org.melrodor.mvp.Account.AccountManager;
import org.pelrinia.android.AppHost;
import org.pelrinia.android.R;
import org.pelrinia.android.module.Main.Activity.MainActivity;
import org.pelrinia.android.module.User.Activity.MySettingActivity;
import org.pelrinia.stubserver.StartEndpoints;
import org.pelrinia.stubserver.StubServer;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowEnvironment;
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

    /** Another user, registered on the server from their own phone, with a nickname. */
    static Account register(StubServer server, String mobile, String nickname) throws IOException {
        Account other = logIn(server, mobile);
        server.users.get(other.getUid()).put("nickname", nickname);
        return other;
    }

    /** This phone's session is the account's again. */
    static void use(Account account) {
        AccountManager.getInstance(app()).saveAccountInfo(account);
    }

    /** The row view at the adapter position of a list, scrolled to as a user scrolls, as the screen shows it. */
    static View row(Activity screen, int list, int position) {
        RecyclerView rows = screen.findViewById(list);
        rows.scrollToPosition(position);
        AppHost.settle();
        return shown(rows.findViewHolderForAdapterPosition(position).itemView);
    }

    /**
     * A new device's storage, with all-files access granted as the user grants it when asked:
     * FileProvider otherwise keeps the storage roots of the test before.
     */
    static void newDeviceStorage() {
        try {
            Field roots = FileProvider.class.getDeclaredField("sCache");
            roots.setAccessible(true);
            ((Map<?, ?>) roots.get(null)).clear();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        AppHost.grantAllFilesAccess();
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
    }

    static Context app() {
        return RuntimeEnvironment.getApplication();
    }

    /** The main screen as log-in opens it (code 11 for a newly registered user). */
    static ActivityController<MainActivity> main(int code) {
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class,
                new Intent(app(), MainActivity.class).putExtra("code", code)).setup();
        AppHost.settle();
        return main;
    }

    /** The main screen (as after log-in) with its "me" tab tapped. */
    static ActivityController<MainActivity> meTab() {
        ActivityController<MainActivity> main = main(0);
        click(main.get(), R.id.main_tab_me);
        return main;
    }

    /** Back on the main screen from the screens it opened: it pauses and resumes. */
    static void backTo(ActivityController<MainActivity> main) {
        main.pause().resume();
        AppHost.settle();
    }

    /** Back on a screen from the one it opened: it pauses and resumes. */
    static void backTo(Activity screen) {
        InstrumentationRegistry.getInstrumentation().callActivityOnPause(screen);
        InstrumentationRegistry.getInstrumentation().callActivityOnResume(screen);
        AppHost.settle();
    }

    /** The me tab's top-left button (MyFragment on the main screen), then the screen its row opens. */
    static Activity fromMore(int row) {
        MainActivity main = meTab().get();
        click(main, R.id.personal_center_toolbar_back_bt);
        click(main, row);
        return next(main);
    }

    /** The settings screen (me tab, its top-left button, then the gear), then the screen its row opens. */
    static Activity fromSettings(int row) {
        Activity settings = fromMore(R.id.my_intercalate_image);
        assertTrue(settings instanceof MySettingActivity);
        click(settings, row);
        return next(settings);
    }

    /** The word that a tapped picture shows on it (the text of its group over its middle), as the screen lays it out. */
    static String word(View picture) {
        Rect at = new Rect();
        shown(picture).getGlobalVisibleRect(at);
        ViewGroup group = (ViewGroup) picture.getParent();
        for (int i = 0; i < group.getChildCount(); i++) {
            Rect word = new Rect();
            View child = group.getChildAt(i);
            if (child instanceof TextView && child.getGlobalVisibleRect(word) && word.contains(at.centerX(), at.centerY())) {
                return ((TextView) child).getText().toString();
            }
        }
        return null;
    }

    /** The text of a view that the screen shows. */
    static String text(Activity screen, int id) {
        return ((TextView) shown(screen.findViewById(id))).getText().toString();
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
        ((TextView) shown(screen.findViewById(id))).setText(text);
    }

    static void click(Activity screen, int id) {
        tap(screen.findViewById(id));
    }

    /** Taps the view after checking that it shows as its screen (or pop-up) laid it out. */
    static void tap(View view) {
        shown(view).performClick();
        AppHost.settle();
    }

    /** The view, reached as a user reaches it, asserted to show as its screen (or pop-up) laid it out. */
    static View shown(View view) {
        reach(view);
        assertTrue("not on screen: " + view, AppHost.onScreen(view));
        return view;
    }

    /** Swipes the screen up (or down), as a user reaches what lies below (or above) the fold, until the view shows. */
    private static void reach(View view) {
        int[] at = new int[2];
        for (int i = 0; i < 8 && !AppHost.onScreen(view); i++) {
            view.getLocationInWindow(at);
            View window = view.getRootView();
            int from = window.getHeight() * (at[1] < 0 ? 1 : 3) / 4;
            AppHost.swipe(window, window.getWidth() / 2, from, window.getHeight() - from);
            shadowOf(Looper.getMainLooper()).idle();
        }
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
