// Stand-in for TUIKit (com.tencent.qcloud.tim.uikit), written from the app's callers: a custom emoji group.
package com.tencent.qcloud.tim.uikit.component.face;

import java.util.ArrayList;
import java.util.List;

/**
 * Only stores what the app sets; with no getters, nothing reads these values back.
 */
public class CustomFaceGroup {
    private int faceGroupId;
    private String faceIconPath;
    private String faceIconName;
    private int pageRowCount;
    private int pageColumnCount;
    private final List<CustomFace> customFaceList = new ArrayList<>();

    public void setFaceGroupId(int faceGroupId) {
        this.faceGroupId = faceGroupId;
    }

    public void setFaceIconPath(String faceIconPath) {
        this.faceIconPath = faceIconPath;
    }

    public void setFaceIconName(String faceIconName) {
        this.faceIconName = faceIconName;
    }

    public void setPageRowCount(int pageRowCount) {
        this.pageRowCount = pageRowCount;
    }

    public void setPageColumnCount(int pageColumnCount) {
        this.pageColumnCount = pageColumnCount;
    }

    public void addCustomFace(CustomFace face) {
        customFaceList.add(face);
    }

}
