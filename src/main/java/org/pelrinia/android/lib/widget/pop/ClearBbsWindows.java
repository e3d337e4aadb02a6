/*
 * A full-screen post menu popup with share, modify, pin or unpin, clear, report and cancel rows;
 * each action row reports a numeric flag to an onSubmitListener and then closes the popup. The
 * constructor inflates the layout, binds the views through ButterKnife, sets the pin row's icon
 * and text, and chooses which rows show. A click goes from the ButterKnife binding to onClick.
 * onClick wraps the call in a join point and hands it to SingleClickAspect. The aspect runs
 * ClearBbsWindows$AjcClosure1, which calls onClick_aroundBody0 to act on the view id. The other
 * constructor adapts the two-method OnClearClickListener to the flag scheme.
 */
package org.pelrinia.android.lib.widget.pop;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zj.singclick.SingleClick;
import com.zj.singclick.SingleClickAspect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;
import org.pelrinia.android.R;

public class ClearBbsWindows extends PopupWindow {

    /**
     * Static description of onClick. It is filled once by ajc$preClinit when the class loads and
     * is passed into every join point that onClick builds.
     */
    private static JoinPoint.StaticPart ajc$tjp_0 = null;

    @BindView(R.id.bbs_clear_share_lay)
    RelativeLayout bbsClearShareLay;
    @BindView(R.id.top_bbs_info_img)
    ImageView topBbsInfoImg;
    @BindView(R.id.top_bbs_info_tv)
    TextView topBbsInfoTv;
    @BindView(R.id.share_bbs_info)
    LinearLayout shareBbsInfo;
    @BindView(R.id.modify_bbs_info)
    LinearLayout modifyBbsInfo;
    @BindView(R.id.top_bbs_info)
    LinearLayout topBbsInfo;
    @BindView(R.id.clear_bbs_info)
    LinearLayout clearBbsInfo;

    private Activity context;
    private View mMenuView;
    /**
     * Receives flag 1 for share_bbs_info, 2 for modify_bbs_info, 3 for top_bbs_info, 0 for
     * clear_bbs_info and 4 for report_bbs_info. It is called with no null check, so it must be set
     * whenever those rows can be tapped.
     */
    private onSubmitListener onSubmitListener;

    static {
        ajc$preClinit();
    }

    private static void ajc$preClinit() {
        Factory factory = new Factory("ClearBbsWindows.java", ClearBbsWindows.class);
        ajc$tjp_0 = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick", "org.pelrinia.android.lib.widget.pop.ClearBbsWindows",
                        "android.view.View", "view", "", "void"), 112);
    }

    public interface onSubmitListener {
        void onSubmit(int flag);
    }

    /** The pin row (onClear, with 1 when the post is pinned now) and the clear row (onClearData). */
    public interface OnClearClickListener {
        void onClear(int top_status);

        void onClearData();
    }

    /** As the constructor below; only the pin and clear rows call listener, the others only close. */
    public ClearBbsWindows(Activity activity, final OnClearClickListener listener, final boolean isTop, boolean isShowModify, boolean isShowShare) {
        // isTop is captured when the popup is built, so the value passed to onClear stays fixed
        // for this popup's whole life.
        this(activity, flag -> {
            if (flag == 3) listener.onClear(isTop ? 1 : 0);
            else if (flag == 0) listener.onClearData();
        }, isTop, isShowModify, isShowShare);
    }

    public ClearBbsWindows(Activity activity, onSubmitListener onSubmitListener, boolean isTop, boolean isShowModify, boolean isShowShare) {
        super(activity);
        LayoutInflater inflater = (LayoutInflater) activity
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mMenuView = inflater.inflate(R.layout.pop_clear_share_bbs, null);
        // Binding must come before the branches below, because the bound fields stay null until it
        // runs; it also attaches the click listeners.
        ButterKnife.bind(this, mMenuView);
        this.setContentView(mMenuView);

        context = activity;
        this.onSubmitListener = onSubmitListener;

        if (isTop) {
            topBbsInfoImg.setImageResource(R.drawable.note_info_cancel_top);
            topBbsInfoTv.setText("取消置顶");
        } else {
            topBbsInfoImg.setImageResource(R.drawable.note_info_top);
            topBbsInfoTv.setText("置顶");
        }

        if (isShowModify) {
            modifyBbsInfo.setVisibility(View.VISIBLE);
        } else {
            modifyBbsInfo.setVisibility(View.GONE);
        }

        // isShowShare shows or hides the share row and the pin row together. The modify row
        // follows isShowModify alone. The clear and report rows keep whatever the layout sets.
        if (isShowShare) {
            shareBbsInfo.setVisibility(View.VISIBLE);
            topBbsInfo.setVisibility(View.VISIBLE);
        } else {
            shareBbsInfo.setVisibility(View.GONE);
            topBbsInfo.setVisibility(View.GONE);
        }

        DisplayMetrics displayMetrics = activity.getResources().getDisplayMetrics();
        // The popup fills the screen; a tap on bbs_clear_share_lay reaches onClick and closes the
        // popup, the same as cancel.
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);

        ColorDrawable dw = new ColorDrawable(Color.argb(0, 0, 0, 0));
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        this.setFocusable(true);
        this.setAnimationStyle(R.style.pop_Animation);
    }

    /**
     * Does the work of onClick once SingleClickAspect lets the click through; it is static, so the
     * popup arrives as an argument. Each action row sends its flag and then dismisses,
     * bbs_clear_share_lay and cancel only dismiss, and any other id does nothing.
     */
    static final void onClick_aroundBody0(ClearBbsWindows windows, View view, JoinPoint point) {
        switch (view.getId()) {
            case R.id.share_bbs_info:
                windows.onSubmitListener.onSubmit(1);
                windows.dismiss();
                break;
            case R.id.modify_bbs_info:
                windows.onSubmitListener.onSubmit(2);
                windows.dismiss();
                break;
            case R.id.top_bbs_info:
                windows.onSubmitListener.onSubmit(3);
                windows.dismiss();
                break;
            case R.id.clear_bbs_info:
                windows.onSubmitListener.onSubmit(0);
                windows.dismiss();
                break;
            case R.id.report_bbs_info:
                windows.onSubmitListener.onSubmit(4);
                windows.dismiss();
                break;
            case R.id.bbs_clear_share_lay:
            case R.id.cancel_bbs_info:
                windows.dismiss();
                break;
        }
    }

    @SingleClick(500)
    @OnClick({R.id.share_bbs_info, R.id.modify_bbs_info, R.id.top_bbs_info, R.id.clear_bbs_info, R.id.cancel_bbs_info, R.id.bbs_clear_share_lay, R.id.report_bbs_info})
    public void onClick(View view) {
        // Routed through SingleClickAspect, which filters repeated clicks
        try {
            JoinPoint point = Factory.makeJP(ajc$tjp_0, this, this, view);
            SingleClickAspect aspect = SingleClickAspect.aspectOf();
            // Order matters: AjcClosure1.run reads slot 0 as the popup, slot 1 as the view and
            // slot 2 as the join point.
            Object[] state = {this, view, point};
            aspect.aroundJoinPoint(new ClearBbsWindows$AjcClosure1(state).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    @Override
    public void showAtLocation(View parent, int gravity, int x, int y) {
        // Resets the host activity window to full width and height before showing; dismiss does
        // the same, so the host window ends in the same state either way.
        WindowManager.LayoutParams lp = context.getWindow().getAttributes();
        lp.height = ViewGroup.LayoutParams.MATCH_PARENT;
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        context.getWindow().setAttributes(lp);
        super.showAtLocation(parent, gravity, x, y);
    }

    @Override
    public void dismiss() {
        WindowManager.LayoutParams lp = context.getWindow().getAttributes();
        lp.height = ViewGroup.LayoutParams.MATCH_PARENT;
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        context.getWindow().setAttributes(lp);
        super.dismiss();
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
