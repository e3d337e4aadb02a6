/*
 * Lists the given apps in a RecyclerView, with a confirm text that only dismisses. Each item tap
 * flips that AppInfo's whitelist flag in the caller's list. It then collects every flagged app and
 * replaces the stored list in AppWhiteListManager with them as a JSON string, so saving happens on
 * each tap, not on confirm. showDialog sets the window's animation, transparent background, bottom
 * placement and full width before showing.
 */
package org.pelrinia.android.lib.widget.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;

import java.util.ArrayList;
import java.util.List;

import org.pelrinia.android.R;
import org.pelrinia.android.lib.model.AppWhiteListManager;
import org.pelrinia.android.module.Timing.Adapter.AppWhiteListAdapter;
import org.pelrinia.android.module.Timing.Model.AppInfo;

/**
 * Bottom sheet of the installed apps, each with a switch: a switched-on app is on the whitelist
 * that the focus modes let the user open; the list is saved in AppWhiteListManager as JSON.
 */
public class AppWhiteListDialog extends Dialog {
    private Activity context;

    public AppWhiteListDialog(Activity context, final List<AppInfo> appList) {
        super(context);
        setContentView(R.layout.activity_app_white_list);
        setCanceledOnTouchOutside(true);
        this.context = context;
        TextView yesTv = findViewById(R.id.yes_tv);
        RecyclerView recyclerView = findViewById(R.id.app_white_recyclerView);
        yesTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        final AppWhiteListAdapter adapter = new AppWhiteListAdapter(context, appList);
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        adapter.setOnItemClickListener(new AppWhiteListAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                AppInfo info = appList.get(position);
                // Changes the object inside the list passed in, so the caller sees the new flag
                // too.
                info.setWhiteList(!info.isWhiteList());
                // Rebuilt from the whole list each time, so the saved JSON holds every app flagged
                // now, not just this change.
                List<AppInfo> white = new ArrayList<>();
                for (AppInfo app : appList) {
                    if (app.isWhiteList()) {
                        white.add(app);
                    }
                }
                AppWhiteListManager.getInstance(AppWhiteListDialog.this.context).update_app_list(JSON.toJSONString(white));
            }
        });
    }

    /**
     * Call this instead of show to get the bottom-sheet placement and style.
     */
    public void showDialog() {
        Window window = getWindow();
        window.setWindowAnimations(R.style.submit_style_dialog);
        window.setBackgroundDrawableResource(R.color.transparency);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.gravity = Gravity.BOTTOM;
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(lp);
        show();
    }
}
