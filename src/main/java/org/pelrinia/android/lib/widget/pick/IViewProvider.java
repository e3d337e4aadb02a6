package org.pelrinia.android.lib.widget.pick;

import android.view.View;

/**
 * How a scroll picker shows its rows: the row layout, binding a value to a row, and marking the
 * selected row.
 */
public interface IViewProvider<T> {
    int resLayout();

    void onBindView(View view, T data);

    void updateView(View view, boolean isSelected);
}
