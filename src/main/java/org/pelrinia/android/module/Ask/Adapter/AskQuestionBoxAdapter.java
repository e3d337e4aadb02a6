/*
 * Shows question-box entries, one layout per row: the asker's nickname and round avatar when a
 * user object is present, the question text, and an optional picture loaded by Glide.
 */
package org.pelrinia.android.module.Ask.Adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.superrecycleview.superlibrary.adapter.BaseViewHolder;
import com.superrecycleview.superlibrary.adapter.SuperBaseAdapter;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import org.melrodor.mvp.GlideApp;
import org.melrodor.mvp.imageloader.ImageLoader;
import org.pelrinia.android.R;
import org.pelrinia.android.module.Ask.Model.QuestionBoxBean;

public class AskQuestionBoxAdapter extends SuperBaseAdapter<QuestionBoxBean> {
    private Context context;
    private TextView mRoom_list_btn;

    public AskQuestionBoxAdapter(Context context, List<QuestionBoxBean> data) {
        super(context,data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder holder, QuestionBoxBean item, int position) {
        // The asker (avatar, nickname), the question's text and its picture (hidden when there is none).
        if (item.getUser() != null) {
            holder.setText(R.id.item_ask_question_box_name, item.getUser().getNickname());
            ImageLoader.getSingleton().displayCircleImage(context, item.getUser().getAvatar(), (ImageView) holder.getView(R.id.item_ask_question_box_avatar));
        }
        holder.setText(R.id.item_ask_question_box_content, item.getQuestion_content());
        ImageView img = holder.getView(R.id.item_ask_question_box_img);
        // Visibility is set on every bind before any load, so a row recycled from a question with
        // a picture hides it when this question has no URL; null and empty both count as empty.
        img.setVisibility(TextUtils.isEmpty(item.getQuestion_url()) ? View.GONE : View.VISIBLE);
        if (!TextUtils.isEmpty(item.getQuestion_url())) GlideApp.with(context).load(item.getQuestion_url()).into(img);
    }

    @Override
    protected int getItemViewLayoutId(int viewType, QuestionBoxBean item) {
        return R.layout.item_ask_question_box;
    }
    // 将秒级时间戳格式化为日期时间字符串
    public static String getStrTime(String timeStamp){
        String timeString = null;
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        // Same seconds-to-"yyyy-MM-dd HH:mm" conversion as AskLiveGiftAdapter.getStrTime: the
        // value times 1000 gives milliseconds, and text that does not parse throws
        // NumberFormatException.
        long  l = Long.valueOf(timeStamp);
        timeString = sdf.format(new Date(l*1000l));
        return timeString;
    }

}
