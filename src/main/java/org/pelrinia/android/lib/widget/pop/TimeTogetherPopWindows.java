/*
 * A bottom-anchored popup that lists people studying together and opens a tapped person's profile.
 * The constructor inflates pop_together, binds its views with ButterKnife and hands the caller's
 * list to a TogetherStudyAdapter inside a SuperRecyclerView. The popup and the adapter share that
 * one list instance, so setMember refreshes the rows by clearing and refilling it in place and
 * then notifying the adapter. showAtLocation dims the host activity window to alpha 0.3 before
 * showing, and dismiss sets it back to 1, so every show must be paired with a dismiss.
 */
package org.pelrinia.android.lib.widget.pop;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.superrecycleview.superlibrary.recycleview.SuperRecyclerView;

import java.util.List;

import org.pelrinia.android.R;
import org.pelrinia.android.module.Timing.Adapter.TogetherStudyAdapter;
import org.pelrinia.android.module.Timing.Model.TogetherStudyBean;
import org.pelrinia.android.module.User.Activity.PersonalCenterActivity;
import org.melrodor.mvp.Account.AccountManager;

public class TimeTogetherPopWindows extends PopupWindow{

    private Activity context;
    private onSubmitListener onSubmitListener;
    private View mMenuView;
    @BindView(R.id.together_superRecyclerView)
    SuperRecyclerView togetherSuperRecyclerView;
    @BindView(R.id.together_num_tv)
    TextView togetherNumTv;
    private TogetherStudyAdapter adapter;
    /**
     * The same list object the adapter renders; setMember mutates it in place rather than
     * replacing it.
     */
    private List<TogetherStudyBean> lists;
    private AccountManager mAccountManager;

    @SuppressLint("InflateParams")
    public TimeTogetherPopWindows(Activity context, onSubmitListener onSubmitListener , List<TogetherStudyBean> lists ,int num) {
        super(context);
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mMenuView = inflater.inflate(R.layout.pop_together, null);
        // Binding has to come before any use of togetherNumTv or togetherSuperRecyclerView, which
        // stay null until ButterKnife fills them.
        ButterKnife.bind(this, mMenuView);
        setContentView(mMenuView);

        this.context = context;
        this.onSubmitListener = onSubmitListener;
        this.lists = lists;
        mAccountManager = AccountManager.getInstance(context);
        // When num is zero or negative the label is left with whatever text the layout gives it;
        // for num 5 it reads "5" followed by the fixed label.
        if (num >0){
            togetherNumTv.setText(num+"个人正在一起学习");
        }
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        // Height wraps the list content while width spans the screen.
        this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        ColorDrawable dw = new ColorDrawable(Color.argb(0, 0, 0, 0));
        // A fully transparent background, so only the inflated layout is visible.
        this.setBackgroundDrawable(new ColorDrawable(0));
        // Focusable lets the popup take key input, such as the back key.
        this.setFocusable(true);
        this.setAnimationStyle(R.style.pop_Animation);
        adapter = new TogetherStudyAdapter(context,lists);

        togetherSuperRecyclerView.setAdapter(adapter);
        togetherSuperRecyclerView.setLayoutManager(new LinearLayoutManager(context));
        // Pull-to-refresh is off and load-more is on for this list.
        togetherSuperRecyclerView.setRefreshEnabled(false);
        togetherSuperRecyclerView.setLoadMoreEnabled(true);
        adapter.setTiemStudy(new TogetherStudyAdapter.TiemStudyInterFace() {
            @Override
            public void setOnClick(int i) {
                // Entries whose uid equals the logged-in account's uid open the personal center in
                // mode 1; every other uid opens mode 2. Either way the uid goes as a string, so
                // uid 42 becomes "42".
                if (lists.get(i).getUid() == mAccountManager.getAccount().getUid()) {
                    PersonalCenterActivity.show(context, 1, lists.get(i).getUid() + "");
                } else {
                    PersonalCenterActivity.show(context, 2, lists.get(i).getUid() + "");
                }
            }
        });
    }

    public interface onSubmitListener {
        void onSubmit(View v, String edText);
    }

    /**
     * Null or empty data is ignored entirely, leaving both the rows and the count label unchanged.
     * Unlike the constructor, a non-empty update writes the label even when num is 0.
     */
    public void setMember(List<TogetherStudyBean> data ,int num){
        if (data !=null && data.size()>0){
            lists.clear();
            lists.addAll(data);
            adapter.notifyDataSetChanged();
            togetherNumTv.setText(num+"个人正在一起学习");
        }
    }

    /**
     * Dims the whole host activity window to 30% opacity before the popup appears, so the activity
     * behind it looks faded.
     */
    @Override
    public void showAtLocation(View parent, int gravity, int x, int y) {
        //设置背景透明度
        WindowManager.LayoutParams lp = context.getWindow().getAttributes();
        lp.alpha = 0.3f;
        lp.height = WindowManager.LayoutParams.MATCH_PARENT;
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        context.getWindow().setAttributes(lp);
        super.showAtLocation(parent, gravity, x, y);
    }

    /**
     * Restores full opacity on the host window before closing, undoing the dimming from
     * showAtLocation.
     */
    @Override
    public void dismiss() {
        //还原

        WindowManager.LayoutParams lp = context.getWindow().getAttributes();
        lp.alpha = 1f;
        lp.height = WindowManager.LayoutParams.MATCH_PARENT;
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        context.getWindow().setAttributes(lp);
        super.dismiss();
    }
}
