package org.pelrinia.android.lib.utils;

/**
 * Shortens a comment count for a label, as TranmsitNum does: below 100 as is, then "99+", then whole
 * thousands as "Nk+", then ten-thousands as "Nw+"; 100000 and above give null.
 */
public class CommentNum {

    public static String CommentNums(int cmntNums) {
        return TranmsitNum.TranmsitNums(cmntNums);
    }
}
