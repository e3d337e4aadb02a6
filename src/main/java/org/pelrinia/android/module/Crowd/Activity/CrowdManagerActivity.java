/*
 * Reads the group's current settings from the launching intent, shows them, and turns each user
 * change into a one-key edit sent through the presenter. The join-type row opens a bottom pop-up
 * whose choice waits in pending until the presenter calls getResult back. Only then does join_type
 * change, the label update and the new value become the activity result. The two switches send
 * their new state as 1 or 0 straight away, and the admin row opens CrowdAdminActivity with the
 * same ids and role.
 */
package org.pelrinia.android.module.Crowd.Activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.Switch;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import java.util.HashMap;
import java.util.Map;

import org.pelrinia.android.Base.XActivity;
import org.pelrinia.android.R;
import org.pelrinia.android.lib.widget.ToastView;
import org.pelrinia.android.lib.widget.pop.SettingCrowdVerifyPopWindows;
import org.pelrinia.android.module.Crowd.presenter.CrowdManagerPresenter;
import org.melrodor.mvp.base.BaseModel;
import org.melrodor.mvp.router.Router;

/**
 * Group management for its owner and admins: how members join (free, verified, invite only),
 * whether the group shows in the public list, all-members mute, and the admins. Each change is
 * sent as a crowd/modify_base_info edit; the join type goes back to CrowdSettingActivity (33).
 */
public class CrowdManagerActivity extends XActivity<CrowdManagerPresenter> {
    /**
     * These codes go through the presenter and come back to getResult, so an answer can be matched
     * to the edit that caused it; only TYPE_JOIN has follow-up work there.
     */
    private static final int TYPE_JOIN = 1;
    private static final int TYPE_PUBLIC = 2;
    private static final int TYPE_SHUTUP = 3;
    private Toolbar toolbar;
    private TextView toolbarTitle;
    private TextView joinTypeTv;
    private Switch publicSwitch;
    private Switch shutupSwitch;
    private String crowd_id;
    private String group_id;
    private int role;
    private int join_type;
    private int is_public;
    private int is_shutup;
    /**
     * Join type picked in the pop-up but not yet confirmed; getResult reads it when a TYPE_JOIN
     * answer arrives, and a second pick before that answer overwrites it.
     */
    private int pending;

    /**
     * Request code 33 lets the caller receive the join_type extra that getResult sets as the
     * result.
     */
    public static void show(Activity activity, String crowd_id, String group_id, int role, int join_type, int is_public, int is_shutup) {
        Router.newIntent(activity)
                .to(CrowdManagerActivity.class)
                .putString("crowd_id", crowd_id)
                .putString("group_id", group_id)
                .putInt("role", role)
                .putInt("join_type", join_type)
                .putInt("is_public", is_public)
                .putInt("is_shutup", is_shutup)
                .requestCode(33)
                .launch();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        crowd_id = getIntent().getStringExtra("crowd_id");
        group_id = getIntent().getStringExtra("group_id");
        // Missing extras default to 0, so join_type shows the free-join label and both switches
        // start off.
        role = getIntent().getIntExtra("role", 0);
        join_type = getIntent().getIntExtra("join_type", 0);
        is_public = getIntent().getIntExtra("is_public", 0);
        is_shutup = getIntent().getIntExtra("is_shutup", 0);
        toolbar = findViewById(R.id.toolbar);
        toolbarTitle = findViewById(R.id.toolbar_title);
        joinTypeTv = findViewById(R.id.crowd_manager_join_type);
        publicSwitch = findViewById(R.id.crowd_manager_public);
        shutupSwitch = findViewById(R.id.crowd_manager_shutup);
        toolbar.setTitle("");
        toolbarTitle.setText("群管理");
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        setJoinTypeText();
        // The switches get their state before their listeners are attached. Otherwise every switch
        // stored as 1 would send an edit each time the screen opens.
        publicSwitch.setChecked(is_public == 1);
        shutupSwitch.setChecked(is_shutup == 1);
        joinTypeTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The pop-up starts from the confirmed join_type, not from pending, so an
                // unanswered pick is not shown as current.
                new SettingCrowdVerifyPopWindows(context, join_type, new SettingCrowdVerifyPopWindows.onSubmitListener() {
                    @Override
                    public void onSubmit(int type) {
                        pending = type;
                        modify(TYPE_JOIN, "join_type", type);
                    }
                }).showAtLocation(view, Gravity.BOTTOM, 0, 0);
            }
        });
        publicSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean checked) {
                modify(TYPE_PUBLIC, "is_public", checked ? 1 : 0);
            }
        });
        shutupSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean checked) {
                modify(TYPE_SHUTUP, "is_shutup", checked ? 1 : 0);
            }
        });
        findViewById(R.id.crowd_manager_admin).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                CrowdAdminActivity.show(context, crowd_id, group_id, role);
            }
        });
    }

    /**
     * Builds a two-entry body, crowd_id plus the one changed key, so each edit touches one
     * setting; e.g. turning mute on sends is_shutup=1 with type 3.
     */
    private void modify(int type, String key, int value) {
        Map<String, String> map = new HashMap<>();
        map.put("crowd_id", crowd_id);
        map.put(key, value + "");
        getP().getCrowdInfoModify(context, map, type);
    }

    private void setJoinTypeText() {
        // Values 2 and 1 have their own labels; any other value, including the default 0, shows
        // the free-join label.
        joinTypeTv.setText(join_type == 2 ? "邀请加入" : join_type == 1 ? "需要验证" : "自由加入");
    }

    /**
     * Takes the presenter's answer with the type given to modify. For TYPE_JOIN it commits
     * pending, so the label and the result change only now, not when the pop-up closes. E.g.
     * picking 2 shows the invite label and returns join_type=2 once the answer arrives. Every type
     * shows the answer's message.
     */
    public void getResult(BaseModel baseModel, int type) {
        if (type == TYPE_JOIN) {
            join_type = pending;
            setJoinTypeText();
            setResult(RESULT_OK, new Intent().putExtra("join_type", join_type));
        }
        ToastView.toast(context, baseModel.getMsg());
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public CrowdManagerPresenter newP() {
        return new CrowdManagerPresenter();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_crowd_manager;
    }
}
