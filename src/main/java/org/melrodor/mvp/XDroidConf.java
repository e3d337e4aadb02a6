package org.melrodor.mvp;

/**
 * Switches of the framework: DEV turns on library logging (RxPermissions), LOG and LOG_TAG drive XLog.
 */
public class XDroidConf {
    public static boolean DEV = false;
    public static boolean LOG = false;
    public static String LOG_TAG = "XDroid";
}
