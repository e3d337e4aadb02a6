/*
 * Connects EducationActivity's @BindView fields and its onClick handler to the views of a layout.
 * The constructor looks up each view by id, checks its type, and stores it in the activity. The
 * five clickable views get a debouncing listener that forwards to onClick and are kept here, so
 * unbind can clear them. unbind reverses all of this once and rejects any later call.
 */
package org.pelrinia.android.module.User.Activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import org.pelrinia.android.R;

public class EducationActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, which is how a second unbind is detected.
     */
    private EducationActivity target;
    /**
     * These five fields hold the clickable views only so that unbind can remove their listeners.
     */
    private View view2131297568;
    private View view2131297569;
    private View view2131298024;
    private View view2131299587;
    private View view2131298022;

    public EducationActivity_ViewBinding(EducationActivity target) {
        // Uses the window's decor view as the search root, so the activity's content view must be
        // set before this constructor runs.
        this(target, target.getWindow().getDecorView());
    }

    public EducationActivity_ViewBinding(final EducationActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws IllegalStateException, naming the field and method, if the id is
        // absent. A layout that drops one of these views therefore fails at bind time.
        view = Utils.findRequiredView(source, R.id.education_btn, "field 'educationBtn' and method 'onClick'");
        // castView fails with an error if the found view is not a TextView, instead of leaving a
        // wrong-typed field.
        target.educationBtn = Utils.castView(view, R.id.education_btn, "field 'educationBtn'", TextView.class);
        view2131297569 = view;
        // DebouncingOnClickListener drops clicks that arrive before its re-enable has been posted
        // back on the main thread. This happens before onClick, which adds its own SingleClick
        // handling.
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // Views without click handlers use findRequiredViewAsType, which combines the lookup and
        // the type check and keeps no reference here for unbind.
        target.educationSchoolName = Utils.findRequiredViewAsType(source, R.id.education_school_name, "field 'educationSchoolName'", TextView.class);
        target.educationMajorName = Utils.findRequiredViewAsType(source, R.id.education_major_name, "field 'educationMajorName'", TextView.class);
        view = Utils.findRequiredView(source, R.id.educatiion_finish, "field 'educatiionFinish' and method 'onClick'");
        target.educatiionFinish = Utils.castView(view, R.id.educatiion_finish, "field 'educatiionFinish'", RelativeLayout.class);
        view2131297568 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.eduSchoolnameEdit = Utils.findRequiredViewAsType(source, R.id.edu_schoolname_edit, "field 'eduSchoolnameEdit'", EditText.class);
        target.eduMajorEdit = Utils.findRequiredViewAsType(source, R.id.edu_major_edit, "field 'eduMajorEdit'", EditText.class);
        target.idcardFrontUpload = Utils.findRequiredViewAsType(source, R.id.idcard_front_upload, "field 'idcardFrontUpload'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.idcard_front_upload_lay, "field 'idcardFrontUploadLay' and method 'onClick'");
        target.idcardFrontUploadLay = Utils.castView(view, R.id.idcard_front_upload_lay, "field 'idcardFrontUploadLay'", RelativeLayout.class);
        view2131298024 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.idcardBackUpload = Utils.findRequiredViewAsType(source, R.id.idcard_back_upload, "field 'idcardBackUpload'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.idcard_back_upload_lay, "field 'idcardBackUploadLay' and method 'onClick'");
        target.idcardBackUploadLay = Utils.castView(view, R.id.idcard_back_upload_lay, "field 'idcardBackUploadLay'", RelativeLayout.class);
        view2131298022 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.schoolInfoUpload = Utils.findRequiredViewAsType(source, R.id.school_info_upload, "field 'schoolInfoUpload'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.school_info_upload_lay, "field 'schoolInfoUploadLay' and method 'onClick'");
        target.schoolInfoUploadLay = Utils.castView(view, R.id.school_info_upload_lay, "field 'schoolInfoUploadLay'", RelativeLayout.class);
        view2131299587 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.educationTopText = Utils.findRequiredViewAsType(source, R.id.education_top_text, "field 'educationTopText'", TextView.class);
    }

    @Override
    public void unbind() {
        EducationActivity target = this.target;
        // Guards against a second unbind: target is cleared before any other work, so this check
        // trips on every later call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the activity's fields releases its references to the bound views.
        target.educationBtn = null;
        target.educationSchoolName = null;
        target.educationMajorName = null;
        target.educatiionFinish = null;
        target.eduSchoolnameEdit = null;
        target.eduMajorEdit = null;
        target.idcardFrontUpload = null;
        target.idcardFrontUploadLay = null;
        target.idcardBackUpload = null;
        target.idcardBackUploadLay = null;
        target.schoolInfoUpload = null;
        target.schoolInfoUploadLay = null;
        target.educationTopText = null;
        // Removing the listeners drops the references to target captured by each anonymous
        // listener; the view fields are then cleared too.
        this.view2131297569.setOnClickListener(null);
        this.view2131297569 = null;
        this.view2131297568.setOnClickListener(null);
        this.view2131297568 = null;
        this.view2131298024.setOnClickListener(null);
        this.view2131298024 = null;
        this.view2131298022.setOnClickListener(null);
        this.view2131298022 = null;
        this.view2131299587.setOnClickListener(null);
        this.view2131299587 = null;

    }
}
