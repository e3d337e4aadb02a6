/*
 * Holds a study_type integer alongside its TimingStudyDataBean payload, and the presenters pass it
 * through getAddCrowdStatus unchanged. It implements Serializable, and writing it only succeeds if
 * data is null or serializable too.
 */
package org.pelrinia.android.module.Attention.Model;

import java.io.Serializable;

public class TimingStudyResultBean implements Serializable {

    private int study_type;
    private TimingStudyDataBean data;

    public int getStudy_type() {
        return study_type;
    }

    public void setStudy_type(int study_type) {
        this.study_type = study_type;
    }

    public TimingStudyDataBean getData() {
        return data;
    }

    public void setData(TimingStudyDataBean data) {
        this.data = data;
    }
}
