/*
 * A serializable choice whose key is either a numeric id or a text target_id, depending on which
 * constructor built it. The area codes, secId and sex are set afterwards through setters. Title
 * and type can be given at construction and changed later.
 */
package org.pelrinia.android.module.Friend.Model;

import java.io.Serializable;

public class TargetInfo implements Serializable {
    private String areaCode;
    private String cityCode;
    private int id;
    private int secId;
    private int sex;
    private String target_id;
    private String title;
    private int type;

    public TargetInfo() {
    }

    /**
     * Numeric key: target_id stays null.
     */
    public TargetInfo(int id, String title, int type) {
        this.id = id;
        this.title = title;
        this.type = type;
    }

    /**
     * Text key: id stays 0. A reader has to know which constructor was used to pick the right
     * getter.
     */
    public TargetInfo(String target_id, String title, int type) {
        this.target_id = target_id;
        this.title = title;
        this.type = type;
    }

    public String getAreaCode() {
        return areaCode;
    }

    public void setAreaCode(String areaCode) {
        this.areaCode = areaCode;
    }

    public String getCityCode() {
        return cityCode;
    }

    public void setCityCode(String cityCode) {
        this.cityCode = cityCode;
    }

    public int getId() {
        return id;
    }

    /**
     * No constructor sets secId, so it is 0 until setSecId is called.
     */
    public int getSecId() {
        return secId;
    }

    public void setSecId(int secId) {
        this.secId = secId;
    }

    public int getSex() {
        return sex;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public String getTarget_id() {
        return target_id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
