// Stand-in for the range calendar's ConfirmSelectDateCallback: told the chosen day or range when
// the user confirms.
package com.rich.library;

public interface ConfirmSelectDateCallback {
    void selectSingleDate(DayTimeEntity date);

    void selectMultDate(DayTimeEntity startDate, DayTimeEntity endDate);
}
