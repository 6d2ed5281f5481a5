package com.nd.sdp.android.ele.common.ui;

import android.content.Context;
import android.support.v7.widget.ListPopupWindow;

/**
 * Sizes and shows the pop-up lists of the sort views: a full-width list under the view (at most
 * 6 rows tall), or a drop-down as wide as its longest entry.
 */
public final class WindowUtil {

    private static final int MAX_ROWS = 6;
    private static final int ROW_DP = 44;

    private WindowUtil() {
    }

    public static void initListPopupWindow(ListPopupWindow window) {
        window.setModal(true);
        window.setWidth(ListPopupWindow.MATCH_PARENT);
    }

    public static void showListPopupWindow(ListPopupWindow window, int count) {
        Context context = window.getAnchorView() != null ? window.getAnchorView().getContext() : null;
        if (context != null) {
            float density = context.getResources().getDisplayMetrics().density;
            window.setHeight((int) (Math.min(count, MAX_ROWS) * ROW_DP * density));
        }
        window.show();
    }

    public static void initDropDownPopupWindow(ListPopupWindow window, float width) {
        window.setModal(true);
        window.setWidth((int) width);
    }

    public static void showDropDownPopupWindow(ListPopupWindow window) {
        window.show();
    }
}
