package org.pelrinia.android.lib.widget.pop;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.ArrayList;
import java.util.List;

import org.pelrinia.android.R;
import org.pelrinia.android.lib.net.Api;
import org.pelrinia.android.module.Timing.Adapter.TodoNoVipIconListAdapter;
import org.pelrinia.android.module.Timing.Model.TargetIconInfo;
import org.pelrinia.android.module.Timing.Model.TodoIconResult;
import org.pelrinia.android.module.Timing.Model.TodoNoVipIconList;
import org.melrodor.mvp.net.ApiSubscriber;
import org.melrodor.mvp.net.NetError;
import org.melrodor.mvp.net.XApi;

public class TodoIconPopupWindow extends PopupWindow {
    @BindView(R.id.todo_icon_recyclerView)
    RecyclerView todoIconRecyclerView;
    @BindView(R.id.todo_icon_ll)
    LinearLayout todoIconLl;
    private View mMenuView;
    private Activity context;
    /**
     * Shared with the adapter by reference, so entries appended by getData appear in the grid
     * after notifyDataSetChanged, and the click handler indexes the same list the adapter renders.
     */
    private List<TodoNoVipIconList> list;
    private TodoNoVipIconListAdapter adapter;

    /**
     * Receives the chosen icon as a TargetIconInfo that carries only its image URL and image id.
     */
    public interface onSubmitListener {
        void onSubmitClick(TargetIconInfo iconInfo);
    }

    private onSubmitListener mOnSubmitListener;

    public TodoIconPopupWindow(final Activity context) {
        super(context);
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mMenuView = inflater.inflate(R.layout.pop_todo_icon, null);
        ButterKnife.bind(this, mMenuView);
        setContentView(mMenuView);
        this.context = context;
        this.setAnimationStyle(R.style.pop_Animation);
        this.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        this.setBackgroundDrawable(new ColorDrawable(0));
        this.setFocusable(true);
        // Closes through the overriding dismiss, so the window alpha is restored on this path too.
        todoIconLl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        list = new ArrayList<>();
        adapter = new TodoNoVipIconListAdapter(context,list);
        todoIconRecyclerView.setAdapter(adapter);
        GridLayoutManager manager = new GridLayoutManager(context,5);
        todoIconRecyclerView.setLayoutManager(manager);
        adapter.setTargetIconOnClickListener(new TodoNoVipIconListAdapter.targetIconOnClickListener() {
            @Override
            public void targetIcon(int position) {
                // The position comes from the adapter and indexes the list it renders; the
                // TargetIconInfo is built, and the popup dismissed, only when a listener is set.
                TodoNoVipIconList noVipIconList = list.get(position);
                if(mOnSubmitListener != null){
                    TargetIconInfo targetIconInfo = new TargetIconInfo();
                    targetIconInfo.setImgUrl(noVipIconList.getImg_url());
                    targetIconInfo.setImgId(noVipIconList.getImg_id());
                    mOnSubmitListener.onSubmitClick(targetIconInfo);
                    dismiss();
                }
            }
        });

        // The request starts during construction, so the grid can be empty when the popup first
        // shows and fills in once onNext runs.
        getData();
    }

    private void getData() {
        Api.getService(context)
                .getTimingTodoIcon()
                .compose(XApi.getApiTransformer())
                .compose(XApi.getScheduler())
                .subscribe(new ApiSubscriber<TodoIconResult>(context) {
                    // A failed request leaves the list untouched, so the grid stays as it was.
                    @Override
                    protected void onFail(NetError error) {
                    }

                    @Override
                    public void onNext(TodoIconResult result) {
                        // Only a non-null, non-empty no_vip list is used, and it is appended to
                        // what the list already holds rather than replacing it.
                        if (result.getResult() != null && result.getResult().getNo_vip() != null && result.getResult().getNo_vip().size() > 0) {
                            list.addAll(result.getResult().getNo_vip());
                            adapter.notifyDataSetChanged();
                        }
                    }
                });
    }

    @Override
    public void showAtLocation(View parent, int gravity, int x, int y) {
        // Dims the host Activity window to 30% opacity before showing. The dimming is undone only
        // by this class's dismiss, which sets alpha back to 1.
        WindowManager.LayoutParams lp = context.getWindow().getAttributes();
        lp.alpha = 0.3f;
        lp.height = ViewGroup.LayoutParams.MATCH_PARENT;
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        context.getWindow().setAttributes(lp);
        super.showAtLocation(parent, gravity, x, y);
    }

    @Override
    public void dismiss() {
        // Restores full opacity on the Activity window before the popup itself is dismissed.
        WindowManager.LayoutParams lp = context.getWindow().getAttributes();
        lp.alpha = 1f;
        lp.height = ViewGroup.LayoutParams.MATCH_PARENT;
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        context.getWindow().setAttributes(lp);
        super.dismiss();
    }

    public void setOnSubmitClickListener(onSubmitListener onSubmitListener) {
        this.mOnSubmitListener = onSubmitListener;
    }
}
