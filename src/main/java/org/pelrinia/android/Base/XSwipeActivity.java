package org.pelrinia.android.Base;

import android.view.LayoutInflater;
import android.view.View;

import org.melrodor.mvp.mvp.IPresent;

/**
 * An XActivity whose content can be dragged off from the left edge to close it.
 */
public abstract class XSwipeActivity<P extends IPresent> extends XActivity<P> {
    @Override
    protected void setLayout() {
        CustomSwipeBackLayout swipeBackLayout = new CustomSwipeBackLayout(this);
        swipeBackLayout.setDragEdge(SwipeBackLayout.DragEdge.LEFT);
        View view = LayoutInflater.from(this).inflate(getLayoutId(), swipeBackLayout, false);
        swipeBackLayout.addView(view);
        setContentView(swipeBackLayout);
    }
}
