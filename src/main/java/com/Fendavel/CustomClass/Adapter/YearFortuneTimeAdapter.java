/*
 * Lists DateFortune.DateItem entries in the year fortune time row, each bound by
 * YearFortuneDetailViewHolder; the list itself lives in BaseItemAdapter.
 */
package com.Fendavel.CustomClass.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.Fendavel.CustomClass.Item.holder.BaseViewHolder;
import com.Fendavel.CustomClass.Item.yearfortune.YearFortuneDetailViewHolder;
import com.Fendavel.Entity.fortune2.DateFortune;
import com.Fendavel.UI.R;

public class YearFortuneTimeAdapter extends BaseItemAdapter<DateFortune.DateItem> {

    public YearFortuneTimeAdapter(Context context) {
        super(context);
    }

    @Override
    protected BaseViewHolder<DateFortune.DateItem> createViewHolder(Context context, ViewGroup parent) {
        // The row is inflated from the time layout and left unattached so RecyclerView can add it.
        return new YearFortuneDetailViewHolder(LayoutInflater.from(context).inflate(R.layout.astro_item_year_fortune_time, parent, false));
    }
}
