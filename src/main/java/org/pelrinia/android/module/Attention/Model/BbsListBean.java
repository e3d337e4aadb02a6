/*
 * A list-row model for a multi-type adapter. Each instance holds one slot for every kind of feed
 * content plus an itemType, which the adapter reads through getItemType to choose the row layout.
 * The slots are independent and nothing ties a slot to itemType, so whoever builds a row must set
 * the type and fill the matching slot. Serializing a row also serializes every non-null bean it
 * holds, so each of those types must be serializable as well.
 */
package org.pelrinia.android.module.Attention.Model;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.io.Serializable;
import java.util.List;

public class BbsListBean implements Serializable, MultiItemEntity {

    private BbsNoteBean bbsNoteBean;

    private BbsActivityBean bbsActivityBean;


    /**
     * List slots stay null until set, so callers must treat null and an empty list as two
     * different states.
     */
    private List<BbsUserBean> bbsUserBeans;

    private List<BbsTimeBean> bbsTimeBeans;

    private List<BbsCalendarBean> bbsCalendarBeans;

    private List<BbsRoomBean> bbsRoomBeans;

    private List<BbsTopicBean> bbsTopicBeans;

    private TimingStudyResultBean underway_study;


    /**
     * Stays 0 until setItemType is called, so rows built without calling it all report type 0.
     */
    private int itemType;

    public void setItemType(int itemType){
        this.itemType=itemType;
    }

    public TimingStudyResultBean getUnderway_study() {
        return underway_study;
    }

    public void setUnderway_study(TimingStudyResultBean underway_study) {
        this.underway_study = underway_study;
    }

    public BbsNoteBean getBbsNoteBean() {
        return bbsNoteBean;
    }

    public void setBbsNoteBean(BbsNoteBean bbsNoteBean) {
        this.bbsNoteBean = bbsNoteBean;
    }


    public BbsActivityBean getBbsActivityBean() {
        return bbsActivityBean;
    }

    public void setBbsActivityBean(BbsActivityBean bbsActivityBean) {
        this.bbsActivityBean = bbsActivityBean;
    }


    public List<BbsUserBean> getBbsUserBeans() {
        return bbsUserBeans;
    }

    public void setBbsUserBeans(List<BbsUserBean> bbsUserBeans) {
        this.bbsUserBeans = bbsUserBeans;
    }

    public List<BbsTimeBean> getBbsTimeBeans() {
        return bbsTimeBeans;
    }

    public void setBbsTimeBeans(List<BbsTimeBean> bbsTimeBeans) {
        this.bbsTimeBeans = bbsTimeBeans;
    }

    public List<BbsCalendarBean> getBbsCalendarBeans() {
        return bbsCalendarBeans;
    }

    public void setBbsCalendarBeans(List<BbsCalendarBean> bbsCalendarBeans) {
        this.bbsCalendarBeans = bbsCalendarBeans;
    }


    public List<BbsRoomBean> getBbsRoomBeans() {
        return bbsRoomBeans;
    }

    public void setBbsRoomBeans(List<BbsRoomBean> bbsRoomBeans) {
        this.bbsRoomBeans = bbsRoomBeans;
    }

    public List<BbsTopicBean> getBbsTopicBeans() {
        return bbsTopicBeans;
    }

    public void setBbsTopicBeans(List<BbsTopicBean> bbsTopicBeans) {
        this.bbsTopicBeans = bbsTopicBeans;
    }


    /**
     * Only this stored number decides the row type; which slots are non-null plays no part.
     */
    @Override
    public int getItemType() {
        return itemType;
    }

}
