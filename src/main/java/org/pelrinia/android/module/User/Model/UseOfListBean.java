/*
 * Holds one entry: a consume name, an amount as a String, int source and type codes, and an update
 * time. The amount needs parsing before arithmetic, and unset codes read 0.
 */
package org.pelrinia.android.module.User.Model;

public class UseOfListBean {
    private String consume_name;
    private String deal_amount;
    private int source;
    private int type;
    private String update_time;

    public String getConsume_name() {
        return consume_name;
    }

    public String getDeal_amount() {
        return deal_amount;
    }

    public int getSource() {
        return source;
    }

    public int getType() {
        return type;
    }

    public String getUpdate_time() {
        return update_time;
    }
}
