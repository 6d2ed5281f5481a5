/*
 * A horizontal radio group with a fixed background. Buttons added with addItem are separated by
 * 1dp divider views.
 */
package com.Fendavel.CustomClass.View;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.Fendavel.CustomClass.Item.RadioButton.ItemTripleRadioButton;
import com.Fendavel.UI.R;
import com.Fendavel.util.CommonUtils;

public class TripleRadioGroup<T extends ItemTripleRadioButton> extends MyRadioGroup<T> {

    private static final int DIVIDER_WIDTH = 1;

    public TripleRadioGroup(Context context) {
        this(context, null);
    }

    public TripleRadioGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(LinearLayout.HORIZONTAL);
        setBackgroundResource(R.drawable.title_luck);
    }

    public void addItem(ItemTripleRadioButton btn) {
        // Dividers are children too, so buttons end up at child indices 0, 2, 4 and so on.
        if (getChildCount() > 0) {
            TextView textView = new TextView(getContext());
            // The divider is 1dp wide and as tall as the group.
            textView.setLayoutParams(new ViewGroup.LayoutParams(CommonUtils.dpToPx(getContext(),DIVIDER_WIDTH), ViewGroup.LayoutParams.MATCH_PARENT));
            textView.setBackgroundResource(R.drawable.luck_divider);
            addView(textView);
        }
        addView(btn);
    }
}
