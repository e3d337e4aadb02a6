/*
 * Data holder for a ranking list, two integer counts and a SelfInfoBean. Each field has one getter
 * and setter that read or assign it directly, with no checks.
 */
package org.pelrinia.android.module.Friend.Model;

import java.util.List;

public class DayAtteResultBean {

    /**
     * Null until setList is called. getList returns this same reference, so callers must
     * null-check it before iterating.
     */
    private List<DayAtteRankListBean> list;
    private int total_nums;
    private int self_num;
    private SelfInfoBean self_info;

    public List<DayAtteRankListBean> getList() {
        return list;
    }

    public void setList(List<DayAtteRankListBean> list) {
        this.list = list;
    }

    public int getTotal_nums() {
        return total_nums;
    }

    public void setTotal_nums(int total_nums) {
        this.total_nums = total_nums;
    }

    public int getSelf_num() {
        return self_num;
    }

    public void setSelf_num(int self_num) {
        this.self_num = self_num;
    }

    public SelfInfoBean getSelf_info() {
        return self_info;
    }

    public void setSelf_info(SelfInfoBean self_info) {
        this.self_info = self_info;
    }
}
