package org.pelrinia.android.groups;

import android.Manifest;
import android.app.Activity;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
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
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The group tests' setup: users registered on the stand-in server, the one logged in, screens, toasts. */
final class GroupsTestSupport {
    private GroupsTestSupport() {
    }

    /** Registers the phone on the server (SMS log-in) and returns its account, without using it. */
    static Account register(StubServer server, String mobile) throws IOException {
        AppHost.request(server, "GET", "user/send_sms/" + mobile, "");
        String reply = AppHost.request(server, "POST", "user/sms_login",
                "mobile=" + mobile + "&code=" + StartEndpoints.smsCode(server, mobile));
        Gson gson = new Gson();
        return gson.fromJson(gson.fromJson(reply, JsonObject.class).get("result"), Account.class);
    }

    /** A call to the stand-in server as this user (a screen of another part makes it); the reply. */
    static String post(StubServer server, Account account, String path, String form) throws IOException {
        return AppHost.request(server, account.getAccess_token(), "POST", path, form);
    }

    /** The reply's msg of such a call. */
    static String call(StubServer server, Account account, String path, String form) throws IOException {
        return new Gson().fromJson(post(server, account, path, form), JsonObject.class).get("msg").getAsString();
    }

    /** The app's session becomes this user's, as log-in leaves it (the IM logs in too). */
    static void use(Account account) {
        forgetFileProviderRoots();
        AccountManager.getInstance(RuntimeEnvironment.getApplication()).saveAccountInfo(account);
        com.tencent.imsdk.v2.V2TIMManager.getInstance().login(account.getIm_id(), account.getIm_sign(), null);
        AppHost.settle();
    }

    /**
     * FileProvider keeps the storage roots it read first for the whole process, while each test
     * has its own storage folders: forgotten, so that they are read again for this test.
     */
    static void forgetFileProviderRoots() {
        try {
            java.lang.reflect.Field cache = androidx.core.content.FileProvider.class.getDeclaredField("sCache");
            cache.setAccessible(true);
            ((java.util.Map<?, ?>) cache.get(null)).clear();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Storage and camera granted, as the user grants them when asked. */
    static void grantPermissions() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        AppHost.grantAllFilesAccess();
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
    }

    /** The app started with this user's session: the splash leads to the main screen. */
    static Activity main(Account account) {
        use(account);
        android.content.Context app = RuntimeEnvironment.getApplication();
        org.pelrinia.android.Base.AppConfig.getInstance(app).setWelcomeShowedVerNum(1);
        return AppHost.follow(AppHost.start(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName())));
    }

    /** The messages tab tapped and its pager its tab title tapped (1 buddies, 2 groups); that page's view, as shown. */
    static View messagesPage(Activity main, int page) {
        click(main, R.id.main_tab_msg);
        tapTitle(main, (View) ((net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator)
                ((ViewGroup) main.findViewById(R.id.home_msg_tablayout)).getChildAt(0)).getPagerTitleView(page));
        androidx.viewpager.widget.ViewPager pager = main.findViewById(R.id.home_msg_viewpager);
        View view = ((androidx.fragment.app.FragmentPagerAdapter) pager.getAdapter()).getItem(page).getView();
        assertTrue(AppHost.onScreen(view));
        return view;
    }

    /** The user's group as the app opens it: the messages tab's group page, its tile in "my groups". */
    static Activity groupScreen(Account account, String name) {
        Activity main = main(account);
        tap(rowWith((ViewGroup) messagesPage(main, 2).findViewById(R.id.my_crowd_list_recyclerview), name));
        return AppHost.follow(main);
    }

    /** The user's group notices as the app opens them: the messages tab's messages page, its "群通知" row. */
    static Activity groupNotices(Account account) {
        Activity main = main(account);
        tap(rowWith((ViewGroup) messagesPage(main, 0).findViewById(R.id.message_recycler), "群通知"));
        return AppHost.follow(main);
    }

    /** The group screen's settings button, then one of the settings rows; the screen it opens. */
    static Activity fromSettings(Activity group, int row) {
        click(group, R.id.study_crowd_setting_lay);
        Activity settings = AppHost.follow(group);
        click(settings, row);
        return AppHost.follow(settings);
    }

    static void type(Activity screen, int id, String text) {
        assertTrue(AppHost.onScreen(shown(screen.findViewById(id))));
        ((TextView) screen.findViewById(id)).setText(text);
    }

    static void click(Activity screen, int id) {
        tap(screen.findViewById(id));
    }

    /** The view, its screen's list or scroll view scrolled down as a user scrolls it till the view shows whole. */
    static View shown(View view) {
        android.graphics.Rect seen = new android.graphics.Rect();
        for (int turn = 0; turn < 30 && !(view.getGlobalVisibleRect(seen) && seen.height() == view.getHeight()); turn++) {
            View scroller = view;
            while (!scroller.canScrollVertically(1) && scroller.getParent() instanceof View) scroller = (View) scroller.getParent();
            if (!scroller.canScrollVertically(1)) break;
            scroller.scrollBy(0, scroller.getHeight() / 2);
            AppHost.settle();
        }
        return view;
    }

    /** A tap on a view that shows on its screen (scrolled to). */
    static void tap(View view) {
        shown(view);
        assertTrue(AppHost.onScreen(view));
        view.performClick();
        AppHost.settle();
    }

    /** A pager's tab title tapped, the page slid in: its text is drawn, its height 0 on this host (no font metrics), so it is in the window, as wide as its text. */
    static void tapTitle(Activity screen, View title) {
        int[] at = new int[2];
        title.getLocationInWindow(at);
        View window = screen.getWindow().getDecorView();
        assertTrue(title.isShown() && title.getWidth() > 0 && at[0] >= 0 && at[0] + title.getWidth() <= window.getWidth()
                && at[1] >= 0 && at[1] < window.getHeight());
        title.performClick();
        AppHost.frames(screen);
    }

    static String text(Activity screen, int id) {
        assertTrue(AppHost.onScreen(shown(screen.findViewById(id))));
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /** The text of the app's last toast (ToastView), or null. */
    static String lastToast() {
        if (ShadowToast.getLatestToast() == null) return null;
        return ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.toast_content_tv)).getText().toString();
    }

    /** The row of a list that shows this text, on screen: a list scrolls down as a user scrolls it till the row shows. */
    static View rowWith(ViewGroup list, String text) {
        for (int turn = 0; turn < 30; turn++) {
            for (int i = 0; i < list.getChildCount(); i++) {
                View row = list.getChildAt(i);
                // scrolled to, it still shows the text (the list may have been bound again meanwhile)
                if (texts(row).contains(text) && AppHost.onScreen(shown(row)) && texts(row).contains(text)) return row;
            }
            if (!list.canScrollVertically(1)) break;
            list.scrollBy(0, list.getHeight() / 2);
            AppHost.settle();
        }
        throw new AssertionError("no row on screen shows " + text + ": " + texts(list));
    }

    /** All the texts a view tree shows, joined by newlines. */
    static String texts(View view) {
        StringBuilder out = new StringBuilder();
        if (view instanceof TextView) out.append(((TextView) view).getText()).append('\n');
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) out.append(texts(((ViewGroup) view).getChildAt(i)));
        }
        return out.toString();
    }
}
