/*
 * A sticker option identified by an int drawable id. local_path has neither a setter nor a
 * constructor parameter, so getLocal_path returns null here.
 */
package org.pelrinia.android.module.push.Model;

public class Filter_Sticker_Info {
    private int drawableId;
    private String local_path;

    public Filter_Sticker_Info(int drawableId) {
        this.drawableId = drawableId;
    }

    public int getDrawableId() {
        return drawableId;
    }

    public String getLocal_path() {
        return local_path;
    }
}
