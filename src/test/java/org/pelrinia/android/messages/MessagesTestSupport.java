package org.pelrinia.android.messages;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.io.IOException;

import org.melrodor.mvp.Account.Account;
import org.melrodor.mvp.Account.AccountManager;
import org.pelrinia.android.AppHost;
import org.pelrinia.android.R;
import org.pelrinia.android.module.Main.Activity.MainActivity;
import org.pelrinia.android.module.Main.Fragment.HomeMessageFragment;
import org.pelrinia.stubserver.StartEndpoints;
import org.pelrinia.stubserver.StubServer;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

/** The messages tests' setup: users, the one logged in, the messages tab, rows, toasts. */
final class MessagesTestSupport {
    private MessagesTestSupport() {
    }

    /** Registers the phone on the server (SMS log-in) and returns its account, without using it. */
    static Account register(StubServer server, String mobile) throws IOException {
        AppHost.request(server, "GET", "user/send_sms/" + mobile, "");
        String reply = AppHost.request(server, "POST", "user/sms_login",
                "mobile=" + mobile + "&code=" + StartEndpoints.smsCode(server, mobile));
        Gson gson = new Gson();
        return gson.fromJson(gson.fromJson(reply, JsonObject.class).get("result"), Account.class);
    }

    /** A call to the server as this user (a screen of another part makes it); the reply's result. */
    static JsonObject call(StubServer server, Account account, String path, String form) throws IOException {
        return new Gson().fromJson(AppHost.request(server, account.getAccess_token(), "POST", path, form), JsonObject.class);
    }

    /** The app's session becomes this user's, as log-in leaves it (the IM logs in too). */
    static void use(Account account) {
        AccountManager.getInstance(RuntimeEnvironment.getApplication()).saveAccountInfo(account);
        com.tencent.imsdk.v2.V2TIMManager.getInstance().login(account.getIm_id(), account.getIm_sign(), null);
        AppHost.settle();
    }

    /** The main screen as log-in opens it (MainActivity.show, code 0), on its messages tab. */
    static Activity messagesTab() {
        Activity main = AppHost.start(new Intent(RuntimeEnvironment.getApplication(), MainActivity.class).putExtra("code", 0));
        click(main, R.id.main_tab_msg);
        return main;
    }

    /** The messages page of the tab (its list of notices and chats). */
    static ViewGroup messageList(Activity main) {
        for (Fragment tab : ((FragmentActivity) main).getSupportFragmentManager().getFragments()) {
            if (!tab.isAdded()) continue;
            for (Fragment page : tab.getChildFragmentManager().getFragments()) {
                if (page instanceof HomeMessageFragment) {
                    return ((HomeMessageFragment) page).messageRecycler;
                }
            }
        }
        throw new AssertionError("the messages page is not shown");
    }

    static void click(Activity screen, int id) {
        click(screen.findViewById(id));
    }

    /** Taps the view after checking that it is on the screen as the screen lays it out. */
    static void click(View view) {
        assertTrue(shown(view));
        view.performClick();
        AppHost.settle();
    }

    /**
     * The back key on a screen: it pauses and stops, and the screen under it, which the host left
     * running when this one opened, pauses and comes back, as Android runs them.
     */
    static void back(Activity screen, Activity under) {
        ReflectionHelpers.callInstanceMethod(Activity.class, under, "performPause");
        ReflectionHelpers.callInstanceMethod(Activity.class, screen, "performPause");
        ReflectionHelpers.callInstanceMethod(Activity.class, under, "performResume",
                ClassParameter.from(boolean.class, false), ClassParameter.from(String.class, "back"));
        ReflectionHelpers.callInstanceMethod(Activity.class, screen, "performStop",
                ClassParameter.from(boolean.class, false), ClassParameter.from(String.class, "back"));
        AppHost.settle();
    }

    /** The text of the app's last toast (ToastView), or null. */
    static String lastToast() {
        if (ShadowToast.getLatestToast() == null) return null;
        return ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.toast_content_tv)).getText().toString();
    }

    /** The row of a list that shows this text, on the screen: the list is scrolled down to it as a user would. */
    static View rowWith(ViewGroup list, String text) {
        for (int turn = 0; turn < 20; turn++) {
            for (int i = 0; i < list.getChildCount(); i++) {
                View row = list.getChildAt(i);
                if (texts(row).contains(text) && shown(row)) return row;
            }
            if (!list.canScrollVertically(1)) break;
            list.scrollBy(0, list.getHeight() / 2);
            AppHost.settle();
        }
        throw new AssertionError("no row on the screen shows " + text + " in:\n" + texts(list));
    }

    /** All the texts a view tree shows on the screen, joined by newlines. */
    static String texts(View view) {
        StringBuilder out = new StringBuilder();
        if (view instanceof TextView && shown(view)) out.append(((TextView) view).getText()).append('\n');
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) out.append(texts(((ViewGroup) view).getChildAt(i)));
        }
        return out.toString();
    }

    /** The messages tab's badge, as the main screen shows it. */
    static String badge(Activity main) {
        TextView badge = main.findViewById(R.id.main_msg_unread);
        assertTrue(shown(badge));
        return badge.getText().toString();
    }

    /** On the screen as laid out, and not hidden (a hidden view keeps the place it was last laid out at). */
    static boolean shown(View view) {
        return view.isShown() && AppHost.onScreen(view);
    }
}
