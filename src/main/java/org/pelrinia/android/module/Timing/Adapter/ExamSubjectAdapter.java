/*
 * Shows each exam subject as a row with a name text and an exam time text. The name text is the
 * subject name followed directly by its remarks, or whichever of the two is not empty.
 */
package org.pelrinia.android.module.Timing.Adapter;

import android.content.Context;
import android.text.TextUtils;

import com.superrecycleview.superlibrary.adapter.BaseViewHolder;
import com.superrecycleview.superlibrary.adapter.SuperBaseAdapter;

import java.util.List;

import org.pelrinia.android.R;
import org.pelrinia.android.module.calendar.Model.CalenderInfoBean;

//考试科目的适配器
public class ExamSubjectAdapter extends SuperBaseAdapter<CalenderInfoBean.SubjectBean> {
    private Context context;

    public ExamSubjectAdapter(Context context, List<CalenderInfoBean.SubjectBean> list) {
        super(context, list);
        this.context = context;
    }

    @Override
    protected int getItemViewLayoutId(int position, CalenderInfoBean.SubjectBean item) {
        return R.layout.exam_subject_item;
    }

    @Override
    protected void convert(BaseViewHolder holder, CalenderInfoBean.SubjectBean data, int position) {
        // Name and remarks are joined with no separator, so a name "Math" and remarks " (written)"
        // give "Math (written)".
        if (!TextUtils.isEmpty(data.getSubject_name()) && !TextUtils.isEmpty(data.getSubject_remarks())) {
            holder.setText(R.id.subject_name_text, data.getSubject_name() + data.getSubject_remarks());
        }  else if (!TextUtils.isEmpty(data.getSubject_name())) {
            holder.setText(R.id.subject_name_text, data.getSubject_name());

        } else if (!TextUtils.isEmpty(data.getSubject_remarks())) {
            holder.setText(R.id.subject_name_text, data.getSubject_remarks());

        }
        // When the name and remarks are both empty, that text view is not set and keeps the text
        // it last held. An empty time clears the time text view.
        if (!TextUtils.isEmpty(data.getSubject_time())) {
            holder.setText(R.id.exam_time_text, data.getSubject_time());

        } else {
            // Set explicitly to empty so a recycled row does not keep the time of the item it
            // showed before.
            holder.setText(R.id.exam_time_text, "");
        }

    }
}
