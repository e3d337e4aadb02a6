/*
 * Holds a topic's id, name, attention count and an int hot_key, and acts as a multi-type list
 * item.
 */
package org.pelrinia.android.module.User.Model;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public class MyTopicBean implements MultiItemEntity {
    private int attention_nums;
    private int hot_key;
    private String name;
    private int topic_id;

    public int getAttention_nums() {
        return attention_nums;
    }

    public int getHot_key() {
        return hot_key;
    }

    public String getName() {
        return name;
    }

    public int getTopic_id() {
        return topic_id;
    }

    @Override
    public int getItemType() {
        return 1;
    }
}
