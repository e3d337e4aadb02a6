/*
 * Binds each top-level comment of a post: avatar, nickname, an author badge, emoji-expanded text,
 * a relative or month-day time, and a nested RecyclerView of replies driven by a new
 * BbsReplyAdapter per bind. Rows with six or more replies first show five, and the expand label
 * toggles between all replies and the first five. Taps, long presses, likes and reply delete or
 * report choices are handed to listeners the host sets through the setters. The last-bound row's
 * reply list and adapter are also kept in fields, and setReply removes from them. setmDiary_id1
 * supplies the id that reply reports send to ReportActivity.
 */
package org.pelrinia.android.module.Attention.Adapter;

import android.app.Activity;
import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.longsh.optionframelibrary.OptionCenterDialog;
import com.superrecycleview.superlibrary.adapter.BaseViewHolder;
import com.superrecycleview.superlibrary.adapter.SuperBaseAdapter;
import com.zj.singclick.SingleClick;

import java.util.ArrayList;
import java.util.List;

import org.pelrinia.android.R;
import org.pelrinia.android.lib.utils.FormatCurrentDataUtils;
import org.pelrinia.android.lib.utils.SmileUtils;
import org.pelrinia.android.module.Attention.Model.BbsCommentReplayBean;
import org.pelrinia.android.module.Attention.Model.BbsInfoCommentBean;
import org.pelrinia.android.module.Room.Activity.ReportActivity;
import org.melrodor.mvp.Account.AccountManager;
import org.melrodor.mvp.imageloader.ImageLoader;

public class BbsCoomentAdapter extends SuperBaseAdapter<BbsInfoCommentBean> {
    private int isExpend = 0;
    private List<BbsCommentReplayBean> list;
    private replyListener replyListener;
    private reportListener reportListener;
    private CoomentReportListener coomentReportListener;
    private BbsReplyAdapter bbsSecondReplyAdapter;
    private likeListener likeListener;
    OnClearClickll mOnClearClickll;
    /**
     * Sent as a string in each reply report; it stays 0 until setmDiary_id1 is called.
     */
    private int mDiary_id1;

    private Context context;

    public BbsCoomentAdapter(Context context, List<BbsInfoCommentBean> data) {
        super(context, data);
        this.context = context;
    }

    public void setmDiary_id1(int diaryId){
        mDiary_id1 = diaryId;
    }
    @Override
    protected int getItemViewLayoutId(int viewType, BbsInfoCommentBean item) {
        return R.layout.item_bbs_comment;
    }

    @Override
    protected void convert(BaseViewHolder holder, final BbsInfoCommentBean item, final int position) {
        ImageView bbs_comment_user_header = holder.getView(R.id.bbs_comment_user_header);
        LinearLayout comment_rl = holder.getView(R.id.bbs_comment_rl);

        if (item.getUser() != null) {
            ImageLoader.getSingleton().displayCircleImage(context, item.getUser().getAvatar(), bbs_comment_user_header);/*加载用户头像*/
            holder.setText(R.id.bbs_comment_user_name, item.getUser().getNickname());/*加载用户昵称*/

         /*添加判断是否为作者*/
            TextView author = holder.getView(R.id.bbs_comment_author);
            // The author badge depends only on the commenter's uid matching the item's author uid.
            // Rows with a null user hide the badge and clear the avatar and nickname.
            if (item.getUser().getUid() == item.getAuthor_uid()) {
                author.setVisibility(View.VISIBLE);
            } else {
                author.setVisibility(View.GONE);
            }
        } else {
            bbs_comment_user_header.setImageDrawable(null);
            holder.setText(R.id.bbs_comment_user_name, "");
            View author = holder.getView(R.id.bbs_comment_author);
            author.setVisibility(View.GONE);
        }

        SpannableStringBuilder spBuilder = new SpannableStringBuilder();
        // getSmiledText turns the raw content into styled text, and SPANNABLE buffer type keeps
        // those spans displayable.
        spBuilder.append(SmileUtils.getSmiledText(context, item.getContent()));
        TextView content_txt = holder.getView(R.id.item_comment_content);
        content_txt.setText(spBuilder, TextView.BufferType.SPANNABLE);

        TextView time_txt = holder.getView(R.id.item_comment_time);
        if (!TextUtils.isEmpty(item.getCreate_time())) {
            // Current time is passed in seconds to match the create-time stamp. A result of "1"
            // selects an absolute date built from create_time instead of the returned range text.
            String time = FormatCurrentDataUtils.getTimeRange((int) (System.currentTimeMillis() / 1000), item.getCreate_time_stamp());
            if (time.equals("1")) {
                // Splitting on dash, space or colon turns a "yyyy-MM-dd HH:mm:ss" string into
                // [yyyy, MM, dd, HH, mm, ss], so indices 1 and 2 are month and day.
                String[] createTime = item.getCreate_time().split("[- :]");
                time_txt.setText(createTime[1] + "月" + createTime[2] + "日");
            } else {
                // An empty range leaves whatever text the view already has.
                if (!TextUtils.isEmpty(time)) {
                    time_txt.setText(time);
                }
            }
        }
        final TextView expand_txt = holder.getView(R.id.bbs_reply_look);
        if (item.getReplay() != null) {
            // Count shown is total replies minus five: 8 replies give 3 more to expand.
            expand_txt.setText("展开" + (item.getReplay().size() - 5)  + "条回复");
        }
        // A fresh list per bind; the closures below capture it, so each row's delete and expand
        // act on that row's own replies rather than on the shared fields.
        final List<BbsCommentReplayBean> list = new ArrayList<>();
        if (item.getReplay() != null && item.getReplay().size() > 0) {
            // Six or more replies: first five plus the expand label, e.g. 7 shows 5. One to five
            // replies: all shown and the label hidden.
            if (item.getReplay().size() >= 6) {
                for (int i = 0; i < 5; i++) {
                    list.add(item.getReplay().get(i));
                }
                expand_txt.setVisibility(View.VISIBLE);
            } else {
                list.addAll(item.getReplay());
                expand_txt.setVisibility(View.GONE);
            }
        } else {
            expand_txt.setVisibility(View.GONE);
        }
        RecyclerView reply_recyclerView = holder.getView(R.id.bbs_reply_recyclerview);
        // The reply list sits inside the outer list, so it is kept from scrolling on its own.
        reply_recyclerView.setNestedScrollingEnabled(false);
        final BbsReplyAdapter bbsSecondReplyAdapter = new BbsReplyAdapter(context, list);
        // setReply works on the row bound last.
        this.list = list;
        this.bbsSecondReplyAdapter = bbsSecondReplyAdapter;
        reply_recyclerView.setLayoutManager(new LinearLayoutManager(context));
        bbsSecondReplyAdapter.setReportListener(new BbsReplyAdapter.reportListener() {
            @Override
            public void onReport(final int secondPosition, final String from_uid, final String to_uid, final String reply_id) {
                ArrayList<String> options = new ArrayList<>();
                // Replies whose sender uid equals the logged-in uid offer delete at index 0 and
                // report at index 1; other replies offer only report at index 0. from_uid must
                // parse as an int.
                if (Integer.parseInt(from_uid) == AccountManager.getInstance(context).getAccount().getUid()) {
                    options.add("删除");
                    options.add("举报");
                } else {
                    options.add("举报");
                }
                final OptionCenterDialog optionBottomDialog = new OptionCenterDialog();
                optionBottomDialog.show(context, options);
                optionBottomDialog.setItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int firstPosition, long id) {
                        // Same ownership test as when the options were built, so the clicked index
                        // maps back to the same choice.
                        if (Integer.parseInt(from_uid) == AccountManager.getInstance(context).getAccount().getUid()) {/*删除回复*/
                            if (firstPosition == 0) {
                                if (reportListener != null) {
                                    // The host is told first; the local removal only happens when
                                    // a reportListener is set.
                                    reportListener.onreport(secondPosition, from_uid, to_uid, reply_id);
                                    // Clamped to the last index as in setReply: position 4 on a
                                    // 3-item list removes index 2.
                                    int replyPosition = secondPosition;
                                    if (replyPosition > (list.size() - 1)) {
                                        replyPosition = list.size() - 1;
                                    }
                                    if (list != null && list.size() > 0) {
                                        list.remove(replyPosition);
                                        bbsSecondReplyAdapter.notifyDataSetChanged();
                                    }
                                }
                            } else if (firstPosition == 1) {
                                ReportActivity.show((Activity) context, from_uid + "", "4", to_uid, "", mDiary_id1 + "", "", "", reply_id, "");
                            }
                        } else {
                            if (firstPosition == 0) {
                                ReportActivity.show((Activity) context, from_uid + "", "4", to_uid, "", mDiary_id1 + "", "", "", reply_id, "");
                            }
                        }
                        // Dismissed after any choice, including an index with no action.
                        optionBottomDialog.dismiss();

                    }
                });
            }
        });
        comment_rl.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (coomentReportListener != null) {
                    // Sends the logged-in uid as sender, the comment's uid as recipient, and the
                    // comment id, all as strings, with the row position.
                    coomentReportListener.onCoomentReport(position, AccountManager.getInstance(context).getAccount().getUid() + "", item.getUid() + "", item.getId() + "");
                }
                // Returning false leaves the long press unconsumed.
                return false;
            }
        });
        bbs_comment_user_header.setOnClickListener(new View.OnClickListener() {
            @Override
            @SingleClick
            public void onClick(View v) {
                if (mOnClearClickll != null) {
                    // Avatar taps report type 1 with the comment's row position.
                    mOnClearClickll.setClearOnClickll(1, position);
                }
            }
        });
        bbsSecondReplyAdapter.setmOnClearClickll(new BbsReplyAdapter.OnClearClickll() {
            @Override
            public void setClearOnClickll(int type) {
                if (likeListener != null) {
                    // The type from the reply adapter is passed on with the parent comment's
                    // position, not the reply's.
                    likeListener.onLikeStatus(position, type);
                }

            }
    });
        reply_recyclerView.setAdapter(bbsSecondReplyAdapter);
    bbsSecondReplyAdapter.setOnItemClickListener(new OnItemClickListener() {
        @Override
        public void onItemClick(View view, int secondPosition) {
            // Reply index is shifted to start at 1 (first reply becomes 1) and sent with the
            // comment's row position.
            replyListener.onreply(view, secondPosition + 1, position);
        }
    });
/*
 * 查看更多点击事件
 * */
    expand_txt.setOnClickListener(new View.OnClickListener() {
        @SingleClick(500L)
        @Override
        public void onClick(View v) {
            if (item.getReplay() != null && item.getReplay().size() > 0) {
                // The collapsed list holds at most five, so more than five means expanded:
                // collapse back to the first five. Otherwise load every reply and switch the label
                // to collapse.
                if (list.size() > 5) {
                    list.clear();
                    for (int i = 0; i < 5; i++) {
                        list.add(item.getReplay().get(i));
                    }
                    // The reply adapter is refreshed after each clear-and-refill so the nested
                    // list redraws the changed list.
                    bbsSecondReplyAdapter.notifyDataSetChanged();
                    expand_txt.setText("展开" + (item.getReplay().size() - 5) + "条回复");
                } else {
                    list.clear();
                    list.addAll(item.getReplay());
                    bbsSecondReplyAdapter.notifyDataSetChanged();
                    expand_txt.setText("收起回复");
                }
            }
        }
    });

}
    /**
     * Like events from any row's replies go to this single listener.
     */
    public void setLikeListener(likeListener likeListener){
        this.likeListener = likeListener;
    }
    public interface likeListener{
        void onLikeStatus(int position,int status);
    }

    public interface OnClearClickll {
        void setClearOnClickll( int type, int position);
    }
    /**
     * Receives avatar taps from every row.
     */
    public void setmOnClearClickll(OnClearClickll mOnClearClickll) {
        this.mOnClearClickll = mOnClearClickll;
    }

    public interface replyListener {
        void onreply(View view, int secondPosition, int firstPosition);
    }

    /**
     * Receives reply taps with a reply index starting at 1 and the comment position.
     */
    public void setReplyListener(replyListener replyListener) {
        this.replyListener = replyListener;
    }

    public interface reportListener {
        void onreport(int PositionReply, String from_user_id, String to_user_id, String reply_id);
    }

    /**
     * Called before a reply is removed locally; the host does any server-side delete.
     */
    public void setReportListener(reportListener reportListener) {
        this.reportListener = reportListener;
    }

    public interface CoomentReportListener {
        void onCoomentReport(int Position, String from_user_id, String to_user_id, String comment_id);
    }

    /**
     * Receives long presses on the comment body.
     */
    public void setCoomentReportListener(CoomentReportListener coomentReportListener) {
        this.coomentReportListener = coomentReportListener;
    }

    /**
     * Works on the list and adapter of the row that convert bound last. An out-of-range position
     * is clamped to the last item; for example, 7 on a 3-item list removes index 2. Does nothing
     * when the list is empty or no row has been bound yet.
     */
    public void setReply(int position) {
        if (list != null && list.size() > 0) {
            if (bbsSecondReplyAdapter == null) {
                return;
            }
            if (position > (list.size() - 1)) {
                position = list.size() - 1;
            }
            if (list!=null&&list.size()>0){
                list.remove(position);

                bbsSecondReplyAdapter.notifyDataSetChanged();
            }
        }
    }
}
