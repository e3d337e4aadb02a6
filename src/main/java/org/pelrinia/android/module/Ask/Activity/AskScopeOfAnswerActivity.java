/*
 * Lets the user choose an answer scope, either from a four-column grid of ten fixed labels or by
 * typing a custom one in a dialog. The choice is posted on the event bus as an
 * AskScopeOfAnswerInfo, and then the screen closes. Any screen listening on that bus receives the
 * value; no activity result is set. newP returns null, so this screen works without a presenter.
 */
package org.pelrinia.android.module.Ask.Activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.superrecycleview.superlibrary.adapter.SuperBaseAdapter;

import java.util.ArrayList;
import java.util.List;

import org.pelrinia.android.Base.XActivity;
import org.pelrinia.android.R;
import org.pelrinia.android.lib.widget.dialog.EditAskRoomTitleDialog;
import org.pelrinia.android.module.Ask.Adapter.AskScopeOfAnswerListAdapter;
import org.pelrinia.android.module.Ask.Model.AskScopeOfAnswerInfo;
import org.melrodor.mvp.event.BusProvider;
import org.melrodor.mvp.router.Router;

/**
 * 选择答疑范围
 */

public class AskScopeOfAnswerActivity extends XActivity {

  @BindView(R.id.toolbar)
  Toolbar toolbar;
  @BindView(R.id.toolbar_title)
  TextView toolbarTitle;
  @BindView(R.id.select_ask_scope_of_answer_recyclerView)
  RecyclerView selectAskScopeOfAnswerRecyclerView;
  @BindView(R.id.edit_ask_scope_of_answer_tv)
  TextView editAskScopeOfAnswerTv;
  private AskScopeOfAnswerListAdapter adapter;
  /**
   * Labels shown in the grid. They are built in initView before the adapter is created, because
   * the adapter is given this list.
   */
  private List<String> list;
  /**
   * 自定义答疑范围
   */
  private String askScopeOfAnswerStr;
  /**
   * A new dialog is created on each click of the edit view, replacing any earlier one.
   */
  private EditAskRoomTitleDialog editAskRoomTitleDialog;

  @Override
  public int getLayoutId() {
    return R.layout.activity_ask_scope_of_answer;
  }

  @Override
  public void initData(@Nullable Bundle savedInstanceState) {
    initView();
  }

  private void initView() {
    toolbar.setTitle("");
    toolbarTitle.setText("选择答疑范围");
    setSupportActionBar(toolbar);
    getSupportActionBar().setHomeButtonEnabled(true);
    getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    list = new ArrayList<>();
    // Fills exactly ten labels, 考研0 through 考研9.
    for (int i = 0; i < 10; i++) {
      list.add("考研" + i);
    }
    adapter = new AskScopeOfAnswerListAdapter(this, list);
    selectAskScopeOfAnswerRecyclerView.setAdapter(adapter);
    // Four columns, so the ten labels take three rows and the last row holds two.
    GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 4);
    selectAskScopeOfAnswerRecyclerView.setLayoutManager(gridLayoutManager);
    adapter.setOnItemClickListener(new SuperBaseAdapter.OnItemClickListener() {
      @Override
      public void onItemClick(View view, int position) {
        String askRoomScopeOfAnswer = list.get(position+1);
        AskScopeOfAnswerInfo askScopeOfAnswerInfo = new AskScopeOfAnswerInfo();
        askScopeOfAnswerInfo.setAskRoomScopeOfAnswer(askRoomScopeOfAnswer);
        // Posts before finish, so the value is sent while this screen is still open.
        BusProvider.getBus().post(askScopeOfAnswerInfo);
        finish();
      }
    });
  }

  /**
   * 点击事件
   *
   * @param view
   */
  @OnClick({R.id.edit_ask_scope_of_answer_tv})
  public void onClick(View view) {
    switch (view.getId()) {
      case R.id.edit_ask_scope_of_answer_tv:
        // On submit, the typed text is posted the same way a grid label is, and the screen closes.
        // No empty check is made here.
        editAskRoomTitleDialog = new EditAskRoomTitleDialog(this, "请输入您的答疑范围");
        editAskRoomTitleDialog.setOnSubmitClickListener(new EditAskRoomTitleDialog.onSubmitListener() {
          @Override
          public void onSubmitClick(String title) {
            askScopeOfAnswerStr = title;
            AskScopeOfAnswerInfo askScopeOfAnswerInfo = new AskScopeOfAnswerInfo();
            askScopeOfAnswerInfo.setAskRoomScopeOfAnswer(title);
            BusProvider.getBus().post(askScopeOfAnswerInfo);
            finish();
          }
        });
        editAskRoomTitleDialog.showDialog("");
        break;
      default:
        break;
    }
  }

  @Override
  public boolean onOptionsItemSelected(MenuItem item) {
    // The toolbar's home arrow behaves like the back button.
    if (item.getItemId() == android.R.id.home) {
      onBackPressed();
      return true;
    }
    return super.onOptionsItemSelected(item);
  }

  public static void show(Activity activity) {
    Router.newIntent(activity).to(AskScopeOfAnswerActivity.class).launch();
  }

  @Override
  public Object newP() {
    return null;
  }
}
