/*
 * Stand-in for the app's bundled ORM library copy (com.orm.frame, an xUtils-2-style DbUtils), which is
 * not to be had. Written from the app's own calls; only the members the app uses are here.
 */
package com.orm.frame;

public class StringUtils {

    /** True for null or a zero-length string. */
    public static boolean isEmpty(CharSequence str) {
        return str == null || str.length() == 0;
    }
}
