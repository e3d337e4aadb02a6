/*
 * Shows a reminder popup for one group task. It asks the server which members have not finished
 * the task, lists them in a horizontal RecyclerView, and lets the user toggle members before
 * sending reminders. One list is shared by the adapter, the item-click toggle, the network
 * callback and the confirm handler, so all of them see the same entries. Loading starts in the
 * constructor and fills the list asynchronously. On confirm, the im ids of members flagged 1 are
 * collected; an empty choice is refused with a toast, otherwise the ids go to the listener.
 * Showing and dismissing dim and restore the host window.
 */
package org.pelrinia.android.lib.widget.pop;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.superrecycleview.superlibrary.adapter.SuperBaseAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.pelrinia.android.R;
import org.pelrinia.android.lib.net.Api;
import org.pelrinia.android.lib.widget.ToastView;
import org.pelrinia.android.module.Crowd.Adapter.CrowdTaskTipAdapter;
import org.pelrinia.android.module.Crowd.Model.CrowdTaskListBean;
import org.pelrinia.android.module.Crowd.Model.CrowdTaskTipList;
import org.pelrinia.android.module.Crowd.Model.CrowdTaskTipResult;
import org.melrodor.mvp.net.ApiSubscriber;
import org.melrodor.mvp.net.NetError;
import org.melrodor.mvp.net.XApi;

/**
 * @description: 群任务提示弹窗
 */
public class CrowdTaskTipPopWindows extends PopupWindow {

    private View mMenuView;
    private Activity context;
    /**
     * Supplies the crowd and task ids sent with the unfinished-member request.
     */
    private CrowdTaskListBean crowdTaskListBean;
    @BindView(R.id.task_tip_recyclerView)
    RecyclerView taskTipRecyclerView;
    @BindView(R.id.no_complete_num)
    TextView noCompleteNum;
    /**
     * Created once and handed to the adapter; later code only appends to it or flips flags on it,
     * so the adapter always sees this same list object.
     */
    private List<CrowdTaskTipList> list;
    private CrowdTaskTipAdapter adapter;

    public CrowdTaskTipPopWindows(Activity context,onSubmitListener onSubmitListener,CrowdTaskListBean crowdTaskListBean) {
        super(context);
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mMenuView = inflater.inflate(R.layout.pop_crowd_task_tip, null);
        ButterKnife.bind(this, mMenuView);
        this.setContentView(mMenuView);
        this.context = context;
        this.onSubmitListener=onSubmitListener;
        this.crowdTaskListBean=crowdTaskListBean;

        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        this.setBackgroundDrawable(new ColorDrawable(0x00000000));
        this.setFocusable(true);
        this.setAnimationStyle(R.style.pop_Animation);
        // The list has to exist before the adapter is built on it, and both have to exist before
        // getNoFinishNum, whose callback appends to the list and refreshes the adapter.
        list=new ArrayList<>();
        adapter=new CrowdTaskTipAdapter(context,list);
        taskTipRecyclerView.setAdapter(adapter);
        LinearLayoutManager linearLayoutManager=new LinearLayoutManager(context);
        // Members are laid out in a single sideways-scrolling row.
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        taskTipRecyclerView.setLayoutManager(linearLayoutManager);
        adapter.setOnItemClickListener(new SuperBaseAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Toggles the isSelect flag of the entry at position + 1, where 1 becomes 0 and
                // any other value becomes 1, then refreshes every row.
                if(list.get(position+1).getIsSelect()==1){
                    list.get(position+1).setIsSelect(0);
                }else{
                    list.get(position+1).setIsSelect(1);
                }
                adapter.notifyDataSetChanged();
            }
        });
        getNoFinishNum();
    }
    //获取未完成人员
    private void getNoFinishNum() {
        Map<String, String> map = new HashMap<>();
        // String concatenation turns each id into text for the string-valued request map.
        map.put("crowd_id", crowdTaskListBean.getCrowd_id()+"");
        map.put("crowd_task_id", crowdTaskListBean.getCrowd_task_id()+"");
        // The request is asynchronous, so the count label and rows change only when onNext
        // arrives, after the constructor has returned.
        Api.getService(context)
                .getUnfinishTaskMember(map)
                .compose(XApi.<CrowdTaskTipResult>getApiTransformer())
                .compose(XApi.<CrowdTaskTipResult>getScheduler())
                .subscribe(new ApiSubscriber<CrowdTaskTipResult>(context) {
                    @Override
                    public void onNext(CrowdTaskTipResult crowdTaskTipResult) {
                        // A null or empty result adds nothing, but the label is still set, so a
                        // task with no unfinished members shows 0人未完成.
                        if(crowdTaskTipResult.getResult() != null && crowdTaskTipResult.getResult().size() > 0){
                            list.addAll(crowdTaskTipResult.getResult());
                        }
                        noCompleteNum.setText(list.size()+"人未完成");
                        adapter.notifyDataSetChanged();
                    }

                    @Override
                    protected void onFail(NetError e) {
                        // On failure the list stays as it was and the count label is not updated.
                        Log.e("dddddddddddd", "onFail: " + e.getMessage());
                    }
                });
    }


    /**
     * 当popupwindow显示的时候背景渐暗
     */
    @Override
    public void showAtLocation(View v, int gravity, int x, int y) {
        WindowManager.LayoutParams wl = context.getWindow().getAttributes();
        // 30% alpha dims the activity behind the popup; dismiss sets it back to 1.
        wl.alpha = 0.3f;
        //重新绘制状态
        wl.height = WindowManager.LayoutParams.FILL_PARENT;
        wl.width = WindowManager.LayoutParams.FILL_PARENT;
        context.getWindow().setAttributes(wl);

        super.showAtLocation(v, gravity, x, y);
    }

    /**
     * 当popupwindow消失的时候背景渐亮
     */
    @Override
    public void dismiss() {
        WindowManager.LayoutParams wl = context.getWindow().getAttributes();
        wl.alpha = 1f;
        //重新绘制状态
        wl.height = WindowManager.LayoutParams.FILL_PARENT;
        wl.width = WindowManager.LayoutParams.FILL_PARENT;
        context.getWindow().setAttributes(wl);
        super.dismiss();
    }

    public interface onSubmitListener {
        void onSubmit(int t, List<String> list);

    }

    private onSubmitListener onSubmitListener;


    @OnClick({R.id.task_tip_cancel, R.id.task_tip})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.task_tip_cancel:
                dismiss();
                break;
            case R.id.task_tip:
                // With no listener, confirm skips the selection check and just dismisses.
                if(onSubmitListener!=null){
                    List<String> ids=new ArrayList<>();
                    // Ids are gathered in list order: flags 1, 0, 1 produce the im ids of the
                    // first and third members.
                    for (int i=0;i<list.size();i++){
                        CrowdTaskTipList crowdTaskTipList=list.get(i);
                        if(crowdTaskTipList.getIsSelect()==1){
                            ids.add(crowdTaskTipList.getIm_id());
                        }
                    }
                    // An empty selection shows a toast and returns early, leaving the popup open
                    // so the user can pick someone.
                    if(ids.size()==0){
                        ToastView.toast(context,"至少选择一人提醒");
                        return;
                    }
                    // The first argument is always 0; here the listener runs before dismiss.
                    onSubmitListener.onSubmit(0,ids);
                }
                dismiss();
                break;
        }
    }
}
