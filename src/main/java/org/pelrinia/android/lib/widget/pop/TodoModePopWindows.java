package org.pelrinia.android.lib.widget.pop;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zj.singclick.SingleClick;
import com.zj.singclick.SingleClickAspect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;
import org.pelrinia.android.R;
import org.pelrinia.android.lib.utils.StatusBarUtil;

public class TodoModePopWindows extends PopupWindow {
    /**
     * Shared by every instance; it is set once in the static initializer and passed to
     * Factory.makeJP on each click.
     */
    private static JoinPoint.StaticPart onClickStaticPart = null;
    @BindView(R.id.todo_mode_ll)
    LinearLayout todoModeLl;
    private View mMenuView;
    private Activity context;
    private View parent;

    public interface onSubmitListener {
        void onSubmit(int mode);
    }

    private onSubmitListener onSubmitListener;

    // AspectJ join point metadata for the click handler wrapped by SingleClickAspect
    static {
        Factory factory = new Factory("TodoModePopWindows.java", TodoModePopWindows.class);
        onClickStaticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick", "org.pelrinia.android.lib.widget.pop.TodoModePopWindows",
                        "android.view.View", "view", "", "void"), 87);
    }

    public TodoModePopWindows(final Activity context) {
        super(context);
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mMenuView = inflater.inflate(R.layout.pop_todo_mode, null);
        ButterKnife.bind(this, mMenuView);
        setContentView(mMenuView);
        this.context = context;
        this.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        this.setBackgroundDrawable(new ColorDrawable(0));
        this.setFocusable(true);
        this.setAnimationStyle(R.style.pop_Animation);
        todoModeLl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sets the status bar to a fully transparent color before closing; the mode
                // buttons in onClickBody dismiss without doing this.
                StatusBarUtil.setStatusBarColor(context, Color.parseColor("#00000000"));
                dismiss();
            }
        });
    }

    @Override
    public void showAtLocation(View parent, int gravity, int x, int y) {
        this.parent = parent;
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

    /**
     * Static so the closure can call it with the instance passed in its state. An id outside the
     * three cases, or a null listener, does nothing and leaves the popup open.
     */
    static final void onClickBody(TodoModePopWindows popWindows, View view, JoinPoint joinPoint) {
        switch (view.getId()) {
            case R.id.todo_normal_mode_ll:
                if (popWindows.onSubmitListener != null) {
                    popWindows.onSubmitListener.onSubmit(0);
                    popWindows.dismiss();
                }
                break;
            case R.id.todo_target_mode_ll:
                if (popWindows.onSubmitListener != null) {
                    popWindows.onSubmitListener.onSubmit(2);
                    popWindows.dismiss();
                }
                break;
            case R.id.todo_xiguan_mode_ll:
                if (popWindows.onSubmitListener != null) {
                    popWindows.onSubmitListener.onSubmit(1);
                    popWindows.dismiss();
                }
                break;
        }
    }

    // Runs onClickBody through SingleClickAspect so repeated clicks are filtered
    @OnClick({R.id.todo_normal_mode_ll, R.id.todo_target_mode_ll, R.id.todo_xiguan_mode_ll})
    @SingleClick
    public void onClick(View view) {
        // onClickBody runs only if the aspect proceeds with the closure, whose run method unpacks
        // this args array in the order popup, view, joinPoint.
        try {
            JoinPoint joinPoint = Factory.makeJP(onClickStaticPart, this, this, view);
            SingleClickAspect aspect = SingleClickAspect.aspectOf();
            Object[] args = {this, view, joinPoint};
            aspect.aroundJoinPoint(new TodoModePopWindowsClickClosure(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            // Any checked exception thrown by the aspect passes through unchanged by way of the
            // generic rethrow helper.
            throw rethrow(throwable);
        }
    }

    public void setOnSubmitListener(onSubmitListener onSubmitListener) {
        this.onSubmitListener = onSubmitListener;
    }

    // Rethrows any throwable without wrapping it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
