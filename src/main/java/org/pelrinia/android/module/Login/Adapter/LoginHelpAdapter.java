/*
 * Adapts a list of help entries for SuperBaseAdapter; every row uses the same item layout, and
 * convert writes the entry's title into that row's text view.
 */
package org.pelrinia.android.module.Login.Adapter;

import android.content.Context;

import com.superrecycleview.superlibrary.adapter.BaseViewHolder;
import com.superrecycleview.superlibrary.adapter.SuperBaseAdapter;

import java.util.List;

import org.pelrinia.android.R;
import org.pelrinia.android.module.Login.Model.LoginHelpBean;

public class LoginHelpAdapter extends SuperBaseAdapter<LoginHelpBean> {

    private Context context;

    public LoginHelpAdapter(Context context, List<LoginHelpBean> lists) {
        super(context, lists);
        this.context = context;
    }

    @Override
    protected int getItemViewLayoutId(int position, LoginHelpBean test3) {
        // Position and item are ignored, so the list has a single view type.
        return R.layout.item_login_help;
    }

    @Override
    protected void convert(BaseViewHolder holder, LoginHelpBean test3, int position) {
        holder.setText(R.id.item_help_tv, test3.getTitle());
    }
}
