/*
 * Topic name and id; Serializable, unlike the otherwise identical HomePublishTopicBean.
 */
package org.pelrinia.android.module.Main.Model;

import java.io.Serializable;

public class HomeRecommendTopic implements Serializable {
    private String name;
    private int topic_id;

    public String getName() {
        return name;
    }

    public int getTopic_id() {
        return topic_id;
    }
}
