package org.pelrinia.android.rooms;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.tencent.imsdk.v2.V2TIMManager;

import java.io.IOException;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.function.BooleanSupplier;

import org.melrodor.mvp.Account.Account;
import org.melrodor.mvp.Account.AccountManager;
import org.pelrinia.android.AppHost;
import org.pelrinia.android.R;
import org.pelrinia.android.module.Main.Activity.MainActivity;
import org.pelrinia.android.module.Main.Fragment.HomeFragment;
import org.pelrinia.android.module.Room.Activity.RoomLiveActivity;
import org.pelrinia.stubserver.StartEndpoints;
import org.pelrinia.stubserver.StubServer;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The Rooms tests' setup: a user logged in through the stand-in server, the way in, dialogs, toasts. */
final class RoomsTestSupport {
    private RoomsTestSupport() {
    }

    /** Logs the phone in by SMS on the server and keeps its session as the app does. */
    static Account logIn(StubServer server, String mobile) throws IOException {
        AppHost.request(server, "GET", "user/send_sms/" + mobile, "");
        String reply = AppHost.request(server, "POST", "user/sms_login",
                "mobile=" + mobile + "&code=" + StartEndpoints.smsCode(server, mobile));
        Gson gson = new Gson();
        Account account = gson.fromJson(gson.fromJson(reply, JsonObject.class).get("result"), Account.class);
        use(account);
        return account;
    }

    /** The app's session becomes this user's, as log-in leaves it (the IM logs in too). */
    static void use(Account account) {
        AccountManager.getInstance(RuntimeEnvironment.getApplication()).saveAccountInfo(account);
        V2TIMManager.getInstance().login(account.getIm_id(), account.getIm_sign(), null);
    }

    /** The main screen, its home tab's header button to the study rooms: the room list. */
    static Activity openRoomList() {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.RECORD_AUDIO);
        Activity main = AppHost.start(new Intent(app, MainActivity.class));
        View home = fragment(main, HomeFragment.class).getView();
        click(home.getRootView().findViewById(R.id.home_jump_room));
        return AppHost.follow(main);
    }

    static Fragment fragment(Activity activity, Class<? extends Fragment> type) {
        for (Fragment f : ((FragmentActivity) activity).getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) return f;
            for (Fragment child : f.getChildFragmentManager().getFragments()) {
                if (type.isInstance(child)) return child;
            }
        }
        throw new AssertionError(type.getSimpleName() + " is not shown");
    }

    /** The rooms and screens entered, to end each as Android does once it has finished (destroy). */
    private static final Map<Activity, ActivityController<? extends Activity>> entered = new WeakHashMap<>();

    /** The screen that this one opened last, started as AppHost.follow starts it, and kept to be destroyed. */
    static Activity open(Activity from) throws ClassNotFoundException {
        Intent next = shadowOf(from).getNextStartedActivity();
        ActivityController<? extends Activity> screen = Robolectric.buildActivity(
                Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup();
        entered.put(screen.get(), screen);
        AppHost.settle();
        return screen.get();
    }

    /** The room the app opened from this screen, run until it has joined its chat (its welcome line). */
    static Activity enterRoom(Activity from) {
        Intent next = shadowOf(from).getNextStartedActivity();
        org.junit.Assert.assertEquals(RoomLiveActivity.class.getName(), next.getComponent().getClassName());
        ActivityController<RoomLiveActivity> room = Robolectric.buildActivity(RoomLiveActivity.class, next).setup();
        Activity live = room.get();
        entered.put(live, room);
        RecyclerView chat = live.findViewById(R.id.room_live_chat_recyclerview);
        until(() -> chat.getAdapter() != null && chat.getAdapter().getItemCount() > 0);
        return live;
    }

    /** Android's end of a finished room or screen entered with enterRoom or open: paused, stopped and destroyed. */
    static void destroy(Activity live) {
        entered.remove(live).pause().stop().destroy();
    }

    /**
     * Runs the app's main thread and clock, as AppHost.settle does, until the condition holds: in a
     * live room the once-a-second timers never let the app go quiet, so settle would run its longest.
     */
    static void until(BooleanSupplier done) {
        for (int round = 0; round < 400 && !done.getAsBoolean(); round++) {
            shadowOf(Looper.getMainLooper()).idle();
            SystemClock.sleep(100);
            try {
                Thread.sleep(15);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                return;
            }
        }
    }

    /** A tap on the view as its screen shows it, and what the main thread does with it at once (a server's answer is waited for with until). */
    static void tap(View view) {
        org.junit.Assert.assertTrue(AppHost.onScreen(view));
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A tap on the view as its screen shows it, and the app's work settled. */
    static void click(View view) {
        org.junit.Assert.assertTrue(AppHost.onScreen(view));
        view.performClick();
        AppHost.settle();
    }

    /** Opens a room's typing bar (the live room's or the Q&A room's), types the line and sends it. */
    static void say(Activity room, String line) {
        tap(room.findViewById(R.id.living_chat_send_msg));
        type(room.findViewById(R.id.living_chat_input_edit), line);
        tap(room.findViewById(R.id.living_chat_input_send));
    }

    /** Types the text into a field as its screen shows it. */
    static void type(View field, String text) {
        org.junit.Assert.assertTrue(AppHost.onScreen(field));
        ((EditText) field).setText(text);
    }

    static void click(Dialog dialog, int id) {
        click(dialog.getWindow().getDecorView().findViewById(id));
    }

    static Dialog lastDialog() {
        return ShadowDialog.getLatestDialog();
    }

    static String text(Dialog dialog, int id) {
        return text(dialog.findViewById(id));
    }

    /** The text of a TextView as its screen shows it. */
    static String text(View view) {
        org.junit.Assert.assertTrue(AppHost.onScreen(view));
        return ((TextView) view).getText().toString();
    }

    /** All the texts a view tree shows on the screen as the screen lays it out, one a line. */
    static String texts(View view) {
        StringBuilder out = new StringBuilder();
        collect(view, out);
        return out.toString();
    }

    private static void collect(View view, StringBuilder out) {
        if (view instanceof TextView && AppHost.onScreen(view)) out.append(((TextView) view).getText()).append('\n');
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) collect(((ViewGroup) view).getChildAt(i), out);
        }
    }

    /** A room list's row: its four seats stand side by side, and at least three such rows fit the list. */
    static void seatsSideBySide(RecyclerView rooms) {
        View row = rooms.getChildAt(0);
        org.junit.Assert.assertTrue(row.getHeight() + " " + rooms.getHeight(), row.getHeight() * 3 <= rooms.getHeight());
        int[] seats = {R.id.member_avater1, R.id.member_avater2, R.id.member_avater3, R.id.member_avater4};
        for (int i = 1; i < seats.length; i++) {
            View before = row.findViewById(seats[i - 1]), seat = row.findViewById(seats[i]);
            org.junit.Assert.assertTrue(AppHost.onScreen(seat) && seat.getTop() == before.getTop() && seat.getLeft() >= before.getRight());
        }
    }

    /** The text of the app's last toast (ToastView), or null. */
    static String lastToast() {
        if (ShadowToast.getLatestToast() == null) return null;
        return ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.toast_content_tv)).getText().toString();
    }
}
