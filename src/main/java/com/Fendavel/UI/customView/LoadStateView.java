package com.Fendavel.UI.customView;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.Fendavel.UI.R;

/**
 * 加载状态view
 * <p>
 * Stands over the content while it loads: a spinner with the querying text while loading, the
 * failure text or a given tip once loading stops, and out of the way (gone) once the content has
 * loaded.
 */
public class LoadStateView extends LinearLayout
{
    private final ProgressBar progressView;
    private final TextView tipsView;

    public LoadStateView(Context context)
    {
        this(context, null);
    }

    public LoadStateView(Context context, @Nullable AttributeSet attrs)
    {
        this(context, attrs, 0);
    }

    public LoadStateView(Context context, @Nullable AttributeSet attrs, int defStyleAttr)
    {
        super(context, attrs, defStyleAttr);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);

        progressView = new ProgressBar(context);
        addView(progressView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));

        tipsView = new TextView(context);
        tipsView.setGravity(Gravity.CENTER);
        tipsView.setTextColor(getResources().getColor(R.color.astro_text));
        addView(tipsView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));

        loading();
    }

    public void loading()
    {
        setVisibility(View.VISIBLE);
        progressView.setVisibility(View.VISIBLE);
        tipsView.setText(R.string.astro_common_querying);
    }

    public void loadSuccess()
    {
        setVisibility(View.GONE);
    }

    public void loadFailed()
    {
        showTips(R.string.astro_common_querying_fail);
    }

    /**
     * Shows the text of resId without the spinner.
     */
    public void showTips(int resId)
    {
        setVisibility(View.VISIBLE);
        progressView.setVisibility(View.GONE);
        tipsView.setText(resId);
    }
}
