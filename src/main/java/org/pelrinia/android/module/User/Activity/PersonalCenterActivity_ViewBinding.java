/*
 * Connects PersonalCenterActivity's annotated fields to views in its layout and routes taps on
 * eleven of them to the activity. The constructor finds each required view and casts it into the
 * matching activity field. For each clickable view it keeps the view in a private field and
 * installs a debouncing listener. Eight of those listeners call onClick alone; the edit, message
 * and attention text views call onViewClicked and then onClick. unbind clears every bound field
 * and listener, and throws if called a second time.
 */
package org.pelrinia.android.module.User.Activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;

import net.lucode.hackware.magicindicator.MagicIndicator;

import org.pelrinia.android.R;
import org.pelrinia.android.lib.widget.CircleImageView;
import org.pelrinia.android.lib.widget.NoScrollViewPager;

public class PersonalCenterActivity_ViewBinding implements Unbinder {
    /**
     * unbind resets this to null, and null means the bindings are gone; a second unbind then
     * fails.
     */
    private PersonalCenterActivity target;
    /**
     * Each of these eleven fields holds one clickable view so unbind can detach its listener. They
     * are not read anywhere else in this class.
     */
    private View view2131297097;
    private View view2131297103;
    private View view2131297104;
    private View view2131297105;
    private View view2131297106;
    private View view2131297114;
    private View view2131297123;
    private View view2131297124;
    private View view2131297125;
    private View view2131297127;
    private View view2131297128;

    /**
     * Searches the activity window's decor view, so any view in the content hierarchy can be
     * bound.
     */
    public PersonalCenterActivity_ViewBinding(PersonalCenterActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Each required lookup throws if the id is absent or the view has another type, naming the
     * field from its description. Binding therefore fails as a whole rather than leaving some
     * fields null while others are set.
     */
    public PersonalCenterActivity_ViewBinding(final PersonalCenterActivity target, View source) {
        this.target = target;
        // Username, sign and sex are both displayed data and tap targets. All three call the same
        // onClick with the tapped view, so the activity must tell them apart itself.
        View view = Utils.findRequiredView(source, R.id.personal_center_username, "field 'personalCenterUsername' and method 'onClick'");
        target.personalCenterUsername = (TextView) Utils.castView(view, R.id.personal_center_username, "field 'personalCenterUsername'", TextView.class);
        this.view2131297104 = view;
        // DebouncingOnClickListener ignores further clicks until its posted re-enable runs, so a
        // fast double tap calls onClick only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        View view2 = Utils.findRequiredView(source, R.id.personal_center_sign, "field 'personalCenterSign' and method 'onClick'");
        target.personalCenterSign = (TextView) Utils.castView(view2, R.id.personal_center_sign, "field 'personalCenterSign'", TextView.class);
        this.view2131297103 = view2;
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        View view3 = Utils.findRequiredView(source, R.id.personal_center_sex, "field 'personalCenterSex' and method 'onClick'");
        target.personalCenterSex = (ImageView) Utils.castView(view3, R.id.personal_center_sex, "field 'personalCenterSex'", ImageView.class);
        this.view2131297105 = view3;
        view3.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // The attention count text gets no listener. The tap target for this stat is the attention
        // layout bound next, which does forward to onClick.
        target.personalCenterAttentionNum = (TextView) Utils.findRequiredViewAsType(source, R.id.personal_center_attention_num, "field 'personalCenterAttentionNum'", TextView.class);
        View view4 = Utils.findRequiredView(source, R.id.personal_center_attention_lay, "field 'personalCenterAttentionLay' and method 'onClick'");
        target.personalCenterAttentionLay = (LinearLayout) Utils.castView(view4, R.id.personal_center_attention_lay, "field 'personalCenterAttentionLay'", LinearLayout.class);
        this.view2131297097 = view4;
        view4.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // Likes are split the same way: the number is display-only and personalCenterLikeLay
        // carries the click.
        target.personalCenterLikenum = (TextView) Utils.findRequiredViewAsType(source, R.id.personal_center_likenum, "field 'personalCenterLikenum'", TextView.class);
        View view5 = Utils.findRequiredView(source, R.id.personal_center_like_lay, "field 'personalCenterLikeLay' and method 'onClick'");
        target.personalCenterLikeLay = (LinearLayout) Utils.castView(view5, R.id.personal_center_like_lay, "field 'personalCenterLikeLay'", LinearLayout.class);
        this.view2131297106 = view5;
        view5.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // The number and top layouts, toolbar, collapsing toolbar, tab indicator, app bar and
        // pager are bound as fields only, with no listeners.
        target.personalCenterNumLay = (LinearLayout) Utils.findRequiredViewAsType(source, R.id.personal_center_num_lay, "field 'personalCenterNumLay'", LinearLayout.class);
        target.personalCenterTopLay = (RelativeLayout) Utils.findRequiredViewAsType(source, R.id.personal_center_top_lay, "field 'personalCenterTopLay'", RelativeLayout.class);
        target.personalCenterToolbarBackBtn = (ImageView) Utils.findRequiredViewAsType(source, R.id.personal_center_toolbar_back_btn, "field 'personalCenterToolbarBackBtn'", ImageView.class);
        target.personalCenterToolbar = (Toolbar) Utils.findRequiredViewAsType(source, R.id.personal_center_toolbar, "field 'personalCenterToolbar'", Toolbar.class);
        target.collapsingToolbarLayout = (CollapsingToolbarLayout) Utils.findRequiredViewAsType(source, R.id.collapsingToolbarLayout, "field 'collapsingToolbarLayout'", CollapsingToolbarLayout.class);
        target.personalCenterTablayout = (MagicIndicator) Utils.findRequiredViewAsType(source, R.id.personal_center_tablayout, "field 'personalCenterTablayout'", MagicIndicator.class);
        target.personalCneterInfoAppbarlayout = (AppBarLayout) Utils.findRequiredViewAsType(source, R.id.personal_cneter_info_appbarlayout, "field 'personalCneterInfoAppbarlayout'", AppBarLayout.class);
        target.personalCenterPager = (NoScrollViewPager) Utils.findRequiredViewAsType(source, R.id.personal_center_pager, "field 'personalCenterPager'", NoScrollViewPager.class);
        // This RelativeLayout is the clickable back target. The ImageView bound earlier as
        // personalCenterToolbarBackBtn has no listener of its own, so taps must land within this
        // layout to reach onClick.
        View view6 = Utils.findRequiredView(source, R.id.personal_center_toolbar_back_bt, "field 'personalCenterToolbarBackBt' and method 'onClick'");
        target.personalCenterToolbarBackBt = (RelativeLayout) Utils.castView(view6, R.id.personal_center_toolbar_back_bt, "field 'personalCenterToolbarBackBt'", RelativeLayout.class);
        this.view2131297124 = view6;
        view6.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.personalCenterVip = (ImageView) Utils.findRequiredViewAsType(source, R.id.personal_center_vip, "field 'personalCenterVip'", ImageView.class);
        target.container = (CoordinatorLayout) Utils.findRequiredViewAsType(source, R.id.container, "field 'container'", CoordinatorLayout.class);
        // peopleCenterClear forwards clicks, while peopleCenterLl, bound just below, is a field
        // only.
        View view7 = Utils.findRequiredView(source, R.id.people_center_clear, "field 'peopleCenterClear' and method 'onClick'");
        target.peopleCenterClear = (RelativeLayout) Utils.castView(view7, R.id.people_center_clear, "field 'peopleCenterClear'", RelativeLayout.class);
        this.view2131297128 = view7;
        view7.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.peopleCenterLl = (LinearLayout) Utils.findRequiredViewAsType(source, R.id.people_center_ll, "field 'peopleCenterLl'", LinearLayout.class);
        View view8 = Utils.findRequiredView(source, R.id.personal_center_scan_qr, "field 'personalCenterScanQr' and method 'onClick'");
        target.personalCenterScanQr = (ImageView) Utils.castView(view8, R.id.personal_center_scan_qr, "field 'personalCenterScanQr'", ImageView.class);
        this.view2131297114 = view8;
        view8.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // Background, avatar, id, badge, tag and avatar layout are display-only. The fan count and
        // fan layout also get no listener, unlike the attention and like layouts, so fan taps are
        // not routed to the activity.
        target.personalCenterBg = (ImageView) Utils.findRequiredViewAsType(source, R.id.personal_center_bg, "field 'personalCenterBg'", ImageView.class);
        target.personalCneterAvater = (CircleImageView) Utils.findRequiredViewAsType(source, R.id.personal_cneter_avater, "field 'personalCneterAvater'", CircleImageView.class);
        target.personalCenterId = (TextView) Utils.findRequiredViewAsType(source, R.id.personal_center_id, "field 'personalCenterId'", TextView.class);
        target.myCenterRenzheng = (ImageView) Utils.findRequiredViewAsType(source, R.id.my_center_renzheng, "field 'myCenterRenzheng'", ImageView.class);
        target.personalCneterAvaterLay = (RelativeLayout) Utils.findRequiredViewAsType(source, R.id.personal_cneter_avater_lay, "field 'personalCneterAvaterLay'", RelativeLayout.class);
        target.personalCenterTagLay = (LinearLayout) Utils.findRequiredViewAsType(source, R.id.personal_center_tag_lay, "field 'personalCenterTagLay'", LinearLayout.class);
        target.personalCenterFanNum = (TextView) Utils.findRequiredViewAsType(source, R.id.personal_center_fan_num, "field 'personalCenterFanNum'", TextView.class);
        target.personalCenterFanLay = (LinearLayout) Utils.findRequiredViewAsType(source, R.id.personal_center_fan_lay, "field 'personalCenterFanLay'", LinearLayout.class);
        // The description names both handler methods because two are bound to this id. A failed
        // lookup or cast reports both of them along with the field.
        View view10 = Utils.findRequiredView(source, R.id.my_center_user_edit, "field 'myCenterUserEdit', method 'onViewClicked', and method 'onClick'");
        target.myCenterUserEdit = (TextView) Utils.castView(view10, R.id.my_center_user_edit, "field 'myCenterUserEdit'", TextView.class);
        this.view2131297125 = view10;
        // Both handlers run on each accepted tap, onViewClicked first. If onViewClicked throws,
        // onClick is not reached for that tap.
        view10.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
                target.onClick(v);
            }
        });
        // Uses the same double dispatch as the edit view: onViewClicked runs, then onClick.
        View view11 = Utils.findRequiredView(source, R.id.my_center_user_message, "field 'myCenterUserMessage', method 'onViewClicked', and method 'onClick'");
        target.myCenterUserMessage = (TextView) Utils.castView(view11, R.id.my_center_user_message, "field 'myCenterUserMessage'", TextView.class);
        this.view2131297127 = view11;
        view11.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
                target.onClick(v);
            }
        });
        // This is the third and last double-dispatch view. Its stored reference lets unbind detach
        // this listener too.
        View view12 = Utils.findRequiredView(source, R.id.my_center_user_attention, "field 'myCenterUserAttention', method 'onViewClicked', and method 'onClick'");
        target.myCenterUserAttention = (TextView) Utils.castView(view12, R.id.my_center_user_attention, "field 'myCenterUserAttention'", TextView.class);
        this.view2131297123 = view12;
        view12.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
                target.onClick(v);
            }
        });
    }

    @Override
    public void unbind() {
        // Copies target into a local and nulls the field before clearing anything. A repeated call
        // then sees null and throws IllegalStateException.
        PersonalCenterActivity target = this.target;
        if (target != null) {
            this.target = null;
            // Clears all 32 view fields on the activity, so it no longer holds layout views after
            // unbinding. Reading them afterwards yields null.
            target.personalCenterUsername = null;
            target.personalCenterSign = null;
            target.personalCenterSex = null;
            target.personalCenterAttentionNum = null;
            target.personalCenterAttentionLay = null;
            target.personalCenterLikenum = null;
            target.personalCenterLikeLay = null;
            target.personalCenterNumLay = null;
            target.personalCenterTopLay = null;
            target.personalCenterToolbarBackBtn = null;
            target.personalCenterToolbar = null;
            target.collapsingToolbarLayout = null;
            target.personalCenterTablayout = null;
            target.personalCneterInfoAppbarlayout = null;
            target.personalCenterPager = null;
            target.personalCenterToolbarBackBt = null;
            target.personalCenterVip = null;
            target.container = null;
            target.peopleCenterClear = null;
            target.peopleCenterLl = null;
            target.personalCenterScanQr = null;
            target.personalCenterBg = null;
            target.personalCneterAvater = null;
            target.personalCenterId = null;
            target.myCenterRenzheng = null;
            target.personalCneterAvaterLay = null;
            target.personalCenterTagLay = null;
            target.personalCenterFanNum = null;
            target.personalCenterFanLay = null;
            target.myCenterUserEdit = null;
            target.myCenterUserMessage = null;
            target.myCenterUserAttention = null;
            // Detaching each of the eleven listeners breaks the link from view to listener to
            // activity. Each stored view reference is then dropped as well.
            this.view2131297104.setOnClickListener(null);
            this.view2131297104 = null;
            this.view2131297103.setOnClickListener(null);
            this.view2131297103 = null;
            this.view2131297105.setOnClickListener(null);
            this.view2131297105 = null;
            this.view2131297097.setOnClickListener(null);
            this.view2131297097 = null;
            this.view2131297106.setOnClickListener(null);
            this.view2131297106 = null;
            this.view2131297124.setOnClickListener(null);
            this.view2131297124 = null;
            this.view2131297128.setOnClickListener(null);
            this.view2131297128 = null;
            this.view2131297114.setOnClickListener(null);
            this.view2131297114 = null;
            this.view2131297125.setOnClickListener(null);
            this.view2131297125 = null;
            this.view2131297127.setOnClickListener(null);
            this.view2131297127 = null;
            this.view2131297123.setOnClickListener(null);
            this.view2131297123 = null;
            return;
        }
        throw new IllegalStateException("Bindings already cleared.");
    }
}
