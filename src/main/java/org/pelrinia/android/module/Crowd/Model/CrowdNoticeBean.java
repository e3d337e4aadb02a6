/*
 * Extends BaseModel with a list of CrowdNoticeResultBean entries, null until set; getResult
 * returns the same list reference that setResult stored.
 */
package org.pelrinia.android.module.Crowd.Model;

import java.util.List;

import org.melrodor.mvp.base.BaseModel;

/**
 * 通知消息列表
 */

public class CrowdNoticeBean extends BaseModel {

    private List<CrowdNoticeResultBean> result;

    public List<CrowdNoticeResultBean> getResult() {
        return result;
    }

    public void setResult(List<CrowdNoticeResultBean> result) {
        this.result = result;
    }
}
