/*
 * Binds feed entries to list rows and turns taps into calls on listener interfaces that the host
 * supplies. convert skips any entry whose diary is null. For every other entry it sets the badges,
 * the avatar (with a ripple while timing_status is 1), time, source, counters, topic-tagged
 * expandable text, images, the follow button, a comment preview and the like button. Entries of
 * type 4 use the forward layout and also draw the forwarded post; other types use the plain
 * layout, and getItemViewLayoutId makes that choice with the same test. Each call carries the
 * adapter position or ids captured at bind time, and the listener fields are read only when a tap
 * arrives, so the host must register them before rows can be tapped.
 */
package org.pelrinia.android.module.Attention.Adapter;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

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
import com.google.zxing.Result;
import com.longsh.optionframelibrary.OptionBottomDialog;
import com.longsh.optionframelibrary.OptionCenterDialog;
import com.superrecycleview.superlibrary.adapter.BaseViewHolder;
import com.superrecycleview.superlibrary.adapter.SuperBaseAdapter;

import io.github.xudaojie.qrcodelib.common.QrUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.pelrinia.android.R;
import org.pelrinia.android.lib.model.ImageModel;
import org.pelrinia.android.lib.net.Api;
import org.pelrinia.android.lib.utils.CommentNum;
import org.pelrinia.android.lib.utils.FormatCurrentDataUtils;
import org.pelrinia.android.lib.utils.GetResourcesUitils;
import org.pelrinia.android.lib.utils.LikeNum;
import org.pelrinia.android.lib.utils.QrCodeUtil;
import org.pelrinia.android.lib.utils.SmileUtils;
import org.pelrinia.android.lib.utils.TranmsitNum;
import org.pelrinia.android.lib.widget.CustomMovementMethod;
import org.pelrinia.android.lib.widget.ExpandableTextView;
import org.pelrinia.android.lib.widget.NineGridImageView.GridImageView;
import org.pelrinia.android.lib.widget.NineGridImageView.NineGridImageView;
import org.pelrinia.android.lib.widget.NineGridImageView.NineGridImageViewAdapter;
import org.pelrinia.android.lib.widget.RippleBackground;
import org.pelrinia.android.lib.widget.ToastView;
import org.pelrinia.android.lib.widget.dialog.TimeOutDialog;
import org.pelrinia.android.lib.widget.shinebuttonlib.ShineButton;
import org.pelrinia.android.module.Attention.Activity.TopicActivity;
import org.pelrinia.android.module.Attention.Model.AttentionCommentBean;
import org.pelrinia.android.module.Attention.Model.AttentionRecommendBean;
import org.pelrinia.android.module.Html.AdWebActivity;
import org.pelrinia.android.module.Room.Activity.ReportActivity;
import org.pelrinia.android.module.Timing.Activity.TimingRoomActivity;
import org.pelrinia.android.module.Timing.Model.TogetherStudyResult;
import org.melrodor.mvp.Account.AccountManager;
import org.melrodor.mvp.Timing.TimingManager;
import org.melrodor.mvp.imageloader.ImageLoader;
import org.melrodor.mvp.net.ApiSubscriber;
import org.melrodor.mvp.net.NetError;
import org.melrodor.mvp.net.XApi;

public class AttentionRecommendAdapter extends SuperBaseAdapter<AttentionRecommendBean> implements LoadMoreModule {

    /**
     * Package-private so that PersonalCenterClickListener, a separate class in this package, can
     * read it at tap time to compare the diary's uid with the signed-in account. It is re-fetched
     * on every bind.
     */
    AccountManager accountManager;
    private TimingManager timingManager;
    private onSubmitListener mOnItemSubmitListener;
    private AttentionStatusListener attentionStatusListener;
    /**
     * Package-private because SendCommentClickListener reads it at tap time. The send-comment and
     * comment handlers that convert installs also call it directly.
     */
    sendCommentListener sendCommentListener;
    private likeListener likeListener;
    /**
     * Read at tap time by TransmitClickListener for forward rows and by the inline share handler
     * for plain rows.
     */
    transmitListener transmitListener;
    private shareListener shareListener;
    private topicListener mTopicListener;
    /**
     * Held as an Activity so it can be passed to activity launches, dialogs and ShineButton.init.
     * PersonalCenterClickListener also reads it when launching the personal page.
     */
    Activity context;
    private int isShowAttention;
    /**
     * Overwritten on every bind, so these hold only the last bound row's comment list and adapter.
     * Each row's RecyclerView keeps its own reference to the adapter it was given.
     */
    private List<AttentionCommentBean> comments;
    private AttentionCommentAdapter attentionCommentAdapter;
    /**
     * Also overwritten on every bind. The text that matters has already been set on the row's own
     * views before the next bind replaces these references.
     */
    private TextView mAttentionRecommendLikeTv, mAttentionRecommendCommentTv, mAttentionRecommendShareTv, lookComment;
    /**
     * Read at tap time by BbsContentClickListener, BbsContentSpan, BbsOriginContentClickListener
     * and BbsPlainContentClickListener. The expand and collapse callbacks and comment item clicks
     * also call it directly.
     */
    bbsInfoListener mBbsInfoListener;
    private bbsTopicListener mBbsTopicListener;
    /**
     * One instance serves every NineGridImageView the adapter binds, so it keeps no per-row state.
     * Each grid passes its own context, image model and ImageInfo list into these callbacks.
     */
    private NineGridImageViewAdapter<String> mAdapter = new NineGridImageViewAdapter<String>() {
        // Marks the cell as a GIF only when getIsGif() is exactly 1. Any other value clears the
        // flag, so a recycled cell drops an earlier GIF marker.
        @Override
        protected void onDisplayImage(Context context, GridImageView imageView, ImageModel data) {
            // 显示图片
            if (data.getIsGif()==1){
                imageView.isGif(true);
            }else{
                imageView.isGif(false);
            }
            // Loads the thumbnail, not the full image, and shows the same drawable while loading
            // and on error. CenterCrop runs before RoundedCorners(16), so the corners are cut from
            // the already cropped bitmap. DiskCacheStrategy.ALL keeps both the source and the
            // transformed result on disk, and dontAnimate skips the fade-in.
            Glide.with(context)
                    .load(data.getThumb())
                    .dontAnimate()
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .placeholder(R.drawable.bbs_info_zhanwei)
                    .error(R.drawable.bbs_info_zhanwei)
                    .transform(new CenterCrop(), new RoundedCorners(16))
                    .into(imageView);
        }

        // Uses the base adapter's image view unchanged.
        @Override
        protected ImageView generateImageView(Context context) {
            return super.generateImageView(context);
        }

        // Opens the full-screen viewer at the tapped index over the ImageInfo list built in
        // convert. In that list each entry pairs an image's original src with its thumbnail.
        @Override
        protected void onItemImageClick(Context context, ImageView imageView, int index, List<ImageInfo> list, String url) {
            // Grid clicks must come from a view created with an Activity context: the cast fails
            // otherwise, and ImagePreview is given this activity.
            Activity activity = (Activity) context;

            // Hands the tapped url to ImagePreviewActivity before the preview is started.
            ImagePreviewActivity.waterName(url);
            // A click, a downward drag or an upward drag closes the viewer. The long-press
            // listener is attached on each launch and reads the singleton's list at press time.
            ImagePreview.getInstance()
                    .setContext(activity)
                    .setIndex(index)
                    .setImageInfoList(list)
                    .setEnableClickClose(true)
                    .setEnableDragClose(true)
                    .setBigImageLongClickListener(new OnBigImageLongClickListener() {
                        // Runs when a page of the viewer is long-pressed; pos is that page's
                        // index.
                        @Override
                        public boolean onLongClick(final Activity activity, View view, int pos) {
                            // Reads the list back from the ImagePreview singleton rather than from
                            // the captured parameter, so pos indexes whatever list the viewer
                            // currently holds.
                            ImageInfo imageInfo = ImagePreview.getInstance().getImageInfoList().get(pos);
                            final String originUrl = imageInfo.getOriginUrl();
                            List<String> stringList = new ArrayList<>();
                            // The menu has a single entry, so index 0 in the click handler below
                            // is the only choice that can be reached.
                            stringList.add("识别图中二维码");
                            // With an empty or null original URL nothing is decoded and no menu
                            // appears.
                            if (!TextUtils.isEmpty(originUrl)) {
                                // QrUtils.decodeImage runs on a new thread so that loading and
                                // scanning the image stay off the UI thread. The dialog is posted
                                // back with runOnUiThread because views may only be touched on
                                // that thread.
                                new Thread(new Runnable() {
                                    @Override
                                    public void run() {
                                        final Result result = QrUtils.decodeImage(originUrl, activity);
                                        // A null result means no code was found; the long press
                                        // then ends silently and no menu is shown.
                                        if (result != null) {
                                            activity.runOnUiThread(new Runnable() {
                                                @Override
                                                public void run() {
                                                    OptionBottomDialog optionBottomDialog = new OptionBottomDialog(activity, stringList);
                                                    optionBottomDialog.setItemClickListener(new AdapterView.OnItemClickListener() {
                                                        @Override
                                                        public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                                                            // Text that QrCodeUtil.isAppLink accepts opens in
                                                            // AdWebActivity. Any other decoded text shows a
                                                            // "无法识别" dialog instead. In both cases the menu is
                                                            // dismissed afterwards.
                                                            if (i == 0) {
                                                                if (QrCodeUtil.isAppLink(result.getText())) {
                                                                    AdWebActivity.show(activity,result.getText(),"示例应用");
                                                                }else {
                                                                    new TimeOutDialog(activity).showDialog("无法识别", "此图片无法识别", "确认", "否", false);
                                                                }
                                                                optionBottomDialog.dismiss();
                                                            }
                                                        }
                                                    });
                                                }
                                            });
                                        }
                                    }
                                }).start();
                            }
                            // Returns false at once, before decoding finishes, so any menu appears
                            // later from the background thread.
                            return false;
                        }
                    })
                    .setLoadStrategy(ImagePreview.LoadStrategy.Default)
                    .setEnableUpDragClose(true)
                    .start();
        }

        // Returns true without doing anything else, so a long press on a grid thumbnail is
        // reported as handled and has no visible effect.
        @Override
        protected boolean onItemImageLongClick(Context context, ImageView imageView, int index, List<ImageInfo> list) {
            return true;
        }
    };


    /**
     * Keeps the activity for later launches and dialogs, and stores isShowAttention as given.
     */
    public AttentionRecommendAdapter(Activity context, List<AttentionRecommendBean> list, int isShowAttention) {
        super(context, list);
        this.context = context;
        this.isShowAttention = isShowAttention;
    }

    /**
     * Binds one row. Only entries with a non-null diary are touched; for the rest, recycled views
     * keep what they showed before. The type-4 branch draws a forward row around
     * getOrigin_diary(), and the else branch draws the diary itself. The like button is bound
     * after both branches. Every listener created here captures position, so a tap reports the
     * position the row had at bind time.
     */
    @Override
    protected void convert(BaseViewHolder holder, final AttentionRecommendBean item, final int position) {
        if(item.getDiary()!=null){
            // Looked up on every bind. accountManager is later read by the own-post checks below
            // and by PersonalCenterClickListener.
            accountManager = AccountManager.getInstance(context);
            timingManager = TimingManager.getInstance(context);
            ImageView vip_imge = holder.getView(R.id.attention_recommend_vip_img);
            // A missing user or a missing vip object hides the badge. SVIP takes precedence over
            // VIP: with is_svip 1 and is_vip 1 the SVIP icon shows, and with both 0 the badge is
            // hidden.
            if(item.getUser()==null||item.getUser().getVip()==null){
                vip_imge.setVisibility(View.GONE);
            }else{
                if (item.getUser().getVip() != null) {
                    if (item.getUser().getVip().getIs_svip() == 1) {
                        vip_imge.setVisibility(View.VISIBLE);
                        vip_imge.setImageResource(R.drawable.user_svip_icon);
                    } else if (item.getUser().getVip().getIs_vip() == 1) {
                        vip_imge.setVisibility(View.VISIBLE);
                        vip_imge.setImageResource(R.drawable.user_vip_icon);
                    } else {
                        vip_imge.setVisibility(View.GONE);
                    }
                } else {
                    vip_imge.setVisibility(View.GONE);
                }
            }

            ImageView mArichymines_renzheng = holder.getView(R.id.attention_recommend_renzheng);
            // Maps authentication_type to a badge: 5, 6, 7 and 8 each select their own icon. 0, a
            // null user or any other value hides the badge.
            if (item.getUser() == null || item.getUser().getAuthentication_type() == 0) {
                mArichymines_renzheng.setVisibility(View.GONE);
            }else if (item.getUser().getAuthentication_type() == 5) {
                mArichymines_renzheng.setVisibility(View.VISIBLE);
                mArichymines_renzheng.setImageResource(R.drawable.renzheng_identity_icon);
            } else if (item.getUser().getAuthentication_type() == 6) {
                mArichymines_renzheng.setVisibility(View.VISIBLE);
                mArichymines_renzheng.setImageResource(R.drawable.renzheng_study_icon);
            } else if (item.getUser().getAuthentication_type() == 7) {
                mArichymines_renzheng.setVisibility(View.VISIBLE);
                mArichymines_renzheng.setImageResource(R.drawable.renzheng_dav_icon);
            } else if (item.getUser().getAuthentication_type() == 8) {
                mArichymines_renzheng.setVisibility(View.VISIBLE);
                mArichymines_renzheng.setImageResource(R.drawable.renzheng_media_icon);
            } else {
                mArichymines_renzheng.setVisibility(View.GONE);
            }

            RippleBackground rippleBackground = holder.getView(R.id.attention_recommend_wave);
            ImageView headerImageView = (ImageView) holder.itemView.findViewById(R.id.attention_recommend_hederig);
            String timingNickName = " ";
            if(item.getDiary().getUser()!=null&&!TextUtils.isEmpty(item.getDiary().getUser().getNickname())){
                timingNickName = item.getDiary().getUser().getNickname();
            }
            // timing_status 1 shows the ripple around the avatar and sends avatar taps to
            // TimingAvatarClickListener. 0 hides the ripple and sends taps to the personal page.
            // Any other value matches neither branch, so the avatar keeps the listener and ripple
            // state from its view's earlier use.
            if (item.getDiary().getTiming_status() == 1) {
                ImageLoader.getSingleton().displayCircleImage(context,item .getDiary().getUser().getAvatar(), headerImageView);
                rippleBackground.setVisibility(View.VISIBLE);
                // The running check stops a rebind of a row that is already rippling from
                // restarting its animation.
                if (rippleBackground != null && !rippleBackground.isRippleAnimationRunning()) {
                    rippleBackground.startRippleAnimation();
                }
                headerImageView.setOnClickListener(new TimingAvatarClickListener(this));
            } else if (item.getDiary().getTiming_status() == 0) {
                headerImageView.clearAnimation();
                if (item.getDiary().getUser() != null) {
                    ImageLoader.getSingleton().displayCircleImage(context, item.getDiary().getUser().getAvatar(), headerImageView);
                }
                rippleBackground.setVisibility(View.GONE);
                // PersonalCenterClickListener keeps the whole bean so it can compare uids when
                // tapped.
                headerImageView.setOnClickListener(new PersonalCenterClickListener(this, item));
            }


            // Type 4 rows use the item_attention_transpond layout. Here the diary supplies the
            // forwarding text, counters and follow state, and getOrigin_diary() supplies the
            // embedded post. getItemViewLayoutId uses the same test, so the view ids looked up
            // here exist.
            if (item.getType() == 4) {
                if (!TextUtils.isEmpty(item.getCreate_time())) {
                    // Passes the current Unix time in seconds, narrowed to int, together with the
                    // entry's time_stamp. If getTimeRange returns "1", the view shows month and
                    // day taken from create_time; otherwise it shows the returned string as is.
                    String timeTemplet = FormatCurrentDataUtils.getTimeRange((int)(System.currentTimeMillis() / 1000), item.getTime_stamp());
                    TextView timeView = holder.getView(R.id.attention_recommend_time_tv);
                    if (timeTemplet.equals("1")) {
                        // Splitting on a dash, space or colon turns "YYYY-MM-DD hh:mm:ss" into
                        // [YYYY, MM, DD, hh, mm, ss], so indexes 1 and 2 give "MM-DD". A
                        // create_time with fewer than two separators makes index 2 throw.
                        String[] timeStr = item.getCreate_time().split("[- :]");
                        timeView.setText(timeStr[1] + "-" + timeStr[2]);
                    } else {
                        timeView.setText(timeTemplet);
                    }
                }
                // The source line is hidden when device_name is null or empty; otherwise it shows
                // the name after a "来源: " prefix.
                TextView mDeviceName =  holder.getView(R.id.attention_recommend_score);
                if (!TextUtils.isEmpty(item.getDiary().getDevice_name())) {
                    mDeviceName.setVisibility(View.VISIBLE);
                    mDeviceName.setText("来源: " + item.getDiary().getDevice_name());
                } else {
                    mDeviceName.setVisibility(View.GONE);
                }
                // Sets the avatar again whatever timing_status was, so the forward layout always
                // shows the diary user's avatar.
                ImageLoader.getSingleton().displayCircleImage(context,item.getDiary().getUser().getAvatar(), headerImageView);
                holder.setText(R.id.attention_recommend_nickname, item.getDiary().getUser().getNickname())
                        .setText(R.id.attention_recommend_sign, item.getDiary().getUser().getSign());
                // Each counter goes through its own formatter (LikeNum, CommentNum or
                // TranmsitNum), and the returned string is shown unchanged.
                mAttentionRecommendLikeTv = (TextView) holder.getView(R.id.attention_recommend_like_tv);
                mAttentionRecommendCommentTv = (TextView) holder.getView(R.id.attention_recommend_comment_tv);
                mAttentionRecommendShareTv = (TextView) holder.getView(R.id.attention_recommend_share_tv);
                String likeNum = LikeNum.favNums(item.getDiary().getFav_nums());
                mAttentionRecommendLikeTv.setText(likeNum);
                String commentNum = CommentNum.CommentNums(item.getDiary().getCmnt_nums());
                mAttentionRecommendCommentTv.setText(commentNum);
                String transmit = TranmsitNum.TranmsitNums(item.getDiary().getForward_nums());
                mAttentionRecommendShareTv.setText(transmit);
                ExpandableTextView bbsTranspondContent = holder.getView(R.id.item_attention_transpond_content);
                // Installs a copy/report menu before the content is checked, so the view has one
                // even when its text is empty. When the content is non-empty, an identical menu
                // installed below replaces this one.
                bbsTranspondContent.setOnLongClickListener(new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View v) {
                        List<String> stringList = new ArrayList<>();
                        stringList.add("复制");
                        stringList.add("举报");
                        OptionCenterDialog optionBottomDialog = new OptionCenterDialog();
                        optionBottomDialog.show(context, stringList);
                        optionBottomDialog.setItemClickListener(new AdapterView.OnItemClickListener() {
                            @Override
                            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                                // Index 0 copies the view's current text. Any other index, here
                                // only 1, opens ReportActivity with the signed-in uid, "3", the
                                // diary author's uid, the diary id and the dynamic id. Returning
                                // true consumes the long press, so no click follows it.
                                if (i == 0) {
                                    ClipboardManager cm = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
                                    // 将文本内容放到系统剪贴板里。
                                    cm.setText(bbsTranspondContent.getText().toString());
                                    ToastView.toast(context, "已复制到粘贴板");
                                } else {
                                    ReportActivity.show(context,
                                            "" + AccountManager.getInstance(context).getAccount().getUid(),
                                            "3",
                                            "" + item.getDiary().getUid(),
                                            "",
                                            "" + item.getDiary().getDiary_id(),
                                            "" + item.getDynamic_id(), "", "","");
                                }
                                optionBottomDialog.dismiss();
                            }
                        });
                        return true;
                    }
                });
                // Empty or null content hides the text view, so no topic tags are shown even when
                // the diary has some.
                if(TextUtils.isEmpty(item.getDiary().getContent())){
                    bbsTranspondContent.setVisibility(View.GONE);
                }else{
                    // Builds "#topic1 #topic2 content". end tracks where the next tag starts; each
                    // tag adds its name length plus 2 for the hash and the trailing space. With
                    // topics "ab" and "xyz", "#ab " covers 0 to 4, "#xyz " covers 4 to 9, and the
                    // content starts at 9.
                    SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
                    int end = 0;
                    if(item.getDiary().getTopic()!=null&&item.getDiary().getTopic().size()>0){
                        for (int i = 0; i < item.getDiary().getTopic().size(); i++) {
                            // A null topic name is skipped without moving end, so later spans
                            // still line up with the text actually appended.
                            if(item.getDiary().getTopic().get(i).getTopic_name()==null){
                                continue;
                            }
                            spannableStringBuilder.append("#"+item.getDiary().getTopic().get(i).getTopic_name()+" ");
                            // finalI captures the loop index, so each tag opens its own topic's id
                            // when tapped. updateDrawState drops the underline that ClickableSpan
                            // draws by default.
                            int finalI = i;
                            ClickableSpan onClickListener = new ClickableSpan() {
                                @Override
                                public void onClick(View widget) {
                                    TopicActivity.show(context, ""+item.getDiary().getTopic().get(finalI).getTopic_id());
                                }

                                @Override
                                public void updateDrawState(TextPaint ds) {
                                    ds.setUnderlineText(false);
                                }
                            };
                            // The clickable span and the colour span cover the same range, so the
                            // whole "#name " including the trailing space is both tappable and
                            // tinted.
                            spannableStringBuilder.setSpan(onClickListener, end
                                    , end + item.getDiary().getTopic().get(i).getTopic_name().length() + 2,
                                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                            //颜色
                            spannableStringBuilder.setSpan(new ForegroundColorSpan(Color.parseColor("#447fac")), end, end + item.getDiary().getTopic().get(i).getTopic_name().length() + 2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                            end = end + item.getDiary().getTopic().get(i).getTopic_name().length() + 2;
                        }
                    }
                    // Appended without emoji conversion, unlike the embedded post's content
                    // further down.
                    if(!TextUtils.isEmpty(item.getDiary().getContent())){
                        spannableStringBuilder.append(item.getDiary().getContent());
                    }
                    // CustomMovementMethod is what lets the ClickableSpans receive taps inside the
                    // text view.
                    bbsTranspondContent.setMovementMethod(CustomMovementMethod.getInstance());
                    bbsTranspondContent.setText(spannableStringBuilder);
                    bbsTranspondContent.setVisibility(View.VISIBLE);
                    // Measures against a fixed width taken from R.dimen.dp_306, which getDimension
                    // converts to pixels, rather than against the laid-out width.
                    bbsTranspondContent.initWidth((int) context.getResources().getDimension(R.dimen.dp_306));
                    // "查看全文" is used as both the open and the close suffix, shown in the same
                    // colour as the topic tags.
                    bbsTranspondContent.setOpenSuffix("查看全文");
                    bbsTranspondContent.setCloseSuffix("查看全文");
                    bbsTranspondContent.setOpenSuffixColor(Color.parseColor("#447fac"));
                    bbsTranspondContent.setCloseSuffixColor(Color.parseColor("#447fac"));
                    bbsTranspondContent.setCloseInNewLine(true);
                    // Expanding or collapsing the text reports this row's position to
                    // mBbsInfoListener.
                    bbsTranspondContent.setOpenAndCloseCallback(new ExpandableTextView.OpenAndCloseCallback() {
                        @Override
                        public void onOpen() {
                            mBbsInfoListener.onbbsInfo(position);
                        }

                        @Override
                        public void onClose() {
                            mBbsInfoListener.onbbsInfo(position);
                        }
                    });
                    // Collapses the text to five lines. setOriginalText receives the same
                    // spannable that was passed to setText above.
                    bbsTranspondContent.setMaxLines(5);
                    bbsTranspondContent.setOriginalText(spannableStringBuilder);
                    bbsTranspondContent.setVisibility(View.VISIBLE);
                    // Plain taps go through BbsContentClickListener, which also ends in
                    // mBbsInfoListener.onbbsInfo(position).
                    bbsTranspondContent.setOnClickListener(new BbsContentClickListener(this, position));
                    // Replaces the menu installed earlier, with the same entries and actions.
                    bbsTranspondContent.setOnLongClickListener(new View.OnLongClickListener() {
                        @Override
                        public boolean onLongClick(View v) {
                            List<String> stringList = new ArrayList<>();
                            stringList.add("复制");
                            stringList.add("举报");
                            OptionCenterDialog optionBottomDialog = new OptionCenterDialog();
                            optionBottomDialog.show(context, stringList);
                            optionBottomDialog.setItemClickListener(new AdapterView.OnItemClickListener() {
                                @Override
                                public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                                    if (i == 0) {
                                        ClipboardManager cm = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
                                        // 将文本内容放到系统剪贴板里。
                                        cm.setText(bbsTranspondContent.getText().toString());
                                        ToastView.toast(context, "已复制到粘贴板");
                                    } else {
                                        ReportActivity.show(context,
                                                "" + AccountManager.getInstance(context).getAccount().getUid(),
                                                "3",
                                                "" + item.getDiary().getUid(),
                                                "",
                                                "" + item.getDiary().getDiary_id(),
                                                "" + item.getDynamic_id(), "", "","");
                                    }
                                    optionBottomDialog.dismiss();
                                }
                            });
                            return true;
                        }
                    });
                }


                ImageView img1 = holder.getView(R.id.attention_like_headerig1);
                ImageView img2 = holder.getView(R.id.attention_like_headerig2);
                ImageView img3 = holder.getView(R.id.attention_like_headerig3);
                RelativeLayout likeLay = holder.getView(R.id.attention_like_lay);
                TextView likeNumTv = holder.getView(R.id.attention_like_num);
                TextView mAttentionRecommendBtn = (TextView) holder.getView(R.id.attention_recommend_btn);
                // Compares the uids as strings. When the diary's author is the signed-in user, the
                // follow button is hidden.
                String uid = "" + accountManager.getAccount().getUid();
                if (("" + item.getDiary().getUser().getUid()).equals(uid)) {
                    mAttentionRecommendBtn.setVisibility(View.GONE);
                } else {
                    mAttentionRecommendBtn.setVisibility(View.VISIBLE);
                    // user_attention 0 shows "+关注" and any other value shows "打招呼". Background and
                    // text colour are the same in both states; only the label differs. Either tap
                    // reports the position to attentionStatusListener.
                    if (item.getDiary().getUser_attention() == 0) {
                        //未关注
                        mAttentionRecommendBtn.setBackgroundResource(R.drawable.bg_attention_btn1);
                        mAttentionRecommendBtn.setTextColor(GetResourcesUitils.getColor(context, R.color.tv_color_33));
                        mAttentionRecommendBtn.setText("+关注");
                    } else {
                        //已关注
                        mAttentionRecommendBtn.setBackgroundResource(R.drawable.bg_attention_btn1);
                        mAttentionRecommendBtn.setTextColor(GetResourcesUitils.getColor(context, R.color.tv_color_33));
                        mAttentionRecommendBtn.setText("打招呼");
                    }
                    mAttentionRecommendBtn.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            attentionStatusListener.onAttentionStatus(position);
                        }
                    });
                }
                RecyclerView rv_comment = (RecyclerView) holder.getView(R.id.attention_recommend_comment_recyclerview);
                //评论
                comments = item.getDiary().getComments();
                attentionCommentAdapter = new AttentionCommentAdapter(context, comments);
                attentionCommentAdapter.setOnItemClickListener(new OnItemClickListener() {
                    @Override
                    public void onItemClick(View view, int i) {
                        mBbsInfoListener.onbbsInfo(position);
                    }
                });
                rv_comment.setAdapter(attentionCommentAdapter);
                rv_comment.setLayoutManager(new LinearLayoutManager(context));
                lookComment = (TextView) holder.getView(R.id.attention_recommend_look_comment);
                // The "view all" link shows only from 4 comments up: with 3 it is hidden, and with
                // 12 it reads "查看全部12条评论".
                if (item.getDiary().getCmnt_nums() < 4) {
                    lookComment.setVisibility(View.GONE);
                } else {
                    lookComment.setText("查看全部" + item.getDiary().getCmnt_nums() + "条评论");
                    lookComment.setVisibility(View.VISIBLE);
                }

                // Tapping the send-comment area reports the row position to sendCommentListener,
                // the same call the comment action makes.
                RelativeLayout commingBtnLay = holder.getView(R.id.attention_recommend_send_comment);
                commingBtnLay.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        sendCommentListener.onAttentionStatus(position);
                    }
                });

                LinearLayout shareLay = (LinearLayout) holder.getView(R.id.attention_recommend_share_lay);
                LinearLayout commentLay = (LinearLayout) holder.getView(R.id.attention_recommend_comment_lay);
                LinearLayout likeLl = (LinearLayout) holder.getView(R.id.attention_recommend_like_lay);
                // Share goes through TransmitClickListener and comment through
                // SendCommentClickListener. Both pass through SingleClickAspect before they reach
                // the adapter's listener fields.
                shareLay.setOnClickListener(new TransmitClickListener(this, item));
                commentLay.setOnClickListener(new SendCommentClickListener(this, position));
                ShineButton likeBtn = (ShineButton) holder.getView(R.id.attention_recommend_like_icon);
                likeBtn.init((Activity) context);
                if(item.getDiary().getLike_status()==1){
                    likeBtn.setChecked(true);
                }else{
                    likeBtn.setChecked(false);
                }
                if (item.getOrigin_diary() != null) {
                    // Images come from the embedded post first. Only when it has none does the
                    // grid fall back to the forwarding diary's own images; with neither, the grid
                    // is hidden.
                    final NineGridImageView nineGrid = (NineGridImageView) holder.getView(R.id.attention_recommend_gridimageview);
                    //原始动态
                    if (item.getOrigin_diary().getImg_arr() != null && item.getOrigin_diary().getImg_arr().size() > 0) {
                        nineGrid.setVisibility(View.VISIBLE);
                        nineGrid.setAdapter(mAdapter);
                        // Builds one ImageInfo per image in img_arr order, pairing src as the
                        // original URL with thumb as the thumbnail, so grid index i and preview
                        // index i refer to the same picture.
                        List<ImageInfo> mImageInfo = new ArrayList<>();
                        for(int i=0;i<item.getOrigin_diary().getImg_arr().size();i++){
                            ImageInfo imageInfo = new ImageInfo();
                            imageInfo.setOriginUrl(item.getOrigin_diary().getImg_arr().get(i).getSrc());
                            imageInfo.setThumbnailUrl(item.getOrigin_diary().getImg_arr().get(i).getThumb());
                            mImageInfo.add(imageInfo);
                        }
                        // Passes the embedded post author's nickname, which requires
                        // getOrigin_diary().getUser() to be non-null.
                        nineGrid.setImagesData(item.getOrigin_diary().getImg_arr(), 0,mImageInfo,item.getOrigin_diary().getUser().getNickname());
                    }else if(item.getDiary().getImg_arr() != null && item.getDiary().getImg_arr().size() > 0){
                        nineGrid.setVisibility(View.VISIBLE);
                        nineGrid.setAdapter(mAdapter);
                        List<ImageInfo> mImageInfo = new ArrayList<>();
                        for(int i=0;i<item.getDiary().getImg_arr().size();i++){
                            ImageInfo imageInfo = new ImageInfo();
                            imageInfo.setOriginUrl(item.getDiary().getImg_arr().get(i).getSrc());
                            imageInfo.setThumbnailUrl(item.getDiary().getImg_arr().get(i).getThumb());
                            mImageInfo.add(imageInfo);
                        }
                        nineGrid.setImagesData(item.getDiary().getImg_arr(), 0,mImageInfo,item.getDiary().getUser().getNickname());
                    } else {
                        nineGrid.setVisibility(View.GONE);
                    }

                    // The embedded post's text begins with "nickname : " in its own colour,
                    // followed by the topic tags and then the content, with emoji rendered by
                    // SmileUtils.
                    ExpandableTextView bbsContent = holder.getView(R.id.expandable_text);
                    if(TextUtils.isEmpty(item.getOrigin_diary().getContent())){
                        bbsContent.setVisibility(View.GONE);
                    }else{
                        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
                        spannableStringBuilder.append(item.getOrigin_diary().getUser().getNickname());
                        spannableStringBuilder.append(" : ");
                        // Topic spans start after the prefix. For the nickname "Ann", "Ann : "
                        // fills 0 to 6, so the first tag starts at 6.
                        int end = 0 + item.getOrigin_diary().getUser().getNickname().length()+3;
                        if(item.getOrigin_diary().getTopic()!=null&&item.getOrigin_diary().getTopic().size()>0){
                            for (int i = 0; i < item.getOrigin_diary().getTopic().size(); i++) {
                                if(item.getOrigin_diary().getTopic().get(i).getTopic_name()==null){
                                    continue;
                                }
                                spannableStringBuilder.append("#"+item.getOrigin_diary().getTopic().get(i).getTopic_name()+" ");
                                int finalI = i;
                                ClickableSpan onClickListener = new ClickableSpan() {
                                    @Override
                                    public void onClick(View widget) {
                                        TopicActivity.show(context, ""+item.getOrigin_diary().getTopic().get(finalI).getTopic_id());
                                    }

                                    @Override
                                    public void updateDrawState(TextPaint ds) {
                                        ds.setUnderlineText(false);
                                    }
                                };
                                spannableStringBuilder.setSpan(onClickListener, end
                                        , end + item.getOrigin_diary().getTopic().get(i).getTopic_name().length() + 2,
                                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                                //颜色
                                spannableStringBuilder.setSpan(new ForegroundColorSpan(Color.parseColor("#447fac")), end, end + item.getOrigin_diary().getTopic().get(i).getTopic_name().length() + 2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                                // Advances end the same way as in the forward text: name length
                                // plus 2.
                                end = end + item.getOrigin_diary().getTopic().get(i).getTopic_name().length() + 2;
                            }
                        }

                        if(!TextUtils.isEmpty(item.getOrigin_diary().getContent())){
                            // Emoji conversion applies only to this embedded content. The nickname
                            // colour covers 0 up to the nickname's length, leaving " : "
                            // uncoloured. The inner emptiness check always passes here, because
                            // empty content was already excluded above.
                            spannableStringBuilder.append(SmileUtils.getSmiledText(context, item.getOrigin_diary().getContent()));
                            spannableStringBuilder.setSpan(new ForegroundColorSpan(GetResourcesUitils.getColor(context,R.color.topic_push_color2)), 0, item.getOrigin_diary().getUser().getNickname().length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                        }
                        // Uses the same expandable setup as the forward text: clickable spans,
                        // fixed width, five lines, and expand or collapse reporting the position.
                        bbsContent.setMovementMethod(CustomMovementMethod.getInstance());
                        bbsContent.setText(spannableStringBuilder);
                        bbsContent.setVisibility(View.VISIBLE);
                        bbsContent.setMovementMethod(CustomMovementMethod.getInstance());
                        bbsContent.initWidth((int) context.getResources().getDimension(R.dimen.dp_306));
                        bbsContent.setOpenSuffix("查看全文");
                        bbsContent.setCloseSuffix("查看全文");
                        bbsContent.setOpenSuffixColor(Color.parseColor("#447fac"));
                        bbsContent.setCloseSuffixColor(Color.parseColor("#447fac"));
                        bbsContent.setCloseInNewLine(true);
                        bbsContent.setOpenAndCloseCallback(new ExpandableTextView.OpenAndCloseCallback() {
                            @Override
                            public void onOpen() {
                                mBbsInfoListener.onbbsInfo(position);
                            }

                            @Override
                            public void onClose() {
                                mBbsInfoListener.onbbsInfo(position);
                            }
                        });
                        bbsContent.setMaxLines(5);
                        bbsContent.setOriginalText(spannableStringBuilder);
                        bbsContent.setVisibility(View.VISIBLE);
                        // This listener is replaced a few lines below, because topicName refers to
                        // the same view.
                        bbsContent.setOnClickListener(new BbsOriginContentClickListener(this, position));
                        bbsContent.setOnLongClickListener(new View.OnLongClickListener() {
                            @Override
                            public boolean onLongClick(View v) {
                                List<String> stringList = new ArrayList<>();
                                stringList.add("复制");
                                stringList.add("举报");
                                OptionCenterDialog optionBottomDialog = new OptionCenterDialog();
                                optionBottomDialog.show(context, stringList);
                                optionBottomDialog.setItemClickListener(new AdapterView.OnItemClickListener() {
                                    @Override
                                    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                                        if (i == 0) {
                                            ClipboardManager cm = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
                                            // 将文本内容放到系统剪贴板里。
                                            cm.setText(bbsContent.getText().toString());
                                            ToastView.toast(context, "已复制到粘贴板");
                                        } else {
                                            ReportActivity.show(context,
                                                    "" + AccountManager.getInstance(context).getAccount().getUid(),
                                                    "3",
                                                    "" + item.getDiary().getUid(),
                                                    "",
                                                    "" + item.getDiary().getDiary_id(),
                                                    "" + item.getDynamic_id(), "", "","");
                                        }
                                        optionBottomDialog.dismiss();
                                    }
                                });
                                return true;
                            }
                        });
                    }
                    LinearLayout mBbsLL = (LinearLayout) holder.getView(R.id.attention_bbs_ll);
                    // Looks up R.id.expandable_text again, which is the same view as bbsContent.
                    // The listener set on it next replaces BbsOriginContentClickListener, so a
                    // plain tap on the embedded text reports onbbsTopic rather than onbbsInfo.
                    TextView topicName = holder.getView(R.id.expandable_text);
                    topicName.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            mBbsTopicListener.onbbsTopic(position, ""+item.getOrigin_diary().getOrigin_dynamic_id());
                        }
                    });
                    // Taps on the surrounding container report the same origin_dynamic_id, as a
                    // string, as taps on the embedded text.
                    mBbsLL.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            mBbsTopicListener.onbbsTopic(position, ""+item.getOrigin_diary().getOrigin_dynamic_id());
                        }
                    });
                }

                // A forward row without an embedded post shows "抱歉，该帖子已被删除" in the text view and
                // hides the grid. The counters, comments and follow button above are still bound.
                if(item.getOrigin_diary() == null){
                    TextView bbsContent = holder.getView(R.id.expandable_text);
                    bbsContent.setVisibility(View.VISIBLE);
                    bbsContent.setText("抱歉，该帖子已被删除");
                    NineGridImageView nineGrid = holder.getView(R.id.attention_recommend_gridimageview);
                    nineGrid.setVisibility(View.GONE);
                }
            }else{
                // Plain rows show the diary's own images. setImagesData is skipped when the user
                // is null, which leaves the grid visible with whatever it held before.
                NineGridImageView nineGrid = holder.getView(R.id.attention_recommend_gridimageview);
                if (item.getDiary().getImg_arr() != null && item.getDiary().getImg_arr().size() > 0) {
                    nineGrid.setVisibility(View.VISIBLE);
                    nineGrid.setAdapter(mAdapter);
                    List<ImageInfo> mImageInfo = new ArrayList<>();
                    for(int i=0;i<item.getDiary().getImg_arr().size();i++){
                        ImageInfo imageInfo = new ImageInfo();
                        imageInfo.setOriginUrl(item.getDiary().getImg_arr().get(i).getSrc());
                        imageInfo.setThumbnailUrl(item.getDiary().getImg_arr().get(i).getThumb());
                        mImageInfo.add(imageInfo);
                    }
                    if(item.getDiary().getUser()!=null){
                        nineGrid.setImagesData(item.getDiary().getImg_arr(), 0,mImageInfo,item.getDiary().getUser().getNickname());
                    }
                } else {
                    nineGrid.setVisibility(View.GONE);
                }
                // Uses the same time rule as forward rows, except that the split reads the diary's
                // create_time while the emptiness test checks the item's.
                if (!TextUtils.isEmpty(item.getCreate_time())) {
                    String timeTemplet = FormatCurrentDataUtils.getTimeRange((int)(System.currentTimeMillis() / 1000), item.getTime_stamp());
                    TextView timeView = holder.getView(R.id.attention_recommend_time_tv);
                    if (timeTemplet.equals("1")) {
                        String[] timeStr = item.getDiary().getCreate_time().split("[- :]");
                        timeView.setText(timeStr[1] + "-" + timeStr[2]);
                    } else {
                        timeView.setText(timeTemplet);
                    }
                }
                TextView mDeviceName = holder.getView(R.id.attention_recommend_score);
                if (!TextUtils.isEmpty(item.getDiary().getDevice_name())) {
                    mDeviceName.setVisibility(View.VISIBLE);
                    mDeviceName.setText("来源: " + item.getDiary().getDevice_name());
                } else {
                    mDeviceName.setVisibility(View.GONE);
                }
                // Nickname and sign are set only when the user exists, so a null user leaves the
                // row's previous text.
                if(item.getDiary().getUser()!=null){
                    holder.setText(R.id.attention_recommend_nickname, item.getDiary().getUser().getNickname())
                            .setText(R.id.attention_recommend_sign, item.getDiary().getUser().getSign());
                }

                mAttentionRecommendLikeTv = (TextView) holder.getView(R.id.attention_recommend_like_tv);
                mAttentionRecommendCommentTv = (TextView) holder.getView(R.id.attention_recommend_comment_tv);
                mAttentionRecommendShareTv = (TextView) holder.getView(R.id.attention_recommend_share_tv);
                String likeNum = LikeNum.favNums(item.getDiary().getFav_nums());
                mAttentionRecommendLikeTv.setText(likeNum);
                String commentNum = CommentNum.CommentNums(item.getDiary().getCmnt_nums());
                mAttentionRecommendCommentTv.setText(commentNum);
                String transmit = TranmsitNum.TranmsitNums(item.getDiary().getForward_nums());
                mAttentionRecommendShareTv.setText(transmit);
                ExpandableTextView bbsContent = holder.getView(R.id.expandable_text);
                if(TextUtils.isEmpty(item.getDiary().getContent())){
                    bbsContent.setVisibility(View.GONE);
                }else{
                    // Builds "#topic content" as in the forward text, then adds a BbsContentSpan
                    // over the content alone, so the tags and the content each have their own tap
                    // target. With one topic "ab", the content starts at 4 and the span covers 4
                    // to 4 plus the content's length.
                    SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
                    //话题部分
                    int end = 0;
                    if(item.getDiary().getTopic()!=null&&item.getDiary().getTopic().size()>0){
                        for (int i = 0; i < item.getDiary().getTopic().size(); i++) {
                            if(item.getDiary().getTopic().get(i).getTopic_name()==null){
                                continue;
                            }
                            spannableStringBuilder.append("#" + item.getDiary().getTopic().get(i).getTopic_name() + " ");
                            int finalI = i;
                            ClickableSpan onClickListener = new ClickableSpan() {
                                @Override
                                public void onClick(View widget) {
                                    TopicActivity.show(context, "" + item.getDiary().getTopic().get(finalI).getTopic_id());
                                }

                                @Override
                                public void updateDrawState(TextPaint ds) {
                                    ds.setUnderlineText(false);
                                }
                            };
                            spannableStringBuilder.setSpan(onClickListener, end
                                    , end + item.getDiary().getTopic().get(i).getTopic_name().length() + 2,
                                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                            //颜色
                            spannableStringBuilder.setSpan(new ForegroundColorSpan(Color.parseColor("#447fac")), end, end + item.getDiary().getTopic().get(i).getTopic_name().length() + 2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                            end = end + item.getDiary().getTopic().get(i).getTopic_name().length() + 2;
                        }
                    }
                    // Appended without emoji conversion, so its length matches the span range set
                    // on the next line.
                    spannableStringBuilder.append(item.getDiary().getContent());
                    spannableStringBuilder.setSpan(new BbsContentSpan(this, position), end, end + item.getDiary().getContent().length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    // Unlike the other two expandable texts, no suffix labels and no
                    // close-in-new-line setting are applied here, so the widget keeps its own
                    // defaults for those.
                    bbsContent.setMovementMethod(CustomMovementMethod.getInstance());
                    bbsContent.initWidth((int) context.getResources().getDimension(R.dimen.dp_306));
                    bbsContent.setOpenSuffixColor(Color.parseColor("#447fac"));
                    bbsContent.setCloseSuffixColor(Color.parseColor("#447fac"));
                    bbsContent.setMaxLines(5);
                    bbsContent.setOriginalText(spannableStringBuilder);
                    bbsContent.setVisibility(View.VISIBLE);
                    bbsContent.setOpenAndCloseCallback(new ExpandableTextView.OpenAndCloseCallback() {
                        @Override
                        public void onOpen() {
                            mBbsInfoListener.onbbsInfo(position);
                        }

                        @Override
                        public void onClose() {
                            mBbsInfoListener.onbbsInfo(position);
                        }
                    });
                    // Taps that hit no span go through BbsPlainContentClickListener, which also
                    // reports onbbsInfo for this position.
                    bbsContent.setOnClickListener(new BbsPlainContentClickListener(this, position));
                    bbsContent.setOnLongClickListener(new View.OnLongClickListener() {
                        @Override
                        public boolean onLongClick(View v) {
                            List<String> stringList = new ArrayList<>();
                            stringList.add("复制");
                            stringList.add("举报");
                            OptionCenterDialog optionBottomDialog = new OptionCenterDialog();
                            optionBottomDialog.show(context, stringList);
                            optionBottomDialog.setItemClickListener(new AdapterView.OnItemClickListener() {
                                @Override
                                public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                                    if (i == 0) {
                                        ClipboardManager cm = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
                                        // 将文本内容放到系统剪贴板里。
                                        cm.setText(bbsContent.getText().toString());
                                        ToastView.toast(context, "已复制到粘贴板");
                                    } else {
                                        ReportActivity.show(context,
                                                "" + AccountManager.getInstance(context).getAccount().getUid(),
                                                "3",
                                                "" + item.getDiary().getUid(),
                                                "",
                                                "" + item.getDiary().getDiary_id(),
                                                "" + item.getDynamic_id(), "", "","");
                                    }
                                    optionBottomDialog.dismiss();
                                }
                            });
                            return true;
                        }
                    });
                }

                //赞
                ImageView img1 = holder.getView(R.id.attention_like_headerig1);
                ImageView img2 = holder.getView(R.id.attention_like_headerig2);
                ImageView img3 = holder.getView(R.id.attention_like_headerig3);
                RelativeLayout likeLay = holder.getView(R.id.attention_like_lay);
                TextView likeNumTv = holder.getView(R.id.attention_like_num);

                TextView mAttentionRecommendBtn = (TextView) holder.getView(R.id.attention_recommend_btn);
                String uid = "" + accountManager.getAccount().getUid();
                // With a null user, the follow button's visibility and listener are left
                // untouched.
                if(item.getDiary().getUser()!=null){
                    if (("" + item.getDiary().getUser().getUid()).equals(uid)) {
                        mAttentionRecommendBtn.setVisibility(View.GONE);
                    } else {
                        mAttentionRecommendBtn.setVisibility(View.VISIBLE);
                        if (item.getDiary().getUser_attention() == 0) {
                            //未关注
                            mAttentionRecommendBtn.setBackgroundResource(R.drawable.bg_attention_btn1);
                            mAttentionRecommendBtn.setTextColor(GetResourcesUitils.getColor(context, R.color.tv_color_33));
                            mAttentionRecommendBtn.setText("+关注");
                        } else {
                            //已关注
                            mAttentionRecommendBtn.setBackgroundResource(R.drawable.bg_attention_btn1);
                            mAttentionRecommendBtn.setTextColor(GetResourcesUitils.getColor(context, R.color.tv_color_33));
                            mAttentionRecommendBtn.setText("打招呼");
                        }
                        mAttentionRecommendBtn.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                attentionStatusListener.onAttentionStatus(position);
                            }
                        });
                    }
                }

                RecyclerView rv_comment = (RecyclerView) holder.getView(R.id.attention_recommend_comment_recyclerview);
                //评论
                comments = item.getDiary().getComments();
                attentionCommentAdapter = new AttentionCommentAdapter(context, comments);
                rv_comment.setAdapter(attentionCommentAdapter);
                attentionCommentAdapter.setOnItemClickListener(new OnItemClickListener() {
                    @Override
                    public void onItemClick(View view, int i) {
                        mBbsInfoListener.onbbsInfo(position);
                    }
                });
                rv_comment.setLayoutManager(new LinearLayoutManager(context));
                lookComment = (TextView) holder.getView(R.id.attention_recommend_look_comment);
                // Uses the same 4-comment threshold as forward rows.
                if (item.getDiary().getCmnt_nums() < 4) {
                    lookComment.setVisibility(View.GONE);
                } else {
                    lookComment.setText("查看全部" + item.getDiary().getCmnt_nums() + "条评论");
                    lookComment.setVisibility(View.VISIBLE);
                }

                RelativeLayout commingBtnLay = holder.getView(R.id.attention_recommend_send_comment);
                commingBtnLay.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        sendCommentListener.onAttentionStatus(position);
                    }
                });

                LinearLayout shareLay = (LinearLayout) holder.getView(R.id.attention_recommend_share_lay);
                LinearLayout commentLay = (LinearLayout) holder.getView(R.id.attention_recommend_comment_lay);
                LinearLayout likeLl = (LinearLayout) holder.getView(R.id.attention_recommend_like_lay);
                // Plain rows use an inline share handler that calls transmitListener directly,
                // without the SingleClickAspect step that TransmitClickListener adds for forward
                // rows. It re-checks that the diary is non-null.
                shareLay.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if(item.getDiary()!=null){
                            transmitListener.onTransmi(""+item.getDynamic_id(),""+item.getDiary().getDiary_id());
                        }
                    }
                });
                // The comment action reports the same position as the send-comment area.
                commentLay.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        sendCommentListener.onAttentionStatus(position);
                    }
                });
            }
            // Bound for both row types after the branch. Either like_status makes the same
            // onLikeStatus(position) call; the listener receives only the position, so it must
            // look up the current state itself.
            ShineButton likeBtn = (ShineButton) holder.getView(R.id.attention_recommend_like_icon);
            likeBtn.init((Activity) context);
            likeBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(item.getDiary().getLike_status()==1){
                        likeListener.onLikeStatus(position);
                    }else{
                        likeListener.onLikeStatus(position);
                    }
                }
            });
            // The checked state mirrors like_status: only 1 shows as liked, and any other value
            // shows as not liked.
            if(item.getDiary().getLike_status()==1){
                likeBtn.setChecked(true);
            }else{
                likeBtn.setChecked(false);
            }
        }
    }

    public void setOnSubmitClickListener(onSubmitListener onItemSubmitListener) {
        mOnItemSubmitListener = onItemSubmitListener;
    }

    public interface onSubmitListener {
        void onSubmitClick(String content);
    }

    /**
     * The follow button in both row types calls this listener with the row position.
     */
    public void setAttentionSuccessListener(AttentionStatusListener attentionStatusListener) {
        this.attentionStatusListener = attentionStatusListener;
    }

    public interface AttentionStatusListener {
        void onAttentionStatus(int position);
    }

    /**
     * Used by the send-comment area and the comment action of both row types.
     */
    public void setsendCommentListener(sendCommentListener sendCommentListener) {
        this.sendCommentListener = sendCommentListener;
    }

    /**
     * Called with the row position for comment taps, through the same method name that
     * AttentionStatusListener declares.
     */
    public interface sendCommentListener {
        void onAttentionStatus(int position);
    }

    /**
     * Called from the like button with the row position.
     */
    public void setLikeListener(likeListener likeListener) {
        this.likeListener = likeListener;
    }
    public void setTransmitListener(transmitListener transmitListener) {
        this.transmitListener = transmitListener;
    }

    public void setShareListener(shareListener shareListener) {
        this.shareListener = shareListener;
    }

    public void setTopicListener(topicListener topicListener) {
        this.mTopicListener = topicListener;
    }

    public interface likeListener {
        void onLikeStatus(int position);
    }

    /**
     * Receives dynamic_id and diary_id already converted to strings.
     */
    public interface transmitListener {
        void onTransmi(String dynamic_id, String diary_id);
    }

    public interface shareListener {
        void onshare(int position);
    }

    public interface topicListener {
        void ontopic(int position, int topic_id);
    }

    public void setBbsinfoListener(bbsInfoListener bbsinfoListener) {
        this.mBbsInfoListener = bbsinfoListener;
    }

    /**
     * Receives the row position from text expand and collapse, from text and span taps, and from
     * comment item taps.
     */
    public interface bbsInfoListener {
        void onbbsInfo(int position);
    }

    public void setBbsTopicListener(bbsTopicListener bbsTopicListener) {
        this.mBbsTopicListener = bbsTopicListener;
    }

    /**
     * Receives the row position and the embedded post's origin_dynamic_id as a string.
     */
    public interface bbsTopicListener {
        void onbbsTopic(int position, String origin_diary_id);
    }

    /**
     * Sends timing_id to getTogetherStudy, applies the API transformer and then the scheduler
     * transformer, and on success opens the timing room of the first member returned. mContext
     * must be an Activity because of the cast.
     */
    public void getTogetherData(final Context mContext, String timing_id) {
        Map<String, String> maps = new HashMap<>();
        maps.put("timing_id", timing_id);
        Api.getService(mContext)
                .getTogetherStudy(maps)
                .compose(XApi.<TogetherStudyResult>getApiTransformer())
                .compose(XApi.<TogetherStudyResult>getScheduler())
                .subscribe(new ApiSubscriber<TogetherStudyResult>(mContext) {
                    @Override
                    public void onNext(TogetherStudyResult result) {
                        // A null or empty member list opens nothing. Only the first member's
                        // timing_room_id is used.
                        if (result.getResult().getMember() != null && result.getResult().getMember().size() > 0) {
                            TimingRoomActivity.show((Activity) mContext, result.getResult().getMember().get(0).getTiming_room_id()+"");
                        }
                    }

                    @Override
                    protected void onFail(NetError error) {
                        ToastView.toast(mContext, error.getMessage());
                    }
                });
    }

    /**
     * Uses the same type-4 test as convert, so each branch there finds the view ids of the layout
     * it expects.
     */
    @Override
    protected int getItemViewLayoutId(int viewType, AttentionRecommendBean item) {
        if(item.getType() == 4){
            return R.layout.item_attention_transpond;
        }else{
            return R.layout.item_attention_recommend;
        }
    }

}
