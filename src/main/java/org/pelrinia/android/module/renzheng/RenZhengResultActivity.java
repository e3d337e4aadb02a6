/*
 * Shows the outcome of a verification request: a banner chosen by type, a success or failure block
 * chosen by status, and an optional three-column grid of privileges. Callers start it through one
 * of the two show methods, which pack their arguments into intent extras. initData reads them
 * back, sets the banner and status views, then calls initView for the toolbar and the grid. Those
 * methods use the bound view fields, so binding must be done before they run. The edit button
 * restarts the flow in RenZhengOneActivity, closing this screen, or in RenZhengThreeActivity,
 * keeping this screen below it.
 */
package org.pelrinia.android.module.renzheng;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.pelrinia.android.Base.XActivity;
import org.pelrinia.android.R;
import org.pelrinia.android.module.renzheng.Adapter.RenZhengPrivilegeAdapter;
import org.pelrinia.android.module.renzheng.Model.RenZhengPrivilege;
import org.melrodor.mvp.router.Router;

/*
* 认证结果
* */
public class RenZhengResultActivity extends XActivity {

  /**
   * Filled by ButterKnife.bind in onCreate and switched between visible and gone by initData and
   * initView.
   */
  @BindView(R.id.toolbar_title) TextView toolbarTitle;
  @BindView(R.id.toolbar) Toolbar mToolbar;
  @BindView(R.id.renzheng_banner) ImageView renzhengBanner;
  @BindView(R.id.renzheng_result_status_icon) ImageView renzhengResultStatusIcon;
  @BindView(R.id.renzheng_result_status_tv) TextView renzhengResultStatusTv;
  @BindView(R.id.renzheng_result_status_desc) TextView renzhengResultStatusDesc;
  @BindView(R.id.renzheng_result_status_date) TextView renzhengResultStatusDate;
  @BindView(R.id.renzheng_privilege_recyclerview) RecyclerView renzhengPrivilegeRecyclerview;
  @BindView(R.id.renzheng_result_fail_desc) TextView renzhengResultFailDesc;
  @BindView(R.id.renzheng_result_fail_reason) TextView renzhengResultFailReason;
  @BindView(R.id.renzheng_result_edit) TextView renzhengResultEdit;
  @BindView(R.id.renzheng_privilege_line) View renzhengPrivilegeLine;
  @BindView(R.id.renzheng_privilege_title) LinearLayout renzhengPrivilegeTitle;

  /**
   * Created only when lists has at least one item.
   */
  private RenZhengPrivilegeAdapter renZhengPrivilegeAdapter;
  /**
   * Comes from the "marker" extra and is null when the activity was started by the overload
   * without a list.
   */
  private List<RenZhengPrivilege> lists;
  /**
   * Picks the banner (5, 6 or 7) and the edit target (9 or any other value). Any other value keeps
   * the layout's default banner.
   */
  private int type;
  private int product_id;
  private int status;
  private String reason;
  /**
   * A count of seconds written as a decimal string, turned into a date by getStrTime.
   */
  private String time;
  private String price;
  private int authentication_id;

  /**
   * The list is cast to Serializable, so it must really be serializable, such as an ArrayList, or
   * the cast throws ClassCastException. The note is stored under the "reason" key.
   */
  public static void show(Activity activity, List<RenZhengPrivilege> lists, int type, int product_id,
      String price, int status, String note, String time, int authentication_id) {
    Router.newIntent(activity)
        .to(RenZhengResultActivity.class)
        .putSerializable("marker", (Serializable) lists)
        .putInt("type", type)
        .putInt("product_id", product_id)
        .putString("price", price)
        .putString("reason", note)
        .putString("time", time)
        .putInt("status", status)
        .putInt("authentication_id", authentication_id)
        .launch();
  }

  /**
   * Puts no "marker" extra, so lists ends up null and initView hides the privilege section.
   */
  public static void show(Activity activity, int type, int product_id, String price,
      int status, String note, String time, int authentication_id) {
    Router.newIntent(activity)
        .to(RenZhengResultActivity.class)
        .putInt("type", type)
        .putInt("product_id", product_id)
        .putString("price", price)
        .putString("reason", note)
        .putString("time", time)
        .putInt("status", status)
        .putInt("authentication_id", authentication_id)
        .launch();
  }

  @Override public void initData(Bundle savedInstanceState) {
    lists = new ArrayList<>();
    // getSerializableExtra returns null when "marker" is absent, so lists may be null from here
    // on.
    lists = (List<RenZhengPrivilege>) this.getIntent().getSerializableExtra("marker");
    type = this.getIntent().getIntExtra("type", 0);
    product_id = this.getIntent().getIntExtra("product_id", 0);
    status = this.getIntent().getIntExtra("status", 0);
    reason = this.getIntent().getStringExtra("reason");
    time = this.getIntent().getStringExtra("time");
    price = this.getIntent().getStringExtra("price");
    // Falls back to the field's current value, which is 0 unless set earlier.
    authentication_id = this.getIntent().getIntExtra("authentication_id", authentication_id);
    if (type == 5) {
      renzhengBanner.setImageResource(R.drawable.renzheng_shenfen_banner);
    } else if (type == 6) {
      renzhengBanner.setImageResource(R.drawable.renzheng_study_banner);
    } else if (type == 7) {
      renzhengBanner.setImageResource(R.drawable.renzheng_dav_banner);
    }

    // Only status 1 counts as success. Every other value, including the default 0 when the extra
    // is missing, shows the failure block.
    if (status == 1) {
      renzhengResultStatusIcon.setImageResource(R.drawable.renzheng_status_success);
      renzhengResultStatusTv.setText("认证成功");
      renzhengResultStatusTv.setTextColor(ContextCompat.getColor(this, R.color.tv_color_1F));
      renzhengResultStatusDesc.setVisibility(View.VISIBLE);
      renzhengResultStatusDate.setVisibility(View.VISIBLE);
      // On success time must be a numeric string; a null or non-numeric value makes getStrTime
      // throw.
      renzhengResultStatusDate.setText("认证有效期至" + getStrTime(time));

      renzhengResultFailDesc.setVisibility(View.GONE);
      renzhengResultFailReason.setVisibility(View.GONE);
      renzhengResultEdit.setVisibility(View.GONE);
    } else {
      renzhengResultStatusIcon.setImageResource(R.drawable.renzheng_status_fail);
      renzhengResultStatusTv.setText("未通过审核");
      // A six-digit "#RRGGBB" string, so the red is fully opaque.
      renzhengResultStatusTv.setTextColor(Color.parseColor("#FF3A3A"));
      renzhengResultStatusDesc.setVisibility(View.GONE);
      renzhengResultStatusDate.setVisibility(View.GONE);

      renzhengResultFailDesc.setVisibility(View.VISIBLE);
      renzhengResultFailReason.setVisibility(View.VISIBLE);
      // If no reason was passed, setText(null) leaves the text empty.
      renzhengResultFailReason.setText(reason);
      renzhengResultEdit.setVisibility(View.VISIBLE);
    }

    initView();
  }

  /**
   * Reads the input as Unix seconds and multiplies by 1000 for Date's milliseconds. It then
   * formats year, month and day in the default time zone, so "86400" gives 1970年01月02日 in UTC.
   * Long.valueOf throws NumberFormatException on null or non-numeric input.
   */
  public static String getStrTime(String timeStamp) {
    SimpleDateFormat sdf = new SimpleDateFormat("yyyy年MM月dd日");
    long seconds = Long.valueOf(timeStamp);
    return sdf.format(new Date(seconds * 1000));
  }

  /**
   * Clears both titles so the toolbar shows no text, installs it as the action bar, and shows the
   * privilege grid only when the list is non-empty.
   */
  public void initView() {
    mToolbar.setTitle("");
    toolbarTitle.setText("");
    setSupportActionBar(mToolbar);
    // Get a support ActionBar corresponding to this toolbar
    ActionBar ab = getSupportActionBar();
    ab.setHomeButtonEnabled(true); // 决定左上角的图标是否可以点击
    ab.setDisplayHomeAsUpEnabled(true); // 决定左上角图标的右侧是否有向左的小箭头 , 默认没有箭头，图标是应用图标
    // The null check comes first so size() is never called on a null list.
    if (lists!=null&&lists.size() > 0) {

      renzhengPrivilegeLine.setVisibility(View.VISIBLE);
      renzhengPrivilegeTitle.setVisibility(View.VISIBLE);
      renzhengPrivilegeRecyclerview.setVisibility(View.VISIBLE);
      renZhengPrivilegeAdapter = new RenZhengPrivilegeAdapter(RenZhengResultActivity.this, lists);
      renzhengPrivilegeRecyclerview.setAdapter(renZhengPrivilegeAdapter);
      // Three columns, so seven items fill three rows: 3, 3 and 1.
      GridLayoutManager recyclerLayoutManager = new GridLayoutManager(this, 3);
      renzhengPrivilegeRecyclerview.setLayoutManager(recyclerLayoutManager);
    } else {
      renzhengPrivilegeLine.setVisibility(View.GONE);
      renzhengPrivilegeTitle.setVisibility(View.GONE);
      renzhengPrivilegeRecyclerview.setVisibility(View.GONE);
    }

  }

  @Override public boolean onOptionsItemSelected(MenuItem item) {
    switch (item.getItemId()) {
      // The up arrow enabled in initView arrives with this id and acts as back.
      case android.R.id.home:
        onBackPressed();
        return true;
    }
    return super.onOptionsItemSelected(item);
  }

  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // bind(this) searches the window's decor view, so the layout must already be set when it runs.
    ButterKnife.bind(this);
  }

  @Override public int getLayoutId() {
    return R.layout.activity_ren_zheng_result;
  }

  /**
   * This screen uses no presenter.
   */
  @Override public Object newP() {
    return null;
  }

  /**
   * In this call product_id comes before type, the reverse of the RenZhengThreeActivity call
   * below. Only the first branch finishes this screen.
   */
  @OnClick(R.id.renzheng_result_edit) public void onViewClicked() {
    if (type == 9) {
      RenZhengOneActivity.show(context, product_id, type, price);
      finish();
    } else {
      RenZhengThreeActivity.show(RenZhengResultActivity.this, type, product_id,
          price, authentication_id);
    }
  }
}
