/*
 * Shows a centered congratulation card with a caption built from the hours studied and an image
 * loaded from a URL. It registers no click handlers and has no listener. The constructor binds the
 * views. showDialog sets the caption, starts the Glide load and opens the window at 60% of the
 * display width. The dialog closes on a back press or a touch outside.
 */
package org.pelrinia.android.lib.widget.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.view.Display;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.load.engine.DiskCacheStrategy;

import org.pelrinia.android.R;
import org.melrodor.mvp.GlideApp;

public class BagerDialog extends Dialog {

    private TextView mCancleBtn;
    private TextView mDescTv;
    private String id, src, url;
    private int type;
    private final ImageView mBadgeImage;
    private final TextView mBadgeTv;
    private Activity context;
    private final RelativeLayout mBagerRl;

    public BagerDialog(Activity context) {
        super(context);
        setContentView(R.layout.dialog_badge);
        setCanceledOnTouchOutside(true);
        this.context = context;
        mBadgeImage = (ImageView) findViewById(R.id.badge_image);
        mBadgeTv = (TextView) findViewById(R.id.badge_tv);
        mBagerRl = (RelativeLayout) findViewById(R.id.bager_rl);
        mBagerRl.setAlpha(10);
    }

    public void showDialog(String hourHeart2, String moban) {
        // The caption wraps hourHeart2 exactly as passed between fixed Chinese text.
        mBadgeTv.setText("恭喜你完成" + hourHeart2 + "小时的学习");
        // DATA keeps the downloaded source data in the disk cache, and dontAnimate shows the image
        // without a fade.
        GlideApp.with(context).load(moban).fitCenter().diskCacheStrategy(DiskCacheStrategy.DATA)
                .dontAnimate().into(mBadgeImage);

        Window window = getWindow();
        window.setWindowAnimations(R.style.submit_style_dialog);  //添加动画
        window.setBackgroundDrawableResource(R.color.transparency);
        WindowManager.LayoutParams lp = window.getAttributes();
        Display d = context.getWindowManager().getDefaultDisplay(); // 获取屏幕宽、高用
        lp.gravity = Gravity.CENTER;
        // A display 1080 pixels wide gives (int)(1080 * 0.6) = 648 pixels.
        lp.width = (int) (d.getWidth() * 0.6); // 宽度为屏幕宽度*0.6
        window.setAttributes(lp);
        super.show();
    }


    @Override
    public void dismiss() {
        super.dismiss();
    }


}
