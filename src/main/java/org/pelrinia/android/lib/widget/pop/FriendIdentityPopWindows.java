/*
 * Shows a popup listing groups of child entries in a RecyclerView and lets the user pick exactly
 * one child. On confirm it hands that child, the list, and the group and child indices to
 * onSubmitListener. The constructor marks a preselected child by id, copies the list, and installs
 * SelectGradeAdapter. Its select listener rewrites every child's isSelect flag and records pos and
 * sonPos. showAtLocation dims the host Activity's window and dismiss restores it.
 */
package org.pelrinia.android.lib.widget.pop;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import java.util.ArrayList;
import java.util.List;

import org.pelrinia.android.R;
import org.pelrinia.android.module.Friend.Adapter.SelectGradeAdapter;
import org.pelrinia.android.module.User.Model.SelectGardeCate;
import org.pelrinia.android.module.User.Model.SelectGardeSec;

public class FriendIdentityPopWindows extends PopupWindow {
    @BindView(R.id.identity_sure)
    RelativeLayout identitySure;
    @BindView(R.id.grade_recyclerView)
    RecyclerView gradeRecyclerView;
    private View mMenuView;
    private Activity context;
    private onSubmitListener onSubmitListener;
    private List<SelectGardeSec> gardeSecList;
    /**
     * Indices of the group, and of the child within it, that confirm will submit. They start from
     * the constructor arguments and change only in onSelect.
     */
    private int pos, sonPos;

    /**
     * Height is heightPixels / 1.5 truncated to int at full width, e.g. 1920 px gives 1280 px.
     */
    public FriendIdentityPopWindows(Activity context, int selectFid, onSubmitListener onSubmitListener, List<SelectGardeSec> gardeSecList, int pos, int sonPos) {
        super(context);
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mMenuView = inflater.inflate(R.layout.pop_friend_identity, null);
        ButterKnife.bind(this, mMenuView);
        //设置弹出窗体的View
        this.setContentView(mMenuView);
        this.context = context;
        this.pos = pos;
        this.sonPos = sonPos;
        this.onSubmitListener = onSubmitListener;

        //设置弹出窗体的高
        this.setHeight((int) (context.getResources().getDisplayMetrics().heightPixels / 1.5));
        //设置弹出窗体的宽
        this.setWidth(LinearLayout.LayoutParams.MATCH_PARENT);
        ColorDrawable colorDrawable = new ColorDrawable(Color.argb(0, 0, 0, 0));
        this.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        this.setFocusable(true);//使其聚集

        //设置popupwindow出现和消失动画
        this.setAnimationStyle(R.style.pop_Animation);

        // -1 means no preselection. In each group, the first child whose id equals selectFid gets
        // isSelect 1. break leaves only the inner loop, so matches in later groups are marked too.
        // This marks the objects reached through the list the caller passed, before the copy
        // below.
        if (selectFid != -1) {
            for (int i = 0; i < gardeSecList.size(); i++) {
                for (int h = 0; h < gardeSecList.get(i).getSon().size(); h++) {
                    if (gardeSecList.get(i).getSon().get(h).getId() == selectFid) {
                        gardeSecList.get(i).getSon().get(h).setIsSelect(1);
                        break;
                    }
                }
            }
        }

        // This is a shallow copy: the ArrayList is new but holds the same group objects the caller
        // passed.
        this.gardeSecList = new ArrayList<>(gardeSecList);

        final SelectGradeAdapter adapter = new SelectGradeAdapter(context, this.gardeSecList);
        gradeRecyclerView.setAdapter(adapter);
        gradeRecyclerView.setLayoutManager(new LinearLayoutManager(context));

        adapter.setOnSelectListener(new SelectGradeAdapter.onSelectListener() {
            @Override
            public void onSelect(int groupPos, int childPos) {
                // Walks every group so that afterwards only child childPos of group groupPos has
                // isSelect 1. Example: groupPos 1, childPos 2 sets pos = 1 and sonPos = 2 and
                // clears every other child. If childPos is past the end of that group, all
                // children are cleared and pos and sonPos keep their old values.
                for (int i = 0; i < FriendIdentityPopWindows.this.gardeSecList.size(); i++) {    // 选中组
                    if (i == groupPos) {
                        for (int h = 0; h < FriendIdentityPopWindows.this.gardeSecList.get(i).getSon().size(); h++) {    // 循环选中组下面的子
                            if (h == childPos) {
                                FriendIdentityPopWindows.this.pos = i;
                                FriendIdentityPopWindows.this.sonPos = h;
                                FriendIdentityPopWindows.this.gardeSecList.get(i).getSon().get(h).setIsSelect(1);
                            } else {    // 其余子取消选中
                                FriendIdentityPopWindows.this.gardeSecList.get(i).getSon().get(h).setIsSelect(0);
                            }
                        }
                    } else {
                        for (int h = 0; h < FriendIdentityPopWindows.this.gardeSecList.get(i).getSon().size(); h++) {   // 非选中组下面的子没有选中
                            FriendIdentityPopWindows.this.gardeSecList.get(i).getSon().get(h).setIsSelect(0);
                        }
                    }
                }

                // A whole-list refresh is used because flags may have changed in any group.
                adapter.notifyDataSetChanged();
            }
        });

        identitySure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // With no listener set, the confirm click does nothing, not even dismiss.
                if (FriendIdentityPopWindows.this.onSubmitListener != null) {
                    dismiss();
                    // Submits the child at pos/sonPos, the copied list and both indices, with id
                    // always 0. If the user never selected anything, these are the pos and sonPos
                    // given to the constructor.
                    FriendIdentityPopWindows.this.onSubmitListener.onSubmit(0, FriendIdentityPopWindows.this.gardeSecList.get(FriendIdentityPopWindows.this.pos).getSon().get(FriendIdentityPopWindows.this.sonPos), FriendIdentityPopWindows.this.gardeSecList, FriendIdentityPopWindows.this.pos, FriendIdentityPopWindows.this.sonPos);
                }
            }
        });
    }

    /**
     * Only cancel is wired through the binding; confirm was given a plain listener in the
     * constructor.
     */
    @OnClick({R.id.identity_cancel})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.identity_cancel:    // 取消
                dismiss();
                break;
            default:
                break;
        }
    }

    public interface onSubmitListener {
        void onSubmit(int id, SelectGardeCate text, List<SelectGardeSec> mList, int pos, int sonPos);
    }

    /**
     * Returns true for the large and xlarge screen size classes.
     */
    public static boolean isPad(Context context) {
        if ((context.getResources().getConfiguration().screenLayout
                & Configuration.SCREENLAYOUT_SIZE_MASK)
                >= Configuration.SCREENLAYOUT_SIZE_LARGE) {  //判断是否为平板设备
            return true;
        }
        return false;
    }

    /**
     * Sets the host Activity window's alpha to 0.3 before showing, which dims everything behind
     * the popup.
     */
    @Override
    public void showAtLocation(View parent, int gravity, int x, int y) {
        // 设置背景颜色变暗
        WindowManager.LayoutParams lp = context.getWindow().getAttributes();
        lp.alpha = 0.3f;
        lp.height = WindowManager.LayoutParams.MATCH_PARENT;
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        context.getWindow().setAttributes(lp);
        super.showAtLocation(parent, gravity, x, y);
    }

    /**
     * Resets alpha to 1 before the real dismiss; both confirm and cancel end up here.
     */
    @Override
    public void dismiss() {
        WindowManager.LayoutParams lp = context.getWindow().getAttributes();
        lp.alpha = 1f;
        lp.height = WindowManager.LayoutParams.MATCH_PARENT;
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        context.getWindow().setAttributes(lp);
        super.dismiss();
    }
}
