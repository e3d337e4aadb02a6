/*
 * Shows a full-screen badge card with a caption, today's date and a badge image, and notifies an
 * onSubmitListener when its button is tapped. The constructor binds the views and wires the
 * button. showDialog fills in the caption, date and image, sizes the window to the whole display
 * and shows it. Call setOnSubmitClickListener before the button can be tapped, because the click
 * handler calls the listener directly.
 */
package org.pelrinia.android.lib.widget.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import java.text.DecimalFormat;
import java.util.Calendar;

import org.pelrinia.android.R;
import org.melrodor.mvp.imageloader.ImageLoader;

public class BadgeDialog extends Dialog {

    private final TextView mBadgeHeartv;
    private final ImageView mBadgeImage;
    private final TextView mBadgeTime;
    private Activity context;
    private String id, src, url;
    private int type;

    public BadgeDialog(Activity context) {
        super(context);
        setContentView(R.layout.item_badge_room);
        setCanceledOnTouchOutside(true);
        this.context = context;
        mBadgeHeartv = (TextView) findViewById(R.id.badge_hear_tv);
        mBadgeTime = (TextView) findViewById(R.id.badge_time);
        mBadgeImage = (ImageView) findViewById(R.id.badge_image);
        ImageView shareBageImage = (ImageView) findViewById(R.id.badge_image_share);
        TextView botton = (TextView) findViewById(R.id.badge_yes);
        // Calls the listener first and then closes the dialog.
        botton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mOnItemSubmitListener.onSubmitClick();
                dismiss();
            }
        });
    }


    public void showDialog(String hourHeart2, String instant, String badge_image_url) {
        DecimalFormat df = new DecimalFormat("0.00");
        // The caption is a fixed prefix followed by hourHeart2 exactly as passed.
        mBadgeHeartv.setText("已经" + hourHeart2);
        Calendar calendar = Calendar.getInstance();
        int y = calendar.get(Calendar.YEAR);
        // Calendar months count from 0, hence the +1. The fifth of March gives m = 3 and d = 5,
        // printed without leading zeros as year.3.5.
        int m = calendar.get(Calendar.MONTH) + 1;
        int d = calendar.get(Calendar.DATE);
        mBadgeTime.setText(y + "." + m + "." + d);

        // The badge image comes from the URL argument through the shared ImageLoader, with this
        // Activity as context.
        ImageLoader.getSingleton().displayFangImage(badge_image_url, context, mBadgeImage);
        Window window = getWindow();
        window.setWindowAnimations(R.style.submit_style_dialog);  //添加动画
        window.setBackgroundDrawableResource(R.color.transparency);
        WindowManager.LayoutParams lp = window.getAttributes();
        Display display = context.getWindowManager().getDefaultDisplay(); // 获取屏幕宽、高用
        lp.gravity = Gravity.CENTER;
        // Width and height take the display's pixel size, so the window covers the whole screen.
        lp.width = display.getWidth() * 1; // 宽度为屏幕宽度
        lp.height = display.getHeight() * 1; // 高度为屏幕高度
        window.setAttributes(lp);
        super.show();
    }


    @Override
    public void dismiss() {
        super.dismiss();
    }

    private onSubmitListener mOnItemSubmitListener;

    public void setOnSubmitClickListener(onSubmitListener mOnItemSubmitListener) {
        this.mOnItemSubmitListener = mOnItemSubmitListener;
    }

    public interface onSubmitListener {
        void onSubmitClick();
    }


}
