/*
 * Pops up a panel over an activity where the user types a question. Tapping send hands the typed
 * text and an empty second string to the registered submitListener, or shows a toast when the
 * field is empty. showAtLocation makes the activity window 30% opaque and dismiss brings it back
 * to fully opaque, so the two overrides act as a pair on the same window attributes.
 * setSubmitListener must be called before send is tapped, because the click handler calls the
 * listener directly.
 */
package org.pelrinia.android.lib.widget.pop;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import org.pelrinia.android.R;
import org.pelrinia.android.lib.widget.ToastView;

public class AskAddQuestionPopWindows extends PopupWindow {
    private View mMenuView;
    @BindView(R.id.pop_ask_add_question_title)
    TextView popAskAddQuestionTitle;
    @BindView(R.id.pop_ask_add_question_hint)
    TextView popAskAddQuestionHint;
    @BindView(R.id.asd_student_chat_send)
    TextView asdStudentChatSend;
    @BindView(R.id.room_chat_input_edit)
    EditText roomChatInputEdit;
    @BindView(R.id.add_quetion_img)
    ImageView addQuetionImg;
    /**
     * Host activity: its window attributes change on show and dismiss, and it is the context for
     * the empty-input toast.
     */
    private Activity context;
    private submitListener submitListener;
    private int index;

    public void setSubmitListener(submitListener submitListener) {
        this.submitListener = submitListener;
    }

    public AskAddQuestionPopWindows(final Activity context) {
        super(context);
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mMenuView = inflater.inflate(R.layout.pop_ask_add_question, null);
        // Fills the @BindView fields from the inflated layout; it has to run before the click
        // listeners below touch those fields, which are null until then.
        ButterKnife.bind(this, mMenuView);
        setContentView(mMenuView);
        this.context = context;
        asdStudentChatSend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // TextUtils.isEmpty only rejects zero-length text, so input made only of spaces is
                // still submitted.
                if (!TextUtils.isEmpty(roomChatInputEdit.getText().toString())) {
                    // The second argument is always an empty string from this handler.
                    submitListener.submit(roomChatInputEdit.getText().toString(),"");
                }else{
                    ToastView.toast(context,"请输入您要提问的问题！");
                }
            }
        });

        //获取屏幕尺寸
        Resources resources = context.getResources();
        DisplayMetrics dm = resources.getDisplayMetrics();
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        ColorDrawable dw = new ColorDrawable(Color.argb(0, 0, 0, 0));
        setBackgroundDrawable(new ColorDrawable(0));
        // A focusable popup lets the EditText take focus and receive typed input while it is
        // shown.
        setFocusable(true);
        setAnimationStyle(R.style.pop_Animation);
        addQuetionImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            }
        });
    }

    @Override
    public void showAtLocation(View parent, int gravity, int x, int y) {
        // The alpha applies to the whole activity window, so everything behind the popup is dimmed
        // until dismiss resets it.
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
        // Restores full opacity before the popup itself closes.
        lp.alpha = 1f;
        lp.height = WindowManager.LayoutParams.MATCH_PARENT;
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        context.getWindow().setAttributes(lp);
        super.dismiss();
    }

    public interface submitListener {
        void submit(String content,String img);
    }
}
