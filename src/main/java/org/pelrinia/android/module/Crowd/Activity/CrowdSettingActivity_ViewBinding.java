/*
 * Looks up each view field by id in the given root. It then wires every id in CLICKS to the
 * activity's onClick through a debouncing listener, keeping each clicked view in clickViews at the
 * same index. unbind() may run once; afterwards the activity holds no view references and the rows
 * hold no listeners, and a second call throws.
 */
package org.pelrinia.android.module.Crowd.Activity;

import android.view.View;
import org.pelrinia.android.lib.widget.gridimagview.GridView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.suke.widget.SwitchButton;

import org.pelrinia.android.R;
import org.pelrinia.android.lib.widget.CircleImageView;

/**
 * Binds CrowdSettingActivity's fields and routes its thirteen rows to onClick(View); unbind()
 * clears them.
 */
public class CrowdSettingActivity_ViewBinding implements Unbinder {
  /**
   * The order here fixes each view's index in clickViews; a new clickable row needs only its id
   * added here.
   */
  private static final int[] CLICKS = {R.id.crowd_task_ll, R.id.crowd_dynamic_ll, R.id.crowd_rank_ll,
      R.id.crowd_num_lay, R.id.report_crowd, R.id.delete_crowd, R.id.crowd_task_lay, R.id.clear_crowd_msg,
      R.id.user_crowd_name_lay, R.id.crowd_notice_lay, R.id.crowd_work_ll, R.id.crowd_info_set_lay,
      R.id.manager_crowd_lay};

  private CrowdSettingActivity target;

  /**
   * Sized from CLICKS, so both arrays always have the same length.
   */
  private View[] clickViews = new View[CLICKS.length];

  public CrowdSettingActivity_ViewBinding(CrowdSettingActivity target) {
    // The one-argument form searches the window's decor view, that is the whole activity layout.
    this(target, target.getWindow().getDecorView());
  }

  public CrowdSettingActivity_ViewBinding(final CrowdSettingActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if an id is absent or of another type, so a layout change
    // shows up at bind time.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    target.crowdName = Utils.findRequiredViewAsType(source, R.id.crowd_name, "field 'crowdName'", TextView.class);
    target.crowdHeader = Utils.findRequiredViewAsType(source, R.id.crowd_header, "field 'crowdHeader'", CircleImageView.class);
    target.gridCrowdHeader = Utils.findRequiredViewAsType(source, R.id.grid_crowd_header, "field 'gridCrowdHeader'", GridView.class);
    target.crowdLevel = Utils.findRequiredViewAsType(source, R.id.crowd_level, "field 'crowdLevel'", TextView.class);
    target.crowdNum = Utils.findRequiredViewAsType(source, R.id.crowd_num, "field 'crowdNum'", TextView.class);
    target.crowdTask = Utils.findRequiredViewAsType(source, R.id.crowd_task, "field 'crowdTask'", TextView.class);
    target.crowdNotice = Utils.findRequiredViewAsType(source, R.id.crowd_notice, "field 'crowdNotice'", TextView.class);
    target.managerCrowdLay = Utils.findRequiredViewAsType(source, R.id.manager_crowd_lay, "field 'managerCrowdLay'", RelativeLayout.class);
    target.msgTipSwitch = Utils.findRequiredViewAsType(source, R.id.msg_tip_switch, "field 'msgTipSwitch'", SwitchButton.class);
    target.deleteCrowd = Utils.findRequiredViewAsType(source, R.id.delete_crowd, "field 'deleteCrowd'", TextView.class);
    target.crowdNumRecyclerView = Utils.findRequiredViewAsType(source, R.id.crowd_num_recyclerView, "field 'crowdNumRecyclerView'", RecyclerView.class);
    target.userCrowdName = Utils.findRequiredViewAsType(source, R.id.user_crowd_name, "field 'userCrowdName'", TextView.class);
    target.crowdInfoIntroduce = Utils.findRequiredViewAsType(source, R.id.crowd_info_introduce, "field 'crowdInfoIntroduce'", TextView.class);
    // delete_crowd and manager_crowd_lay are bound both as fields above and as click rows here;
    // the same view object gets both.
    for (int i = 0; i < CLICKS.length; i++) {
      View view = Utils.findRequiredView(source, CLICKS[i], "method 'onClick'");
      clickViews[i] = view;
      // DebouncingOnClickListener drops a click that follows another too closely, so a double tap
      // acts once.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    }
  }

  @Override
  public void unbind() {
    CrowdSettingActivity target = this.target;
    // Clearing target first makes a second unbind throw instead of nulling fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.toolbarTitle = null;
    target.crowdName = null;
    target.crowdHeader = null;
    target.gridCrowdHeader = null;
    target.crowdLevel = null;
    target.crowdNum = null;
    target.crowdTask = null;
    target.crowdNotice = null;
    target.managerCrowdLay = null;
    target.msgTipSwitch = null;
    target.deleteCrowd = null;
    target.crowdNumRecyclerView = null;
    target.userCrowdName = null;
    target.crowdInfoIntroduce = null;

    // Each listener holds the target, so the listeners are removed as well as the references.
    for (int i = 0; i < clickViews.length; i++) {
      clickViews[i].setOnClickListener(null);
      clickViews[i] = null;
    }
  }
}
