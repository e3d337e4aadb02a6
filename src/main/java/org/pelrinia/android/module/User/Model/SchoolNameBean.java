/*
 * Adds to BaseModel a list of entries, each pairing an int id with a name.
 */
package org.pelrinia.android.module.User.Model;

import java.io.Serializable;
import java.util.List;
import org.melrodor.mvp.base.BaseModel;

public class SchoolNameBean extends BaseModel {
    private List<ResultBean> result;

    public List<ResultBean> getResult() {
        return result;
    }

    /**
     * Serializable with no declared serialVersionUID, so the runtime derives one from the class
     * shape, and adding or removing fields changes it. setName rewrites the name in place.
     */
    public static class ResultBean implements Serializable {
        private int id;
        private String name;

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }
    }
}
