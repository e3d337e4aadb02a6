/*
 * Binds reply rows of a discussion thread. Items with a nonzero parent id use the third-level
 * layout, which shows sender and recipient, and the rest use the second-level layout, which shows
 * only the sender. getItemViewLayoutId and convert branch on the same parent-id test, so each
 * branch looks up the views of the layout chosen for that item. Each row shows an avatar, a
 * relative or month-day time, author badges and emoji-rendered content. Avatar taps and long
 * presses go to listeners the host sets through the two setters.
 */
package org.pelrinia.android.module.Attention.Adapter;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.superrecycleview.superlibrary.adapter.BaseViewHolder;
import com.superrecycleview.superlibrary.adapter.SuperBaseAdapter;

import java.util.List;

import org.pelrinia.android.R;
import org.pelrinia.android.lib.utils.FormatCurrentDataUtils;
import org.pelrinia.android.lib.utils.SmileUtils;
import org.pelrinia.android.module.Attention.Model.BbsCommentReplayBean;
import org.melrodor.mvp.imageloader.ImageLoader;

public class BbsReplyAdapter extends SuperBaseAdapter <BbsCommentReplayBean>{

    private Context context;


    public BbsReplyAdapter(Context context, List <BbsCommentReplayBean> list){
        super(context, list);
        this.context=context;
    }
    @Override
    protected void convert(BaseViewHolder holder, final BbsCommentReplayBean item, final int position) {
        RelativeLayout relativeLayout=holder.getView(R.id.bbs_second_reply_rl);
        ImageView headerIG=holder.getView(R.id.bbs_second_reply_headerig);
        //设置头像
        if (item.getFrom_user()!=null){
            if (!TextUtils.isEmpty(item.getFrom_user().getAvatar())){
                ImageLoader.getSingleton().displayCircleImage(context,item.getFrom_user().getAvatar(),headerIG);
            }
            //长按举报内容
            relativeLayout.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View view) {
                    if (reportListener!=null){
                        // Numbers become strings by concatenation. The fourth argument is the
                        // reply's own id.
                        reportListener.onReport(position,""+item.getFrom_user().getUid(),""+item.getTo_uid(),""+item.getId());
                    }
                    // Returning false leaves the long press unconsumed.
                    return false;
                }
            });
        }else {
            // Clears a listener that a recycled view kept from an earlier item, so a row without a
            // sender cannot be long-pressed into a report.
            relativeLayout.setOnLongClickListener(null);
        }
        // Set for every row, whether or not the sender is known, and reports only the bind-time
        // position.
        headerIG.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnClearClickll != null){
                    mOnClearClickll.setClearOnClickll(position);
                }
            }
        });
        // The check is on create_time, but the range uses create_time_stamp against the current
        // epoch seconds, cast to int. A result of "1" switches to month and day parsed from
        // create_time. Any other result is shown as returned.
        if (!TextUtils.isEmpty(item.getCreate_time())){
            long timeCur = System.currentTimeMillis()/1000;
            String  timeRange= FormatCurrentDataUtils.getTimeRange((int)timeCur,item.getCreate_time_stamp());
            if (timeRange.equals("1")){
                // Splitting on dash, space and colon turns a string shaped YYYY-MM-DD hh:mm:ss
                // into six parts, so parts 1 and 2 are month and day. This needs at least three
                // parts.
                String[] dateParts=item.getCreate_time().split("[- :]");
                holder.setText(R.id.bbs_second_reply_time,dateParts[1]+"月"+dateParts[2]+"日 ");
            }else{
                holder.setText(R.id.bbs_second_reply_time,timeRange);
            }
        }

        if (item.getParent_id()!=0){//三级评论
            if (item.getFrom_user()!=null && !TextUtils.isEmpty(item.getFrom_user().getNickname())){
                holder.setText(R.id.bbs_second_reply_nickname,item.getFrom_user().getNickname());
            }
            if (item.getTo_user()!=null && !TextUtils.isEmpty(item.getTo_user().getNickname())){
                holder.setText(R.id.bbs_second_reply_nickname2,item.getTo_user().getNickname());
            }
            TextView author1=((TextView)holder.getView(R.id.bbs_reply_author1));
            TextView author2=((TextView)holder.getView(R.id.bbs_reply_author2));
            // The first badge shows only when the sender is the thread author, and the second does
            // the same for the recipient.
            if (item.getFrom_uid()==item.getAuthor_uid()){
                author1.setVisibility(View.VISIBLE);
            }else {
                author1.setVisibility(View.GONE);
            }
            if (item.getTo_uid()==item.getAuthor_uid()){
                author2.setVisibility(View.VISIBLE);
            }else {
                author2.setVisibility(View.GONE);
            }
              TextView contentTV=(TextView)holder.getView(R.id.bbs_third_reply_content);
            // Content goes through SmileUtils.getSmiledText before display.
            if (!TextUtils.isEmpty(item.getContent())){
                 SpannableStringBuilder spannableString = new SpannableStringBuilder();
                spannableString.append(SmileUtils.getSmiledText(context, item.getContent()));
                contentTV.setText(spannableString);
                contentTV.setText(spannableString);
            }else {
                // Empty content clears the text so a recycled row does not keep an earlier reply.
                contentTV.setText("");
            }
        }else {
            if (item.getFrom_user()!=null && !TextUtils.isEmpty(item.getFrom_user().getNickname())){
                holder.setText(R.id.bbs_second_reply_nickname,item.getFrom_user().getNickname());
            }
            TextView author=((TextView)holder.getView(R.id.bbs_reply_author));
            // Same author test as the third-level branch, using the single badge in this layout.
            if (item.getFrom_uid()==item.getAuthor_uid()){
                author.setVisibility(View.VISIBLE);
            }else {
                author.setVisibility(View.GONE);
            }
            TextView contentTV=(TextView)holder.getView(R.id.bbs_second_reply_content);
            if (!TextUtils.isEmpty(item.getContent())){
                SpannableStringBuilder spannableString = new SpannableStringBuilder();
                spannableString.append(SmileUtils.getSmiledText(context, item.getContent()));
                contentTV.setText(spannableString);
            }else {
                contentTV.setText("");
            }
        }
    }
    @Override
    protected int getItemViewLayoutId(int position, BbsCommentReplayBean item) {
      // Must stay in step with the parent-id branch in convert, which looks up view ids belonging
      // to the matching layout.
      if (item.getParent_id()!=0){
          return R.layout.item_bbs_third_reply;
      }else{
          return R.layout.item_bbs_second_reply;
      }
    }


    /**
     * Rounds to the nearest pixel. For example, 10 dp at density 2.75 gives 27.5 + 0.5 = 28.
     */
    public  int dip2px(float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }

    private OnClearClickll mOnClearClickll;
    public void setmOnClearClickll(OnClearClickll onClearClickll){
        this.mOnClearClickll=onClearClickll;
    }
    /**
     * Called with the bind-time row position when the avatar is tapped.
     */
    public interface OnClearClickll{
        void setClearOnClickll(int position);
    }
    private reportListener reportListener;

    public void setReportListener(reportListener reportListener) {
        this.reportListener = reportListener;
    }

    /**
     * Receives the row position, the sender's uid, the recipient uid and the reply id. Everything
     * but the position arrives as a string.
     */
    public interface reportListener{
        void onReport(int postion,String uid,String to_uid,String to_second_uid);
    }
}
