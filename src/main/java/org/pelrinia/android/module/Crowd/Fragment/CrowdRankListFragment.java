/*
 * Shows one crowd's paged leaderboard for the period chosen by the "type" argument, with a header
 * showing the current user's own rank. initData reads the arguments, builds the header holder and
 * the list, wires up the recycler view and requests page 1; getData picks the presenter call from
 * type. Results arrive through setData, which refills or extends the list, caps it at 100 rows and
 * fills the header on page 1; onApiError steps the page back. page, isLoad and the recycler's
 * load-more flag together decide whether more pages are requested, and onRefresh resets all three.
 */
package org.pelrinia.android.module.Crowd.Fragment;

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
import org.pelrinia.android.module.Crowd.Model.CrowdRankResult;
import org.pelrinia.android.module.Crowd.presenter.CrowdDayListPresenter;
import org.pelrinia.android.module.Friend.Adapter.FriendRankAdapter;
import org.pelrinia.android.module.Friend.Model.DayAtteRankListBean;
import org.pelrinia.android.module.Friend.Model.DayAtteResultBean;
import org.pelrinia.android.module.User.Activity.PersonalCenterActivity;
import org.melrodor.mvp.Account.AccountManager;
import org.melrodor.mvp.imageloader.ImageLoader;
import org.melrodor.mvp.net.NetError;

/**
 * Implements the recycler's pull-to-refresh and load-more callbacks, both of which end in getData.
 */
public class CrowdRankListFragment extends XFragment<CrowdDayListPresenter> implements SuperRecyclerView.LoadingListener {
    @BindView(R.id.friend_study_rank_recyclerview)
    SuperRecyclerView friendStudyRankRecyclerView;
    /**
     * Read once from the arguments and sent as the crowd_id request parameter.
     */
    private String crowd_id;
    /**
     * 1-based page sent with each request. onLoadMore raises it, onRefresh resets it, and a failed
     * later page lowers it again.
     */
    private int page = 1;
    /**
     * Rows shown below the header. The adapter is built over this list, and each change to it is
     * followed by notifyDataSetChanged.
     */
    private List<DayAtteRankListBean> list;
    private FriendRankAdapter adapter;
    private FriendDayListViewHolder viewHolder;
    /**
     * Selects the ranking, as mapped to presenter calls in getData: 1 day, 2 week, 3 month, 4
     * quarter, 5 year, 6 continuous. Type 6 also sets adapter type 1 and makes the header show a
     * day count.
     */
    private int type;
    /**
     * Turned off once the list reaches 100 rows; while it is false, getData sends nothing. Only
     * onRefresh turns it back on.
     */
    private boolean isLoad = true;

    @Override
    public void initData(Bundle savedInstanceState) {
        // The fragment must be created with arguments. A missing type reads as 0, which matches no
        // branch in getData, so no request is sent.
        crowd_id = getArguments().getString("crowd_id");
        // Order matters: the holder inflates the header here and initView needs its headerView,
        // and the list must exist before the adapter is built over it.
        viewHolder = new FriendDayListViewHolder();
        list = new ArrayList<>();
        type = getArguments().getInt("type");
        initView();
        getData();
    }

    private void initView() {
        adapter = new FriendRankAdapter(context, list);
        // The header shows the user's own rank above the ranked rows.
        adapter.addHeaderView(viewHolder.headerView);
        if (type == 6)
            adapter.setType(1);
        else
            adapter.setType(0);
        friendStudyRankRecyclerView.setAdapter(adapter);
        friendStudyRankRecyclerView.setLayoutManager(new LinearLayoutManager(context));
        friendStudyRankRecyclerView.setLoadMoreEnabled(true);
        friendStudyRankRecyclerView.setRefreshEnabled(true);
        friendStudyRankRecyclerView.setLoadingListener(this);
    }

    public void getData() {
        if (isLoad) {
            Map<String, String> map = new HashMap<>();
            // The logged-in account's id, sent as a string.
            map.put("uid", AccountManager.getInstance(context).getAccount().getUid() + "");
            map.put("crowd_id", crowd_id);
            map.put("page", page + "");
            // Fixed page size of 20, so five full pages reach the 100-row cap in setData.
            map.put("limit", "20");
            // Each type value maps to exactly one presenter call; any other value sends no
            // request.
            if (type == 1) {
                getP().getCrowdDayRank(context, map);
            } else if (type == 2) {
                getP().getCrowdWeekRank(context, map);
            } else if (type == 3) {
                getP().getCrowdMonthRank(context, map);
            } else if (type == 4) {
                getP().getCrowdQuarterRank(context, map);
            } else if (type == 5) {
                getP().getCrowdYearRank(context, map);
            } else if (type == 6) {
                getP().getCrowdContinuousRank(context, map);
            }
        }
    }

    /**
     * Receives one page of results for the current page value. On page 1 it empties the list
     * first, so a refresh replaces the rows instead of appending to them, and only page 1 updates
     * the header.
     */
    public void setData(CrowdRankResult crowdRankResult) {
        if (page == 1) {
            // Page 1 also turns load-more back on, since the cap or an empty page may have
            // switched it off.
            friendStudyRankRecyclerView.setLoadMoreEnabled(true);
            if (!list.isEmpty()) {
                list.clear();
                adapter.notifyDataSetChanged();
            }
        }
        if (crowdRankResult.getResult() != null) {
            if (page == 1) {
                viewHolder.setDta(crowdRankResult.getResult());
            }
            // A non-empty page is appended row by row. An empty or missing list means the end has
            // been reached, so load-more is switched off.
            if (crowdRankResult.getResult().getList() != null && crowdRankResult.getResult().getList().size() > 0) {
                for (DayAtteRankListBean bean : crowdRankResult.getResult().getList()) {
                    // The check runs before each add, so the list never grows past 100 rows.
                    // Example: five pages of 20 fill it to exactly 100 without tripping the check.
                    // The next load-more fetches page 6, whose first row trips it and turns off
                    // both load-more and isLoad.
                    if (list.size() >= 100) {
                        friendStudyRankRecyclerView.setLoadMoreEnabled(false);
                        isLoad = false;
                        break;
                    }
                    list.add(bean);
                }
                adapter.notifyDataSetChanged();
            } else {
                friendStudyRankRecyclerView.setLoadMoreEnabled(false);
            }
        }
        // Both indicators are stopped on every path, including a null result, because this one
        // method answers both refresh and load-more.
        friendStudyRankRecyclerView.completeLoadMore();
        friendStudyRankRecyclerView.completeRefresh();
    }

    @Override
    public void onApiError(NetError error) {
        // The base error handling still runs first.
        super.onApiError(error);
        // Undoes the increment made by onLoadMore so the next attempt asks for the same page. Page
        // 1 never drops below 1.
        if (page > 1) {
            page--;
        }
        friendStudyRankRecyclerView.completeLoadMore();
        friendStudyRankRecyclerView.completeRefresh();
    }

    @Override
    public CrowdDayListPresenter newP() {
        return new CrowdDayListPresenter();
    }

    @Override
    public void onRefresh() {
        // Refresh starts over. Page and isLoad are reset, so a list capped at 100 can be fetched
        // again, and setData then clears the old rows and re-enables load-more.
        page = 1;
        isLoad = true;
        getData();
    }

    @Override
    public void onLoadMore() {
        page++;
        // With isLoad off (cap reached) no request goes out. The load-more spinner is stopped and
        // load-more is disabled again.
        if (isLoad) {
            getData();
        } else {
            friendStudyRankRecyclerView.completeLoadMore();
            friendStudyRankRecyclerView.setLoadMoreEnabled(false);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_friend_day_list;
    }

    /**
     * Non-static inner class, so it can read the fragment's context and type. It owns the header
     * view and fills it from the current user's rank result.
     */
    public class FriendDayListViewHolder {
        @BindView(R.id.friend_target_flow)
        FlowLayout friendTargetFlow;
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
        private View headerView;

        public FriendDayListViewHolder() {
            // Inflated without a parent; initView hands it to the adapter as the header view.
            headerView = LayoutInflater.from(context).inflate(R.layout.friends_day_header, null);
            // Fills the annotated fields through the generated binding class, and must run before
            // setDta.
            ButterKnife.bind(this, headerView);
        }

        /**
         * Called only for page 1. Ranks 1 to 3 get medal images, 4 to 100 show the number, and
         * values below 1 or above 100 show "--". Example: 57 shows "57" and 101 shows "--".
         */
        public void setDta(DayAtteResultBean result) {

            if (result.getSelf_num() < 4) {
                friendRankImg.setVisibility(View.VISIBLE);
                friendRankTv.setVisibility(View.GONE);
                if (result.getSelf_num() == 1) {
                    friendRankImg.setImageResource(R.drawable.study_rank_one);
                } else if (result.getSelf_num() == 2) {
                    friendRankImg.setImageResource(R.drawable.study_rank_two);
                } else if (result.getSelf_num() == 3) {
                    friendRankImg.setImageResource(R.drawable.study_rank_three);
                } else {
                    friendRankImg.setVisibility(View.GONE);
                    friendRankTv.setVisibility(View.VISIBLE);
                    friendRankTv.setText("--");
                }
            } else {
                friendRankImg.setVisibility(View.GONE);
                friendRankTv.setVisibility(View.VISIBLE);
                if (result.getSelf_num() < 101)
                    friendRankTv.setText(result.getSelf_num() + "");
                else
                    friendRankTv.setText("--");
            }
            // Without self_info only the rank is updated. The nickname and avatar are set only
            // when non-empty, so otherwise the earlier values stay on screen.
            if (result.getSelf_info() != null) {
                if (! TextUtils.isEmpty(result.getSelf_info().getNickname())) {
                    friendRankNickname.setText(result.getSelf_info().getNickname());
                }
                if (!TextUtils.isEmpty(result.getSelf_info().getAvatar())) {
                    ImageLoader.getSingleton().displayCircleImage(context, result.getSelf_info().getAvatar(), friendRankAvatar);
                }
                friendRankAvatar.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Opens the personal center for the logged-in account, not for a value
                        // taken from the result.
                        PersonalCenterActivity.show(context, 1, AccountManager.getInstance(context).getAccount().getUid() + "");
                    }
                });
                // The continuous ranking shows a day count with the unit 天 ("day"). Other rankings
                // format the minutes through getTimeStr, whose returned string is not used here.
                if (type == 6) {
                    friendRankTime.setText(result.getSelf_info().getContinuous_day() + "");
                    friendRankTimeUnit.setText("天");
                } else {
                    getTimeStr((int) result.getSelf_info().getStudy_minute());
                }
                // Cleared first so that repeated calls on refresh do not pile up chips. Chips are
                // added in this order: sex icon, identity text, then at most three targets.
                friendTargetFlow.removeAllViews();
                // A sex value of 0 adds no chip; 1 and 2 choose the man or woman icon.
                if (result.getSelf_info().getSex() != 0) {
                    LinearLayout linearLayout = new LinearLayout(context);
                    linearLayout.setOrientation(LinearLayout.HORIZONTAL);
                    linearLayout.setGravity(Gravity.CENTER);
                    linearLayout.setBackgroundResource(R.drawable.shape_white_8dp);
                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, (int) context.getResources().getDimension(R.dimen.dp_16));
                    params.rightMargin = (int) context.getResources().getDimension(R.dimen.dp_5);
                    linearLayout.setLayoutParams(params);
                    ImageView sex = new ImageView(context);
                    if (result.getSelf_info().getSex() == 1) {
                        sex.setBackgroundResource(R.drawable.my_center_man);
                    } else if (result.getSelf_info().getSex() == 2) {
                        sex.setBackgroundResource(R.drawable.my_center_women);
                    }
                    LinearLayout.LayoutParams sex_lp = new LinearLayout.LayoutParams((int) context.getResources().getDimension(R.dimen.dp_10_5), (int) context.getResources().getDimension(R.dimen.dp_10_5));
                    sex_lp.leftMargin = (int) context.getResources().getDimension(R.dimen.dp_5);
                    sex_lp.rightMargin = (int) context.getResources().getDimension(R.dimen.dp_5);
                    sex.setLayoutParams(sex_lp);
                    linearLayout.addView(sex);
                    friendTargetFlow.addView(linearLayout);
                    friendTargetFlow.setVisibility(View.VISIBLE);
                }
                if (!TextUtils.isEmpty(result.getSelf_info().getIdentity())) {
                    LinearLayout linearLayout = new LinearLayout(context);
                    linearLayout.setOrientation(LinearLayout.HORIZONTAL);
                    linearLayout.setGravity(Gravity.CENTER);
                    linearLayout.setBackgroundResource(R.drawable.shape_white_8dp);
                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, (int) context.getResources().getDimension(R.dimen.dp_16));
                    params.rightMargin = (int) context.getResources().getDimension(R.dimen.dp_5);
                    linearLayout.setLayoutParams(params);
                    TextView target = new TextView(context);
                    target.setText(result.getSelf_info().getIdentity());
                    target.setTextColor(Color.parseColor("#1F1F1F"));
                    target.setTextSize(10);
                    LinearLayout.LayoutParams target_lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    target_lp.leftMargin = (int) context.getResources().getDimension(R.dimen.dp_8_5);
                    target_lp.rightMargin = (int) context.getResources().getDimension(R.dimen.dp_8_5);
                    target.setLayoutParams(target_lp);
                    linearLayout.addView(target);
                    friendTargetFlow.addView(linearLayout);
                    friendTargetFlow.setVisibility(View.VISIBLE);
                }
                if (result.getSelf_info().getTarget() != null && result.getSelf_info().getTarget().size() > 0) {
                    // Only the first three targets are shown; for example, five targets give three
                    // chips.
                    int num = Math.min(result.getSelf_info().getTarget().size(), 3);
                    for (int i = 0; i < num; i++) {
                        LinearLayout linearLayout = new LinearLayout(context);
                        linearLayout.setOrientation(LinearLayout.HORIZONTAL);
                        linearLayout.setGravity(Gravity.CENTER);
                        linearLayout.setBackgroundResource(R.drawable.shape_white_8dp);
                        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, (int) context.getResources().getDimension(R.dimen.dp_16));
                        params.rightMargin = (int) context.getResources().getDimension(R.dimen.dp_5);
                        linearLayout.setLayoutParams(params);
                        TextView target = new TextView(context);
                        target.setText(result.getSelf_info().getTarget().get(i).getName());
                        target.setTextColor(Color.parseColor("#1F1F1F"));
                        target.setTextSize(10);
                        LinearLayout.LayoutParams target_lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                        target_lp.leftMargin = (int) context.getResources().getDimension(R.dimen.dp_8_5);
                        target_lp.rightMargin = (int) context.getResources().getDimension(R.dimen.dp_8_5);
                        target.setLayoutParams(target_lp);
                        linearLayout.addView(target);
                        friendTargetFlow.addView(linearLayout);
                    }
                    friendTargetFlow.setVisibility(View.VISIBLE);
                }
            }
        }

        /**
         * Takes whole minutes, converts them to seconds, splits that into hours and leftover
         * minutes, and chooses which of the two value/unit pairs is visible. It returns the shown
         * value as text, with hours and minutes joined by "-".
         */
        public String getTimeStr(int studyTime) {
            DecimalFormat df = new DecimalFormat("0");
            int time = studyTime * 60;
            String hours = df.format((time / 3600));//解析成小时
            DecimalFormat sdf = new DecimalFormat("0");
            String minutes = sdf.format(time % 3600 / 60);//解析成分钟
            // Zero or negative minutes show "0" in the minute field only.
            if (studyTime > 0) {
                // Below one hour only the minutes show: 45 minutes give 2700 seconds, hours "0"
                // and minutes "45".
                if (time >= 3600) {
                    friendRankTime.setVisibility(View.VISIBLE);
                    friendRankTimeUnit.setVisibility(View.VISIBLE);
                    friendRankMinute.setVisibility(View.GONE);
                    friendRankMinuteUnit.setVisibility(View.GONE);
                    int hour = Integer.parseInt(hours);
                    // From 1000 hours up the minutes are dropped. Above 9999 hours the value is
                    // shown in units of 10000 with the suffix W; for example, 12345 hours gives
                    // "1.2".
                    if (hour > 999) {
                        if (hour > 9999) {
                            String txt = div(hour, 10000);
                            friendRankTime.setText(txt + "");
                            friendRankTimeUnit.setText("W");
                            return txt + "W";
                        } else {
                            friendRankTime.setText(hours + "");
                            friendRankTimeUnit.setText("小时");
                            return hours;
                        }
                    } else {
                        // Whole hours show only the hour pair: 120 minutes give "2". 125 minutes
                        // give 7500 seconds, hours "2" and minutes "5", returned as "2-5".
                        if (minutes.equals("0")) {
                            friendRankTime.setVisibility(View.VISIBLE);
                            friendRankTimeUnit.setVisibility(View.VISIBLE);
                            friendRankMinute.setVisibility(View.GONE);
                            friendRankMinuteUnit.setVisibility(View.GONE);
                            friendRankTime.setText(hours + "");
                            friendRankTimeUnit.setText("小时");
                            return hours;
                        } else {
                            friendRankTime.setVisibility(View.VISIBLE);
                            friendRankTimeUnit.setVisibility(View.VISIBLE);
                            friendRankMinute.setVisibility(View.VISIBLE);
                            friendRankMinuteUnit.setVisibility(View.VISIBLE);
                            friendRankTime.setText(hours + "");
                            friendRankMinute.setText(minutes + "");
                            friendRankTimeUnit.setText("小时");
                            return hours + "-" + minutes;
                        }
                    }
                } else {
                    friendRankTime.setVisibility(View.GONE);
                    friendRankTimeUnit.setVisibility(View.GONE);
                    friendRankMinute.setVisibility(View.VISIBLE);
                    friendRankMinuteUnit.setVisibility(View.VISIBLE);
                    friendRankMinute.setText(minutes + "");
                    return minutes;
                }
            } else {
                friendRankTime.setVisibility(View.GONE);
                friendRankTimeUnit.setVisibility(View.GONE);
                friendRankMinute.setVisibility(View.VISIBLE);
                friendRankMinuteUnit.setVisibility(View.VISIBLE);
                friendRankMinute.setText("0");
                return "0";
            }

        }

        /**
         * Divides in decimal, starting from each double's string form, and truncates to one
         * decimal place: 12345 / 10000 = 1.2345 becomes 1.2. For results of 1, 10, 100 and 1000
         * the trailing ".0" is dropped, so 10000 hours gives "1".
         */
        public String div(double a, double b) {
            BigDecimal bigA = new BigDecimal(Double.toString(a));
            BigDecimal bigB = new BigDecimal(Double.toString(b));
            double c = bigA.divide(bigB, 1, BigDecimal.ROUND_DOWN).doubleValue();
            boolean isInts = c == 1 || c == 10 || c == 100 || c == 1000;
            if (isInts) {
                return Double.valueOf(c).intValue() + "";
            }
            return c + "";
        }
    }
}
