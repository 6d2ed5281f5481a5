/*
 * Stand-in for the maker's IM common library's argument checks (com.nd.sdp.im.common.utils.ParamUtils).
 */
package com.nd.sdp.im.common.utils;

import java.util.List;

public final class ParamUtils {

    private ParamUtils() {
    }

    public static <T> T checkNotNull(T value, String message) {
        if (value == null) {
            throw new IllegalArgumentException(message);
        }
        return value;
    }

    public static String checkStringNotEmpty(String value, String message) {
        if (value == null || value.length() == 0) {
            throw new IllegalArgumentException(message);
        }
        return value;
    }

    public static <T extends List<?>> T checkNotEmpty(T list, String message) {
        if (isListEmpty(list)) {
            throw new IllegalArgumentException(message);
        }
        return list;
    }

    public static boolean isListEmpty(List<?> list) {
        return list == null || list.isEmpty();
    }
}
