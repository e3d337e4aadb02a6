/*
 * Dialog listing allowed apps in a four-column grid; tapping an app launches it by package name,
 * and a help row opens a WhiteListTipDialog. Before display, the constructor drops at most one
 * entry, the first whose name ends in the two-character literal checked below. The adapter then
 * receives a copy of the remaining list. showDialog centers the window at full width and content
 * height.
 */
package org.pelrinia.android.lib.widget.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.pelrinia.android.R;
import org.pelrinia.android.lib.utils.AppUtils;
import org.pelrinia.android.module.Timing.Adapter.WhiteListAdapter;
import org.pelrinia.android.module.Timing.Model.AppWhiteListResult;

/**
 * 白名单设置弹窗
 */
public class WhiteListDialog extends Dialog{

    private Activity context;
    private onSubmitListener mOnItemSubmitListener;
    /**
     * Created on the first help tap and reused afterwards, so repeated taps do not create new tip
     * dialogs.
     */
    private WhiteListTipDialog whiteListTipDialog;

    public interface onSubmitListener {
        void onSubmitClick(boolean isRefresh);
    }

    public WhiteListDialog(Activity context, List<AppWhiteListResult> whiteAppList, String title) {
        super(context);
        setContentView(R.layout.dialog_white_list);
        setCanceledOnTouchOutside(true);
        this.context = context;

        TextView whiteListTitle = findViewById(R.id.white_list_title);
        RelativeLayout whiteListHelpRl = findViewById(R.id.white_list_help_rl);
        RecyclerView recyclerView = findViewById(R.id.white_list_recyclerView);
        // An empty or null title keeps the layout's default text.
        if(!TextUtils.isEmpty(title)){
            whiteListTitle.setText(title);
        }
        for(int i=0;i<whiteAppList.size();i++){
            String appName = whiteAppList.get(i).getAppName();
            String str = "";
            // Only names longer than three characters are checked; shorter names leave str empty,
            // so they never match. The last two characters are upper-cased with the English
            // locale, which leaves non-Latin characters unchanged.
            if(appName.length()>3){
                str = (""+appName.charAt(appName.length()-2)).toUpperCase(Locale.ENGLISH);
                str+=(""+appName.charAt(appName.length()-1)).toUpperCase(Locale.ENGLISH);
            }
            if(str.equals("桌面")){
                // Removes from the caller's own list, and the break means only the first match is
                // removed, so removing inside the loop never shifts the index of a later check.
                whiteAppList.remove(i);
                break;
            }
        }
        // The adapter and the click handler both use this copy, so a grid position indexes the
        // same list the adapter shows.
        List<AppWhiteListResult> newWhiteAppList = new ArrayList<>(whiteAppList);
        WhiteListAdapter whiteListAdapter = new WhiteListAdapter(context, newWhiteAppList);
        recyclerView.setAdapter(whiteListAdapter);
        recyclerView.setLayoutManager(new GridLayoutManager(context, 4));
        whiteListAdapter.setOnItemClickListener(new WhiteListAdapter.onItemClickListener() {
            @Override
            public void onClick(View view, int position) {
                //白名单此处跳转相应app
                AppUtils.launchApp(context,context.getPackageManager(),newWhiteAppList.get(position).getPackageName());
            }
        });

        whiteListHelpRl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(whiteListTipDialog==null){
                    whiteListTipDialog = new WhiteListTipDialog(context);
                }
                // Shows the tip only if it is not already on screen.
                if(!whiteListTipDialog.isShowing()){
                    whiteListTipDialog.showDialog();
                }
            }
        });
    }

    public void showDialog() {
        Window window = getWindow();
        window.setWindowAnimations(R.style.submit_style_dialog);
        window.setBackgroundDrawableResource(R.color.transparency);
        // Replaces the background set on the line above with a transparent ColorDrawable.
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.gravity = Gravity.CENTER;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(lp);

        // Reapplies the host activity's current window attributes unchanged before showing;
        // dismiss does the same before closing.
        WindowManager.LayoutParams params = context.getWindow().getAttributes();
        context.getWindow().setAttributes(params);
        show();
    }

    @Override
    public void dismiss() {
        WindowManager.LayoutParams params = context.getWindow().getAttributes();
        context.getWindow().setAttributes(params);
        super.dismiss();
    }

    public void setOnSubmitClickListener(onSubmitListener onSubmitClickListener) {
        this.mOnItemSubmitListener = onSubmitClickListener;
    }

}
