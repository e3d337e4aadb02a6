/*
 * Shows school search results, with the current search text highlighted in each name through
 * KeywordUtil.matcherSearchTitle.
 */
package org.pelrinia.android.module.Timing.Adapter;

import android.content.Context;
import android.graphics.Color;

import com.superrecycleview.superlibrary.adapter.BaseViewHolder;
import com.superrecycleview.superlibrary.adapter.SuperBaseAdapter;

import java.util.List;

import org.pelrinia.android.R;
import org.pelrinia.android.lib.utils.KeywordUtil;
import org.pelrinia.android.module.User.Model.SchoolNameBean;

public class SchoolNameAdapter extends SuperBaseAdapter<SchoolNameBean.ResultBean> {


    private Context context;
    private String searchContent;


    public SchoolNameAdapter(Context pContext, List<SchoolNameBean.ResultBean> pList, String searchContent) {
        super(pContext, pList);
        this.context = pContext;
        this.searchContent = searchContent;

    }

    /**
     * Only rows bound after this call use the new text. Rows already on screen keep their old
     * highlighting until they are bound again, for example after a data-set change notification.
     */
    public void setSearchContent(String searchContent) {
        this.searchContent = searchContent;
    }

    @Override
    protected int getItemViewLayoutId(int position, SchoolNameBean.ResultBean item) {
        return R.layout.school_name_item;
    }

    @Override
    protected void convert(BaseViewHolder holder, final SchoolNameBean.ResultBean item, final int position) {


        // When the name is null or empty, the text view is cleared.
        if (item.getName() != null && item.getName().length() > 0) {

            // The fixed highlight colour #5121FF and searchContent are passed to
            // matcherSearchTitle, which builds the displayed text from the name.
            holder.setText(R.id.school_name_tv, KeywordUtil.matcherSearchTitle(Color.parseColor("#5121FF"), "" + item.getName(), searchContent));
        } else {
            holder.setText(R.id.school_name_tv, "");
        }
    }
}
