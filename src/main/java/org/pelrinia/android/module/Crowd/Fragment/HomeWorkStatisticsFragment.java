/*
 * Supplies only a layout: initData loads nothing and newP returns null, so this fragment has no
 * presenter and no data of its own.
 */
package org.pelrinia.android.module.Crowd.Fragment;

import android.os.Bundle;

import org.pelrinia.android.Base.XFragment;
import org.pelrinia.android.R;

public class HomeWorkStatisticsFragment extends XFragment {
    @Override
    public int getLayoutId() {
        return R.layout.fragment_home_work_statistics;
    }

    @Override
    public void initData(Bundle savedInstanceState) {

    }

    @Override
    public Object newP() {
        return null;
    }
}
