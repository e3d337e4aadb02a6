// Stand-in for com.weavey.loading.lib.LoadingLayout (a status-layout library, not served by any
// reachable registry). A FrameLayout around the screen's content (its children from the layout
// file) that shows one of: the content (Success), a loading view, an empty view, an error view or
// a no-network view. Any other status number (the app also sets 6 once a load is done) shows the
// content. The error and no-network views have a button that calls the OnReloadListener. Its own
// views are built in code.
package com.weavey.loading.lib;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

public class LoadingLayout extends FrameLayout {

    public static final int Success = 0;
    public static final int Empty = 1;
    public static final int Error = 2;
    public static final int No_Network = 3;
    public static final int Loading = 4;

    private final List<View> contentViews = new ArrayList<>();
    private LinearLayout loadingView;
    private LinearLayout emptyView;
    private LinearLayout errorView;
    private LinearLayout noNetworkView;
    private TextView emptyTextView;
    private OnReloadListener onReloadListener;
    private int status = Success;

    public interface OnReloadListener {
        void onReload(View v);
    }

    public LoadingLayout(Context context) {
        this(context, null);
    }

    public LoadingLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LoadingLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        ensureViews();
    }

    /** Takes the children present now as the content, then adds the status views. */
    private void ensureViews() {
        if (loadingView != null) {
            return;
        }
        for (int i = 0; i < getChildCount(); i++) {
            contentViews.add(getChildAt(i));
        }
        Context context = getContext();
        loadingView = panel();
        loadingView.addView(new ProgressBar(context));
        loadingView.addView(label("加载中..."));

        emptyView = panel();
        emptyTextView = label("暂无数据");
        emptyView.addView(emptyTextView);

        errorView = panel();
        errorView.addView(label("加载失败"));
        errorView.addView(reloadButton());

        noNetworkView = panel();
        noNetworkView.addView(label("网络异常"));
        noNetworkView.addView(reloadButton());

        addView(loadingView);
        addView(emptyView);
        addView(errorView);
        addView(noNetworkView);
        show();
    }

    private LinearLayout panel() {
        LinearLayout panel = new LinearLayout(getContext());
        panel.setOrientation(LinearLayout.VERTICAL);
        panel.setGravity(Gravity.CENTER);
        panel.setBackgroundColor(Color.WHITE);
        panel.setClickable(true);
        panel.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        return panel;
    }

    private TextView label(String text) {
        TextView view = new TextView(getContext());
        view.setText(text);
        view.setTextColor(Color.DKGRAY);
        view.setGravity(Gravity.CENTER);
        return view;
    }

    private Button reloadButton() {
        Button button = new Button(getContext());
        button.setText("重新加载");
        button.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onReloadListener != null) {
                    onReloadListener.onReload(v);
                }
            }
        });
        return button;
    }

    public void setStatus(int status) {
        this.status = status;
        ensureViews();
        show();
    }

    /** The status that setStatus set last (Success before any). */
    public int getStatus() {
        return status;
    }

    private void show() {
        boolean content = status != Loading && status != Empty && status != Error && status != No_Network;
        for (View view : contentViews) {
            view.setVisibility(content ? VISIBLE : GONE);
        }
        loadingView.setVisibility(status == Loading ? VISIBLE : GONE);
        emptyView.setVisibility(status == Empty ? VISIBLE : GONE);
        errorView.setVisibility(status == Error ? VISIBLE : GONE);
        noNetworkView.setVisibility(status == No_Network ? VISIBLE : GONE);
    }

    public LoadingLayout setEmptyText(String text) {
        ensureViews();
        emptyTextView.setText(text);
        return this;
    }

    public LoadingLayout setOnReloadListener(OnReloadListener listener) {
        this.onReloadListener = listener;
        return this;
    }
}
