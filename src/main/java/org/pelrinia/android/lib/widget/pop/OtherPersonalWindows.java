/*
 * Shows a full-window transparent popup over an Activity with two actions, report_pop and
 * clear_list_btn. They send codes 0 and 2 to the listener and then close the popup, while a third
 * region, report_bbs_info, only closes it. ButterKnife binds five views and the two click targets,
 * and the constructor adds the report_bbs_info listener by hand afterwards. showAtLocation sets
 * the host window to MATCH_PARENT without touching alpha, while dismiss also sets alpha to 1.
 */
package org.pelrinia.android.lib.widget.pop;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import org.pelrinia.android.R;

public class OtherPersonalWindows extends PopupWindow {

    @BindView(R.id.report_pop)
    TextView reportPop;
    @BindView(R.id.report_view)
    View reportView;
    @BindView(R.id.add_black_list)
    TextView addBlackList;
    @BindView(R.id.report_bbs_info)
    RelativeLayout reportBbsInfo;
    @BindView(R.id.clear_list_btn)
    TextView clearListBtn;
    private View mMenuView;
    private onSubmitListener onSubmitListener;
    private TextView mSubmit;
    private Activity context;
    private int index;

    public OtherPersonalWindows(Activity context, onSubmitListener t) {
        super(context);
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        mMenuView = inflater.inflate(R.layout.pop_other_share_bbs,
                null);
        ButterKnife.bind(this, mMenuView);
        this.setContentView(mMenuView);
        this.context = context;
        onSubmitListener = t;

        // This listener is set by hand because report_bbs_info is bound only as a field. It
        // depends on ButterKnife.bind having run above, or reportBbsInfo would still be null here.
        reportBbsInfo.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        this.setHeight(WindowManager.LayoutParams.MATCH_PARENT);
        this.setWidth(WindowManager.LayoutParams.MATCH_PARENT);
        ColorDrawable dw = new ColorDrawable(Color.argb(0, 0, 0, 0));
        this.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        this.setFocusable(true);
        this.setAnimationStyle(R.style.pop_Animation);


    }

    public void showAtLocation(View parent, int gravity, int x, int y) {
        WindowManager.LayoutParams lp = context.getWindow().getAttributes();
        lp.height = WindowManager.LayoutParams.MATCH_PARENT;
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        context.getWindow().setAttributes(lp);
        super.showAtLocation(parent, gravity, x, y);
    }

    /**
     * Also runs when an outside tap or the back key closes the popup, so alpha is reset on every
     * path out.
     */
    public void dismiss() {
        WindowManager.LayoutParams lp = context.getWindow().getAttributes();
        lp.alpha = 1f;
        lp.height = WindowManager.LayoutParams.MATCH_PARENT;
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        context.getWindow().setAttributes(lp);
        super.dismiss();
    }

    @OnClick({R.id.report_pop, R.id.clear_list_btn})
    public void onClick(View view) {
        // The listener runs before dismiss, while the popup is still showing. It is called with no
        // null check, so the constructor's listener must be non-null.
        switch (view.getId()) {
            case R.id.report_pop: {
                onSubmitListener.onSubmit(0);
                dismiss();
            }
            break;
            case R.id.clear_list_btn: {
                onSubmitListener.onSubmit(2);
                dismiss();
            }
            break;
        }
    }

    public interface onSubmitListener {
        void onSubmit(int id_action);
    }
}
