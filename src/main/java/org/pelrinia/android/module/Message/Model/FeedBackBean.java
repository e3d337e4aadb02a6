/*
 * Read-only feedback record with the sent content, a reason text and an update time, all strings.
 */
package org.pelrinia.android.module.Message.Model;

public class FeedBackBean {
    private String content;
    private String reason;
    private String update_time;

    public String getContent() {
        return content;
    }

    public String getReason() {
        return reason;
    }

    public String getUpdate_time() {
        return update_time;
    }
}
