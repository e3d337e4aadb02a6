/*
 * Immutable pairing of an int value and a text string, both set once in the constructor; with no
 * setters, each instance keeps those values.
 */
package org.pelrinia.android.module.push.Model;

public class PushSleepsResult {
    private int imageView;
    private String contentsText;

    public PushSleepsResult(int imageView, String contentsText) {
        this.imageView = imageView;
        this.contentsText = contentsText;
    }

    public int getImageView() {
        return imageView;
    }

    public String getContentsText() {
        return contentsText;
    }

}
