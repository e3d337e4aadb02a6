package org.pelrinia.android.module.Attention.Model;

import java.util.List;

import org.melrodor.mvp.base.BaseModel;

/**
 * The payload is a list of comments. The sample below describes one element of that list.
 */
public class BbsInfoCommentResult extends BaseModel {

    /**
     * id : 1
     * commentator : 小明
     * user_avatar : https://www.baidu.com/img/bdlogo.png
     * user_id : 1
     * content : 这是一条评论
     * area : 1
     * create_time : 2020-08-01
     * last_comment_id : 0
     * last_comment_content :
     * last_comment_user_id : 0
     * last_comment_user_name :
     */

    private List<BbsInfoCommentBean> result;
    /**
     * Nothing here replaces an absent list with an empty one, so callers must handle null as well
     * as empty.
     */
    public List<BbsInfoCommentBean> getResult() {
        return result;
    }

    public void setResult(List<BbsInfoCommentBean> result) {
        this.result = result;
    }
}
