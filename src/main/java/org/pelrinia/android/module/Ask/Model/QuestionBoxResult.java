/*
 * A BaseModel wrapper around a QuestionBoxList; AskStudentPresent hands this whole wrapper to its
 * view without unwrapping it.
 */
package org.pelrinia.android.module.Ask.Model;

import org.melrodor.mvp.base.BaseModel;

public class QuestionBoxResult extends BaseModel {
    private QuestionBoxList result;

    public QuestionBoxList getResult() {
        return result;
    }

    public void setResult(QuestionBoxList result) {
        this.result = result;
    }
}
