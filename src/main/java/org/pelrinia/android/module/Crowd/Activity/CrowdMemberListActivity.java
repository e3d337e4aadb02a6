/*
 * Loads the group's member list page by page from the IM SDK, keeps only role-200 members, and
 * shows them in a ContactAdapter built with 2 and the caller's role. Tapping a member's add action
 * sends a type 1 edit through the presenter. That edit names the signed-in account as handler and
 * the member's IM id as target. Its answer arrives in getResult, which returns 200 and closes the
 * screen.
 */
package org.pelrinia.android.module.Crowd.Activity;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import android.widget.TextView;

import com.tencent.imsdk.v2.V2TIMGroupMemberFullInfo;
import com.tencent.imsdk.v2.V2TIMGroupMemberInfoResult;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMValueCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.pelrinia.android.Base.XActivity;
import org.pelrinia.android.R;
import org.pelrinia.android.lib.widget.ToastView;
import org.pelrinia.android.lib.widget.letterview.ContactAdapter;
import org.pelrinia.android.module.Crowd.Model.CrowdUserModel;
import org.pelrinia.android.module.Crowd.presenter.CrowdMemberListPresenter;
import org.melrodor.mvp.Account.AccountManager;
import org.melrodor.mvp.base.BaseModel;
import org.melrodor.mvp.router.Router;

/**
 * Picks a plain member (IM role 200) of the group to make an admin (crowd/modify type 1), for
 * CrowdAdminActivity, which reloads its admins on result 200 of request 11.
 */
public class CrowdMemberListActivity extends XActivity<CrowdMemberListPresenter> {
    private String group_id;
    private String crowd_id;
    private int role;
    /**
     * Shared by reference with the adapter; filled across all pages before the adapter is told to
     * redraw.
     */
    private final List<CrowdUserModel> list = new ArrayList<>();
    private ContactAdapter adapter;

    public static void show(Activity activity, String group_id, String crowd_id, int role) {
        Router.newIntent(activity)
                .to(CrowdMemberListActivity.class)
                .putString("group_id", group_id)
                .putString("crowd_id", crowd_id)
                .putInt("role", role)
                .requestCode(11)
                .launch();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        group_id = getIntent().getStringExtra("group_id");
        crowd_id = getIntent().getStringExtra("crowd_id");
        role = getIntent().getIntExtra("role", 0);
        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setTitle("");
        ((TextView) findViewById(R.id.toolbar_title)).setText("选择群成员");
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        RecyclerView recyclerView = findViewById(R.id.crowd_member_recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        adapter = new ContactAdapter(context, list, 2, role);
        recyclerView.setAdapter(adapter);
        adapter.setOnAddAdminListener(new ContactAdapter.onAddAdminListener() {
            @Override
            public void AddAdmin(View view, CrowdUserModel template) {
                Map<String, String> map = new HashMap<>();
                // The handler is whoever is signed in when the tap happens, not when the screen
                // opened.
                map.put("handler_im_id", AccountManager.getInstance(context).getAccount().getIm_id() + "");
                map.put("uid_im_id", template.getIm_id());
                map.put("crowd_id", crowd_id);
                map.put("type", "1");
                getP().getCrowdMemberModify(context, map);
            }
        });
        // Sequence 0 asks for the first page; getMembers follows each page's next sequence from
        // there.
        getMembers(0);
    }

    /**
     * Fetches one page from nextSeq and calls itself with the page's next sequence until the SDK
     * returns 0. The list is cleared only on the first page and the adapter refreshed only after
     * the last, so the screen never shows half a list. E.g. pages ending in 57, then 0 give calls
     * with 0 and 57 and one refresh.
     */
    private void getMembers(final long nextSeq) {
        V2TIMManager.getGroupManager().getGroupMemberList(group_id, 0, nextSeq, new V2TIMValueCallback<V2TIMGroupMemberInfoResult>() {
            @Override
            public void onSuccess(V2TIMGroupMemberInfoResult result) {
                if (nextSeq == 0) {
                    list.clear();
                }
                if (result.getMemberInfoList() != null) {
                    for (V2TIMGroupMemberFullInfo info : result.getMemberInfoList()) {
                        // Only role-200 entries are kept, so the owner and admins never appear as
                        // choices.
                        if (info.getRole() == 200) {
                            // The group name card wins when set; an empty or null card falls back
                            // to the nickname.
                            String name = TextUtils.isEmpty(info.getNameCard()) ? info.getNickName() : info.getNameCard();
                            list.add(new CrowdUserModel(name, info.getFaceUrl(), info.getRole(), info.getUserID()));
                        }
                    }
                }
                if (result.getNextSeq() != 0) {
                    getMembers(result.getNextSeq());
                } else {
                    adapter.notifyDataSetChanged(list);
                }
            }

            @Override
            public void onError(int code, String desc) {
                // An error on any page stops the paging and leaves the adapter unchanged; only the
                // SDK's message is shown.
                ToastView.toast(context, desc);
            }
        });
    }

    /**
     * Any answer from the presenter shows its message, sets result 200 and closes the screen.
     */
    public void getResult(BaseModel baseModel) {
        ToastView.toast(context, baseModel.getMsg());
        setResult(200);
        finish();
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
    public CrowdMemberListPresenter newP() {
        return new CrowdMemberListPresenter();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_crowd_member_list;
    }
}
