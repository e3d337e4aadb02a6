/*
 * Holds a list of music entries together with a total count. total_nums is stored separately from
 * music_list, so it need not equal the list's size.
 */
package org.pelrinia.android.module.Timing.Model;

import java.util.List;

public class MusicListList {
    /**
     * total_nums : 5
     */

    private int total_nums;
    private List<MusicListBean> music_list;

    public int getTotal_nums() {
        return total_nums;
    }

    public void setTotal_nums(int total_nums) {
        this.total_nums = total_nums;
    }

    public List<MusicListBean> getMusic_list() {
        return music_list;
    }

    public void setMusic_list(List<MusicListBean> music_list) {
        this.music_list = music_list;
    }
}
