/*
 * Pops up a vertical list of the given question-box entries over an activity. The constructor
 * inflates the layout, binds the fields, and hands the list to an adapter on a linear layout
 * manager; the popup adds no click handling of its own. showAtLocation sets the activity window to
 * 30% opacity and dismiss restores it, so each show should be ended through this class's dismiss
 * to bring the window back.
 */
package org.pelrinia.android.lib.widget.pop;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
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
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.List;

import org.pelrinia.android.R;
import org.pelrinia.android.module.Ask.Adapter.AskQuestionBoxAdapter;
import org.pelrinia.android.module.Ask.Model.QuestionBoxBean;

public class AskQuestionBoxPopWindows extends PopupWindow {
    private View mMenuView;
    /**
     * Host activity whose window alpha changes on show and dismiss.
     */
    private Activity context;
    @BindView(R.id.pop_ask_add_question_title)
    TextView popAskAddQuestionTitle;
    @BindView(R.id.pop_ask_add_question_hint)
    TextView popAskAddQuestionHint;
    @BindView(R.id.pop_ask_question_box_recyclerview)
    RecyclerView popAskQuestionBoxRecyclerview;
    private int index;
    private AskQuestionBoxAdapter askQuestionBoxAdapter;

    public AskQuestionBoxPopWindows(Activity context, List<QuestionBoxBean> questionBoxBeans) {
        super(context);
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mMenuView = inflater.inflate(R.layout.pop_ask_question_box, null);
        // Must run before the RecyclerView field below is used, since that field is null until
        // bound.
        ButterKnife.bind(this, mMenuView);
        setContentView(mMenuView);
        this.context = context;
        askQuestionBoxAdapter = new AskQuestionBoxAdapter(context, questionBoxBeans);

        // A default LinearLayoutManager lays the rows out vertically.
        LinearLayoutManager manager = new LinearLayoutManager(context);
        popAskQuestionBoxRecyclerview.setAdapter(askQuestionBoxAdapter);
        popAskQuestionBoxRecyclerview.setLayoutManager(manager);

        //获取屏幕尺寸
        Resources resources = context.getResources();
        DisplayMetrics dm = resources.getDisplayMetrics();
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        ColorDrawable dw = new ColorDrawable(Color.argb(0, 0, 0, 0));
        setBackgroundDrawable(new ColorDrawable(0));
        // A focusable popup takes key events while shown, so the Back key closes it.
        setFocusable(true);
        setAnimationStyle(R.style.pop_Animation);
    }

    @Override
    public void showAtLocation(View parent, int gravity, int x, int y) {
        WindowManager.LayoutParams lp = context.getWindow().getAttributes();
        //设置透明度
        lp.alpha = 0.3f;
        lp.height = WindowManager.LayoutParams.MATCH_PARENT;
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;

        context.getWindow().setAttributes(lp);
        super.showAtLocation(parent, gravity, x, y);
    }

    @Override
    public void dismiss() {
        WindowManager.LayoutParams lp = context.getWindow().getAttributes();
        // Returns the window to full opacity before the popup closes.
        lp.alpha = 1f;
        lp.height = WindowManager.LayoutParams.MATCH_PARENT;
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        context.getWindow().setAttributes(lp);
        super.dismiss();
    }
}
