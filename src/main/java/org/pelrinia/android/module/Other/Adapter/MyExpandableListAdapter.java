/*
 * Serves two-level text data to an expandable list. groups gives the titles, and children, matched
 * to groups by position, gives each group's rows. So children needs at least as many entries as
 * groups has. Group and child views both come from one helper that reuses a TextView convertView
 * or makes a new one; the two differ only in text size. Both lists are kept by reference, so a
 * change to them shows once the list view is told the data changed.
 */
package org.pelrinia.android.module.Other.Adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

import java.util.List;

/**
 * Groups of text rows for an ExpandableListView: each group title with its child texts.
 * EducationActivity keeps a field of this type.
 */
public class MyExpandableListAdapter extends BaseExpandableListAdapter {
    private final List<String> groups;
    private final List<List<String>> children;

    public MyExpandableListAdapter(List<String> groups, List<List<String>> children) {
        this.groups = groups;
        this.children = children;
    }

    @Override
    public int getGroupCount() {
        return groups.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // Throws for a group with no matching entry in children, because List.get rejects the
        // index.
        return children.get(groupPosition).size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return groups.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return children.get(groupPosition).get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        // Ids are positions: a group id matches its position, and a child id is unique only within
        // its group.
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return true;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        return text(convertView, parent, groups.get(groupPosition), 16);
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        return text(convertView, parent, children.get(groupPosition).get(childPosition), 14);
    }

    private static View text(View convertView, ViewGroup parent, String text, int sp) {
        // A recycled view that is not a TextView is not reused; a new TextView is made instead.
        TextView view = convertView instanceof TextView ? (TextView) convertView : new TextView(parent.getContext());
        // The padding is in pixels, while setTextSize here takes sp.
        view.setPadding(32, 16, 32, 16);
        view.setTextSize(sp);
        view.setText(text);
        return view;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }
}
