/*
 * The reply of a tag-list request: the base model plus a result holding the list of TagListBean
 * tags. Either the result or the list may be null.
 */
package org.pelrinia.android.module.Ask.Model;

import java.util.List;
import org.melrodor.mvp.base.BaseModel;

public class AskRoomTagListResult extends BaseModel {
    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public static class ResultBean {
        private List<TagListBean> tag_list;

        public List<TagListBean> getTag_list() {
            return tag_list;
        }
    }
}
