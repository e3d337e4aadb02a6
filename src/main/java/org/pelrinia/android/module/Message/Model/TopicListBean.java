/*
 * Holds a topic's name and numeric id, which can only be read through the two getters.
 */
package org.pelrinia.android.module.Message.Model;

public class TopicListBean {
    private String name;
    private int topic_id;

    public String getName() {
        return name;
    }

    public int getTopic_id() {
        return topic_id;
    }
}
