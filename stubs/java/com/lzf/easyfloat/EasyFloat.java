// Stand-in for EasyFloat (com.lzf.easyfloat), written from the app's callers: overlay windows. show()
// inflates the layout, hands it to OnInvokeView and adds it to the WindowManager; dismiss removes it
// and hide and show(tag) hide it and show it again, by tag. Dragging, side snapping, animators and
// the activity filter are not done.
package com.lzf.easyfloat;

import android.animation.Animator;
import android.content.Context;
import android.graphics.PixelFormat;
import android.os.Build;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;

import com.lzf.easyfloat.enums.ShowPattern;
import com.lzf.easyfloat.enums.SidePattern;
import com.lzf.easyfloat.interfaces.OnInvokeView;

import java.util.HashMap;
import java.util.Map;

public class EasyFloat {
    private static final Map<String, View> WINDOWS = new HashMap<>();

    private final Context context;
    private String tag;
    private int layoutId;
    private OnInvokeView invokeView;
    private boolean matchWidth;
    private boolean matchHeight;
    private int x;
    private int y;

    private EasyFloat(Context context) {
        this.context = context;
    }

    public static EasyFloat with(Context context) {
        return new EasyFloat(context);
    }

    public EasyFloat setTag(String tag) {
        this.tag = tag;
        return this;
    }

    public EasyFloat setLayout(int layoutId, OnInvokeView invokeView) {
        this.layoutId = layoutId;
        this.invokeView = invokeView;
        return this;
    }

    /**
     * The pattern is ignored, so a shown window stays visible whether the app is in front or not;
     * in EasyFloat, BACKGROUND shows the window only while the app is in the background.
     */
    public EasyFloat setShowPattern(ShowPattern showPattern) {
        return this;
    }

    public EasyFloat setSidePattern(SidePattern sidePattern) {
        return this;
    }

    public EasyFloat setDragEnable(boolean dragEnable) {
        return this;
    }

    public EasyFloat setLocation(int x, int y) {
        this.x = x;
        this.y = y;
        return this;
    }

    public EasyFloat setFilter(Class<?>... activities) {
        return this;
    }

    public EasyFloat setMatchParent(boolean width, boolean height) {
        matchWidth = width;
        matchHeight = height;
        return this;
    }

    public EasyFloat setAnimator(Animator animator) {
        return this;
    }

    /** One window per tag: a window already shown under this tag in this application stays. */
    public void show() {
        View shown = WINDOWS.get(tag);
        if (shown != null && shown.getContext().getApplicationContext() == context.getApplicationContext()) {
            return;
        }
        View view = LayoutInflater.from(context).inflate(layoutId, null);
        WindowManager.LayoutParams params = new WindowManager.LayoutParams(
                matchWidth ? WindowManager.LayoutParams.MATCH_PARENT : WindowManager.LayoutParams.WRAP_CONTENT,
                matchHeight ? WindowManager.LayoutParams.MATCH_PARENT : WindowManager.LayoutParams.WRAP_CONTENT,
                Build.VERSION.SDK_INT >= Build.VERSION_CODES.O ? WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY
                        : WindowManager.LayoutParams.TYPE_PHONE,
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, PixelFormat.TRANSLUCENT);
        params.gravity = Gravity.START | Gravity.TOP;
        params.x = x;
        params.y = y;
        try {
            ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).addView(view, params);
        } catch (RuntimeException e) {
            Log.w("EasyFloat", "overlay not allowed: " + e.getMessage());
            return;
        }
        WINDOWS.put(tag, view);
        if (invokeView != null) {
            invokeView.invoke(view);
        }
    }

    public static void dismiss(String tag) {
        View view = WINDOWS.remove(tag);
        if (view != null) {
            ((WindowManager) view.getContext().getSystemService(Context.WINDOW_SERVICE)).removeView(view);
        }
    }

    public static void show(String tag) {
        View view = WINDOWS.get(tag);
        if (view != null) {
            view.setVisibility(View.VISIBLE);
        }
    }

    public static void hide(String tag) {
        View view = WINDOWS.get(tag);
        if (view != null) {
            view.setVisibility(View.GONE);
        }
    }
}
