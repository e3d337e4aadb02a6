/*
 * Sets up a toolbar with a back arrow and a list backed by one shared ArrayList, then requests the
 * question list for the logged-in uid. The reply goes to setData, which refills that same list,
 * shows the count line and notifies the adapter. Failures go to onApiError.
 */
package org.pelrinia.android.module.Ask.Activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.melrodor.mvp.Account.AccountManager;
import org.melrodor.mvp.net.ApiSubscriber;
import org.melrodor.mvp.net.NetError;
import org.melrodor.mvp.net.XApi;
import org.melrodor.mvp.router.Router;
import org.pelrinia.android.Base.XActivity;
import org.pelrinia.android.R;
import org.pelrinia.android.lib.net.Api;
import org.pelrinia.android.module.Ask.Adapter.AskQuestionBoxAdapter;
import org.pelrinia.android.module.Ask.Model.QuestionBoxBean;
import org.pelrinia.android.module.Ask.Model.QuestionBoxResult;

/**
 * The question box: the questions sent to the logged-in user's Q&A room
 * (answer_room_question/list), opened by the host from the live Q&A screen.
 */
public class AskQuestionBoxActivity extends XActivity {
    /**
     * The adapter is given this exact list, so setData must change it in place; assigning a new
     * list would leave the adapter showing the old one.
     */
    private final List<QuestionBoxBean> list = new ArrayList<>();
    private AskQuestionBoxAdapter adapter;
    private TextView count;

    public static void show(Activity activity) {
        Router.newIntent(activity).to(AskQuestionBoxActivity.class).launch();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setTitle("");
        ((TextView) findViewById(R.id.toolbar_title)).setText("问题箱");
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // The count line is made visible only in setData, so it keeps its layout state until a
        // reply arrives.
        count = findViewById(R.id.ask_question_box_num);
        RecyclerView recyclerView = findViewById(R.id.ask_question_box_recycler);
        adapter = new AskQuestionBoxAdapter(this, list);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
        Map<String, String> map = new HashMap<>();
        // The uid is sent as a string, and a logged-in account is a precondition because
        // getAccount() is used directly.
        map.put("uid", AccountManager.getInstance(this).getAccount().getUid() + "");
        // Before subscribing, the call passes through the library's API and scheduler transformers
        // and is bound to this screen's lifecycle.
        Api.getService(this)
                .askQeustionList(map)
                .compose(XApi.<QuestionBoxResult>getApiTransformer())
                .compose(XApi.<QuestionBoxResult>getScheduler())
                .compose(this.<QuestionBoxResult>bindToLifecycle())
                .subscribe(new ApiSubscriber<QuestionBoxResult>(this) {
                    @Override
                    public void onNext(QuestionBoxResult result) {
                        setData(result);
                    }

                    @Override
                    protected void onFail(NetError error) {
                        onApiError(error);
                    }
                });
    }

    public void setData(QuestionBoxResult result) {
        // Clearing first keeps a second reply from appending duplicates. A missing result or
        // question list leaves the list empty, and the count then reads 共0个问题.
        list.clear();
        if (result.getResult() != null && result.getResult().getQuestion_list() != null) {
            list.addAll(result.getResult().getQuestion_list());
        }
        count.setText("共" + list.size() + "个问题");
        count.setVisibility(View.VISIBLE);
        adapter.notifyDataSetChanged();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's up arrow acts like the back key.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_ask_question_box;
    }

    @Override
    public Object newP() {
        return null;
    }
}
