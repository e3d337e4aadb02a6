package org.pelrinia.android.module.Attention.Model;

import org.melrodor.mvp.base.BaseModel;

/**
 * Holds a single post under "result". The sample lists that object's fields.
 */
public class BbsInfoResult extends BaseModel {

    /**
     * id : 1
     * user_id : 6
     * user_name : JDK
     * type : 1
     * title : 标题
     * content : 动态内容
     * public_time : 2020-08-01
     * source_designation : 笔记分组1
     * source_designation_type : 1
     * source_id : 1
     * source_type : 1
     * top : 1
     * hottest : 1
     */

    private BbsInfoBean result;

    /**
     * Null when the response has no result object.
     */
    public BbsInfoBean getResult() {
        return result;
    }

    public void setResult(BbsInfoBean result) {
        this.result = result;
    }
}
