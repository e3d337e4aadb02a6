/*
 * Lets the user edit one free-text exam field and returns the text to the activity that started
 * it. The caller passes an int "type" and the current "info". initView uses the type to choose the
 * heading, character limit and hint, prefills any existing text and raises the keyboard. Submit
 * returns the same type with the edited text as RESULT_OK and closes the screen. The toolbar up
 * arrow goes back without setting a result.
 */
package org.pelrinia.android.module.calendar.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import org.pelrinia.android.Base.XActivity;
import org.pelrinia.android.R;

public class EditCalendarInfoActivity extends XActivity {
    @BindView(R.id.edit_userinfo_tltle)
    TextView mTitle;
    /**
     * Epoch milliseconds of the last accepted submit tap. It starts at 0, so the first tap always
     * passes the 1500 ms guard.
     */
    private long lastClickTime;

    @Override
    public void initData(Bundle savedInstanceState) {
        // A missing "type" extra yields -1, which matches no branch in initView. The title, length
        // limit and hint then stay at their layout defaults.
        type = getIntent().getIntExtra("type", -1);
        info = getIntent().getStringExtra("info");
        initView();
    }

    @BindView(R.id.edit_userinfo_submit)
    TextView editUserinfoSubmit;
    @BindView(R.id.edit_userinfo_toolbar)
    Toolbar mToolbar;
    @BindView(R.id.edit_userinfo_info)
    EditText editUserinfoInfo;
    /**
     * Which field is being edited: 1 is exam location, 2 and 4 are remarks, 3 is exam name. It is
     * echoed back unchanged so the caller knows which field the text belongs to.
     */
    private int type;
    private String info;

    /**
     * Dereferences the bound views, so it must run only after ButterKnife.bind has filled them.
     */
    public void initView() {
        mToolbar.setTitle("");
        setSupportActionBar(mToolbar);
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        if (type == 1) {
            mTitle.setText("考试地点");
            // setFilters replaces any filters declared in the layout, so each branch leaves
            // exactly one length cap on the input.
            editUserinfoInfo.setFilters(new InputFilter[]{new InputFilter.LengthFilter(30)});
        } else if (type == 2) {
            mTitle.setText("备注");
            editUserinfoInfo.setFilters(new InputFilter[]{new InputFilter.LengthFilter(60)});
        } else if (type == 3) {
            mTitle.setText("考试名称");
            editUserinfoInfo.setFilters(new InputFilter[]{new InputFilter.LengthFilter(20)});
        } else if (type == 4) {
            mTitle.setText("备注");
            editUserinfoInfo.setFilters(new InputFilter[]{new InputFilter.LengthFilter(75)});
        }
        // Existing text takes priority over a hint. Type 4 has no hint branch, so an empty type-4
        // remark shows a blank field.
        if (TextUtils.isEmpty(info)) {
            if (type == 1) {
                editUserinfoInfo.setHint("请输入您的考试地点");
            } else if (type == 2) {
                editUserinfoInfo.setHint("请输入您的考试备注");
            } else if (type == 3) {
                editUserinfoInfo.setHint("请输入您的考试名称");
            }
        } else {
            editUserinfoInfo.setText(info);
        }
        editUserinfoInfo.setFocusable(true);
        editUserinfoInfo.setFocusableInTouchMode(true);
        editUserinfoInfo.requestFocus();
        // 获取焦点 键盘弹出
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_edit_calendar_info;
    }

    @Override
    public Object newP() {
        return null;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        ButterKnife.bind(this);
    }


    @OnClick(R.id.edit_userinfo_submit)
    public void onViewClicked() {
        // Ignores taps within 1500 ms of the last accepted one. With lastClickTime at 10000, a tap
        // at 11000 (difference 1000) is dropped and a tap at 11600 goes through.
        if (System.currentTimeMillis() - lastClickTime < 1500L) {
            return;
        }
        lastClickTime = System.currentTimeMillis();
        Intent intent = new Intent();
        intent.putExtra("type", type);
        // The text is returned as typed, including an empty string if the field was cleared. No
        // trimming or validation happens here.
        intent.putExtra("info", editUserinfoInfo.getText().toString());
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // 选项处理逻辑
        switch (item.getItemId()) {
            // The up arrow goes through onBackPressed, so the activity finishes without setResult
            // and the caller sees RESULT_CANCELED with no data.
            case android.R.id.home:
                // 处理返回逻辑
                this.onBackPressed();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
