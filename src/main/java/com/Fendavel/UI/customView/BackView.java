/*
 * Title-bar back icon: the image view sets its own icon and padding, and a click sets
 * RESULT_CANCELED on the host activity and finishes it.
 */
package com.Fendavel.UI.customView;

import android.app.Activity;
import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

import com.Fendavel.UI.R;
import com.Fendavel.util.CommonUtils;
import com.nd.sdp.android.common.res.StyleUtils;

public class BackView extends ImageView
{

    public BackView(Context context)
    {
        this(context, null);
    }

    public BackView(Context context, @Nullable AttributeSet attrs)
    {
        this(context, attrs, 0);
    }

    public BackView(final Context context, @Nullable AttributeSet attrs, int defStyleAttr)
    {
        super(context, attrs, defStyleAttr);
        this.setImageResource(R.drawable.as_title_back);

        // Top and right padding use astro_small, left uses astro_little_space, and bottom is
        // astro_small minus astro_slight_space; for example 8 and 2 px would give 6 px bottom.
        int padding = CommonUtils.getDimensionOffset(context, R.dimen.astro_small);
        this.setPadding(
        CommonUtils.getDimensionOffset(context, R.dimen.astro_little_space), padding,
        padding, padding - CommonUtils.getDimensionOffset(context, R.dimen.astro_slight_space)
        );

        init();
    }

    private void init()
    {
        setOnClickListener(new OnClickListener()
        {
            @Override public void onClick(View v)
            {
                // The view's context may be a theme wrapper, so it is unwrapped to reach the
                // Activity that is finished.
                Activity acitivty = StyleUtils.contextThemeWrapperToActivity(getContext());
                acitivty.setResult(Activity.RESULT_CANCELED);
                acitivty.finish();
            }
        });
    }
}
