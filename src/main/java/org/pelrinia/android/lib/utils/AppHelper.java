package org.pelrinia.android.lib.utils;

/**
 * Extra keys shared between screens: URL carries a user's space page address.
 */
public class AppHelper {
    public static final String URL = "url";
}
