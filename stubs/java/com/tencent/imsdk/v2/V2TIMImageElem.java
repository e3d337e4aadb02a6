// Stand-in for Tencent IM SDK (com.tencent.imsdk.v2): an in-process IM written from the app's callers.
package com.tencent.imsdk.v2;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

/** An image message: the sent file stands for the original, the thumbnail and the large image. */
public class V2TIMImageElem extends V2TIMElem {
    public static final int V2TIM_IMAGE_TYPE_ORIGIN = 0;
    public static final int V2TIM_IMAGE_TYPE_THUMB = 1;
    public static final int V2TIM_IMAGE_TYPE_LARGE = 2;

    private final String path;
    private final List<V2TIMImage> imageList = new ArrayList<>();

    V2TIMImageElem(String path) {
        this.path = path;
        String uuid = UUID.randomUUID().toString();
        long size = path == null ? 0 : new File(path).length();
        for (int type : new int[]{V2TIM_IMAGE_TYPE_ORIGIN, V2TIM_IMAGE_TYPE_THUMB, V2TIM_IMAGE_TYPE_LARGE}) {
            // All three entries share the sent file's size, while the real SDK's server-made
            // thumbnail and large image each have their own size.
            imageList.add(new V2TIMImage(type + "_" + uuid, type, size));
        }
    }

    public String getPath() {
        return path;
    }

    public List<V2TIMImage> getImageList() {
        return imageList;
    }

    @Override
    int type() {
        return V2TIMMessage.V2TIM_ELEM_TYPE_IMAGE;
    }

    public class V2TIMImage {
        private final String uuid;
        private final int type;
        private final long size;

        V2TIMImage(String uuid, int type, long size) {
            this.uuid = uuid;
            this.type = type;
            this.size = size;
        }

        public String getUUID() {
            return uuid;
        }

        public int getType() {
            return type;
        }

        public int getSize() {
            return (int) size;
        }

        /**
         * Gives the local path of the sent file, not a download URL as in the real SDK.
         */
        public String getUrl() {
            return path;
        }

        public void downloadImage(String path, V2TIMDownloadCallback callback) {
            copy(V2TIMImageElem.this.path, path, callback);
        }
    }
}
