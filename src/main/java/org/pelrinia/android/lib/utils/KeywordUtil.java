/*
 * Returns the text as a SpannableString with a colour span over each case-insensitive,
 * non-overlapping match of the keyword; a null or empty keyword gives the text without spans.
 */
package org.pelrinia.android.lib.utils;

import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;

/**
 * Colours every occurrence of the searched words in a result's text (case-insensitive).
 */
public class KeywordUtil {

    public static SpannableString matcherSearchTitle(int color, String text, String keyword) {
        SpannableString s = new SpannableString(text);
        if (TextUtils.isEmpty(keyword)) {
            return s;
        }
        // The lowercased copies are searched, but spans go on the original text, so their indexes
        // line up only while lowercasing keeps the length.
        String lower = text.toLowerCase();
        String key = keyword.toLowerCase();
        int from = lower.indexOf(key);
        while (from >= 0) {
            s.setSpan(new ForegroundColorSpan(color), from, from + key.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            // Searching resumes after the match, so with key "aa" the text "aaa" gets only its
            // first two characters coloured.
            from = lower.indexOf(key, from + key.length());
        }
        return s;
    }
}
