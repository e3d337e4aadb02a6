package org.pelrinia.android.lib.utils;

import org.pelrinia.android.lib.model.Emojicon;

/**
 * The small emojis as menu entries, one per EmoticonUtil code.
 */
public class DefaultEmojiconDatas {

    public static Emojicon[] getData() {
        Emojicon[] emojicons = new Emojicon[EmoticonUtil.emoticonData.length];
        for (int i = 0; i < emojicons.length; i++) {
            emojicons[i] = new Emojicon(Emojicon.Type.NORMAL, i, EmoticonUtil.emoticonData[i]);
        }
        return emojicons;
    }
}
