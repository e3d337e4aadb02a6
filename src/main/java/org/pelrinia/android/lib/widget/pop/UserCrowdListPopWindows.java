/*
 * Shows a full-screen popup that lists the user's crowds, fetched page by page from the server,
 * and reports the chosen crowd to the caller. The constructor inflates the layout, binds the views
 * through the generated binding, wires the adapter and listeners, then requests page 1.
 * Pull-to-refresh resets page to 1 and load-more raises it, and both go through getUserCrowd,
 * whose callback merges results into the list the adapter was given. Choosing an item sends that
 * crowd to onSubmitListener and the adapter's cancel callback sends null; both then close the
 * window through dismiss.
 */
package org.pelrinia.android.lib.widget.pop;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.superrecycleview.superlibrary.adapter.SuperBaseAdapter;
import com.superrecycleview.superlibrary.recycleview.SuperRecyclerView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.pelrinia.android.R;
import org.pelrinia.android.lib.net.Api;
import org.pelrinia.android.module.Crowd.Activity.AddStudyCrowdActivity;
import org.pelrinia.android.module.Crowd.Adapter.UserCrowdAdapter;
import org.pelrinia.android.module.Main.Model.CrowdBean;
import org.pelrinia.android.module.Main.Model.CrowdResultBean;
import org.melrodor.mvp.net.ApiSubscriber;
import org.melrodor.mvp.net.NetError;
import org.melrodor.mvp.net.XApi;

public class UserCrowdListPopWindows extends PopupWindow implements SuperRecyclerView.LoadingListener {
    @BindView(R.id.user_crowd_superRecyclerView)
    SuperRecyclerView relationExamSuperRecyclerView;
    @BindView(R.id.timing_mode_lay)
    FrameLayout timingModeLay;
    @BindView(R.id.user_crowd_add_btn)
    TextView relationExamAddBtn;
    @BindView(R.id.user_crowd_no_date)
    LinearLayout relationExamNoDate;
    private View mMenuView;
    private Activity context;
    /**
     * Caller's callback; it receives the chosen crowd, or null when the adapter reports a cancel.
     */
    private onSubmitListener onSubmitListener;
    /**
     * Items handed to the adapter at construction; getUserCrowd clears or adds to this same list
     * and then notifies the adapter.
     */
    private List<CrowdResultBean> list;
    private UserCrowdAdapter adapter;
    /**
     * 1-based page number sent with each request; onRefresh sets it to 1, onLoadMore raises it,
     * and a failed load-more lowers it again.
     */
    private int page = 1;

    public interface onSubmitListener {
        void onSubmit(View view, CrowdResultBean data);
    }


    @SuppressLint("InflateParams")
    public UserCrowdListPopWindows(final Activity context, onSubmitListener onSubmitListener) {
        super(context);
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mMenuView = inflater.inflate(R.layout.pop_user_crowd, null);
        // Fills the @BindView fields and click handlers through the generated binding. It must run
        // before any bound field such as timingModeLay is used below, because those fields are
        // null until then.
        ButterKnife.bind(this, mMenuView);
        // 设置弹出窗体的View
        this.setContentView(mMenuView);
        this.context = context;

        this.onSubmitListener = onSubmitListener;

        // Tapping the area bound as timingModeLay closes the popup.
        timingModeLay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        // A fully transparent background drawable, so the popup adds no visible fill of its own
        // over the activity.
        ColorDrawable dw = new ColorDrawable(0x0000);
        //设置弹出窗体的高
        this.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        //设置弹出窗体的宽
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        // 设置弹出窗体可点击
        this.setBackgroundDrawable(dw);
        this.setFocusable(true);
        this.setAnimationStyle(R.style.pop_Animation);
        // The add button opens AddStudyCrowdActivity from the host activity and closes the popup.
        relationExamAddBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AddStudyCrowdActivity.show(context);
                dismiss();
            }
        });
        list=new ArrayList<>();
        adapter=new UserCrowdAdapter(context,list);
        relationExamSuperRecyclerView.setAdapter(adapter);
        relationExamSuperRecyclerView.setLayoutManager(new LinearLayoutManager(context));
        // Pull-to-refresh and load-more are both on; the LoadingListener set below routes them to
        // onRefresh and onLoadMore.
        relationExamSuperRecyclerView.setRefreshEnabled(true);
        relationExamSuperRecyclerView.setLoadMoreEnabled(true);
        relationExamSuperRecyclerView.setLoadingListener(this);
        // A cancel from the adapter is reported as null data, so the caller can tell it apart from
        // a chosen crowd; the popup closes even when there is no listener.
        adapter.setOnItemCancelListener(new UserCrowdAdapter.onItemCancelListener() {
            @Override
            public void onItemCancel(View view) {
                if (onSubmitListener != null) {
                    onSubmitListener.onSubmit(view, null);
                }
                dismiss();
            }
        });
        // The position indexes the shared list directly; the popup closes only when a listener is
        // present.
        adapter.setOnItemClickListener(new SuperBaseAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                if (UserCrowdListPopWindows.this.onSubmitListener!=null){
                    UserCrowdListPopWindows.this.onSubmitListener.onSubmit(view,list.get(position));
                    dismiss();
                }
            }
        });
        // The first request goes out with page still at 1.
        getUserCrowd();
    }

    /**
     * Requests one page of at most 10 crowds; the response handler merges it into the list and
     * chooses whether the list or the empty view is shown.
     */
    public void getUserCrowd(){
        Map<String, String> params = new HashMap<>();
        params.put("limit", "10");
        params.put("page", page+"");
        Api.getService(context).getUserCrowd(params)
                .compose(XApi.getApiTransformer())
                .compose(XApi.getScheduler())
                .subscribe(new ApiSubscriber<CrowdBean>(context) {
                    @Override
                    public void onNext(CrowdBean taskBaseList) {
                        // Skips all view updates once the host activity is finishing.
                        if (context.isFinishing()){
                            return;
                        }
                        // Page 1 replaces the list: old entries are cleared before the new ones
                        // are added, so a refresh does not duplicate rows.
                        if (page==1&&!list.isEmpty()){
                            list.clear();
                        }
                        if (taskBaseList.getResult() != null && taskBaseList.getResult().size() > 0) {
                            relationExamNoDate.setVisibility(View.GONE);
                            relationExamSuperRecyclerView.setVisibility(View.VISIBLE);
                            list.addAll(taskBaseList.getResult());
                            relationExamSuperRecyclerView.setLoadMoreEnabled(true);
                        } else {
                            // An empty page after page 1 keeps the rows already shown and only
                            // stops further load-more; the empty view appears only for an empty
                            // first page.
                            if (page==1){
                                relationExamNoDate.setVisibility(View.VISIBLE);
                                relationExamSuperRecyclerView.setVisibility(View.GONE);
                            }
                            relationExamSuperRecyclerView.setLoadMoreEnabled(false);
                        }
                        // A page shorter than the limit of 10 is taken as the last one. With 4
                        // results load-more is turned off; exactly 10 leaves it on, and the next,
                        // empty page turns it off.
                        if (taskBaseList.getResult() != null && taskBaseList.getResult().size() < 10) {
                            relationExamSuperRecyclerView.setLoadMoreEnabled(false);
                        }
                        // Both indicators are stopped whichever gesture started the request.
                        relationExamSuperRecyclerView.completeRefresh();
                        relationExamSuperRecyclerView.completeLoadMore();
                        adapter.notifyDataSetChanged();
                    }

                    @Override
                    protected void onFail(NetError e) {
                        relationExamSuperRecyclerView.completeRefresh();
                        relationExamSuperRecyclerView.completeLoadMore();
                        // Undoes the increment made by onLoadMore, so a failed page 2 drops back
                        // to 1 and the next load-more asks for page 2 again; page 1 is never
                        // lowered.
                        if (page > 1) {
                            page--;
                        }
                        Log.e("ddddddddd", "onFail: " + e.getMessage());
                    }
                });
    }

    @OnClick({R.id.pop_close_img, R.id.user_crowd_content_lay})
    public void onClick(View view) {
        // Only the close image dismisses. A click on user_crowd_content_lay also arrives here but
        // matches no branch, so the popup stays open.
        if (view.getId() == R.id.pop_close_img) {
            dismiss();
        }
    }

    @Override
    public void showAtLocation(View parent, int gravity, int x, int y) {
        // Sets the host activity's window to full width and height before showing; dismiss applies
        // the same values before closing.
        WindowManager.LayoutParams lp = context.getWindow().getAttributes();
        lp.height = WindowManager.LayoutParams.MATCH_PARENT;
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        context.getWindow().setAttributes(lp);
        super.showAtLocation(parent, gravity, x, y);
    }

    @Override
    public void dismiss() {
        WindowManager.LayoutParams lp = context.getWindow().getAttributes();
        lp.height = WindowManager.LayoutParams.MATCH_PARENT;
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        context.getWindow().setAttributes(lp);
        super.dismiss();
    }

    @Override
    public void onRefresh() {
        // Restarting at page 1 makes the response handler clear the list before adding.
        page=1;
        getUserCrowd();
    }

    @Override
    public void onLoadMore() {
        // getUserCrowd sends the new page value, and onFail restores it if the request fails.
        page++;
        getUserCrowd();
    }
}
