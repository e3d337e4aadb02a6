/*
 * Provides picker rows that show a string: resLayout names the row layout, onBindView puts the
 * string into the row's text and tags the row with it, and updateView restyles that text whenever
 * the row's selection changes.
 */
package org.pelrinia.android.lib.widget.pick.provider;

import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import org.pelrinia.android.R;
import org.pelrinia.android.lib.widget.pick.IViewProvider;

public class DefaultItemViewProvider implements IViewProvider<String> {

    @Override
    public void onBindView(View view, String data) {
        //绑定控件
        final TextView tv = (TextView) view.findViewById(R.id.tv_content);
        tv.setText(data);
        view.setTag(data);
        tv.setTextSize(18f);
    }

    @Override
    public void updateView(View view, boolean isSeleted) {
        //更新View
        final TextView tv = (TextView) view.findViewById(R.id.tv_content);
        // Selected rows get 18f text in the highlight color and others 14f black, so a freshly
        // bound row looks selected until updateView runs.
        tv.setTextSize(isSeleted ? 18f : 14f);
        tv.setTextColor(Color.parseColor(isSeleted?"#ED5275":"#000000"));
    }

    @Override
    public int resLayout() {
        return R.layout.scroll_picker_default_item_layout;
    }
}
