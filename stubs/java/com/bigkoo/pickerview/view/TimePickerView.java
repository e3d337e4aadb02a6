// Stand-in for Android-PickerView's TimePickerView (com.bigkoo.pickerview, not served by any
// reachable registry). The app only names it as the type of an unused field, so it has no members.
package com.bigkoo.pickerview.view;

public class TimePickerView {
}
