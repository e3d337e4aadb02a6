/*
 * Supplies the item_my_liked layout for every MyLikedBean row. convert sets no views, so each row
 * shows the layout exactly as it is inflated.
 */
package org.pelrinia.android.module.User.Adapter;

import android.content.Context;

import com.superrecycleview.superlibrary.adapter.BaseViewHolder;
import com.superrecycleview.superlibrary.adapter.SuperBaseAdapter;

import java.util.List;

import org.pelrinia.android.R;
import org.pelrinia.android.module.User.Model.MyLikedBean;

public class MyLikedAdapter extends SuperBaseAdapter<MyLikedBean> {
    private Context context;
    public MyLikedAdapter(Context context, List<MyLikedBean> data) {
        super(context, data);
        this.context=context;
    }

    @Override
    protected void convert(BaseViewHolder holder, MyLikedBean item, int position) {

    }

    /**
     * Position and item are ignored, and every row uses this one layout.
     */
    @Override
    protected int getItemViewLayoutId(int position, MyLikedBean item) {
        return R.layout.item_my_liked;
    }
}
