/*
 * Holds questions as question_list plus a separate total_nums count. The two are set
 * independently, so total_nums may differ from the list size, and either may be unset.
 */
package org.pelrinia.android.module.Ask.Model;

import java.util.List;

public class QuestionBoxList {
   private int total_nums;
   private List<QuestionBoxBean> question_list;

    public int getTotal_nums() {
        return total_nums;
    }

    public void setTotal_nums(int total_nums) {
        this.total_nums = total_nums;
    }

    public List<QuestionBoxBean> getQuestion_list() {
        return question_list;
    }

    public void setQuestion_list(List<QuestionBoxBean> question_list) {
        this.question_list = question_list;
    }
}
