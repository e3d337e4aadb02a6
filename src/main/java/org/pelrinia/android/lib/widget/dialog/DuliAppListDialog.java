/*
 * A bottom sheet that lists apps in a RecyclerView. Tapping a row toggles that entry's whitelist
 * flag and rebuilds a JSON string of the flagged entries, which callers read through
 * getJsonAppList. The constructor parameter appWhiteList shadows the field of the same name. The
 * adapter and the item callbacks use the passed list. The field starts as an empty list and is
 * refilled with the flagged entries on each toggle. The yes button only dismisses.
 */
package org.pelrinia.android.lib.widget.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.superrecycleview.superlibrary.adapter.SuperBaseAdapter;

import java.util.ArrayList;
import java.util.List;

import org.pelrinia.android.R;
import org.pelrinia.android.lib.model.AppWhiteListManager;
import org.pelrinia.android.module.Timing.Adapter.DuliAppListAdapter;
import org.pelrinia.android.module.Timing.Model.AppWhiteListResult;

public class DuliAppListDialog extends Dialog {

    private Activity context;

    /**
     * Holds only the entries flagged after the latest toggle, and stays empty until the first
     * toggle.
     */
    private List<AppWhiteListResult> appWhiteList; //白名单列表
    private RecyclerView appWhiteRecyclerView;
    private DuliAppListAdapter appWhiteListAdapter;
    private AppWhiteListManager appWhiteListManager;
    /**
     * Null until the first toggle.
     */
    private String jsonAppList;//白名单json
    private TextView yesTv;
    private onSubmitListener mOnItemSubmitListener;

    public DuliAppListDialog(Activity context, List<AppWhiteListResult> appWhiteList) {
        super(context);
        setContentView(R.layout.activity_app_white_list);
        setCanceledOnTouchOutside(true);
        this.context = context;

        this.appWhiteList = new ArrayList<>();
        appWhiteListManager = AppWhiteListManager.getInstance(context);

        yesTv = findViewById(R.id.yes_tv);
        appWhiteRecyclerView = findViewById(R.id.app_white_recyclerView);

        yesTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        appWhiteListAdapter = new DuliAppListAdapter(context,appWhiteList);
        appWhiteRecyclerView.setAdapter(appWhiteListAdapter);
        appWhiteRecyclerView.setLayoutManager(new LinearLayoutManager(context));
        // A cache size equal to the row count keeps rows that scroll off screen instead of
        // rebinding them.
        appWhiteRecyclerView.setItemViewCacheSize(appWhiteList.size());

        appWhiteListAdapter.setOnItemClickListener(new SuperBaseAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                appWhiteListAdapter.setTouch(false);
                AppWhiteListResult whiteListResult = appWhiteList.get(position + 1);
                updateAcaCheAppWhiteList(position + 1,appWhiteList,whiteListResult);
                appWhiteListAdapter.notifyItemChanged(position + 1);
            }
        });

        // The position indexes the list passed to the constructor, not the field.
        appWhiteListAdapter.setOnItemClickListener(new DuliAppListAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                AppWhiteListResult whiteListResult = appWhiteList.get(position);
                updateAcaCheAppWhiteList(position,appWhiteList,whiteListResult);
            }
        });

    }

    /**
     * 切换白名单状态
     * @param whiteListResult
     */
    public void updateAppWhiteList(AppWhiteListResult whiteListResult) {
        // Flips the flag: true becomes false and false becomes true.
        if (whiteListResult.isWhiteList()) {
            whiteListResult.setWhiteList(false);
        } else {
            whiteListResult.setWhiteList(true);
        }
    }

    public String getJsonAppList() {
        return jsonAppList;
    }

    /**
     * 切换白名单状态并重新生成白名单json
     * @param pos
     * @param appList
     * @param application
     */
    public void updateAcaCheAppWhiteList(int pos, List<AppWhiteListResult> appList, AppWhiteListResult application) {
        //点击item更改当前列表中的白名单状态
        updateAppWhiteList(application);

        // The flag was already flipped above. Take flags [T, F, F] and a tap on position 1: the
        // list becomes [T, T, F], the field then holds two entries, and the JSON is an array of
        // two objects. A null or empty list leaves both the field and jsonAppList unchanged.
        if (appList != null && appList.size() > 0) {
            appList.get(pos).setWhiteList(application.isWhiteList());
            //清空白名单
            if (appWhiteList != null && appWhiteList.size() > 0) {
                // The field is cleared before collecting again, so entries kept from the previous
                // toggle are not added twice.
                appWhiteList.clear();
            }

            //重新收集白名单
            for (int i = 0; i < appList.size(); i++) {
                if (appList.get(i).isWhiteList()) {
                    appWhiteList.add(appList.get(i));
                }
            }
            // fastjson serializes the collected entries into a JSON array string.
            jsonAppList = JSON.toJSONString(appWhiteList);//白名单转为json
        }
    }

    public void showDialog() {
        Window window = this.getWindow();
        window.setWindowAnimations(R.style.submit_style_dialog);
        window.setBackgroundDrawableResource(R.color.transparency);
        window.setBackgroundDrawable(new ColorDrawable(0));
        WindowManager.LayoutParams lp = window.getAttributes();
        // The sheet sits at the bottom of the screen, spans the full width and takes only the
        // height its content needs.
        lp.gravity = Gravity.BOTTOM;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT; // 高度自适应
        lp.width = WindowManager.LayoutParams.MATCH_PARENT; // 宽度为屏幕宽度
        window.setAttributes(lp);

        // Reassigns the host activity's window attributes exactly as they stand.
        WindowManager.LayoutParams whiteNavigation = context.getWindow().getAttributes();
        context.getWindow().setAttributes(whiteNavigation);

        this.show();
    }

    @Override
    public void dismiss() {
        // The same reassignment is done again before the dialog is dismissed.
        WindowManager.LayoutParams whiteNavigation = context.getWindow().getAttributes();
        context.getWindow().setAttributes(whiteNavigation);
        super.dismiss();
    }

    public void setOnSubmitClickListener(onSubmitListener mOnItemSubmitListener) {
        this.mOnItemSubmitListener = mOnItemSubmitListener;
    }

    public interface onSubmitListener {
        void onSubmitClick(boolean isDismiss);
    }

}
