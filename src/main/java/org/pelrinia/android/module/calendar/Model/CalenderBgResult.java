package org.pelrinia.android.module.calendar.Model;

import org.melrodor.mvp.base.BaseModel;

public class CalenderBgResult extends BaseModel {
    private int result;

    public int getResult() {
        return result;
    }
}
