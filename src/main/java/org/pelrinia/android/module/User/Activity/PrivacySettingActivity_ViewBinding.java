/*
 * Binds the views of PrivacySettingActivity to its fields and wires seven clickable rows to its
 * onClick, then undoes both in unbind. Each view is looked up as required, so the layout must
 * already be set when the constructor runs. The clickable views are kept in fields only so unbind
 * can detach their listeners. unbind may run once; after that target is null.
 */
package org.pelrinia.android.module.User.Activity;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.suke.widget.SwitchButton;

import org.pelrinia.android.R;

public class PrivacySettingActivity_ViewBinding implements Unbinder {
    /**
     * Cleared by unbind; a null target marks the binding as already released.
     */
    private PrivacySettingActivity target;

    /**
     * Each field holds one click view so unbind can remove its listener; the names do not follow
     * the order of the ids they hold.
     */
    private View view7b82;
    private View view7b84;
    private View view7b83;
    private View view7b80;
    private View view7b81;
    private View view7b85;
    private View view7b86;

    public PrivacySettingActivity_ViewBinding(PrivacySettingActivity target) {
        // Searches the whole window through the decor view, so the activity's content view must be
        // set first.
        this(target, target.getWindow().getDecorView());
    }

    public PrivacySettingActivity_ViewBinding(final PrivacySettingActivity target, View source) {
        this.target = target;

        // A view missing from the layout, or one of the wrong type, fails here with an error
        // naming the field.
        target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.privateChatTv = Utils.findRequiredViewAsType(source, R.id.private_chat_tv, "field 'privateChatTv'", TextView.class);
        target.notePrivacyTv = Utils.findRequiredViewAsType(source, R.id.note_privacy_tv, "field 'notePrivacyTv'", TextView.class);
        target.likePrivacyTv = Utils.findRequiredViewAsType(source, R.id.like_privacy_tv, "field 'likePrivacyTv'", TextView.class);
        target.dynamicPrivacyTv = Utils.findRequiredViewAsType(source, R.id.dynamic_privacy_tv, "field 'dynamicPrivacyTv'", TextView.class);
        target.searchAccountPrivacySwitch = Utils.findRequiredViewAsType(source, R.id.search_account_privacy_switch, "field 'searchAccountPrivacySwitch'", SwitchButton.class);
        target.userMobile = Utils.findRequiredViewAsType(source, R.id.user_mobile, "field 'userMobile'", TextView.class);
        // One local is reused for every click view; each view is stored in its own field right
        // after lookup.
        View view;
        view = Utils.findRequiredView(source, R.id.black_list, "method 'onClick'");
        view7b82 = view;
        // DebouncingOnClickListener drops a click that comes right after another before passing it
        // on, so onClick is also shielded here, on top of its SingleClick aspect.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.note_privacy, "method 'onClick'");
        view7b84 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.like_privacy, "method 'onClick'");
        view7b83 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.dynamic_privacy, "method 'onClick'");
        view7b80 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.destroy_account, "method 'onClick'");
        view7b81 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.mobile_bind_rl, "method 'onClick'");
        view7b85 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.my_setup_changepassword, "method 'onClick'");
        view7b86 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });

    }

    @Override
    public void unbind() {
        PrivacySettingActivity target = this.target;
        // A second unbind throws instead of failing later on the nulled fields.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // The fields are cleared so the activity no longer holds references to the views.
        target.toolbarTitle = null;
        target.toolbar = null;
        target.privateChatTv = null;
        target.notePrivacyTv = null;
        target.likePrivacyTv = null;
        target.dynamicPrivacyTv = null;
        target.searchAccountPrivacySwitch = null;
        target.userMobile = null;

        // Listeners are removed so the views no longer reference the activity through their
        // anonymous click handlers.
        view7b82.setOnClickListener(null);
        view7b82 = null;
        view7b84.setOnClickListener(null);
        view7b84 = null;
        view7b83.setOnClickListener(null);
        view7b83 = null;
        view7b80.setOnClickListener(null);
        view7b80 = null;
        view7b81.setOnClickListener(null);
        view7b81 = null;
        view7b85.setOnClickListener(null);
        view7b85 = null;
        view7b86.setOnClickListener(null);
        view7b86 = null;

    }

}
