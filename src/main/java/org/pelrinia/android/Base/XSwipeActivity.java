package org.pelrinia.android.Base;

import android.view.LayoutInflater;
import android.view.View;

import org.melrodor.mvp.mvp.IPresent;

/**
 * An XActivity whose content can be dragged off from the left edge to close it.
 */
public abstract class XSwipeActivity<P extends IPresent> extends XActivity<P> {
    /** The drag-to-close layout; a screen turns dragging off while a gesture of its own needs it. */
    protected CustomSwipeBackLayout mSwipeBackHelper;

    @Override
    protected void setLayout() {
        CustomSwipeBackLayout swipeBackLayout = new CustomSwipeBackLayout(this);
        mSwipeBackHelper = swipeBackLayout;
        swipeBackLayout.setDragEdge(SwipeBackLayout.DragEdge.LEFT);
        View view = LayoutInflater.from(this).inflate(getLayoutId(), swipeBackLayout, false);
        swipeBackLayout.addView(view);
        setContentView(swipeBackLayout);
    }
}
