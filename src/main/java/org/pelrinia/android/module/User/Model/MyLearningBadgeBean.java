/*
 * Describes one group with a title, two counts get_nums and total_nums, and a list of
 * MyLearningBadgeInfo entries; it does not extend BaseModel.
 */
package org.pelrinia.android.module.User.Model;

import java.util.List;

public class MyLearningBadgeBean {

    private String title;
    /**
     * get_nums and total_nums are independent ints; nothing enforces get_nums <= total_nums or
     * ties either to info.size().
     */
    private int get_nums;
    private int total_nums;
    private List<MyLearningBadgeInfo> info;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getGet_nums() {
        return get_nums;
    }

    public void setGet_nums(int get_nums) {
        this.get_nums = get_nums;
    }

    public int getTotal_nums() {
        return total_nums;
    }

    public void setTotal_nums(int total_nums) {
        this.total_nums = total_nums;
    }

    public List<MyLearningBadgeInfo> getInfo() {
        return info;
    }

    public void setInfo(List<MyLearningBadgeInfo> info) {
        this.info = info;
    }
}
