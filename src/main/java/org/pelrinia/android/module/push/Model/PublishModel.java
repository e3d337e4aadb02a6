/*
 * Holds one published dynamic: its ids, owner uid, favourite count, creation and update times as
 * Strings, and the attached diary. The diary uses the shared AttentionRecommendBean.DiaryBean
 * type, so changes to that type reach this model too. Unlike the response wrappers here, it does
 * not extend BaseModel, and no field has a setter.
 */
package org.pelrinia.android.module.push.Model;

import org.pelrinia.android.module.Attention.Model.AttentionRecommendBean;

public class PublishModel {
    private DynamicBean dynamic;

    public DynamicBean getDynamic() {
        return dynamic;
    }

    public static class DynamicBean {
        private String create_time;
        private AttentionRecommendBean.DiaryBean diary;
        private int dynamic_id;
        private int fav_nums;
        private int relation_id;
        private int uid;
        private String update_time;

        public String getCreate_time() {
            return create_time;
        }

        public AttentionRecommendBean.DiaryBean getDiary() {
            return diary;
        }

        public int getDynamic_id() {
            return dynamic_id;
        }

        public int getFav_nums() {
            return fav_nums;
        }

        public int getRelation_id() {
            return relation_id;
        }

        public int getUid() {
            return uid;
        }

        public String getUpdate_time() {
            return update_time;
        }
    }
}
