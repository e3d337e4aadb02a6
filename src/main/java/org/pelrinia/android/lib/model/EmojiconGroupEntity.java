package org.pelrinia.android.lib.model;

import java.util.List;

/**
 * One tab of the emoji menu: its icon (a drawable id), its emojis, and their kind (NORMAL unless
 * given).
 */
public class EmojiconGroupEntity {
    private final int icon;
    private final List<Emojicon> emojiconList;
    private final Emojicon.Type type;

    public EmojiconGroupEntity(int icon, List<Emojicon> emojiconList) {
        this(icon, emojiconList, Emojicon.Type.NORMAL);
    }

    public EmojiconGroupEntity(int icon, List<Emojicon> emojiconList, Emojicon.Type type) {
        this.icon = icon;
        this.emojiconList = emojiconList;
        this.type = type;
    }

    public int getIcon() {
        return icon;
    }

    public List<Emojicon> getEmojiconList() {
        return emojiconList;
    }

    public Emojicon.Type getType() {
        return type;
    }
}
