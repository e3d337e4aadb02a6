/*
 * Shows a three-choice popup whose taps report a code to the listener and then close it: 3 for the
 * manger row, 2 for the self row and 1 for the all row. The height is a fraction of the screen
 * height and depends on the SDK level and on a tablet check. Showing dims the host activity's
 * window to 30% alpha, and dismiss restores it.
 */
package org.pelrinia.android.lib.widget.pop;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import org.pelrinia.android.R;

public class HomeWorkMemberPopWindows extends PopupWindow {

  @BindView(R.id.pop_homework_member_manger)
  TextView popHomeworkMemberManger;
  @BindView(R.id.pop_homework_member_self)
  TextView popHomeworkMemberSelf;
  @BindView(R.id.pop_homework_member_all)
  TextView popHomeworkMemberAll;
  private View mMenuView;
  private Activity context;
  /**
   * Set once in the constructor and called without a null check, so it must be non-null.
   */
  private onSubmitListener onSubmitListener;


  public HomeWorkMemberPopWindows(final Activity context, onSubmitListener onSubmitListener) {
    super(context);
    LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    mMenuView = inflater.inflate(R.layout.pop_homework_member, null);
    ButterKnife.bind(this, mMenuView);
    setContentView(mMenuView);
    this.context = context;
    this.onSubmitListener = onSubmitListener;
    DisplayMetrics dm = context.getResources().getDisplayMetrics();
    // The height is computed by integer math, multiplying before dividing. For a screen 1920
    // pixels high: on SDK 26 or later, the tablet case gives 34560/80 = 432 and the phone case
    // 34560/95 = 363. Below SDK 26 it gives 34560/86 = 401.
    if (Build.VERSION.SDK_INT >= 26) {
      // EducationSexPopWindows.isPad decides which ratio applies on newer SDKs.
      if (EducationSexPopWindows.isPad(context)) {
        setHeight(dm.heightPixels * 18 / 80);
      } else {
        setHeight(dm.heightPixels * 18 / 95);
      }
    } else {
      setHeight(dm.heightPixels * 18 / 86);
    }
    setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
    ColorDrawable dw = new ColorDrawable(Color.argb(0, 0, 0, 0));
    this.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    // Focusable so the popup takes input; with the background set, outside touches and back
    // presses close it through dismiss.
    this.setFocusable(true);

  }

  /**
   * Dims the host activity's window to 30% alpha before showing; dismiss resets it.
   */
  @Override
  public void showAtLocation(View parent, int gravity, int x, int y) {
    WindowManager.LayoutParams params = context.getWindow().getAttributes();
    params.alpha = 0.3f;
    params.height = WindowManager.LayoutParams.MATCH_PARENT;
    params.width = WindowManager.LayoutParams.MATCH_PARENT;
    context.getWindow().setAttributes(params);
    super.showAtLocation(parent, gravity, x, y);
  }


  /**
   * Returns the host window alpha to 1 on every close.
   */
  @Override
  public void dismiss() {
    WindowManager.LayoutParams params = context.getWindow().getAttributes();
    params.alpha = 1f;
    params.height = WindowManager.LayoutParams.MATCH_PARENT;
    params.width = WindowManager.LayoutParams.MATCH_PARENT;
    context.getWindow().setAttributes(params);
    super.dismiss();
  }

  /**
   * Each tap reports its code before dismissing, so the listener runs while the popup is still
   * showing.
   */
  @OnClick({R.id.pop_homework_member_manger, R.id.pop_homework_member_self, R.id.pop_homework_member_all})
  public void onClick(View view) {
    switch (view.getId()) {
      case R.id.pop_homework_member_manger:
        onSubmitListener.onSubmit(3);
        HomeWorkMemberPopWindows.this.dismiss();
        break;
      case R.id.pop_homework_member_self:
        onSubmitListener.onSubmit(2);
        HomeWorkMemberPopWindows.this.dismiss();
        break;
      case R.id.pop_homework_member_all:
        onSubmitListener.onSubmit(1);
        HomeWorkMemberPopWindows.this.dismiss();
        break;
      default:
        break;
    }
  }

  public interface onSubmitListener {
    void onSubmit(int tx);
  }
}
