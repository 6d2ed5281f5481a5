/*
 * Grid-style menu screen. setupContent inflates a layout with an ad image, a close button and a
 * grid, and fills the grid with the views returned by onLoadMore. onContentReady runs afterwards
 * and asks the AdSense module whether to show the ad for this class.
 */
package com.Fendavel.UI.Base;

import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;

import com.Fendavel.CustomClass.Adapter.GridViewAdapter;
import com.Fendavel.UI.R;
import com.Fendavel.modules.AdSense.AdSenseModule;
import com.Fendavel.modules.ModuleProvider;

import java.util.List;

public abstract class BaseGroupActivity extends BaseActivity {
    protected ImageView adView;
    protected View closeButton;

    @Override
    protected void onContentReady() {
        super.onContentReady();

        ModuleProvider.getModule(AdSenseModule.class).checkAdDisplay(getClass(), adView, closeButton);
    }

    protected abstract @NonNull
    List<View> onLoadMore();

    @Override
    protected void setupContent(ViewGroup parent) {
        LayoutInflater.from(this).inflate(R.layout.astro_activity_base_group, parent);

        adView = (ImageView) parent.findViewById(R.id.iv_ad);
        closeButton = findViewById(R.id.iv_close);

        // The list must not be null and is handed as is to GridViewAdapter for the grid.
        List<View> titles = onLoadMore();

        GridView gridView = (GridView) parent.findViewById(R.id.gv_function_container);
        gridView.setAdapter(new GridViewAdapter(titles));
    }
}
