package org.pelrinia.android.module.Timing.Model;

import java.util.List;

import org.melrodor.mvp.base.BaseModel;

public class TodoIconResult extends BaseModel {

    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public void setResult(ResultBean result) {
        this.result = result;
    }

    public static class ResultBean {
        /**
         * The two lists have different element types and are set independently; either may be null
         * if it was never set.
         */
        private List<TodoVipIconList> vip;
        private List<TodoNoVipIconList> no_vip;

        public List<TodoVipIconList> getVip() {
            return vip;
        }

        public void setVip(List<TodoVipIconList> vip) {
            this.vip = vip;
        }

        public List<TodoNoVipIconList> getNo_vip() {
            return no_vip;
        }

        public void setNo_vip(List<TodoNoVipIconList> no_vip) {
            this.no_vip = no_vip;
        }
    }
}
