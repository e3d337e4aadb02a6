/*
 * Holds a list of result entries on top of BaseModel. Each entry keeps a title, a content text and
 * a creation time as a string. Both classes expose only getters, so other code can read these
 * values but not set them.
 */
package org.pelrinia.android.module.Widget.Model;

import java.util.List;
import org.melrodor.mvp.base.BaseModel;

public class SystemMssageBean extends BaseModel {
    private List<ResultBean> result;

    public List<ResultBean> getResult() {
        return result;
    }

    public static class ResultBean {
        private String content;
        private String create_time;
        private String title;

        public String getContent() {
            return content;
        }

        public String getCreate_time() {
            return create_time;
        }

        public String getTitle() {
            return title;
        }
    }
}
