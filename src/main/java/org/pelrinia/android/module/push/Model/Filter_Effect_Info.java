/*
 * A filter option made of a display name, an int icon id and the ImageFilterTools.FilterType it
 * applies. All three are fixed by the constructor, which does not check for nulls, and no setter
 * can change them.
 */
package org.pelrinia.android.module.push.Model;

import org.pelrinia.android.lib.PhotoEdit.filter.util.ImageFilterTools;

public class Filter_Effect_Info {
    private ImageFilterTools.FilterType filterType;
    private int iconId;
    private String name;

    public Filter_Effect_Info(String name, int iconId, ImageFilterTools.FilterType filterType) {
        this.name = name;
        this.iconId = iconId;
        this.filterType = filterType;
    }

    public ImageFilterTools.FilterType getFilterType() {
        return filterType;
    }

    public int getIconId() {
        return iconId;
    }

    public String getName() {
        return name;
    }
}
