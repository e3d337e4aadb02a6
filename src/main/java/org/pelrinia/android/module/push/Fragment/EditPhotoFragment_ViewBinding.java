/*
 * Wires EditPhotoFragment's two views from a root view by id when constructed and nulls them on
 * unbind, clearing target first so a second unbind throws.
 */
package org.pelrinia.android.module.push.Fragment;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import org.pelrinia.android.R;
import org.pelrinia.android.lib.PhotoEdit.filter.GPUImageView;

public class EditPhotoFragment_ViewBinding implements Unbinder {
    private EditPhotoFragment target;

    public EditPhotoFragment_ViewBinding(EditPhotoFragment target, View source) {
        this.target = target;

        // findRequiredViewAsType throws when the id is missing or the view has another type, so
        // the layout must contain both.
        target.editPhotoImg = Utils.findRequiredViewAsType(source, R.id.edit_photo_img, "field 'editPhotoImg'", GPUImageView.class);
        target.editPhotoGif = Utils.findRequiredViewAsType(source, R.id.edit_photo_gif, "field 'editPhotoGif'", ImageView.class);
    }

    @Override
    public void unbind() {
        EditPhotoFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.editPhotoImg = null;
        target.editPhotoGif = null;
    }
}
