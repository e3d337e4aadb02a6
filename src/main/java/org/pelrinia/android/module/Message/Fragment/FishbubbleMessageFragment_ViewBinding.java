/*
 * Connects FishbubbleMessageFragment's list, no-network layout, section rows and unread badges to
 * views in its layout. Each lookup in the constructor throws if the id is missing or the view type
 * does not match, so the layout must contain all ten views. Binding sets no click listeners, so
 * unbind only needs to null the fields, and it may run once per binding.
 */
package org.pelrinia.android.module.Message.Fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.superrecycleview.superlibrary.recycleview.SuperRecyclerView;

import org.pelrinia.android.R;

public class FishbubbleMessageFragment_ViewBinding implements Unbinder {
    private FishbubbleMessageFragment target;

    public FishbubbleMessageFragment_ViewBinding(FishbubbleMessageFragment target, View source) {
        this.target = target;

        // messageRecycler is expected to be a SuperRecyclerView; another view type under this id
        // fails here.
        target.messageRecycler = Utils.findRequiredViewAsType(source, R.id.message_recycler, "field 'messageRecycler'", SuperRecyclerView.class);
        target.noNetLay = Utils.findRequiredViewAsType(source, R.id.no_net_lay, "field 'noNetLay'", LinearLayout.class);
        target.ll_stem_message = Utils.findRequiredViewAsType(source, R.id.ll_stem_message, "field 'll_stem_message'", LinearLayout.class);
        target.ll_interactive_message = Utils.findRequiredViewAsType(source, R.id.ll_interactive_message, "field 'll_interactive_message'", LinearLayout.class);
        target.ll_group_message = Utils.findRequiredViewAsType(source, R.id.ll_group_message, "field 'll_group_message'", LinearLayout.class);
        target.ll_absorbed = Utils.findRequiredViewAsType(source, R.id.ll_absorbed, "field 'll_absorbed'", LinearLayout.class);
        target.sysMessageIconNew = Utils.findRequiredViewAsType(source, R.id.sys_message_icon_new, "field 'sysMessageIconNew'", TextView.class);
        target.interactsMessageIconNew = Utils.findRequiredViewAsType(source, R.id.interacts_message_icon_new, "field 'interactsMessageIconNew'", TextView.class);
        target.groupMessageIconNew = Utils.findRequiredViewAsType(source, R.id.group_message_icon_new, "field 'groupMessageIconNew'", TextView.class);
        target.helpMessageIconNew = Utils.findRequiredViewAsType(source, R.id.help_message_icon_new, "field 'helpMessageIconNew'", TextView.class);
    }

    @Override
    public void unbind() {
        FishbubbleMessageFragment target = this.target;
        // Throws on a second call because the target reference was cleared by the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.messageRecycler = null;
        target.noNetLay = null;
        target.ll_stem_message = null;
        target.ll_interactive_message = null;
        target.ll_group_message = null;
        target.ll_absorbed = null;
        target.sysMessageIconNew = null;
        target.interactsMessageIconNew = null;
        target.groupMessageIconNew = null;
        target.helpMessageIconNew = null;
    }
}
