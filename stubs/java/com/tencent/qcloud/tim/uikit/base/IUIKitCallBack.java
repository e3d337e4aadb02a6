// Stand-in for TUIKit (com.tencent.qcloud.tim.uikit), written from the app's callers: the kit's result callback.
package com.tencent.qcloud.tim.uikit.base;

public interface IUIKitCallBack {
    void onSuccess(Object data);

    void onError(String module, int errCode, String errMsg);

    void onOpenPic();
}
