/*
 * Shows the fragment_home_push layout with no data loading and no presenter, since newP returns
 * null.
 */
package org.pelrinia.android.module.Main.Fragment;

import android.os.Bundle;

import androidx.annotation.Nullable;

import org.pelrinia.android.Base.XFragment;
import org.pelrinia.android.R;
import org.melrodor.mvp.net.NetError;

public class HomePushFragment extends XFragment {
    @Override
    public int getLayoutId() {
        return R.layout.fragment_home_push;
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
    }

    @Override
    public Object newP() {
        return null;
    }

    /**
     * Only delegates, so API errors are handled exactly as in XFragment.
     */
    @Override
    public void onApiError(NetError e) {
        super.onApiError(e);
    }
}
