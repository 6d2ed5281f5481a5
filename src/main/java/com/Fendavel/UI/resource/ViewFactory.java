/*
 * Static helpers that create common title and header views, wire their click listeners and add
 * them to the given parent. Each create method returns the view it added, so callers can adjust it
 * further.
 */
package com.Fendavel.UI.resource;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.Fendavel.UI.R;
import com.Fendavel.UI.customView.ShareView;
import com.Fendavel.util.CommonUtils;

public class ViewFactory
{
    public static TextView createIconButton(Context context, ViewGroup parent, View.OnClickListener listener)
    {
        TextView button = new TextView(context);

        // Sets a 30 dp square; dpToPx turns it into pixels for this display.
        final int height = CommonUtils.dpToPx(context, 30.0F);
        button.setLayoutParams(new ViewGroup.LayoutParams(height, height));
        button.setBackgroundResource(R.drawable.astro_selector_common_title_right_add);
        button.setOnClickListener(listener);
        parent.addView(button);
        return button;
    }

    public static ShareView createShareView(Context context, ViewGroup parent)
    {
        ShareView view = new ShareView(context);
        parent.addView(view);
        return view;
    }

    public static void addTabHeader(ViewGroup parent)
    {
        final Context context = parent.getContext();
        // With attachToRoot true, inflate returns the parent, so findViewById searches the whole
        // parent for iv_enter, not just the new header.
        LayoutInflater.from(context).inflate(R.layout.astro_item_tab_header, parent, true)
        .findViewById(R.id.iv_enter)
        .setOnClickListener(
        new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                CommonUtils.openDetailPage(context);
            }
        }
        );
    }

    /**
     * No layout params are set here, so the parent's default params for addView apply; the size
     * comes from the padding and background.
     */
    public static TextView createMoreButton(Context context, ViewGroup parent, View.OnClickListener listener)
    {
        TextView moreButton = new TextView(context);
        moreButton.setBackgroundResource(R.drawable.astro_btn_select_year_fortune_more_selector);
        int padding = CommonUtils.getDimensionOffset(context, R.dimen.astro_share_padding);
        moreButton.setPadding(padding, padding, padding, padding);
        moreButton.setOnClickListener(listener);
        parent.addView(moreButton);
        return moreButton;
    }
}
