/*
 * Response model extending BaseModel that holds a list of measure-word entries, each with an id, a
 * name and a creator uid. setResult stores the list it is given by reference, and getResult
 * returns that same list.
 */
package org.pelrinia.android.module.Timing.Model;

import java.util.List;

import org.melrodor.mvp.base.BaseModel;

public class MeasureWordResult extends BaseModel {

    /**
     * result : [{"measure_word_id":1,"name":"张","create_uid":0}]
     */

    private List<ResultBean> result;

    public List<ResultBean> getResult() {
        return result;
    }

    public void setResult(List<ResultBean> result) {
        this.result = result;
    }

    /**
     * One list entry. Its three fields correspond one to one with the keys in the sample above and
     * default to 0 or null.
     */
    public static class ResultBean {
        /**
         * measure_word_id : 1
         * name : 张
         * create_uid : 0
         */

        private int measure_word_id;
        private String name;
        private int create_uid;

        public int getMeasure_word_id() {
            return measure_word_id;
        }

        public void setMeasure_word_id(int measure_word_id) {
            this.measure_word_id = measure_word_id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public int getCreate_uid() {
            return create_uid;
        }

        public void setCreate_uid(int create_uid) {
            this.create_uid = create_uid;
        }
    }
}
