package org.pelrinia.android.lib.widget.TimeWheel;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;

/**
 * A plain dialog that shows the layout given to the constructor (or to resetContent before it is
 * shown), with the window placed by setGravity and animated by setAnimation, dialogWidth() wide.
 */
public class BaseDialog extends Dialog {
    protected Context mContext;
    private int layoutId;
    private int animation;
    private int gravity = Gravity.CENTER;

    public BaseDialog(Context context, int layoutId) {
        super(context);
        this.mContext = context;
        this.layoutId = layoutId;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(layoutId);
        Window window = getWindow();
        window.setGravity(gravity);
        if (animation != 0) {
            window.setWindowAnimations(animation);
        }
        window.setLayout(dialogWidth(), WindowManager.LayoutParams.WRAP_CONTENT);
    }

    protected int dialogWidth() {
        return WindowManager.LayoutParams.WRAP_CONTENT;
    }

    public void resetContent(int layoutId) {
        this.layoutId = layoutId;
    }

    public void setAnimation(int animation) {
        this.animation = animation;
    }

    public void setGravity(int gravity) {
        this.gravity = gravity;
    }
}
