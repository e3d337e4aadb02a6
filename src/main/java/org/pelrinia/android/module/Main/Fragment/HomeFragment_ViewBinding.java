/*
 * Sets HomeFragment's recycler, refresh layout and three clickable views from a root view. Clicks
 * on the search layout, message icon and scan layout all go to the single onClick handler, which
 * receives the clicked view. The clickable views are kept so unbind can detach them.
 */
package org.pelrinia.android.module.Main.Fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import org.pelrinia.android.R;

public class HomeFragment_ViewBinding implements Unbinder {
  private HomeFragment target;

  /**
   * Search layout, kept for removing its listener.
   */
  private View view2131296974;

  /**
   * Message icon, kept for removing its listener.
   */
  private View view2131296978;

  /**
   * Scan layout, kept for removing its listener.
   */
  private View view2131297002;

  public HomeFragment_ViewBinding(final HomeFragment target, View source) {
    this.target = target;

    View view;
    target.mHomeRecyclerview = Utils.findRequiredViewAsType(source, R.id.home_recyclerview, "field 'mHomeRecyclerview'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.home_search_lay, "field 'homeSearchLay' and method 'onClick'");
    // castView checks that the found view is a RelativeLayout. If the layout declares another type
    // under this id, binding fails.
    target.homeSearchLay = Utils.castView(view, R.id.home_search_lay, "field 'homeSearchLay'", RelativeLayout.class);
    view2131296974 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.home_message_icon, "field 'homeMessageIcon' and method 'onClick'");
    target.homeMessageIcon = Utils.castView(view, R.id.home_message_icon, "field 'homeMessageIcon'", ImageView.class);
    view2131296978 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The refresh layout gets no click listener; only its type is checked.
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.home_scan_qr_code, "field 'homeScanQrCode' and method 'onClick'");
    target.homeScanQrCode = Utils.castView(view, R.id.home_scan_qr_code, "field 'homeScanQrCode'", RelativeLayout.class);
    view2131297002 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    HomeFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields, so a second unbind throws instead of nulling twice.
    this.target = null;

    target.mHomeRecyclerview = null;
    target.homeSearchLay = null;
    target.homeMessageIcon = null;
    target.refreshLayout = null;
    target.homeScanQrCode = null;

    // Each listener is cleared before its reference is nulled, so the detached views no longer
    // reach the fragment.
    view2131296974.setOnClickListener(null);
    view2131296974 = null;
    view2131296978.setOnClickListener(null);
    view2131296978 = null;
    view2131297002.setOnClickListener(null);
    view2131297002 = null;
  }
}
