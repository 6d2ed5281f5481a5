/*
 * Radio button that carries an extra value of type T. Its chainable setters (setValue, setViewId,
 * setViewChecked) return this, so a button can be configured in one expression. The two
 * programmatic constructors set the text and remove the button drawable, leaving only text and
 * background. The XML constructor does neither.
 */
package com.Fendavel.CustomClass.Item.RadioButton;

import android.content.Context;
import android.support.v7.widget.AppCompatRadioButton;
import android.util.AttributeSet;

public class BaseRadioButton<T> extends AppCompatRadioButton {

    protected T mExtraValue;

    public BaseRadioButton(Context context, int stringRes) {
        super(context);
        this.setText(stringRes);
        this.setButtonDrawable(null);
    }

    public BaseRadioButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BaseRadioButton(Context context, String name) {
        super(context);
        this.setText(name);
        this.setButtonDrawable(null);
    }

    public T getValue() {
        return mExtraValue;
    }

    public BaseRadioButton<T> setValue(T value) {
        mExtraValue = value;
        return this;
    }

    public BaseRadioButton<T> setViewId(int viewId) {
        setId(viewId);
        return this;
    }

    public BaseRadioButton<T> setViewChecked(boolean isChecked) {
        setChecked(isChecked);
        return this;
    }

}
