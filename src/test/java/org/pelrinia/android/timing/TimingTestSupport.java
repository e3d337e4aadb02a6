package org.pelrinia.android.timing;

import android.app.Activity;
import android.app.Dialog;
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
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The Timing tests' setup: a user logged in through the stand-in server, screens, toasts. */
final class TimingTestSupport {
    private TimingTestSupport() {
    }

    /** Logs the phone in by SMS on the server and keeps its session as the app does. */
    static Account logIn(StubServer server, String mobile) throws IOException {
        current = server;
        AppHost.request(server, "GET", "user/send_sms/" + mobile, "");
        String reply = AppHost.request(server, "POST", "user/sms_login",
                "mobile=" + mobile + "&code=" + StartEndpoints.smsCode(server, mobile));
        Gson gson = new Gson();
        Account account = gson.fromJson(gson.fromJson(reply, JsonObject.class).get("result"), Account.class);
        AccountManager.getInstance(app()).saveAccountInfo(account);
        return account;
    }

    /** A request of the logged-in user (the access-token header the app sends). */
    static String request(StubServer server, String path, String form) throws IOException {
        return AppHost.request(server, AccountManager.getInstance(app()).getAccount().getAccess_token(), "POST", path, form);
    }

    /** A logged-in user's start from the launcher: the splash, then the main screen on its study tab. */
    static Activity openStudyTab(StubServer server, String mobile) throws IOException {
        Activity main = openMain(server, mobile);
        press(main, R.id.main_tab_study);
        return main;
    }

    /** A logged-in user's start from the launcher: the splash, then the main screen (its home tab). */
    static Activity openMain(StubServer server, String mobile) throws IOException {
        services.clear();
        // a new process: no timer left from an earlier test in the app's singletons
        org.pelrinia.android.lib.model.CheckIsTiming.getInstance(app()).clear();
        logIn(server, mobile);
        org.pelrinia.android.Base.AppConfig.getInstance(app()).setWelcomeShowedVerNum(1);
        Activity main = AppHost.follow(AppHost.start(app().getPackageManager().getLaunchIntentForPackage(app().getPackageName())));
        return main;
    }

    /** The fragment of that type that the screen shows (the tabs and the study tab's pages). */
    static <T extends androidx.fragment.app.Fragment> T page(Activity screen, Class<T> type) {
        java.util.ArrayDeque<androidx.fragment.app.FragmentManager> managers = new java.util.ArrayDeque<>();
        managers.add(((androidx.fragment.app.FragmentActivity) screen).getSupportFragmentManager());
        while (!managers.isEmpty()) {
            for (androidx.fragment.app.Fragment f : managers.poll().getFragments()) {
                if (type.isInstance(f)) return type.cast(f);
                managers.add(f.getChildFragmentManager());
            }
        }
        throw new AssertionError(type.getSimpleName() + " is not shown");
    }

    /** StudyRoomTest's (not yet at the launcher's size): the list laid out at 1080x1920 by hand so that its rows exist. */
    static void layout(android.view.View view) {
        view.measure(android.view.View.MeasureSpec.makeMeasureSpec(1080, android.view.View.MeasureSpec.EXACTLY),
                android.view.View.MeasureSpec.makeMeasureSpec(1920, android.view.View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 1080, 1920);
    }

    /** StudyRoomTest's: the row of the list (laid out first) that shows the text in one of its views; null if none. */
    static android.view.View rowWith(android.view.ViewGroup list, String text) {
        layout(list);
        for (int i = 0; i < list.getChildCount(); i++) {
            if (texts(list.getChildAt(i)).contains("|" + text + "|")) return list.getChildAt(i);
        }
        return null;
    }

    /** The row of the list that shows the text in one of its views, scrolled to as a user would; null if none shows. */
    static android.view.View shownRow(android.view.ViewGroup list, String text) {
        for (int round = 0; round < 30; round++) {
            for (int i = 0; i < list.getChildCount(); i++) {
                android.view.View row = list.getChildAt(i);
                if (texts(row).contains("|" + text + "|")) return AppHost.onScreen(shown(row)) ? row : null;
            }
            if (!list.canScrollVertically(1)) break;
            list.scrollBy(0, list.getHeight() / 2);
        }
        return null;
    }

    /** The view; unless wholly shown, the lists and scroll views that hold it scrolled (as a swipe would) to bring it to their top. */
    static android.view.View shown(android.view.View view) {
        android.graphics.Rect seen = new android.graphics.Rect();
        if (view.getGlobalVisibleRect(seen) && seen.width() == view.getWidth() && seen.height() == view.getHeight()) return view;
        for (android.view.ViewParent p = view.getParent(); p instanceof android.view.View; p = p.getParent()) {
            if (p instanceof android.widget.ScrollView || p instanceof androidx.core.widget.NestedScrollView
                    || p instanceof androidx.recyclerview.widget.RecyclerView) {
                int[] at = new int[2], top = new int[2];
                view.getLocationInWindow(at);
                ((android.view.View) p).getLocationInWindow(top);
                ((android.view.View) p).scrollBy(at[0] - top[0], at[1] - top[1]);
            }
        }
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle();
        return view;
    }

    /** Whether the view shows whole as its screen laid it out, without scrolling: in the window, none of it cut off. */
    static boolean whole(android.view.View view) {
        android.graphics.Rect seen = new android.graphics.Rect();
        return view.isAttachedToWindow() && AppHost.onScreen(view) && view.getGlobalVisibleRect(seen)
                && seen.width() == view.getWidth() && seen.height() == view.getHeight();
    }

    /** The text that the view of that id inside root shows, scrolled to. */
    static String text(android.view.View root, int id) {
        org.junit.Assert.assertTrue(AppHost.onScreen(shown(root.findViewById(id))));
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** The view showing that text inside root, or null. */
    static TextView withText(android.view.View root, String text) {
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) return (TextView) root;
        if (root instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) root).getChildCount(); i++) {
                TextView found = withText(((android.view.ViewGroup) root).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** The texts that the view and its children show, each between bars. */
    static String texts(android.view.View view) {
        StringBuilder out = new StringBuilder("|");
        if (view instanceof TextView) out.append(((TextView) view).getText()).append('|');
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                out.append(texts(((android.view.ViewGroup) view).getChildAt(i)).substring(1));
            }
        }
        return out.toString();
    }

    /** The popup window shown last (the app's pop-ups). */
    static android.view.View lastPopup() {
        android.widget.PopupWindow popup = org.robolectric.Shadows.shadowOf((android.app.Application) app()).getLatestPopupWindow();
        return popup == null ? null : popup.getContentView();
    }

    static Context app() {
        return RuntimeEnvironment.getApplication();
    }

    static void type(Activity screen, int id, String text) {
        type(screen.getWindow().getDecorView(), id, text);
    }

    /** Text typed into the field of that id inside root, scrolled to. */
    static void type(android.view.View root, int id, String text) {
        org.junit.Assert.assertTrue(AppHost.onScreen(shown(root.findViewById(id))));
        ((TextView) root.findViewById(id)).setText(text);
    }

    /** A tap on the view of that id, which the screen shows as it laid it out. */
    static void press(Activity screen, int id) {
        touch(screen.findViewById(id));
    }

    /** As StudyRoomTest taps (not yet at the launcher's size): the view of that id, however laid out. */
    static void click(Activity screen, int id) {
        screen.findViewById(id).performClick();
        settle();
        runServices();
    }

    private static StubServer current;

    /**
     * AppHost.settle, for screens with a running clock (the timer ticks each second, so the main
     * thread is never idle for long): runs until the app has made no new request to the server
     * for a while.
     */
    static void settle() {
        int quiet = 0;
        for (int round = 0; round < 400 && quiet < 10; round++) {
            int before = current.requests().size();
            org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle();
            startCommands(); // before the clock moves, as Android hands them on at once
            android.os.SystemClock.sleep(100);
            try {
                Thread.sleep(15);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                return;
            }
            quiet = current.requests().size() == before ? quiet + 1 : 0;
        }
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    private static final java.util.Map<String, android.app.Service> services = new java.util.HashMap<>();

    /**
     * The host's part for services: each service that the app started since is created once and
     * handed its start commands, as Android does; a stopped one is destroyed.
     */
    static void runServices() {
        startCommands();
        settle();
    }

    private static void startCommands() {
        org.robolectric.shadows.ShadowApplication host = org.robolectric.Shadows.shadowOf((android.app.Application) app());
        for (Intent intent; (intent = host.getNextStartedService()) != null; ) {
            String name = intent.getComponent().getClassName();
            android.app.Service service = services.get(name);
            try {
                if (service == null) {
                    service = org.robolectric.Robolectric.buildService(Class.forName(name).asSubclass(android.app.Service.class), intent).create().get();
                    services.put(name, service);
                }
            } catch (ClassNotFoundException e) {
                throw new IllegalStateException(e);
            }
            service.onStartCommand(intent, 0, 1);
        }
        for (Intent intent; (intent = host.getNextStoppedService()) != null; ) {
            android.app.Service service = services.remove(intent.getComponent().getClassName());
            if (service != null) service.onDestroy();
        }
    }

    /** The app's (and the server's) clock moves on by that many minutes, the services and screens ticking as they go. */
    static void minutesPass(int minutes) {
        runServices();
        org.pelrinia.stubserver.TimingEndpoints.clockMoves(current, minutes);
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMinutes(minutes));
        runServices();
    }

    /** A tap on the view of that id inside root (a pop-up's or a page's views). */
    static void touch(android.view.View root, int id) {
        touch(root.findViewById(id));
    }

    /** As StudyRoomTest taps (not yet at the launcher's size): the view of that id inside root, however laid out. */
    static void tap(android.view.View root, int id) {
        root.findViewById(id).performClick();
        settle();
        runServices();
    }

    /** A tap on the view, scrolled to, which the screen shows as it laid it out. */
    static void touch(android.view.View view) {
        org.junit.Assert.assertTrue(AppHost.onScreen(shown(view)));
        view.performClick();
        settle();
        runServices();
    }

    static Dialog lastDialog() {
        return ShadowDialog.getLatestDialog();
    }

    /** The text of the app's last toast (ToastView), or null. */
    static String lastToast() {
        if (ShadowToast.getLatestToast() == null) return null;
        return ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.toast_content_tv)).getText().toString();
    }
}
