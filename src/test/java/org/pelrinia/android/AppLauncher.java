package org.pelrinia.android;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.pelrinia.stubserver.StubServer;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

/**
 * The start command (README): starts the stand-in server, points the app at it, launches the
 * app's launcher screen as Android would (the application from the manifest first), follows the
 * screens it opens and saves a screenshot of each under target/screens.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class AppLauncher {
    @Test
    public void start() throws Exception {
        StubServer server = AppHost.startServer();
        File dir = new File("target/screens");
        try {
            Context app = RuntimeEnvironment.getApplication();
            Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
            Activity screen = AppHost.start(launch);
            Dialog shown = null;
            for (int n = 1; screen != null && n <= 10; n++) {
                String name = String.format("%02d-%s", n, screen.getClass().getSimpleName());
                System.out.println("screen " + n + ": " + screen.getClass().getName() + " -> "
                        + AppHost.screenshot(screen, dir, name));
                Dialog dialog = ShadowDialog.getLatestDialog();
                if (dialog != null && dialog != shown && dialog.isShowing()) {
                    shown = dialog;
                    System.out.println("  dialog: " + dialog.getClass().getName() + " -> "
                            + AppHost.screenshot(dialog, dir, name + "-dialog"));
                }
                screen = AppHost.follow(screen);
            }
        } finally {
            server.stop();
        }
    }
}
