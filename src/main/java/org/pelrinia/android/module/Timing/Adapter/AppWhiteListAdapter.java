/*
 * Binds a list of AppInfo rows to a layout showing the app's icon, its label and a switch for
 * whether the app is on the white list. Each bind first detaches the switch listener, then sets
 * the checked state from the data, then attaches a new listener that reports the row position
 * through OnItemClickListener. The isTouch flag is shared by all rows and gates that report. A
 * touch-down on any switch sets it true, and setTouch lets a caller turn it off.
 */
package org.pelrinia.android.module.Timing.Adapter;

import android.content.Context;
import android.os.PowerManager;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.suke.widget.SwitchButton;
import com.superrecycleview.superlibrary.adapter.BaseViewHolder;
import com.superrecycleview.superlibrary.adapter.SuperBaseAdapter;

import java.util.List;

import org.pelrinia.android.R;
import org.pelrinia.android.lib.utils.AppUtils;
import org.pelrinia.android.module.Timing.Model.AppInfo;

public class AppWhiteListAdapter extends SuperBaseAdapter<AppInfo> {

    private Context context;
    /**
     * Starts true, so checked changes are reported until a caller passes false to setTouch; the
     * next touch-down on any row sets it back to true.
     */
    private boolean isTouch = true;
    AppWhiteListAdapter.OnItemClickListener onItemClickListener;

    public void setTouch(boolean touch) {
        isTouch = touch;
    }

    public AppWhiteListAdapter(Context context, List<AppInfo> list) {
        super(context, list);
        this.context = context;
    }

    @Override
    protected int getItemViewLayoutId(int position, AppInfo item) {
        return R.layout.app_white_item;
    }

    @Override
    protected void convert(BaseViewHolder holder, final AppInfo data, final int position) {

        ImageView appIcon = holder.getView(R.id.item_app_white_icon);
        // skipMemoryCache(true) makes Glide load the icon without using its memory cache, on every
        // bind.
        Glide.with(appIcon.getContext()).load(AppUtils.getAppIcon(context,data.getPackageName())).skipMemoryCache(true).into(appIcon);
        holder.setText(R.id.item_app_white_name, data.getLoadLabel());
        SwitchButton switchButton = holder.getView(R.id.item_is_white_app);
        // Cleared before setChecked so the listener attached on an earlier bind, which holds that
        // bind's position, does not fire for the state restored here.
        switchButton.setOnCheckedChangeListener(null);
        if (data.isWhiteList()) {
            switchButton.setChecked(true);
        } else {
            switchButton.setChecked(false);
        }

        switchButton.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    isTouch = true;

                }
                // Returning false leaves the event to the switch, so it still toggles.
                return false;
            }
        });

        switchButton.setOnCheckedChangeListener(new SwitchButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(SwitchButton view, boolean isChecked) {
                if (isTouch) {
                    if (onItemClickListener != null) {
                        onItemClickListener.onItemClick(view, position);
                    }
                }
            }
        });


    }


    private boolean isIgnoringBatteryOptimizations(String packageName) {
        boolean isIgnoring = false;
        PowerManager powerManager = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
        if (powerManager != null) {
            isIgnoring = powerManager.isIgnoringBatteryOptimizations(packageName);
        }
        return isIgnoring;
    }


    public void setOnItemClickListener(AppWhiteListAdapter.OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }


}
