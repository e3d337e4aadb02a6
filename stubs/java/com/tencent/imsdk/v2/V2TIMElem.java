// Stand-in for Tencent IM SDK (com.tencent.imsdk.v2): an in-process IM written from the app's callers.
package com.tencent.imsdk.v2;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

/** One part of a message; appendElem adds a further part to the same message. */
public class V2TIMElem {
    V2TIMMessage owner;

    public void appendElem(V2TIMElem elem) {
        if (owner == null) {
            owner = new V2TIMMessage();
            owner.elems.add(this);
        }
        elem.owner = owner;
        owner.elems.add(elem);
    }

    int type() {
        return V2TIMMessage.V2TIM_ELEM_TYPE_NONE;
    }

    /** Copies a file that a message carries to where the caller wants it. */
    static void copy(String from, String to, V2TIMDownloadCallback callback) {
        File source = from == null ? null : new File(from);
        if (source == null || !source.isFile()) {
            V2TIMManager.post(() -> callback.onError(V2TIMManager.ERR_NOT_FOUND, "file not found: " + from));
            return;
        }
        try {
            File target = new File(to);
            if (!source.getCanonicalPath().equals(target.getCanonicalPath())) {
                if (target.getParentFile() != null) {
                    target.getParentFile().mkdirs();
                }
                try (InputStream in = new FileInputStream(source); OutputStream out = new FileOutputStream(target)) {
                    byte[] buffer = new byte[8192];
                    for (int n; (n = in.read(buffer)) > 0; ) {
                        out.write(buffer, 0, n);
                    }
                }
            }
            long size = source.length();
            V2TIMManager.post(() -> {
                // This stub reports progress only once, at full size, after the copy has finished.
                // The SDK's downloads report progress as the data arrives.
                callback.onProgress(new V2ProgressInfo(size, size));
                callback.onSuccess();
            });
        } catch (Exception e) {
            V2TIMManager.post(() -> callback.onError(V2TIMManager.ERR_IO, String.valueOf(e.getMessage())));
        }
    }

    public static class V2ProgressInfo {
        private final long currentSize;
        private final long totalSize;

        public V2ProgressInfo(long currentSize, long totalSize) {
            this.currentSize = currentSize;
            this.totalSize = totalSize;
        }

        public long getCurrentSize() {
            return currentSize;
        }

        public long getTotalSize() {
            return totalSize;
        }
    }
}
