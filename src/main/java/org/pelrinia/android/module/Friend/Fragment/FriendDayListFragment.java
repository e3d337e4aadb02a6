/*
 * Shows one friends' study ranking as a paged list under a header card that describes the
 * signed-in user's own rank. initData reads the ranking kind from the fragment arguments, builds
 * the header, adapter and list, then asks the presenter for page 1. The presenter answers through
 * setData or onApiError. Pull-to-refresh and load-more move the shared page counter and the isLoad
 * gate, and getData checks that gate before each request. The list holds at most 100 rows, and
 * after that load-more stays off until the next refresh.
 */
package org.pelrinia.android.module.Friend.Fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.nex3z.flowlayout.FlowLayout;
import com.superrecycleview.superlibrary.recycleview.SuperRecyclerView;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.pelrinia.android.Base.XFragment;
import org.pelrinia.android.R;
import org.pelrinia.android.module.Friend.Adapter.FriendRankAdapter;
import org.pelrinia.android.module.Friend.Model.DayAtteRankListBean;
import org.pelrinia.android.module.Friend.Model.DayAtteRankResult;
import org.pelrinia.android.module.Friend.Model.DayAtteResultBean;
import org.pelrinia.android.module.Friend.Presenter.FriendDayListPresenter;
import org.pelrinia.android.module.User.Activity.PersonalCenterActivity;
import org.melrodor.mvp.Account.AccountManager;
import org.melrodor.mvp.imageloader.ImageLoader;
import org.melrodor.mvp.net.NetError;

public class FriendDayListFragment extends XFragment<FriendDayListPresenter> implements SuperRecyclerView.LoadingListener {


    @BindView(R.id.friend_study_rank_recyclerview)
    SuperRecyclerView friendStudyRankRecyclerView;

    private FriendRankAdapter adapter;
    /**
     * Rows handed to the adapter in initView. setData adds to this same list and then only calls
     * notifyDataSetChanged.
     */
    private List<DayAtteRankListBean> list;
    private FriendDayListViewHolder viewHolder;

    private int type;//专注时间 1 日排行   2 周排行  3 月排行   4 季度   5 年度    6 连续专注
    /**
     * 1-based page to ask for next. Refresh resets it to 1, load-more raises it, and a failed
     * load-more lowers it again.
     */
    private int page = 1;
    private DecimalFormat decimalFormat;
    /**
     * Gate for getData. It is cleared once 100 rows are held and set again only by onRefresh.
     */
    private boolean isLoad = true;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_friend_day_list;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        decimalFormat = new DecimalFormat("0.0");
        // The holder is built before initView because initView adds its header view to the
        // adapter.
        viewHolder = new FriendDayListViewHolder();
        list = new ArrayList<>();
        // getArguments must be non-null here. A missing "type" key reads as 0, which matches no
        // branch in getData, so no request would be sent.
        type = getArguments().getInt("type");
        initView();
        getData();
    }

    private void initView() {

        adapter = new FriendRankAdapter(context, list);
        // The header card is the adapter's header, so it sits above the friend rows.
        adapter.addHeaderView(viewHolder.headerView);
        // The continuous ranking (6) uses adapter type 1, and every time-based ranking uses type
        // 0.
        if (type == 6) {
            adapter.setType(1);
        } else {
            adapter.setType(0);
        }
        friendStudyRankRecyclerView.setAdapter(adapter);
        friendStudyRankRecyclerView.setLayoutManager(new LinearLayoutManager(context));
        friendStudyRankRecyclerView.setLoadMoreEnabled(true);
        friendStudyRankRecyclerView.setRefreshEnabled(true);
        friendStudyRankRecyclerView.setLoadingListener(this);
    }

    public void getData() {
        if (isLoad) {
            Map<String, String> map = new HashMap<>();
            // Each request carries the signed-in account's uid, the current page and a page size
            // of 20.
            map.put("uid", AccountManager.getInstance(context).getAccount().getUid() + "");
            map.put("page", page + "");
            map.put("limit", "20");
            // Each type picks its own presenter call. A type outside 1 to 6 sends nothing, so
            // setData is never reached.
            if (type == 1) {
                getP().getFriendDayAtteRank(context, map);
            } else if (type == 2) {
                getP().getFriendWeekAtteRank(context, map);
            } else if (type == 3) {
                getP().getFriendMonthAtteRank(context, map);
            } else if (type == 4) {
                getP().getFriendQuarterAtteRank(context, map);
            } else if (type == 5) {
                getP().getFriendYearAtteRank(context, map);
            } else if (type == 6) {
                getP().getFriendContinuousAtteRank(context, map);
            }
        }
    }

    public void setData(DayAtteRankResult result) {
        // Page 1 is the first load or a refresh. It drops old rows and re-enables load-more, which
        // the cap or an empty page may have turned off.
        if (page == 1) {
            friendStudyRankRecyclerView.setLoadMoreEnabled(true);
            if (!list.isEmpty()) {
                list.clear();
            }
        }
        // A null result changes neither the rows nor the header, but the spinners below still
        // stop.
        if (result.getResult() != null) {
            if (page == 1) {
                // The header is redrawn only from page 1, so load-more answers leave it as it is.
                viewHolder.setDta(result.getResult());
            }
            if (result.getResult().getList() != null && result.getResult().getList().size() > 0) {
                for (DayAtteRankListBean info : result.getResult().getList()) {
                    // Cap of 100 rows. At 20 rows a page, pages 1 to 5 fill it exactly. The first
                    // row of page 6 trips this check, which turns load-more off and clears isLoad,
                    // and the rest of that page is dropped.
                    if (list.size() >= 100) {
                        friendStudyRankRecyclerView.setLoadMoreEnabled(false);
                        isLoad = false;
                        break;
                    }
                    list.add(info);
                }
                adapter.notifyDataSetChanged();
            } else {
                // An empty page means there are no more rows, so load-more is turned off until a
                // refresh turns it back on.
                friendStudyRankRecyclerView.setLoadMoreEnabled(false);
            }
        }
        // Both spinners are stopped whatever the answer, since this one handler serves both
        // refresh and load-more.
        friendStudyRankRecyclerView.completeLoadMore();
        friendStudyRankRecyclerView.completeRefresh();

    }

    /**
     * A failure leaves the rows as they are, steps a load-more page back so it is asked for again,
     * and stops both spinners.
     */
    @Override
    public void onApiError(NetError error) {
        super.onApiError(error);
        // Page 1 is never lowered, so a failed refresh simply asks for page 1 again.
        if (page > 1) {
            page -= 1;
        }
        friendStudyRankRecyclerView.completeLoadMore();
        friendStudyRankRecyclerView.completeRefresh();
    }

    @Override
    public FriendDayListPresenter newP() {
        return new FriendDayListPresenter();
    }

    @Override
    public void onRefresh() {
        // Refresh starts over from page 1 and reopens the gate, so it sends a request even after
        // the cap. setData then clears the old rows.
        page = 1;
        isLoad = true;
        getData();
    }

    @Override
    public void onLoadMore() {
        // The counter rises even when the gate is closed. onRefresh resets it before any new
        // request goes out.
        page += 1;
        if (isLoad) {
            getData();
        } else {
            // Past the cap no request goes out, so the spinner is stopped here and load-more is
            // kept off.
            friendStudyRankRecyclerView.completeLoadMore();
            friendStudyRankRecyclerView.setLoadMoreEnabled(false);
        }

    }


    /**
     * Header card for the signed-in user's own rank, time and tags. As an inner class it uses the
     * fragment's context and type, so it must be built only once the context is available, as
     * initData does.
     */
    public class FriendDayListViewHolder {

        @BindView(R.id.friend_rank_img)
        ImageView friendRankImg;
        @BindView(R.id.friend_rank_tv)
        TextView friendRankTv;
        @BindView(R.id.friend_rank_avatar)
        ImageView friendRankAvatar;
        @BindView(R.id.friend_rank_nickname)
        TextView friendRankNickname;
        @BindView(R.id.friend_rank_time)
        TextView friendRankTime;
        @BindView(R.id.friend_rank_time_unit)
        TextView friendRankTimeUnit;
        @BindView(R.id.friend_rank_minute)
        TextView friendRankMinute;
        @BindView(R.id.friend_rank_minute_unit)
        TextView friendRankMinuteUnit;
        @BindView(R.id.friend_target_flow)
        FlowLayout friendTargetFlow;
        /**
         * Root of the inflated header. The adapter shows this view as its header row.
         */
        private View headerView;

        public FriendDayListViewHolder() {
            // Inflated with no parent so the adapter can attach it later. ButterKnife then fills
            // the fields above from it.
            headerView = LayoutInflater.from(context).inflate(R.layout.friends_day_header, null);
            ButterKnife.bind(this, headerView);
        }

        public void setDta(DayAtteResultBean dta) {
            // Ranks 1 to 3 show a medal image. Any rank below 1 (such as 0) shows "--" as text,
            // ranks 4 to 100 show the number, and 101 and above show "--". For example, rank 2
            // shows the second medal and rank 57 shows "57".
            if (dta.getSelf_num() < 4) {
                friendRankImg.setVisibility(View.VISIBLE);
                friendRankTv.setVisibility(View.GONE);
                if (dta.getSelf_num() == 1) {
                    friendRankImg.setImageResource(R.drawable.study_rank_one);
                } else if (dta.getSelf_num() == 2) {
                    friendRankImg.setImageResource(R.drawable.study_rank_two);
                } else if (dta.getSelf_num() == 3) {
                    friendRankImg.setImageResource(R.drawable.study_rank_three);
                } else {
                    friendRankImg.setVisibility(View.GONE);
                    friendRankTv.setVisibility(View.VISIBLE);
                    friendRankTv.setText("--");
                }

            } else {
                friendRankImg.setVisibility(View.GONE);
                friendRankTv.setVisibility(View.VISIBLE);
                if (dta.getSelf_num() < 101) {
                    friendRankTv.setText(dta.getSelf_num() + "");
                } else {
                    friendRankTv.setText("--");
                }
            }

            if (dta.getSelf_info() != null) {
                // Nickname and avatar change only when the new value is non-empty, so an empty
                // value leaves what the header showed before.
                if (!TextUtils.isEmpty(dta.getSelf_info().getNickname())) {
                    friendRankNickname.setText(dta.getSelf_info().getNickname());
                }
                if (!TextUtils.isEmpty(dta.getSelf_info().getAvatar())) {
                    ImageLoader.getSingleton().displayCircleImage(context, dta.getSelf_info().getAvatar(), friendRankAvatar);
                }
                // The avatar opens the personal centre for the signed-in account's uid, not for
                // any uid taken from self_info.
                friendRankAvatar.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        PersonalCenterActivity.show(context, 1, AccountManager.getInstance(context).getAccount().getUid() + "");
                    }
                });
                // The continuous ranking shows a whole number of days with the day unit. The other
                // rankings pass study minutes to getTimeStr, which also decides which time views
                // are visible.
                if (type == 6) {
                    friendRankTime.setText(dta.getSelf_info().getContinuous_day() + "");
                    friendRankTimeUnit.setText("天");
                } else {
                    getTimeStr((int) dta.getSelf_info().getStudy_minute());
                }

                // Tags are rebuilt from scratch on every call, so repeated refreshes do not stack
                // chips.
                friendTargetFlow.removeAllViews();

                // Sex 0 adds no chip. Values 1 and 2 pick an icon, and any other value adds a chip
                // with no icon.
                if (dta.getSelf_info().getSex() != 0) {
                    LinearLayout linearLayout = new LinearLayout(context);
                    linearLayout.setOrientation(LinearLayout.HORIZONTAL);
                    linearLayout.setGravity(Gravity.CENTER);
                    linearLayout.setBackgroundResource(R.drawable.shape_white_8dp);
                    LinearLayout.LayoutParams llParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, (int) context.getResources().getDimension(R.dimen.dp_16));
                    llParams.rightMargin = (int) context.getResources().getDimension(R.dimen.dp_5);
                    linearLayout.setLayoutParams(llParams);
                    ImageView imageView = new ImageView(context);
                    if (dta.getSelf_info().getSex() == 1) {
                        imageView.setBackgroundResource(R.drawable.my_center_man);
                    } else if (dta.getSelf_info().getSex() == 2) {
                        imageView.setBackgroundResource(R.drawable.my_center_women);
                    }
                    LinearLayout.LayoutParams ivParams = new LinearLayout.LayoutParams((int) context.getResources().getDimension(R.dimen.dp_10_5), (int) context.getResources().getDimension(R.dimen.dp_10_5));
                    ivParams.leftMargin = (int) context.getResources().getDimension(R.dimen.dp_5);
                    ivParams.rightMargin = (int) context.getResources().getDimension(R.dimen.dp_5);
                    imageView.setLayoutParams(ivParams);
                    linearLayout.addView(imageView);
                    friendTargetFlow.addView(linearLayout);
                    // This method only ever makes the flow layout visible, and it does so only
                    // when it adds a chip.
                    friendTargetFlow.setVisibility(View.VISIBLE);
                }

                // A non-empty identity becomes a text chip placed after the sex chip.
                if (!TextUtils.isEmpty(dta.getSelf_info().getIdentity())) {
                    LinearLayout linearLayout = new LinearLayout(context);
                    linearLayout.setOrientation(LinearLayout.HORIZONTAL);
                    linearLayout.setGravity(Gravity.CENTER);
                    linearLayout.setBackgroundResource(R.drawable.shape_white_8dp);
                    LinearLayout.LayoutParams llParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, (int) context.getResources().getDimension(R.dimen.dp_16));
                    llParams.rightMargin = (int) context.getResources().getDimension(R.dimen.dp_5);
                    linearLayout.setLayoutParams(llParams);
                    TextView target = new TextView(context);
                    target.setText(dta.getSelf_info().getIdentity());
                    target.setTextColor(Color.parseColor("#1F1F1F"));
                    target.setTextSize(10);
                    LinearLayout.LayoutParams tvParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    tvParams.leftMargin = (int) context.getResources().getDimension(R.dimen.dp_8_5);
                    tvParams.rightMargin = (int) context.getResources().getDimension(R.dimen.dp_8_5);
                    target.setLayoutParams(tvParams);
                    linearLayout.addView(target);
                    friendTargetFlow.addView(linearLayout);
                    friendTargetFlow.setVisibility(View.VISIBLE);

                }

                if (dta.getSelf_info().getTarget() != null && dta.getSelf_info().getTarget().size() > 0) {
                    // At most the first three targets become chips. For example, five targets give
                    // three chips.
                    int size = Math.min(dta.getSelf_info().getTarget().size(), 3);
                    for (int i = 0; i < size; i++) {
                        LinearLayout linearLayout = new LinearLayout(context);
                        linearLayout.setOrientation(LinearLayout.HORIZONTAL);
                        linearLayout.setGravity(Gravity.CENTER);
                        linearLayout.setBackgroundResource(R.drawable.shape_white_8dp);
                        LinearLayout.LayoutParams llParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, (int) context.getResources().getDimension(R.dimen.dp_16));
                        llParams.rightMargin = (int) context.getResources().getDimension(R.dimen.dp_5);
                        linearLayout.setLayoutParams(llParams);
                        TextView target = new TextView(context);
                        target.setText(dta.getSelf_info().getTarget().get(i).getName());
                        target.setTextColor(Color.parseColor("#1F1F1F"));
                        target.setTextSize(10);
                        LinearLayout.LayoutParams tvParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                        tvParams.leftMargin = (int) context.getResources().getDimension(R.dimen.dp_8_5);
                        tvParams.rightMargin = (int) context.getResources().getDimension(R.dimen.dp_8_5);
                        target.setLayoutParams(tvParams);
                        linearLayout.addView(target);
                        friendTargetFlow.addView(linearLayout);
                    }
                    friendTargetFlow.setVisibility(View.VISIBLE);
                }
            }
        }

        /**
         * Multiplies its argument by 60 to get seconds, then takes whole hours and leftover
         * minutes from that. For example, 90 gives 5400 seconds, which is 1 hour and 30 minutes,
         * so both the hour and minute views show, with 1 and 30. It sets the text and visibility
         * of the four time views and returns a short text built from the same parts.
         */
        public String getTimeStr(int seconds) {
            String hour, minute = "";
            DecimalFormat decimalFormat = new DecimalFormat("0");
            // Integer division, so the hour count is rounded down to whole hours. For example, 150
            // gives 9000 / 3600 = 2.
            String hourStr = decimalFormat.format(seconds * 60 / 3600); // 时
            if (seconds > 0) {
                // Minutes left over after whole hours. For example, 150 gives 9000 % 3600 = 1800,
                // then 1800 / 60 = 30.
                String minuteStr = decimalFormat.format(seconds * 60 % 3600 / 60); // 分
                // At least one hour: the hour view shows and the minute views are hidden unless
                // the branch below turns them on.
                if (seconds * 60 >= 3600) {
                    friendRankTime.setVisibility(View.VISIBLE);
                    friendRankTimeUnit.setVisibility(View.VISIBLE);
                    friendRankMinute.setVisibility(View.GONE);
                    friendRankMinuteUnit.setVisibility(View.GONE);


                    int hours = Integer.parseInt(hourStr);
                    // From 1000 to 9999 hours, the hour count shows alone. Above 9999 it is shown
                    // in units of 10000 with the "W" suffix. For example, 12345 hours gives
                    // div(12345, 10000) = "1.2".
                    if (hours > 999) {
                        if (hours > 9999) {
                            hour = div(hours, 10000);
                            friendRankTime.setText(hour);
                            friendRankTimeUnit.setText("W");
                            minute = hour + "W";
                        } else {
                            hour = hourStr;
                            friendRankTime.setText(hourStr);
                            minute = hourStr;
                            friendRankTimeUnit.setText("小时");
                        }
                    } else {
                        // Whole hours under 1000 with no leftover minutes show only the hour
                        // count. For example, 120 gives 2 hours.
                        if (minuteStr.equals("0")) {
                            friendRankTime.setVisibility(View.VISIBLE);
                            friendRankTimeUnit.setVisibility(View.VISIBLE);
                            friendRankMinute.setVisibility(View.GONE);
                            friendRankMinuteUnit.setVisibility(View.GONE);

                            friendRankTime.setText(hourStr);
                            minute = hourStr;
                            friendRankTimeUnit.setText("小时");
                        } else {
                            // Otherwise both parts show, and the returned text joins them with a
                            // hyphen, such as "1-30".
                            hour = hourStr;
                            minute = minuteStr;

                            friendRankTime.setVisibility(View.VISIBLE);
                            friendRankTimeUnit.setVisibility(View.VISIBLE);
                            friendRankMinute.setVisibility(View.VISIBLE);
                            friendRankMinuteUnit.setVisibility(View.VISIBLE);

                            friendRankTime.setText(hourStr);
                            friendRankMinute.setText(minuteStr);
                            friendRankTimeUnit.setText("小时");

                            minute = hour + "-" + minute;
                        }
                    }

                } else {
                    // Under an hour only the minutes show. For example, 45 gives "45".
                    friendRankTime.setVisibility(View.GONE);
                    friendRankTimeUnit.setVisibility(View.GONE);
                    friendRankMinute.setVisibility(View.VISIBLE);
                    friendRankMinuteUnit.setVisibility(View.VISIBLE);
                    friendRankMinute.setText(minuteStr);
                    minute = minuteStr;
                }

            } else {
                // Zero or a negative value shows 0 minutes.
                friendRankTime.setVisibility(View.GONE);
                friendRankTimeUnit.setVisibility(View.GONE);
                friendRankMinute.setVisibility(View.VISIBLE);
                friendRankMinuteUnit.setVisibility(View.VISIBLE);
                friendRankMinute.setText("0");
                minute = "0";
            }
            return minute;
        }

        /**
         * Divides v1 by v2 and keeps one decimal, rounding toward zero, so 12345 / 10000 gives
         * 1.2. Only the exact values 1.0, 10.0, 100.0 and 1000.0 lose their decimal, so 10000 /
         * 10000 gives "1" while 20000 / 10000 gives "2.0".
         */
        public String div(double v1, double v2) {
            // Building each BigDecimal from Double.toString divides the decimal text of each
            // double rather than its exact binary value.
            BigDecimal b1 = new BigDecimal(Double.toString(v1));
            BigDecimal b2 = new BigDecimal(Double.toString(v2));
            double values = b1.divide(b2, 1, BigDecimal.ROUND_DOWN).doubleValue();

            int o = 0;
            if (values == 1.0 || values == 10.0 || values == 100.0 || values == 1000.0) {
                o = 1;
            }
            String str = "";
            if (o == 1) {
                int i = Double.valueOf(values).intValue();
                str = i + "";
            } else {
                str = values + "";
            }
            return str;
        }
    }

}
