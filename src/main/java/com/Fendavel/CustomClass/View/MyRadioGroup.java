/*
 * Gives a RadioGroup whose checked child can be fetched already cast to the button type the group
 * is declared with.
 */
package com.Fendavel.CustomClass.View;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RadioGroup;

import com.Fendavel.CustomClass.Item.RadioButton.BaseRadioButton;

public class MyRadioGroup<T extends BaseRadioButton> extends RadioGroup {
    public MyRadioGroup(Context context) {
        this(context, null);
    }

    public MyRadioGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public T getCheckedRadioButton() {
        // When nothing is checked the id is -1, which matches no child, so null comes back; the
        // cast is unchecked.
        return (T) findViewById(getCheckedRadioButtonId());
    }
}
