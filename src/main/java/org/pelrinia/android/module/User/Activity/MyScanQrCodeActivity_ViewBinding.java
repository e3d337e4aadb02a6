/*
 * Wires MyScanQrCodeActivity's views and clicks. The constructor finds each required view under
 * the given root and assigns it to the activity's field, then gives four of those views a
 * debounced listener that forwards to the activity's onClick. unbind reverses all of this and may
 * run only once per binding.
 */
package org.pelrinia.android.module.User.Activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import org.pelrinia.android.R;
import org.pelrinia.android.lib.widget.CircleImageView;

/** The view binding of MyScanQrCodeActivity, after its @BindView and @OnClick members (the one it lacked). */
public class MyScanQrCodeActivity_ViewBinding implements Unbinder {
  private MyScanQrCodeActivity target;

  private View[] clickable;

  public MyScanQrCodeActivity_ViewBinding(MyScanQrCodeActivity target) {
    // With no root given, views are looked up under the activity window's decor view, so the
    // content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public MyScanQrCodeActivity_ViewBinding(final MyScanQrCodeActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType fails with the quoted description if the id is missing or has another
    // type, so the layout and the fields must agree.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.scanQrCodeAvatar = Utils.findRequiredViewAsType(source, R.id.scan_qr_code_avatar, "field 'scanQrCodeAvatar' and method 'onClick'", CircleImageView.class);
    target.scanQrCodeName = Utils.findRequiredViewAsType(source, R.id.scan_qr_code_name, "field 'scanQrCodeName'", TextView.class);
    target.scanQrCodeDynamic = Utils.findRequiredViewAsType(source, R.id.scan_qr_code_dynamic, "field 'scanQrCodeDynamic'", TextView.class);
    target.qrCodeImage = Utils.findRequiredViewAsType(source, R.id.qr_code_image, "field 'qrCodeImage'", ImageView.class);
    target.seachScanQrLl = Utils.findRequiredViewAsType(source, R.id.seach_scan_qr_ll, "field 'seachScanQrLl' and method 'onClick'", LinearLayout.class);
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    target.toobar_share = Utils.findRequiredViewAsType(source, R.id.toolbar_share, "field 'toobar_share' and method 'onClick'", RelativeLayout.class);
    target.scanQrDownloadLl = Utils.findRequiredViewAsType(source, R.id.scan_qr_download_ll, "field 'scanQrDownloadLl' and method 'onClick'", LinearLayout.class);
    // Kept as a field so unbind can remove exactly these listeners; these are the four views whose
    // descriptions mention onClick.
    clickable = new View[]{target.seachScanQrLl, target.scanQrCodeAvatar, target.toobar_share, target.scanQrDownloadLl};
    for (View view : clickable) {
      // DebouncingOnClickListener drops a click that arrives while an earlier one is still being
      // handled, so a quick double tap calls onClick once.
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
    MyScanQrCodeActivity target = this.target;
    // A second unbind finds target null and throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first so the binding no longer holds the activity.
    this.target = null;

    target.toolbar = null;
    target.scanQrCodeAvatar = null;
    target.scanQrCodeName = null;
    target.scanQrCodeDynamic = null;
    target.qrCodeImage = null;
    target.seachScanQrLl = null;
    target.toolbarTitle = null;
    target.toobar_share = null;
    target.scanQrDownloadLl = null;

    // Each listener captures the activity, so removing them drops those references before the
    // array itself is released.
    for (View view : clickable) {
      view.setOnClickListener(null);
    }
    clickable = null;
  }
}
