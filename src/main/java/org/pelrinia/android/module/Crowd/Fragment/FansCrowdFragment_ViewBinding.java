/*
 * Binds the group-creation fragment's views and clicks. The constructor looks up each view by id
 * in the inflated layout and stores it in the fragment's fields. It then attaches a listener to
 * four clickable views, and each listener forwards the click to the fragment's single onClick
 * method, so that method must tell the views apart by id. The four view fields keep those
 * clickable views so that unbind can detach their listeners and drop every reference. Construct it
 * once after inflation and call unbind once when the view goes away.
 */
package org.pelrinia.android.module.Crowd.Fragment;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.suke.widget.SwitchButton;

import org.pelrinia.android.R;
import org.pelrinia.android.lib.widget.CircleImageView;

public class FansCrowdFragment_ViewBinding implements Unbinder {

    /**
     * Set in the constructor and cleared by unbind. A null value marks the bindings as already
     * released.
     */
    private FansCrowdFragment target;

    /**
     * The clickable views are kept only so unbind can remove their listeners. The fragment has no
     * fields for them.
     */
    private View view7f091144;

    private View view7f09039a;

    private View view7f090467;

    private View view7f0909c9;

    public FansCrowdFragment_ViewBinding(final FansCrowdFragment target, View source) {
        this.target = target;

        View view;
        // Butter Knife's findRequiredViewAsType throws if the id is missing from the layout or the
        // view has another type. The quoted text names the field in that error.
        target.createCrowdName = Utils.findRequiredViewAsType(source, R.id.create_crowd_name, "field 'createCrowdName'", EditText.class);
        target.createCrowdInfo = Utils.findRequiredViewAsType(source, R.id.create_crowd_info, "field 'createCrowdInfo'", EditText.class);
        target.crowdAvatar = Utils.findRequiredViewAsType(source, R.id.crowd_avatar, "field 'crowdAvatar'", CircleImageView.class);
        target.isPublicCrowdSwitch = Utils.findRequiredViewAsType(source, R.id.is_public_crowd_switch, "field 'isPublicCrowdSwitch'", SwitchButton.class);
        target.crowdApplyType = Utils.findRequiredViewAsType(source, R.id.crowd_apply_type, "field 'crowdApplyType'", TextView.class);
        target.crowdCheck = Utils.findRequiredViewAsType(source, R.id.crowd_check, "field 'crowdCheck'", CheckBox.class);
        target.introduceLength = Utils.findRequiredViewAsType(source, R.id.introduce_length, "field 'introduceLength'", TextView.class);
        view = Utils.findRequiredView(source, R.id.upload_crowd_header_rl, "method 'onClick'");
        view7f091144 = view;
        // The debouncing base class filters rapid repeat clicks before doClick runs. Every
        // listener here calls the same target.onClick with the clicked view.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.create_crowd_tv, "method 'onClick'");
        view7f09039a = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.crowd_verify_rl, "method 'onClick'");
        view7f090467 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.my_crowd_agreement, "method 'onClick'");
        view7f0909c9 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        FansCrowdFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.createCrowdName = null;
        target.createCrowdInfo = null;
        target.crowdAvatar = null;
        target.isPublicCrowdSwitch = null;
        target.crowdApplyType = null;
        target.crowdCheck = null;
        target.introduceLength = null;
        // The listener is removed before the reference is dropped. Otherwise the view would keep a
        // listener that still holds the fragment.
        view7f091144.setOnClickListener(null);
        view7f091144 = null;
        view7f09039a.setOnClickListener(null);
        view7f09039a = null;
        view7f090467.setOnClickListener(null);
        view7f090467 = null;
        view7f0909c9.setOnClickListener(null);
        view7f0909c9 = null;
    }
}
