package org.pelrinia.android.Base;

import android.os.Bundle;

import org.melrodor.mvp.mvp.IPresent;

/**
 * An XFragment (a page of a pager) that runs initData only when it is first shown to the user,
 * so hidden pages load nothing.
 */
public abstract class XLazyFragment<P extends IPresent> extends XFragment<P> {
    private boolean ready;
    private boolean loaded;
    private Bundle savedState;

    @Override
    void onReady(Bundle savedInstanceState) {
        ready = true;
        loaded = false;
        savedState = savedInstanceState;
        loadIfVisible();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        loadIfVisible();
    }

    @Override
    public void onResume() {
        super.onResume();
        loadIfVisible();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ready = false;
    }

    private void loadIfVisible() {
        if (ready && !loaded && getUserVisibleHint() && getView() != null) {
            loaded = true;
            initData(savedState);
        }
    }
}
