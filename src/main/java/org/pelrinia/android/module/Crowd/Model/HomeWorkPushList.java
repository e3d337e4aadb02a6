/*
 * A read-only homework summary: a name plus finish_num and no_finish_num counts, which are null or
 * 0 when unset.
 */
package org.pelrinia.android.module.Crowd.Model;

public class HomeWorkPushList {
    private int finish_num;
    private String name;
    private int no_finish_num;

    public int getFinish_num() {
        return finish_num;
    }

    public String getName() {
        return name;
    }

    public int getNo_finish_num() {
        return no_finish_num;
    }
}
