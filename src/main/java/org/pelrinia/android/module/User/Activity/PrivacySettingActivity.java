/*
 * Shows and edits the signed-in account's privacy rules and links to the account screens. initData
 * sets up the toolbar and the search switch, then asks the presenter for every permission row and
 * for the bound phone number. getUserAllPermissionResult and getResult take the returned models
 * and fill the labels, the stored rules and the mobile field. Each click goes from onClick through
 * SingleClickAspect into onClick_aroundBody0, which opens another screen, a confirm dialog or a
 * privacy popup. Popup choices and switch changes go through getUpdatePermission, and
 * getUpdatePermissionResult gets the same types and rule back to update the row.
 */
package org.pelrinia.android.module.User.Activity;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.OnClick;

import com.suke.widget.SwitchButton;
import com.zj.singclick.SingleClick;
import com.zj.singclick.SingleClickAspect;

import java.util.HashMap;
import java.util.Map;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;
import org.pelrinia.android.Base.XActivity;
import org.pelrinia.android.R;
import org.pelrinia.android.lib.widget.dialog.MessageTipDialog;
import org.pelrinia.android.lib.widget.pop.SettingPrivacyPopWindows;
import org.pelrinia.android.module.Message.Activity.BalckListActivity;
import org.pelrinia.android.module.User.Model.UserAllPermission;
import org.pelrinia.android.module.User.Model.UserMobileResult;
import org.pelrinia.android.module.User.present.PrivacySettingPresenter;
import org.melrodor.mvp.Account.AccountManager;
import org.melrodor.mvp.base.BaseModel;
import org.melrodor.mvp.net.NetError;
import org.melrodor.mvp.router.Router;

public class PrivacySettingActivity extends XActivity<PrivacySettingPresenter> {
    // join point of onClick, handed to the @SingleClick aspect
    private static JoinPoint.StaticPart ajc$tjp_0;
    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.private_chat_tv)
    TextView privateChatTv;
    @BindView(R.id.note_privacy_tv)
    TextView notePrivacyTv;
    @BindView(R.id.like_privacy_tv)
    TextView likePrivacyTv;
    @BindView(R.id.dynamic_privacy_tv)
    TextView dynamicPrivacyTv;
    @BindView(R.id.search_account_privacy_switch)
    SwitchButton searchAccountPrivacySwitch;
    private SettingPrivacyPopWindows settingPrivacyPopWindows;
    /**
     * Rule values 1 to 4 index this array as rule - 1, so rule 2 shows "关注我的人" and rule 4 shows
     * "关闭"; any rule outside 1 to 4 would index past the array.
     */
    private String[] typeStr = {"所有人", "关注我的人", "互关朋友", "关闭"};
    private int private_chat_power_rule;//私信隐私
    /**
     * The note, like and dynamic rule fields are set from the server reply and again after each
     * update, and each one is handed to its popup as the current choice.
     */
    private int note_privacy_power_rule;//笔记隐私
    private int like_privacy_power_rule;//点赞/收藏隐私
    private int dynamic_privacy_power_rule;//动态隐私
    private int power_rule;
    @BindView(R.id.user_mobile)
    TextView userMobile;

    /**
     * Empty or null means no number is known, and the change-mobile dialog then shows an empty
     * second line.
     */
    private String mobile;//绑定的手机号

    static {
        ajc$preClinit();
    }

    private static void ajc$preClinit() {
        // Builds, once per class load, the static description of onClick that onClick joins with
        // the live activity and view on every click.
        Factory factory = new Factory("PrivacySettingActivity.java", PrivacySettingActivity.class);
        ajc$tjp_0 = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick", "org.pelrinia.android.module.User.Activity.PrivacySettingActivity",
                        "android.view.View", "view", "", "void"), 143);
    }

    /**
     * Opens this screen from any activity through the Router.
     */
    public static void show(Activity activity) {
        Router.newIntent(activity)
                .to(PrivacySettingActivity.class)
                .launch();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_privacy_setting;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // initView runs first so the switch listener and toolbar are in place before either
        // request can return.
        initView();
        getUserAllPermission();
        getP().getUserMobile(context);
    }

    private void initView() {
        toolbar.setTitle("");
        toolbarTitle.setText("隐私设置");
        setSupportActionBar(toolbar);
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // Search visibility has only two states: on sends type 5 with rule 1 (everyone), off sends
        // type 5 with rule 4 (closed).
        searchAccountPrivacySwitch.setOnCheckedChangeListener(new SwitchButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(SwitchButton view, boolean isChecked) {
                if (isChecked) {
                    getUpdatePermission(5, 1);
                } else {
                    getUpdatePermission(5, 4);
                }
            }
        });
    }

    @Override
    public PrivacySettingPresenter newP() {
        return new PrivacySettingPresenter();
    }

    /**
     * 获取用户所有权限设置
     */
    private void getUserAllPermission() {
        Map<String, String> map = new HashMap<>();
        // The only request parameter is the current account's uid, sent as a string.
        map.put("uid", "" + AccountManager.getInstance(context).getAccount().getUid());
        getP().getUserAllPermission(context, map);
    }

    /**
     * Each row's types picks the target: 2, 3 or 4 sets that rule field and its label, and 5
     * checks the switch unless the rule is 4. For example, a row with types 3 and rule 2 sets
     * like_privacy_power_rule to 2 and the label to typeStr[1]. Rows of other types are skipped,
     * and a null or empty list changes nothing.
     */
    public void getUserAllPermissionResult(UserAllPermission model) {
        if (null != model.getResult() && model.getResult().size() > 0) {
            for (int i = 0; i < model.getResult().size(); i++) {
                if (model.getResult().get(i).getTypes() == 2) {
                    note_privacy_power_rule = model.getResult().get(i).getPower_rule();
                    notePrivacyTv.setText(typeStr[model.getResult().get(i).getPower_rule() - 1]);
                } else if (model.getResult().get(i).getTypes() == 3) {
                    like_privacy_power_rule = model.getResult().get(i).getPower_rule();
                    likePrivacyTv.setText(typeStr[model.getResult().get(i).getPower_rule() - 1]);
                } else if (model.getResult().get(i).getTypes() == 4) {
                    dynamic_privacy_power_rule = model.getResult().get(i).getPower_rule();
                    dynamicPrivacyTv.setText(typeStr[model.getResult().get(i).getPower_rule() - 1]);
                } else if (model.getResult().get(i).getTypes() == 5) {
                    if (model.getResult().get(i).getPower_rule() == 4) {
                        searchAccountPrivacySwitch.setChecked(false);
                    } else {
                        searchAccountPrivacySwitch.setChecked(true);
                    }
                }

            }
        }

    }

    /**
     * 获取用户绑定的手机号码
     */
    public void getResult(UserMobileResult model) {
        // mobile is assigned whenever the result object is non-null, even to an empty string, but
        // the label changes only for a non-empty number, so an earlier label text stays.
        if (null != model.getResult() && !TextUtils.isEmpty(mobile = model.getResult().getMobile())) {
            userMobile.setText(mobile);
        }
    }

    /**
     * The click body, kept static with the activity passed in so the closure can call it; it
     * routes on the clicked view's id, and ids not listed do nothing.
     */
    static final void onClick_aroundBody0(final PrivacySettingActivity activity, View view, JoinPoint point) {
        switch (view.getId()) {
            case R.id.my_setup_changepassword:
                ForgetPwdPhoneActivity.show(activity.context);
                break;
            case R.id.mobile_bind_rl:
                MessageTipDialog dialog = new MessageTipDialog(activity.context);
                // Only a confirmed dialog opens ModifyMobileActivity; cancel leaves the screen as
                // it is.
                dialog.setOnSubmitClickListener(new MessageTipDialog.onSubmitListener() {
                    @Override
                    public void onSubmitClick(boolean isOk) {
                        if (isOk) {
                            ModifyMobileActivity.show(activity.context);
                        }
                    }
                });
                // Both branches show the same dialog; the only difference is whether the bound
                // number appears as its second line.
                if (TextUtils.isEmpty(activity.mobile)) {
                    dialog.showDialog("更换已绑定的手机？", "", "更换", "取消", true);

                } else {
                    dialog.showDialog("更换已绑定的手机？", activity.mobile, "更换", "取消", true);
                }
                break;
            case R.id.destroy_account:
                DestroyAccountActivity.show(activity.context);
                break;
            case R.id.black_list:
                BalckListActivity.show(activity.context);
                break;
            case R.id.note_privacy://笔记隐私
                // A new popup is built on every click and replaces the one held in the field,
                // seeded with the stored note rule so the current choice is marked; a submit sends
                // types 2 with the picked rule.
                activity.settingPrivacyPopWindows = new SettingPrivacyPopWindows(activity.context, activity.note_privacy_power_rule, new SettingPrivacyPopWindows.onSubmitListener() {
                    @Override
                    public void onSubmit(int type) {
                        activity.getUpdatePermission(2, type);
                    }
                });
                // The popup sits at the bottom centre of the screen, anchored on the root layout
                // privacy_setting_ll.
                activity.settingPrivacyPopWindows.showAtLocation((View) activity.findViewById(R.id.privacy_setting_ll)
                        , Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                break;
            case R.id.like_privacy://点赞/收藏隐私
                // Same flow as the note popup, with the like rule and types 3.
                activity.settingPrivacyPopWindows = new SettingPrivacyPopWindows(activity.context, activity.like_privacy_power_rule, new SettingPrivacyPopWindows.onSubmitListener() {
                    @Override
                    public void onSubmit(int type) {
                        activity.getUpdatePermission(3, type);
                    }
                });
                activity.settingPrivacyPopWindows.showAtLocation((View) activity.findViewById(R.id.privacy_setting_ll)
                        , Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                break;
            case R.id.dynamic_privacy://动态隐私
                // Same flow as the note popup, with the dynamic rule and types 4.
                activity.settingPrivacyPopWindows = new SettingPrivacyPopWindows(activity.context, activity.dynamic_privacy_power_rule, new SettingPrivacyPopWindows.onSubmitListener() {
                    @Override
                    public void onSubmit(int type) {
                        activity.getUpdatePermission(4, type);
                    }
                });
                activity.settingPrivacyPopWindows.showAtLocation((View) activity.findViewById(R.id.privacy_setting_ll)
                        , Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                break;

        }
    }

    @SingleClick
    @OnClick({R.id.black_list, R.id.note_privacy, R.id.like_privacy, R.id.dynamic_privacy, R.id.destroy_account, R.id.mobile_bind_rl, R.id.my_setup_changepassword})
    public void onClick(View view) {
        // the click is run through SingleClickAspect to drop repeated clicks
        try {
            // A fresh join point is made for each click from the static part, with this activity
            // as both this and target and the view as its only argument.
            JoinPoint point = Factory.makeJP(ajc$tjp_0, this, this, view);
            SingleClickAspect aspect = SingleClickAspect.aspectOf();
            // The closure reads this array and not the arguments passed to run, so the view has to
            // travel in state as well as in the join point.
            Object[] state = {this, view, point};
            aspect.aroundJoinPoint(new PrivacySettingActivity$AjcClosure1(state).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            // Any throwable from the aspect or the click body, checked ones included, leaves
            // onClick unchanged and undeclared.
            throw rethrow$(throwable);
        }
    }

    /**
     * @param types       设置类型 2：笔记 3:点赞/收藏 4:动态 5:搜索[根据账号、ID搜索我]
     * @param power_rule  设置规则 1：所有人 2：关注我的人 3：互关朋友 4：关闭
     */
    final void getUpdatePermission(int types, int power_rule) {
        Map<String, String> map = new HashMap<>();
        map.put("uid", "" + AccountManager.getInstance(context).getAccount().getUid());
        map.put("types", "" + types);
        map.put("power_rule", "" + power_rule);
        // types and power_rule are handed on with the request so the result handler knows which
        // row and which rule to show.
        getP().getUpdatePermission(context, map, types, power_rule);
    }

    /**
     * Type 5 has no branch here because the switch already shows the value the user chose; types 2
     * to 4 need power_rule in 1 to 4 for the label lookup.
     */
    public void getUpdatePermissionResult(BaseModel model, int types, int power_rule) {

        if (types == 4) {
            dynamic_privacy_power_rule = power_rule;
            dynamicPrivacyTv.setText(typeStr[power_rule - 1]);
        } else if (types == 3) {
            like_privacy_power_rule = power_rule;
            likePrivacyTv.setText(typeStr[power_rule - 1]);

        } else if (types == 2) {
            note_privacy_power_rule = power_rule;
            notePrivacyTv.setText(typeStr[power_rule - 1]);

        }
    }


    @Override
    public void onApiError(NetError error) {
        super.onApiError(error);
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The home arrow enabled in initView acts as back; other menu items go to the default
        // handling.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    // rethrows a checked throwable without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        throw (T) thrown;
    }

}
