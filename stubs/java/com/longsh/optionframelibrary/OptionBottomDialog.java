// Stand-in for OptionBottomDialog (com.longsh.optionframelibrary, not served by any reachable
// registry): a list of options at the bottom of the screen, shown as soon as it is made.
package com.longsh.optionframelibrary;

import android.content.Context;
import android.view.Gravity;
import android.widget.AdapterView;

import java.util.List;

public class OptionBottomDialog {
    private final OptionList list;

    public OptionBottomDialog(Context context, List<String> options) {
        list = new OptionList(context, options, Gravity.BOTTOM);
        list.show();
    }

    public void setItemClickListener(AdapterView.OnItemClickListener listener) {
        list.setItemClickListener(listener);
    }

    public void dismiss() {
        list.dismiss();
    }
}
