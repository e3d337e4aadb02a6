// Stand-in for OptionCenterDialog (com.longsh.optionframelibrary, not served by any reachable
// registry): a list of options in the middle of the screen.
package com.longsh.optionframelibrary;

import android.content.Context;
import android.view.Gravity;
import android.widget.AdapterView;

import java.util.List;

public class OptionCenterDialog {
    private OptionList list;
    private AdapterView.OnItemClickListener listener;

    public void show(Context context, List<String> options) {
        list = new OptionList(context, options, Gravity.CENTER);
        list.setItemClickListener(listener);
        list.show();
    }

    public void setItemClickListener(AdapterView.OnItemClickListener listener) {
        this.listener = listener;
        if (list != null) {
            list.setItemClickListener(listener);
        }
    }

    public void dismiss() {
        if (list != null) {
            list.dismiss();
        }
    }
}
