/*
 * Shows the welcome screen. When its data is set up it opens a privacy policy dialog, and refusing
 * the policy ends the process. A tap on the login button is passed on to the listener given
 * through setDissListener.
 */
package org.pelrinia.android.module.Start.Fragment;

import android.os.Bundle;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import org.pelrinia.android.Base.XFragment;
import org.pelrinia.android.R;
import org.pelrinia.android.lib.widget.dialog.PrivacyPolicyDialog;

/**
 * 欢迎页，首次进入时弹出隐私政策对话框
 */
public class WelcomeFragment extends XFragment {
    @BindView(R.id.login_btn)
    TextView loginBtn;
    private WelcomeFragment.dissListener dissListener;

    @Override
    public void initData(Bundle savedInstanceState) {
        // The dialog is built and shown on every initData call, and only a refusal is acted on
        // here, so accepting just leaves the welcome screen in place.
        PrivacyPolicyDialog privacyPolicyDialog = new PrivacyPolicyDialog(getActivity());
        privacyPolicyDialog.setOnSubmitClickListener(new PrivacyPolicyDialog.onSubmitListener() {
            @Override
            public void onSubmitClick(boolean idAgree) {
                // 不同意隐私政策则直接退出应用
                if (!idAgree){
                    System.exit(0);
                }
            }
        });
        privacyPolicyDialog.showDialog();
    }

    @OnClick(R.id.login_btn)
    public void onClick() {
        // Forwards the tap straight to the listener from setDissListener, so that listener has to
        // be set before the button can be tapped.
        dissListener.onDiss();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * 新建一个委托对象
     *
     * @return
     */
    @Override
    public Object newP() {
        return null;
    }

    /**
     * 接口回调
     */
    public interface dissListener {
        void onDiss();
    }

    /**
     * 设置回调接口
     *
     * @param dissListener
     */
    public void setDissListener(WelcomeFragment.dissListener dissListener) {
        this.dissListener = dissListener;
    }

    /**
     * 初始化Fragment布局
     * @return
     */
    @Override
    public int getLayoutId() {
        return R.layout.fragment_welcome;
    }
}
