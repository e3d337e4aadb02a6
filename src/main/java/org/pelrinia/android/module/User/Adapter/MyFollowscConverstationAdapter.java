/*
 * Wraps a list of MyFollowsConverstationBean in SuperBaseAdapter while binding nothing: the layout
 * lookup returns 0 and convert leaves every holder untouched.
 */
package org.pelrinia.android.module.User.Adapter;

import android.content.Context;

import com.superrecycleview.superlibrary.adapter.BaseViewHolder;
import com.superrecycleview.superlibrary.adapter.SuperBaseAdapter;

import java.util.List;

import org.pelrinia.android.module.User.Model.MyFollowsConverstationBean;

public class MyFollowscConverstationAdapter extends SuperBaseAdapter<MyFollowsConverstationBean> {
    private Context context;

    public MyFollowscConverstationAdapter(Context context, List<MyFollowsConverstationBean> data) {
        super(context, data);
        this.context = context;
    }


    @Override
    protected int getItemViewLayoutId(int position, MyFollowsConverstationBean item) {
        return 0;
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, MyFollowsConverstationBean item, int position) {
    }
}
