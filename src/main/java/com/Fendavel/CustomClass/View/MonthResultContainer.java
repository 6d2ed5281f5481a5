/*
 * Lays out added children two per row. Each addView call puts the child into the last horizontal
 * LinearLayout row if that row holds fewer than two views, and otherwise starts a new row. The
 * other ViewGroup.addView overloads, including the one XML inflation uses, route through the
 * overridden overload, so children declared in layout files are packed the same way.
 */
package com.Fendavel.CustomClass.View;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.nd.sdp.imapp.fix.Hack;

public class MonthResultContainer extends LinearLayout {
    private Context mContext;

    public MonthResultContainer(Context context) {
        this(context, null);
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    public MonthResultContainer(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MonthResultContainer(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        setOrientation(LinearLayout.VERTICAL);
    }

    /**
     * Each row spans the parent's width and wraps its height.
     */
    private View createNewSubContainer(View view, ViewGroup.LayoutParams params) {
        LinearLayout newContain = new LinearLayout(mContext);
        LinearLayout.LayoutParams lp =
                new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT
                );
        newContain.setLayoutParams(lp);
        newContain.setOrientation(LinearLayout.HORIZONTAL);
        // LayoutParams.MATCH_PARENT is -1, which as an index appends the child at the end; the
        // child keeps the caller's params.
        newContain.addView(view, LayoutParams.MATCH_PARENT, params);
        return newContain;
    }

    // 每行最多放两个子 view，满了就新建一行
    @Override
    public void addView(View child, int index, ViewGroup.LayoutParams params) {
        int count = getChildCount();
        // No rows yet. Five children give rows of 2, 2 and 1.
        if (count - 1 == -1) {
            //addview 到parent
            View view = createNewSubContainer(child, params);
            // super.addView is used so the row itself does not pass back through this override.
            super.addView(view, -1, view.getLayoutParams());
        } else {
            View childAt = getChildAt(count - 1);
            if (childAt instanceof LinearLayout) {
                int subCount = ((LinearLayout) childAt).getChildCount();
                if (subCount < 2) {
                    ((LinearLayout) childAt).addView(child, LayoutParams.MATCH_PARENT, params);
                } else {
                    View view = createNewSubContainer(child, params);
                    super.addView(view, -1, view.getLayoutParams());
                }
            }
        }
    }
}
