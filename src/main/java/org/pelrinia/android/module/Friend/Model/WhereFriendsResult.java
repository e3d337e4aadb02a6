/*
 * Response wrapper whose result is a nested ResultBean. ResultBean holds a list of
 * WhereFriendsInfoBean entries, two integers and a String, all reached through plain getters and
 * setters.
 */
package org.pelrinia.android.module.Friend.Model;

import java.util.List;

import org.melrodor.mvp.base.BaseModel;

public class WhereFriendsResult extends BaseModel {

    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public void setResult(ResultBean result) {
        this.result = result;
    }

    public static class ResultBean {

        /**
         * Null until setInfo is called. getInfo returns this same reference, so callers must
         * null-check it.
         */
        private List<WhereFriendsInfoBean> info;
        /**
         * keywords and degree are ints stored exactly as set. This class gives their values no
         * meaning and does not check their range.
         */
        private int keywords;
        private int degree;
        /**
         * The field name and the getLocationtage and setLocationtage accessors share this
         * spelling. Renaming one means renaming the others to match.
         */
        private String locationtage;

        public List<WhereFriendsInfoBean> getInfo() {
            return info;
        }

        public void setInfo(List<WhereFriendsInfoBean> info) {
            this.info = info;
        }

        public int getKeywords() {
            return keywords;
        }

        public void setKeywords(int keywords) {
            this.keywords = keywords;
        }

        public int getDegree() {
            return degree;
        }

        public void setDegree(int degree) {
            this.degree = degree;
        }

        public String getLocationtage() {
            return locationtage;
        }

        public void setLocationtage(String locationtage) {
            this.locationtage = locationtage;
        }
    }

}
