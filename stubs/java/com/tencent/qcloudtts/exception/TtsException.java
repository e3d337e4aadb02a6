// Stand-in for Tencent Cloud TTS (com.tencent.qcloudtts), written from the app's callers. Speech is a
// service and a device: this one speaks nothing.
package com.tencent.qcloudtts.exception;

public class TtsException extends Exception {
    public TtsException(String message) {
        super(message);
    }
}
