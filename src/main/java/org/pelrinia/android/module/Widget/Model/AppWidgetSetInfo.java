/*
 * Mutable value holder of ints, strings and booleans, read and written only through plain getter
 * and setter pairs with no checks, copying or derived values.
 */
package org.pelrinia.android.module.Widget.Model;

public class AppWidgetSetInfo {

    /**
     * Starts at -1, so an instance from the no-argument constructor reports -1 until setType is
     * called.
     */
    private int type = -1;
    private int itemType;
    /**
     * Only alpha has an initializer (205); color_bg, img_bg and color_text start at 0.
     */
    private int color_bg,img_bg,color_text,alpha = 205;
    /**
     * All three start null until set.
     */
    private String colorBgStr,colorTextStr,imgPath;
    /**
     * These flags and isResText below start false.
     */
    private boolean isTextColor,isSelected,isColor,isRes;
    private boolean isResText;


    public AppWidgetSetInfo() {
    }

    /**
     * Sets only type; every other field keeps its initial value.
     */
    public AppWidgetSetInfo(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getItemType() {
        return itemType;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    public int getColor_bg() {
        return color_bg;
    }

    public void setColor_bg(int color_bg) {
        this.color_bg = color_bg;
    }

    public int getImg_bg() {
        return img_bg;
    }

    public void setImg_bg(int img_bg) {
        this.img_bg = img_bg;
    }

    public int getColor_text() {
        return color_text;
    }

    public void setColor_text(int color_text) {
        this.color_text = color_text;
    }

    public String getColorBgStr() {
        return colorBgStr;
    }

    public void setColorBgStr(String colorBgStr) {
        this.colorBgStr = colorBgStr;
    }

    public String getColorTextStr() {
        return colorTextStr;
    }

    public void setColorTextStr(String colorTextStr) {
        this.colorTextStr = colorTextStr;
    }

    public String getImgPath() {
        return imgPath;
    }

    public void setImgPath(String imgPath) {
        this.imgPath = imgPath;
    }

    public int getAlpha() {
        return alpha;
    }

    /**
     * Any int is stored as given, with no range enforced.
     */
    public void setAlpha(int alpha) {
        this.alpha = alpha;
    }

    public boolean isTextColor() {
        return isTextColor;
    }

    /**
     * The boolean setters drop the is prefix from the field name, so setTextColor writes
     * isTextColor, while the paired getters keep the prefix.
     */
    public void setTextColor(boolean textColor) {
        isTextColor = textColor;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    public boolean isColor() {
        return isColor;
    }

    public void setColor(boolean color) {
        isColor = color;
    }

    public boolean isRes() {
        return isRes;
    }

    public void setRes(boolean res) {
        isRes = res;
    }

    public boolean isResText() {
        return isResText;
    }

    public void setResText(boolean resText) {
        isResText = resText;
    }
}
