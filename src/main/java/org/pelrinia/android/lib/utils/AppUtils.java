/*
 * Queries the package manager for installed and launchable apps, for the home-screen app and for a
 * single package's icon and label, and starts apps by package name. getAppList and
 * getNewDefaultAppList share one path: the home app from getLauncherPackageName goes first, then
 * each package with a launcher activity is added once. getNewDefaultAppList also keeps only the
 * packages isDefaultApp accepts and marks every entry as whitelisted. All methods are static and
 * keep no state, so each call asks the package manager again.
 */
package org.pelrinia.android.lib.utils;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.drawable.Drawable;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.pelrinia.android.lib.widget.ToastView;
import org.pelrinia.android.module.Timing.Model.AppWhiteListResult;

public class AppUtils {

    public static List<ApplicationInfo> getInstalledApp(Context context) {
        PackageManager packageManager = context.getPackageManager();
        // GET_UNINSTALLED_PACKAGES also returns apps that were removed but kept their data, so the
        // list can include packages that cannot be launched.
        List<ApplicationInfo> list = packageManager.getInstalledApplications(PackageManager.GET_UNINSTALLED_PACKAGES);
        return list;
    }

    /**
     * Returns true only when the package has a launch intent and the activity starts. A package
     * with no launcher entry gives false with no toast, while ActivityNotFoundException shows a
     * toast and also gives false.
     */
    public static boolean launchApp(Context context, PackageManager packageManager, String packageName) {
        Intent startActivity = packageManager.getLaunchIntentForPackage(packageName);
        if (startActivity != null) {
            try {
                context.startActivity(startActivity);
                return true;
            } catch (ActivityNotFoundException e) {
                ToastView.toast(context, "Applicatin not found");
                e.printStackTrace();
                return false;
            }
        }
        return false;
    }

    public static List<AppWhiteListResult> getAppList(Context ctx) {

        // MAIN plus LAUNCHER matches every activity shown in the app drawer. One package can match
        // several times, which is why hs removes duplicates by package name.
        Intent mainIntent = new Intent(Intent.ACTION_MAIN, null);
        mainIntent.addCategory(Intent.CATEGORY_LAUNCHER);


        final PackageManager pm = ctx.getPackageManager();
        //get a list of applications in the phone that can be launched
        List<ResolveInfo> resommintInfos = pm.queryIntentActivities(mainIntent, 0);

        // Create a List of Application
        List<AppWhiteListResult> myAppList = new ArrayList<AppWhiteListResult>();
        Set<String> hs = new HashSet<>();

        // Add Launcher by Default
        if (getLauncherPackageName(ctx) != null) {

            // getLauncherPackageName is called a second time here, so the home intent is resolved
            // twice; the result is the home app's activity info.
            ActivityInfo launcherPackage = getLauncherPackageName(ctx);
            AppWhiteListResult appLauncher = new AppWhiteListResult();
            appLauncher.setPackageName(launcherPackage.packageName);

            String launcherAppName = launcherPackage.loadLabel(ctx.getPackageManager()).toString();
            appLauncher.setAppName(launcherAppName);

            myAppList.add(appLauncher);
        }

        for (int i = 0; i < resommintInfos.size(); i++) {
            ResolveInfo resolveInfo = resommintInfos.get(i);
            ApplicationInfo applicationInfo = resolveInfo.activityInfo.applicationInfo;
            // hs.add returns false for a package already seen, so each package appears once. The
            // home app's package is not put in hs, so if it also has a launcher activity it is
            // listed a second time.
            if (true == hs.add(applicationInfo.packageName)) {

                AppWhiteListResult app = new AppWhiteListResult();
                app.setPackageName(applicationInfo.packageName);

                String appName = applicationInfo.loadLabel(ctx.getPackageManager()).toString();
                app.setAppName(appName);

                myAppList.add(app);
            }
        }

        return myAppList;
    }

    /**
     * Returns the ActivityInfo of the default home activity, not just a name. When no default home
     * app is chosen, resolution falls back to the system chooser in package "android", which this
     * method turns into null so callers treat it as no launcher.
     */
    public static ActivityInfo getLauncherPackageName(Context context) {
        // get Launcher Application
        final Intent intent = new Intent(Intent.ACTION_MAIN);
        intent.addCategory(Intent.CATEGORY_HOME);
        final ResolveInfo res = context.getPackageManager().resolveActivity(
                intent, 0);

        // if null return null
        if (res.activityInfo == null) return null;

        // if launcher "Android" return null
        if (res.activityInfo.packageName.equals("android")) return null;

        return res.activityInfo;
    }


    //获取默认不允许关闭的应用.
    public static List<AppWhiteListResult> getNewDefaultAppList(Context ctx) {

        Intent mainIntent = new Intent(Intent.ACTION_MAIN, null);
        mainIntent.addCategory(Intent.CATEGORY_LAUNCHER);


        final PackageManager pm = ctx.getPackageManager();
        //get a list of applications in the phone that can be launched
        List<ResolveInfo> resommintInfos = pm.queryIntentActivities(mainIntent, 0);

        // Create a List of Application
        List<AppWhiteListResult> myAppList = new ArrayList<AppWhiteListResult>();
        Set<String> hs = new HashSet<>();

        // Add Launcher by Default
        if (getLauncherPackageName(ctx) != null) {

            ActivityInfo launcherPackage = getLauncherPackageName(ctx);
            AppWhiteListResult appLauncher = new AppWhiteListResult();
            appLauncher.setPackageName(launcherPackage.packageName);

            String launcherAppName = launcherPackage.loadLabel(ctx.getPackageManager()).toString();
            appLauncher.setAppName(launcherAppName);

            appLauncher.setWhiteList(true);

            myAppList.add(appLauncher);
        }

        for (int i = 0; i < resommintInfos.size(); i++) {
            ResolveInfo resolveInfo = resommintInfos.get(i);
            ApplicationInfo applicationInfo = resolveInfo.activityInfo.applicationInfo;
            // The filter runs before the duplicate check, so hs only holds packages that passed
            // isDefaultApp.
            if (true == isDefaultApp(ctx, applicationInfo.packageName)) {
                if (true == hs.add(applicationInfo.packageName)) {

                    AppWhiteListResult app = new AppWhiteListResult();
                    app.setPackageName(applicationInfo.packageName);

                    String appName = applicationInfo.loadLabel(ctx.getPackageManager()).toString();
                    app.setAppName(appName);

                    app.setWhiteList(true);

                    myAppList.add(app);
                }
            }
        }

        return myAppList;
    }

    /**
     * Matches on the last dot-separated segment. "com.android.deskclock" gives "deskclock" and is
     * accepted, and "com.example.notepad" gives "notepad", which passes the "note" contains-check.
     * A name with no dot is compared whole, and the calling app's own package is always accepted.
     */
    private static boolean isDefaultApp(Context context, String packageName) {
        String[] strs = packageName.split("\\.");
        String appName = strs[strs.length - 1];

        // This application itself
        if (packageName.equals(context.getPackageName())) {
            return true;
        }

        // Common system applications, matched by the last package name segment
        if (appName.equals("mms")) {
            return true;
        }
        if (appName.equals("calendar")) {
            return true;
        }
        if (appName.equals("contacts")) {
            return true;
        }
        if (appName.contains("weather")) {
            return true;
        }
        if (appName.equals("calculator")) {
            return true;
        }

        if (appName.equals("deskclock")) {
            return true;
        }
        if (appName.contains("note")) {
            return true;
        }
        return false;
    }

    /**
     * Returns null when the package is not installed or its icon fails to load; the exception is
     * only logged.
     */
    public static Drawable getAppIcon(Context context, String packageName) {
        Drawable icon = null;
        try {
            PackageManager pm = context.getPackageManager();
            ApplicationInfo info = pm.getApplicationInfo(packageName, 0);
            icon = info.loadIcon(pm);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return icon;

    }

    /**
     * Same contract as getAppIcon: null on any failure, the label otherwise.
     */
    public static CharSequence getAppTitle(Context context, String packageName) {
        CharSequence title = null;
        try {
            PackageManager pm = context.getPackageManager();
            PackageInfo info = pm.getPackageInfo(packageName, 0);
            title = info.applicationInfo.loadLabel(pm);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return title;
    }

    /**
     * @param context 上下文
     * @return 返回包名称
     */
    public static String getPackageName(Context context) {
        // Returns null if the package manager reports the app's own package as missing.
        try {
            PackageManager packageManager = context.getPackageManager();
            PackageInfo packageInfo = packageManager.getPackageInfo(context.getPackageName(), 0);
            return packageInfo.packageName;
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    public static boolean isPackageExist(Context ctx, String packageName) {
        // The intent carries only a package, so the result is non-empty when the query matches
        // activities in that package. A null list and an empty list both give false.
        List<ResolveInfo> resolveInfos =ctx.getPackageManager().queryIntentActivities(new Intent().setPackage(packageName), PackageManager.GET_INTENT_FILTERS);
        if (resolveInfos == null || resolveInfos.size() < 1){
            return false;
        }else {
            return true;
        }
    }

    public static boolean isIntentAvailable(Context context, Intent intent) {
        final PackageManager packageManager = context.getPackageManager();
        List<ResolveInfo> list = packageManager.queryIntentActivities(intent,
                PackageManager.GET_ACTIVITIES);
        // True when at least one activity resolves the intent, so callers can check before
        // startActivity and avoid ActivityNotFoundException.
        return list.size() > 0;
    }

}
