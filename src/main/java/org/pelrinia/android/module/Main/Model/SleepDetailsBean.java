/*
 * Holds one answer whose result carries three strings, early, late and text, each read through a
 * getter. The class never sets them itself, so getResult stays null until something outside fills
 * the field.
 */
package org.pelrinia.android.module.Main.Model;

import org.melrodor.mvp.base.BaseModel;

public class SleepDetailsBean extends BaseModel {
    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public static class ResultBean {
        private String early;
        private String late;
        private String text;

        public String getEarly() {
            return early;
        }

        public String getLate() {
            return late;
        }

        public String getText() {
            return text;
        }
    }
}
