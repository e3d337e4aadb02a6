/*
 * Wires StudyRankActivity to its layout. The constructor looks up the back image, the title strip
 * and the pager by id under a root view, and puts a click listener on the back container that
 * calls onViewClicked. unbind clears the three fields and removes that listener, and it may run
 * only once.
 */
package org.pelrinia.android.module.Timing.Activity;

import android.view.View;
import android.widget.ImageView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.lucode.hackware.magicindicator.MagicIndicator;

import org.pelrinia.android.R;

public class StudyRankActivity_ViewBinding implements Unbinder {
    private StudyRankActivity target;

    /**
     * Kept so unbind can remove the click listener it installed; the activity has no field for
     * this view.
     */
    private View backRlView;

    public StudyRankActivity_ViewBinding(StudyRankActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public StudyRankActivity_ViewBinding(final StudyRankActivity target, View source) {
        this.target = target;

        target.studyRankMainBack = Utils.findRequiredViewAsType(source, R.id.study_rank_main_back, "field 'studyRankMainBack'", ImageView.class);
        target.studyRankMainTablayout = Utils.findRequiredViewAsType(source, R.id.study_rank_main_tablayout, "field 'studyRankMainTablayout'", MagicIndicator.class);
        target.studyRankMainViewpager = Utils.findRequiredViewAsType(source, R.id.study_rank_main_viewpager, "field 'studyRankMainViewpager'", ViewPager.class);
        backRlView = Utils.findRequiredView(source, R.id.study_rank_main_back_rl, "method 'onViewClicked'");
        // ButterKnife's debouncing listener drops extra clicks that arrive while an earlier one is
        // still being handled, so a fast double tap does not call onViewClicked twice.
        backRlView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });
    }

    @Override
    public void unbind() {
        StudyRankActivity target = this.target;
        // A second unbind throws, because the first call already cleared the target reference.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.studyRankMainBack = null;
        target.studyRankMainTablayout = null;
        target.studyRankMainViewpager = null;

        // Removing the listener drops the anonymous listener's captured reference to the activity.
        backRlView.setOnClickListener(null);
        backRlView = null;
    }
}
