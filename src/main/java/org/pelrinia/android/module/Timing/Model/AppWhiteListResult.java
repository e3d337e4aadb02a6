/*
 * Plain record pairing an app name and a package name with a whitelist flag; each of the three has
 * a getter and a setter.
 */
package org.pelrinia.android.module.Timing.Model;

public class AppWhiteListResult {
    private String appName;
    private String packageName;
    /**
     * A new instance reports false until setWhiteList is called.
     */
    private boolean whiteList;

    public String getAppName() {
        return appName;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    public String getPackageName() {
        return packageName;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public boolean isWhiteList() {
        return whiteList;
    }

    public void setWhiteList(boolean whiteList) {
        this.whiteList = whiteList;
    }
}
