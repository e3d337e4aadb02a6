/*
 * Looks up views in an activity's layout by resource id, stores them in the target activity's
 * fields, and later releases them. The one-argument constructor uses the window's decor view as
 * the lookup root and delegates to the two-argument one. That constructor finds and casts each
 * view, assigns it to a field of target, and puts a debouncing click listener on four of them that
 * forwards to target.onClick. The raw views that carry listeners are kept here so that unbind can
 * detach the listeners after it has nulled every bound field. unbind may succeed only once per
 * binding.
 */
package org.pelrinia.android.module.Message.Activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.github.mikephil.charting.charts.LineChart;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import org.pelrinia.android.R;

public class LearningWeeklyActivity_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind; unbind uses null here to detect a second call.
     */
    private LearningWeeklyActivity target;

    /**
     * These four raw views are the ones that received click listeners, kept so unbind can still
     * reach them after the target's typed fields are set to null.
     */
    private View toolbarTitleView;
    private View toolbarView;
    private View oldRecordLayView;
    private View cimHeadView;

    /**
     * The decor view holds the content layout only after the activity has set it, so calling this
     * earlier makes the required lookups below fail.
     */
    public LearningWeeklyActivity_ViewBinding(LearningWeeklyActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Every lookup is required, so a missing id or a view of another type throws and stops the
     * constructor, leaving the fields assigned before it in place. Clickable views use
     * findRequiredView and then castView because the untyped View is also needed for
     * setOnClickListener and for the stored reference.
     */
    public LearningWeeklyActivity_ViewBinding(final LearningWeeklyActivity target, View source) {
        this.target = target;

        View view;
        // The description string is only used in the exception message when the id is missing or
        // the view has the wrong type.
        view = Utils.findRequiredView(source, R.id.toolbar_title, "field 'toolbarTitle' and method 'onClick'");
        target.toolbarTitle = Utils.castView(view, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
        toolbarTitleView = view;
        // ButterKnife's debouncing listener ignores a click that comes right after another
        // accepted one, so a quick double tap runs doClick only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // All four clickable views share this single handler, so target.onClick has to
                // tell them apart from the clicked view v, for example from its id.
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.toolbar, "field 'toolbar' and method 'onClick'");
        target.toolbar = Utils.castView(view, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        toolbarView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // castView throws if the layout's old_record_lay is not a RelativeLayout, even though the
        // raw view was found.
        view = Utils.findRequiredView(source, R.id.old_record_lay, "field 'old_record_lay' and method 'onClick'");
        target.old_record_lay = Utils.castView(view, R.id.old_record_lay, "field 'old_record_lay'", RelativeLayout.class);
        oldRecordLayView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // Views without listeners use findRequiredViewAsType, which looks up and casts in one step
        // and keeps no raw view in this binding.
        target.weeklyDate = Utils.findRequiredViewAsType(source, R.id.weekly_date, "field 'weeklyDate'", TextView.class);
        view = Utils.findRequiredView(source, R.id.cim_head, "field 'cimHead' and method 'onClick'");
        target.cimHead = Utils.castView(view, R.id.cim_head, "field 'cimHead'", ImageView.class);
        cimHeadView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.ivData = Utils.findRequiredViewAsType(source, R.id.iv_data, "field 'ivData'", ImageView.class);
        target.iconAbsorbed = Utils.findRequiredViewAsType(source, R.id.icon_absorbed, "field 'iconAbsorbed'", ImageView.class);
        // Chart views must be declared as MPAndroidChart LineChart in the layout, or the cast
        // fails.
        target.lcLearningAbsorbed = Utils.findRequiredViewAsType(source, R.id.lc_learning_absorbed, "field 'lcLearningAbsorbed'", LineChart.class);
        target.lc_learning_rjtj = Utils.findRequiredViewAsType(source, R.id.lc_learning_rjtj, "field 'lc_learning_rjtj'", LineChart.class);
        target.learningBadgeImage = Utils.findRequiredViewAsType(source, R.id.learning_badge_image, "field 'learningBadgeImage'", LinearLayout.class);
        target.tvFrequencyDistribution = Utils.findRequiredViewAsType(source, R.id.tv_frequency_distribution, "field 'tvFrequencyDistribution'", TextView.class);
        target.tvFrequencyNumber = Utils.findRequiredViewAsType(source, R.id.tv_frequency_number, "field 'tvFrequencyNumber'", TextView.class);
        target.tvStudyChart = Utils.findRequiredViewAsType(source, R.id.tv_study_chart, "field 'tvStudyChart'", TextView.class);
        target.sleepRecyclerView = Utils.findRequiredViewAsType(source, R.id.sleep_recyclerView, "field 'sleepRecyclerView'", RecyclerView.class);
        target.sleepRecordChart = Utils.findRequiredViewAsType(source, R.id.sleep_record_chart, "field 'sleepRecordChart'", LineChart.class);
        target.sleepRecordNoDataLay = Utils.findRequiredViewAsType(source, R.id.sleep_record_no_data_lay, "field 'sleepRecordNoDataLay'", LinearLayout.class);
        target.learning_badge_rjtj = Utils.findRequiredViewAsType(source, R.id.learning_badge_rjtj, "field 'learning_badge_rjtj'", LinearLayout.class);
        // slnew is typed as the SmartRefreshLayout class, so a different refresh container under
        // sl_new fails the cast.
        target.slnew = Utils.findRequiredViewAsType(source, R.id.sl_new, "field 'slnew'", SmartRefreshLayout.class);
        target.name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'name'", TextView.class);
        target.rcHot = Utils.findRequiredViewAsType(source, R.id.rc_hot, "field 'rcHot'", RecyclerView.class);
        target.rcHotTopic = Utils.findRequiredViewAsType(source, R.id.rc_hot_topic, "field 'rcHotTopic'", RecyclerView.class);
        target.rcNextKaoshi = Utils.findRequiredViewAsType(source, R.id.rc_next_kaoshi, "field 'rcNextKaoshi'", RecyclerView.class);
        target.llactvivity = Utils.findRequiredViewAsType(source, R.id.ll_actvivity, "field 'llactvivity'", LinearLayout.class);
        target.llstudy = Utils.findRequiredViewAsType(source, R.id.ll_study, "field 'llstudy'", LinearLayout.class);
        target.llstudygson = Utils.findRequiredViewAsType(source, R.id.ll_study_gson, "field 'llstudygson'", LinearLayout.class);
        target.tv_hh_number = Utils.findRequiredViewAsType(source, R.id.tv_hh_number, "field 'tv_hh_number'", TextView.class);
        target.tv_hh_xiaoshi = Utils.findRequiredViewAsType(source, R.id.tv_hh_xiaoshi, "field 'tv_hh_xiaoshi'", TextView.class);
        target.tv_ww_number = Utils.findRequiredViewAsType(source, R.id.tv_ww_number, "field 'tv_ww_number'", TextView.class);
        target.tv_ww_fenzhong = Utils.findRequiredViewAsType(source, R.id.tv_ww_fenzhong, "field 'tv_ww_fenzhong'", TextView.class);
        target.tv_learning_fbrj = Utils.findRequiredViewAsType(source, R.id.tv_learning_fbrj, "field 'tv_learning_fbrj'", TextView.class);
        target.tv_learning_zxzzqc = Utils.findRequiredViewAsType(source, R.id.tv_learning_zxzzqc, "field 'tv_learning_zxzzqc'", TextView.class);
        target.tv_learning_qcdk = Utils.findRequiredViewAsType(source, R.id.tv_learning_qcdk, "field 'tv_learning_qcdk'", TextView.class);
        target.tv_learning_zxzwqc = Utils.findRequiredViewAsType(source, R.id.tv_learning_zxzwqc, "field 'tv_learning_zxzwqc'", TextView.class);
        target.tv_learning_zzqcdk = Utils.findRequiredViewAsType(source, R.id.tv_learning_zzqcdk, "field 'tv_learning_zzqcdk'", TextView.class);
        target.tv_learning_zxqbdy = Utils.findRequiredViewAsType(source, R.id.tv_learning_zxqbdy, "field 'tv_learning_zxqbdy'", TextView.class);
        target.tv_learning_zxrsdk = Utils.findRequiredViewAsType(source, R.id.tv_learning_zxrsdk, "field 'tv_learning_zxrsdk'", TextView.class);
        target.tv_learning_zxzzdk = Utils.findRequiredViewAsType(source, R.id.tv_learning_zxzzdk, "field 'tv_learning_zxzzdk'", TextView.class);
        target.tv_learning_zxzzrs = Utils.findRequiredViewAsType(source, R.id.tv_learning_zxzzrs, "field 'tv_learning_zxzzrs'", TextView.class);
        target.tv_learning_zzzwrs = Utils.findRequiredViewAsType(source, R.id.tv_learning_zzzwrs, "field 'tv_learning_zzzwrs'", TextView.class);
        target.tv_learning_hddz = Utils.findRequiredViewAsType(source, R.id.tv_learning_hddz, "field 'tv_learning_hddz'", TextView.class);
        target.tv_learning_huodepinglun = Utils.findRequiredViewAsType(source, R.id.tv_learning_huodepinglun, "field 'tv_learning_huodepinglun'", TextView.class);
        target.tv_learning_hdzf = Utils.findRequiredViewAsType(source, R.id.tv_learning_hdzf, "field 'tv_learning_hdzf'", TextView.class);
        target.tv_zhuanzhu = Utils.findRequiredViewAsType(source, R.id.tv_zhuanzhu, "field 'tv_zhuanzhu'", TextView.class);
        target.tv_learning_rsdk = Utils.findRequiredViewAsType(source, R.id.tv_learning_rsdk, "field 'tv_learning_rsdk'", TextView.class);
        target.tv_learning_zzdk = Utils.findRequiredViewAsType(source, R.id.tv_learning_zzdk, "field 'tv_learning_zzdk'", TextView.class);
        target.tv_learning_zzrs = Utils.findRequiredViewAsType(source, R.id.tv_learning_zzrs, "field 'tv_learning_zzrs'", TextView.class);
        target.tv_learning_rjtj_fbrj = Utils.findRequiredViewAsType(source, R.id.tv_learning_rjtj_fbrj, "field 'tv_learning_rjtj_fbrj'", TextView.class);
        target.tv_learning_rjtj_hddz = Utils.findRequiredViewAsType(source, R.id.tv_learning_rjtj_hddz, "field 'tv_learning_rjtj_hddz'", TextView.class);
        target.tv_learning_rjtj_hdpl = Utils.findRequiredViewAsType(source, R.id.tv_learning_rjtj_hdpl, "field 'tv_learning_rjtj_hdpl'", TextView.class);
        target.tv_learning_rjtj_hdzf = Utils.findRequiredViewAsType(source, R.id.tv_learning_rjtj_hdzf, "field 'tv_learning_rjtj_hdzf'", TextView.class);
        target.tv_bfh1 = Utils.findRequiredViewAsType(source, R.id.tv_bfh1, "field 'tv_bfh1'", TextView.class);
        target.tv_bfh2 = Utils.findRequiredViewAsType(source, R.id.tv_bfh2, "field 'tv_bfh2'", TextView.class);
        target.tv_study_hhnumber = Utils.findRequiredViewAsType(source, R.id.tv_study_hhnumber, "field 'tv_study_hhnumber'", TextView.class);
        target.tv_study_hhcontent = Utils.findRequiredViewAsType(source, R.id.tv_study_hhcontent, "field 'tv_study_hhcontent'", TextView.class);
        target.tv_study_wwnumber = Utils.findRequiredViewAsType(source, R.id.tv_study_wwnumber, "field 'tv_study_wwnumber'", TextView.class);
        target.tv_study_wwcontent = Utils.findRequiredViewAsType(source, R.id.tv_study_wwcontent, "field 'tv_study_wwcontent'", TextView.class);
        target.cv_rmhd = Utils.findRequiredViewAsType(source, R.id.cv_rmhd, "field 'cv_rmhd'", RelativeLayout.class);
        target.cv_xzks = Utils.findRequiredViewAsType(source, R.id.cv_xzks, "field 'cv_xzks'", RelativeLayout.class);
        // This is the last binding; it adds no listener, so only the four earlier clickable views
        // need listener cleanup in unbind.
        target.weekExamNum = Utils.findRequiredViewAsType(source, R.id.week_exam_num, "field 'weekExamNum'", TextView.class);
    }

    @Override
    public void unbind() {
        // The local copy keeps the activity reachable for the nulling below after the field itself
        // is cleared.
        LearningWeeklyActivity target = this.target;
        // A second unbind, or one after the target was cleared, throws here instead of touching
        // the fields again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // After this, any code in the activity that reads these fields gets null, so view access
        // must not happen after unbind.
        target.toolbarTitle = null;
        target.toolbar = null;
        target.old_record_lay = null;
        target.weeklyDate = null;
        target.cimHead = null;
        target.ivData = null;
        target.iconAbsorbed = null;
        target.lcLearningAbsorbed = null;
        target.lc_learning_rjtj = null;
        target.learningBadgeImage = null;
        target.tvFrequencyDistribution = null;
        target.tvFrequencyNumber = null;
        target.tvStudyChart = null;
        target.sleepRecyclerView = null;
        target.sleepRecordChart = null;
        target.sleepRecordNoDataLay = null;
        target.learning_badge_rjtj = null;
        target.slnew = null;
        target.name = null;
        target.rcHot = null;
        target.rcHotTopic = null;
        target.rcNextKaoshi = null;
        target.llactvivity = null;
        target.llstudy = null;
        target.llstudygson = null;
        target.tv_hh_number = null;
        target.tv_hh_xiaoshi = null;
        target.tv_ww_number = null;
        target.tv_ww_fenzhong = null;
        target.tv_learning_fbrj = null;
        target.tv_learning_zxzzqc = null;
        target.tv_learning_qcdk = null;
        target.tv_learning_zxzwqc = null;
        target.tv_learning_zzqcdk = null;
        target.tv_learning_zxqbdy = null;
        target.tv_learning_zxrsdk = null;
        target.tv_learning_zxzzdk = null;
        target.tv_learning_zxzzrs = null;
        target.tv_learning_zzzwrs = null;
        target.tv_learning_hddz = null;
        target.tv_learning_huodepinglun = null;
        target.tv_learning_hdzf = null;
        target.tv_zhuanzhu = null;
        target.tv_learning_rsdk = null;
        target.tv_learning_zzdk = null;
        target.tv_learning_zzrs = null;
        target.tv_learning_rjtj_fbrj = null;
        target.tv_learning_rjtj_hddz = null;
        target.tv_learning_rjtj_hdpl = null;
        target.tv_learning_rjtj_hdzf = null;
        target.tv_bfh1 = null;
        target.tv_bfh2 = null;
        target.tv_study_hhnumber = null;
        target.tv_study_hhcontent = null;
        target.tv_study_wwnumber = null;
        target.tv_study_wwcontent = null;
        target.cv_rmhd = null;
        target.cv_xzks = null;
        target.weekExamNum = null;

        // Each anonymous listener captured the final target parameter, so removing it breaks the
        // link from the view back to the activity; the stored view is then dropped.
        toolbarTitleView.setOnClickListener(null);
        toolbarTitleView = null;
        toolbarView.setOnClickListener(null);
        toolbarView = null;
        oldRecordLayView.setOnClickListener(null);
        oldRecordLayView = null;
        cimHeadView.setOnClickListener(null);
        cimHeadView = null;
    }
}
