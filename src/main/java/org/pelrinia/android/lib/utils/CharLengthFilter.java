/*
 * An InputFilter that works out how wide the field's text would be after an edit and keeps only as
 * much of the new input as still fits, cutting it at a whole character.
 */
package org.pelrinia.android.lib.utils;

import android.text.InputFilter;
import android.text.Spanned;

/**
 * Limits input by width: a Chinese (non-ASCII) character counts 2, others 1; text past maxLength
 * is cut off.
 */
public class CharLengthFilter implements InputFilter {
    private final int maxLength;

    public CharLengthFilter(int maxLength) {
        this.maxLength = maxLength;
    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        // Width of the text that stays, before dstart and after dend, so the text being replaced
        // no longer counts.
        int kept = length(dest, 0, dstart) + length(dest, dend, dest.length());
        int room = maxLength - kept;
        int i = start;
        while (i < end) {
            int w = source.charAt(i) < 128 ? 1 : 2;
            if (room < w) {
                break;
            }
            room -= w;
            i++;
        }
        // Returning null takes the input as it is. For example, maxLength 10, dest "abc" and input
        // "你好世界" give room 7; three characters fit, so "你好世" is returned.
        if (i == end) {
            return null;
        }
        // Each surrogate half counts 2, so an emoji costs 4; a cut between its halves drops the
        // high half as well.
        if (i > start && Character.isHighSurrogate(source.charAt(i - 1))) {
            i--;
        }
        return source.subSequence(start, i);
    }

    private static int length(CharSequence s, int from, int to) {
        int n = 0;
        for (int i = from; i < to; i++) {
            n += s.charAt(i) < 128 ? 1 : 2;
        }
        return n;
    }
}
