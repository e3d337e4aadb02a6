package org.pelrinia.android.lib.widget.dialog;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.suke.widget.SwitchButton;

import java.util.ArrayList;
import java.util.List;

import org.pelrinia.android.R;
import org.pelrinia.android.module.Timing.Model.AppWhiteListResult;

/**
 * The timing permissions of TimePermissionDialog; for a todo (isTodo) also whether it keeps its
 * own app whitelist (is_alone_whitelist 1) and which apps are on it (DuliAppListDialog), handed
 * back as JSON by getAppListJson.
 */
public class TimeTodoPermissionDialog extends TimePermissionDialog {
    private int is_alone_whitelist;
    private final List<AppWhiteListResult> appInfoList;
    private DuliAppListDialog duliAppListDialog;

    public TimeTodoPermissionDialog(Activity context, boolean isTodo, int is_alone_whitelist, List<AppWhiteListResult> appInfoList) {
        super(context);
        this.is_alone_whitelist = is_alone_whitelist;
        this.appInfoList = appInfoList == null ? new ArrayList<AppWhiteListResult>() : appInfoList;
        View aloneLay = findViewById(R.id.time_permission_alone_lay);
        SwitchButton aloneSwitch = findViewById(R.id.time_permission_alone_switch);
        TextView appListTv = findViewById(R.id.time_permission_app_list_tv);
        aloneLay.setVisibility(isTodo ? View.VISIBLE : View.GONE);
        aloneSwitch.setChecked(is_alone_whitelist == 1);
        aloneSwitch.setOnCheckedChangeListener(new SwitchButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(SwitchButton view, boolean isChecked) {
                TimeTodoPermissionDialog.this.is_alone_whitelist = isChecked ? 1 : 0;
            }
        });
        appListTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (duliAppListDialog == null) {
                    duliAppListDialog = new DuliAppListDialog(context, TimeTodoPermissionDialog.this.appInfoList);
                }
                duliAppListDialog.showDialog();
            }
        });
    }

    public int getIs_alone_whitelist() {
        return is_alone_whitelist;
    }

    /** The apps on the todo's own whitelist as JSON, "" until the list was changed. */
    public String getAppListJson() {
        return duliAppListDialog == null || duliAppListDialog.getJsonAppList() == null ? "" : duliAppListDialog.getJsonAppList();
    }
}
