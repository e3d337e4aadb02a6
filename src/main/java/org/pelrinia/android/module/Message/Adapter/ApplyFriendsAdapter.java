/*
 * Binds friend-request records to list rows, choosing which side of each request to show by
 * comparing the viewing user's id with the request's recipient id. When they differ, the row shows
 * the recipient with a read-only status label. When they match, it shows the sender, and a pending
 * request shows accept and refuse buttons instead. Row, accept and refuse taps are forwarded by
 * position to listeners that the owner registers through the setters.
 */
package org.pelrinia.android.module.Message.Adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.superrecycleview.superlibrary.adapter.BaseViewHolder;
import com.superrecycleview.superlibrary.adapter.SuperBaseAdapter;
import com.zj.singclick.SingleClick;

import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import org.pelrinia.android.R;
import org.pelrinia.android.module.Message.Model.ApplyFriendsBean;
import org.melrodor.mvp.imageloader.ImageLoader;

public class ApplyFriendsAdapter extends SuperBaseAdapter<ApplyFriendsBean> {
    /**
     * Id of the viewing user; every row compares it with the request's to_uid to decide between
     * the sender and receiver view.
     */
    private int uid;
    private Context context;
    applyListener applyListener;
    refuseListener refuseListener;
    private cateListener cateListener;


    public ApplyFriendsAdapter(Context context, List<ApplyFriendsBean> data, int uid) {
        super(context, data);
        this.context = context;
        this.uid = uid;

    }


    @Override
    protected void convert(BaseViewHolder holder, final ApplyFriendsBean item, final int position) {
        ImageView header = (ImageView) holder.getView(R.id.apply_friends_headerig);
        String create_time = item.getCreate_time();
        // Splitting on dash, space or colon turns a value shaped like yyyy-MM-dd HH:mm:ss into six
        // parts, so indexes 1 and 2 are month and day; a value with fewer than three parts throws
        // ArrayIndexOutOfBoundsException here.
        String[] split = create_time.split("[- :]");
        holder.setText(R.id.apply_friends_date, split[1] + "月" + split[2] + "日");

        TextView nickname = (TextView) holder.getView(R.id.apply_friends_nickname);
        TextView status = (TextView) holder.getView(R.id.apply_friends_status);
        TextView apply = (TextView) holder.getView(R.id.apply_friends_btn);
        TextView refuse = (TextView) holder.getView(R.id.refuse_friends_btn);
        RelativeLayout rl = (RelativeLayout) holder.getView(R.id.apply_friend_rl);

        rl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The tap reports the other party's id: the recipient's user record when viewing
                // as sender, the from_uid field when viewing as receiver.
                if (uid != item.getTo_uid()) {
                    cateListener.cate(position,item.getTo_user().getUid());
                }else {
                    cateListener.cate(position,item.getFrom_uid());
                }
            }
        });
        //查看自己是不是发送方form
        if (uid != item.getTo_uid()) {

            ImageLoader.getSingleton().displayCircleImage(context, item.getTo_user().getAvatar(), header);
            nickname.setText(item.getTo_user().getNickname());
            // Status 0, 1 and 2 mean pending, accepted and refused; any other value sets no text,
            // so the label keeps whatever a recycled row last held.
            if (item.getStatus() == 0) {
                status.setText("等待对方验证");
            } else if (item.getStatus() == 1) {
                status.setText("对方已同意");
            } else if (item.getStatus() == 2) {
                status.setText("已拒绝");
            }
            apply.setVisibility(View.GONE);
            refuse.setVisibility(View.GONE);
            status.setVisibility(View.VISIBLE);

        } else { //查看是不是接收方 to
            ImageLoader.getSingleton().displayCircleImage(context, item.getFrom_user().getAvatar(), header);
            nickname.setText(item.getFrom_user().getNickname());
            // Only a pending request shown to its recipient exposes the accept and refuse buttons;
            // each decided state hides them and shows the status label.
            if (item.getStatus() == 0) {

                apply.setVisibility(View.VISIBLE);
                refuse.setVisibility(View.VISIBLE);
                status.setVisibility(View.GONE);

            } else if (item.getStatus() == 1) {
                status.setText("已同意");
                apply.setVisibility(View.GONE);
                refuse.setVisibility(View.GONE);
                status.setVisibility(View.VISIBLE);
            } else if (item.getStatus() == 2) {
                status.setText("已拒绝");
                apply.setVisibility(View.GONE);
                refuse.setVisibility(View.GONE);
                status.setVisibility(View.VISIBLE);
            }

        }

        // Click handlers are reattached on every bind so the captured position matches the row's
        // current item; both listeners must be registered before a tap.
        apply.setOnClickListener(new View.OnClickListener() {
            @SingleClick
            @Override
            public void onClick(View v) {
                applyListener.apply(position);
            }
        });
        refuse.setOnClickListener(new View.OnClickListener() {
            @SingleClick
            @Override
            public void onClick(View v) {
                refuseListener.refuse(position);
            }
        });
    }

    public void setApplyListener(applyListener applyListener) {
        this.applyListener = applyListener;
    }

    public void setRefuseListener(refuseListener refuseListener) {
        this.refuseListener = refuseListener;
    }

    public interface applyListener {
        void apply(int position);
    }

    public interface refuseListener {
        void refuse(int position);
    }
    public interface  cateListener{
        void cate(int position,int uid);
    }

    public void setCateListener(cateListener cateListener) {
        this.cateListener = cateListener;
    }

    @Override
    protected int getItemViewLayoutId(int viewType, ApplyFriendsBean item) {
        return R.layout.item_apply_message;
    }

    /**
     * 将字符串转为日期
     */
    public static Date strToDateLong(String dateString) {
        // Parsing through a ParsePosition returns null instead of throwing when the text does not
        // match the pattern, and ignores any text after a successful match.
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        ParsePosition pos = new ParsePosition(0);
        Date strtodate = formatter.parse(dateString, pos);
        return strtodate;
    }


    public static String getStrTime(String cc_time) {
        String re_StrTime;
        SimpleDateFormat sdf = new SimpleDateFormat("MM-dd");

        // The input is read as whole seconds since the epoch and scaled to milliseconds, e.g.
        // 86400 becomes 86,400,000 ms, one day after the epoch; non-numeric input throws
        // NumberFormatException, and the month-day result uses the default time zone.
        long lcc_time = Long.valueOf(cc_time).longValue();
        re_StrTime = sdf.format(new Date(lcc_time * 1000L));
        return re_StrTime;
    }


}
