package org.pelrinia.android.lib.utils;

import java.util.regex.Pattern;

/**
 * Checks on text the user typed or scanned.
 */
public class AppValidationMgr {

    /**
     * A mainland mobile number: 11 digits, starting 13 to 19.
     */
    public static boolean isPhone(String phone) {
        return phone != null && Pattern.matches("^1[3-9]\\d{9}$", phone);
    }

    /**
     * Only ASCII letters and digits, at least one character.
     */
    public static boolean isNumberLetter(String str) {
        return str != null && Pattern.matches("^[A-Za-z0-9]+$", str);
    }

    /**
     * Only ASCII letters, at least one character.
     */
    public static boolean isLetter(String str) {
        return str != null && Pattern.matches("^[A-Za-z]+$", str);
    }

    /**
     * An http or https address.
     */
    public static boolean isURL(String url) {
        return url != null && Pattern.matches("^(?i)https?://[^\\s/$.?#][^\\s]*$", url);
    }
}
