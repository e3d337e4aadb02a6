/*
 * Shows a dialog pinned to the bottom of the screen with a grid of background colors from the
 * given list, using 12 columns when horizon is true and 6 otherwise. A tap marks at most one entry
 * of the shared list as selected, clears the rest, reports that entry's index to the submit
 * listener and redraws the grid. The list is handed to the adapter and changed in place, so the
 * caller sees the new selection flags. A listener must be set through setOnSubmitClickListener
 * before the first tap that selects an entry.
 */
package org.pelrinia.android.lib.widget.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.superrecycleview.superlibrary.adapter.SuperBaseAdapter;

import java.util.List;

import org.pelrinia.android.R;
import org.pelrinia.android.module.Timing.Adapter.TimeBgColorAdapter;
import org.pelrinia.android.module.Timing.Model.TimeBgColorInfo;

public class TimeBgColorDialog extends Dialog {
    private Activity context;
    private List<TimeBgColorInfo> list;
    private RecyclerView recyclerView;

    private onSubmitListener mOnItemSubmitListener;

    private int spanCount = 6;

    public TimeBgColorDialog(Activity context, List<TimeBgColorInfo> list, boolean horizon) {
        super(context);
        setContentView(R.layout.dialog_time_bg_color);
        setCanceledOnTouchOutside(true);
        this.context = context;
        this.list = list;


        if (horizon) {
            spanCount = 12;
        } else {
            spanCount = 6;
        }

        recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        final TimeBgColorAdapter adapter = new TimeBgColorAdapter(context, list);
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(new GridLayoutManager(context, spanCount));
        adapter.setOnItemClickListener(new SuperBaseAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {

                // Adapter position p selects list index p + 1: a tap at position 2 selects index 3
                // and reports 3. When p + 1 is at or past the end, e.g. position 4 in a list of 5,
                // no index matches, every entry is cleared and the listener is not called.
                for (int i = 0; i < list.size(); i++) {
                    if (position + 1 == i) {
                        mOnItemSubmitListener.onSubmitClick(view, position + 1);
                        list.get(i).setSelected(true);
                    } else {
                        list.get(i).setSelected(false);
                    }
                }

                // Full refresh because any item's selected flag may have changed.
                adapter.notifyDataSetChanged();

            }

        });
    }

    /**
     * Swaps in a new grid layout manager for the current orientation; adapter, list and selection
     * stay as they are.
     */
    public void updateRecyclerView(boolean horizon) {
        if(recyclerView==null)return;

        if (horizon) {
            spanCount = 12;
        } else {
            spanCount = 6;
        }
        recyclerView.setLayoutManager(new GridLayoutManager(context, spanCount));

    }


    public void showDialog() {
        Window window = this.getWindow();
        window.setWindowAnimations(R.style.submit_style_dialog);
        window.setBackgroundDrawableResource(R.color.transparency);
        WindowManager.LayoutParams lp = window.getAttributes();
        WindowManager m = context.getWindowManager();
        Display d = m.getDefaultDisplay();
        lp.gravity = Gravity.BOTTOM;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(lp);
        this.show();
    }

    public void dismiss() {
        super.dismiss();
    }

    public void setOnSubmitClickListener(onSubmitListener onItemSubmitListener) {
        mOnItemSubmitListener = onItemSubmitListener;
    }

    public interface onSubmitListener {
        void onSubmitClick(View view, int position);
    }
}
