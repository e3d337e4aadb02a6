/*
 * A transparent popup that lets touches through, shows one image over an anchor view, and animates
 * that image away. setImage must be called before show, or the popup shows an empty ImageView.
 * show places the popup one anchor height above the anchor's position in its window. It then
 * raises the image by another anchor height while fading it out over 800 ms, and dismisses the
 * popup when the animation ends.
 */
package org.pelrinia.android.module.Other.Activity;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;

/**
 * The "liked" mark that floats up from a like button: a popup over the view that rises, fades out
 * and closes itself.
 */
public class GoodView extends PopupWindow {
    private final ImageView imageView;

    public GoodView(Context context) {
        super(context);
        imageView = new ImageView(context);
        setContentView(imageView);
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // A transparent background drawable, so only the image is visible around the popup's
        // content.
        setBackgroundDrawable(new ColorDrawable(0x00000000));
        // Not touchable, so taps reach the views underneath while the mark floats up.
        setTouchable(false);
    }

    public void setImage(int resId) {
        imageView.setImageResource(resId);
    }

    public void show(View anchor) {
        // An anchor not attached to a window has no token to show a popup against, so nothing is
        // shown.
        if (anchor.getWindowToken() == null) return;
        int[] location = new int[2];
        anchor.getLocationInWindow(location);
        // Resets the end state of a previous run, so the same GoodView can be shown again.
        imageView.setTranslationY(0f);
        imageView.setAlpha(1f);
        showAtLocation(anchor, Gravity.NO_GRAVITY, location[0], location[1] - anchor.getHeight());
        imageView.animate().translationY(-anchor.getHeight()).alpha(0f).setDuration(800)
                .withEndAction(new Runnable() {
                    @Override
                    public void run() {
                        // Closing the popup in the end action ties its lifetime to the animation.
                        dismiss();
                    }
                }).start();
    }
}
