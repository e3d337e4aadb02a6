/*
 * Shows a popup for picking a user background from a horizontal list, or for asking for a custom
 * picture instead. The constructor inflates the layout, lets ButterKnife fill the annotated
 * fields, then puts a UserBgAdapter over the caller's list. A tap in the list rewrites each item's
 * isSelect flag in that shared list and reports the position outward. showAtLocation dims the host
 * activity window and dismiss restores it, both through the activity kept in context.
 */
package org.pelrinia.android.lib.widget.pop;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import java.util.List;

import org.pelrinia.android.R;
import org.pelrinia.android.module.User.Adapter.UserBgAdapter;
import org.pelrinia.android.module.User.Model.UserBgModel;

public class SelectUserBgPopWindows extends PopupWindow {
    @BindView(R.id.select_calendar_bg_cancle)
    TextView selectCalendarBgCancle;
    @BindView(R.id.select_calendar_bg_custom)
    LinearLayout selectCalendarBgCustom;
    @BindView(R.id.select_calendar_bg_recyclerview)
    RecyclerView selectCalendarBgRecyclerview;
    @BindView(R.id.lay)
    RelativeLayout lay;

    private View mMenuView;
    /**
     * Called when the custom entry is tapped, so set it before then, because onViewClicked calls
     * it with no null check.
     */
    private AddPicListener addPicListener;

    private Activity context;
    /**
     * Receives the picked position after the flags are updated; set it before the first tap in the
     * list, for the same reason.
     */
    private SelectListener selectListener;
    public void setSelectListener(SelectListener selectListener) {
        this.selectListener=selectListener;
    }

    public  interface  SelectListener{
        void  select(int position);
    }
    private int index;
    private UserBgAdapter calendarBgAdapter;
    public SelectUserBgPopWindows(Activity context, List<UserBgModel> lists) {
        super(context);
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mMenuView=inflater.inflate(R.layout.pop_select_user_bg, null);
        // Binding must come before the RecyclerView setup below, because binding is what assigns
        // selectCalendarBgRecyclerview.
        ButterKnife.bind(this,mMenuView);
        this.setContentView(mMenuView);
        this.context=context;
         // The adapter shares the caller's list, so the flags written below are seen by the
         // adapter and the caller alike.
         calendarBgAdapter=new UserBgAdapter(context,lists);
        LinearLayoutManager linearLayoutManager=new LinearLayoutManager(context);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        selectCalendarBgRecyclerview .setLayoutManager(linearLayoutManager);
        selectCalendarBgRecyclerview.setAdapter(calendarBgAdapter);
        calendarBgAdapter.setSelectListener(new UserBgAdapter.SelectListener() {
            @Override
            public void select(int position) {
                // Single choice: with three items and position 0 the flags become 1, 0, 0, which
                // clears any earlier pick in the same pass.
                for (int j = 0; j < lists.size(); j++) {
                    if (position == j) {
                        lists.get(j).setIsSelect(1);
                    } else {
                        lists.get(j).setIsSelect(0);
                    }
                }
                selectListener.select(position);
                calendarBgAdapter.notifyDataSetChanged();
            }
        });

        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        int h = dm.heightPixels;
        // Height is 42 percent of the screen height, truncated, so a 2400 px tall screen gives
        // 1008 px.
        this.setHeight((int) (h*0.42));
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        ColorDrawable dw = new ColorDrawable(Color.argb(0, 0, 0, 0));//0为透明度
        this.setBackgroundDrawable(dw);
        this.setOutsideTouchable(true);
        this.setFocusable(true);
        this.setAnimationStyle(R.style.pop_Animation);

    }
    public void showAtLocation(View parent, int gravity, int x, int y) {
        // 显示窗口
        WindowManager.LayoutParams lp = context.getWindow().getAttributes();
        // Lowers the alpha of the host activity window so everything behind the popup looks
        // dimmed.
        lp.alpha = 0.55f;  //0.0-1.0
        lp.width= ViewGroup.LayoutParams.MATCH_PARENT;
        lp.height=ViewGroup.LayoutParams.MATCH_PARENT;
        context.getWindow().setAttributes(lp);
        super.showAtLocation(parent, gravity, x, y);
    }
    @Override
    public void dismiss() {
        WindowManager.LayoutParams lp = context.getWindow().getAttributes();
        // Undoes the dimming from showAtLocation before the popup itself is removed.
        lp.alpha = 1f;  //0.0-1.0
        lp.width= ViewGroup.LayoutParams.MATCH_PARENT;
        lp.height=ViewGroup.LayoutParams.MATCH_PARENT;
        context.getWindow().setAttributes(lp);
        super.dismiss();
    }


    /**
     * Opens a profile with an ACTION_VIEW intent on a custom-scheme URI, with uid appended
     * unchanged. A null activity returns at once, and if no installed app handles the scheme
     * nothing happens.
     */
    public static void openUserInfoByNickName(Activity activity, String uid) {

        if (activity == null) {
            return;
        }

        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_VIEW);
        intent.addCategory(Intent.CATEGORY_DEFAULT);
        Uri uri = Uri.parse("sinaweibo://userinfo?uid="+uid);
        intent.setData(uri);
        try {
            activity.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            // No installed app handles this scheme.
        }
    }


    @OnClick({R.id.select_calendar_bg_cancle, R.id.select_calendar_bg_custom})
    public void onViewClicked(View view) {
        // Cancel closes the popup, while the custom entry only notifies addPicListener and leaves
        // the popup open.
        switch (view.getId()) {
            case R.id.select_calendar_bg_cancle:
                dismiss();
                break;
            case R.id.select_calendar_bg_custom:
                addPicListener.select();
                break;
            default:
                break;
        }
    }

    public void setAddPicListener(AddPicListener addPicListener) {
        this.addPicListener = addPicListener;
    }

    public  interface  AddPicListener{
        void  select();
    }
}
