/*
 * Connects the edit-profile screen's layout to EditProfileActivity. The constructor finds each
 * required view by resource id under a root view, casts it to the declared field type and stores
 * it on the activity. For thirteen clickable views it also installs a debouncing listener that
 * forwards every tap to the activity's single onClick(View). Each clickable view is also kept in a
 * private field here, so unbind can detach its listener after the activity's own fields are
 * cleared. The expected order is one construction followed by one unbind, and a second unbind
 * throws.
 */
package org.pelrinia.android.module.User.Activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import org.pelrinia.android.R;
import org.pelrinia.android.lib.widget.RoundedImageView;
import org.pelrinia.android.module.Other.Activity.CircleImageView;

public class EditProfileActivity_ViewBinding implements Unbinder {
    /**
     * Activity whose fields are filled; unbind sets this to null and treats that null as the sign
     * that bindings were already cleared.
     */
    private EditProfileActivity target;

    /**
     * Each of these keeps one clickable view so unbind can reach it to remove its listener; the
     * activity's matching field can't be used for that, because unbind has already nulled it by
     * then.
     */
    private View avatarClickView;
    private View nameClickView;
    private View resumeClickView;
    private View enderClickView;
    private View birthdayClickView;
    private View regionClickView;
    private View submitClickView;
    private View identityClickView;
    private View idClickView;
    private View bgLayClickView;
    private View tagClickView;
    private View stateClickView;
    private View schoolClickView;

    /**
     * Uses the window's decor view as the search root, so every id is looked up across the whole
     * activity window; the activity's content must already be set, or the required lookups fail.
     */
    public EditProfileActivity_ViewBinding(EditProfileActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Every lookup here is required: if an id is missing under source or the view is not of the
     * expected class, Butter Knife throws an IllegalStateException naming the quoted field, so a
     * layout change that drops or retypes one of these ids fails at bind time instead of leaving a
     * null field.
     */
    public EditProfileActivity_ViewBinding(final EditProfileActivity target, View source) {
        this.target = target;

        target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        // Reused for each clickable view: the untyped View is kept for the listener and for
        // unbind, while castView produces the typed value stored on the activity.
        View view;
        view = Utils.findRequiredView(source, R.id.pro_change_avatar, "field 'proChangeAvatar' and method 'onClick'");
        target.proChangeAvatar = Utils.castView(view, R.id.pro_change_avatar, "field 'proChangeAvatar'", RelativeLayout.class);
        avatarClickView = view;
        // All thirteen listeners call the same target.onClick with the tapped view, so the
        // activity must tell them apart by view id; DebouncingOnClickListener drops repeat taps
        // arriving in quick succession, so a double tap doesn't run the handler twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // target is the constructor's final parameter captured by this anonymous class, so
                // each listener keeps the activity reachable until unbind removes it from the
                // view.
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.pro_change_name, "field 'proChangeName' and method 'onClick'");
        target.proChangeName = Utils.castView(view, R.id.pro_change_name, "field 'proChangeName'", RelativeLayout.class);
        nameClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.pro_change_resume, "field 'proChangeResume' and method 'onClick'");
        target.proChangeResume = Utils.castView(view, R.id.pro_change_resume, "field 'proChangeResume'", RelativeLayout.class);
        resumeClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.pro_change_ender, "field 'proChangeEnder' and method 'onClick'");
        target.proChangeEnder = Utils.castView(view, R.id.pro_change_ender, "field 'proChangeEnder'", RelativeLayout.class);
        enderClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.pro_change_birthday, "field 'proChangeBirthday' and method 'onClick'");
        target.proChangeBirthday = Utils.castView(view, R.id.pro_change_birthday, "field 'proChangeBirthday'", RelativeLayout.class);
        birthdayClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.pro_change_region, "field 'proChangeRegion' and method 'onClick'");
        target.proChangeRegion = Utils.castView(view, R.id.pro_change_region, "field 'proChangeRegion'", RelativeLayout.class);
        regionClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // Display-only views: they are bound to activity fields but get no listener, so they have
        // no click-view field here and unbind only nulls them on the activity.
        target.proChangeBirthdayText = Utils.findRequiredViewAsType(source, R.id.pro_change_birthday_text, "field 'proChangeBirthdayText'", TextView.class);
        target.proChangeNameText = Utils.findRequiredViewAsType(source, R.id.pro_change_name_text, "field 'proChangeNameText'", TextView.class);
        target.proChangeEnderText = Utils.findRequiredViewAsType(source, R.id.pro_change_ender_text, "field 'proChangeEnderText'", TextView.class);
        target.proChangeTv = Utils.findRequiredViewAsType(source, R.id.pro_change_tv, "field 'proChangeTv'", TextView.class);
        target.proChangeResumeText = Utils.findRequiredViewAsType(source, R.id.pro_change_resume_text, "field 'proChangeResumeText'", TextView.class);
        // The avatar picture is typed as CircleImageView, and the background picture further down
        // as RoundedImageView; swapping either widget in the layout means changing the class
        // passed here, or binding throws.
        target.proChangeImage = Utils.findRequiredViewAsType(source, R.id.pro_change_image, "field 'proChangeImage'", CircleImageView.class);
        // The toolbar's submit label is a TextView rather than a RelativeLayout row, yet its taps
        // go to the same onClick as the profile rows.
        view = Utils.findRequiredView(source, R.id.toolbar_submit, "field 'toolbarSubmit' and method 'onClick'");
        target.toolbarSubmit = Utils.castView(view, R.id.toolbar_submit, "field 'toolbarSubmit'", TextView.class);
        submitClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.proIdentityTv = Utils.findRequiredViewAsType(source, R.id.pro_identity_tv, "field 'proIdentityTv'", TextView.class);
        view = Utils.findRequiredView(source, R.id.pro_change_identity, "field 'proChangeIdentity' and method 'onClick'");
        target.proChangeIdentity = Utils.castView(view, R.id.pro_change_identity, "field 'proChangeIdentity'", RelativeLayout.class);
        identityClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.editProfileLl = Utils.findRequiredViewAsType(source, R.id.edit_profile_ll, "field 'editProfileLl'", LinearLayout.class);
        target.editProfileIdTv = Utils.findRequiredViewAsType(source, R.id.edit_profile_id_tv, "field 'editProfileIdTv'", TextView.class);
        target.editProfileIdContent = Utils.findRequiredViewAsType(source, R.id.edit_profile_id_content, "field 'editProfileIdContent'", TextView.class);
        view = Utils.findRequiredView(source, R.id.pro_change_id, "field 'proChangeId' and method 'onClick'");
        target.proChangeId = Utils.castView(view, R.id.pro_change_id, "field 'proChangeId'", RelativeLayout.class);
        idClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.proChangeBgTitle = Utils.findRequiredViewAsType(source, R.id.pro_change_bg_title, "field 'proChangeBgTitle'", TextView.class);
        target.proChangeBgImg = Utils.findRequiredViewAsType(source, R.id.pro_change_bg_img, "field 'proChangeBgImg'", RoundedImageView.class);
        view = Utils.findRequiredView(source, R.id.pro_change_bg_lay, "field 'proChangeBgLay' and method 'onClick'");
        target.proChangeBgLay = Utils.castView(view, R.id.pro_change_bg_lay, "field 'proChangeBgLay'", RelativeLayout.class);
        bgLayClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.proTagTv = Utils.findRequiredViewAsType(source, R.id.pro_tag_tv, "field 'proTagTv'", TextView.class);
        view = Utils.findRequiredView(source, R.id.pro_change_tag, "field 'proChangeTag' and method 'onClick'");
        target.proChangeTag = Utils.castView(view, R.id.pro_change_tag, "field 'proChangeTag'", RelativeLayout.class);
        tagClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.spannableTv = Utils.findRequiredViewAsType(source, R.id.spannable_tv, "field 'spannableTv'", TextView.class);
        // Like toolbarSubmit, this clickable view is a TextView; its view is kept as
        // stateClickView.
        view = Utils.findRequiredView(source, R.id.spannable_state_tv, "field 'spannableStateTv' and method 'onClick'");
        target.spannableStateTv = Utils.castView(view, R.id.spannable_state_tv, "field 'spannableStateTv'", TextView.class);
        stateClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.editProfileNames = Utils.findRequiredViewAsType(source, R.id.edit_profile_names, "field 'editProfileNames'", TextView.class);
        target.editProfileSigns = Utils.findRequiredViewAsType(source, R.id.edit_profile_signs, "field 'editProfileSigns'", TextView.class);
        target.editProfileRegion = Utils.findRequiredViewAsType(source, R.id.edit_profile_region, "field 'editProfileRegion'", TextView.class);
        // These marker views are bound as plain View with no cast, so any widget type at these ids
        // is accepted.
        target.genderView = Utils.findRequiredView(source, R.id.gender_view, "field 'genderView'");
        target.birthdayView = Utils.findRequiredView(source, R.id.birthday_view, "field 'birthdayView'");
        target.diquView = Utils.findRequiredView(source, R.id.diqu_view, "field 'diquView'");
        target.schoolView = Utils.findRequiredView(source, R.id.school_view, "field 'schoolView'");
        target.proSchoolTv = Utils.findRequiredViewAsType(source, R.id.pro_school_tv, "field 'proSchoolTv'", TextView.class);
        view = Utils.findRequiredView(source, R.id.pro_change_school, "field 'proChangeSchool' and method 'onClick'");
        target.proChangeSchool = Utils.castView(view, R.id.pro_change_school, "field 'proChangeSchool'", RelativeLayout.class);
        schoolClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.genderNameView = Utils.findRequiredView(source, R.id.gender_name_view, "field 'genderNameView'");
        target.genderSignView = Utils.findRequiredView(source, R.id.gender_sign_view, "field 'genderSignView'");
        target.editUserVipLay = Utils.findRequiredViewAsType(source, R.id.edit_user_vip_lay, "field 'editUserVipLay'", LinearLayout.class);
    }

    /**
     * this.target is cleared before anything else, so even if a later step throws, a repeat call
     * still hits the already-cleared check.
     */
    @Override
    public void unbind() {
        EditProfileActivity target = this.target;
        // A second call finds target null and throws rather than doing nothing; an owner that
        // might unbind twice has to track that itself.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clearing these fields drops the activity's references into the view tree, so activity
        // code that touches them after unbind gets a NullPointerException.
        target.toolbarTitle = null;
        target.toolbar = null;
        target.proChangeAvatar = null;
        target.proChangeName = null;
        target.proChangeResume = null;
        target.proChangeEnder = null;
        target.proChangeBirthday = null;
        target.proChangeRegion = null;
        target.proChangeBirthdayText = null;
        target.proChangeNameText = null;
        target.proChangeEnderText = null;
        target.proChangeTv = null;
        target.proChangeResumeText = null;
        target.proChangeImage = null;
        target.toolbarSubmit = null;
        target.proIdentityTv = null;
        target.proChangeIdentity = null;
        target.editProfileLl = null;
        target.editProfileIdTv = null;
        target.editProfileIdContent = null;
        target.proChangeId = null;
        target.proChangeBgTitle = null;
        target.proChangeBgImg = null;
        target.proChangeBgLay = null;
        target.proTagTv = null;
        target.proChangeTag = null;
        target.spannableTv = null;
        target.spannableStateTv = null;
        target.editProfileNames = null;
        target.editProfileSigns = null;
        target.editProfileRegion = null;
        target.genderView = null;
        target.birthdayView = null;
        target.diquView = null;
        target.schoolView = null;
        target.proSchoolTv = null;
        target.proChangeSchool = null;
        target.genderNameView = null;
        target.genderSignView = null;
        target.editUserVipLay = null;

        // Removing each listener breaks the link from the view to the listener and its captured
        // activity; the field is then nulled so this binding object holds no views either.
        avatarClickView.setOnClickListener(null);
        avatarClickView = null;
        nameClickView.setOnClickListener(null);
        nameClickView = null;
        resumeClickView.setOnClickListener(null);
        resumeClickView = null;
        enderClickView.setOnClickListener(null);
        enderClickView = null;
        birthdayClickView.setOnClickListener(null);
        birthdayClickView = null;
        regionClickView.setOnClickListener(null);
        regionClickView = null;
        submitClickView.setOnClickListener(null);
        submitClickView = null;
        identityClickView.setOnClickListener(null);
        identityClickView = null;
        idClickView.setOnClickListener(null);
        idClickView = null;
        bgLayClickView.setOnClickListener(null);
        bgLayClickView = null;
        tagClickView.setOnClickListener(null);
        tagClickView = null;
        stateClickView.setOnClickListener(null);
        stateClickView = null;
        schoolClickView.setOnClickListener(null);
        schoolClickView = null;
    }
}
