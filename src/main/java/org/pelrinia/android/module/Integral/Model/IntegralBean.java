package org.pelrinia.android.module.Integral.Model;

public class IntegralBean {
    private String date;
    private int point;
    private int status;

    public String getDate() {
        return date;
    }

    public int getPoint() {
        return point;
    }

    public int getStatus() {
        return status;
    }
}
