/*
 * Lists school search results, showing each school name with the current search text highlighted
 * through KeywordUtil. Every item uses the same single layout.
 */
package org.pelrinia.android.module.Friend.Adapter;

import android.content.Context;
import android.graphics.Color;

import com.superrecycleview.superlibrary.adapter.BaseViewHolder;
import com.superrecycleview.superlibrary.adapter.SuperBaseAdapter;

import java.util.List;

import org.pelrinia.android.R;
import org.pelrinia.android.lib.utils.KeywordUtil;
import org.pelrinia.android.module.User.Model.SchoolNameBean;

public class FriendSchoolAdapter extends SuperBaseAdapter<SchoolNameBean.ResultBean> {
    private Context context;
    /**
     * The search text used for highlighting. setSearchContent changes it only for rows bound
     * afterwards; it does not rebind existing rows.
     */
    private String searchContent;

    public FriendSchoolAdapter(Context context, List<SchoolNameBean.ResultBean> dataList, String searchContent) {
        super(context, dataList);
        this.context = context;
        this.searchContent = searchContent;
    }

    public void setSearchContent(String searchContent) {
        this.searchContent = searchContent;
    }

    @Override
    protected int getItemViewLayoutId(int position, SchoolNameBean.ResultBean schoolPostBean) {
        return R.layout.friend_school_item;
    }

    @Override
    protected void convert(BaseViewHolder helper, SchoolNameBean.ResultBean schoolPostBean, int position) {
        // Null or empty names show no text.
        if (schoolPostBean.getName() != null && schoolPostBean.getName().length() > 0) {
            // Highlights the parts of the name that match searchContent in #5121FF. Appending ""
            // passes the name on as a String.
            helper.setText(R.id.school_name_tv, KeywordUtil.matcherSearchTitle(Color.parseColor("#5121FF"), schoolPostBean.getName() + "", searchContent));
        } else {
            helper.setText(R.id.school_name_tv, "");
        }
    }
}
