// Stand-in for com.hjq.permissions.XXPermissions (a runtime-permission library, not served by any
// reachable registry). with(context).permission(...).request(callback) checks each permission
// with ContextCompat.checkSelfPermission, asks Android for the missing ones through a headless
// fragment (when the context is a FragmentActivity) and reports the granted and the denied ones.
// MANAGE_EXTERNAL_STORAGE is the all-files access of Android 11 and later (granted only in the
// system settings, so a missing one is reported as "never"), and the storage permissions before.
// startPermissionActivity opens the settings page where the user grants them.
package com.hjq.permissions;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.Settings;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public final class XXPermissions {

    private static int nextRequestCode = 1;

    private final Context context;
    private final List<String> permissions = new ArrayList<>();

    private XXPermissions(Context context) {
        this.context = context;
    }

    public static XXPermissions with(Context context) {
        return new XXPermissions(context);
    }

    public XXPermissions permission(String... names) {
        for (String name : names) {
            if (!permissions.contains(name)) {
                permissions.add(name);
            }
        }
        return this;
    }

    public void request(OnPermissionCallback callback) {
        List<String> toAsk = new ArrayList<>();
        for (String permission : permissions) {
            if (!isGranted(context, permission) && !isAllFilesAccess(permission)) {
                toAsk.addAll(runtimeNames(permission));
            }
        }
        FragmentActivity activity = fragmentActivity(context);
        if (toAsk.isEmpty() || activity == null || activity.isFinishing()) {
            report(callback);
            return;
        }
        RequestFragment fragment = new RequestFragment();
        fragment.owner = this;
        fragment.callback = callback;
        fragment.names = toAsk.toArray(new String[0]);
        fragment.requestCode = nextRequestCode++ & 0xFF;
        activity.getSupportFragmentManager().beginTransaction().add(fragment, null).commitAllowingStateLoss();
    }

    /** Reports the state of every requested permission as it is now. */
    private void report(OnPermissionCallback callback) {
        List<String> granted = new ArrayList<>();
        List<String> denied = new ArrayList<>();
        boolean never = false;
        Activity activity = activity(context);
        for (String permission : permissions) {
            if (isGranted(context, permission)) {
                granted.add(permission);
                continue;
            }
            denied.add(permission);
            if (isAllFilesAccess(permission)) {
                never = true;
            } else if (activity != null) {
                for (String name : runtimeNames(permission)) {
                    if (ContextCompat.checkSelfPermission(context, name) != PackageManager.PERMISSION_GRANTED
                            && !activity.shouldShowRequestPermissionRationale(name)) {
                        never = true;
                    }
                }
            }
        }
        if (callback == null) {
            return;
        }
        if (!granted.isEmpty()) {
            callback.onGranted(granted, denied.isEmpty());
        }
        if (!denied.isEmpty()) {
            callback.onDenied(denied, never);
        }
    }

    private static boolean isAllFilesAccess(String permission) {
        return Permission.MANAGE_EXTERNAL_STORAGE.equals(permission) && Build.VERSION.SDK_INT >= 30;
    }

    /** The names asked of Android for a permission. */
    private static List<String> runtimeNames(String permission) {
        if (Permission.MANAGE_EXTERNAL_STORAGE.equals(permission) && Build.VERSION.SDK_INT < 30) {
            return Arrays.asList(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        }
        return Arrays.asList(permission);
    }

    public static boolean isGranted(Context context, String permission) {
        if (isAllFilesAccess(permission)) {
            try {
                return Environment.isExternalStorageManager();
            } catch (RuntimeException e) {
                // No initial application (as under the JVM): Android's answer for the app op at
                // its default, the permission itself (not granted until the user grants it)
                return context.checkCallingOrSelfPermission(permission) == PackageManager.PERMISSION_GRANTED;
            }
        }
        for (String name : runtimeNames(permission)) {
            if (ContextCompat.checkSelfPermission(context, name) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    public static void startPermissionActivity(Context context, List<String> permissions) {
        Uri packageUri = Uri.parse("package:" + context.getPackageName());
        Intent intent;
        if (Build.VERSION.SDK_INT >= 30 && permissions != null
                && permissions.contains(Permission.MANAGE_EXTERNAL_STORAGE)) {
            intent = new Intent(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION, packageUri);
        } else {
            intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, packageUri);
        }
        if (activity(context) == null) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    private static Activity activity(Context context) {
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }

    private static FragmentActivity fragmentActivity(Context context) {
        Activity activity = activity(context);
        return activity instanceof FragmentActivity ? (FragmentActivity) activity : null;
    }

    /** Asks Android for the missing permissions and reports once the user has answered. */
    public static final class RequestFragment extends Fragment {
        XXPermissions owner;
        OnPermissionCallback callback;
        String[] names;
        int requestCode;
        private boolean asked;

        @Override
        public void onResume() {
            super.onResume();
            if (owner == null) {
                // Recreated by the system without its request: nothing to report to.
                getParentFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
                return;
            }
            if (!asked) {
                asked = true;
                requestPermissions(names, requestCode);
            }
        }

        @Override
        public void onRequestPermissionsResult(int code, String[] permissions, int[] grantResults) {
            if (code != requestCode || owner == null) {
                return;
            }
            XXPermissions request = owner;
            owner = null;
            getParentFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
            request.report(callback);
        }
    }
}
