/*
 * Connects the header holder of the study ranking list to its layout. The constructor looks up
 * each required child of the given root view by id, casts it and stores it in the holder's fields.
 * It also attaches a debounced click listener to the avatar image, which forwards taps to the
 * holder's onClick. unbind reverses this by nulling every field and detaching that listener, and
 * it can succeed only once per binding.
 */
package org.pelrinia.android.module.Timing.Fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.nex3z.flowlayout.FlowLayout;

import org.pelrinia.android.R;

public class StudyRankListragment$StudyRankHeaderViewHolder_ViewBinding implements Unbinder {
    private StudyRankListragment.StudyRankHeaderViewHolder target;
    /**
     * Holds on to the avatar view after construction, so unbind can still detach its click
     * listener after the holder's field has been cleared.
     */
    private View view7f090e8f;

    public StudyRankListragment$StudyRankHeaderViewHolder_ViewBinding(final StudyRankListragment.StudyRankHeaderViewHolder target, View source) {
        this.target = target;
        target.studyRankSelfNumIcon = Utils.findRequiredViewAsType(source, R.id.study_rank_self_num_icon, "field 'studyRankSelfNumIcon'", ImageView.class);
        target.studyRankSelfNumTv = Utils.findRequiredViewAsType(source, R.id.study_rank_self_num_tv, "field 'studyRankSelfNumTv'", TextView.class);
        // The avatar is fetched as a plain View first because the same reference is needed both
        // for the typed field and for registering the click listener. A required lookup fails with
        // an exception, rather than returning null, when the id is not found in the source view.
        View view = Utils.findRequiredView(source, R.id.study_rank_self_num_avater, "field 'studyRankSelfNumAvater' and method 'onClick'");
        target.studyRankSelfNumAvater = Utils.castView(view, R.id.study_rank_self_num_avater, "field 'studyRankSelfNumAvater'", ImageView.class);
        view7f090e8f = view;
        // The debouncing listener suppresses rapid repeat taps before they reach the holder's
        // onClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.studyRankSelfTime = Utils.findRequiredViewAsType(source, R.id.study_rank_self_time, "field 'studyRankSelfTime'", TextView.class);
        target.studyRankSelfNumUnit = Utils.findRequiredViewAsType(source, R.id.study_rank_self_num_unit, "field 'studyRankSelfNumUnit'", TextView.class);
        target.studyRankSelfMinute = Utils.findRequiredViewAsType(source, R.id.study_rank_self_minute, "field 'studyRankSelfMinute'", TextView.class);
        target.studyRankSelfMinuteUnit = Utils.findRequiredViewAsType(source, R.id.study_rank_self_minute_unit, "field 'studyRankSelfMinuteUnit'", TextView.class);
        target.studyRankSelfNickname = Utils.findRequiredViewAsType(source, R.id.study_rank_self_nickname, "field 'studyRankSelfNickname'", TextView.class);
        target.friendTargetFlow = Utils.findRequiredViewAsType(source, R.id.friend_target_flow, "field 'friendTargetFlow'", FlowLayout.class);
    }

    @Override
    public void unbind() {
        StudyRankListragment.StudyRankHeaderViewHolder target = this.target;
        // Because target is cleared just below, a second call to unbind stops at this check and
        // throws instead of touching the views again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.studyRankSelfNumIcon = null;
        target.studyRankSelfNumTv = null;
        target.studyRankSelfNumAvater = null;
        target.studyRankSelfTime = null;
        target.studyRankSelfNumUnit = null;
        target.studyRankSelfMinute = null;
        target.studyRankSelfMinuteUnit = null;
        target.studyRankSelfNickname = null;
        target.friendTargetFlow = null;
        view7f090e8f.setOnClickListener(null);
        view7f090e8f = null;
    }
}
