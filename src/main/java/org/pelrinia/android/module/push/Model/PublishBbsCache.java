/*
 * Serializable holder for publish input: text content, upload image entries and selected topics,
 * each read and set through plain accessors. Serialization only succeeds if the list
 * implementations and their UploadImage and BbsTopicBean elements are serializable too.
 */
package org.pelrinia.android.module.push.Model;

import java.io.Serializable;
import java.util.List;

import org.pelrinia.android.module.Attention.Model.BbsTopicBean;

/**
 * Description：保存发布信息
 */
public class PublishBbsCache implements Serializable {

    private String content;
    /**
     * Package-private rather than private, so classes in this package can read or replace it
     * without going through the accessors.
     */
    List<UploadImage> uploadPaths;
    private List<BbsTopicBean> topicBeans;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public List<UploadImage> getUploadPaths() {
        return uploadPaths;
    }

    public void setUploadPaths(List<UploadImage> uploadPaths) {
        this.uploadPaths = uploadPaths;
    }

    public List<BbsTopicBean> getTopicBeans() {
        return topicBeans;
    }

    public void setTopicBeans(List<BbsTopicBean> topicBeans) {
        this.topicBeans = topicBeans;
    }

}
