/*
 * Help panel for timing settings with a close button and four help entries. Each entry opens the
 * same MessageTipDialog with a fixed HTML text: the two study modes, the global app whitelist, the
 * permissions the timer needs, and turning those permissions off. A tap on an entry while any tip
 * is already showing is ignored, so tips never replace each other. The panel is shown centered at
 * full screen width.
 */
package org.pelrinia.android.lib.widget.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import org.pelrinia.android.R;

public class TimeTipDialog extends Dialog implements View.OnClickListener {
    private Activity context;

    private onSubmitListener mOnItemSubmitListener;

    /**
     * Created once in the constructor and shared by all four help entries.
     */
    private MessageTipDialog messageTipDialog;

    public TimeTipDialog(Activity context) {
        super(context);
        setContentView(R.layout.dialog_time_help);
        setCanceledOnTouchOutside(true);
        this.context = context;
        messageTipDialog = new MessageTipDialog(context);
        // The tip texts use HTML tags such as b, i and br, so the tip dialog is told to render
        // HTML.
        messageTipDialog.setShowHtml(true);

        // All five views share onClick, which tells them apart by id.
        findViewById(R.id.time_help_close).setOnClickListener(this);
        findViewById(R.id.study_mode_help).setOnClickListener(this);
        findViewById(R.id.app_white_list_help).setOnClickListener(this);
        findViewById(R.id.xueba_mode_help).setOnClickListener(this);
        findViewById(R.id.close_permission_help).setOnClickListener(this);
    }

    public void showDialog() {
        Window window = this.getWindow();
        window.setWindowAnimations(R.style.submit_style_dialog);
        window.setBackgroundDrawableResource(R.color.transparency);
        WindowManager.LayoutParams lp = window.getAttributes();
        WindowManager m = context.getWindowManager();
        Display d = m.getDefaultDisplay();
        lp.gravity = Gravity.CENTER;
        int ori = context.getResources().getConfiguration().orientation; //获取屏幕方向
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(lp);
        this.show();
    }

    public void dismiss() {
        super.dismiss();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.time_help_close:
                dismiss();
                break;
            case R.id.study_mode_help:
                if (!messageTipDialog.isShowing()) {
                    // The eight non-breaking spaces at the start of each paragraph act as an
                    // indent, since HTML collapses runs of ordinary spaces into one.
                    messageTipDialog.showDialog("提示",
                            "<p>\n" +
                                    "\u00a0\u00a0\u00a0\u00a0\u00a0\u00a0\u00a0\u00a0学霸模式：打开学霸模式并开始计时学习，会<b><i>阻止其他应用程序打开</i></b>，以达到专注的效果。" +
                                    "<br><br>\n" +
                                    "\u00a0\u00a0\u00a0\u00a0\u00a0\u00a0\u00a0\u00a0严格模式：打开严格模式后，<b><i>倒计时、番茄计时</i></b>不能取消、暂停或提前完成计时，在达到设定的学习目标方可结束学习；正计时中途不能暂停，但可以提前结束计时。\n" +
                                    "\u00a0\u00a0\u00a0\u00a0</p >", "确定", "", false);
                }


                break;
            // Tip for the whitelist entry, which explains that the list is global.
            case R.id.app_white_list_help:
                if (!messageTipDialog.isShowing()) {
                    messageTipDialog.showDialog("提示",
                            "<p>\n" +
                                    "\u00a0\u00a0\u00a0\u00a0\u00a0\u00a0\u00a0\u00a0白名单为<b><i>全局白名单</i></b>，白名单是指学霸模式开启后，依旧可以打开的应用程序，请将<b><i>学习类APP</i></b>\n" +
                                    "\u00a0\u00a0\u00a0\u00a0\u00a0\u00a0\u00a0\u00a0设置为白名单，以免误拦截\n" +
                                    "\u00a0\u00a0\u00a0\u00a0</p >", "确定", "", false);
                }
                break;
            // The xueba_mode_help entry shows the permission checklist, not a mode description.
            case R.id.xueba_mode_help:
                if (!messageTipDialog.isShowing()) {
                    messageTipDialog.showDialog("提示",
                            "<p>\n" +
                                    "\u00a0\u00a0\u00a0\u00a0\u00a0\u00a0\u00a0\u00a0请先检查<b><i>应用授权</i></b>，需要您开启浮窗权限、应用后台运行权限、应用使用情况权限\n" +
                                    "\u00a0\u00a0\u00a0\u00a0</p >", "确定", "", false);
                }
                break;
            // The only tip without leading non-breaking spaces.
            case R.id.close_permission_help:
                if (!messageTipDialog.isShowing()) {
                    messageTipDialog.showDialog("提示",
                            "<p>您可以自行前往<b><i>APP设置</i></b>进行相关权限的关闭，若权限关闭，您当前正在的计时将<b><i>不计入</i></b>数据统计</p >", "确定", "", false);
                }
                break;

        }

    }

    public void setOnSubmitClickListener(onSubmitListener onItemSubmitListener) {
        mOnItemSubmitListener = onItemSubmitListener;
    }

    public interface onSubmitListener {
        void onSubmitClick(boolean isAccept);

    }
}
