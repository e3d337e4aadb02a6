package org.pelrinia.android;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AppOpsManager;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.os.Process;
import android.os.SystemClock;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Calendar;
import java.util.TimeZone;

import okhttp3.OkHttpClient;

import org.melrodor.mvp.net.XApi;
import org.pelrinia.android.Base.AppConfig;
import org.pelrinia.stubserver.StubServer;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;

/**
 * The host's part, for the start command and the tests: the stand-in server with the app pointed
 * at it, screens started as Android starts them, waiting while the app's requests are answered,
 * and screenshots.
 */
public final class AppHost {
    private AppHost() {
    }

    /** Starts the stand-in server and points the app's API setting at it. */
    public static StubServer startServer() throws IOException {
        StubServer server = StubServer.start();
        AppConfig.setBaseUrl(server.baseUrl());
        return server;
    }

    /** A request to the stand-in server from outside the app (a test's own setup); its reply. */
    public static String request(StubServer server, String method, String path, String form) throws IOException {
        return request(server, null, method, path, form);
    }

    /** The same as a logged-in user: with the access token that the app sends (none when null). */
    public static String request(StubServer server, String token, String method, String path, String form) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(server.baseUrl() + path).openConnection();
        connection.setRequestMethod(method);
        if (token != null) {
            connection.setRequestProperty("access-token", token);
        }
        if (!form.isEmpty()) {
            connection.setDoOutput(true);
            try (OutputStream out = connection.getOutputStream()) {
                out.write(form.getBytes("UTF-8"));
            }
        }
        ByteArrayOutputStream reply = new ByteArrayOutputStream();
        try (InputStream in = connection.getInputStream()) {
            byte[] buffer = new byte[4096];
            for (int n; (n = in.read(buffer)) > 0; ) {
                reply.write(buffer, 0, n);
            }
        }
        return reply.toString("UTF-8");
    }

    /** Creates, starts and shows the activity that the intent names, or that answers its action. */
    public static Activity start(Intent intent) {
        try {
            String name = intent.getComponent() != null ? intent.getComponent().getClassName()
                    : RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(intent, 0).activityInfo.name;
            Class<? extends Activity> type = Class.forName(name).asSubclass(Activity.class);
            // as on a device, a screen that the manifest doesn't declare can't be opened
            RuntimeEnvironment.getApplication().getPackageManager().getActivityInfo(new ComponentName(RuntimeEnvironment.getApplication(), type), 0);
            Activity activity = Robolectric.buildActivity(type, intent).setup().get();
            settle();
            return activity;
        } catch (ClassNotFoundException | PackageManager.NameNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The screen that this one opened last, started; null when it opened none. */
    public static Activity follow(Activity from) {
        Intent next = shadowOf(from).getNextStartedActivity();
        return next == null ? null : start(next);
    }

    /** All-files access, as the user grants it in the settings that the app opens, and the device's shared storage. */
    public static void grantAllFilesAccess() {
        RuntimeEnvironment.getApplication().getSystemService(AppOpsManager.class).setMode(AppOpsManager.OPSTR_MANAGE_EXTERNAL_STORAGE,
                Process.myUid(), RuntimeEnvironment.getApplication().getPackageName(), AppOpsManager.MODE_ALLOWED);
        ShadowEnvironment.addExternalDir("sdcard");
    }

    /**
     * Runs the main thread's queue until the app's requests (made on background threads) are
     * answered and nothing is left to do for a while; the app's clock moves on as it goes.
     */
    public static void settle() {
        int quiet = 0;
        long answerBy = System.currentTimeMillis() + 5000; // a request held longer (a test's latch) is left to come
        for (int round = 0; round < 400 && quiet < 10; round++) {
            boolean waiting = awaitingAnswer() && System.currentTimeMillis() < answerBy; // the app's clock waits with it
            boolean idle = shadowOf(Looper.getMainLooper()).isIdle() && !waiting;
            shadowOf(Looper.getMainLooper()).idle();
            if (!waiting) SystemClock.sleep(100);
            quiet = idle ? quiet + 1 : 0;
            try {
                Thread.sleep(15);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                return;
            }
        }
    }

    /** Whether the app's API client has a request out (on a busy machine an answer can take longer than a quiet spell). */
    private static boolean awaitingAnswer() {
        try {
            Field client = XApi.class.getDeclaredField("client");
            client.setAccessible(true);
            OkHttpClient api = (OkHttpClient) client.get(null);
            return api != null && api.dispatcher().runningCallsCount() > 0;
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * The server and the app count by the calendar day (check-ins, a week's or a year's records): a
     * test that would run across midnight starts in the new day.
     */
    public static void awayFromMidnight() throws InterruptedException {
        Calendar now = Calendar.getInstance();
        Calendar midnight = (Calendar) now.clone();
        midnight.add(Calendar.DATE, 1);
        midnight.set(Calendar.HOUR_OF_DAY, 0);
        midnight.set(Calendar.MINUTE, 0);
        midnight.set(Calendar.SECOND, 1);
        long left = midnight.getTimeInMillis() - now.getTimeInMillis();
        if (left < 180000) Thread.sleep(left);
    }

    /**
     * Puts the device in a zone of the time-zone database (Etc/GMT...) where it is now the given hour, which
     * android.text.format.Time reads too (clockReads' GMT+hh:mm zones it takes for UTC); the date may differ from UTC's.
     */
    public static void itIsNow(int hour) {
        int offset = Math.floorMod(hour - Calendar.getInstance(TimeZone.getTimeZone("UTC")).get(Calendar.HOUR_OF_DAY) + 12, 24) - 12;
        TimeZone.setDefault(TimeZone.getTimeZone("Etc/GMT" + (offset > 0 ? "-" : "+") + Math.abs(offset)));
    }

    /** Puts the phone in the time zone where its clock reads the hour, on the UTC date. */
    public static void clockReads(int hour) {
        int utcHour = Calendar.getInstance(TimeZone.getTimeZone("UTC")).get(Calendar.HOUR_OF_DAY);
        TimeZone.setDefault(TimeZone.getTimeZone(String.format("GMT%+03d:00", hour - utcHour)));
    }

    /** Whether the view shows as its screen laid it out: it has a size and some of it is in the window. */
    public static boolean onScreen(View view) {
        return view.getWidth() > 0 && view.getHeight() > 0 && view.getGlobalVisibleRect(new android.graphics.Rect());
    }

    /** A finger drawn down or up the window at x, from fromY to toY in ten moves, as a user swipes. */
    public static void swipe(View window, int x, int fromY, int toY) {
        long t = SystemClock.uptimeMillis();
        window.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, fromY, 0));
        for (int k = 1; k <= 10; k++) {
            window.dispatchTouchEvent(MotionEvent.obtain(t, t + k * 50, MotionEvent.ACTION_MOVE, x, fromY + (toY - fromY) * k / 10, 0));
        }
        window.dispatchTouchEvent(MotionEvent.obtain(t, t + 1000, MotionEvent.ACTION_UP, x, toY, 0));
    }

    /** A finger drawn from the top of a list down to the window's bottom, as a user pulls it to refresh it; then the app's work done. */
    public static void pullDown(View list) {
        android.graphics.Rect shown = new android.graphics.Rect();
        org.junit.Assert.assertTrue("not on screen: " + list, list.getGlobalVisibleRect(shown));
        View window = list.getRootView();
        swipe(window, window.getWidth() / 2, shown.top + 20, window.getHeight() - 20);
        settle();
    }

    /**
     * The host draws no frames: the app's work done, then the screen drawn twice, as a device draws
     * frames, so that what the screen animates from its drawing (a pager's page slide) ends.
     */
    public static void frames(Activity screen) {
        settle();
        View window = screen.getWindow().getDecorView();
        for (int i = 0; i < 2; i++) {
            window.draw(new Canvas(Bitmap.createBitmap(window.getWidth(), window.getHeight(), Bitmap.Config.ARGB_8888)));
        }
        settle();
    }

    /** Saves what the screen shows as dir/name.png. */
    public static File screenshot(Activity activity, File dir, String name) throws IOException {
        return draw(activity.getWindow().getDecorView(), dir, name);
    }

    public static File screenshot(Dialog dialog, File dir, String name) throws IOException {
        return draw(dialog.getWindow().getDecorView(), dir, name);
    }

    private static File draw(View view, File dir, String name) throws IOException {
        DisplayMetrics metrics = view.getResources().getDisplayMetrics();
        if (view.getWidth() == 0 || view.getHeight() == 0) {
            view.measure(View.MeasureSpec.makeMeasureSpec(metrics.widthPixels, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(metrics.heightPixels, View.MeasureSpec.AT_MOST));
            view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
        }
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, view.getWidth()), Math.max(1, view.getHeight()), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        dir.mkdirs();
        File file = new File(dir, name + ".png");
        try (OutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }
}
