/*
 * Plain holder of six int settings with getters and setters. Each field starts at 0 until set, and
 * no range is checked.
 */
package org.pelrinia.android.lib.model;

/**
 * 滤镜
 */
public class BeautyModel {
    /**
     * This field is public, so callers can read or write it directly as well as through getIsInit
     * and setIsInit.
     */
    public int isInit;

    private int lvjingType;
    private int menglong;
    private int nature;
    private int guanghua;
    private int meibai;
    private int hongrun;

    public int getLvjingType() {
        return lvjingType;
    }

    public void setLvjingType(int lvjingType) {
        this.lvjingType = lvjingType;
    }

    public int getMenglong() {
        return menglong;
    }

    public void setMenglong(int menglong) {
        this.menglong = menglong;
    }

    public int getNature() {
        return nature;
    }

    public void setNature(int nature) {
        this.nature = nature;
    }

    public int getGuanghua() {
        return guanghua;
    }

    public void setGuanghua(int guanghua) {
        this.guanghua = guanghua;
    }

    public int getMeibai() {
        return meibai;
    }

    public void setMeibai(int meibai) {
        this.meibai = meibai;
    }

    public int getHongrun() {
        return hongrun;
    }

    public void setHongrun(int hongrun) {
        this.hongrun = hongrun;
    }

    public int getIsInit() {
        return isInit;
    }

    public void setIsInit(int isInit) {
        this.isInit = isInit;
    }
}
