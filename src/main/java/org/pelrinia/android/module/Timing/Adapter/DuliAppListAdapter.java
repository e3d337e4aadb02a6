/*
 * Binds AppWhiteListResult rows to the same item layout as the white-list app rows: an icon loaded
 * from the package name, the app name and a white-list switch. On each bind the switch's change
 * listener is removed, the checked state is set from isWhiteList, and a new listener is attached
 * that reports the bound position to OnItemClickListener. Reports go out only while the
 * adapter-wide isTouch flag is true. A touch-down on any switch sets it, and setTouch can clear
 * it.
 */
package org.pelrinia.android.module.Timing.Adapter;

import android.content.Context;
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
import org.pelrinia.android.module.Timing.Model.AppWhiteListResult;

public class DuliAppListAdapter extends SuperBaseAdapter<AppWhiteListResult> {

    private Context context;
    /**
     * One flag serves every row; once setTouch(false) is called, checked changes are not reported
     * until some switch gets a touch-down.
     */
    private boolean isTouch = true;
    OnItemClickListener onItemClickListener;

    public void setTouch(boolean touch) {
        isTouch = touch;
    }

    public DuliAppListAdapter(Context context, List<AppWhiteListResult> list) {
        super(context, list);
        this.context = context;
    }

    @Override
    protected int getItemViewLayoutId(int position, AppWhiteListResult item) {
        return R.layout.app_white_item;
    }

    @Override
    protected void convert(BaseViewHolder holder, final AppWhiteListResult data, final int position) {

        ImageView appIcon = holder.getView(R.id.item_app_white_icon);
        Glide.with(appIcon.getContext()).load(AppUtils.getAppIcon(context,data.getPackageName())).skipMemoryCache(true).into(appIcon);
        holder.setText(R.id.item_app_white_name, data.getAppName());
        SwitchButton switchButton = holder.getView(R.id.item_is_white_app);
        // Removing the old listener first keeps setChecked from firing a report with the position
        // from a previous bind.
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
                // Returns false so the switch still receives and handles the touch.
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

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

}
