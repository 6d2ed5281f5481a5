/*
 * Builds its 16 cells by placing the caller's strings between two resource string arrays and
 * passing the result to setItems. The 4 by 4 grid and the background are fixed in the constructor.
 */
package com.Fendavel.CustomClass.View.TableView;

import android.content.Context;
import android.content.res.Resources;
import android.util.AttributeSet;

import com.Fendavel.UI.R;
import com.nd.sdp.imapp.fix.Hack;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Bazi table framed by fixed first and last rows.
 */

public class BaziTableView extends StrTableView {

    private static final int SIDE_COUNT = 4;
    /**
     * This list is separate from AbsTableView's private list of the same name, which setItems
     * fills with a copy.
     */
    private final List<String> mDatas = new ArrayList<>();

    public BaziTableView(Context context) {
        this(context, null);
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    public BaziTableView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BaziTableView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setSideCount(SIDE_COUNT, SIDE_COUNT);
        setBackgroundResource(R.drawable.astro_background_bazi);
    }

    public void setData(List<String> datas) {
        mDatas.clear();
        Resources resources = getResources();
        String[] firstRow = resources.getStringArray(R.array.bazimingpan_firstrow);
        mDatas.addAll(Arrays.asList(firstRow));
        // The combined count must be exactly 16, or setItems logs and ignores the data. A null
        // list throws NullPointerException here.
        mDatas.addAll(datas);
        String[] lastRow = resources.getStringArray(R.array.bazimingpan_lastrow);
        mDatas.addAll(Arrays.asList(lastRow));
        setItems(mDatas);
    }
}
