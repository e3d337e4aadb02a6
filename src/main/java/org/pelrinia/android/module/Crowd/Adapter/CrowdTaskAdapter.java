/*
 * Binds each crowd task record to one row of a list, choosing texts, backgrounds and tap actions
 * from the task's start and end times, the adapter-wide role and type codes, and the record's
 * finish counts or study minutes. convert first resets the status area's click handler, then picks
 * one of three time states (not started, ended, running) and within each a branch by role, type
 * and counts. Drawing of the progress bar, dot and label is deferred with post until the bar has a
 * measured width, with div and divHour giving rounded ratios. Taps go, with the bound position, to
 * three optional listeners that the host registers through setters and that are null-checked at
 * click time.
 */
package org.pelrinia.android.module.Crowd.Adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.liys.view.LineProView;
import com.superrecycleview.superlibrary.adapter.BaseViewHolder;
import com.superrecycleview.superlibrary.adapter.SuperBaseAdapter;
import com.zj.singclick.SingleClick;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.List;

import org.pelrinia.android.R;
import org.pelrinia.android.module.Crowd.Model.CrowdTaskListBean;

public class CrowdTaskAdapter extends SuperBaseAdapter<CrowdTaskListBean> {
    private Context context;
    /**
     * Role code: 1 and 2 make ended tasks show group counts, and 1 together with type 1 selects
     * the people count for running tasks; for ended tasks any other role shows the personal study
     * result instead.
     */
    private int role;
    /**
     * Type code: 3 shows the delete button, 2 switches the row to study hours (title, progress bar
     * and the go-study action for running tasks), and other values measure progress in people.
     */
    private int type;
    /**
     * Reused for every bind; it takes milliseconds, so the second-based times from the record are
     * multiplied by 1000 before formatting.
     */
    private SimpleDateFormat sd;

    public CrowdTaskAdapter(Context context, List<CrowdTaskListBean> data, int role, int type) {
        super(context, data);
        this.context = context;
        this.role = role;
        this.type = type;
        sd = new SimpleDateFormat("yyyy-MM-dd");
    }

    @Override
    protected int getItemViewLayoutId(int position, CrowdTaskListBean item) {
        // Every row uses the same layout whatever the position or item.
        return R.layout.item_crowd_task;
    }

    @Override
    protected void convert(BaseViewHolder holder, CrowdTaskListBean item, int position) {
        LineProView progressView = holder.getView(R.id.study_textSeekBar);
        ImageView task_right_img = holder.getView(R.id.task_right_img);
        RelativeLayout delete_task_fl = holder.getView(R.id.delete_task_fl);
        // The delete frame is visible only for type 3 lists.
        if (type == 3) {
            delete_task_fl.setVisibility(View.VISIBLE);
        } else {
            delete_task_fl.setVisibility(View.GONE);
        }
        // Title unit follows the type: required hours for type 2, otherwise total people as
        // finished plus unfinished.
        if (type == 2) {
            holder.setText(R.id.task_progress_tv, "任务进度（" + item.getLeast_study_hour() + "小时）");
        } else {
            holder.setText(R.id.task_progress_tv, "任务进度（" + (item.getFinish_num() + item.getNo_finish_num()) + "人）");
        }
        LinearLayout study_status_ll = holder.getView(R.id.study_status_ll);
        // Clears a handler left by an earlier bind of this recycled row; the branches below attach
        // one only for states with an action, so without this a finished or unstarted row could
        // still fire a stale listener.
        study_status_ll.setOnClickListener(null);
        study_status_ll.setClickable(false);
        holder.setText(R.id.task_name, item.getName()).
                setText(R.id.task_create_time, "创建时间：" + sd.format(item.getCreate_time() * 1000L));
        TextView start_end_time_status = holder.getView(R.id.start_end_time_status);
        //当前时间
        long currentTimeMillis = System.currentTimeMillis();
        RelativeLayout crowd_task_rl = holder.getView(R.id.crowd_task_rl);
        // Inclusive day count by integer division of the second span: start 0 and end 172800 (two
        // days later) gives 2 + 1 = 3 days.
        int day = (int) (((item.getEnd_time() - item.getStart_time()) / 3600 / 24) + 1);
        // Dates appear as yyyy.MM.dd by swapping the separators of the shared format.
        String start_time = sd.format(item.getStart_time() * 1000L).replaceAll("-", ".");
        String end_time = sd.format(item.getEnd_time() * 1000L).replaceAll("-", ".");
        // Now is truncated to whole seconds; a task is not started while now < start, ended once
        // end <= now, and running otherwise, so the end second itself already counts as ended.
        if ((currentTimeMillis / 1000) < item.getStart_time()) {
            task_right_img.setVisibility(View.GONE);
            crowd_task_rl.setBackgroundResource(R.drawable.shape_e6e6e6_top_8);
            start_end_time_status.setText(start_time + "-" + end_time + " · " + day + "天 · 未开始");
            if (role == 1 || role == 2) {
                holder.setText(R.id.complete_num, "全部未完成");
            } else {
                holder.setText(R.id.complete_num, "未完成");
            }
        } else {
            if (item.getEnd_time() <= (currentTimeMillis / 1000)) {
                task_right_img.setVisibility(View.GONE);
                start_end_time_status.setText(start_time + "-" + end_time + " · " + day + "天 · 已结束");
                crowd_task_rl.setBackgroundResource(R.drawable.shape_e6e6e6_top_8);
                if (role == 1 || role == 2) {
                    // Group view of an ended task: no finishers means all unfinished, a positive
                    // unfinished count gets a tappable reminder, and zero unfinished means all
                    // done.
                    if (item.getFinish_num() == 0) {
                        holder.setText(R.id.complete_num, "全部未完成");
                    } else {
                        if (item.getNo_finish_num() > 0) {
                            holder.setText(R.id.complete_num, item.getNo_finish_num() + "人未完成");
                            study_status_ll.setOnClickListener(new View.OnClickListener() {
                                @SingleClick
                                @Override
                                public void onClick(View view) {
                                    if (onTaskTipListener != null) {
                                        onTaskTipListener.onTaskTip(view, position);
                                    }
                                }
                            });
                        } else {
                            holder.setText(R.id.complete_num, "全部已完成");
                        }
                    }
                } else {
                    // Personal result: done once studied minutes reach the required hours in
                    // minutes, e.g. 2 hours needs 120 minutes.
                    if (item.getCurrent_study_minute() >= (item.getLeast_study_hour() * 60)) {
                        holder.setText(R.id.complete_num, "已完成");
                    } else {
                        holder.setText(R.id.complete_num, "未完成");
                    }
                }
            } else {
                // Running tasks show the right arrow; in each branch below a yellow top background
                // marks work still pending and grey marks nothing left.
                task_right_img.setVisibility(View.VISIBLE);
                start_end_time_status.setText(start_time + "-" + end_time + " · " + day + "天 · 进行中");
                if (role == 1 && type == 1) {
                    if (item.getNo_finish_num() > 0) {
                        crowd_task_rl.setBackgroundResource(R.drawable.shape_ffe60f_top_8);
                        holder.setText(R.id.complete_num, item.getNo_finish_num() + "人未完成");
                        study_status_ll.setOnClickListener(new View.OnClickListener() {
                            @SingleClick
                            @Override
                            public void onClick(View view) {
                                if (onTaskTipListener != null) {
                                    onTaskTipListener.onTaskTip(view, position);
                                }
                            }
                        });
                    } else {
                        crowd_task_rl.setBackgroundResource(R.drawable.shape_e6e6e6_top_8);
                        holder.setText(R.id.complete_num, "全部已完成");
                    }
                } else if (type == 2) {
                    start_end_time_status.setText(start_time + "-" + end_time + " · " + day + "天 · 进行中");
                    if (item.getCurrent_study_minute() >= (item.getLeast_study_hour() * 60)) {
                        holder.setText(R.id.complete_num, "已完成");
                        crowd_task_rl.setBackgroundResource(R.drawable.shape_e6e6e6_top_8);
                    } else {
                        crowd_task_rl.setBackgroundResource(R.drawable.shape_ffe60f_top_8);
                        holder.setText(R.id.complete_num, "去学习");
                        study_status_ll.setOnClickListener(new View.OnClickListener() {
                            @SingleClick
                            @Override
                            public void onClick(View view) {
                                if (onToStudyListener != null) {
                                    onToStudyListener.onToStudy(view, position);
                                }
                            }
                        });
                    }
                } else {
                    start_end_time_status.setText(start_time + "-" + end_time + " · " + day + "天 · 进行中");
                    if (item.getNo_finish_num() > 0) {
                        crowd_task_rl.setBackgroundResource(R.drawable.shape_ffe60f_top_8);
                        holder.setText(R.id.complete_num, item.getNo_finish_num() + "人未完成");
                        study_status_ll.setOnClickListener(new View.OnClickListener() {
                            @SingleClick
                            @Override
                            public void onClick(View view) {
                                if (onTaskTipListener != null) {
                                    onTaskTipListener.onTaskTip(view, position);
                                }
                            }
                        });
                    } else {
                        crowd_task_rl.setBackgroundResource(R.drawable.shape_e6e6e6_top_8);
                        holder.setText(R.id.complete_num, "全部已完成");
                    }
                }
            }
        }
        // Attached on each bind even when the frame is hidden; the position is the one captured at
        // bind time.
        holder.getView(R.id.delete_task_fl).setOnClickListener(new View.OnClickListener() {
            @SingleClick
            @Override
            public void onClick(View view) {
                if (onTaskDeleteListener != null) {
                    onTaskDeleteListener.onTaskDelete(view, position);
                }
            }
        });
        TextView study_time = holder.getView(R.id.study_time);
        View oval_view = holder.getView(R.id.oval_view);
        // Runs after layout so getWidth returns the measured pixel width; the bar's maximum is
        // that width, so progress values are pixel offsets that also place the dot and the label.
        progressView.post(new Runnable() {
            @Override
            public void run() {
                int width = progressView.getWidth();
                progressView.setMaxProgress(width);
                if (type == 2) {
                    // Required study converted to minutes, the denominator for the bar.
                    int totalStudy = item.getLeast_study_hour() * 60;
                    int last_study_minute = item.getCurrent_study_minute();
                    if (last_study_minute > 0) {
                        // Shown in hours to one decimal, rounded half up: 100 minutes gives 1.7
                        // hours.
                        study_time.setText(divHour(last_study_minute, 60, 1) + "小时");
                    } else {
                        study_time.setText("0小时");
                    }
                    // Progress is capped at full width, and a total of 0 gives 0 through div.
                    // Example: 30 of 120 minutes on a 400-pixel bar gives 0.25 × 400 = 100 pixels.
                    if (last_study_minute >= 0) {
                        if (last_study_minute >= totalStudy) {
                            progressView.setProgress(div(totalStudy, totalStudy, width));
                        } else {
                            progressView.setProgress(div(last_study_minute, totalStudy, width));
                        }
                    }
                    double studyWidth = progressView.getProgress();
                    // An 8dp dot sits just past the filled part: 5dp after it when the bar is
                    // full, 10dp otherwise.
                    RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams((int) context.getResources().getDimension(R.dimen.dp_8), (int) context.getResources().getDimension(R.dimen.dp_8));
                    if (last_study_minute >= totalStudy) {
                        layoutParams.leftMargin = (int) studyWidth + (int) context.getResources().getDimension(R.dimen.dp_5);
                    } else {
                        layoutParams.leftMargin = (int) studyWidth + (int) context.getResources().getDimension(R.dimen.dp_10);
                    }
                    layoutParams.addRule(RelativeLayout.CENTER_VERTICAL);
                    oval_view.setLayoutParams(layoutParams);
                    // Label offset: at full it is pulled 28dp left of the bar's end, at partial
                    // progress it starts at the fill edge, and at zero it moves 8dp right.
                    int margin_start = 0;
                    if (last_study_minute > 0) {
                        if (last_study_minute >= totalStudy) {
                            margin_start = (int) studyWidth - (int) context.getResources().getDimension(R.dimen.dp_28);
                        } else {
                            margin_start = (int) studyWidth;
                        }
                    } else {
                        margin_start = (int) studyWidth + (int) context.getResources().getDimension(R.dimen.dp_8);
                    }
                    study_time.setPadding(margin_start, 0, 0, 0);
                } else {
                    // Same layout measured in people: total is finished plus unfinished, and
                    // finishers fill the bar, e.g. 3 of 12 on 400 pixels gives 100.
                    int crowd = item.getNo_finish_num() + item.getFinish_num();
                    int FinishNum = item.getFinish_num();
                    if (FinishNum > 0) {
                        study_time.setText(FinishNum + "人");
                    } else {
                        study_time.setText("0人");
                    }
                    if (FinishNum >= 0) {
                        if (FinishNum >= crowd) {
                            progressView.setProgress(div(crowd, crowd, width));
                        } else {
                            progressView.setProgress(div(FinishNum, crowd, width));
                        }
                    }
                    double studyWidth = progressView.getProgress();
                    RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams((int) context.getResources().getDimension(R.dimen.dp_8), (int) context.getResources().getDimension(R.dimen.dp_8));
                    if (FinishNum >= crowd) {
                        layoutParams.leftMargin = (int) studyWidth + (int) context.getResources().getDimension(R.dimen.dp_5);
                    } else {
                        layoutParams.leftMargin = (int) studyWidth + (int) context.getResources().getDimension(R.dimen.dp_10);
                    }
                    layoutParams.addRule(RelativeLayout.CENTER_VERTICAL);
                    oval_view.setLayoutParams(layoutParams);
                    int margin_start = 0;
                    if (FinishNum > 0) {
                        if (FinishNum >= crowd) {
                            margin_start = (int) studyWidth - (int) context.getResources().getDimension(R.dimen.dp_28);
                        } else {
                            margin_start = (int) studyWidth;
                        }
                    } else {
                        margin_start = (int) studyWidth + (int) context.getResources().getDimension(R.dimen.dp_8);
                    }
                    study_time.setPadding(margin_start, 0, 0, 0);
                }
            }
        });
    }

    /**
     * 提供（相对）精确的除法运算，当发生除不尽的情况时，由scale参数指
     * 定精度，以后的数字四舍五入。
     *
     * @param v1    被除数
     * @param v2    除数
     * @param scale 表示表示需要精确到小数点以后几位。
     * @return 两个参数的商
     */
    public static double divHour(double v1, double v2, int scale) {
        // A negative scale is rejected; zero is allowed and rounds to a whole number.
        if (scale < 0) {
            throw new IllegalArgumentException(
                    "The scale must be a positive integer or zero");
        }
        // Double.toString keeps the short decimal form, so 0.1 stays 0.1 rather than the long
        // binary expansion new BigDecimal(0.1) would hold.
        BigDecimal b1 = new BigDecimal(Double.toString(v1));
        BigDecimal b2 = new BigDecimal(Double.toString(v2));
        // Rounded half up at the given scale: 100 / 60 at scale 1 is 1.7.
        return b1.divide(b2, scale, BigDecimal.ROUND_HALF_UP).doubleValue();
    }

    public static double div(double v1, double v2, double value) {
        // A zero or negative divisor returns 0, so BigDecimal.divide never gets a zero divisor and
        // never throws ArithmeticException.
        if (v2 <= 0) {
            return 0;
        } else {
            BigDecimal b1 = new BigDecimal(Double.toString(v1));
            BigDecimal b2 = new BigDecimal(Double.toString(v2));
            // value serves as both the rounding scale and the multiplier: a 400-pixel width keeps
            // 400 decimal places of the ratio, then scales it to pixels, so 30 / 120 gives 100.
            return b1.divide(b2, (int)value, BigDecimal.ROUND_HALF_UP).doubleValue() * value;
        }

    }
    /**
     * Null until the setter is called; the delete tap does nothing then.
     */
    CrowdTaskAdapter.onTaskDeleteListener onTaskDeleteListener;

    public void setOnTaskDeleteListener(CrowdTaskAdapter.onTaskDeleteListener onDeleteListener) {
        this.onTaskDeleteListener = onDeleteListener;
    }

    /**
     * Receives the tapped view and the adapter position captured when the row was bound.
     */
    public interface onTaskDeleteListener {
        void onTaskDelete(View view, int position);
    }

    /**
     * Shared by every reminder tap on rows with unfinished people; null means those taps are
     * ignored.
     */
    onTaskTipListener onTaskTipListener;

    public void setOnTaskTipListener(onTaskTipListener onTaskTipListener) {
        this.onTaskTipListener = onTaskTipListener;
    }

    /**
     * Called from ended group rows and running rows that still have unfinished people.
     */
    public interface onTaskTipListener {
        void onTaskTip(View view, int position);
    }

    /**
     * Used only by type 2 rows still short of their required minutes.
     */
    onToStudyListener onToStudyListener;

    public void setOnToStudyListener(onToStudyListener onToStudyListener) {
        this.onToStudyListener = onToStudyListener;
    }

    /**
     * Receives the go-study tap from a running type 2 row whose studied minutes are below the
     * required total.
     */
    public interface onToStudyListener {
        void onToStudy(View view, int position);
    }
}
