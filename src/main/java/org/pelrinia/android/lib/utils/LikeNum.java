package org.pelrinia.android.lib.utils;

/**
 * Shortens a like count for a label, as TranmsitNum does: below 100 as is, then "99+", then whole
 * thousands as "Nk+", then ten-thousands as "Nw+"; 100000 and above give null.
 */
public class LikeNum {

    public static String favNums(int favNums) {
        return TranmsitNum.TranmsitNums(favNums);
    }
}
