/*
 * Shows one study-time ranking as a paged, pull-to-refresh list, with a header card for the
 * signed-in user. initData builds the header holder and the row list, reads the ranking type from
 * the arguments, wires the adapter and requests page 1. getData sends the presenter call that
 * matches the type. setData takes a ranking result and fills the rows and the header, while
 * onApiError takes a network error and rolls the page counter back. A refresh resets page and
 * isLoad, load-more advances page, and the list stops growing at 100 rows. Follow and unfollow
 * taps go through the presenter, and getResultPersnal applies the answer to the row's
 * mutual_attention flag.
 */
package org.pelrinia.android.module.Timing.Fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.nex3z.flowlayout.FlowLayout;
import com.superrecycleview.superlibrary.recycleview.SuperRecyclerView;
import com.zj.singclick.SingleClick;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.pelrinia.android.Base.XFragment;
import org.pelrinia.android.R;
import org.pelrinia.android.lib.utils.NetUtil;
import org.pelrinia.android.module.Timing.Adapter.StudyRankListAdapter;
import org.pelrinia.android.module.Timing.Model.StudyRankHourBean;
import org.pelrinia.android.module.Timing.Model.StudyRankHourResult;
import org.pelrinia.android.module.Timing.persent.StudyRankListPresent;
import org.pelrinia.android.module.User.Activity.PersonalCenterActivity;
import org.melrodor.mvp.Account.AccountManager;
import org.melrodor.mvp.imageloader.ImageLoader;
import org.melrodor.mvp.net.NetError;

public class StudyRankListragment extends XFragment<StudyRankListPresent> implements SuperRecyclerView.LoadingListener, SwipeRefreshLayout.OnRefreshListener {
    @BindView(R.id.study_rank_recyclerview)
    SuperRecyclerView studyRankRecyclerview;
    private StudyRankListAdapter studyRankListAdapter;
    /**
     * These are the rows shown by the adapter. setData clears them on page 1 and appends until
     * there are 100 entries in total.
     */
    private List<StudyRankHourBean> lists;

    //页数
    private int page = 1;
    //加载
    private boolean isLoad = true;
    /**
     * The header card is built in initData before intiView, because intiView adds its headerView
     * to the adapter.
     */
    private StudyRankHeaderViewHolder viewHolder;
    //类型
    private int type;


    /**
     * The order matters: the holder and the list must exist before intiView hands them to the
     * adapter, and the first request is made only after the adapter is in place.
     */
    @Override
    public void initData(Bundle savedInstanceState) {
        viewHolder = new StudyRankHeaderViewHolder();
        lists = new ArrayList<>();
        // If the "type" argument is missing, Bundle.getInt reads it as 0. No branch in getData
        // matches 0, so no request is sent.
        type = getArguments().getInt("type");
        intiView();
        getData(true);
    }

    /**
     * Builds the request for the current page, with 20 rows per page and the signed-in user's uid.
     * The type chooses the call: 1 getSyudyRankDay, 2 Week, 3 Month, 4 Quartery, 5 Year, 6
     * Continuous. Any other type sends nothing.
     */
    public void getData(boolean isShow) {
        // A state of -1 from NetUtil takes the offline path below, and no request is made.
        if (NetUtil.getNetWorkState(context) != -1) {
            int page1 = this.page;
            Map<String, String> map = new HashMap<>();
            map.put("page", this.page + "");
            map.put("limit", 20 + "");
            map.put("uid", AccountManager.getInstance(context).getAccount().getUid() + "");
            if (type == 1) {
                getP().getSyudyRankDay(context, map);
            } else if (type == 2) {
                getP().getSyudyRankWeek(context, map);
            } else if (type == 3) {
                getP().getSyudyRankMonth(context, map);
            } else if (type == 4) {
                getP().getSyudyRankQuartery(context, map);
            } else if (type == 5) {
                getP().getSyudyRankYear(context, map);
            } else if (type == 6) {
                getP().getSyudyRankContinuous(context, map);
            }
        } else {
            // The page is stepped back so that the next load-more asks again for the page that was
            // never fetched. For example, page 3 becomes 2, and the following onLoadMore raises it
            // to 3 again. Page 1 is never lowered. Both spinners are then stopped.
            if (page > 1) {
                page--;
            }
            studyRankRecyclerview.completeRefresh();
            studyRankRecyclerview.completeLoadMore();
        }
    }

    public void setData(StudyRankHourResult result) {
        // Page 1 means a first load or a refresh. Old rows are dropped, and load-more is turned
        // back on in case an earlier empty page or the 100-row cap had turned it off.
        if (page == 1) {
            if (!lists.isEmpty()) {
                lists.clear();
                studyRankListAdapter.notifyDataSetChanged();
            }
            studyRankRecyclerview.setLoadMoreEnabled(true);
        }
        // A null or empty list ends paging, and load-more stays off until the next refresh.
        if (result.getResult().getList() == null || result.getResult().getList().size() <= 0) {
            studyRankRecyclerview.setLoadMoreEnabled(false);
        } else {
            for (int i = 0; i < result.getResult().getList().size(); i++) {
                // The cap is checked before each add. At 20 rows per page, pages 1 to 5 fill
                // exactly 100 rows, so the cap is noticed only when page 6 arrives. Its first item
                // is dropped, load-more is disabled, and isLoad is cleared so that later
                // onLoadMore calls stop without sending a request.
                if (lists.size() >= 100) {
                    studyRankRecyclerview.setLoadMoreEnabled(false);
                    isLoad = false;
                    break;
                }
                lists.add(result.getResult().getList().get(i));
            }
            studyRankListAdapter.notifyDataSetChanged();
        }
        studyRankRecyclerview.completeRefresh();
        studyRankRecyclerview.completeLoadMore();
        //点击关注
        studyRankListAdapter.setAttention(new StudyRankListAdapter.AttentionInterFace() {
            @Override
            public void setOnClick(int position) {
                // A mutual_attention value of 1 or 2 counts as already following, so the tap
                // unfollows. Any other value sends a follow.
                if (lists.get(position).getMutual_attention() == 2 || lists.get(position).getMutual_attention() == 1) {
                    cancelAttention(position);
                } else {
                    addAttention(position);
                }
            }
        });


        //更新自己的信息
        if (viewHolder != null) {
            // The header is refreshed from every page's response, not only from page 1.
            viewHolder.setData(result);
        }
    }

    /**
     * 关注
     *
     * @param position
     */
    public void addAttention(int position) {
        // Both follow requests send the signed-in uid as from_uid and the row's uid as to_uid.
        // They pass position along so that getResultPersnal can update that same row.
        Map<String, String> map = new HashMap<>();
        map.put("from_uid", AccountManager.getInstance(context).getAccount().getUid() + "");
        map.put("to_uid", lists.get(position).getUid() + "");
        getP().addAttentionPersonal(context, map, position);
    }

    /**
     * Uses the same request shape as addAttention but sends it to the unfollow call.
     */
    public void cancelAttention(int position) {
        Map<String, String> map = new HashMap<>();
        map.put("from_uid", AccountManager.getInstance(context).getAccount().getUid() + "");
        map.put("to_uid", lists.get(position).getUid() + "");
        getP().cancelAttentionPersonal(context, map, position);
    }

    //关注
    public void getResultPersnal(int result, int position) {
        // A result of 1 marks the row as followed with mutual_attention 1. Any other result sets
        // it to 0, which makes the next tap on that row a follow.
        if (result == 1) {
            lists.get(position).setMutual_attention(1);
            studyRankListAdapter.notifyDataSetChanged();
        } else {
            lists.get(position).setMutual_attention(0);
            studyRankListAdapter.notifyDataSetChanged();
        }
    }

    /**
     * 提供（相对）精确的除法运算。当发生除不尽的情况时，由scale参数指
     * 定精度，以后的数字四舍五入。
     *
     * @param v1    被除数
     * @param v2    除数
     * @param scale 表示表示需要精确到小数点以后几位。
     * @return 两个参数的商
     */
    public static double div(double v1, double v2, int scale) {
        if (scale < 0) {
            throw new IllegalArgumentException(
                    "The scale must be a positive integer or zero");
        }
        // Going through Double.toString keeps the decimal digits as printed, so 0.1 stays 0.1
        // instead of the double's exact binary value. Rounding then acts on the digits the user
        // would see.
        BigDecimal b1 = new BigDecimal(Double.toString(v1));
        BigDecimal b2 = new BigDecimal(Double.toString(v2));
        // Rounds half up at scale places. For example, div(2, 3, 2) gives 0.67 and div(1, 8, 2)
        // turns 0.125 into 0.13. A zero divisor makes BigDecimal.divide throw ArithmeticException.
        return b1.divide(b2, scale, BigDecimal.ROUND_HALF_UP).doubleValue();
    }


    public void intiView() {
        LinearLayoutManager manager = new LinearLayoutManager(context);
        studyRankListAdapter = new StudyRankListAdapter(context, lists, type);
        // The header is added before setAdapter, so it sits above every ranking row.
        studyRankListAdapter.addHeaderView(viewHolder.headerView);
        studyRankRecyclerview.setRefreshEnabled(true);
        studyRankRecyclerview.setLoadMoreEnabled(true);
        // Routes the list's refresh and load-more callbacks to onRefresh and onLoadMore on this
        // fragment.
        studyRankRecyclerview.setLoadingListener(this);
        studyRankRecyclerview.setAdapter(studyRankListAdapter);
        studyRankRecyclerview.setLayoutManager(manager);
    }

    @Override
    public StudyRankListPresent newP() {
        return new StudyRankListPresent();
    }


    @Override
    public void onRefresh() {
        // Resetting page and isLoad lets a list that hit the 100-row cap, or an empty page, page
        // again after a pull-to-refresh.
        page = 1;
        isLoad = true;
        getData(false);
    }

    @Override
    public void onLoadMore() {
        // Once the cap has been reached, this only finishes the pending spinner and keeps
        // load-more off, without sending a request.
        if (isLoad) {
            page++;
            getData(false);
        } else {
            studyRankRecyclerview.completeLoadMore();
            studyRankRecyclerview.setLoadMoreEnabled(false);
        }
    }

    @Override
    public void onApiError(NetError error) {
        // Uses the same rollback as the offline path in getData, so a failed load-more retries the
        // same page next time.
        if (page > 1) {
            page--;
        }
        studyRankRecyclerview.completeRefresh();
        studyRankRecyclerview.completeLoadMore();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_study_rank_listragment;
    }


    /**
     * This is the header card for the signed-in user, showing their rank, study time and profile
     * tags. It is a non-static inner class so it can read the fragment's context and type. It must
     * therefore be constructed only after context is available.
     */
    public class StudyRankHeaderViewHolder {
        private View headerView;
        @BindView(R.id.study_rank_self_num_icon)
        ImageView studyRankSelfNumIcon;
        @BindView(R.id.study_rank_self_num_tv)
        TextView studyRankSelfNumTv;
        @BindView(R.id.study_rank_self_num_avater)
        ImageView studyRankSelfNumAvater;
        @BindView(R.id.study_rank_self_time)
        TextView studyRankSelfTime;
        @BindView(R.id.study_rank_self_num_unit)
        TextView studyRankSelfNumUnit;
        @BindView(R.id.study_rank_self_minute)
        TextView studyRankSelfMinute;
        @BindView(R.id.study_rank_self_minute_unit)
        TextView studyRankSelfMinuteUnit;
        @BindView(R.id.study_rank_self_nickname)
        TextView studyRankSelfNickname;
        @BindView(R.id.friend_target_flow)
        FlowLayout friendTargetFlow;

        public StudyRankHeaderViewHolder() {
            headerView = LayoutInflater.from(context).inflate(R.layout.study_rank_header, null);
            // Fills the @BindView fields from the inflated study_rank_header layout. Each id must
            // be present there.
            ButterKnife.bind(this, headerView);
        }

        public void setData(StudyRankHourResult result) {

            // When self_info is present, the rank, time and tags come from it. Otherwise the else
            // branch shows "--" as the rank and a time of 0.
            if (result.getResult().getSelf_info() != null) {
                // For example, self_num 2 shows the second medal image and 7 shows the text "7". A
                // value of 0 or below enters this branch, matches no medal, and shows "--".
                if (result.getResult().getSelf_num() <= 3) {
                    studyRankSelfNumIcon.setVisibility(View.VISIBLE);
                    studyRankSelfNumTv.setVisibility(View.GONE);
                    if (result.getResult().getSelf_num() == 1) {
                        studyRankSelfNumIcon.setImageResource(R.drawable.study_rank_one);
                    } else if (result.getResult().getSelf_num() == 2) {
                        studyRankSelfNumIcon.setImageResource(R.drawable.study_rank_two);
                    } else if (result.getResult().getSelf_num() == 3) {
                        studyRankSelfNumIcon.setImageResource(R.drawable.study_rank_three);
                    } else {
                        studyRankSelfNumIcon.setVisibility(View.GONE);
                        studyRankSelfNumTv.setVisibility(View.VISIBLE);
                        studyRankSelfNumTv.setText("--");
                    }
                } else {
                    studyRankSelfNumIcon.setVisibility(View.GONE);
                    studyRankSelfNumTv.setVisibility(View.VISIBLE);
                    studyRankSelfNumTv.setText(result.getResult().getSelf_num() + "");
                }
                ImageLoader.getSingleton().displayCircleImage(context, AccountManager.getInstance(context).getAccount().getAvatar(), studyRankSelfNumAvater);
                studyRankSelfNickname.setText(AccountManager.getInstance(context).getAccount().getNickname());
                // Type 6, the continuous ranking, shows the continuous_day count with a day unit.
                // Other types pass study_minute to getTimeStr, which sets the texts and
                // visibilities itself. Its return value is not used here.
                if (type == 6) {
                    studyRankSelfNumUnit.setText("天");
                    studyRankSelfTime.setText(result.getResult().getSelf_info().getContinuous_day() + "");
                } else {
                    getTimeStr(result.getResult().getSelf_info().getStudy_minute());
                }
                // isFlow records whether any chip was added. The chips are removed and rebuilt on
                // every call, so repeated pages do not stack them.
                boolean isFlow = false;
                //添加标签
                friendTargetFlow.removeAllViews();
                // Any non-zero sex adds a chip. Only the values 1 and 2 choose an icon; other
                // values leave the image unset.
                if (result.getResult().getSelf_info().getSex() != 0) {
                    //性别
                    isFlow = true;
                    LinearLayout linearLayout = new LinearLayout(context);
                    linearLayout.setOrientation(LinearLayout.HORIZONTAL);
                    linearLayout.setGravity(Gravity.CENTER);
                    linearLayout.setBackgroundResource(R.drawable.shape_white_8dp);
                    // Each chip is a centered horizontal LinearLayout, 16dp tall, with a white
                    // rounded background and a 5dp gap on its right. getDimension returns pixels,
                    // which are truncated to int.
                    LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, (int) context.getResources().getDimension(R.dimen.dp_16));
                    layoutParams.rightMargin = (int) context.getResources().getDimension(R.dimen.dp_5);
                    linearLayout.setLayoutParams(layoutParams);
                    ImageView imageView = new ImageView(context);
                    if (result.getResult().getSelf_info().getSex() == 1) {
                        imageView.setBackgroundResource(R.drawable.my_center_man);
                    } else if (result.getResult().getSelf_info().getSex() == 2) {
                        imageView.setBackgroundResource(R.drawable.my_center_women);
                    }

                    LinearLayout.LayoutParams layoutParams1 = new LinearLayout.LayoutParams((int) context.getResources().getDimension(R.dimen.dp_10_5), (int) context.getResources().getDimension(R.dimen.dp_10_5));
                    layoutParams1.leftMargin = (int) context.getResources().getDimension(R.dimen.dp_5);
                    layoutParams1.rightMargin = (int) context.getResources().getDimension(R.dimen.dp_5);
                    imageView.setLayoutParams(layoutParams1);
                    linearLayout.addView(imageView);
                    friendTargetFlow.addView(linearLayout);
                    friendTargetFlow.setVisibility(View.VISIBLE);
                }
                // The identity chip is added only for non-empty text, and it uses the same chip
                // frame with 10sp dark text.
                if (!TextUtils.isEmpty(result.getResult().getSelf_info().getIdentity())) {
                    isFlow = true;
                    LinearLayout linearLayout = new LinearLayout(context);
                    linearLayout.setOrientation(LinearLayout.HORIZONTAL);
                    linearLayout.setGravity(Gravity.CENTER);
                    linearLayout.setBackgroundResource(R.drawable.shape_white_8dp);
                    LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, (int) context.getResources().getDimension(R.dimen.dp_16));
                    layoutParams.rightMargin = (int) context.getResources().getDimension(R.dimen.dp_5);
                    linearLayout.setLayoutParams(layoutParams);
                    TextView textView = new TextView(context);
                    textView.setText(result.getResult().getSelf_info().getIdentity());
                    textView.setTextColor(Color.parseColor("#1F1F1F"));
                    textView.setTextSize(10);
                    LinearLayout.LayoutParams layoutParams1 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                    layoutParams1.leftMargin = (int) context.getResources().getDimension(R.dimen.dp_8_5);
                    layoutParams1.rightMargin = (int) context.getResources().getDimension(R.dimen.dp_8_5);
                    textView.setLayoutParams(layoutParams1);
                    linearLayout.addView(textView);
                    friendTargetFlow.addView(linearLayout);
                    friendTargetFlow.setVisibility(View.VISIBLE);
                }
                if (result.getResult().getSelf_info().getTarget() != null && result.getResult().getSelf_info().getTarget().size() > 0) {
                    isFlow = true;
                    // At most three target chips are shown. For example, five targets show only
                    // the first three.
                    int num = Math.min(result.getResult().getSelf_info().getTarget().size(), 3);
                    for (int i = 0; i < num; i++) {
                        LinearLayout linearLayout = new LinearLayout(context);
                        linearLayout.setOrientation(LinearLayout.HORIZONTAL);
                        linearLayout.setGravity(Gravity.CENTER);
                        linearLayout.setBackgroundResource(R.drawable.shape_white_8dp);
                        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, (int) context.getResources().getDimension(R.dimen.dp_16));
                        layoutParams.rightMargin = (int) context.getResources().getDimension(R.dimen.dp_5);
                        linearLayout.setLayoutParams(layoutParams);
                        TextView textView = new TextView(context);
                        textView.setText(result.getResult().getSelf_info().getTarget().get(i).getName());
                        textView.setTextColor(Color.parseColor("#1F1F1F"));
                        textView.setTextSize(10);
                        LinearLayout.LayoutParams layoutParams1 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                        layoutParams1.leftMargin = (int) context.getResources().getDimension(R.dimen.dp_8_5);
                        layoutParams1.rightMargin = (int) context.getResources().getDimension(R.dimen.dp_8_5);
                        textView.setLayoutParams(layoutParams1);
                        linearLayout.addView(textView);
                        friendTargetFlow.addView(linearLayout);
                    }
                    friendTargetFlow.setVisibility(View.VISIBLE);
                }
                // If there is no sex, identity or target, the row is hidden. This also clears any
                // VISIBLE state left from an earlier response.
                if (isFlow) {
                    friendTargetFlow.setVisibility(View.VISIBLE);
                } else {
                    friendTargetFlow.setVisibility(View.GONE);
                }
            } else {
                // Without self_info, the rank, avatar, nickname and a zero time are set directly,
                // and no chips are built.
                studyRankSelfNumIcon.setVisibility(View.GONE);
                studyRankSelfNumTv.setVisibility(View.VISIBLE);
                studyRankSelfNumTv.setText("--");
                ImageLoader.getSingleton().displayCircleImage(context, AccountManager.getInstance(context).getAccount().getAvatar(), studyRankSelfNumAvater);
                studyRankSelfNickname.setText(AccountManager.getInstance(context).getAccount().getNickname());
                if (type == 6) {
                    studyRankSelfNumUnit.setText("天");
                    studyRankSelfTime.setText("0");
                } else {
                    studyRankSelfNumUnit.setText("小时");
                    studyRankSelfTime.setText("0");
                }
            }
        }

        /**
         * Tapping the avatar opens PersonalCenterActivity with 1 and the signed-in user's own uid.
         */
        @SingleClick(500)
        @OnClick({R.id.study_rank_self_num_avater})
        public void onClick(View view) {
            if (view.getId() == R.id.study_rank_self_num_avater) {
                PersonalCenterActivity.show(context, 1, AccountManager.getInstance(context).getAccount().getUid() + "");
            }
        }


        /*
         根据时间展示
       */
        public String getTimeStr(int time) {
            // time is in minutes. It is turned into seconds and then split by integer division
            // into whole hours and leftover minutes. For example, 125 becomes 7500 s, giving "2"
            // hours and "5" minutes, and the method returns "2-5". Because time * 60 is int
            // arithmetic, values above 35,791,394 wrap around.
            DecimalFormat df = new DecimalFormat("0");
            int time2 = time * 60;
            String timeStrH = df.format(time2 / 3600);//小时
            String timeStrM = new DecimalFormat("0").format((time2 % 3600) / 60);//分钟
            // When time is 0 or less, only the minute views are shown and the method returns "0".
            if (time > 0) {
                // Under an hour, only the minute views are shown. For example, 45 becomes 2700 s,
                // which shows "45".
                if (time2 >= 3600) {
                    studyRankSelfTime.setVisibility(View.VISIBLE);
                    studyRankSelfNumUnit.setVisibility(View.VISIBLE);
                    studyRankSelfMinute.setVisibility(View.GONE);
                    studyRankSelfMinuteUnit.setVisibility(View.GONE);
                    studyRankSelfNumUnit.setText("小时");
                    int hours = Integer.parseInt(timeStrH);
                    // Above 9999 hours, the value is shown in units of ten thousand with a "W"
                    // unit; for example, 12345 hours becomes div(12345, 10000) = 1.2, shown as
                    // "1.2W". From 1000 to 9999 hours, only the hours are shown and the minutes
                    // are dropped; for example, 1500 h 20 m shows "1500".
                    if (hours > 999) {
                        if (hours > 9999) {
                            String s1 = div(hours, 10000);
                            studyRankSelfTime.setText(s1);
                            studyRankSelfNumUnit.setText("W");
                            return s1 + "W";
                        } else {
                            studyRankSelfTime.setText(timeStrH);
                            return timeStrH;
                        }
                    } else {
                        // Below 1000 hours, minutes appear only when non-zero. For example, 120
                        // shows "2" alone, while 125 shows "2" and "5".
                        if (timeStrM.equals("0")) {
                            studyRankSelfTime.setText(timeStrH);
                            return timeStrH;
                        } else {
                            studyRankSelfTime.setText(timeStrH);
                            studyRankSelfMinute.setText(timeStrM);
                            studyRankSelfMinute.setVisibility(View.VISIBLE);
                            studyRankSelfMinuteUnit.setVisibility(View.VISIBLE);
                            return timeStrH + "-" + timeStrM;
                        }
                    }
                } else {
                    studyRankSelfTime.setVisibility(View.GONE);
                    studyRankSelfNumUnit.setVisibility(View.GONE);
                    studyRankSelfMinute.setVisibility(View.VISIBLE);
                    studyRankSelfMinuteUnit.setVisibility(View.VISIBLE);
                    studyRankSelfMinute.setText(timeStrM);
                    return timeStrM;
                }
            } else {
                studyRankSelfTime.setVisibility(View.GONE);
                studyRankSelfNumUnit.setVisibility(View.GONE);
                studyRankSelfMinute.setVisibility(View.VISIBLE);
                studyRankSelfMinuteUnit.setVisibility(View.VISIBLE);
                studyRankSelfMinute.setText(timeStrM);
                return "0";

            }
        }

        // 两数相除，保留一位小数（舍去多余位），结果为 1、10、100、1000 时不带小数
        public String div(double v1, double v2) {
            // Going through Double.toString keeps the printed decimal digits before dividing.
            BigDecimal b1 = new BigDecimal(Double.toString(v1));
            BigDecimal b2 = new BigDecimal(Double.toString(v2));
            // ROUND_DOWN truncates to one decimal, so 1.29 becomes 1.2 and never rounds up to 1.3.
            double dd = b1.divide(b2, 1, BigDecimal.ROUND_DOWN).doubleValue();
            boolean isNum = dd == 1.0 || dd == 10.0 || dd == 100.0 || dd == 1000.0 ? true : false;
            // Whole results other than the four listed keep their decimal. For example, 20000
            // hours gives 2.0 and shows "2.0", while 10000 hours shows "1".
            return isNum ? (int) dd + "" : dd + "";
        }
    }
}
