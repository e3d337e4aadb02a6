/*
 * Holds the result of an update check as four strings: the upgrade mode, the install notes, the
 * download address and the app name. Each has a plain getter and setter that performs no checks.
 */
package org.pelrinia.android.lib.utils;

public class UpdateApk {
    private String isForce;  //升级方式
    private String updateinfo; //安装说明
    private String downUrl;  //下载地址
    private String appName; //安装应用名称

    public String getIsForce() {
        return isForce;
    }

    public void setIsForce(String isForce) {
        this.isForce = isForce;
    }

    public String getDownUrl() {
        return downUrl;
    }

    public void setDownUrl(String downUrl) {
        this.downUrl = downUrl;
    }

    public String getUpdateinfo() {
        return updateinfo;
    }

    public void setUpdateinfo(String updateinfo) {
        this.updateinfo = updateinfo;
    }

    public String getAppName() {
        return appName;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }
}
