/*
 * Lays out views taken from BaseItem objects inside a MonthResultContainer. It also reports the
 * first child's position on screen and an item height read from a dimension resource.
 */
package com.Fendavel.CustomClass.View;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;

import com.Fendavel.CustomClass.Item.view.BaseItem;
import com.Fendavel.UI.R;
import com.Fendavel.util.CommonUtils;

import java.util.List;

public class UserItemPage extends MonthResultContainer {

    public UserItemPage(Context context) {
        this(context, null);
    }

    public UserItemPage(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public UserItemPage(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Nullable
    public int[] getFirstViewLocation() {
        // Returns null when there are no children; otherwise x and y are the first child's screen
        // position.
        int[] location = null;
        if (getChildCount() > 0) {
            location = new int[2];
            getChildAt(0).getLocationOnScreen(location);
        }
        return location;
    }

    public int getItemHeight() {
        return CommonUtils.getDimensionOffset(getContext(), R.dimen.user_page_item_height);
    }

    public void setUsers(List<BaseItem> users) {
        // Views are appended in list order; existing children are not removed, so repeated calls
        // add to them.
        for (int i = 0; i < users.size(); ++i) {
            addView(users.get(i).getView());
        }
    }
}
