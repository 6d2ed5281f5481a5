/*
 * Lists the YearFortune.WuxingItem entries of a year fortune, each in the default year fortune row
 * bound by a YearFortuneViewHolder that also gets the context.
 */
package com.Fendavel.CustomClass.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.Fendavel.CustomClass.Item.holder.BaseViewHolder;
import com.Fendavel.CustomClass.Item.yearfortune.YearFortuneViewHolder;
import com.Fendavel.Entity.fortune2.YearFortune;
import com.Fendavel.UI.R;

public class YearFortuneAdapter extends BaseItemAdapter<YearFortune.WuxingItem> {
    
    public YearFortuneAdapter(Context context) {
        super(context);
    }

    @Override
    protected BaseViewHolder<YearFortune.WuxingItem> createViewHolder(Context context, ViewGroup parent) {
        // The holder receives the stored context alongside its inflated row, which is not yet
        // attached to parent.
        return new YearFortuneViewHolder(context, LayoutInflater.from(context).inflate(R.layout.astro_item_year_fortune_default, parent, false));
    }
}
