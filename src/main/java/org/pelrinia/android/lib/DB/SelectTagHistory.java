/*
 * LitePal-persisted record pairing a topic string with a tag_id and a long update time. The class
 * only holds these values; saving and querying come from LitePalSupport.
 */
package org.pelrinia.android.lib.DB;

import org.litepal.crud.LitePalSupport;

public class SelectTagHistory extends LitePalSupport {
    private String topicStr;
    private long updateTime;
    private int tag_id;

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

    public int getTag_id() {
        return tag_id;
    }

    public void setTag_id(int tag_id) {
        this.tag_id = tag_id;
    }
}
