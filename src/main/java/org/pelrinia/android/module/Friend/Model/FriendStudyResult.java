/*
 * Response wrapper whose result is a nested ResultBean. ResultBean holds a list of
 * FriendStudyListBean entries plus an is_more integer, each set and read directly.
 */
package org.pelrinia.android.module.Friend.Model;

import java.util.List;

import org.melrodor.mvp.base.BaseModel;

/**
 * 朋友圈学习接口
 */

public class FriendStudyResult extends BaseModel {

    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public void setResult(ResultBean result) {
        this.result = result;
    }

    public static class ResultBean {

        /**
         * Kept as a raw int. This class does not convert it to a boolean, so callers decide what
         * each value means.
         */
        private int is_more;
        private List<FriendStudyListBean> list;

        public List<FriendStudyListBean> getList() {
            return list;
        }

        public void setList(List<FriendStudyListBean> list) {
            this.list = list;
        }

        public int getIs_more() {
            return is_more;
        }

        public void setIs_more(int is_more) {
            this.is_more = is_more;
        }
    }
}
