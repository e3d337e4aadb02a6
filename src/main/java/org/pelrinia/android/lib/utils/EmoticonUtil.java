package org.pelrinia.android.lib.utils;

/**
 * The text codes of the small emojis, by index. A message or post carries an emoji as its code;
 * index i is drawn from the asset emoticon/emoji_i.png.
 */
public class EmoticonUtil {
    public static final String[] emoticonData = {
            "[微笑]", "[大笑]", "[害羞]", "[得意]", "[流泪]", "[生气]", "[惊讶]", "[疑问]",
            "[睡觉]", "[加油]", "[点赞]", "[鼓掌]", "[爱心]", "[握手]", "[胜利]", "[OK]"
    };
}
