/*
 * Binds FaceBackActivity's view fields by id from a root view and wires the submit text and the
 * type row to its onViewClicked through debouncing click listeners. unbind undoes every field and
 * listener and may run only once, since it clears target and throws if called again.
 */
package org.pelrinia.android.module.Message.Activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import org.pelrinia.android.R;
import org.pelrinia.android.lib.widget.EditNinePhoto.EditNinePhotoLayout;

public class FaceBackActivity_ViewBinding implements Unbinder {
    /**
     * Cleared by unbind; a null value marks the bindings as released.
     */
    private FaceBackActivity target;

    /**
     * The two clickable views are kept so that unbind can detach their listeners.
     */
    private View editUserinfoSubmitView;
    private View faceBackTypeLayView;

    public FaceBackActivity_ViewBinding(FaceBackActivity target) {
        // Uses the window's decor view as the root, so every bound id must exist in the activity's
        // content.
        this(target, target.getWindow().getDecorView());
    }

    public FaceBackActivity_ViewBinding(final FaceBackActivity target, View source) {
        this.target = target;

        View view;
        target.editUserinfoTltle = Utils.findRequiredViewAsType(source, R.id.edit_userinfo_tltle, "field 'editUserinfoTltle'", TextView.class);
        // findRequiredView throws if the id is missing; the description string names the field and
        // method for that error message.
        view = Utils.findRequiredView(source, R.id.edit_userinfo_submit, "field 'editUserinfoSubmit' and method 'onViewClicked'");
        target.editUserinfoSubmit = Utils.castView(view, R.id.edit_userinfo_submit, "field 'editUserinfoSubmit'", TextView.class);
        editUserinfoSubmitView = view;
        // DebouncingOnClickListener drops further clicks until its re-enable runs on the main
        // thread, so a double tap on submit calls onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.mToolbar = Utils.findRequiredViewAsType(source, R.id.edit_userinfo_toolbar, "field 'mToolbar'", Toolbar.class);
        target.faceBackTypeRight = Utils.findRequiredViewAsType(source, R.id.face_back_type_right, "field 'faceBackTypeRight'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.face_back_type_lay, "field 'faceBackTypeLay' and method 'onViewClicked'");
        target.faceBackTypeLay = Utils.castView(view, R.id.face_back_type_lay, "field 'faceBackTypeLay'", RelativeLayout.class);
        faceBackTypeLayView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.faceBackEdit = Utils.findRequiredViewAsType(source, R.id.face_back_edit, "field 'faceBackEdit'", EditText.class);
        target.faceBackAddImage = Utils.findRequiredViewAsType(source, R.id.face_back_add_image, "field 'faceBackAddImage'", EditNinePhotoLayout.class);
        target.faceBackTypeTv = Utils.findRequiredViewAsType(source, R.id.face_back_type_tv, "field 'faceBackTypeTv'", TextView.class);
    }

    @Override
    public void unbind() {
        FaceBackActivity target = this.target;
        // A second unbind throws rather than clearing the fields twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.editUserinfoTltle = null;
        target.editUserinfoSubmit = null;
        target.mToolbar = null;
        target.faceBackTypeRight = null;
        target.faceBackTypeLay = null;
        target.faceBackEdit = null;
        target.faceBackAddImage = null;
        target.faceBackTypeTv = null;

        // Detaching the listeners releases the anonymous classes that reference target.
        editUserinfoSubmitView.setOnClickListener(null);
        editUserinfoSubmitView = null;
        faceBackTypeLayView.setOnClickListener(null);
        faceBackTypeLayView = null;
    }
}
