/*
 * LitePal-persisted record pairing a topic string with a topic_id and a long update time. The
 * class only holds these values; saving and querying are inherited from LitePalSupport.
 */
package org.pelrinia.android.lib.DB;

import org.litepal.crud.LitePalSupport;

public class SelectTopicHistory extends LitePalSupport {
    private String topicStr;
    private long updateTime;
    private int topic_id;

    public String getTopicStr() {
        return topicStr;
    }

    public void setTopicStr(String topicStr) {
        this.topicStr = topicStr;
    }

    public long getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(long updateTime) {
        this.updateTime = updateTime;
    }

    public int getTopic_id() {
        return topic_id;
    }

    public void setTopic_id(int topic_id) {
        this.topic_id = topic_id;
    }
}
