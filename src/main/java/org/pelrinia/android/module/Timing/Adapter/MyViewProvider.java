/*
 * Supplies the item layout for a scroll picker and fills it. onBindView sets the PickerData text
 * and stores the data as the view's tag, and updateView restyles a row as selected or not. The
 * selected row shows the ig_line image with black text, and other rows show the tv_line view with
 * light gray text.
 */
package org.pelrinia.android.module.Timing.Adapter;

import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import org.pelrinia.android.R;
import org.pelrinia.android.lib.widget.pick.IViewProvider;
import org.pelrinia.android.module.Timing.Model.PickerData;

/**
 * @description  scrollpicker 自定义layout
 */

public class MyViewProvider implements IViewProvider<PickerData> {

    @Override
    public void onBindView(View view, PickerData data) {
        View tvline =  view.findViewById(R.id.tv_line);
        ImageView iline =  view.findViewById(R.id.ig_line);
        TextView textView = ((TextView) view.findViewById(R.id.tv_content));
        // A null item clears the text and hides both lines, leaving an empty slot.
        textView.setText(data == null ? null : data.text);
        if (data == null) {
            tvline.setVisibility(View.GONE);
            iline.setVisibility(View.GONE);
        } else {
            tvline.setVisibility(View.VISIBLE);
            iline.setVisibility(View.VISIBLE);
        }
        // The tag holds the bound data, or null, so it can be read back from the view.
        view.setTag(data);
    }

    @Override
    public void updateView(View view, boolean isSelectedItem) {
        TextView textView = ((TextView) view.findViewById(R.id.tv_content));
        View tvline =  view.findViewById(R.id.tv_line);
        ImageView iline =  view.findViewById(R.id.ig_line);
        if(isSelectedItem){
            tvline.setVisibility(View.GONE);
            iline.setVisibility(View.VISIBLE);
        }else{
            tvline.setVisibility(View.VISIBLE);
            iline.setVisibility(View.GONE);
        }
        textView.setTextColor(Color.parseColor(isSelectedItem ? "#000000" : "#E0E0E0"));
    }

    @Override
    public int resLayout() {
        return R.layout.my_scroll_picker_item_layout;
    }
}
