/*
 * Shows an avatar picker: eight built-in drawables in a four-column grid, plus rows for picking a
 * picture, opening the camera or closing. The constructor wraps each drawable id in a
 * CrowdAvatarInfo, hands the list to CrowdAvatarAdapter and sends a tapped item through
 * onSubmit(CrowdAvatarInfo). The picture and camera rows call onSubmit(int) with 0 or 1, and every
 * choice closes the popup. showAtLocation dims the host activity to 0.3 alpha and dismiss restores
 * 1, so the two must stay paired.
 */
package org.pelrinia.android.lib.widget.pop;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.superrecycleview.superlibrary.adapter.SuperBaseAdapter;

import java.util.ArrayList;
import java.util.List;

import org.pelrinia.android.R;
import org.pelrinia.android.module.Crowd.Adapter.CrowdAvatarAdapter;
import org.pelrinia.android.module.Crowd.Model.CrowdAvatarInfo;

/**
 * @Description 选择头像的pop
 */
public class UploadCrowdAvatarPopWindows extends PopupWindow {
    private Activity context;
    private onSubmitListener onSubmitListener;
    private View mMenuView;
    @BindView(R.id.crowd_avatar_recyclerView)
    RecyclerView crowdAvatarRecyclerView;
    /**
     * Eight built-in avatars in display order; with four columns they fill two rows.
     */
    private int[] default_avatar = {R.drawable.crowd_default_avatar_1, R.drawable.crowd_default_avatar_2, R.drawable.crowd_default_avatar_3, R.drawable.crowd_default_avatar_4, R.drawable.crowd_default_avatar_5,
            R.drawable.crowd_default_avatar_6, R.drawable.crowd_default_avatar_7, R.drawable.crowd_default_avatar_8};
    /**
     * The listener passed here receives every choice the popup reports.
     */
    public UploadCrowdAvatarPopWindows(final Activity context, onSubmitListener onSubmitListener) {
        super(context);
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mMenuView = inflater.inflate(R.layout.pop_upload_crowd_avatar, null);
        ButterKnife.bind(this, mMenuView);
        this.setContentView(mMenuView);

        this.context = context;
        this.onSubmitListener = onSubmitListener;

        // 设置PopupWindow弹出窗体的高
        this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // 设置PopupWindow弹出窗体的宽
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        // 设置PopupWindow弹出窗体的背景
        this.setBackgroundDrawable(new ColorDrawable(0));
        // 设置PopupWindow弹出窗体可点击
        this.setFocusable(true);
        // 设置PopupWindow弹出窗体动画效果
        this.setAnimationStyle(R.style.pop_Animation);


        // Builds one entry per drawable in array order, so grid position n holds
        // default_avatar[n].
        List<CrowdAvatarInfo> list=new ArrayList<>();
        for (int i =0;i<default_avatar.length;i++){
            CrowdAvatarInfo info=new CrowdAvatarInfo();
            info.setDefault_avatar(default_avatar[i]);
            list.add(info);
        }
        CrowdAvatarAdapter crowdAvatarAdapter = new CrowdAvatarAdapter(context, list);
        crowdAvatarRecyclerView.setAdapter(crowdAvatarAdapter);
        // Four columns, set after the adapter; the layout manager only needs to be in place before
        // the list is laid out.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(context, 4);
        crowdAvatarRecyclerView.setLayoutManager(gridLayoutManager);

        // A tapped avatar is handed to the listener and the popup then closes.
        crowdAvatarAdapter.setOnItemClickListener(new SuperBaseAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                onSubmitListener.onSubmit(list.get(position+1));
                dismiss();
            }
        });

    }

    /**
     * Dims the whole activity window to 0.3 alpha while the popup is shown.
     */
    @Override
    public void showAtLocation(View parent, int gravity, int x, int y) {
        WindowManager.LayoutParams wl = context.getWindow().getAttributes();
        wl.alpha = 0.3f;
        wl.height = WindowManager.LayoutParams.MATCH_PARENT;
        wl.width = WindowManager.LayoutParams.MATCH_PARENT;
        context.getWindow().setAttributes(wl);
        super.showAtLocation(parent, gravity, x, y);
    }

    /**
     * Restores full alpha before closing; avatar taps, row taps and close all pass through here.
     */
    @Override
    public void dismiss() {
        WindowManager.LayoutParams wl = context.getWindow().getAttributes();
        wl.alpha = 1f;
        wl.height = WindowManager.LayoutParams.MATCH_PARENT;
        wl.width = WindowManager.LayoutParams.MATCH_PARENT;
        context.getWindow().setAttributes(wl);
        super.dismiss();
    }

    // 声明各种监听的接口
    public interface onSubmitListener {
        /**
         * Called with the chosen built-in avatar.
         */
        void onSubmit(CrowdAvatarInfo info);

        /**
         * Called with 0 for the picture row and 1 for the camera row.
         */
        void onSubmit(int status);
    }

    /**
     * Close only dismisses; picture and camera report their code first and then dismiss.
     */
    @OnClick({R.id.close_rl, R.id.picture_ll, R.id.camera_ll})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.close_rl:
                dismiss();
                break;
            case R.id.picture_ll:
                onSubmitListener.onSubmit(0);
                dismiss();
                break;
            case R.id.camera_ll:
                onSubmitListener.onSubmit(1);
                dismiss();
                break;
        }
    }
}
