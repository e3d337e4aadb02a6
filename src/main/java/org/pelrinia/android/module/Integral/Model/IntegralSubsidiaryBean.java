package org.pelrinia.android.module.Integral.Model;

public class IntegralSubsidiaryBean {
    private String create_time;
    private int point;
    private int source;
    private int type;

    public String getCreate_time() {
        return create_time;
    }

    public int getPoint() {
        return point;
    }

    public int getSource() {
        return source;
    }

    public int getType() {
        return type;
    }
}
