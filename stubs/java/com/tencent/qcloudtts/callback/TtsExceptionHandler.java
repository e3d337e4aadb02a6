// Stand-in for Tencent Cloud TTS (com.tencent.qcloudtts), written from the app's callers. Speech is a
// service and a device: this one speaks nothing.
package com.tencent.qcloudtts.callback;

import com.tencent.qcloudtts.exception.TtsException;

public interface TtsExceptionHandler {
    void onRequestException(TtsException e);
}
