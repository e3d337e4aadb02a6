package org.pelrinia.android.lib.model;

/**
 * One entry of the emoji menu: its kind and its index within that kind. A normal emoji also has
 * its text form (emojiText, e.g. "[微笑]"), which is what goes into a post or message.
 */
public class Emojicon {
    private final Type type;
    private final int index;
    private String emojiText;

    public enum Type {
        /** a small emoji that goes into text */
        NORMAL,
        /** a big animated sticker, sent on its own */
        BIG_EXPRESSION,
        /** the app's own sticker sets */
        PELRINIA_EMOJI_TYPE_1,
        PELRINIA_EMOJI_TYPE_2
    }

    public Emojicon(Type type, int index) {
        this.type = type;
        this.index = index;
    }

    public Emojicon(Type type, int index, String emojiText) {
        this(type, index);
        this.emojiText = emojiText;
    }

    public Type getType() {
        return type;
    }

    public int getIndex() {
        return index;
    }

    public String getEmojiText() {
        return emojiText;
    }
}
