/*
 * Shows the layout activity_retrieve_pwd and nothing more: initData does no setup, newP returns no
 * presenter, and onApiError only calls the parent's handling.
 */
package org.pelrinia.android.module.User.Activity;

import android.os.Bundle;

import org.pelrinia.android.Base.XActivity;
import org.pelrinia.android.R;
import org.melrodor.mvp.net.NetError;

public class RetrievePwdActivity extends XActivity {
    @Override
    public int getLayoutId() {
        return R.layout.activity_retrieve_pwd;
    }

    @Override
    public void initData(Bundle savedInstanceState) {

    }

    @Override
    public void onApiError(NetError error) {
        super.onApiError(error);
    }

    @Override
    public Object newP() {
        return null;
    }
}
