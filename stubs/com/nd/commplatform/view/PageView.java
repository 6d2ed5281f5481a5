/*
 * Stand-in for the 91 platform SDK's page base (com.nd.commplatform.view.PageView), which is not to be had:
 * one page of the platform's control centre (SNSControlCenterActivity), a view it stacks and shows. The
 * platform's pages (sign-in, pay, recharge, ...) are absent; each stand-in page shows its title only, and
 * nothing is signed in or paid through them.
 */
package com.nd.commplatform.view;

import android.content.Context;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

public class PageView extends LinearLayout {

    /** The sign-in state the page was last shown for. */
    public boolean loggedIn;

    protected PageView(Context context, String title) {
        super(context);
        setOrientation(VERTICAL);
        TextView titleView = new TextView(context);
        titleView.setText(title);
        titleView.setTextSize(18);
        titleView.setGravity(Gravity.CENTER);
        int padding = (int) (16 * context.getResources().getDisplayMetrics().density);
        titleView.setPadding(padding, padding, padding, padding);
        addView(titleView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    /** The page for a changed sign-in state: these pages look the same either way. */
    public PageView rebuild() {
        return this;
    }

    /** Flag 1: open a new instance each time; flag 2: recreate before showing again. These pages set none. */
    public int getFlags() {
        return 0;
    }

    /** Shown: opened (true) or revealed by going back (false), from page fromId (-1: none). */
    public void onShow(boolean opened, int fromId) {
    }

    /** Another page is opened over this one. */
    public void onLeave() {
    }

    /** Taken off the centre's stack for good. */
    public void destroy() {
        removeAllViews();
    }

    /** Told it was opened on its own (not from another page). */
    public void notifyOpened() {
    }
}
