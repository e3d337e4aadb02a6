/*
 * A topic's name and int id, readable only; nothing in this class sets them.
 */
package org.pelrinia.android.module.push.Model;

public class HotTopicBean {
    private String name;
    private int topic_id;

    public String getName() {
        return name;
    }

    public int getTopic_id() {
        return topic_id;
    }
}
