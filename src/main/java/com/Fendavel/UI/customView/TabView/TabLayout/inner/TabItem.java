/*
 * Wraps one tab's title and its lazily built page view. A selection that arrives before the view
 * exists is remembered in pendingLoad and replayed by getView right after createView runs, so a
 * Loadable page gets loadData either at once or on first creation.
 */
package com.Fendavel.UI.customView.TabView.TabLayout.inner;

import android.content.Context;
import android.support.design.widget.TabLayout;
import android.text.TextUtils;
import android.view.View;

import com.Fendavel.UI.customView.TabView.Loadable;

public abstract class TabItem {

    private int titleRes;

    private String title;

    private View view;

    private boolean pendingLoad = false;

    public TabItem(int titleRes) {
        this.titleRes = titleRes;
    }

    protected abstract View createView(Context context);

    public void onSelected() {
        if (view == null) {
            pendingLoad = true;
        } else {
            if (view instanceof Loadable) {
                Loadable loadable = (Loadable) view;
                loadable.loadData();
            }
        }
    }

    /**
     * A zero resource counts as unset; when both a resource and a non-empty title are present,
     * title wins because its setText runs second.
     */
    public void bindTab(TabLayout.Tab tab) {
        if (titleRes != 0) {
            tab.setText(titleRes);
        }

        if (!TextUtils.isEmpty(title)) {
            tab.setText(title);
        }
    }

    public View getView(Context context) {
        if (view == null) {
            view = createView(context);
            if (pendingLoad) {
                pendingLoad = false;
                this.onSelected();
            }
        }
        return view;
    }
}
