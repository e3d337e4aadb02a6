package org.pelrinia.android.module.Message.Model;

/**
 * The user's latest feedback: what was sent, the answer (reason, empty until answered) and when.
 */
public class FeedBackDetailBean {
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
