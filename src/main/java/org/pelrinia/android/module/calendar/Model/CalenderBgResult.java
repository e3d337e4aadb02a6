/*
 * Response wrapper whose only payload is a list of CalendarBgModel entries, read through
 * getResult; it stays null until written from outside the class.
 */
package org.pelrinia.android.module.calendar.Model;

import java.util.List;

import org.melrodor.mvp.base.BaseModel;

public class CalenderBgResult extends BaseModel {
    private List<CalendarBgModel> result;

    public List<CalendarBgModel> getResult() {
        return result;
    }
}
