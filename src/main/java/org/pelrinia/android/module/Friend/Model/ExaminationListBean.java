/*
 * A Serializable exam entry: id and title have getters and setters, and the isSelected int has
 * only a setter. All fields start at 0 or null.
 */
package org.pelrinia.android.module.Friend.Model;

import java.io.Serializable;

public class ExaminationListBean implements Serializable {
    private int examination_id;
    private int isSelected;
    private String title;

    public int getExamination_id() {
        return examination_id;
    }

    public void setExamination_id(int examination_id) {
        this.examination_id = examination_id;
    }

    public void setIsSelected(int isSelected) {
        this.isSelected = isSelected;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
