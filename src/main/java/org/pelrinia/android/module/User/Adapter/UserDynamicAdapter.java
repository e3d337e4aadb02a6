/*
 * Binds a user's activity feed to a recycler list: getItemViewLayoutId picks a layout from each
 * item's type, and convert fills it for a position. Type 1 rows show a post with comments,
 * counters, a like button, topic chips, collapsible text and images. Type 4 rows show a forwarding
 * post above the post it forwards, and types 2, 3, 5, 6 and 7 show a timed record. Most taps are
 * passed on with the row position to listener fields set through the public setters; topic taps
 * open TopicActivity and long presses offer copy and report. Like taps go through the separate
 * like click listener classes, which read the package-visible likeListener and type.
 */
package org.pelrinia.android.module.User.Adapter;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.widget.PopupWindowCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cc.shinichi.library.ImagePreview;
import cc.shinichi.library.bean.ImageInfo;
import cc.shinichi.library.view.ImagePreviewActivity;
import cc.shinichi.library.view.listener.OnBigImageLongClickListener;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.longsh.optionframelibrary.OptionCenterDialog;
import com.nex3z.flowlayout.FlowLayout;
import com.superrecycleview.superlibrary.adapter.BaseViewHolder;
import com.superrecycleview.superlibrary.adapter.SuperBaseAdapter;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import org.pelrinia.android.R;
import org.pelrinia.android.lib.PhotoEdit.utils.ScreenUtils;
import org.pelrinia.android.lib.model.ImageModel;
import org.pelrinia.android.lib.utils.CommentNum;
import org.pelrinia.android.lib.utils.GetResourcesUitils;
import org.pelrinia.android.lib.utils.LikeNum;
import org.pelrinia.android.lib.utils.QrCodeUtil;
import org.pelrinia.android.lib.utils.TranmsitNum;
import org.pelrinia.android.lib.utils.sta.DynamicTimeNum;
import org.pelrinia.android.lib.utils.sta.TestPopupWindow;
import org.pelrinia.android.lib.widget.CustomMovementMethod;
import org.pelrinia.android.lib.widget.ExpandableTextView;
import org.pelrinia.android.lib.widget.NineGridImageView.GridImageView;
import org.pelrinia.android.lib.widget.NineGridImageView.NineGridImageView;
import org.pelrinia.android.lib.widget.NineGridImageView.NineGridImageViewAdapter;
import org.pelrinia.android.lib.widget.ToastView;
import org.pelrinia.android.lib.widget.shinebuttonlib.ShineButton;
import org.pelrinia.android.module.Attention.Activity.TopicActivity;
import org.pelrinia.android.module.Room.Activity.ReportActivity;
import org.pelrinia.android.module.User.Model.UserDynamicList;
import org.melrodor.mvp.Account.AccountManager;
import org.melrodor.mvp.imageloader.ImageLoader;

public class UserDynamicAdapter extends SuperBaseAdapter<UserDynamicList> implements LoadMoreModule {
    /**
     * The same list passed to the superclass. convert also reads the previous entry from it to
     * decide whether a row repeats the date header.
     */
    private List<UserDynamicList> mLists;
    /**
     * Kept as an Activity. It builds views and dialogs, supplies resources, the clipboard service
     * and the account, and starts other screens.
     */
    private Activity context;
    /**
     * Overwritten on every bind of a row that has comments, so it only refers to the comment
     * adapter created most recently.
     */
    private UserDynamicCommentAdapter adapter;
    private bbsInfoListener mBbsInfoListener;
    private bbsTopicListener mBbsTopicListener;
    private TopicListener mTopicListener;
    private TestPopupWindow mWindow;
    /**
     * Package-visible so the like click listeners can read it. For type 1 rows, "2" selects
     * tourist_like_status and any other value selects like_status. For type 4 rows, "1" selects
     * like_status and any other value selects tourist_like_status. It is compared with equals, so
     * it must not be null once rows bind.
     */
    String type;
    private View mPopupContentView;
    private String[] mS1;
    /**
     * Set to the forwarding post's text view each time a type 4 row with non-null content is
     * bound; showPopup anchors the popup window to it.
     */
    private ExpandableTextView userTranTo;
    /**
     * The gravity and both offsets are passed unchanged to PopupWindowCompat.showAsDropDown by
     * showPopup.
     */
    private int mGravity = Gravity.START;
    private int mOffsetX = 0;
    private int mOffsetY = 0;
    private boolean useSmartPopup = true;

    /**
     * Keeps the same list reference the superclass receives, so mLists.get(position - 1) in
     * convert reads from the list the adapter was built with.
     */
    public UserDynamicAdapter(Activity context, List<UserDynamicList> mLists, String type) {
        super(context, mLists);
        this.context = context;
        this.mLists = mLists;
        this.type = type;
    }

    /**
     * Fills one recycled row. It first sets the date header shared by all layouts, then branches
     * on item type. Each branch uses view ids from the layout getItemViewLayoutId returns for that
     * type, so the two methods must agree. Views whose visibility depends on data are set
     * explicitly, since a recycled row may still show the previous item's state. Listeners are
     * created on each bind and capture the item and position.
     */
    @Override
    protected void convert(BaseViewHolder baseViewHolder, UserDynamicList item, int position) {
        RelativeLayout tv_rl = baseViewHolder.getView(R.id.tv_rl);
        NineGridImageView dynamicGridImageView = baseViewHolder.getView(R.id.user_dynamic_gridimageview);
        NineGridImageView tranGridImageView = baseViewHolder.getView(R.id.user_tran_gridimageview);
        TextView day = baseViewHolder.getView(R.id.user_dynamic_day);
        TextView year = baseViewHolder.getView(R.id.user_dynamic_year);
        // Splitting on hyphen, space or colon turns a time laid out as year-month-day
        // hour:minute:second into six fields: 0 year, 1 month, 2 day, 3 hour, 4 minute, 5 second.
        // The day label gets field 2, and the year label gets fields 0 and 1 joined by a dot.
        if (!TextUtils.isEmpty(item.getCreate_time())){
            String[] tm = item.getCreate_time().split("[- :]");
            baseViewHolder.getView(R.id.dynamic_view).setTag(position);
            ArrayList<View> list = new ArrayList<>();
            TextView view = baseViewHolder.getView(R.id.dynamic_top_line);
            // After the first row, the date part (the text before the first space) is compared
            // with the previous row's. When they are equal, day and year are hidden so one header
            // covers all entries of that day. The top line is shown for every row after the first,
            // whether or not the dates could be compared.
            if (position>0){
                if (!TextUtils.isEmpty(mLists.get(position - 1).getCreate_time())&&!TextUtils.isEmpty(item.getCreate_time())) {
                    String lastDay = mLists.get(position - 1).getCreate_time().split(" ")[0];
                    String value = item.getCreate_time().split(" ")[0];
                    if (lastDay.equals(value)) {
                        day.setVisibility(View.GONE);
                        year.setVisibility(View.GONE);
                    } else {
                        if (tm != null && tm.length > 0) {
                            day.setText(tm[2]);
                            year.setText(tm[0]+"."+tm[1]);
                        }
                        day.setVisibility(View.VISIBLE);
                        year.setVisibility(View.VISIBLE);
                    }
                }
                view.setVisibility(View.VISIBLE);
            }else{
                // The first row always shows its date header. INVISIBLE hides the top line but,
                // unlike GONE, keeps its space.
                if (tm != null && tm.length > 0) {
                    String[] split = item.getCreate_time().split("[- :]");
                    day.setText(tm[2]);
                    year.setText(tm[0]+"."+tm[1]);
                }
                view.setVisibility(View.INVISIBLE);
                day.setVisibility(View.VISIBLE);
                year.setVisibility(View.VISIBLE);
            }
        }

        // Type 1, a post. Its content views are filled only when the diary exists; the tv_rl tap
        // and the time below are set either way.
        if (item.getType()==1){
            if (item.getDiary()!=null){
                RecyclerView user_dynamic_comment_recyclerView = baseViewHolder.getView(R.id.user_dynamic_comment_recyclerView);
                View user_dynamic_comment_view = baseViewHolder.getView(R.id.user_dynamic_comment_view);
                LinearLayout user_dynamic_comment_ll = baseViewHolder.getView(R.id.user_dynamic_comment_ll);
                LinearLayout dynamic_comment_ll = baseViewHolder.getView(R.id.dynamic_comment_ll);
                LinearLayout user_dynamic_comment_lay = baseViewHolder.getView(R.id.user_dynamic_comment_lay);
                // The comment bar and dynamic_comment_ll both report the same position to
                // onSendCommentListener, which is read at tap time.
                user_dynamic_comment_lay.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (onSendCommentListener != null) {
                            onSendCommentListener.onSendComment(position);
                        }
                    }
                });

                dynamic_comment_ll.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (onSendCommentListener != null) {
                            onSendCommentListener.onSendComment(position);
                        }
                    }
                });
                //无评论、隐藏
                user_dynamic_comment_recyclerView.setVisibility(View.GONE);
                user_dynamic_comment_view.setVisibility(View.GONE);
                // Shown only when the diary has at least one comment. The list was hidden just
                // above, so a recycled row does not keep an earlier item's comments. A new
                // UserDynamicCommentAdapter and layout manager are made on each such bind.
                if (item.getDiary().getComments()!=null&&item.getDiary().getComments().size()>0){
                    user_dynamic_comment_recyclerView.setVisibility(View.VISIBLE);
                    user_dynamic_comment_view.setVisibility(View.VISIBLE);
                    adapter = new UserDynamicCommentAdapter(context, item.getDiary().getComments());
                    user_dynamic_comment_recyclerView.setAdapter(adapter);
                    user_dynamic_comment_recyclerView.setLayoutManager(new LinearLayoutManager(context));
                }
                ImageView user_dynamic_comment_avatar = baseViewHolder.getView(R.id.user_dynamic_comment_avatar);
                // This avatar shows the signed-in account's picture, not the post author's,
                // fetched from AccountManager on every bind.
                ImageLoader.getSingleton().displayCircleImage(context, AccountManager.getInstance(context).getAccount().getAvatar(), user_dynamic_comment_avatar);
                ExpandableTextView userTVtv = baseViewHolder.getView(R.id.user_tv_tv);
                TextView user_tran_tv_to = baseViewHolder.getView(R.id.user_tran_tv_to);

                // A long press opens a freshly created dialog with two options, copy and report.
                // Returning true consumes the long press, so the text's click listener does not
                // also fire for it.
                userTVtv.setOnLongClickListener(new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View view) {
                        ArrayList<String> list = new ArrayList<>();
                        list.add("复制");
                        list.add("举报");
                        OptionCenterDialog optionBottomDialog = new OptionCenterDialog();
                        optionBottomDialog.show(context, list);
                        optionBottomDialog.setItemClickListener(new AdapterView.OnItemClickListener() {
                            @Override
                            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                                // Index 0 copies the text as it is currently displayed. Any other
                                // index opens ReportActivity with the account uid, the fixed value
                                // "3", the diary author's uid, the diary id and the dynamic id,
                                // each turned into a string by concatenation. The dialog is
                                // dismissed after either choice.
                                if (i==0){
                                    ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
                                    clipboard.setText(userTVtv.getText().toString());
                                    ToastView.toast(context,"已复制到粘贴板");
                                }else{
                                    ReportActivity.show(context, "" + AccountManager.getInstance(context).getAccount().getUid(), "3",
                                            "" + item.getDiary().getUid(), "", "" + item.getDiary().getDiary_id(), "" + item.getDynamic_id(), "", "", "");
                                }
                                optionBottomDialog.dismiss();
                            }
                        });

                        return true;
                    }
                });


                LinearLayout user_dynamic_share_lay=   baseViewHolder.getView(R.id.user_dynamic_share_lay);
                LinearLayout user_dynamic_like_lay=   baseViewHolder.getView(R.id.user_dynamic_like_lay);
                TextView user_dynamic_share_tv=   baseViewHolder.getView(R.id.user_dynamic_share_tv);
                TextView user_dynamic_comment_tv=   baseViewHolder.getView(R.id.user_dynamic_comment_tv);
                TextView user_dynamic_like_tv=   baseViewHolder.getView(R.id.user_dynamic_like_tv);

                // Reports the position, dynamic id and diary id as strings to trannsmitListener;
                // the diary is checked again at tap time.
                user_dynamic_share_lay.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (trannsmitListener != null) {
                            if (item.getDiary() != null) {
                                trannsmitListener.onTrannsmitStatus(position, item.getDynamic_id() + "", item.getDiary().getDiary_id() + "");
                            }
                        }
                    }
                });

                // The counters read the diary's fav, comment and forward numbers. A value above
                // zero is formatted by LikeNum, CommentNum or TranmsitNum, while zero or less
                // shows a fixed word instead of a number.
                if (item.getDiary()!=null){
                    String favNums = LikeNum.favNums(item.getDiary().getFav_nums());
                    if (item.getDiary().getFav_nums()> 0) {
                        user_dynamic_like_tv.setText(favNums);
                    } else {
                        user_dynamic_like_tv.setText("赞");
                    }
                }

                String commentNums = CommentNum.CommentNums(item.getDiary().getCmnt_nums());
                if (item.getDiary().getCmnt_nums()> 0) {
                    user_dynamic_comment_tv.setText(commentNums);
                } else {
                    user_dynamic_comment_tv.setText("评论");
                }

                String Nums = TranmsitNum.TranmsitNums(item.getDiary().getForward_nums());
                if (item.getDiary().getForward_nums()> 0) {
                    user_dynamic_share_tv.setText(Nums);
                } else {
                    user_dynamic_share_tv.setText("转发");
                }

                // init runs on every bind before setChecked. A liked post gets setChecked(true,
                // false) and any other status gets setChecked(false), so a recycled icon is always
                // set one way or the other.
                ShineButton userDynamicLikeIcon = baseViewHolder.getView(R.id.user_dynamic_like_icon);
                userDynamicLikeIcon.init(context);


                if (item.getDiary()!=null){
                    if (type.equals("2")) {
                        if (item.getDiary().getTourist_like_status()==1){
                            userDynamicLikeIcon.setChecked(true,false);
                        }else{
                            userDynamicLikeIcon.setChecked(false);
                        }
                    }else{
                        if (item.getDiary().getLike_status()==1){
                            userDynamicLikeIcon.setChecked(true,false);
                        }else{
                            userDynamicLikeIcon.setChecked(false);
                        }
                    }
                }

                // The like area and the icon get separate listener objects over the same item,
                // count view, icon and position, so a tap on either flips the same state. Both
                // read likeListener and type from this adapter when tapped.
                user_dynamic_like_lay.setOnClickListener(new LikeLayoutClickListener(this, item, user_dynamic_like_tv, userDynamicLikeIcon, position));

                userDynamicLikeIcon.setOnClickListener(new LikeIconClickListener(this, item, user_dynamic_like_tv, userDynamicLikeIcon, position));

                SpannableStringBuilder ssb = new SpannableStringBuilder();
                FlowLayout user_dynamic_topic = baseViewHolder.getView(R.id.user_dynamic_topic);
                // Old chips are removed first, so a recycled FlowLayout does not collect topics
                // from earlier rows. With no topics, the layout is hidden.
                user_dynamic_topic.removeAllViews();
                if (item.getDiary().getTopic()!=null&&item.getDiary().getTopic().size()>0){
                    user_dynamic_topic.setVisibility(View.VISIBLE);
                    for (int i = 0; i < item.getDiary().getTopic().size(); i++) {
                        //话题布局
                        LinearLayout layout = new LinearLayout(context);
                        layout.setBackgroundResource(R.drawable.shape_f7_10);
                        layout.setOrientation(LinearLayout.HORIZONTAL);
                        layout.setGravity(Gravity.CENTER_VERTICAL);
                        // Padding is left, top, right, bottom from the dp_6, dp_3, dp_10 and dp_3
                        // dimensions, truncated to whole pixels by the int cast.
                        layout.setPadding((int) context.getResources().getDimension(R.dimen.dp_6), (int) context.getResources().getDimension(R.dimen.dp_3), (int) context.getResources().getDimension(R.dimen.dp_10), (int) context.getResources().getDimension(R.dimen.dp_3));
                        //话题名称
                        TextView textView = new TextView(context);
                        // Each chip is a horizontal layout holding a 12dp topic icon and the 11sp
                        // topic name, set 4dp to its right, on the shape_f7_10 background.
                        textView.setText(item.getDiary().getTopic().get(i).getTopic_name());
                        textView.setTextColor(GetResourcesUitils.getColor(context, R.color.tv_color_73));
                        textView.setTextSize(11);
                        LinearLayout.LayoutParams tvParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                        tvParams.leftMargin = (int) context.getResources().getDimension(R.dimen.dp_4);
                        textView.setLayoutParams(tvParams);
                        //话题图标
                        LinearLayout.LayoutParams imgParams1 = new LinearLayout.LayoutParams((int) context.getResources().getDimension(R.dimen.dp_12), (int) context.getResources().getDimension(R.dimen.dp_12));
                        ImageView imageView = new ImageView(context);
                        imageView.setImageResource(R.drawable.bbs_topic_min);
                        imageView.setLayoutParams(imgParams1);
                        layout.addView(imageView);
                        layout.addView(textView);
                        // The loop index is copied to an effectively final local so the listener
                        // can capture it. A tap opens TopicActivity with that topic's id as a
                        // string, looked up again at tap time.
                        int finalI3 = i;
                        layout.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                TopicActivity.show(context, item.getDiary().getTopic().get(finalI3).getTopic_id() + "");
                            }
                        });
                        user_dynamic_topic.addView(layout);
                    }
                }else{
                    user_dynamic_topic.setVisibility(View.GONE);
                }
                if (!TextUtils.isEmpty(item.getDiary().getContent())) {
                    ssb.append(item.getDiary().getContent());
                    // One span covers the whole content, from 0 to its length. It reports the
                    // position to mBbsInfoListener and turns the underline off. Empty content
                    // leaves ssb empty.
                    ssb.setSpan(new ClickableSpan() {
                        @Override
                        public void onClick(View widget) {
                            if (mBbsInfoListener != null) {
                                mBbsInfoListener.onbbsInfo(position);
                            }
                        }

                        @Override
                        public void updateDrawState(TextPaint ds) {
                            ds.setUnderlineText(false);
                        }
                    }, 0, 0 + item.getDiary().getContent().length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                }


                userTVtv.setMovementMethod(CustomMovementMethod.getInstance());
                // The text is collapsed to five lines at the width of dp_270. Opening or closing
                // the text also reports the position, the same as tapping it.
                userTVtv.initWidth((int) context.getResources().getDimension(R.dimen.dp_270));
                userTVtv.setOpenSuffixColor(Color.parseColor("#447fac"));
                userTVtv.setCloseSuffixColor(Color.parseColor("#447fac"));
                userTVtv.setMaxLines(5);
                userTVtv.setOpenAndCloseCallback(new ExpandableTextView.OpenAndCloseCallback() {
                    @Override
                    public void onOpen() {
                        if (mBbsInfoListener != null) {
                            mBbsInfoListener.onbbsInfo(position);
                        }
                    }

                    @Override
                    public void onClose() {
                        if (mBbsInfoListener != null) {
                            mBbsInfoListener.onbbsInfo(position);
                        }
                    }
                });

                userTVtv.setOriginalText(ssb);
                userTVtv.setVisibility(View.VISIBLE);
                // A plain tap on the text view reports the position as well, so span taps,
                // expand/collapse and plain taps all reach mBbsInfoListener.
                userTVtv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (mBbsInfoListener!=null){
                            mBbsInfoListener.onbbsInfo(position);
                        }

                    }
                });
                // The grid is shown only when both the image list and the author exist; otherwise
                // it is hidden. This grid and the forwarded one both use the shared mAdapter.
                if (item.getDiary().getImg_arr() != null && item.getDiary().getUser() != null) {
                    dynamicGridImageView.setVisibility(View.VISIBLE);
                    dynamicGridImageView.setAdapter(mAdapter);

                    // Each image model becomes an ImageInfo with src as the origin URL and thumb
                    // as the thumbnail. This list, with the author's nickname, reaches
                    // mAdapter.onItemImageClick for the full-screen preview.
                    ArrayList<ImageInfo> images = new ArrayList<>();
                    for (int i = 0; i < item.getDiary().getImg_arr().size(); i++) {
                        ImageInfo imageInfo = new ImageInfo();
                        imageInfo.setOriginUrl(item.getDiary().getImg_arr().get(i).getSrc());
                        imageInfo.setThumbnailUrl(item.getDiary().getImg_arr().get(i).getThumb());
                        images.add(imageInfo);
                    }

                    if (item.getDiary().getUser() != null) {
                        dynamicGridImageView.setImagesData(item.getDiary().getImg_arr(), 0,
                                images, item.getDiary().getUser().getNickname());
                    }
                } else {
                    dynamicGridImageView.setVisibility(View.GONE);
                }
            }

            // Set outside the diary check, so tv_rl reports taps even when no diary came with the
            // item.
            tv_rl.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (mBbsInfoListener!=null) {
                        mBbsInfoListener.onbbsInfo(position);
                    }
                }
            });
            // The shown time comes from the diary's create_time, not the item's. Field 3 after
            // splitting must parse as an int, or Integer.parseInt throws NumberFormatException;
            // DynamicTimeNum receives it along with all fields.
            String create_time = item.getDiary() != null ? item.getDiary().getCreate_time() : null;
            if (!TextUtils.isEmpty(create_time)){
                String[] split = create_time.split("[- :]");
                Integer createday = Integer.parseInt(split[3]);
                String timeTwo = DynamicTimeNum.TranmsitNums(createday, split);
                baseViewHolder.setText(R.id.user_tv_time, timeTwo);
            }
        }else if (item.getType()==2){
            // Type 2, a timed study record. create_time must have at least four fields, since it
            // is split without an emptiness check.
            String create_time = item.getCreate_time();

            String[] split = create_time.split("[- :]");
            Integer createday = Integer.parseInt(split[3]);
            String timeTwo = DynamicTimeNum.TranmsitNums(createday, split);
            baseViewHolder.setText(R.id.user_dynamic_time, timeTwo);

            if (item.getStudy_timing()!=null){
                // Minutes are turned into whole seconds and back into whole minutes before
                // formatting, dropping the fraction. For example, 12.5 gives 750 seconds, then 12,
                // which getTimeStr shows as 12 minutes.
                double time = item.getStudy_timing().getActual_minute();
                int intTime = new Double(time * 60).intValue();
                baseViewHolder.setText(R.id.user_study_time, getTimeStr(intTime/60));
                baseViewHolder.setText(R.id.user_study_title, item.getStudy_timing().getName());
            }
        }else if (item.getType()==3){
            if (item.getPto()!=null){
                ImageView user_sleep_img = baseViewHolder.getView(R.id.user_sleep_img);
                // Type 3, a check-in. Pto type 1 gets the get-up title and icon, and any other pto
                // type gets the sleep title and icon; both use the same time format.
                if (item.getPto().getType()==1){
                    String create_time = item.getCreate_time();
                    String[] split = create_time.split("[- :]");
                    Integer createday = Integer.parseInt(split[3]);
                    String timeTwo = DynamicTimeNum.TranmsitNums(createday, split);
                    baseViewHolder.setText(R.id.user_sleep_time, timeTwo);
                    baseViewHolder.setText(R.id.user_sleep_title, "起床打卡");
                    user_sleep_img.setImageResource(R.drawable.dynamic_get_up);
                }else{
                    String create_time = item.getCreate_time();
                    String[] split = create_time.split("[- :]");
                    Integer createday = Integer.parseInt(split[3]);
                    String timeTwo = DynamicTimeNum.TranmsitNums(createday, split);
                    baseViewHolder.setText(R.id.user_sleep_time, timeTwo);
                    baseViewHolder.setText(R.id.user_sleep_title, "入睡打卡");
                    user_sleep_img.setImageResource(R.drawable.my_dynamic_sleep);
                }
            }
        }else if (item.getType()==5){
            String create_time = item.getCreate_time();
            // Type 5, a room session. room_minutes is cut to whole minutes as in type 2, and an
            // empty target name falls back to a fixed title.
            if (item.getStudy_room()!=null){
                double time = item.getStudy_room().getRoom_minutes();
                if (time+""!=null){
                    int intTime = new Double(time * 60).intValue();
                    String[] split = create_time.split("[- :]");
                    Integer createday = Integer.parseInt(split[3]);
                    String timeTwo = DynamicTimeNum.TranmsitNums(createday, split);
                    baseViewHolder.setText(R.id.user_room_dynamic_time, timeTwo);
                    baseViewHolder.setText(R.id.user_room_study_time, getTimeStr(intTime / 60));

                    if (!TextUtils.isEmpty(item.getStudy_room().getTarget_name())) {
                        baseViewHolder.setText(R.id.user_room_study_title, item.getStudy_room().getTarget_name());
                    }else{
                        baseViewHolder.setText(R.id.user_room_study_title, "连麦学习");
                    }
                }
            }
        }else if (item.getType()==4){
            // Type 4, a forwarding post. The location label is always hidden, and the row's own
            // time is set only when create_time is non-empty.
            View user_tran_location_tv = baseViewHolder.getView(R.id.user_tran_location_tv);
            user_tran_location_tv.setVisibility(View.GONE);
            RelativeLayout tv_tran_rl = baseViewHolder.getView(R.id.tv_tran_rl);
            RelativeLayout dynamic_tran_rl = baseViewHolder.getView(R.id.dynamic_tran_rl);
            if (!TextUtils.isEmpty(item.getCreate_time())) {
                String[] split = item.getCreate_time().split("[- :]");
                Integer createday = Integer.parseInt(split[3]);
                String timeTwo = DynamicTimeNum.TranmsitNums(createday, split);
                baseViewHolder.setText(R.id.user_tran_tv_time, timeTwo);
            }
            // A tap on tv_tran_rl reports the position to mBbsInfoListener; the same listener is
            // set again at the end of this branch.
            tv_tran_rl.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (mBbsInfoListener!=null) {
                        mBbsInfoListener.onbbsInfo(position);
                    }
                }
            });

            // The forwarding post's own comments, counters, like icon and text all need its diary;
            // without one, only the time, location and original are set.
            if (item.getDiary()!=null){
                // Uses the same comment ids as type 1; the list is hidden before being shown for a
                // non-empty comment list.
                RecyclerView user_tran_dynamic_comment_recyclerView = baseViewHolder.getView(R.id.user_dynamic_comment_recyclerView);
                View user_dynamic_comment_view = baseViewHolder.getView(R.id.user_dynamic_comment_view);
                user_tran_dynamic_comment_recyclerView.setVisibility(View.GONE);
                user_dynamic_comment_view.setVisibility(View.GONE);
                if (item.getDiary().getComments()!=null&&item.getDiary().getComments().size()>0){
                    user_tran_dynamic_comment_recyclerView.setVisibility(View.VISIBLE);
                    user_dynamic_comment_view.setVisibility(View.VISIBLE);
                    adapter = new UserDynamicCommentAdapter(context, item.getDiary().getComments());
                    user_tran_dynamic_comment_recyclerView.setAdapter(adapter);
                    user_tran_dynamic_comment_recyclerView.setLayoutManager(new LinearLayoutManager(context));
                }
                ImageView user_dynamic_comment_avatar = baseViewHolder.getView(R.id.user_dynamic_comment_avatar);
                ImageLoader.getSingleton().displayCircleImage(context, AccountManager.getInstance(context).getAccount().getAvatar(), user_dynamic_comment_avatar);

                LinearLayout user_tran_comment_lay = baseViewHolder.getView(R.id.user_tran_comment_lay);
                LinearLayout dynamic_comment_ll = baseViewHolder.getView(R.id.dynamic_comment_ll);

                LinearLayout user_tran_share_lay = baseViewHolder.getView(R.id.user_tran_share_lay);
                LinearLayout user_tran_dynamic_comment_lay = baseViewHolder.getView(R.id.user_tran_comment_lay);

                TextView user_tran_share_tv = baseViewHolder.getView(R.id.user_tran_share_tv);
                TextView user_tran_comment_tv = baseViewHolder.getView(R.id.user_tran_comment_tv);
                TextView user_tran_like_tv = baseViewHolder.getView(R.id.user_tran_like_tv);

                // user_tran_dynamic_comment_lay and user_tran_comment_lay hold the same view,
                // R.id.user_tran_comment_lay. A view keeps only the last click listener set, so
                // the later one, which calls onSendCommentListener, is the one a tap reaches.
                user_tran_dynamic_comment_lay.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (mBbsInfoListener!=null) {
                            mBbsInfoListener.onbbsInfo(position);
                        }
                    }
                });

                user_tran_comment_lay.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (onSendCommentListener != null) {
                            onSendCommentListener.onSendComment(position);
                        }
                    }
                });

                dynamic_comment_ll.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (onSendCommentListener != null) {
                            onSendCommentListener.onSendComment(position);
                        }
                    }
                });

                // The share area reports the forwarding post's own dynamic and diary ids, not the
                // original's.
                user_tran_share_lay.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (trannsmitListener != null) {
                            if (item.getDiary() != null) {
                                trannsmitListener.onTrannsmitStatus(position, item.getDynamic_id() + "", item.getDiary().getDiary_id() + "");
                            }
                        }
                    }
                });

                // The like, comment and forward counters follow the same rule as type 1: values
                // above zero are formatted, and zero or less shows a fixed word.
                String favNums = LikeNum.favNums(item.getDiary().getFav_nums());
                if (item.getDiary() != null) {
                    if (item.getDiary().getFav_nums() > 0) {
                        user_tran_like_tv.setText(favNums);
                    } else {
                        user_tran_like_tv.setText("赞");
                    }

                    String commentNums = CommentNum.CommentNums(item.getDiary().getCmnt_nums());
                    if (item.getDiary().getCmnt_nums() > 0) {
                        user_tran_comment_tv.setText(commentNums);
                    } else {
                        user_tran_comment_tv.setText("评论");
                    }

                    String Nums = TranmsitNum.TranmsitNums(item.getDiary().getForward_nums());
                    if (item.getDiary().getForward_nums() > 0) {
                        user_tran_share_tv.setText(Nums);
                    } else {
                        user_tran_share_tv.setText("转发");
                    }

                }

                ShineButton userTranLikeIcon = baseViewHolder.getView(R.id.user_tran_like_icon);
                userTranLikeIcon.init(context);

                // The test is the reverse of type 1's: "1" reads like_status and every other type
                // reads tourist_like_status.
                if (item.getDiary()!=null) {
                    if (type.equals("1")) {
                        if (item.getDiary().getLike_status()==1) {
                            userTranLikeIcon.setChecked(true,false);
                        }else{
                            userTranLikeIcon.setChecked(false);
                        }
                    }else{
                        if (item.getDiary().getTourist_like_status()==1) {
                            userTranLikeIcon.setChecked(true,false);
                        }else{
                            userTranLikeIcon.setChecked(false);
                        }
                    }
                }

                // Unlike type 1 rows, this icon's listener changes no count or icon on tap; it
                // only reports the position.
                userTranLikeIcon.setOnClickListener(new TranLikeIconClickListener(this, item, position));
                // Null content hides the text view. Empty but non-null content still sets it up,
                // with an empty ssb1.
                if (item.getDiary().getContent()!=null) {
                    ExpandableTextView user_tran_tv_to = baseViewHolder.getView(R.id.user_tran_tv_to);
                    // Remembered as the anchor used by showPopup.
                    userTranTo = user_tran_tv_to;
                    // The same copy and report dialog as for type 1 text. It copies this view's
                    // text and reports the forwarding diary's ids.
                    user_tran_tv_to.setOnLongClickListener(new View.OnLongClickListener() {
                        @Override
                        public boolean onLongClick(View view) {
                            ArrayList<String> list = new ArrayList<>();
                            list.add("复制");
                            list.add("举报");
                            OptionCenterDialog optionBottomDialog = new OptionCenterDialog();
                            optionBottomDialog.show(context, list);
                            optionBottomDialog.setItemClickListener(new AdapterView.OnItemClickListener() {
                                @Override
                                public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                                    if (i==0){
                                        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
                                        clipboard.setText(user_tran_tv_to.getText().toString());
                                        ToastView.toast(context,"已复制到粘贴板");
                                    }else{
                                        ReportActivity.show(context, "" + AccountManager.getInstance(context).getAccount().getUid(), "3",
                                                "" + item.getDiary().getUid(), "", "" + item.getDiary().getDiary_id(), "" + item.getDynamic_id(), "", "", "");
                                    }
                                    optionBottomDialog.dismiss();
                                }
                            });

                            return true;
                        }
                    });
                    SpannableStringBuilder ssb1 = new SpannableStringBuilder();
                    FlowLayout user_dynamic_topic = baseViewHolder.getView(R.id.user_tran_topic);
                    // Chips are cleared and rebuilt the same way as for type 1 posts.
                    user_dynamic_topic.removeAllViews();
                    if (item.getDiary().getTopic() != null && item.getDiary().getTopic().size() > 0) {
                        user_dynamic_topic.setVisibility(View.VISIBLE);
                        for (int i = 0; i < item.getDiary().getTopic().size(); i++) {
                            // Captured by the chip's click listener, which opens TopicActivity for
                            // topic i.
                            int finalI3 = i;
                            ClickableSpan span = new ClickableSpan() {
                                @Override
                                public void onClick(View view) {
                                    TopicActivity.show(context, item.getDiary().getTopic().get(finalI3).getTopic_id() + "");

                                }

                                @Override
                                public void updateDrawState(TextPaint ds) {
                                    ds.setUnderlineText(false);
                                }
                            };
                            ForegroundColorSpan colorSpan = new ForegroundColorSpan(Color.parseColor("#447fac"));
                            //话题布局
                            LinearLayout layout = new LinearLayout(context);
                            layout.setBackgroundResource(R.drawable.shape_f7_10);
                            layout.setOrientation(LinearLayout.HORIZONTAL);
                            layout.setGravity(Gravity.CENTER_VERTICAL);
                            layout.setPadding((int) context.getResources().getDimension(R.dimen.dp_6), (int) context.getResources().getDimension(R.dimen.dp_3), (int) context.getResources().getDimension(R.dimen.dp_10), (int) context.getResources().getDimension(R.dimen.dp_3));
                            //话题名称
                            TextView textView = new TextView(context);
                            textView.setText(item.getDiary().getTopic().get(i).getTopic_name());
                            textView.setTextColor(GetResourcesUitils.getColor(context, R.color.tv_color_73));
                            textView.setTextSize(11);
                            LinearLayout.LayoutParams tvParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                            tvParams.leftMargin = (int) context.getResources().getDimension(R.dimen.dp_4);
                            textView.setLayoutParams(tvParams);
                            //话题图标
                            LinearLayout.LayoutParams imgParams1 = new LinearLayout.LayoutParams((int) context.getResources().getDimension(R.dimen.dp_12), (int) context.getResources().getDimension(R.dimen.dp_12));
                            ImageView imageView = new ImageView(context);
                            imageView.setImageResource(R.drawable.bbs_topic_min);
                            imageView.setLayoutParams(imgParams1);
                            layout.addView(imageView);
                            layout.addView(textView);
                            layout.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    TopicActivity.show(context, item.getDiary().getTopic().get(finalI3).getTopic_id() + "");
                                }
                            });
                            user_dynamic_topic.addView(layout);
                        }

                    }
                    // The whole content becomes one underline-free span that reports the position
                    // to mBbsInfoListener.
                    if (!TextUtils.isEmpty(item.getDiary().getContent())) {
                        ssb1.append(item.getDiary().getContent());
                        ssb1.setSpan(new ClickableSpan() {
                            @Override
                            public void onClick(@NonNull View widget) {
                                mBbsInfoListener.onbbsInfo(position);
                            }

                            @Override
                            public void updateDrawState(TextPaint ds) {
                                ds.setUnderlineText(false);
                            }
                        }, 0, 0 + item.getDiary().getContent().length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    }
                    user_tran_tv_to.setMovementMethod(CustomMovementMethod.getInstance());
                    // Collapsed to five lines at the dp_270 width, as for type 1 text.
                    user_tran_tv_to.initWidth((int) context.getResources().getDimension(R.dimen.dp_270));
                    user_tran_tv_to.setOpenSuffixColor(Color.parseColor("#447fac"));
                    user_tran_tv_to.setCloseSuffixColor(Color.parseColor("#447fac"));
                    user_tran_tv_to.setMaxLines(5);
                    user_tran_tv_to.setOpenAndCloseCallback(new ExpandableTextView.OpenAndCloseCallback() {
                        @Override
                        public void onOpen() {
                            if (mBbsInfoListener != null) {
                                mBbsInfoListener.onbbsInfo(position);
                            }
                        }

                        @Override
                        public void onClose() {
                            if (mBbsInfoListener != null) {
                                mBbsInfoListener.onbbsInfo(position);
                            }
                        }
                    });
                    user_tran_tv_to.setOriginalText(ssb1);
                    user_tran_tv_to.setVisibility(View.VISIBLE);
                    user_tran_tv_to.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            if (mBbsInfoListener != null) {
                                mBbsInfoListener.onbbsInfo(position);
                            }
                        }
                    });
                }else{
                    // With null content, the view is fetched only to hide it.
                    TextView user_tran_tv_to = baseViewHolder.getView(R.id.user_tran_tv_to);
                    user_tran_tv_to.setVisibility(View.GONE);
                }
            }
            // The forwarded original. When it is present, its text, images and tap targets are
            // filled; without it, a deleted-post notice replaces the text.
            if (item.getOrigin_diary()!=null){
                ExpandableTextView user_tran_tv_tv = baseViewHolder.getView(R.id.user_tran_tv_tv);
                // Copy takes this view's text, but report sends the forwarding diary's ids, not
                // the original's.
                user_tran_tv_tv.setOnLongClickListener(new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View view) {
                        ArrayList<String> list = new ArrayList<>();
                        list.add("复制");
                        list.add("举报");
                        OptionCenterDialog optionBottomDialog = new OptionCenterDialog();
                        optionBottomDialog.show(context, list);
                        optionBottomDialog.setItemClickListener(new AdapterView.OnItemClickListener() {
                            @Override
                            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                                if (i==0){
                                    ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
                                    clipboard.setText(user_tran_tv_tv.getText().toString());
                                    ToastView.toast(context,"已复制到粘贴板");
                                }else{
                                    ReportActivity.show(context, "" + AccountManager.getInstance(context).getAccount().getUid(), "3",
                                            "" + item.getDiary().getUid(), "", "" + item.getDiary().getDiary_id(), "" + item.getDynamic_id(), "", "", "");
                                }
                                optionBottomDialog.dismiss();
                            }
                        });

                        return true;
                    }
                });
                SpannableStringBuilder ssb1 = new SpannableStringBuilder();

                // Builds one string: @nickname and a space, then the content, then each topic as #
                // plus the name and a space. staticLength always holds the length built so far, so
                // each span starts where its piece starts. For example, nickname ab spans 0 to 4,
                // ten content characters span 4 to 14, and topic xy spans 14 to 18.
                if (item.getOrigin_diary()!=null&&item.getOrigin_diary().getUser()!=null){
                    int staticLength = 0;
                    if (!TextUtils.isEmpty(item.getOrigin_diary().getUser().getNickname())) {//@用户名
                        String nickname = "@" + item.getOrigin_diary().getUser().getNickname() + " ";
                        ssb1.append(nickname);
                        // The nickname span is only colored; it has no click action.
                        ForegroundColorSpan colorSpan = new ForegroundColorSpan(Color.parseColor("#FF5121FF"));
                        ssb1.setSpan(colorSpan, 0 + staticLength, nickname.length() + staticLength, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        staticLength = staticLength + nickname.length();
                    }
                    // The content span starts at staticLength, after the nickname if there is one,
                    // and reports the position to mBbsInfoListener when tapped.
                    if (!TextUtils.isEmpty(item.getOrigin_diary().getContent())) {//描述
                        ssb1.append(item.getOrigin_diary().getContent());
                        ssb1.setSpan(new ClickableSpan() {
                            @Override
                            public void onClick(@NonNull View widget) {
                                if (mBbsInfoListener != null) {
                                    mBbsInfoListener.onbbsInfo(position);
                                }
                            }

                            @Override
                            public void updateDrawState(@NonNull TextPaint ds) {
                                ds.setUnderlineText(false);
                            }
                        }, 0 + staticLength, staticLength + item.getOrigin_diary().getContent().length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        staticLength = staticLength + item.getOrigin_diary().getContent().length();
                    }

                    if (item.getOrigin_diary().getTopic() != null && item.getOrigin_diary().getTopic().size() > 0) {//话题

                        for (int i = 0; i < item.getOrigin_diary().getTopic().size(); i++) {

                            // Each topic is appended before its spans are set, so the span range
                            // already exists in ssb1.
                            ssb1.append("#" + item.getOrigin_diary().getTopic().get(i).getTopic_name() + " ");
                            int finalI = i;
                            ClickableSpan span1 = new ClickableSpan() {
                                @Override
                                public void onClick(View view) {
                                    TopicActivity.show(context, "" + item.getOrigin_diary().getTopic().get(finalI).getTopic_id());

                                }

                                @Override
                                public void updateDrawState(TextPaint ds) {
                                    ds.setUnderlineText(false);
                                }
                            };
                            // Adding 2 to the name length covers the # and the trailing space,
                            // matching what was appended. The click span and the color span share
                            // that range.
                            ssb1.setSpan(span1, 0 + staticLength, 2 + item.getOrigin_diary().getTopic().get(i).getTopic_name().length() + staticLength, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                            ForegroundColorSpan colorSpan1 = new ForegroundColorSpan(Color.parseColor("#FF2499F6"));
                            ssb1.setSpan(colorSpan1, 0 + staticLength, 2 + item.getOrigin_diary().getTopic().get(i).getTopic_name().length() + staticLength, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                            staticLength = staticLength + item.getOrigin_diary().getTopic().get(i).getTopic_name().length() + 2;
                        }
                    }
                }

            // Uses the narrower dp_260 width; the same five-line limit and open/close reporting
            // apply as for the post text.
            user_tran_tv_tv.setMovementMethod(CustomMovementMethod.getInstance());
            user_tran_tv_tv.initWidth((int) context.getResources().getDimension(R.dimen.dp_260));
            user_tran_tv_tv.setOpenSuffixColor(Color.parseColor("#447fac"));
            user_tran_tv_tv.setCloseSuffixColor(Color.parseColor("#447fac"));
            user_tran_tv_tv.setOpenAndCloseCallback(new ExpandableTextView.OpenAndCloseCallback() {
                @Override
                public void onOpen() {
                    if (mBbsInfoListener != null) {
                        mBbsInfoListener.onbbsInfo(position);
                    }
                }

                @Override
                public void onClose() {
                    if (mBbsInfoListener != null) {
                        mBbsInfoListener.onbbsInfo(position);
                    }
                }
            });
            user_tran_tv_tv.setMaxLines(5);
            user_tran_tv_tv.setOriginalText(ssb1);
            user_tran_tv_tv.setVisibility(View.VISIBLE);
            // A tap on the original's text passes origin_dynamic_id to mBbsTopicListener instead
            // of mBbsInfoListener.
            user_tran_tv_tv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (mBbsTopicListener != null) {
                        if (item.getOrigin_diary()!=null) {
                            mBbsTopicListener.onbbsTopic(position, item.getOrigin_diary().getOrigin_dynamic_id() + "");
                        }
                    }
                }
            });

            // The original's grid. Its nickname falls back to an empty string when the original
            // has no user.
            if (item.getOrigin_diary().getImg_arr() != null) {
                tranGridImageView.setVisibility(View.VISIBLE);
                tranGridImageView.setAdapter(mAdapter);

                ArrayList<ImageInfo> images = new ArrayList<>();
                for (int i = 0; i < item.getOrigin_diary().getImg_arr().size(); i++) {
                    ImageInfo imageInfo = new ImageInfo();
                    imageInfo.setOriginUrl(item.getOrigin_diary().getImg_arr().get(i).getSrc());
                    imageInfo.setThumbnailUrl(item.getOrigin_diary().getImg_arr().get(i).getThumb());
                    images.add(imageInfo);
                }
                tranGridImageView.setImagesData(item.getOrigin_diary().getImg_arr(), 0,
                        images, item.getOrigin_diary().getUser() != null ? item.getOrigin_diary().getUser().getNickname() : "");
            } else {
                tranGridImageView.setVisibility(View.GONE);
            }
            // Does the same as a tap on the original's text.
            dynamic_tran_rl.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (mBbsTopicListener!=null){
                        if (item.getOrigin_diary()!=null) {
                            mBbsTopicListener.onbbsTopic(position, item.getOrigin_diary().getOrigin_dynamic_id() + "");
                        }
                    }
                }
            });


            }else{
                // With no original, fixed deleted-post text is shown and the grid is hidden.
                TextView user_tran_tv_tv =  baseViewHolder.getView(R.id.user_tran_tv_tv);
                user_tran_tv_tv.setVisibility(View.VISIBLE);
                user_tran_tv_tv.setText("抱歉，该帖子已被删除");
                NineGridImageView user_tran_gridimageview = baseViewHolder.getView(R.id.user_tran_gridimageview);
                user_tran_gridimageview.setVisibility(View.GONE);
            }

            // Sets the same tv_tran_rl action as above once more; the view keeps this later
            // listener.
            tv_tran_rl.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (mBbsInfoListener!=null) {
                        mBbsInfoListener.onbbsInfo(position);
                    }
                }
            });
        }else if (item.getType()==6){
            // Type 6 follows type 2: whole minutes go through getTimeStr and the time comes from
            // create_time. An empty name leaves the title view as it was.
            if (item.getTomato_timing()!=null){
                String create_time = item.getCreate_time();
                double time = item.getTomato_timing().getActual_minute();
                int intTime = new Double(time * 60).intValue();
                String[] split = create_time.split("[- :]");
                Integer createday = Integer.parseInt(split[3]);
                String timeTwo = DynamicTimeNum.TranmsitNums(createday, split);
                baseViewHolder.setText(R.id.tomato_user_dynamic_time, timeTwo);
                baseViewHolder.setText(R.id.tomato_user_study_time, getTimeStr(intTime/60));
                if (!TextUtils.isEmpty(item.getTomato_timing().getName())) {
                    baseViewHolder.setText(R.id.tomato_user_study_title, item.getTomato_timing().getName());
                }
            }
        }else if (item.getType()==7){
            if (item.getTodo_timing()!=null){
                String create_time = item.getCreate_time();
                double time = item.getTodo_timing().getActual_minute();
                int intTime = new Double(time * 60).intValue();
                String[] split = create_time.split("[- :]");
                Integer createday = Integer.parseInt(split[3]);
                String timeTwo = DynamicTimeNum.TranmsitNums(createday, split);
                baseViewHolder.setText(R.id.todo_user_dynamic_time, timeTwo);
                baseViewHolder.setText(R.id.todo_user_study_time, getTimeStr(intTime/60));
                if (!TextUtils.isEmpty(item.getTodo_timing().getName())) {
                    baseViewHolder.setText(R.id.todo_user_time_title, item.getTodo_timing().getName());
                }
            }
        }
    }

    /**
     * Places a window right-aligned with the screen: below the anchor if it fits, otherwise above.
     * For example, a screen height of 2000 with an anchor top of 1800 and height of 100 leaves 100
     * below. A 300-high window does not fit, so y = 1800 - 300 = 1500. With a screen width of 1080
     * and a window width of 400, x = 680.
     */
    private static int[] calculatePopWindowPos(View anchorView, View contentView) {
        int[] windowPos = new int[2];
        int[] anchorLoc = new int[2];
//        获取控件在屏幕中的位置
        anchorView.getLocationOnScreen(anchorLoc);
        final int anchorHeight = anchorView.getHeight();
//         获取屏幕的高宽
        final int screenHeight = ScreenUtils.getScreenHeight(anchorView.getContext());
        final int screenWidth = ScreenUtils.getScreenWidth(anchorView.getContext());
        // Measured with UNSPECIFIED specs so the content reports its own size before any window
        // exists.
        contentView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
//        计算contentView的高宽
        final int windowHeight = contentView.getMeasuredHeight();
        final int windowWidth = contentView.getMeasuredWidth();
//         判断需要向上弹出还是向下弹出显示
        final boolean isNeedShowUp = (screenHeight - anchorLoc[1] - anchorHeight < windowHeight);
        if (isNeedShowUp) {
            windowPos[0] = screenWidth - windowWidth;
            windowPos[1] = anchorLoc[1] - windowHeight;
        } else {
            windowPos[0] = screenWidth - windowWidth;
            windowPos[1] = anchorLoc[1] + anchorHeight;
        }
        return windowPos;
    }

    /**
     * Listeners are read when a tap happens, not at bind time, so setting one after rows are bound
     * still applies to them.
     */
    public void setBbsinfoListener(bbsInfoListener mBbsInfoListener) {
        this.mBbsInfoListener = mBbsInfoListener;
    }

    /**
     * The stored listener receives taps on a forwarded original, with its origin_dynamic_id.
     */
    public void setBbsTopicListener(bbsTopicListener mBbsTopicListener) {
        this.mBbsTopicListener = mBbsTopicListener;
    }

    public void setTopicListener(TopicListener mBbsInfoListener) {
        this.mTopicListener = mBbsInfoListener;
    }

    /**
     * WRAP_CONTENT becomes UNSPECIFIED and any other value becomes EXACTLY, keeping the size bits
     * of the input. For example, 300 gives an EXACTLY spec of 300.
     */
    private static int makeDropDownMeasureSpec(int measureSpec) {
        int mode;
        if (measureSpec == ViewGroup.LayoutParams.WRAP_CONTENT) {
            mode = View.MeasureSpec.UNSPECIFIED;
        } else {
            mode = View.MeasureSpec.EXACTLY;
        }
        return View.MeasureSpec.makeMeasureSpec(View.MeasureSpec.getSize(measureSpec), mode);
    }

    /**
     * Shows mWindow as a drop-down under userTranTo, so a type 4 row with content must have been
     * bound first.
     */
    private void showPopup() {
        PopupWindowCompat.showAsDropDown(mWindow, userTranTo, mOffsetX, mOffsetY, mGravity);
    }
    /**
     * One image adapter serves every grid in both post layouts. Each thumbnail loads through Glide
     * with no animation, with a placeholder and error image, center crop and 16-pixel rounded
     * corners. DiskCacheStrategy.ALL keeps both the source and the transformed image on disk.
     */
    private NineGridImageViewAdapter<String> mAdapter = new NineGridImageViewAdapter<String>() {

        @Override
        protected void onDisplayImage(Context context, GridImageView imageView, ImageModel s) {

            // isGif is set for every image and is true only when the flag is 1, so a reused grid
            // cell drops an earlier GIF flag.
            if (s.getIsGif()==1){
                imageView.isGif(true);
            }else{
                imageView.isGif(false);
            }
            Glide.with(context)
                    .load(s.getThumb())
                    .dontAnimate()
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .placeholder(R.drawable.bbs_info_zhanwei)
                    .error(R.drawable.bbs_info_zhanwei)
                    .transform(new CenterCrop(), new RoundedCorners(16))
                    .into(imageView);
        }

        @Override
        protected ImageView generateImageView(Context context) {
            return super.generateImageView(context);
        }

        @Override
        protected void onItemImageClick(Context context, ImageView imageView, int index, List<ImageInfo> list, String nickname) {
            // The context is cast to Activity, so the grid must sit in an Activity. The nickname
            // is passed to waterName before the preview starts at the tapped index over the full
            // ImageInfo list.
            Activity activity = (Activity) context;
            ImagePreviewActivity.waterName(nickname);
            ImagePreview.getInstance()
                    // 上下文，必须是activity
                    .setContext(activity)
                    // 设置从第几张开始看（索引从0开始）
                    .setIndex(index)
                    .setImageInfoList(list)
                    // 开启预览图是否可以点击关闭
                    .setEnableClickClose(true)
                    // 开启预览图是否可以向下滑动关闭
                    .setEnableDragClose(true)
                    // 开启预览图是否可以上下滑动到关闭
                    .setEnableUpDragClose(true)
                    // 设置是否有长按监听
                    .setBigImageLongClickListener(new OnBigImageLongClickListener() {
                        @Override
                        public boolean onLongClick(Activity activity, View view, int position) {
                            // A long press on a preview page passes that page index to QrCodeUtil;
                            // returning false does not consume it.
                            QrCodeUtil.clickLongQrCode(activity, position);
                            return false;
                        }
                    })
                    // 设置图片加载策略（要加载的数据）
                    .setLoadStrategy(ImagePreview.LoadStrategy.Default)
                    // 开启预览
                    .start();

        }

        @Override
        protected boolean onItemImageLongClick(Context context, ImageView imageView, int index, List<ImageInfo> list) {
            // Long presses on grid images are consumed and do nothing else.
            return true;
        }
    };

    public interface TopicListener {
        void onTopic(int position, String topic_id);
    }

    public interface bbsInfoListener {
        void onbbsInfo(int position);
    }

    /**
     * Receives the row position and the original's origin_dynamic_id as a string.
     */
    public interface bbsTopicListener {
        void onbbsTopic(int position, String dynamic_id);
    }

    /**
     * Treats its argument as whole minutes: hours are minutes*60/3600, and minutes are the
     * remainder. 90 gives 1 hour 30 minutes, 120 gives 2 hours with no minutes part, and 45 gives
     * 45 minutes. 0 or any negative value gives a fixed 1 minute. The product sec * 60 fits in an
     * int only up to 35791394.
     */
    public static String getTimeStr(int sec) {
        DecimalFormat df = new DecimalFormat("0");

        String hh = df.format(sec * 60 / 3600);
        String mm = new DecimalFormat("0").format(sec * 60 % 3600 / 60);
        String time = "";
        if (sec>0) {
            if (sec * 60 >= 3600) {
                if (mm.equals("0")) {
                    time = hh + "小时";
                } else {
                    time = hh + "小时" + mm + "分钟";

                }
            } else {
                time = mm + "分钟";
            }
        }else{
            time = "1分钟";
        }

        return time;
    }

    /**
     * Types 2 to 7 each have their own layout; type 1 and any other value use item_user_dynamic.
     * convert looks up ids by the same type, so a new type needs matching branches in both
     * methods.
     */
    @Override
    protected int getItemViewLayoutId(int position, UserDynamicList item) {
        if (item.getType()==7){
            return R.layout.item_user_dynamic_todo;
        }else if (item.getType()==6){
            return R.layout.item_user_dynamic_tomato;
        }else if (item.getType()==5){
            return R.layout.item_user_dynamic_room;
        }else if (item.getType()==4){
            return R.layout.item_user_dynamic_tran;
        }else if (item.getType()==3){
            return R.layout.item_user_dynamic_sleep;
        }else  if (item.getType()==2){
            return R.layout.item_user_dynamic_study;
        }
        return R.layout.item_user_dynamic;
    }
    /**
     * Read at tap time by the comment bars of type 1 and type 4 rows.
     */
    private onSendCommentListener onSendCommentListener;

    /**
     * Replaces the comment listener read by the comment bar taps.
     */
    public void setOnSendCommentListener(UserDynamicAdapter.onSendCommentListener onSendCommentListener1) {
        this.onSendCommentListener = onSendCommentListener1;
    }

    public interface onSendCommentListener {
        void onSendComment(int position);
    }
    /**
     * Package-visible so the three like click listener classes can read it; they do nothing when
     * it is null.
     */
    likeListener likeListener;

    /**
     * Replaces the like listener. The like click listeners read it at each tap, so it may be set
     * after binding.
     */
    public void setLikeListener(UserDynamicAdapter.likeListener likeListener1) {
        this.likeListener = likeListener1;
    }

    public interface likeListener {
        void onLikeStatus(int position);
    }
    /**
     * Read at tap time by the share areas of type 1 and type 4 rows.
     */
    private trannsmitListener trannsmitListener;

    public void setTrannsmitListener(trannsmitListener trannsmitListener1) {
        this.trannsmitListener = trannsmitListener1;
    }

    public interface trannsmitListener {
        void onTrannsmitStatus(int position, String dynamic_id, String diary_id);
    }


}
