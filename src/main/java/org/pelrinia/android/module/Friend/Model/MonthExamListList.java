/*
 * Single list entry pairing an examination_id with its title. It extends BaseModel and adds only
 * these two plain getter and setter pairs.
 */
package org.pelrinia.android.module.Friend.Model;

import org.melrodor.mvp.base.BaseModel;

public class MonthExamListList extends BaseModel {

    private int examination_id;
    private String title;

    public int getExamination_id() {
        return examination_id;
    }

    public void setExamination_id(int examination_id) {
        this.examination_id = examination_id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
