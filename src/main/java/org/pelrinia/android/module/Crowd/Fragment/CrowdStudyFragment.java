/*
 * Shows a crowd's study ranking: a header with the crowd's details and the signed-in user's own
 * rank and study time, followed by a paged list of members. initData reads the crowd id from the
 * arguments, builds the header holder and an adapter over a shared list, and subscribes to
 * crowd-change messages. It then requests page 1 of the ranking and a QR code URL. setData
 * replaces the list on page 1 and appends otherwise. The page counter is advanced by onLoadMore,
 * reset to 1 by refresh and bus events, and rolled back by onApiError when a load-more fails.
 * Header clicks pass through SingleClickAspect by way of closure objects before onClickBody
 * handles them.
 */
package org.pelrinia.android.module.Crowd.Fragment;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.res.Configuration;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.rxbus.RxBus;
import com.superrecycleview.superlibrary.recycleview.SuperRecyclerView;
import com.xujiaji.happybubble.BubbleDialog;
import com.xujiaji.happybubble.BubbleLayout;
import com.zj.singclick.SingleClick;
import com.zj.singclick.SingleClickAspect;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;
import org.pelrinia.android.Base.XFragment;
import org.pelrinia.android.R;
import org.pelrinia.android.lib.Message.UpdateCrowdInfoMsg;
import org.pelrinia.android.lib.Message.UpdateCrowdMemberMsg;
import org.pelrinia.android.lib.widget.RippleBackground;
import org.pelrinia.android.lib.widget.ToastView;
import org.pelrinia.android.lib.widget.dialog.DownLoadDataBookDialog;
import org.pelrinia.android.lib.widget.gridimagview.GridImageViewAdapter;
import org.pelrinia.android.lib.widget.gridimagview.GridView;
import org.pelrinia.android.module.Crowd.Adapter.CrowdStudyRankAdapter;
import org.pelrinia.android.module.Crowd.Model.RankingListBean;
import org.pelrinia.android.module.Crowd.Model.TodayCrowdRankingBean;
import org.pelrinia.android.module.Crowd.presenter.CrowdStudyPresenter;
import org.pelrinia.android.module.Room.Activity.ReportActivity;
import org.pelrinia.android.module.Room.Activity.RoomLiveActivity;
import org.pelrinia.android.module.Timing.Activity.TimingRoomActivity;
import org.pelrinia.android.module.Timing.Model.WxQRCodeResult;
import org.pelrinia.android.module.User.Activity.PersonalCenterActivity;
import org.melrodor.mvp.Account.AccountManager;
import org.melrodor.mvp.cache.ACache;
import org.melrodor.mvp.event.BusProvider;
import org.melrodor.mvp.imageloader.ImageLoader;
import org.melrodor.mvp.net.NetError;

/**
 * Implementing LoadingListener makes pull-to-refresh call onRefresh and reaching the end of the
 * list call onLoadMore.
 */
public class CrowdStudyFragment extends XFragment<CrowdStudyPresenter> implements SuperRecyclerView.LoadingListener {

    @BindView(R.id.crowd_study_rank_recyclerView)
    SuperRecyclerView crowdStudyRankRecyclerView;

    /**
     * The same list instance is handed to the adapter and is only cleared or appended in place, so
     * the adapter keeps seeing current rows; the header's current_study_num reads it too.
     */
    private List<RankingListBean> list;
    private CrowdStudyRankAdapter adapter;
    /**
     * Sent with every ranking request and with the report screen opened from the header dialog.
     */
    private String crowd_id;
    private AccountManager accountManager;
    private String group_id;
    /**
     * One-based page number sent with the next ranking request; the value 1 means the response
     * replaces the list instead of extending it.
     */
    private int page = 1;
    // Set while a load-more request is out: only its failure takes the page back (the QR code
    // request fails into onApiError too).
    private boolean loadingMore;
    private CrowdStudyHeaderViewHolder viewHolder;
    /**
     * Null until the QR code request yields a non-empty URL; passed as is to the download dialog.
     */
    private String qrCodeUrl;
    private ACache aCache;

    @Override
    public void initData(Bundle savedInstanceState) {
        init();
        initView();
        initEventBus();
        getCrowdRankingData();
        // Independent of the ranking request; its result reaches setWxQRCodeData.
        getP().getWxQRCode(context);

    }

    private void initEventBus() {
        // A membership change can alter both ranks and counts, so the list is reloaded from page
        // 1.
        BusProvider.getBus().subscribe(this, new RxBus.Callback<UpdateCrowdMemberMsg>() {
            @Override
            public void onEvent(UpdateCrowdMemberMsg msg) {
                page = 1;
                getCrowdRankingData();
            }
        });

        BusProvider.getBus().subscribe(this, new RxBus.Callback<UpdateCrowdInfoMsg>() {
            @Override
            public void onEvent(UpdateCrowdInfoMsg msg) {
                // The header is patched directly only when the message carries an avatar;
                // otherwise name and introduction changes show up only through the page-1 reload
                // below.
                if (!TextUtils.isEmpty(msg.getCrowd_avatar())) {
                    if (viewHolder != null) {
                        viewHolder.updateCrowdInfo(msg);
                    }
                }
                page = 1;
                getCrowdRankingData();
            }
        });

    }

    private void init() {
        accountManager = AccountManager.getInstance(context);
        aCache = ACache.get(context);
        // The fragment must be created with an arguments bundle; a missing key yields null here
        // and is sent as such in requests.
        crowd_id = getArguments().getString("crowd_id");
        group_id = getArguments().getString("group_id");
        // The holder inflates its header with getActivity in a field initializer, so it can only
        // be built while the fragment is attached.
        viewHolder = new CrowdStudyHeaderViewHolder();
        list = new ArrayList<>();
    }

    private void initView() {
        adapter = new CrowdStudyRankAdapter(context, list);
        // The header is registered before the adapter is attached so the first layout already
        // includes it.
        adapter.addHeaderView(viewHolder.headerView);
        crowdStudyRankRecyclerView.setAdapter(adapter);
        crowdStudyRankRecyclerView.setLayoutManager(new LinearLayoutManager(context));
        crowdStudyRankRecyclerView.setRefreshEnabled(true);
        crowdStudyRankRecyclerView.setLoadMoreEnabled(true);
        crowdStudyRankRecyclerView.setLoadingListener(this);
        adapter.setOnToUserInfoListener(new CrowdStudyRankAdapter.onToUserInfoListener() {
            @Override
            public void onToUserInfo(View view, RankingListBean bean, int position) {
                // Study type 2 opens the timing room and type 3 the live room; any other or absent
                // study falls back to the member's profile.
                if (bean.getUnderway_study() != null) {
                    if (bean.getUnderway_study().getStudy_type() == 2) {
                        TimingRoomActivity.show(context, bean.getUnderway_study().getRoom_id() + "");
                    } else if (bean.getUnderway_study().getStudy_type() == 3) {
                        RoomLiveActivity.show(context, bean.getUnderway_study().getRoom_id() + "");
                    } else {
                        // Profile mode 1 is passed when the row is the signed-in user and 2 for
                        // anyone else.
                        if (bean.getUid() == AccountManager.getInstance(context).getAccount().getUid()) {
                            PersonalCenterActivity.show(context, 1, bean.getUid() + "");
                        } else {
                            PersonalCenterActivity.show(context, 2, bean.getUid() + "");
                        }
                    }
                } else {
                    if (bean.getUid() == AccountManager.getInstance(context).getAccount().getUid()) {
                        PersonalCenterActivity.show(context, 1, bean.getUid() + "");
                    } else {
                        PersonalCenterActivity.show(context, 2, bean.getUid() + "");
                    }
                }
            }
        });
    }

    private void getCrowdRankingData() {
        Map<String, String> map = new HashMap<>();
        map.put("uid", accountManager.getAccount().getUid() + "");
        map.put("crowd_id", crowd_id);
        map.put("page", page + "");
        // With 10 rows per page, the 200-row cap in setData is reached after 20 full pages.
        map.put("limit", "10");
        getP().getCrowdRanking(context, map);
    }

    public void setData(TodayCrowdRankingBean bean) {
        // Any response, including an empty one, ends the load-more state so a later error is not
        // taken as a load-more failure.
        loadingMore = false;
        // A page-1 response is a fresh start, so earlier rows are dropped before new ones are
        // added.
        if (page == 1){
            if (!list.isEmpty()){
                list.clear();
            }
        }
        if (bean.getResult() != null) {
            // Header data is refreshed only from page 1; later pages carry rows only.
            if (page == 1) {
                viewHolder.setData(bean);
            }
            if (bean.getResult().getRanking_list() != null) {
                if (bean.getResult().getRanking_list().size() > 0) {
                    // The adapter is notified only when rows were added.
                    list.addAll(bean.getResult().getRanking_list());
                    adapter.notifyDataSetChanged();
                }
            }
        }
        // An empty or missing page is taken as the end of the data and turns load-more off; a page
        // with rows turns it back on.
        if (bean.getResult() != null && bean.getResult().getRanking_list() != null
                && bean.getResult().getRanking_list().size() > 0) {
            crowdStudyRankRecyclerView.setLoadMoreEnabled(true);
        } else {
            crowdStudyRankRecyclerView.setLoadMoreEnabled(false);
        }
        // Load-more stays off once 200 rows are held, even if the last page was full.
        if (list.size()>=200){
            crowdStudyRankRecyclerView.setLoadMoreEnabled(false);
        }

    }

    public void setWxQRCodeData(WxQRCodeResult result) {
        if (result != null) {
            if (!TextUtils.isEmpty(result.getResult().getUrl())) {
                qrCodeUrl = result.getResult().getUrl();
                // Also stored in ACache under "qrCodeUrl" so other code can read it later.
                aCache.put("qrCodeUrl", qrCodeUrl);
            }
        }
    }


    @Override
    public void onApiError(NetError error) {
        super.onApiError(error);
        // onLoadMore has already advanced the page, so a failed load-more steps it back. For
        // example, a failed request for page 3 leaves page at 2, and the next load-more asks for 3
        // again. A failure while page is 1 changes nothing.
        if (loadingMore && page > 1) {
            page--;
        }
        loadingMore = false;
    }

    @Override
    public void onDestroyView() {
        // Removes both bus subscriptions made in initEventBus.
        BusProvider.getBus().unregister(this);
        super.onDestroyView();
    }


    @Override
    public CrowdStudyPresenter newP() {
        return new CrowdStudyPresenter();
    }


    @Override
    public void onRefresh() {
        // Reset before the request so the response replaces the list and refreshes the header.
        page = 1;
        getCrowdRankingData();
        crowdStudyRankRecyclerView.completeRefresh();
    }

    @Override
    public void onLoadMore() {
        // The page is advanced before the request is built, so getCrowdRankingData sends the new
        // number; onApiError undoes this on failure.
        page++;
        loadingMore = true;
        getCrowdRankingData();
        crowdStudyRankRecyclerView.completeLoadMore();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_crowd_study;
    }

    /**
     * A non-static inner class, so it uses the fragment's context, list, crowd_id and qrCodeUrl
     * directly.
     */
    public class CrowdStudyHeaderViewHolder {
        // Gives the click bodies access to the enclosing fragment.
        private CrowdStudyFragment getOuterFragment() {
            return CrowdStudyFragment.this;
        }

        @BindView(R.id.crowd_avatar)
        GridView crowdAvatar;
        @BindView(R.id.crowd_header)
        ImageView crowdHeader;
        @BindView(R.id.crowd_name)
        TextView crowdName;
        @BindView(R.id.crowd_tag)
        TextView crowdTag;
        @BindView(R.id.crowd_together_num)
        TextView crowdTogetherNum;
        @BindView(R.id.crowd_join_code)
        TextView crowdJoinCode;
        @BindView(R.id.crowd_introduce)
        TextView crowdIntroduce;
        @BindView(R.id.crowd_rank_num)
        ImageView crowdRankNum;
        @BindView(R.id.crowd_rank_num_tv)
        TextView crowdRankNumTv;
        @BindView(R.id.crowd_rank_self_avater)
        ImageView crowdRankSelfAvatar;
        @BindView(R.id.crowd_rank_self_avater_study)
        ImageView crowdRankSelfAvatarStudy;
        @BindView(R.id.attention_recommend_wave_user)
        RippleBackground userWave;
        @BindView(R.id.crowd_rank_self_nickname)
        TextView crowdRankSelfNickname;
        @BindView(R.id.crowd_rank_days_continuous)
        TextView crowdRankDaysContinuous;
        @BindView(R.id.crowd_rank_total_days)
        TextView crowdRankTotalDays;
        @BindView(R.id.crowd_rank_self_svip)
        ImageView crowdRankSelfSvip;
        @BindView(R.id.crowd_rank_self_hour)
        TextView crowdRankSelfHour;
        @BindView(R.id.crowd_rank_self_hour_unit)
        TextView crowdRankSelfHourUnit;
        @BindView(R.id.crowd_rank_self_minute)
        TextView crowdRankSelfMinute;
        @BindView(R.id.crowd_rank_self_minute_unit)
        TextView crowdRankSelfMinuteUnit;
        @BindView(R.id.crowd_header_bg)
        ImageView crowdHeaderBg;

        /**
         * The most recently shown more-menu bubble; its items dismiss it after acting, and it is
         * replaced on each more click.
         */
        private BubbleDialog bubbleDialog;
        private View dialogView;
        /**
         * The running scale pulse on the studying avatar, kept so the next setData can cancel it
         * before starting another.
         */
        private AnimatorSet avatarPulse;

        /**
         * Field initializers run before the constructor body, so the header is inflated by the
         * time ButterKnife.bind uses it.
         */
        private View headerView = LayoutInflater.from(getActivity()).inflate(R.layout.crowd_study_header, null);


        public CrowdStudyHeaderViewHolder() {
            ButterKnife.bind(this, headerView);


            AccountManager accountManager = AccountManager.getInstance(context);
            // Filled from the local account first so the self row shows something before the
            // server data arrives.
            ImageLoader.getSingleton().displayCircleImage(context, accountManager.getAccount().getAvatar(), crowdRankSelfAvatar);
            ImageLoader.getSingleton().displayCircleImage(context, accountManager.getAccount().getAvatar(), crowdRankSelfAvatarStudy);
            crowdRankSelfNickname.setText(accountManager.getAccount().getNickname());

            crowdJoinCode.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View view) {
                    // setData writes this text as a label, a full-width colon and the number, so
                    // element 1 after splitting on that colon is the number.
                    String code = crowdJoinCode.getText().toString().split("：")[1];
                    // A value containing the dash run is not copied.
                    if (!TextUtils.isEmpty(code) && !code.contains("------")) {
                        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(context.CLIPBOARD_SERVICE);
                        ClipData clip = ClipData.newPlainText("Label", code);
                        clipboard.setPrimaryClip(clip);
                        ToastView.toast(context, "群号已复制到剪切板");
                    }
                    // Returning false leaves the long press unconsumed.
                    return false;
                }
            });
        }

        /**
         * The join point descriptor for onClick is built once per holder and reused for
         * every click.
         */
        private JoinPoint.StaticPart onClickStaticPart = null;

        {
            // Instance initializers run in textual order, so this block must stay after the
            // onClickStaticPart declaration; placed before it, the "= null" initializer would
            // overwrite the value set here.
            initStaticParts();
        }

        private void initStaticParts() {
            Factory factory = new Factory("CrowdStudyFragment.java", CrowdStudyHeaderViewHolder.class);
            // The static part names the advised method: its name, declaring class, View parameter
            // and void return. onClick reuses it for each click.
            onClickStaticPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "org.pelrinia.android.module.Crowd.Fragment.CrowdStudyFragment$CrowdStudyHeaderViewHolder", "android.view.View", "view", "", "void"), 172);
        }

        /**
         * The actual click handling. It is reached only when SingleClickAspect lets the click
         * proceed through the closure; it takes the holder explicitly.
         */
        final void onClickBody(final CrowdStudyHeaderViewHolder holder, View view, JoinPoint point) {
            // Only the two ids bound to onClick reach here; any other id falls through and does
            // nothing.
            switch (view.getId()) {
                case R.id.crowd_more_img:
                    holder.initDialog(view);
                    break;
                case R.id.crowd_rank_self_avater:
                    //跳转到个人资料页面
                    PersonalCenterActivity.show(holder.getOuterFragment().context, 1, AccountManager.getInstance(holder.getOuterFragment().context).getAccount().getUid() + "");
                    // Only logs a count; nothing is returned or displayed.
                    holder.current_study_num();
                    break;
            }
        }

        // Routes the click through SingleClickAspect so repeated taps are dropped.
        @SingleClick
        @OnClick({R.id.crowd_more_img, R.id.crowd_rank_self_avater})
        public  void onClick(View view) {
            // Click handling belongs in onClickBody, not here. This method packs holder, view and
            // JoinPoint into a closure, and onClickBody runs only if SingleClickAspect proceeds
            // with it.
            try {
                JoinPoint point = Factory.makeJP(onClickStaticPart, this, this, view);
                SingleClickAspect aspect = SingleClickAspect.aspectOf();
                Object[] state = new Object[]{this, view, point};
                aspect.aroundJoinPoint((new CrowdStudyHeaderViewHolderClickClosure(state)).linkClosureAndJoinPoint(69648));
            } catch (Throwable thrown) {
                // The generic rethrow lets any Throwable from the aspect escape unwrapped even
                // though onClick declares no checked exceptions.
                throw rethrow(thrown);
            }
        }

        /**
         * 初始化更多弹窗
         */
        private void initDialog(View view) {
            // Arrow size of the bubble in dp, converted to pixels by dpToPx below.
            float lookLength = 10;
            float lookWidth = 16;

            // Landscape uses a smaller arrow: 6 by 12 dp instead of 10 by 16.
            if (getActivity().getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                lookLength = 6;
                lookWidth = 12;
            }

            // The menu layout is inflated anew on each click, so its item listeners always refer
            // to the dialog built by this call.
            dialogView = LayoutInflater.from(context).inflate(R.layout.dialog_crowd_more, null);
            LinearLayout crowdDataOutLl = (LinearLayout) dialogView.findViewById(R.id.crowd_data_out_ll);

            crowdDataOutLl.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (bubbleDialog != null) {
                        // The download dialog is opened before the bubble is dismissed.
                        downLoadRecordData();
                        bubbleDialog.dismiss();
                    }
                }
            });

            LinearLayout crowdReportLl = (LinearLayout) dialogView.findViewById(R.id.crowd_report_ll);
            crowdReportLl.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (bubbleDialog != null) {
                        ReportActivity.show(context, AccountManager.getInstance(context).getAccount().getUid() + "", "6", crowd_id);
                        bubbleDialog.dismiss();
                    }
                }
            });

            // The previous bubble's views are removed before the field is replaced with a new
            // dialog.
            if (bubbleDialog != null) {
                bubbleDialog.removeAllViews();
            }
            BubbleLayout layout = new BubbleLayout(context);
            layout.setLookPosition(10);
            layout.setLookLength(dpToPx(lookLength));
            layout.setLookWidth(dpToPx(lookWidth));
            layout.setBubblePadding(0);


            // Anchored to the clicked view and shown below it.
            bubbleDialog = new BubbleDialog(context)
                    .addContentView(dialogView)
                    .setClickedView(view)
                    .setBubbleLayout(layout)
                    .setPosition(BubbleDialog.Position.BOTTOM)
                    .setThroughEvent(false, true);
            bubbleDialog.show();
        }

        /**
         * 下载学习资料
         */
        private void downLoadRecordData() {
            // qrCodeUrl is still null here if the QR code request has not produced a URL.
            new DownLoadDataBookDialog(context, qrCodeUrl).showDialog();
        }

        public int dpToPx(float dp) {
            final float scale = context.getApplicationContext().getResources().getDisplayMetrics().density;
            // Rounds to the nearest pixel. For example, 10 dp at density 2.75 gives 27.5 + 0.5 =
            // 28.0, which becomes 28.
            return (int) (dp * scale + 0.5f);
        }

        /**
         * Each field is applied only when the message carries a non-empty value, so omitted fields
         * keep their current text.
         */
        public void updateCrowdInfo(UpdateCrowdInfoMsg msg){
            // A single crowd avatar replaces the member-avatar grid.
            if (!TextUtils.isEmpty(msg.getCrowd_avatar())){
                crowdHeader.setVisibility(View.VISIBLE);
                crowdAvatar.setVisibility(View.GONE);
                ImageLoader.getSingleton().displayCircleImage(context, msg.getCrowd_avatar(), crowdHeader);
            }

            if (!TextUtils.isEmpty(msg.getCrowd_name())){
                crowdName.setText(msg.getCrowd_name());
            }

            if (!TextUtils.isEmpty(msg.getCrowd_introduce())) {
                RelativeLayout.LayoutParams headerLayoutParams = (RelativeLayout.LayoutParams) crowdHeaderBg.getLayoutParams();
                // Longer introductions get a taller header background. For example, a 60-character
                // text falls in the 50–69 band and gets dp_170, while text under 24 characters
                // gets dp_130.
                if (msg.getCrowd_introduce().length() >= 70) {
                    headerLayoutParams.height = (int) context.getResources().getDimension(R.dimen.dp_190);
                } else if (msg.getCrowd_introduce().length() >= 50) {
                    headerLayoutParams.height = (int) context.getResources().getDimension(R.dimen.dp_170);
                } else if (msg.getCrowd_introduce().length() >= 24) {
                    headerLayoutParams.height = (int) context.getResources().getDimension(R.dimen.dp_150);

                } else {
                    headerLayoutParams.height = (int) context.getResources().getDimension(R.dimen.dp_130);
                }
                crowdHeaderBg.setLayoutParams(headerLayoutParams);
                crowdIntroduce.setText("群介绍：" + msg.getCrowd_introduce());
            }
        }

        /**
         * The caller guarantees getResult() is non-null. The crowd_info branch reads getUser()
         * only when it is non-null.
         */
        public void setData(TodayCrowdRankingBean bean) {
            // Without crowd_info the crowd part of the header is left untouched, but the user
            // section below still updates.
            if (bean.getResult().getCrowd_info() != null) {
                if (bean.getResult().getUser() != null) {
                    // Called for its effect on the hour and minute views; the returned text is not
                    // used. The minutes are cast to int first.
                    getTimeStr((int) bean.getResult().getUser().getMinutes());
                }

                if (!TextUtils.isEmpty(bean.getResult().getCrowd_info().getCrowds_avatar())) {
                    crowdHeader.setVisibility(View.VISIBLE);
                    crowdAvatar.setVisibility(View.GONE);
                    ImageLoader.getSingleton().displayCircleImage(context, bean.getResult().getCrowd_info().getCrowds_avatar(), crowdHeader);
                } else {
                    // Used only when the crowd has no avatar of its own, to show member avatars as
                    // a grid.
                    GridImageViewAdapter<String> adapter = new GridImageViewAdapter<String>() {
                        @Override
                        protected void onDisplayImage(Context context, ImageView imageView, String s) {
                            ImageLoader.getSingleton().displayCircleImage(context, s, imageView);
                        }
                    };
                    if (bean.getResult().getCrowd_info().getGet_member_avatar() != null) {
                        if (bean.getResult().getCrowd_info().getGet_member_avatar().size() > 0) {
                            crowdHeader.setVisibility(View.GONE);
                            crowdAvatar.setVisibility(View.VISIBLE);
                            crowdAvatar.setAdapter(adapter);
                            List<String> datalist = new ArrayList<>();
                            // The grid shows at most 9 avatars; 12 members give 9 and 4 members
                            // give 4.
                            int size = Math.min(bean.getResult().getCrowd_info().getGet_member_avatar().size(), 9);
                            for (int i = 0; i < size; i++) {
                                datalist.add(bean.getResult().getCrowd_info().getGet_member_avatar().get(i).getAvatar());
                            }
                            crowdAvatar.setImagesData(datalist);
                        }
                    }
                }

                if (!TextUtils.isEmpty(bean.getResult().getCrowd_info().getName())) {
                    crowdName.setText(bean.getResult().getCrowd_info().getName());
                }
                // The long-press copy handler splits on this full-width colon to recover the
                // number.
                crowdJoinCode.setText(" 群号：" + bean.getResult().getCrowd_info().getCrowd_number());
                // Shows the current and maximum member counts, such as "8/50".
                crowdTag.setText(bean.getResult().getCrowd_info().getNow_count() + "/" + bean.getResult().getCrowd_info().getMax_count());
                crowdTogetherNum.setText(bean.getResult().getCrowd_info().getToday_study_num() + "人正在学习");
                if (!TextUtils.isEmpty(bean.getResult().getCrowd_info().getIntroduce())) {
                    RelativeLayout.LayoutParams headerLayoutParams = (RelativeLayout.LayoutParams) crowdHeaderBg.getLayoutParams();
                    if (bean.getResult().getCrowd_info().getIntroduce().length() >= 70) {
                        headerLayoutParams.height = (int) context.getResources().getDimension(R.dimen.dp_190);
                    } else if (bean.getResult().getCrowd_info().getIntroduce().length() >= 50) {
                        headerLayoutParams.height = (int) context.getResources().getDimension(R.dimen.dp_170);
                    } else if (bean.getResult().getCrowd_info().getIntroduce().length() >= 24) {
                        headerLayoutParams.height = (int) context.getResources().getDimension(R.dimen.dp_150);

                    } else {
                        headerLayoutParams.height = (int) context.getResources().getDimension(R.dimen.dp_130);
                    }
                    crowdHeaderBg.setLayoutParams(headerLayoutParams);
                    crowdIntroduce.setText("群介绍：" + bean.getResult().getCrowd_info().getIntroduce());
                }
            }

            // Without user data, the self row keeps what the constructor filled in from the
            // account.
            if (bean.getResult().getUser() != null) {
                if (bean.getResult().getUser().getUnderway_study() != null) {
                    // Types 2 and 3 count as studying now; any other type shows the plain avatar.
                    if (bean.getResult().getUser().getUnderway_study().getStudy_type() == 2 || bean.getResult().getUser().getUnderway_study().getStudy_type() == 3) {//正在专注
                        // The listener captures this bean, so later clicks use the study data from
                        // this response until a newer studying response replaces it.
                        crowdRankSelfAvatarStudy.setOnClickListener(new StudyAvatarClickListener(this, bean));
                        crowdRankSelfAvatar.setVisibility(View.GONE);
                        crowdRankSelfAvatarStudy.setVisibility(View.VISIBLE);
                        userWave.setVisibility(View.VISIBLE);
                        userWave.startRippleAnimation();

                        // Cancelling first keeps repeated setData calls from stacking pulses on
                        // the same view.
                        stopAvatarPulse();
                        final AnimatorSet animatorSet = new AnimatorSet();
                        // Each axis scales 1.0 to 0.9 and back over 1.5 seconds; a repeat count of
                        // -1 repeats without end until stopAvatarPulse cancels the set.
                        ObjectAnimator animator = ObjectAnimator.ofFloat(crowdRankSelfAvatarStudy, "scaleX", 1.0F, 0.9F, 1.0F);
                        ObjectAnimator animator2 = ObjectAnimator.ofFloat(crowdRankSelfAvatarStudy, "scaleY", 1.0F, 0.9F, 1.0F);
                        animator.setRepeatCount(-1);
                        animator2.setRepeatCount(-1);
                        animatorSet.setDuration(1500L);
                        animatorSet.play(animator).with(animator2);
                        animatorSet.start();
                        avatarPulse = animatorSet;
                    } else {
                        crowdRankSelfAvatar.setVisibility(View.VISIBLE);
                        crowdRankSelfAvatarStudy.setVisibility(View.GONE);
                        userWave.setVisibility(View.GONE);
                        userWave.stopRippleAnimation();
                        stopAvatarPulse();
                    }
                } else {
                    crowdRankSelfAvatar.setVisibility(View.VISIBLE);
                    crowdRankSelfAvatarStudy.setVisibility(View.GONE);
                    userWave.setVisibility(View.GONE);
                    userWave.stopRippleAnimation();
                    stopAvatarPulse();
                }
                if (!TextUtils.isEmpty(bean.getResult().getUser().getAvatar())) {
                    ImageLoader.getSingleton().displayCircleImage(context, bean.getResult().getUser().getAvatar(), crowdRankSelfAvatar);
                    ImageLoader.getSingleton().displayCircleImage(context, bean.getResult().getUser().getAvatar(), crowdRankSelfAvatarStudy);
                }
                if (!TextUtils.isEmpty(bean.getResult().getUser().getNickname())) {
                    crowdRankSelfNickname.setText(bean.getResult().getUser().getNickname());
                }
                crowdRankDaysContinuous.setText("今日专注" + bean.getResult().getUser().getToday_timing() + "次");
                crowdRankTotalDays.setText("累计专注" + bean.getResult().getUser().getTotal_timing() + "次");
                // Ranks 1 to 3 use medal images; any other rank, including 0, is shown as a
                // number.
                if (bean.getResult().getUser().getRank() == 1) {
                    crowdRankNum.setVisibility(View.VISIBLE);
                    crowdRankNumTv.setVisibility(View.GONE);
                    crowdRankNum.setImageResource(R.drawable.study_rank_one);
                } else if (bean.getResult().getUser().getRank() == 2) {
                    crowdRankNum.setVisibility(View.VISIBLE);
                    crowdRankNumTv.setVisibility(View.GONE);
                    crowdRankNum.setImageResource(R.drawable.study_rank_two);
                } else if (bean.getResult().getUser().getRank() == 3) {
                    crowdRankNum.setVisibility(View.VISIBLE);
                    crowdRankNumTv.setVisibility(View.GONE);
                    crowdRankNum.setImageResource(R.drawable.study_rank_three);
                } else {
                    crowdRankNum.setVisibility(View.GONE);
                    crowdRankNumTv.setVisibility(View.VISIBLE);
                    crowdRankNumTv.setText(bean.getResult().getUser().getRank() + "");
                }
                // An svip flag takes precedence over vip; only one badge is shown.
                if (bean.getResult().getUser().getIs_svip() == 1) {//svip
                    crowdRankSelfSvip.setImageResource(R.drawable.user_svip_icon);
                    crowdRankSelfSvip.setVisibility(View.VISIBLE);
                } else if (bean.getResult().getUser().getIs_vip() == 1) {
                    crowdRankSelfSvip.setImageResource(R.drawable.user_vip_icon);
                    crowdRankSelfSvip.setVisibility(View.VISIBLE);
                } else {
                    crowdRankSelfSvip.setVisibility(View.GONE);
                }

            }

        }

        // Opens the room of the user's current study; clicks go through SingleClickAspect.
        class StudyAvatarClickListener implements View.OnClickListener {
            /**
             * Built once per listener and used for every click on the studying avatar.
             */
            private JoinPoint.StaticPart onClickStaticPart = null;
            /**
             * The holder gives this listener the fragment context and the study counter.
             */
            final CrowdStudyHeaderViewHolder holder;
            /**
             * Snapshot of the response this listener was created for; onClickBody reads the study
             * type and room from it.
             */
            final TodayCrowdRankingBean data;

            {
                // Must stay after the onClickStaticPart declaration for the same initializer-order
                // reason as in the holder.
                initStaticParts();
            }

            private void initStaticParts() {
                Factory factory = new Factory("CrowdStudyFragment.java", StudyAvatarClickListener.class);
                onClickStaticPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "org.pelrinia.android.module.Crowd.Fragment.CrowdStudyFragment$CrowdStudyHeaderViewHolder$StudyAvatarClickListener", "android.view.View", "v", "", "void"), 338);
            }

            StudyAvatarClickListener(CrowdStudyHeaderViewHolder holder, TodayCrowdRankingBean data) {
                this.holder = holder;
                this.data = data;
            }

            final void onClickBody(StudyAvatarClickListener listener, View view, JoinPoint point) {
                // The listener is installed only for study types 2 and 3, so the else branch
                // handles type 2.
                if (listener.data.getResult().getUser().getUnderway_study().getStudy_type() == 3) {
                    RoomLiveActivity.show(listener.holder.getOuterFragment().context, listener.data.getResult().getUser().getUnderway_study().getRoom_id() + "");
                } else {
                    TimingRoomActivity.show(listener.holder.getOuterFragment().context, listener.data.getResult().getUser().getUnderway_study().getRoom_id());
                }
                listener.holder.current_study_num();
            }

            @Override
            @SingleClick
            public void onClick(View v) {
                try {
                    // Goes through the same aspect-and-closure route as the holder's onClick; the
                    // visible action lives in onClickBody.
                    JoinPoint point = Factory.makeJP(onClickStaticPart, this, this, v);
                    SingleClickAspect aspect = SingleClickAspect.aspectOf();
                    Object[] state = new Object[]{this, v, point};
                    aspect.aroundJoinPoint((new StudyAvatarClickClosure(state)).linkClosureAndJoinPoint(69648));
                } catch (Throwable thrown) {
                    throw rethrow(thrown);
                }
            }

            /**
             * Throws the given Throwable unchanged; the declared return type only lets callers
             * write "throw rethrow(...)".
             */
            private <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
                throw (T) thrown;
            }
        }

        /**
         * Calling this when no pulse is running does nothing; afterwards avatarPulse is null.
         */
        private void stopAvatarPulse() {
            if (avatarPulse != null) {
                avatarPulse.cancel();
                avatarPulse = null;
            }
        }

        //统计正在学习的数量
        final void current_study_num(){
            // Counts rows whose member has a study under way and writes the count to the log only.
            if (list!=null){
                if (list.size()>0){
                    int studying_num=0;
                    for (int i = 0; i < list.size(); i++) {
                        if (list.get(i).getUnderway_study()!=null){
                            studying_num++;
                        }
                    }
                    Log.e("xxxxxxxxxxxx", "setData: "+studying_num );
                }
            }
        }

        /**
         * 显示学习时长并返回时长文字
         */
        public String getTimeStr(int time) {
            // time is in minutes. For 125 it computes 7500 seconds, giving hourStr "2" and
            // minuteStr "5", and returns "2-5"; for 30 it returns "30".
            SpannableStringBuilder spannableString = new SpannableStringBuilder();
            String hourStr = "";
            String minuteStr = "";
            DecimalFormat df = new DecimalFormat("0");
            // Integer division throughout; time*60 is int arithmetic and stays exact only up to
            // 35,791,394 minutes.
            hourStr = df.format(time * 60 / 3600);
            df = new DecimalFormat("0");
            minuteStr = df.format((time * 60 % 3600) / 60);
            if (time > 0) {
                if (time * 60 >= 3600) {
                    int hour = Integer.parseInt(hourStr);
                    // Above 999 hours the minutes are hidden and only hours are shown.
                    if (hour > 999) {
                        if (hour > 9999) {
                            // From 10000 hours the value is shown in units of ten thousand; 12345
                            // hours becomes "1.2" with unit "W".
                            hourStr = div(hour, 10000);
                            spannableString.append(hourStr);
                            spannableString.append("W");
                            crowdRankSelfHour.setVisibility(View.VISIBLE);
                            crowdRankSelfHourUnit.setVisibility(View.VISIBLE);

                            crowdRankSelfMinute.setVisibility(View.GONE);
                            crowdRankSelfMinuteUnit.setVisibility(View.GONE);

                            crowdRankSelfHour.setText(hourStr);
                            crowdRankSelfHourUnit.setText("W");
                            return hourStr + "W";
                        }

                        spannableString.append(hourStr);
                        spannableString.append("小时");
                        crowdRankSelfHour.setVisibility(View.VISIBLE);
                        crowdRankSelfHourUnit.setVisibility(View.VISIBLE);

                        crowdRankSelfMinute.setVisibility(View.GONE);
                        crowdRankSelfMinuteUnit.setVisibility(View.GONE);

                        crowdRankSelfHour.setText(hourStr);
                        crowdRankSelfHourUnit.setText("小时");

                        return hourStr;
                    } else {
                        // A whole number of hours, such as 120 minutes, shows only the hour views
                        // and returns "2".
                        if (minuteStr.equals("0")) {
                            spannableString.append(hourStr);
                            spannableString.append("分钟");
                            crowdRankSelfHour.setVisibility(View.VISIBLE);
                            crowdRankSelfHourUnit.setVisibility(View.VISIBLE);

                            crowdRankSelfMinute.setVisibility(View.GONE);
                            crowdRankSelfMinuteUnit.setVisibility(View.GONE);

                            crowdRankSelfHour.setText(hourStr);
                            crowdRankSelfHourUnit.setText("小时");

                            return hourStr;
                        }
                        spannableString.append(hourStr);
                        spannableString.append("小时");
                        spannableString.append(minuteStr);
                        spannableString.append("分钟");

                        crowdRankSelfHour.setVisibility(View.VISIBLE);
                        crowdRankSelfHourUnit.setVisibility(View.VISIBLE);
                        crowdRankSelfMinute.setVisibility(View.VISIBLE);
                        crowdRankSelfMinuteUnit.setVisibility(View.VISIBLE);

                        crowdRankSelfHour.setText(hourStr);
                        crowdRankSelfHourUnit.setText("小时");
                        crowdRankSelfMinute.setText(minuteStr);

                        // Both hour and minute views are shown; the return value joins them with a
                        // dash.
                        return hourStr + "-" + minuteStr;

                    }
                } else {
                    // Under one hour only the minute views are shown.
                    spannableString.append(minuteStr);
                    spannableString.append("分钟");

                    crowdRankSelfHour.setVisibility(View.GONE);
                    crowdRankSelfHourUnit.setVisibility(View.GONE);
                    crowdRankSelfMinute.setVisibility(View.VISIBLE);
                    crowdRankSelfMinuteUnit.setVisibility(View.VISIBLE);

                    crowdRankSelfMinute.setText(minuteStr);

                    return minuteStr;
                }
            } else {
                // Zero or negative time always shows "0" minutes.
                spannableString.append(minuteStr);
                spannableString.append("分钟");

                crowdRankSelfHour.setVisibility(View.GONE);
                crowdRankSelfHourUnit.setVisibility(View.GONE);
                crowdRankSelfMinute.setVisibility(View.VISIBLE);
                crowdRankSelfMinuteUnit.setVisibility(View.VISIBLE);

                crowdRankSelfMinute.setText("0");
                return "0";
            }

        }

        /**
         * Divides with one decimal place, rounding toward zero: 12345 / 10000 gives 1.2.
         */
        public String div(double a, double b) {
            BigDecimal b1 = new BigDecimal(Double.toString(a));
            BigDecimal b2 = new BigDecimal(Double.toString(b));
            double v = b1.divide(b2, 1, BigDecimal.ROUND_DOWN).doubleValue();
            // Results of exactly 1, 10, 100 or 1000 are printed without ".0"; 10000 / 10000
            // returns "1".
            boolean flag = v == 1 || v == 10 || v == 100 || v == 1000;
            if (flag) {
                int v1 = Double.valueOf(v).intValue();
                return v1 + "";
            }
            return v + "";
        }

        /**
         * Same unchecked rethrow as in StudyAvatarClickListener, used by the holder's onClick.
         */
        private <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
            throw (T) thrown;
        }
    }


}
