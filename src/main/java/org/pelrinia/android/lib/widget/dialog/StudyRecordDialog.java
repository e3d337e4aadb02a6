/*
 * Lists a user's dynamic records between a start date and an end date in a paged list inside a
 * centered dialog with cancel and confirm buttons. The constructor binds the views, connects the
 * adapter to the shared list and fetches page 1 at once. Each load-more raises page and fetches
 * again, and the network callback either appends results or marks the end. Confirm calls whichever
 * submit listener was set last, because both overloads of setOnSubmitClickListener write the same
 * field.
 */
package org.pelrinia.android.lib.widget.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.superrecycleview.superlibrary.recycleview.SuperRecyclerView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.pelrinia.android.R;
import org.pelrinia.android.lib.net.Api;
import org.pelrinia.android.module.User.Adapter.RecordDynamicAdapter;
import org.pelrinia.android.module.User.Model.DynamicRecordBean;
import org.pelrinia.android.module.User.Model.DynamicRecordResult;
import org.melrodor.mvp.Account.AccountManager;
import org.melrodor.mvp.net.ApiSubscriber;
import org.melrodor.mvp.net.NetError;
import org.melrodor.mvp.net.XApi;

public class StudyRecordDialog extends Dialog implements SuperRecyclerView.LoadingListener, SwipeRefreshLayout.OnRefreshListener {


    private Activity context;


    @BindView(R.id.study_record_recyclerview)
    SuperRecyclerView studyRecordRecyclerview;

    @BindView(R.id.message_tip_no)
    TextView messageTipNo;
    @BindView(R.id.message_tip_yes)
    TextView messageTipYes;


    private MessageTipDialog.onSubmitListener mOnItemSubmitListener;

    /**
     * The dialog owns this list and shares it with the adapter. It is changed in place and never
     * replaced, so the adapter sees each update after notifyDataSetChanged.
     */
    private List<DynamicRecordBean> lists;
    private RecordDynamicAdapter mUserDynamicAdapter;
    /**
     * 1-based page number sent with each request; load-more raises it and a failed request lowers
     * it again.
     */
    private int page = 1;

    /**
     * Sent as start_date on every page request, and passed back by the start/end listener.
     */
    private String start;

    /**
     * Sent as end_date on every page request, and passed back together with start.
     */
    private String end;


    public StudyRecordDialog(Activity context, String start, String end) {
        super(context);

        setContentView(R.layout.dialog_study_recoird);
        // Binding must follow setContentView, because the annotated fields are looked up in that
        // layout, and the recycler setup below needs them bound.
        ButterKnife.bind(this);

        // A tap outside does not close the dialog, so the two buttons are the usual way out.
        setCanceledOnTouchOutside(false);

        lists = new ArrayList<>();
        this.context = context;
        this.start = start;
        this.end = end;

        mUserDynamicAdapter = new RecordDynamicAdapter(context, lists);
        studyRecordRecyclerview.setAdapter(mUserDynamicAdapter);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        // Pull-to-refresh is off and only load-more is on, so paging is driven by onLoadMore
        // alone.
        studyRecordRecyclerview.setRefreshEnabled(false);
        studyRecordRecyclerview.setLoadMoreEnabled(true);
        studyRecordRecyclerview.setLoadingListener(this);
        studyRecordRecyclerview.setLayoutManager(linearLayoutManager);

        // Loading starts as soon as the dialog is constructed, before showDialog is called.
        getData();
    }

    /**
     * Each request asks for 10 records of the current page, within start to end, for the logged-in
     * account's uid.
     */
    public void getData() {
        Map<String, String> map = new HashMap<>();

        map.put("start_date", start);
        map.put("end_date", end);
        map.put("page", page + "");
        map.put("limit", "10");
        map.put("uid", AccountManager.getInstance(context).getAccount().getUid() + "");
        Api.getService(context)
                .getDynamicRecord(map)
                .compose(XApi.<DynamicRecordResult>getApiTransformer())
                .compose(XApi.<DynamicRecordResult>getScheduler())
                .subscribe(new ApiSubscriber<DynamicRecordResult>(context) {
                    @Override
                    public void onNext(DynamicRecordResult result) {
                        // A first page replaces whatever the list holds; later pages append to it.
                        if (page == 1) {
                            lists.clear();
                        }
                        if (result.getResult().getDynamic() != null && result.getResult().getDynamic().size() > 0) {
                            lists.addAll(result.getResult().getDynamic());
                            mUserDynamicAdapter.notifyDataSetChanged();
                            studyRecordRecyclerview.completeLoadMore();
                            // A short page marks the end. With 23 records, pages 1 and 2 return 10
                            // each and page 3 returns 3, which sets no more. With exactly 20, page
                            // 3 comes back empty and the else branch sets no more instead.
                            if (result.getResult().getDynamic().size() < 10) {
                                studyRecordRecyclerview.setNoMore(true);
                            }
                        } else {
                            studyRecordRecyclerview.completeLoadMore();
                            studyRecordRecyclerview.setNoMore(true);
                        }
                    }

                    @Override
                    protected void onFail(NetError e) {
                        // Failures are logged, loading is completed, and page steps back so the
                        // next load-more asks for the same page again.
                        Log.e("ddddddddddd", "onFail: " + e.getMessage());
                        if (page > 1) {
                            page--;
                        }
                        studyRecordRecyclerview.completeLoadMore();
                    }
                });
    }

    public void showDialog() {
        Window window = getWindow();
        window.setWindowAnimations(R.style.ad_style_dialog);
        window.setBackgroundDrawableResource(R.color.transparency);
        WindowManager.LayoutParams params = window.getAttributes();
        params.gravity = Gravity.CENTER;

        window.setAttributes(params);
        show();
    }

    @Override
    public void dismiss() {
        super.dismiss();
    }

    @Override
    public void onRefresh() {

    }

    @Override
    public void onLoadMore() {
        // Raises page before fetching so the request asks for the next page; onFail undoes the
        // increase on error.
        page++;
        getData();
    }


    @OnClick({R.id.message_tip_no, R.id.message_tip_yes})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.message_tip_no:
                dismiss();
                break;
            case R.id.message_tip_yes:
                // Without a listener, confirm does nothing and the dialog stays open.
                if (null != mOnItemSubmitListener) {
                    mOnItemSubmitListener.onSubmitClick(true);
                    dismiss();
                }
                break;

        }
    }


    /**
     * Takes a MessageTipDialog listener directly, which receives true on confirm. It replaces any
     * listener set by the other overload.
     */
    public void setOnSubmitClickListener(MessageTipDialog.onSubmitListener onSubmitClickListener) {
        mOnItemSubmitListener = onSubmitClickListener;
    }

    public interface onSubmitListener {
        public void onSubmitClick(boolean is);
    }

    /**
     * The record screen's form: on confirm it receives the range the dialog shows.
     */
    public interface onSubmitClickListener {
        void onSubmit(String start, String end);
    }

    /**
     * Wraps the listener so that confirm ignores the flag and reports the dialog's start and end.
     * It replaces any listener set earlier.
     */
    public void setOnSubmitClickListener(final onSubmitClickListener listener) {
        mOnItemSubmitListener = new MessageTipDialog.onSubmitListener() {
            @Override
            public void onSubmitClick(boolean isSubmit) {
                listener.onSubmit(start, end);
            }
        };
    }

}
