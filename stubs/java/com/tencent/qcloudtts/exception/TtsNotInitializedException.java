// Stand-in for Tencent Cloud TTS (com.tencent.qcloudtts), written from the app's callers. Speech is a
// service and a device: this one speaks nothing.
package com.tencent.qcloudtts.exception;

public class TtsNotInitializedException extends Exception {
    public TtsNotInitializedException(String message) {
        super(message);
    }
}
