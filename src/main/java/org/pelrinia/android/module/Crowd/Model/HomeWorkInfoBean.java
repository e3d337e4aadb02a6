package org.pelrinia.android.module.Crowd.Model;

import java.util.List;

/**
 * One homework as a member sees it (crowd/member_work_details): what was set, its time span, and
 * the member's own answer (status 1 once handed in).
 */
public class HomeWorkInfoBean {
    private int crowd_work_id;
    private String name;
    private String work_content;
    private List<String> work_img;
    private long start_time;
    private long end_time;
    private int status;
    private String content;

    public int getCrowd_work_id() {
        return crowd_work_id;
    }

    public String getName() {
        return name;
    }

    public String getWork_content() {
        return work_content;
    }

    public List<String> getWork_img() {
        return work_img;
    }

    public long getStart_time() {
        return start_time;
    }

    public long getEnd_time() {
        return end_time;
    }

    public int getStatus() {
        return status;
    }

    public String getContent() {
        return content;
    }
}
