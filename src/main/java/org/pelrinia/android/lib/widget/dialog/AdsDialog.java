/*
 * Shows a centered ad image, loaded from a HomeAdBean's image URL, next to a close icon. The
 * constructor inflates the layout and registers this class as the click handler for the icon and
 * the image. showDialog stores the bean, starts the image load and then shows the window with the
 * ad animation and a transparent background. A tap on either view only closes the dialog.
 */
package org.pelrinia.android.lib.widget.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import com.trello.rxlifecycle3.LifecycleProvider;
import com.trello.rxlifecycle3.android.ActivityEvent;

import org.pelrinia.android.Base.BaseApp;
import org.pelrinia.android.R;
import org.pelrinia.android.lib.widget.RoundedImageView;
import org.pelrinia.android.module.Main.Model.HomeAdBean;
import org.melrodor.mvp.GlideApp;

public class AdsDialog extends Dialog implements View.OnClickListener {

    private Activity context;
    private RoundedImageView adimg;
    private ImageView closeIg;
    private HomeAdBean homeAdBean;
    private LifecycleProvider<ActivityEvent> provider;

    public AdsDialog(Activity context, LifecycleProvider<ActivityEvent> provider) {
        super(context);
        setContentView(R.layout.home_ad_dialog);
        // A tap outside the card also closes the dialog.
        setCanceledOnTouchOutside(true);
        this.context = context;
        this.provider = provider;
        adimg = (RoundedImageView) findViewById(R.id.home_ad_dialog_ig);
        closeIg = (ImageView) findViewById(R.id.home_ad_dialog_close);
        closeIg.setOnClickListener(this);
        adimg.setOnClickListener(this);
    }

    public void showDialog(HomeAdBean homeAdBean) {
        this.homeAdBean = homeAdBean;
        // Glide is bound to the application context from BaseApp, so the request is not tied to
        // this Activity's lifecycle. The same default drawable shows while the image loads and if
        // the load fails.
        GlideApp.with(BaseApp.app)
                .load(homeAdBean.getImg_url())
                .fitCenter()
                .placeholder(R.drawable.ad_bg_morentu)
                .error(R.drawable.ad_bg_morentu)
                .into(adimg);
        Window window = getWindow();
        window.setWindowAnimations(R.style.ad_style_dialog);  //添加动画
        window.setBackgroundDrawableResource(R.color.transparency);
        WindowManager.LayoutParams lp = window.getAttributes();
        // Only the gravity is changed, so the width and height stay as the window and layout give
        // them.
        lp.gravity = Gravity.CENTER;
        window.setAttributes(lp);
        super.show();
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.home_ad_dialog_close) {
            dismiss();
        } else if (view.getId() == R.id.home_ad_dialog_ig) {
            dismiss();
        }
    }


    @Override
    public void dismiss() {
        super.dismiss();
    }


    private void backgroundAlpha(float bgAlpha) {
        // Sets the alpha of the dialog's own window, not of the Activity behind it.
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = bgAlpha;  //0.0-1.0
        getWindow().setAttributes(lp);
    }
}
