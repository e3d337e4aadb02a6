/*
 * A TabLayout whose tabs use the tab_room custom view; setTitle adds one tab per string. A
 * selection listener registered by every constructor restyles a tab's text view. When chosen it
 * gets dark text and the selected background; when left it gets grey text and the unselected
 * background. Tabs without a custom view are not restyled.
 */
package org.pelrinia.android.lib.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.List;

import org.pelrinia.android.R;

public class RoomTabLayout extends TabLayout {

    private List<String> titles;

    public RoomTabLayout(@NonNull Context context) {
        super(context);
        init();
    }

    public RoomTabLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public RoomTabLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        titles = new ArrayList<>();
        addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                if (tab != null && tab.getCustomView() != null) {
                    // Assumes tab_room holds a TextView with id tab_layout_text; the cast fails
                    // otherwise.
                    TextView customview = (TextView) tab.getCustomView().findViewById(R.id.tab_layout_text);
                    customview.setTextColor(Color.parseColor("#333333"));
                    customview.setBackgroundResource(R.drawable.bg_room_selecte);

                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                if (tab != null && tab.getCustomView() != null) {
                    TextView customview = (TextView) tab.getCustomView().findViewById(R.id.tab_layout_text);
                    customview.setTextColor(Color.parseColor("#999999"));
                    customview.setBackgroundResource(R.drawable.bg_room_unselecte);
                }
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
    }

    /**
     * Tabs are appended to any existing ones, so calling setTitle twice leaves both sets. The list
     * is kept by reference.
     */
    public void setTitle(List<String> titles) {
        this.titles = titles;
        for (String title : titles) {
            TabLayout.Tab tabLayoutTab = newTab();
            tabLayoutTab.setCustomView(R.layout.tab_room);
            if (tabLayoutTab.getCustomView() != null) {
                TextView textView = (TextView) tabLayoutTab.getCustomView().findViewById(R.id.tab_layout_text);
                textView.setText(title);
            }
            // The first tab added to an empty layout becomes selected, which fires onTabSelected
            // and gives it the selected style. The other tabs keep the layout's default look until
            // they are first selected and then left.
            addTab(tabLayoutTab);
        }
    }
}
