package org.pelrinia.android.lib.widget.TimeWheel.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;

/**
 * The rows of a wheel: each item is the itemResource layout with its text in itemTextResource (or
 * the layout itself when that is 0 and it is a TextView). The text views made so far are kept
 * (getTestViews) so that the owner can size the selected one; currentItem, maxsize and minsize are
 * the owner's to use.
 */
public abstract class AbstractWheelTextAdapter {
    protected Context context;
    protected int itemResource;
    protected int itemTextResource;
    protected int currentItem;
    protected int maxsize;
    protected int minsize;
    private final ArrayList<View> textViews = new ArrayList<>();
    private Runnable dataChangedListener;

    protected AbstractWheelTextAdapter(Context context, int itemResource, int itemTextResource, int currentItem, int maxsize, int minsize) {
        this.context = context;
        this.itemResource = itemResource;
        this.itemTextResource = itemTextResource;
        this.currentItem = currentItem;
        this.maxsize = maxsize;
        this.minsize = minsize;
    }

    public abstract int getItemsCount();

    protected abstract CharSequence getItemText(int index);

    public void setItemTextResource(int itemTextResource) {
        this.itemTextResource = itemTextResource;
    }

    public View getItem(int index, View convertView, ViewGroup parent) {
        View view = convertView != null ? convertView : LayoutInflater.from(context).inflate(itemResource, parent, false);
        TextView text = (TextView) (itemTextResource == 0 ? view : view.findViewById(itemTextResource));
        text.setText(getItemText(index));
        text.setTextSize(index == currentItem ? maxsize : minsize);
        if (!textViews.contains(text)) {
            textViews.add(text);
        }
        return view;
    }

    public ArrayList<View> getTestViews() {
        return textViews;
    }

    /** Redraws the wheel that shows this adapter. */
    protected void notifyDataChangedEvent() {
        if (dataChangedListener != null) {
            dataChangedListener.run();
        }
    }

    void setDataChangedListener(Runnable listener) {
        this.dataChangedListener = listener;
    }

    /** For the wheel in the views package. */
    public static void bind(AbstractWheelTextAdapter adapter, Runnable onChanged) {
        adapter.setDataChangedListener(onChanged);
    }
}
