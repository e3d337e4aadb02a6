// Stand-in for TUIKit (com.tencent.qcloud.tim.uikit), written from the app's callers: the photo viewer screen: plain, it shows nothing.
package com.tencent.qcloud.tim.uikit.component.photoview;

import android.app.Activity;

import com.tencent.imsdk.v2.V2TIMImageElem;

public class PhotoViewActivity extends Activity {
    public static V2TIMImageElem.V2TIMImage mCurrentOriginalImage;
}
