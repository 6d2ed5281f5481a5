/*
 * Builds a four-row table in which each row begins with a title from a string-array resource,
 * followed by the caller's values for that row. setColumnCount adds the title column, and setData
 * inserts the titles before passing everything to setItems.
 */
package com.Fendavel.CustomClass.View.TableView;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;

import com.Fendavel.UI.R;
import com.nd.sdp.imapp.fix.Hack;

import java.util.ArrayList;
import java.util.List;

/**
 * Name analysis table; each row starts with its title.
 */

public class NameAnalyseTableView extends StrTableView {

    public static final int RAW_COUNT = 4;
    private final List<String> mDatas = new ArrayList<>();

    public NameAnalyseTableView(Context context) {
        this(context, null);
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    public NameAnalyseTableView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NameAnalyseTableView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setColumnCount(int columnCount) {
        setSideCount(RAW_COUNT, columnCount + 1);
    }

    public void setData(List<String> datas) {
        int columnCount = getColumnCount();
        if (columnCount <= 0) {
            Log.w("NameAnalyseTableView", "you should set the column size before");
            return;
        }
        mDatas.clear();
        String[] stringArray = getResources().getStringArray(R.array.name_analyse_table_str);

        for (int i = 0; i < datas.size(); i++) {
            // columnCount - 1 is the number of value columns. With 3, values 0, 3 and 6 are
            // preceded by titles 0, 1 and 2, and 12 values fill the 16 cells. With no value
            // columns, a non-empty list throws ArithmeticException at this modulo.
            if (i % (columnCount - 1) == 0) {
                mDatas.add(stringArray[i / (columnCount - 1)]);
            }
            mDatas.add(datas.get(i));
        }
        setItems(mDatas);
    }


}
