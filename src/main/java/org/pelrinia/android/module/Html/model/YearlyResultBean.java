/*
 * Holds the yearly summary that YearlyResult carries: a nickname and avatar, a total timing with
 * its rank and rank text, the longest timing, two descriptive strings and two links. Each field is
 * reached only through a plain getter and setter. Implementing Serializable lets an instance be
 * passed as a Serializable extra in an Intent or Bundle.
 */
package org.pelrinia.android.module.Html.model;

import java.io.Serializable;

public class YearlyResultBean implements Serializable {

    private String nickname;
    private String avatar;
    /**
     * A double, so fractional totals are kept as they are; it reads 0.0 until set.
     */
    private double total_timing;
    /**
     * An integer rank, 0 until set; total_timing_ranking_text is a separate string and is never
     * computed from this number.
     */
    private int total_timing_ranking;
    private String total_timing_ranking_text;
    private double longest_timing_time;
    private String symbolize;
    private String evaluate;
    /**
     * app_yearly_url and h5_yearly_url are independent strings; neither is derived from the other,
     * so whoever fills this object has to set both.
     */
    private String app_yearly_url;
    private String h5_yearly_url;

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public double getTotal_timing() {
        return total_timing;
    }

    public void setTotal_timing(double total_timing) {
        this.total_timing = total_timing;
    }

    public int getTotal_timing_ranking() {
        return total_timing_ranking;
    }

    public void setTotal_timing_ranking(int total_timing_ranking) {
        this.total_timing_ranking = total_timing_ranking;
    }

    public String getTotal_timing_ranking_text() {
        return total_timing_ranking_text;
    }

    public void setTotal_timing_ranking_text(String total_timing_ranking_text) {
        this.total_timing_ranking_text = total_timing_ranking_text;
    }

    public double getLongest_timing_time() {
        return longest_timing_time;
    }

    public void setLongest_timing_time(double longest_timing_time) {
        this.longest_timing_time = longest_timing_time;
    }

    public String getSymbolize() {
        return symbolize;
    }

    public void setSymbolize(String symbolize) {
        this.symbolize = symbolize;
    }

    public String getEvaluate() {
        return evaluate;
    }

    public void setEvaluate(String evaluate) {
        this.evaluate = evaluate;
    }

    public String getApp_yearly_url() {
        return app_yearly_url;
    }

    public void setApp_yearly_url(String app_yearly_url) {
        this.app_yearly_url = app_yearly_url;
    }

    public String getH5_yearly_url() {
        return h5_yearly_url;
    }

    public void setH5_yearly_url(String h5_yearly_url) {
        this.h5_yearly_url = h5_yearly_url;
    }
}
