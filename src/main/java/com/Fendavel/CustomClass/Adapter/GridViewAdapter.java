package com.Fendavel.CustomClass.Adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.List;

/**
 * Shows ready-made views as the cells of a grid, in list order. Each view is built once by the
 * caller and handles its own clicks, so getView hands back the same view every time.
 */
public class GridViewAdapter extends BaseAdapter {

    private final List<View> views;

    public GridViewAdapter(List<View> views) {
        this.views = views;
    }

    @Override
    public int getCount() {
        return views.size();
    }

    @Override
    public Object getItem(int position) {
        return views.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        return views.get(position);
    }
}
