// Stand-in for TUIKit (com.tencent.qcloud.tim.uikit), written from the app's callers: the gallery handed to the photo viewer.
package com.tencent.qcloud.tim.uikit.modules.message;

import android.net.Uri;

import com.tencent.imsdk.v2.V2TIMImageElem;

import java.util.List;

/**
 * Only the current original image can be read back; the lists and index are stored and never read.
 */
public class ImageListInfo {
    private List<String> imageList;
    private List<Uri> imgUriList;
    private int index;
    private V2TIMImageElem.V2TIMImage currentOriginalImage;

    public void setImageList(List<String> imageList) {
        this.imageList = imageList;
    }

    public void setImgUriList(List<Uri> imgUriList) {
        this.imgUriList = imgUriList;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public V2TIMImageElem.V2TIMImage getCurrentOriginalImage() {
        return currentOriginalImage;
    }

    public void setCurrentOriginalImage(V2TIMImageElem.V2TIMImage currentOriginalImage) {
        this.currentOriginalImage = currentOriginalImage;
    }
}
