/*
 * A read-only notice holding its content, a nickname and a long update_time. Unset fields read
 * null or 0.
 */
package org.pelrinia.android.module.Crowd.Model;

public class CrowdNoticeResultBean {
    private String content;
    private String nickname;
    private long update_time;

    public String getContent() {
        return content;
    }

    public String getNickname() {
        return nickname;
    }

    public long getUpdate_time() {
        return update_time;
    }
}
