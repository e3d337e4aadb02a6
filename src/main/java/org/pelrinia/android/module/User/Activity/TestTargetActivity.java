/*
 * Screen where the user picks learning targets from a three-column grid and submits them. getData
 * and getTargetList ask the presenter for data, and setData and setTargetData take the catalogue
 * and the saved targets. Grid taps flip each item's isSelect flag and move a count held by
 * InterageTargetBtn. That count switches the submit button between a disabled "at least one" look
 * and an enabled one. UpTestTarget sends the selected ids, and getUpTestTarget stores the
 * selection in AccountManager and closes the screen.
 */
package org.pelrinia.android.module.User.Activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.pelrinia.android.Base.XActivity;
import org.pelrinia.android.R;
import org.pelrinia.android.lib.model.InterageTargetBtn;
import org.pelrinia.android.lib.utils.GetResourcesUitils;
import org.pelrinia.android.lib.widget.ToastView;
import org.pelrinia.android.module.User.Adapter.TestTargetAdapter;
import org.pelrinia.android.module.User.Model.TestTargetList;
import org.pelrinia.android.module.User.Model.TestTargetResult;
import org.pelrinia.android.module.User.Model.UserTargetBean;
import org.pelrinia.android.module.User.Model.UserTargetResult;
import org.pelrinia.android.module.User.present.TestTargetPresent;
import org.melrodor.mvp.Account.AccountManager;
import org.melrodor.mvp.base.BaseModel;
import org.melrodor.mvp.net.NetError;
import org.melrodor.mvp.router.Router;

public class TestTargetActivity extends XActivity<TestTargetPresent> {

    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.test_list_recyclerview)
    RecyclerView testListRecyclerview;
    @BindView(R.id.test_target_but)
    TextView testTargetBut;
    /**
     * Launch mode from the "type" extra: 1 pre-selects saved targets in setData, and 2 hides the
     * toolbar and consumes back key events; other values get neither.
     */
    private int type;
    /**
     * Same instance the adapter was built with, so setData appends in place and notifies rather
     * than replacing the list.
     */
    private List<TestTargetList> list;
    private TestTargetAdapter mTestTargetAdapter;
    private int page = 1;
    private AccountManager mAccountManager;
    private int target_id;
    private String target_name;
    private int id;
    private long mLastPressBackTime = 0; //上次按下back键的时间
    private static final int INTERVAL_OF_TWO_CLICK_TO_QUIT = 2000; //两次点击back键的间隔定义在2秒内
    /**
     * From the "isGarden" extra: 1 just closes after saving, and any other value opens
     * SelectGradeActivity first.
     */
    private int isGarden;

    @Override
    public void initData(Bundle savedInstanceState) {
        // Missing extras read as 0, so a plain launch has type 0 and isGarden 0.
        type = getIntent().getIntExtra("type", 0);
        isGarden = getIntent().getIntExtra("isGarden", 0);
        mAccountManager = AccountManager.getInstance(this);
        list = new ArrayList<>();
        // initView creates the adapter and sets up the grid before the loads that fill list.
        initView();
        getData(true);
        getTargetList();

        // Clicks pass through TestTargetActivity$1 and SingleClickAspect before reaching
        // UpTestTarget.
        testTargetBut.setOnClickListener(new TestTargetActivity$1(this));
    }

    /**
     * Starts this screen with the two extras that initData reads.
     */
    public static void show(Activity activity, int type, int isGarden) {
        Router.newIntent(activity).to(TestTargetActivity.class).putInt("type", type).putInt("isGarden", isGarden).launch();
    }

    /**
     * 学习目标
     */
    public void getTargetList() {
        getP().getTarget(this);
    }

    /**
     * 设置选中的学习目标
     */
    public void UpTestTarget() {
        // Collects the ids of items flagged selected into a comma list; e.g. selected ids 3 and 7
        // give "3,7", and the first id has no leading comma because str is still empty.
        String str = "";
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).getIsSelect() == 1) {
                if (!TextUtils.isEmpty(str)) {
                    str += "," + list.get(i).getId();
                } else {
                    str += "" + list.get(i).getId();
                }
            }
        }
        // Both checks must pass to submit: at least one flagged item and a stored count of 1 or
        // more. Either failure disables the button and returns before any request.
        int targetNum = InterageTargetBtn.getInstance(context).getTargetNum();
        if (TextUtils.isEmpty(str)) {
            ToastView.toast(context, "请至少选择1个学习目标");
            testTargetBut.setBackgroundResource(R.drawable.bg_target_btn);
            testTargetBut.setTextColor(GetResourcesUitils.getColor(context, R.color.tv_color_aa));
            testTargetBut.setText("至少选择1个学习内容");
            testTargetBut.setEnabled(false);
            return;
        } else {
            if (targetNum < 1) {
                ToastView.toast(context, "请至少选择1个学习目标");
                testTargetBut.setBackgroundResource(R.drawable.bg_target_btn);
                testTargetBut.setTextColor(GetResourcesUitils.getColor(context, R.color.tv_color_aa));
                testTargetBut.setText("至少选择1个学习内容");
                testTargetBut.setEnabled(false);
                return;
            } else {

                testTargetBut.setBackgroundResource(R.drawable.bg_attention_btn1);
                testTargetBut.setTextColor(GetResourcesUitils.getColor(context, R.color.tv_color_33));
                testTargetBut.setText("开启学习之旅");
                testTargetBut.setEnabled(true);

            }
        }
        // Ids are sent bracketed, e.g. "[3,7]", with the account uid as a string.
        Map<String, String> map = new HashMap<>();
        map.put("target", "[" + str + "]");
        map.put("uid", mAccountManager.getAccount().getUid() + "");
        getP().doUpTestTarget(this, map);
    }

    /**
     * Takes the save response but reads nothing from it. Rebuilds UserTargetBean records from the
     * items flagged in list, stores them in AccountManager as a JSON array and leaves the screen.
     */
    public void getUpTestTarget(BaseModel model) {
        List<UserTargetBean> userTargetBean = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).getIsSelect() == 1) {
                UserTargetBean mUserTargetBean = new UserTargetBean();
                mUserTargetBean.setCreate_time(list.get(i).getCreate_time() + "");
                mUserTargetBean.setTarget_id(list.get(i).getId());
                mUserTargetBean.setTarget_name(list.get(i).getName());
                mUserTargetBean.setUid(mAccountManager.getAccount().getUid());
                mUserTargetBean.setUpdate_time(list.get(i).getUpdate_time() + "");
                userTargetBean.add(mUserTargetBean);
            }
        }
        // setData later reads getUserTarget() back as a UserTargetBean array and matches its
        // target_id values to pre-select items.
        mAccountManager.updateUserTarget(JSON.toJSONString(userTargetBean));
        ToastView.toast(context, "更新成功");
        // With isGarden 1 the screen only closes; otherwise SelectGradeActivity opens with 2 and
        // this screen finishes behind it.
        if (isGarden == 1) {
            finish();
        } else {
            SelectGradeActivity.show(TestTargetActivity.this, 2);
            finish();
        }
    }

    private void initView() {
        toolbar.setTitle("");
        toolbarTitle.setText("");
        setSupportActionBar(toolbar);
        //设置显示回退按钮
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // Type 2 hides the toolbar, so its up arrow is gone too.
        if (type == 2) {
            toolbar.setVisibility(View.GONE);
        }
        mTestTargetAdapter = new TestTargetAdapter(this, list);
        testListRecyclerview.setAdapter(mTestTargetAdapter);
        // Three cells per row.
        GridLayoutManager mLayoutManager = new GridLayoutManager(context, 3);
        testListRecyclerview.setLayoutManager(mLayoutManager);
        // Tap callback from the adapter: changes the stored count by one and flips the tapped
        // item's flag. The new count, not the flags, decides the button state.
        mTestTargetAdapter.setTargetData(new TestTargetAdapter.onSetTargetData() {
            @Override
            public void setSetTarget(int position) {
                if (list.get(position).getIsSelect() == 1) {
                    int targetNum = InterageTargetBtn.getInstance(context).getTargetNum();
                    // Deselect path: e.g. a count of 1 becomes 0 and disables the button, while a
                    // count of 3 becomes 2 and keeps it enabled.
                    targetNum = targetNum - 1;
                    if (targetNum < 1) {
                        testTargetBut.setBackgroundResource(R.drawable.bg_target_btn);
                        testTargetBut.setTextColor(GetResourcesUitils.getColor(context, R.color.tv_color_aa));
                        testTargetBut.setText("至少选择1学习内容");
                        testTargetBut.setEnabled(false);
                    } else {
                        testTargetBut.setBackgroundResource(R.drawable.bg_attention_btn1);
                        testTargetBut.setTextColor(GetResourcesUitils.getColor(context, R.color.tv_color_33));
                        testTargetBut.setText("开启学习之旅");
                        testTargetBut.setEnabled(true);
                    }
                    // The new count is written back so the next tap and UpTestTarget read it.
                    InterageTargetBtn.getInstance(context).updateMusic(targetNum);
                    list.get(position).setIsSelect(0);
                } else {
                    int targetNum = InterageTargetBtn.getInstance(context).getTargetNum();
                    // Select path: the count rises by one, e.g. 0 becomes 1, which enables the
                    // button.
                    targetNum = targetNum + 1;
                    InterageTargetBtn.getInstance(context).updateMusic(targetNum);
                    list.get(position).setIsSelect(1);
                    if (targetNum < 1) {
                        testTargetBut.setBackgroundResource(R.drawable.bg_target_btn);
                        testTargetBut.setTextColor(GetResourcesUitils.getColor(context, R.color.tv_color_aa));
                        testTargetBut.setText("至少选择1个学习内容");
                        testTargetBut.setEnabled(false);
                    } else {
                        testTargetBut.setBackgroundResource(R.drawable.bg_attention_btn1);
                        testTargetBut.setTextColor(GetResourcesUitils.getColor(context, R.color.tv_color_33));
                        testTargetBut.setText("开启学习之旅");
                        testTargetBut.setEnabled(true);
                    }
                }
                // Full refresh so the tapped cell redraws with its new flag.
                mTestTargetAdapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * 设置课程的学习目标
     */
    public void setTargetData(UserTargetResult mUserTargetResult) {
        // Only the number of saved targets is used here. It sets the button state and seeds the
        // count that grid taps then adjust.
        int setTarget = mUserTargetResult.getResult().size();
        if (setTarget < 1) {
            testTargetBut.setBackgroundResource(R.drawable.bg_target_btn);
            testTargetBut.setTextColor(GetResourcesUitils.getColor(context, R.color.tv_color_aa));
            testTargetBut.setText("至少选择1个学习内容");
            testTargetBut.setEnabled(false);
        } else {
            testTargetBut.setBackgroundResource(R.drawable.bg_attention_btn1);
            testTargetBut.setTextColor(GetResourcesUitils.getColor(context, R.color.tv_color_33));
            testTargetBut.setText("开启学习之旅");
            testTargetBut.setEnabled(true);
        }
        // e.g. 2 saved targets store a count of 2, so one deselection leaves 1 and the button
        // stays enabled.
        InterageTargetBtn.getInstance(context).updateMusic(setTarget);

    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // With type 2 every back key event is consumed here, before the default back handling sees
        // it.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK && type == 2) {
            return true;
        }
        return super.dispatchKeyEvent(event);
    }

    public void getData(boolean showDialog) {
        getP().getTestTargetList(this);
    }

    /**
     * Appends the catalogue to list without clearing it and notifies the adapter; a null or empty
     * result changes nothing. Type 1 with a saved selection marks matching items, and type 1
     * without one resets every flag to 0. Other types keep the flags from the result.
     */
    public void setData(TestTargetResult testTargetResults) {
        if (type == 1) {
            // A missing or empty saved list takes the else branch below.
            List<UserTargetBean> userTargetBean = JSON.parseArray(mAccountManager.getUserTarget(), UserTargetBean.class);
            if (userTargetBean != null && userTargetBean.size() > 0) {
                if (testTargetResults.getResult() != null && testTargetResults.getResult().size() > 0) {
                    list.addAll(testTargetResults.getResult());
                    if (type == 1) {
                        for (int i = 0; i < list.size(); i++) {
                            // Compares every item with every saved bean; e.g. item id 5 with a
                            // saved target_id of 5 is marked selected. Items with no match keep
                            // their incoming flag.
                            for (int j = 0; j < userTargetBean.size(); j++) {
                                if (list.get(i).getId() == userTargetBean.get(j).getTarget_id()) {
                                    list.get(i).setIsSelect(1);
                                }
                            }
                        }
                    }
                    mTestTargetAdapter.notifyDataSetChanged();
                }
            } else {
                if (testTargetResults.getResult() != null && testTargetResults.getResult().size() > 0) {
                    list.addAll(testTargetResults.getResult());
                    if (type == 1) {
                        for (int i = 0; i < list.size(); i++) {
                            list.get(i).setIsSelect(0);
                        }
                    }
                    mTestTargetAdapter.notifyDataSetChanged();
                }
            }
        } else {
            // Any type other than 1 keeps the isSelect values as delivered.
            if (testTargetResults.getResult() != null && testTargetResults.getResult().size() > 0) {
                list.addAll(testTargetResults.getResult());
                if (type == 1) {
                    for (int i = 0; i < list.size(); i++) {
                        list.get(i).setIsSelect(0);
                    }
                }
                mTestTargetAdapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public TestTargetPresent newP() {
        return new TestTargetPresent();
    }

    @Override
    public void onApiError(NetError e) {
        super.onApiError(e);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's up arrow acts as back.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_test_target;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the @BindView fields through TestTargetActivity_ViewBinding after the superclass
        // onCreate.
        ButterKnife.bind(this);
    }

    @Override
    public void onBackPressed() {
        // Type 2 needs two presses less than 2000 ms apart to send the "exit_app" broadcast. e.g.
        // presses at 10,000 and 11,500 ms send it, while presses at 10,000 and 12,500 show the
        // hint again and restart the timer.
        if (type == 2) {
            if (System.currentTimeMillis() - mLastPressBackTime < INTERVAL_OF_TWO_CLICK_TO_QUIT) {
                Intent i = new Intent("exit_app");
                sendBroadcast(i);
            } else {
                ToastView.toast(getApplicationContext(), "再按一次退出程序");
                mLastPressBackTime = System.currentTimeMillis();
            }
        } else {
            super.onBackPressed();
        }
    }


}
