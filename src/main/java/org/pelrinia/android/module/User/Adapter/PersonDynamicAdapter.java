/*
 * Binds a user's timeline in a list with several row types: each row carries a creation time and a
 * view type that picks one layout, and convert fills that layout from the row's nested records.
 * Rows are grouped by calendar day, so the day and year.month labels appear only on the first row
 * of each day, found by comparing with the previous row in mLists. Post and repost rows build
 * tappable rich text from topics and content and fill a nine-grid through one shared image
 * adapter. Taps on likes, shares, text and quoted posts go to listener interfaces the host
 * registers through the setters, together with the row's current adapter position. The host does
 * the real work, such as changing like state or opening a detail screen.
 */
package org.pelrinia.android.module.User.Adapter;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.Color;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cc.shinichi.library.ImagePreview;
import cc.shinichi.library.bean.ImageInfo;
import cc.shinichi.library.view.ImagePreviewActivity;
import cc.shinichi.library.view.listener.OnBigImageLongClickListener;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.longsh.optionframelibrary.OptionCenterDialog;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import org.pelrinia.android.R;
import org.pelrinia.android.lib.model.ImageModel;
import org.pelrinia.android.lib.utils.CommentNum;
import org.pelrinia.android.lib.utils.LikeNum;
import org.pelrinia.android.lib.utils.QrCodeUtil;
import org.pelrinia.android.lib.utils.SmileUtils;
import org.pelrinia.android.lib.utils.TranmsitNum;
import org.pelrinia.android.lib.utils.sta.DynamicTimeNum;
import org.pelrinia.android.lib.widget.CustomMovementMethod;
import org.pelrinia.android.lib.widget.ExpandableTextView;
import org.pelrinia.android.lib.widget.NineGridImageView.GridImageView;
import org.pelrinia.android.lib.widget.NineGridImageView.NineGridImageView;
import org.pelrinia.android.lib.widget.NineGridImageView.NineGridImageViewAdapter;
import org.pelrinia.android.lib.widget.ToastView;
import org.pelrinia.android.module.Attention.Activity.TopicActivity;
import org.pelrinia.android.module.Other.Activity.GoodView;
import org.pelrinia.android.module.Room.Activity.ReportActivity;
import org.pelrinia.android.module.User.Model.UserDynamicList;
import org.melrodor.mvp.Account.AccountManager;

/**
 * The view type of each UserDynamicList selects its layout from the mapping registered in the
 * constructor. The type string passed in decides which of two like-status flags is read when
 * drawing and handling likes.
 */
public class PersonDynamicAdapter extends BaseMultiItemQuickAdapter<UserDynamicList, BaseViewHolder> {
    /**
     * The list given to the constructor; convert reads the previous entry's create time from it,
     * at the current adapter position minus one, to decide whether to repeat the date header.
     */
    private List<UserDynamicList> mLists;
    /**
     * Activity used to start the topic and report screens; view-level work such as animations,
     * dialogs, toasts and the clipboard uses getContext() from the base adapter instead.
     */
    private Activity context;
    /**
     * Viewer mode string: post rows compare it with "2" and repost rows with "1" to choose between
     * the tourist and the regular like flag. It must not be null, because equals is called on it
     * during binding and on every like tap.
     */
    private String type;
    private TopicListener mTopicListener;
    /**
     * Receives the row position on taps meant to open a post's detail: the text views, body-text
     * spans, expanding or collapsing text, the comment area and the row containers.
     */
    private bbsInfoListener mBbsInfoListener;
    /**
     * Called with the row position on every tap of a like area, whether the row is liked or not;
     * the host decides whether that tap likes or unlikes.
     */
    private likeListener likeListener;
    /**
     * Receives position, dynamic id and diary id, both ids as strings, when the share area of a
     * post or repost row is tapped.
     */
    private trannsmitListener trannsmitListener;
    /**
     * Receives the position and the quoted original's origin_dynamic_id when a repost's quoted
     * text or quoted block is tapped.
     */
    private bbsTopicListener mBbsTopicListener;

    // 九宫格设置
    private NineGridImageViewAdapter<String> mAdapter = new NineGridImageViewAdapter<String>() {
        @Override
        protected void onDisplayImage(Context context, GridImageView imageView, ImageModel model) {
            // Both branches set the flag, so a recycled cell never keeps the GIF marker of the
            // image it showed before.
            if (model.getIsGif() == 1) {
                imageView.isGif(true);
            } else {
                imageView.isGif(false);
            }
            // Loads the thumbnail rather than the full source, caches all variants on disk, skips
            // the fade-in and uses one drawable as both placeholder and error image. CenterCrop
            // runs before RoundedCorners, so the 16-pixel corners are cut from the already cropped
            // square.
            Glide.with(context).load(model.getThumb()).dontAnimate().diskCacheStrategy(DiskCacheStrategy.ALL).placeholder(R.drawable.bbs_info_zhanwei)
                    .error(R.drawable.bbs_info_zhanwei).transform(new CenterCrop(), new RoundedCorners(16)).into(imageView);
        }

        @Override
        protected ImageView generateImageView(Context context) {
            return super.generateImageView(context);
        }

        @Override
        protected void onItemImageClick(Context context, ImageView imageView, int index, List<ImageInfo> list, String source) {
            // The preview needs an Activity to start, so this cast holds only while grids are
            // created with an Activity context; any other context type throws ClassCastException
            // on the first tap.
            Activity activity = (Activity) context;

            // The source string is handed to the preview screen through its static waterName
            // before the preview is started, so it is already in place when that screen opens.
            ImagePreviewActivity.waterName(source);
            // Opens the full-size preview at the tapped index over the ImageInfo list that convert
            // built in grid order. It closes on a tap, a drag or an upward drag and uses the
            // default load strategy.
            ImagePreview.getInstance().setContext(activity).setIndex(index).setImageInfoList(list).setEnableClickClose(true).setEnableDragClose(true).setBigImageLongClickListener(new OnBigImageLongClickListener() {
                @Override
                public boolean onLongClick(Activity activity, View view, int position) {
                    /**进入页面对图片进行长按操作**/
                    QrCodeUtil.clickLongQrCode(activity, position);
                    // Returns false after the QR helper has had the long-pressed position, so the
                    // event is not reported as consumed.
                    return false;
                }
            }).setLoadStrategy(ImagePreview.LoadStrategy.Default).setEnableUpDragClose(true).start();
        }

        @Override
        protected boolean onItemImageLongClick(Context context, ImageView imageView, int index, List<ImageInfo> list) {
            // Returning true consumes a long press on a grid cell, so it triggers nothing further.
            return true;
        }
    };


    /**
     * Registers seven view types, each against its layout; the item's type value picks which
     * layout a row inflates and which case of convert's switch runs.
     */
    public PersonDynamicAdapter(Activity context, List<UserDynamicList> data, String type) {
        super(data);
        addItemType(1, R.layout.item_user_dynamic);//用户的动态
        addItemType(2, R.layout.item_user_dynamic_study);//用户的学习时间
        addItemType(3, R.layout.item_user_dynamic_sleep);//用户的睡眠
        addItemType(4, R.layout.item_user_dynamic_tran);//用户的转发状态
        addItemType(5, R.layout.item_user_dynamic_room);//用户的自习室
        addItemType(6, R.layout.item_user_dynamic_tomato);//番茄动态
        addItemType(7, R.layout.item_user_dynamic_todo);//待办列表动态
        // Stored for later: context for starting activities, data for reading the neighbouring
        // row, and type for choosing the like flag.
        this.context = context;
        this.mLists = data;
        this.type = type;
    }

    /**
     * Runs for each bound row: first the day header shared by all types, then a switch on the view
     * type fills that type's fields. Every listener registered here captures this item and reads
     * helper.getAdapterPosition() when tapped, so it reports where the row is at tap time, not
     * where it was bound.
     */
    @Override
    protected void convert(final BaseViewHolder helper, UserDynamicList item) {
        TextView mDay = helper.getView(R.id.user_dynamic_day);
        TextView mYear = helper.getView(R.id.user_dynamic_year);
        String time = item.getCreate_time();
        // Splits a create time of the form yyyy-MM-dd HH:mm:ss on dashes, spaces and colons into
        // six parts: index 0 year, 1 month, 2 day, 3 hour, 4 minute, 5 second. A null create time
        // throws here before anything else is bound.
        final String[] timeArr = time.split("[- :]");
        // Stores the bound position as the row view's tag, so whatever reads that tag later gets
        // the position from this binding.
        helper.getView(R.id.dynamic_view).setTag(helper.getAdapterPosition());

        TextView mTopLine = helper.getView(R.id.dynamic_top_line);
        // Rows after the first compare their date with the row above to decide whether to repeat
        // the day header; the first row always shows it.
        if (helper.getAdapterPosition() > 0) {
            // Keeps only the text before the first space, the yyyy-MM-dd part, of the previous and
            // the current create time, so two posts on one day at different hours match.
            String lastTime = mLists.get(helper.getAdapterPosition() - 1).getCreate_time().split(" ")[0];
            String nowTime = item.getCreate_time().split(" ")[0];
            if (!TextUtils.isEmpty(mLists.get(helper.getAdapterPosition() - 1).getCreate_time()) && !TextUtils.isEmpty(item.getCreate_time())) {
                // Same calendar day as the row above: both labels are hidden, so consecutive posts
                // of one day share the header drawn on the first of them.
                if (lastTime.equals(nowTime)) {
                    mDay.setVisibility(View.GONE);
                    mYear.setVisibility(View.GONE);
                } else {
                    if (timeArr != null && timeArr.length > 0) {
                        // The day label gets part 2 and the second label gets year.month: for a
                        // time of the form yyyy-MM-dd the labels read dd and yyyy.MM.
                        mDay.setText(timeArr[2]);
                        mYear.setText(timeArr[0] + "." + timeArr[1]);
                    }
                    // Visibility is set in both branches because the recycled row view may arrive
                    // with its labels hidden by an earlier binding.
                    mDay.setVisibility(View.VISIBLE);
                    mYear.setVisibility(View.VISIBLE);
                }
            }
            // The connector line above the header shows on every row except the first.
            mTopLine.setVisibility(View.VISIBLE);
        } else {
            if (timeArr != null && timeArr.length > 0) {
                String[] time1 = item.getCreate_time().split("[- :]");
                // The first row fills the labels from the same split parts, with no comparison,
                // since there is no row above it.
                mDay.setText(timeArr[2]);
                mYear.setText(timeArr[0] + "." + timeArr[1]);
            }
            // INVISIBLE hides the top line on the first row while still keeping its space in the
            // layout.
            mTopLine.setVisibility(View.INVISIBLE);
            mDay.setVisibility(View.VISIBLE);
            mYear.setVisibility(View.VISIBLE);
        }

        // The view type picks which layout's fields to fill; each case reads a different nested
        // record of the item: diary for posts, study timing, pto, diary plus origin diary for
        // reposts, study room, and tomato timing.
        switch (helper.getItemViewType()) {
            case 1:
                //发表动态
                RelativeLayout tv_rl = helper.getView(R.id.tv_rl);
                final NineGridImageView girdView = (NineGridImageView) helper.getView(R.id.user_dynamic_gridimageview);

                // Post content is bound only when the item's own type field is also 1, in addition
                // to the view type.
                if (item.getType() == 1) {
                    if (item.getDiary() != null) {
                        final ExpandableTextView userTVtv = helper.getView(R.id.user_tv_tv);
                        TextView userTranTo = helper.getView(R.id.user_tran_tv_to);
                        // A long press opens a dialog with two options: option 0 copies the view's
                        // current text to the clipboard and shows a toast, and any other option
                        // opens the report screen for this diary.
                        userTVtv.setOnLongClickListener(new View.OnLongClickListener() {
                            @Override
                            public boolean onLongClick(View v) {
                                ArrayList<String> lables = new ArrayList<String>();
                                lables.add("复制");
                                lables.add("举报");
                                OptionCenterDialog optionBottomDialog = new OptionCenterDialog();
                                optionBottomDialog.show(getContext(), lables);
                                optionBottomDialog.setItemClickListener(new AdapterView.OnItemClickListener() {
                                    @Override
                                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                        if (position == 0) {
                                            ClipboardManager clipboard = (ClipboardManager) getContext().getSystemService(Context.CLIPBOARD_SERVICE);
                                            clipboard.setText(userTVtv.getText().toString());
                                            ToastView.toast(getContext(), "已复制到粘贴板");
                                        } else {
                                            // Report arguments are the signed-in account's uid, a
                                            // fixed "3", the diary author's uid, the diary id and
                                            // the dynamic id, with empty strings in every
                                            // remaining slot.
                                            ReportActivity.show(context, "" + AccountManager.getInstance(getContext()).getAccount().getUid(), "3",
                                                    "" + item.getDiary().getUid(), "", "" + item.getDiary().getDiary_id(), "" +
                                                            item.getDynamic_id(), "", "", "");
                                        }

                                        // The dialog is dismissed after either choice, after the
                                        // copy or after the report screen is started.
                                        optionBottomDialog.dismiss();
                                    }
                                });
                                // Returning true consumes the long press, so the plain click
                                // listener set on this same view does not also fire.
                                return true;
                            }
                        });

                        final LinearLayout shareLayout = helper.getView(R.id.user_dynamic_share_lay);
                        final LinearLayout likeLayout = helper.getView(R.id.user_dynamic_like_lay);
                        final TextView mShareTv = helper.getView(R.id.user_dynamic_share_tv);
                        final TextView mCommentTv = helper.getView(R.id.user_dynamic_comment_tv);
                        final TextView mLikeTV = helper.getView(R.id.user_dynamic_like_tv);

                        //转发状态
                        shareLayout.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // Reads the position at tap time. trannsmitListener has to be set
                                // before any share tap, since it is called here without a null
                                // check.
                                trannsmitListener.onTrannsmitStatus(helper.getAdapterPosition(), "" + item.getDynamic_id(), "" + item.getDiary().getDiary_id());

                            }
                        });

                /*点赞状态*/
                        mLikeTV.setText(LikeNum.favNums(item.getDiary().getFav_nums()));
                /*评论状态*/
                        mCommentTv.setText(CommentNum.CommentNums(item.getDiary().getCmnt_nums()));
                /*转发状态*/
                        mShareTv.setText(TranmsitNum.TranmsitNums(item.getDiary().getForward_nums()));
                        // The icon shows the liked image when the chosen flag is 1: the tourist
                        // flag when type is "2", the regular flag for any other type string.
                        ImageView mlikeIcon = helper.getView(R.id.user_dynamic_like_icon);
                        if (type.equals("2")) {
                            if (item.getDiary().getTourist_like_status() == 1) {
                                mlikeIcon.setImageResource(R.drawable.bbs_info_liked);
                            } else {
                                mlikeIcon.setImageResource(R.drawable.bbs_info_like);
                            }
                        } else {
                            if (item.getDiary().getLike_status() == 1) {
                                mlikeIcon.setImageResource(R.drawable.bbs_info_liked);
                            } else {
                                mlikeIcon.setImageResource(R.drawable.bbs_info_like);
                            }
                        }

                        // Every tap first notifies the host, then plays the activity_gave
                        // animation on the icon. Only when the row was not liked yet does a
                        // GoodView float the liked image from the tapped area. The flag is read
                        // from the item at tap time, and the icon itself changes only when convert
                        // runs again for this row.
                        likeLayout.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {

                                if (type.equals("2")) {
                                    if (item.getDiary().getTourist_like_status() == 1) {//已经点过赞
                                        likeListener.onLikeStatus(helper.getAdapterPosition());
                                        Animation animation = AnimationUtils.loadAnimation(getContext(), R.anim.activity_gave);
                                        mlikeIcon.setAnimation(animation);
                                        animation.start();


                                    } else {
                                        likeListener.onLikeStatus(helper.getAdapterPosition());
                                        GoodView mGood = new GoodView(getContext());
                                        mGood.setImage(R.drawable.bbs_info_liked);
                                        mGood.show(view);
                                        Animation animation = AnimationUtils.loadAnimation(getContext(), R.anim.activity_gave);
                                        mlikeIcon.setAnimation(animation);
                                        animation.start();
                                    }
                                } else {
                                    if (item.getDiary().getLike_status() == 1) {
                                        likeListener.onLikeStatus(helper.getAdapterPosition());
                                        Animation animation = AnimationUtils.loadAnimation(getContext(), R.anim.activity_gave);
                                        mlikeIcon.setAnimation(animation);
                                        animation.start();
                                    } else {
                                        likeListener.onLikeStatus(helper.getAdapterPosition());
                                        GoodView mGood = new GoodView(getContext());
                                        mGood.setImage(R.drawable.bbs_info_liked);
                                        mGood.show(view);
                                        Animation animation = AnimationUtils.loadAnimation(getContext(), R.anim.activity_gave);
                                        mlikeIcon.setAnimation(animation);
                                        animation.start();
                                    }
                                }
                            }
                        });
                        // Builds the rich text for the post: topic tags first, then the content,
                        // with i1 tracking the running offset so each span covers exactly the
                        // piece just appended.
                        SpannableStringBuilder builder = new SpannableStringBuilder();

                        int i1 = 0;
                        if (item.getDiary().getTopic() != null && item.getDiary().getTopic().size() > 0) {
                            for (int i = 0; i < item.getDiary().getTopic().size(); i++) {
                                if (!TextUtils.isEmpty(item.getDiary().getTopic().get(i).getTopic_name())) {
                                    // Each topic with a non-empty name is appended as # plus name
                                    // plus a space, name length + 2 characters; topics with empty
                                    // names are skipped and do not move the offset.
                                    builder.append("#" + item.getDiary().getTopic().get(i).getTopic_name() + " ");
                                    final int finalI = i;
                                    ClickableSpan what = new ClickableSpan() {
                                        @Override
                                        public void onClick(View widget) {
                                            // Looks the topic up again by the loop index captured
                                            // in finalI when tapped and opens that topic's page by
                                            // its id.
                                            TopicActivity.show(context, "" + item.getDiary().getTopic().get(finalI).getTopic_id());
                                        }

                                        @Override
                                        public void updateDrawState(TextPaint ds) {
                                            // Removes the default underline of clickable text; the
                                            // blue colour comes from the separate
                                            // ForegroundColorSpan over the same range.
                                            ds.setUnderlineText(false);
                                        }
                                    };
                                    // The span covers the '#', the name and the trailing space.
                                    // For topics named ab and then cde the spans are 0 to 4 and 4
                                    // to 9, and the content starts at offset 9.
                                    builder.setSpan(what, i1, i1 + 2 + item.getDiary().getTopic().get(i).getTopic_name().length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                                    builder.setSpan(new ForegroundColorSpan(Color.parseColor("#447fac")), i1, i1 + 2 + item.getDiary().getTopic().get(i).getTopic_name().length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                                    i1 = i1 + 2 + item.getDiary().getTopic().get(i).getTopic_name().length();
                                }
                            }
                        }
                        // Content is appended only when non-empty, and its span runs from where
                        // the topics ended to the end, so tapping body text opens the detail
                        // instead of a topic.
                        if (!TextUtils.isEmpty(item.getDiary().getContent())) {
                            builder.append(item.getDiary().getContent());
                            ClickableSpan what = new ClickableSpan() {
                                @Override
                                public void onClick(View widget) {
                                    mBbsInfoListener.onbbsInfo(helper.getAdapterPosition());

                                }

                                @Override
                                public void updateDrawState(TextPaint ds) {
                                    ds.setUnderlineText(false);
                                }
                            };
                            builder.setSpan(what, i1, i1 + item.getDiary().getContent().length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                        }
                        // Installs the custom movement method on the text view so taps on the
                        // clickable spans are passed to them.
                        userTVtv.setMovementMethod(CustomMovementMethod.getInstance());
                        // initWidth receives the dp_270 dimension as pixels, since getDimension
                        // returns pixels, truncated to a whole number by the cast.
                        userTVtv.initWidth((int) getContext().getResources().getDimension(R.dimen.dp_270));
                        userTVtv.setOpenSuffixColor(Color.parseColor("#447fac"));
                        userTVtv.setCloseSuffixColor(Color.parseColor("#447fac"));
                        userTVtv.setMaxLines(5);
                        // Expanding and collapsing both open the detail through mBbsInfoListener,
                        // the same as a plain tap on the text.
                        userTVtv.setOpenAndCloseCallback(new ExpandableTextView.OpenAndCloseCallback() {
                            @Override
                            public void onOpen() {
                                mBbsInfoListener.onbbsInfo(helper.getAdapterPosition());
                            }

                            @Override
                            public void onClose() {
                                mBbsInfoListener.onbbsInfo(helper.getAdapterPosition());
                            }
                        });
                        // The text is handed over last, after the width, the five-line limit, the
                        // suffix colours and the callback are already in place.
                        userTVtv.setOriginalText(builder);
                        userTVtv.setVisibility(View.VISIBLE);
                        userTVtv.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                mBbsInfoListener.onbbsInfo(helper.getAdapterPosition());
                            }
                        });



                /*九宫格图片*/
                        if (item.getDiary().getImg_arr() != null) {
                            // The grid is shown only when the diary has an image list; it is given
                            // the shared image adapter each time it binds.
                            girdView.setVisibility(View.VISIBLE);
                            girdView.setAdapter(mAdapter);
                            // Each image becomes an ImageInfo with its source as origin and its
                            // thumbnail, in the grid's order, so the index of a tapped cell
                            // matches the preview list.
                            ArrayList<ImageInfo> imageInfo = new ArrayList<>();
                            for (int z = 0; z < item.getDiary().getImg_arr().size(); z++) {
                                ImageInfo info = new ImageInfo();
                                info.setOriginUrl(item.getDiary().getImg_arr().get(z).getSrc());
                                info.setThumbnailUrl(item.getDiary().getImg_arr().get(z).getThumb());
                                imageInfo.add(info);
                            }
                            girdView.setImagesData(item.getDiary().getImg_arr(), 0, imageInfo, item.getDiary().getUser().getNickname());
                        } else {
                            // GONE when there are no images, which also clears a grid left visible
                            // by a recycled row.
                            girdView.setVisibility(View.GONE);
                        }
                    }
                    // The container around the post opens the detail; this handler is the one
                    // place here that checks mBbsInfoListener for null first.
                    tv_rl.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            if (mBbsInfoListener != null) {
                                mBbsInfoListener.onbbsInfo(helper.getAdapterPosition());
                            }
                        }
                    });

                    String time1 = item.getDiary().getCreate_time();
                    final String[] timeArr1 = time1.split("[- :]");
                    // Passes the hour, part 3 parsed as an int, and all parts of the diary's own
                    // create time to DynamicTimeNum. A time with fewer than four parts or a
                    // non-numeric hour throws here.
                    helper.setText(R.id.user_tv_time, DynamicTimeNum.TranmsitNums(Integer.parseInt(timeArr1[3]), timeArr1));
                }
                break;
            case 2:
                //发表学习时间动态
                StringBuilder builder = new StringBuilder();
                //学习时长信息
                String studyTime = item.getCreate_time();
                // Study-time rows show the time, a duration label and the study item's name,
                // joined by " | "; nothing is set when the study record is missing.
                if (item.getStudy_timing() != null) {
                    double actual_minute = item.getStudy_timing().getActual_minute();
                    // Converts minutes to whole seconds by truncation, and time1 / 60 then gives
                    // whole minutes: 25.7 minutes is 1542 seconds, which gives 25 minutes.
                    int time1 = new Double(actual_minute * 60).intValue();
                    // The time prefix uses the row's own create time, not a time from the study
                    // record.
                    final String[] timeArr2 = studyTime.split("[- :]");
                    builder.append(DynamicTimeNum.TranmsitNums(Integer.parseInt(timeArr2[3]), timeArr2) + " | ");
                    // An hour or more shows actual_minute / 60 with two decimals, so 90.5 minutes
                    // shows 1.51 hours.
                    if (time1 / 60 >= 60) {
                        DecimalFormat dcmFormat = new DecimalFormat("0.00");
                        double d = actual_minute / 60;
                        builder.append("时长" + dcmFormat.format(d) + "小时" + " | ");

                    } else if (time1 / 60 < 60 && time1 / 60 > 1) {
                        // From 2 to 59 whole minutes shows that whole number, with no decimals.
                        builder.append("时长" + time1 / 60 + "分钟" + " | ");
                    }
                    // 0 or 1 whole minute shows as 1 minute, so short sessions never read 0; 1.9
                    // minutes is 114 seconds, 1 whole minute, and also lands here.
                    if (time1 / 60 <= 1) {
                        builder.append("时长" + 1 + "分钟" + " | ");
                    }
                    builder.append(item.getStudy_timing().getName());
                    helper.setText(R.id.user_study_time, builder.toString());
                }
                break;
            case 3:
                //发表睡眠打卡动态
                ImageView userSleepImg = helper.getView(R.id.user_sleep_img);
                // Sleep check-in rows use the check-in record's create time, then a label and icon
                // chosen by its type: 1 is the wake-up check-in, any other value the
                // going-to-sleep one.
                if (item.getPto() != null) {
                    String time2 = item.getPto().getCreate_time();
                    final String[] timeArr3 = time2.split("[- :]");
                    String s = DynamicTimeNum.TranmsitNums(Integer.parseInt(timeArr3[3]), timeArr3);
                    if (item.getPto().getType() == 1) {
                        // The label after the time is a fixed wake-up text, shown with the
                        // matching get-up icon.
                        helper.setText(R.id.user_sleep_time, s + " | " + "起床打卡");
                        userSleepImg.setImageResource(R.drawable.dynamic_get_up);
                    } else {
                        helper.setText(R.id.user_sleep_time, s + " | " + "入睡打卡");
                        userSleepImg.setImageResource(R.drawable.my_dynamic_sleep);
                    }

                }
                break;
            case 4:
                //转发动态
                NineGridImageView tran_girdView = (NineGridImageView) helper.getView(R.id.user_tran_gridimageview);
                final String time3 = item.getCreate_time();
                String[] timeArr3;
                timeArr3 = time3.split("[- :]");
                // The repost's time comes from the row's create time, split and passed to
                // DynamicTimeNum like the other rows.
                helper.setText(R.id.user_tran_tv_time, DynamicTimeNum.TranmsitNums(Integer.parseInt(timeArr3[3]), timeArr3));

                // The repost's container opens the detail; the same handler is installed again at
                // the end of this case.
                helper.getView(R.id.tv_tran_rl).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        mBbsInfoListener.onbbsInfo(helper.getAdapterPosition());
                    }
                });
                // The reposter's counters, share, comment and like handlers and text are bound
                // only when the repost diary exists.
                if (item.getDiary() != null) {
                    LinearLayout tran_shareLayout = helper.getView(R.id.user_tran_share_lay);
                    LinearLayout comment_layout = helper.getView(R.id.user_tran_comment_lay);
                    final LinearLayout tran_likeLayout = helper.getView(R.id.user_tran_like_lay);
                    TextView tran_mShareTv = helper.getView(R.id.user_tran_share_tv);
                    TextView tran_mCommentTv = helper.getView(R.id.user_tran_comment_tv);
                    TextView tran_mLikeTV = helper.getView(R.id.user_tran_like_tv);


                    // A tap on the comment area opens the detail, like the other detail taps;
                    // there is no separate comment callback.
                    comment_layout.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            mBbsInfoListener.onbbsInfo(helper.getAdapterPosition());
                        }
                    });
                    //转发状态
                    tran_shareLayout.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            trannsmitListener.onTrannsmitStatus(helper.getAdapterPosition(), "" + item.getDynamic_id(), "" + item.getDiary().getDiary_id());
                        }
                    });
                    /*点赞状态*/
                    tran_mLikeTV.setText(LikeNum.favNums(item.getDiary().getFav_nums()));
                /*评论状态*/
                    tran_mCommentTv.setText(CommentNum.CommentNums(item.getDiary().getCmnt_nums()));
                /*转发状态*/
                    tran_mShareTv.setText(TranmsitNum.TranmsitNums(item.getDiary().getForward_nums()));

                    ImageView mTranLikeIcon = helper.getView(R.id.user_tran_like_icon);
                    // This is the reverse of the post-row test: type "1" reads the regular flag
                    // and any other string the tourist flag. The two tests agree for "1" and "2"
                    // but pick different flags for any other type string.
                    if (type.equals("1")) {
                        if (item.getDiary().getLike_status() == 1) {
                            mTranLikeIcon.setImageResource(R.drawable.bbs_info_liked);
                        } else {
                            mTranLikeIcon.setImageResource(R.drawable.bbs_info_like);
                        }
                    } else {
                        if (item.getDiary().getTourist_like_status() == 1) {
                            mTranLikeIcon.setImageResource(R.drawable.bbs_info_liked);
                        } else {
                            mTranLikeIcon.setImageResource(R.drawable.bbs_info_like);
                        }
                    }

                    // Same tap behaviour as in post rows: notify the host, float the liked image
                    // only if not liked yet, then animate, with the flag chosen by the "1" test
                    // above.
                    tran_likeLayout.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {

                            if (type.equals("1")) {
                                if (item.getDiary().getLike_status() == 1) {
                                    likeListener.onLikeStatus(helper.getAdapterPosition());
                                    Animation animation = AnimationUtils.loadAnimation(getContext(), R.anim.activity_gave);
                                    mTranLikeIcon.setAnimation(animation);
                                    animation.start();
                                } else {
                                    likeListener.onLikeStatus(helper.getAdapterPosition());
                                    GoodView mGood = new GoodView(getContext());
                                    mGood.setImage(R.drawable.bbs_info_liked);
                                    mGood.show(view);
                                    Animation animation = AnimationUtils.loadAnimation(getContext(), R.anim.activity_gave);
                                    mTranLikeIcon.setAnimation(animation);
                                    animation.start();
                                }
                            } else {
                                if (item.getDiary().getTourist_like_status() == 1) {
                                    likeListener.onLikeStatus(helper.getAdapterPosition());
                                    Animation animation = AnimationUtils.loadAnimation(getContext(), R.anim.activity_gave);
                                    mTranLikeIcon.setAnimation(animation);
                                    animation.start();
                                } else {
                                    likeListener.onLikeStatus(helper.getAdapterPosition());
                                    GoodView mGood = new GoodView(getContext());
                                    mGood.setImage(R.drawable.bbs_info_liked);
                                    mGood.show(view);
                                    Animation animation = AnimationUtils.loadAnimation(getContext(), R.anim.activity_gave);
                                    mTranLikeIcon.setAnimation(animation);
                                    animation.start();
                                }
                            }
                        }
                    });
                    // The repost's own text is built only when its content is non-null; otherwise
                    // that text view is hidden.
                    if (item.getDiary().getContent() != null) {
                        final ExpandableTextView userTranTv = helper.getView(R.id.user_tran_tv_to);

                        // Same copy or report dialog as in post rows, copying this view's text and
                        // reporting the repost diary.
                        userTranTv.setOnLongClickListener(new View.OnLongClickListener() {
                            @Override
                            public boolean onLongClick(View v) {
                                ArrayList<String> lables = new ArrayList<String>();
                                lables.add("复制");
                                lables.add("举报");
                                OptionCenterDialog optionBottomDialog = new OptionCenterDialog();
                                optionBottomDialog.show(getContext(), lables);
                                optionBottomDialog.setItemClickListener(new AdapterView.OnItemClickListener() {
                                    @Override
                                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                        if (position == 0) {
                                            ClipboardManager clipboard = (ClipboardManager) getContext().getSystemService(Context.CLIPBOARD_SERVICE);
                                            clipboard.setText(userTranTv.getText().toString());
                                            ToastView.toast(getContext(), "已复制到粘贴板");
                                        } else {
                                            ReportActivity.show(context, "" + AccountManager.getInstance(getContext()).getAccount().getUid(), "3",
                                                    "" + item.getDiary().getUid(), "", "" + item.getDiary().getDiary_id(), "" +
                                                            item.getDynamic_id(), "", "", "");
                                        }

                                        optionBottomDialog.dismiss();
                                    }
                                });
                                return true;
                            }
                        });

                        SpannableStringBuilder builder1 = new SpannableStringBuilder();

                        int i1 = 0;
                        if (item.getDiary().getTopic() != null && item.getDiary().getTopic().size() > 0) {
                            for (int i = 0; i < item.getDiary().getTopic().size(); i++) {
                                // Every topic is appended here with no empty-name check, so an
                                // empty name still adds "# " and a two-character span.
                                builder1.append("#" + item.getDiary().getTopic().get(i).getTopic_name() + " ");
                                final int finalI = i;
                                ClickableSpan what = new ClickableSpan() {
                                    @Override
                                    public void onClick(View widget) {
                                        TopicActivity.show(context, "" + item.getDiary().getTopic().get(finalI).getTopic_id());
                                    }

                                    @Override
                                    public void updateDrawState(TextPaint ds) {
                                        ds.setUnderlineText(false);
                                    }
                                };
                                // Same offsets as in post rows: the span starts at i1 and spans #
                                // plus name plus space, then i1 moves past it.
                                builder1.setSpan(what, i1, i1 + 2 + item.getDiary().getTopic().get(i).getTopic_name().length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                                builder1.setSpan(new ForegroundColorSpan(Color.parseColor("#447fac")), i1, i1 + 2 + item.getDiary().getTopic().get(i).getTopic_name().length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                                i1 = i1 + 2 + item.getDiary().getTopic().get(i).getTopic_name().length();
                            }

                        }
                        if (!TextUtils.isEmpty(item.getDiary().getContent())) {
                            builder1.append(item.getDiary().getContent());
                            ClickableSpan what = new ClickableSpan() {
                                @Override
                                public void onClick(View widget) {
                                    mBbsInfoListener.onbbsInfo(helper.getAdapterPosition());

                                }

                                @Override
                                public void updateDrawState(TextPaint ds) {
                                    ds.setUnderlineText(false);
                                }
                            };
                            // The content span starts where the last topic ended and covers the
                            // full content length.
                            builder1.setSpan(what, i1, i1 + item.getDiary().getContent().length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                        }
                        userTranTv.setMovementMethod(CustomMovementMethod.getInstance());
                        // The reposter's text measures against dp_270, the same width as post
                        // text.
                        userTranTv.initWidth((int) getContext().getResources().getDimension(R.dimen.dp_270));

                        userTranTv.setOpenSuffixColor(Color.parseColor("#447fac"));
                        userTranTv.setCloseSuffixColor(Color.parseColor("#447fac"));
                        userTranTv.setMaxLines(5);
                        userTranTv.setOpenAndCloseCallback(new ExpandableTextView.OpenAndCloseCallback() {
                            @Override
                            public void onOpen() {
                                mBbsInfoListener.onbbsInfo(helper.getAdapterPosition());
                            }

                            @Override
                            public void onClose() {
                                mBbsInfoListener.onbbsInfo(helper.getAdapterPosition());
                            }
                        });
                        userTranTv.setOriginalText(builder1);
                        userTranTv.setVisibility(View.VISIBLE);
                        userTranTv.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                mBbsInfoListener.onbbsInfo(helper.getAdapterPosition());
                            }
                        });
                    } else {
                        // With no content the reposter's text view is hidden, so a recycled row
                        // does not show old text.
                        TextView userTranTo = helper.getView(R.id.user_tran_tv_to);
                        userTranTo.setVisibility(View.GONE);
                    }
                }
                // The quoted original is drawn only when it exists; otherwise a fixed notice
                // stands in its place.
                if (item.getOrigin_diary() != null) {
                    final ExpandableTextView mTranTv = helper.getView(R.id.user_tran_tv_tv);

                    // Long press on the quoted text copies that text, but its report target is
                    // still taken from getDiary, the repost, not from the original.
                    mTranTv.setOnLongClickListener(new View.OnLongClickListener() {
                        @Override
                        public boolean onLongClick(View v) {
                            ArrayList<String> lables = new ArrayList<String>();
                            lables.add("复制");
                            lables.add("举报");
                            OptionCenterDialog optionBottomDialog = new OptionCenterDialog();
                            optionBottomDialog.show(getContext(), lables);
                            optionBottomDialog.setItemClickListener(new AdapterView.OnItemClickListener() {
                                @Override
                                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                    if (position == 0) {
                                        ClipboardManager clipboard = (ClipboardManager) getContext().getSystemService(Context.CLIPBOARD_SERVICE);
                                        clipboard.setText(mTranTv.getText().toString());
                                        ToastView.toast(getContext(), "已复制到粘贴板");
                                    } else {
                                        ReportActivity.show(context, "" + AccountManager.getInstance(getContext()).getAccount().getUid(), "3",
                                                "" + item.getDiary().getUid(), "", "" + item.getDiary().getDiary_id(), "" +
                                                        item.getDynamic_id(), "", "", "");
                                    }

                                    optionBottomDialog.dismiss();
                                }
                            });
                            return true;
                        }
                    });

                    SpannableStringBuilder builder1 = new SpannableStringBuilder();
                    // The quoted text starts with the original author's nickname and " : ", so i1
                    // starts at that length: a three-character nickname gives 6, and the first
                    // topic span begins at offset 6.
                    builder1.append(item.getOrigin_diary().getUser().getNickname());
                    builder1.append(" : ");

                    int i1 = builder1.length();
                    if (item.getOrigin_diary().getTopic() != null && item.getOrigin_diary().getTopic().size() > 0) {
                        for (int i = 0; i < item.getOrigin_diary().getTopic().size(); i++) {
                            // Topics of the original are appended with no empty-name check, each
                            // taking name length + 2 characters.
                            builder1.append("#" + item.getOrigin_diary().getTopic().get(i).getTopic_name() + " ");
                            final int finalI = i;
                            ClickableSpan what = new ClickableSpan() {
                                @Override
                                public void onClick(View widget) {
                                    TopicActivity.show(context, "" + item.getOrigin_diary().getTopic().get(finalI).getTopic_id());
                                }

                                @Override
                                public void updateDrawState(TextPaint ds) {
                                    ds.setUnderlineText(false);
                                }
                            };
                            // Offsets here already include the nickname prefix, since i1 began at
                            // the builder's length.
                            builder1.setSpan(what, i1, i1 + 2 + item.getOrigin_diary().getTopic().get(i).getTopic_name().length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                            builder1.setSpan(new ForegroundColorSpan(Color.parseColor("#447fac")), i1, i1 + 2 + item.getOrigin_diary().getTopic().get(i).getTopic_name().length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                            i1 = i1 + 2 + item.getOrigin_diary().getTopic().get(i).getTopic_name().length();
                        }

                    }
                /*表情解析*/
                    CharSequence smiledText = SmileUtils.getSmiledText(getContext(), item.getOrigin_diary().getContent());
                    // This step appends the original post's own content after the topics.
                    if (!TextUtils.isEmpty(item.getOrigin_diary().getContent())) {

                        builder1.append(smiledText);
                        ClickableSpan what = new ClickableSpan() {
                            @Override
                            public void onClick(View widget) {
                                mBbsInfoListener.onbbsInfo(helper.getAdapterPosition());

                            }

                            @Override
                            public void updateDrawState(TextPaint ds) {
                                ds.setUnderlineText(false);
                            }
                        };

                        // The span length is smiledText.length(), the length of what was actually
                        // appended after emoticon parsing, which can differ from the raw content
                        // length.
                        builder1.setSpan(what, i1, i1 + smiledText.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                    }
                    mTranTv.setMovementMethod(CustomMovementMethod.getInstance());
                    // The quoted text measures against dp_260, narrower than the dp_270 used for
                    // the reposter's own text.
                    mTranTv.initWidth((int) getContext().getResources().getDimension(R.dimen.dp_260));

                    mTranTv.setOpenSuffixColor(Color.parseColor("#447fac"));
                    mTranTv.setCloseSuffixColor(Color.parseColor("#447fac"));
                    // Expanding and collapsing the quoted text also open this row's detail through
                    // mBbsInfoListener.
                    mTranTv.setOpenAndCloseCallback(new ExpandableTextView.OpenAndCloseCallback() {
                        @Override
                        public void onOpen() {
                            mBbsInfoListener.onbbsInfo(helper.getAdapterPosition());
                        }

                        @Override
                        public void onClose() {
                            mBbsInfoListener.onbbsInfo(helper.getAdapterPosition());
                        }
                    });
                    mTranTv.setMaxLines(5);
                    mTranTv.setOriginalText(builder1);
                    mTranTv.setVisibility(View.VISIBLE);
                    // A tap on the quoted view itself reports the original's origin_dynamic_id
                    // through mBbsTopicListener, while the content span inside it reports only
                    // this row's position through mBbsInfoListener.
                    mTranTv.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            mBbsTopicListener.onbbsTopic(helper.getAdapterPosition(), item.getOrigin_diary().getOrigin_dynamic_id() + "");
                        }
                    });
                    // The quoted original's images fill the repost grid with the same shared
                    // adapter and the same ImageInfo building as post rows.
                    if (item.getOrigin_diary().getImg_arr() != null) {
                        tran_girdView.setVisibility(View.VISIBLE);
                        tran_girdView.setAdapter(mAdapter);
                        ArrayList<ImageInfo> imageInfo1 = new ArrayList<>();
                        for (int z = 0; z < item.getOrigin_diary().getImg_arr().size(); z++) {
                            ImageInfo info = new ImageInfo();
                            info.setOriginUrl(item.getOrigin_diary().getImg_arr().get(z).getSrc());
                            info.setThumbnailUrl(item.getOrigin_diary().getImg_arr().get(z).getThumb());
                            imageInfo1.add(info);
                        }
                        tran_girdView.setImagesData(item.getOrigin_diary().getImg_arr(), 0, imageInfo1, item.getOrigin_diary().getUser().getNickname());
                    } else {
                        // GONE when the original has no images, clearing a grid left from an
                        // earlier binding.
                        tran_girdView.setVisibility(View.GONE);
                    }
                    // The quoted block as a whole also reports the original's origin_dynamic_id
                    // through mBbsTopicListener.
                    helper.getView(R.id.dynamic_tran_rl).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            mBbsTopicListener.onbbsTopic(helper.getAdapterPosition(), item.getOrigin_diary().getOrigin_dynamic_id() + "");
                        }
                    });
                } else {
                    // With no original, the quoted text view shows a fixed notice that the post
                    // was deleted and the grid is hidden.
                    TextView mTranTv = helper.getView(R.id.user_tran_tv_tv);
                    mTranTv.setVisibility(View.VISIBLE);
                    mTranTv.setText("抱歉，该帖子已被删除");
                    NineGridImageView mGird = (NineGridImageView) helper.getView(R.id.user_tran_gridimageview);
                    mGird.setVisibility(View.GONE);
                }

                // Installs the same detail handler on the container again, replacing the one set
                // at the top of this case.
                helper.getView(R.id.tv_tran_rl).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        mBbsInfoListener.onbbsInfo(helper.getAdapterPosition());
                    }
                });
                break;
            case 5:
                //发表自习室时间动态
                String start_time = item.getCreate_time();
                // Study-room rows follow the study-time pattern with room_minutes; the last part
                // is the target name, or a fixed label when the name is empty.
                if (item.getStudy_room() != null) {
                    double room_minutes = item.getStudy_room().getRoom_minutes();
                    if (room_minutes + "" != null) {
                        StringBuilder str = new StringBuilder();
                        // The same seconds-then-minutes truncation as in study rows, so 0.5 room
                        // minutes is 30 seconds, 0 whole minutes, and shows 1 minute.
                        int mStudyMinute = new Double(room_minutes * 60).intValue();
                        final String[] timeArr5 = start_time.split("[- :]");
                        str.append(DynamicTimeNum.TranmsitNums(Integer.parseInt(timeArr5[3]), timeArr5) + " | ");
                        if (mStudyMinute / 60 >= 60) {
                            DecimalFormat dcmFormat = new DecimalFormat("0.00");
                            double d = room_minutes / 60;
                            str.append("时长" + dcmFormat.format(d) + "小时" + " | ");

                        } else if (mStudyMinute / 60 < 60 && mStudyMinute / 60 > 1) {
                            str.append("时长" + mStudyMinute / 60 + "分钟" + " | ");
                        }
                        if (mStudyMinute / 60 <= 1) {
                            str.append("时长" + 1 + "分钟" + " | ");
                        }
                        // TextUtils.isEmpty covers both a null and an empty target name, so either
                        // one gets the fixed label.
                        if (!TextUtils.isEmpty(item.getStudy_room().getTarget_name())) {
                            str.append(item.getStudy_room().getTarget_name());
                        } else {
                            str.append("连麦学习");
                        }

                        helper.setText(R.id.user_room_time, str.toString());
                    }
                }
                break;
            case 6:
                //发表番茄动态
                if (item.getTomato_timing() != null) {
                    StringBuilder build = new StringBuilder();
                    // The time prefix comes from the tomato record's own create time, not from the
                    // row's create time.
                    String time4 = item.getTomato_timing().getCreate_time();
                    double actual_minute = item.getTomato_timing().getActual_minute();
                    int time2 = new Double(actual_minute * 60).intValue();
                    final String[] timeArr4 = time4.split("[- :]");
                    build.append(DynamicTimeNum.TranmsitNums(Integer.parseInt(timeArr4[3]), timeArr4) + " | ");
                    // An hour or more shows hours with two decimals; 120 minutes gives 2.00 hours.
                    if (time2 / 60 >= 60) {
                        DecimalFormat dcmFormat = new DecimalFormat("0.00");
                        double d = actual_minute / 60;
                        build.append("时长" + dcmFormat.format(d) + "小时" + " | ");

                    } else if (time2 / 60 < 60 && time2 / 60 > 1) {
                        build.append("时长" + time2 / 60 + "分钟" + " | ");
                    }
                    // 0 or 1 whole minute shows as 1 minute, the same floor as the other duration
                    // rows.
                    if (time2 / 60 <= 1) {
                        DecimalFormat dcmFormat = new DecimalFormat("0.00");
                        int a = time2 / 60;
                        dcmFormat.format(a / 60);
                        build.append("时长" + "1分钟" + " | ");
                    }
                    build.append(item.getTomato_timing().getName());
                    helper.setText(R.id.tomato_user_study_time, build.toString());
                }
                break;
            // Other view types get only the date header filled above, and the switch leaves the
            // rest of their layout unchanged.
            default:
                break;
        }
    }

    /**
     * Detail callback; pos is the adapter position at tap time, which the host maps back to its
     * own data.
     */
    public interface bbsInfoListener {
        public void onbbsInfo(int pos);
    }

    /**
     * Should be set before the list is shown: every detail handler except the post container calls
     * it without a null check.
     */
    public void setBbsinfoListener(bbsInfoListener listener) {
        mBbsInfoListener = listener;
    }

    /**
     * Called for taps on a repost's quoted original; id is the original's origin_dynamic_id turned
     * into a string.
     */
    public interface bbsTopicListener {
        public void onbbsTopic(int pos, String id);
    }

    /**
     * Repost rows call this without a null check when the quoted text or block is tapped.
     */
    public void setBbsTopicListener(bbsTopicListener listener) {
        mBbsTopicListener = listener;
    }

    public interface TopicListener {
        public void onTopic(int pos, String url);
    }

    public void setTopicListener(TopicListener listener) {
        mTopicListener = listener;
    }


    /**
     * Like callback; pos is read at tap time and the like state itself is left to the host.
     */
    public interface likeListener {
        public void onLikeStatus(int pos);
    }

    /**
     * Must be set before any like tap, since both post and repost like handlers call it without a
     * null check.
     */
    public void setLikeListener(likeListener listener) {
        likeListener = listener;
    }

    /**
     * Share callback; both ids are built by string concatenation, so a missing value would arrive
     * as text, not as null.
     */
    public interface trannsmitListener {
        public void onTrannsmitStatus(int pos, String dynamicID, String diaryId);
    }

    /**
     * Must be set before any share tap on a post or repost row.
     */
    public void setTrannsmitListener(trannsmitListener listener) {
        trannsmitListener = listener;
    }

}
