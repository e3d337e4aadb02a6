package org.pelrinia.android.lib.utils;

import org.pelrinia.android.lib.model.ImageModel;

import java.util.ArrayList;
import java.util.List;

/**
 * The thumbnail or full-size addresses of a post's images, in the images' order. A null list
 * gives an empty one.
 */
public class GetImagePathsUitils {

    public static List<String> getThumbs(List<ImageModel> images) {
        List<String> thumbs = new ArrayList<>();
        if (images != null) {
            for (ImageModel image : images) {
                thumbs.add(image.getThumb());
            }
        }
        return thumbs;
    }

    public static List<String> getSrcs(List<ImageModel> images) {
        List<String> srcs = new ArrayList<>();
        if (images != null) {
            for (ImageModel image : images) {
                srcs.add(image.getSrc());
            }
        }
        return srcs;
    }
}
