/*
 * A fragment that only inflates fragment_searchs_study; initData does nothing and newP supplies no
 * presenter.
 */
package org.pelrinia.android.module.Search.Fragment;

import android.os.Bundle;

import org.pelrinia.android.Base.XFragment;
import org.pelrinia.android.R;

public class SearchsStudyFragment extends XFragment {

    @Override
    public int getLayoutId() {
        return R.layout.fragment_searchs_study;
    }

    @Override
    public void initData(Bundle savedInstanceState) {

    }

    @Override
    public Object newP() {
        return null;
    }



}
