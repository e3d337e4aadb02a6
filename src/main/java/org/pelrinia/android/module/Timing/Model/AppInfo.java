/*
 * Mutable description of one app: flags, icon, label, package name and whether it is on the
 * whitelist, each set through its own setter; only label, package name and the whitelist flag have
 * getters.
 */
package org.pelrinia.android.module.Timing.Model;

import android.graphics.drawable.Drawable;

public class AppInfo {
    private int flags;
    private Drawable loadIcon;
    private String loadLabel;
    private String packageName;
    /**
     * Reads false until setWhiteList is called.
     */
    private boolean whiteList;

    public void setFlags(int flags) {
        this.flags = flags;
    }

    public void setLoadIcon(Drawable loadIcon) {
        this.loadIcon = loadIcon;
    }

    public String getLoadLabel() {
        return loadLabel;
    }

    public void setLoadLabel(String loadLabel) {
        this.loadLabel = loadLabel;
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
