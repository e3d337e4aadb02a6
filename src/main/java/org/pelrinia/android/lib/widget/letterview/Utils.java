package org.pelrinia.android.lib.widget.letterview;

import android.icu.text.Transliterator;

/**
 * Spelling of names for the letter index.
 */
public class Utils {
    private static Transliterator toLatin;

    /**
     * The name in plain Latin letters (Chinese characters in their pinyin, without tones), so that
     * its first letter files it under A to Z; the name itself where the device has no
     * transliteration.
     */
    public static synchronized String getPingYin(String name) {
        if (name == null || name.isEmpty()) {
            return "#";
        }
        try {
            if (toLatin == null) {
                toLatin = Transliterator.getInstance("Han-Latin; Latin-ASCII");
            }
            String latin = toLatin.transliterate(name).replace(" ", "");
            return latin.isEmpty() ? name : latin;
        } catch (Throwable e) {
            return name;
        }
    }
}
