/*
 * Holds a topic as topic_id, topic_name and a separate name field. topic_id and topic_name have
 * setters, so a topic can be built locally, but name can only be read, so a locally built topic
 * returns null from getName().
 */
package org.pelrinia.android.module.Attention.Model;

import java.io.Serializable;

public class BbsTopicBean implements Serializable {
    private String name;
    private int topic_id;
    private String topic_name;

    public String getName() {
        return name;
    }

    public int getTopic_id() {
        return topic_id;
    }

    public void setTopic_id(int topic_id) {
        this.topic_id = topic_id;
    }

    public String getTopic_name() {
        return topic_name;
    }

    public void setTopic_name(String topic_name) {
        this.topic_name = topic_name;
    }
}
