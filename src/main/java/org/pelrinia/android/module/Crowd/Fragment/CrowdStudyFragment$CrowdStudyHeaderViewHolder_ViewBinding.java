/*
 * Binds a CrowdStudyHeaderViewHolder to its header layout. The constructor looks up each annotated
 * view by id and stores it in the matching holder field. It also wires the two clickable views to
 * the holder's onClick through debouncing listeners. ButterKnife.bind in the holder's constructor
 * leads here, so every field is set before that call returns. unbind undoes this: it nulls the
 * holder's fields and detaches both listeners, and it may be called only once.
 */
package org.pelrinia.android.module.Crowd.Fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import org.pelrinia.android.R;
import org.pelrinia.android.lib.widget.RippleBackground;
import org.pelrinia.android.lib.widget.gridimagview.GridView;

public class CrowdStudyFragment$CrowdStudyHeaderViewHolder_ViewBinding implements Unbinder {
    /**
     * The bound holder. It becomes null after unbind, which is how a second unbind is detected.
     */
    private CrowdStudyFragment.CrowdStudyHeaderViewHolder target;
    /**
     * Kept only so unbind can still reach this view and remove its click listener after the
     * holder's own field has been cleared.
     */
    private View crowdRankSelfAvatarView;
    private View crowdMoreImgView;

    public CrowdStudyFragment$CrowdStudyHeaderViewHolder_ViewBinding(final CrowdStudyFragment.CrowdStudyHeaderViewHolder target, View source) {
        this.target = target;

        // Each required lookup throws when the id is missing from source or the view is not of the
        // given class. The quoted text names the field in that message, so every id here must
        // exist in the header layout.
        target.crowdAvatar = Utils.findRequiredViewAsType(source, R.id.crowd_avatar, "field 'crowdAvatar'", GridView.class);
        target.crowdHeader = Utils.findRequiredViewAsType(source, R.id.crowd_header, "field 'crowdHeader'", ImageView.class);
        target.crowdName = Utils.findRequiredViewAsType(source, R.id.crowd_name, "field 'crowdName'", TextView.class);
        target.crowdTag = Utils.findRequiredViewAsType(source, R.id.crowd_tag, "field 'crowdTag'", TextView.class);
        target.crowdTogetherNum = Utils.findRequiredViewAsType(source, R.id.crowd_together_num, "field 'crowdTogetherNum'", TextView.class);
        target.crowdJoinCode = Utils.findRequiredViewAsType(source, R.id.crowd_join_code, "field 'crowdJoinCode'", TextView.class);
        target.crowdIntroduce = Utils.findRequiredViewAsType(source, R.id.crowd_introduce, "field 'crowdIntroduce'", TextView.class);
        target.crowdRankNum = Utils.findRequiredViewAsType(source, R.id.crowd_rank_num, "field 'crowdRankNum'", ImageView.class);
        target.crowdRankNumTv = Utils.findRequiredViewAsType(source, R.id.crowd_rank_num_tv, "field 'crowdRankNumTv'", TextView.class);
        View view;
        // This id, spelled "avater" as it stands, backs both a field and a click handler. The view
        // is therefore found once, cast for the field, then given a listener.
        view = Utils.findRequiredView(source, R.id.crowd_rank_self_avater, "field 'crowdRankSelfAvatar' and method 'onClick'");
        target.crowdRankSelfAvatar = Utils.castView(view, R.id.crowd_rank_self_avater, "field 'crowdRankSelfAvatar'", ImageView.class);
        crowdRankSelfAvatarView = view;
        // The debouncing listener filters rapid repeat taps before passing the clicked view to the
        // holder's onClick, which applies its own single-click filter as well.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        target.crowdRankSelfAvatarStudy = Utils.findRequiredViewAsType(source, R.id.crowd_rank_self_avater_study, "field 'crowdRankSelfAvatarStudy'", ImageView.class);
        target.userWave = Utils.findRequiredViewAsType(source, R.id.attention_recommend_wave_user, "field 'userWave'", RippleBackground.class);
        target.crowdRankSelfNickname = Utils.findRequiredViewAsType(source, R.id.crowd_rank_self_nickname, "field 'crowdRankSelfNickname'", TextView.class);
        target.crowdRankDaysContinuous = Utils.findRequiredViewAsType(source, R.id.crowd_rank_days_continuous, "field 'crowdRankDaysContinuous'", TextView.class);
        target.crowdRankTotalDays = Utils.findRequiredViewAsType(source, R.id.crowd_rank_total_days, "field 'crowdRankTotalDays'", TextView.class);
        target.crowdRankSelfSvip = Utils.findRequiredViewAsType(source, R.id.crowd_rank_self_svip, "field 'crowdRankSelfSvip'", ImageView.class);
        target.crowdRankSelfHour = Utils.findRequiredViewAsType(source, R.id.crowd_rank_self_hour, "field 'crowdRankSelfHour'", TextView.class);
        target.crowdRankSelfHourUnit = Utils.findRequiredViewAsType(source, R.id.crowd_rank_self_hour_unit, "field 'crowdRankSelfHourUnit'", TextView.class);
        target.crowdRankSelfMinute = Utils.findRequiredViewAsType(source, R.id.crowd_rank_self_minute, "field 'crowdRankSelfMinute'", TextView.class);
        target.crowdRankSelfMinuteUnit = Utils.findRequiredViewAsType(source, R.id.crowd_rank_self_minute_unit, "field 'crowdRankSelfMinuteUnit'", TextView.class);
        target.crowdHeaderBg = Utils.findRequiredViewAsType(source, R.id.crowd_header_bg, "field 'crowdHeaderBg'", ImageView.class);
        // This view has no holder field; it is looked up only to receive the click listener and is
        // kept so unbind can remove it.
        view = Utils.findRequiredView(source, R.id.crowd_more_img, "method 'onClick'");
        crowdMoreImgView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
    }

    @Override
    public void unbind() {
        // Reading target into a local and nulling the field first marks the binding as released
        // while the rest of the method still clears the holder.
        CrowdStudyFragment.CrowdStudyHeaderViewHolder target = this.target;
        // A second unbind throws rather than doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.crowdAvatar = null;
        target.crowdHeader = null;
        target.crowdName = null;
        target.crowdTag = null;
        target.crowdTogetherNum = null;
        target.crowdJoinCode = null;
        target.crowdIntroduce = null;
        target.crowdRankNum = null;
        target.crowdRankNumTv = null;
        target.crowdRankSelfAvatar = null;
        target.crowdRankSelfAvatarStudy = null;
        target.userWave = null;
        target.crowdRankSelfNickname = null;
        target.crowdRankDaysContinuous = null;
        target.crowdRankTotalDays = null;
        target.crowdRankSelfSvip = null;
        target.crowdRankSelfHour = null;
        target.crowdRankSelfHourUnit = null;
        target.crowdRankSelfMinute = null;
        target.crowdRankSelfMinuteUnit = null;
        target.crowdHeaderBg = null;

        // The listeners are removed through the saved views because the holder's own
        // crowdRankSelfAvatar field has already been nulled above.
        crowdRankSelfAvatarView.setOnClickListener(null);
        crowdRankSelfAvatarView = null;
        crowdMoreImgView.setOnClickListener(null);
        crowdMoreImgView = null;
    }
}
