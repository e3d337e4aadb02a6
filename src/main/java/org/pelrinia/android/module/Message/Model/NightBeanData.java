/*
 * Read-only pair of strings: a creation time and a week label.
 */
package org.pelrinia.android.module.Message.Model;

public class NightBeanData {
    private String create_time;
    private String week;

    public String getCreate_time() {
        return create_time;
    }

    public String getWeek() {
        return week;
    }
}
